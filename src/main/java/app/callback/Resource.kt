package app.callback

/** The outcome of a content call: its status, the data on success, or the error code on failure. */
data class Resource<out T>(val status: Status, val data: T?, val errorCode: Int?) {

    enum class Status {
        SUCCESS,
        ERROR
    }

    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        fun <T> error(errorCode: Int): Resource<T> = Resource(Status.ERROR, null, errorCode)
    }
}
