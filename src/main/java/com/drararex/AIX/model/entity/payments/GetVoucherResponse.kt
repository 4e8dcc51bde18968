/*
 * Voucher result is an ArrayList subclass of items, so it is a mutable list that uses ArrayList's
 * content-based equality.
 */
package com.drararex.AIX.model.entity.payments

class GetVoucherResponse : ArrayList<GetVoucherResponseItem>()
