package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.FlightSearchResult
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Reference class for accessing and modifying the [FlightSearchResult] property in [FlightSearchFragment].
 *
 * This class allows direct access to the [flightSearchResult] property of the [FlightSearchFragment].
 * You can use this class to get or set the flight search result data.
 *
 * @property receiver The [FlightSearchFragment] instance whose [flightSearchResult] property is accessed.
 */
internal class FlightSearchResultReference(receiver: FlightSearchFragment) : MutablePropertyReference0(receiver) {
    /**
     * Gets the value of the [flightSearchResult] property.
     *
     * @return The current [FlightSearchResult] value.
     */
    override fun get(): Any? {
        // The cast relies on the constructor only accepting a FlightSearchFragment, so it cannot
        // fail for instances built through that constructor.
        return (receiver as FlightSearchFragment).flightSearchResult
    }

    /**
     * Sets the value of the [flightSearchResult] property.
     *
     * @param value The new [FlightSearchResult] value to be set.
     */
    override fun set(value: Any?) {
        (receiver as FlightSearchFragment).flightSearchResult = value as FlightSearchResult
    }

    /**
     * Gets the name of the property.
     *
     * @return The name of the property ("flightSearchResult").
     */
    override val name: String get() {
        // Must equal the Kotlin property name, since reflection and equality of property
        // references compare by name, owner and signature.
        return "flightSearchResult"
    }

    /**
     * Gets the owner class of the property.
     *
     * @return The [KDeclarationContainer] for the [FlightSearchFragment] class.
     */
    override fun getOwner(): KDeclarationContainer {
        // Owner is the fragment class, not the receiver instance, so every reference to this
        // property reports the same container.
        return Reflection.getOrCreateKotlinClass(FlightSearchFragment::class.java)
    }

    /**
     * Gets the signature of the property.
     *
     * @return The signature of the property.
     */
    override fun getSignature(): String {
        // JVM getter descriptor: no parameters, returning FlightSearchResult; it must stay in step
        // with the getter's name and return type or reflective lookup will not match.
        return "getFlightSearchResult()Lcom/drararex/AIX/model/entity/FlightSearchResult;"
    }
}
