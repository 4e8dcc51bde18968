/*
 * Holds an optional title that defaults to null, so Title() is valid.
 */
package com.drararex.AIX.model.entity.loginSignup

data class Title(var title: String? = null)
