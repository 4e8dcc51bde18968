/*
 * Mutable title, first name and last name for one guest; each field stays null until it is set.
 */
package com.drararex.AIX.model.entity.loginSignup

data class NewGuestListData(
    var title : String? = null,
    var firstName : String? = null,
    var lastName : String? = null
)
