/*
 * Exposes the fragment's flightSearchResult as a Kotlin mutable property reference bound to one
 * fragment instance, so code taking a KMutableProperty0 can read and replace it through get and
 * set.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.FlightSearchResult
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

//Mutable reference to the fragment's flightSearchResult property
class FlightSearchResultReference1(fragment: FlightSearchFragment) :
    kotlin.jvm.internal.MutablePropertyReference0(fragment) {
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

    /**
     * The JVM getter descriptor of the property.
     */
    override fun getSignature(): String {
        return "getFlightSearchResult()Lcom/drararex/AIX/model/entity/FlightSearchResult;"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(FlightSearchFragment::class.java)
    }
}
