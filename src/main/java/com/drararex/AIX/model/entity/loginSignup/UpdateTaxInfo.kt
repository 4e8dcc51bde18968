/*
 * Tax details whose only field, pan, is optional and defaults to null.
 */
package com.drararex.AIX.model.entity.loginSignup

data class UpdateTaxInfo(
    val pan:String?=null
)
