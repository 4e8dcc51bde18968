/*
 * Builds the tag map for Litmus feedback, with the given screen name under tag_pageidentifier and
 * the fixed value Mobile app under tag_source; each call returns a new map.
 */
@file:JvmName("NPSFeedbackUtilsKt")

package com.drararex.AIX.model.utility

internal fun getOptionalTagParameters(screenName: String): HashMap<String, Any> {
    val rateHashMap: HashMap<String, Any> = HashMap()

    val map: MutableMap<String, Any> = HashMap()
    map["tag_pageidentifier"] = screenName
    map["tag_source"] = "Mobile app"


    rateHashMap.putAll(map)
    return rateHashMap
}
