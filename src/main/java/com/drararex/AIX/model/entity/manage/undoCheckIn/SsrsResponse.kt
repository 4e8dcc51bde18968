/*
 * Holds one optional SSR entry, including a nested MarketResponse; every field defaults to null.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class SsrsResponse(
    val isConfirmed: Boolean?=null,
    val isConfirmingUnheld: Boolean?=null,
    val note: String?=null,
    val ssrDuration: Int?=null,
    val ssrKey: String?=null,
    val count: Int?=null,
    val ssrCode: String?=null,
    val feeCode: Any?=null,
    val inBundle: Boolean?=null,
    val passengerKey: String?=null,
    val ssrDetail: Any?=null,
    val ssrNumber: Int?=null,
    val market: MarketResponse?=null,
)
