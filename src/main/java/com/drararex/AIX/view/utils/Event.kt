package com.drararex.AIX.view.utils

/**
 * Wraps a value posted through LiveData that should be acted on once (navigation, a dialog):
 * getContentIfNotHandled hands it out the first time only, peekContent always.
 */
open class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
