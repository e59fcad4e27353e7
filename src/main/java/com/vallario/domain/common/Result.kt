package com.vallario.domain.common

/** The outcome of a repository call: its data, the failure that stopped it, or still loading. */
sealed class Result<out T> {
    /**
     * Error and Loading are Result<Nothing>, so through out-variance they fit any Result<T>.
     */
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
    object Loading : Result<Nothing>()
}
