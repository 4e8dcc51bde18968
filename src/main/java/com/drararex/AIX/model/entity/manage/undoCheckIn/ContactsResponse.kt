/*
 * Holds one optional field P, which is null unless supplied.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class ContactsResponse(
    val P: PResponse? = null
)
