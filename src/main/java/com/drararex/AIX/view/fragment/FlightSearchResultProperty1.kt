/*
 * Binds a no-argument, mutable property reference to one FlightSearchFragment, so every get and
 * set reads or writes that fragment's flightSearchResult.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.FlightSearchResult

// Mutable property reference to FlightSearchFragment.flightSearchResult
class FlightSearchResultProperty1(fragment: FlightSearchFragment) :
    kotlin.jvm.internal.MutablePropertyReference0(fragment) {
    override fun get(): Any? {
        return (this.receiver as FlightSearchFragment).flightSearchResult
    }

    /**
     * The value is cast to FlightSearchResult, so a null or a value of another type fails with an
     * exception before the field changes.
     */
    override fun set(value: Any?) {
        (this.receiver as FlightSearchFragment).flightSearchResult = value as FlightSearchResult
    }

    override val name: String get() {
        return "flightSearchResult"
    }

    override fun getOwner(): kotlin.reflect.KDeclarationContainer {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FlightSearchFragment::class.java)
    }

    /**
     * Identifies the property by its getter's JVM name and return-type descriptor.
     */
    override fun getSignature(): String {
        return "getFlightSearchResult()Lcom/drararex/AIX/model/entity/FlightSearchResult;"
    }
}
