/*
 * Holds a journey's fares and segments and turns the segments into key lists or single-key lookups
 * matched by origin and destination, either at leg level through each segment's first leg or at
 * segment level.
 */
package com.drararex.AIX.model.entity

open class Journey(
    val designator: Designator?,
    val fares: List<Fare>,
    val flightType: String,
    val journeyKey: String,
    val notForGeneralUser: Boolean,
    val segments: List<Segment>,
    val stops: Int,
    val productCode: String? = ""
) {

    /**
     * Gives one key per segment, in segment order; throws if any segment has an empty legs list.
     */
    fun getLegKeys(): List<String> {
        val listOf = ArrayList<String>()
        this.segments.forEach {
            listOf.add(it.legs[0].legKey)
        }
        return listOf
    }

    /** The same keys as getLegKeys(), read as a property. */
    @get:JvmName("legKeysValue")
    val legKeys: List<String> get() = getLegKeys()

    fun getSegmentKeys(): List<String> {
        val listOf = ArrayList<String>()
        this.segments.forEach {
            listOf.add(it.segmentKey)
        }
        return listOf
    }

    /**
     * Checks only each segment's first leg and returns the first match in order, or null if none
     * matches.
     */
    fun findLegKeyForJourneyWhere(origin: String, dest: String): String? {
        val legs = this.segments.find {
            (it.legs[0].designator?.origin ?: "") == origin
                    && (it.legs[0].designator?.destination ?: "") == dest
        }
        return legs?.legs?.get(0)?.legKey
    }

    /** The same keys as getSegmentKeys(), read as a property. */
    @get:JvmName("segmentKeysValue")
    val segmentKeys: List<String> get() = getSegmentKeys()

    /**
     * Runs the same search as findLegKeyForJourneyWhere, but against the segment's own designator.
     */
    fun findSegmentKeyForJourneyWhere(origin: String, dest: String): String? {
        val legs = this.segments.find {
            (it.designator?.origin ?: "") == origin
                    && (it.designator?.destination ?: "") == dest
        }
        return legs?.segmentKey
    }
}
