/*
 * One image menu entry; its link is typed Any, so callers must check its runtime type before use.
 */
package com.drararex.AIX.model.entity

data class HeaderNewModelImageMenu(
    val imagemenuAlttext: String,
    val imagemenuMobile: String,
    val imagemenulink: Any,
    val imagemenutext: String,
    val imagemenuweb: String
)
