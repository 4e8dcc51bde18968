/*
 * Holds one card's image, heading, links and description.
 */
package com.drararex.AIX.model.entity

/**
 * Fields are nullable but default to empty strings.
 */
data class MultiCardData(
    var cardimg:String?="",
    var cardheading:String?="",
    var cardlink:String?="",
    var mobileCardLink:String?="",
    var cardDes: String? = ""
)
