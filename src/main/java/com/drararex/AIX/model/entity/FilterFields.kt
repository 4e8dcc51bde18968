/*
 * Holds nine non-null, read-only values: six strings and three checkbox lists, all required at
 * construction.
 */
package com.drararex.AIX.model.entity

data class FilterFields(
    val applyFilterIcon: String,
    val arrivalCheckboxes: List<ArrivalCheckboxe>,
    val departureCheckboxes: List<DepartureCheckboxe>,
    val noFilterIcon: String,
    val noFlightImg: String,
    val noFlightMessage: String,
    val resetFilterLabel: String,
    val resetFilterMsg: String,
    val stopsCheckboxes: List<StopsCheckboxe>
)
