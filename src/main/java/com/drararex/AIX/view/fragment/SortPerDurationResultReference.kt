/*
 * Bound mutable property reference to the given fragment's flightSearchResult: get reads the
 * property and set replaces it. Its members match the other reference classes in this package, so
 * each of them reaches the same fragment property.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.FlightSearchResult
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class SortPerDurationResultReference(
    fragment: FlightSearchFragment
): MutablePropertyReference0(fragment){
    override fun get() = (receiver as FlightSearchFragment).flightSearchResult

    /**
     * The cast throws for null or any value that is not a FlightSearchResult.
     */
    override fun set(value: Any?) {
        (receiver as FlightSearchFragment).flightSearchResult = value as FlightSearchResult
    }

    override val name: String get() {
        return "flightSearchResult"
    }

    override fun getSignature(): String {
        return "getFlightSearchResult()Lcom/drararex/AIX/model/entity/FlightSearchResult;"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(FlightSearchFragment::class.java)
    }

}
