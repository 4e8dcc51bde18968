/*
 * Wraps a result with its Status, optional data, an optional message and a numeric code, which the
 * factories default to 0.
 */
package com.drararex.AIX.model.utility

/**
 * Code is the only var field, so it can be changed after the Resource is created.
 */
data class Resource<out T>(val status: Status, val data: T?, val message: String?, var code: Int) {
    companion object {
        fun <T> success(data: T?, code: Int = 0): Resource<T> {
            return Resource(Status.SUCCESS, data, null, code)
        }

        /**
         * Only this factory sets a message, and that message must be non-null.
         */
        fun <T> error(msg: String, data: T?, code: Int = 0): Resource<T> {
            return Resource(Status.ERROR, data, msg, code)
        }

        fun <T> loading(data: T? = null, code: Int = 0): Resource<T> {
            return Resource(Status.LOADING, data, null, code)
        }
    }
}
