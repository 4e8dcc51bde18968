/*
 * Holds one bank name in a mutable txtBankName property.
 */
package com.drararex.AIX.model.entity

data class OtherBanksItem(var txtBankName: String)
