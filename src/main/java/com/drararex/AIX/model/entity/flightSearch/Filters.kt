/*
 * Default flight-search filter settings as a data class; every field has a default, so Filters()
 * alone yields a complete set.
 */
package com.drararex.AIX.model.entity.flightSearch

/**
 * Only productClasses is a var, so it alone can be reassigned after construction.
 */
data class Filters(

    val compressionType: Int = 1,
    val fareTypes: List<String> = listOf("R","SC"),
    val maxConnections: Int = 50,
    var productClasses: List <String> = listOf(

      "EC",
      "EP",
      "HF",
      "LT",
      "FM",
      "NT",
      "OF",
      "SM",
      "BT",
      "FS",
      "XE",
      "F2",
      "F3",
      "F4",
      "V2",
      "V3",
      "V4",
      "P2",
      "P3",
      "P4",
      "VV"

    ),
    val sortOptions: List<String> = listOf("NoSort"),
    val type: String = "ALL",

)
