/*
 * Marks a compare-fare row as a heading, sub-heading or title.
 */
package com.drararex.AIX.model.utility

enum class CompareFareRowType { HEADING, SUB_HEADING, TITLE }
