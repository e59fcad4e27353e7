/*
 * Keeps a process-wide list of BrowserEventListener objects and fans each posted browser action,
 * with its optional cause, out to all of them. The last action and cause stay stored after
 * delivery, so an observer added later can ask for a replay.
 */
package com.selviren.mobile.sdk.core.natives.browser

internal class InternalBrowserObservable {

    private val observers: ArrayList<BrowserEventListener> = ArrayList()
    private var action: String? = null
    private var cause: String? = null

    companion object {

        private var instance: InternalBrowserObservable? = null

        fun getInstance(): InternalBrowserObservable {
            if (instance == null) {
                instance = InternalBrowserObservable()
            }
            return instance as InternalBrowserObservable
        }
    }

    fun postAction(action: String, cause: String? = null) {
        this.action = action
        this.cause = cause
        notifyObservers()
    }

    private fun notifyObservers() {
        this.action?.let { action ->
            val cause = this.cause
            // Iterating a copy lets a callback add or clear observers without a
            // ConcurrentModificationException.
            observers.toList().forEach { observer ->
                observer.onMessage(action, cause)
            }
        }
    }

    /**
     * A listener already in the list is ignored, including its replay request.
     */
    fun addObserver(observer: BrowserEventListener, notifyLastEvent: Boolean = false) {
        if (observers.contains(observer).not()) {
            this.observers.add(observer)
            if (notifyLastEvent) {
                this.action?.let { action ->
                    observer.onMessage(action, cause)
                }
            }
        }
    }

    fun clearObservers() = observers.clear()
}
