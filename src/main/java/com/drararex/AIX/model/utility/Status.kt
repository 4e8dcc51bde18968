/*
 * Four status values, of which Resource's factories use only SUCCESS, ERROR and LOADING.
 */
package com.drararex.AIX.model.utility

enum class Status {
    SUCCESS,
    ERROR,
    LOADING,
    CODE
}
