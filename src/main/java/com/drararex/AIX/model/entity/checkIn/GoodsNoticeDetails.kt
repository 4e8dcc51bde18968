/*
 * Holds a goods declaration text, its message and an untyped object list.
 */
package com.drararex.AIX.model.entity.checkIn

data class GoodsNoticeDetails(
    val goodsDeclaration: String,
    val goodsMessage: String,
    val objectList: List<Any>
)
