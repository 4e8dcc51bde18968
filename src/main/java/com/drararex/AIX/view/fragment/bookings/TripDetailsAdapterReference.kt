/*
 * Exposes PnrTripDetailsFragment's tripDetailsAdapter1 as a mutable property reference bound to
 * one fragment, so generic code can read and write the adapter.
 */
package com.drararex.AIX.view.fragment.bookings

import com.drararex.AIX.view.adapters.bookings.TripDetailsAdapter
import kotlin.jvm.internal.MutablePropertyReference0

internal class TripDetailsAdapterReference(fragment: PnrTripDetailsFragment) :
    MutablePropertyReference0(fragment) {
    override fun get() = (receiver as PnrTripDetailsFragment).tripDetailsAdapter1

    /**
     * A value that is not a TripDetailsAdapter fails the cast and throws.
     */
    override fun set(value: Any?) {
        (receiver as PnrTripDetailsFragment).tripDetailsAdapter1 = value as TripDetailsAdapter
    }

    override val name: String get() = "tripDetailsAdapter1"

    override fun getSignature() =
        "getTripDetailsAdapter1()Lcom/drararex/AIX/view/adapters/bookings/TripDetailsAdapter;"

    override fun getOwner() = PnrTripDetailsFragment::class
}
