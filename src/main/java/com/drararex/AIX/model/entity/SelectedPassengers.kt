/*
 * Holds per-category passenger counts, starting at one adult, and recomputes every total from them
 * on each read.
 */
package com.drararex.AIX.model.entity

data class SelectedPassengers(
    var adultCount: Int = 1,
    var infantCount: Int = 0,
    var childCount: Int = 0,
    var seniorCount: Int = 0,
    var studentCount: Int = 0,
    var doctorNursesCount: Int = 0,
    var defense: Boolean = false,
    var extraSeat: Int = 0
) {
    /**
     * Excludes infants and defense but adds extraSeat.
     */
    val totalCount: Int get() = adultCount + childCount + seniorCount + studentCount + doctorNursesCount + extraSeat
    /**
     * Adds infants but leaves out extraSeat.
     */
    val totalCountWithInfant: Int get() = adultCount + childCount + infantCount + seniorCount + studentCount + doctorNursesCount
    val totalCountWithInfantAndExtraSeat: Int get() = adultCount + childCount + infantCount + seniorCount + studentCount + doctorNursesCount + extraSeat
    /**
     * Sums only the adult-type categories, so 1 adult plus 2 seniors gives 3.
     */
    val totalAdultPassCount: Int get() = adultCount + seniorCount + studentCount + doctorNursesCount
}
