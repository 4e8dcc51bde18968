/*
 * Same bound mutable reference to FlightSearchFragment.flightSearchResult as
 * FlightSearchResultReference1, with identical name, signature and owner, so both give access to
 * one property of the fragment passed in.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.FlightSearchResult
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class FlightSearchResultReference2(fragment: FlightSearchFragment) :
    kotlin.jvm.internal.MutablePropertyReference0(fragment) {
    override fun get() = (receiver as FlightSearchFragment).flightSearchResult

    override fun set(value: Any?) {
        (receiver as FlightSearchFragment).flightSearchResult = value as FlightSearchResult
    }

    override val name: String get() {
        return "flightSearchResult"
    }

    override fun getSignature(): String {
        return "getFlightSearchResult()Lcom/drararex/AIX/model/entity/FlightSearchResult;"
    }

    /**
     * The owner is the fragment's class, while the instance is the receiver given to the
     * constructor.
     */
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(FlightSearchFragment::class.java)
    }
}
