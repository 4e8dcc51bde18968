/*
 * Groups named string values in a data class; each is nullable and defaults to null, so omitted
 * entries stay null.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

/**
 * fPSEnabled is typed String, not Boolean.
 */
data class FieldsResponse(
    val bankcode: String? = null,
    val billToEmail: String? = null,
    val billToFirstName: String? = null,
    val billToLastName: String? = null,
    val cCCarrierCode: String? = null,
    val fPSEnabled: String? = null,
    val furl: String? = null,
    val originalLocation: String? = null,
    val pg: String? = null,
    val sPPAYID: String? = null,
    val surl: String? = null,
    val transactionTypeIndicator: String? = null
)
