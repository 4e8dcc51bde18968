/*
 * Exposes the selectedPassenger property of one ChangeFlightAddOnsViewModel instance as a bound
 * mutable property reference, so reflective code can read and write it through get and set on that
 * receiver.
 */
package com.drararex.AIX.viewModel

import com.drararex.AIX.model.entity.PassengerDetails
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ChangeFlightAddOnsViewModelAssureSelectedPassenger1(model: ChangeFlightAddOnsViewModel) :
    MutablePropertyReference0(model) {
    override val name: String
        get() = "selectedPassenger"
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ChangeFlightAddOnsViewModel::class.java)
    }
    override fun getSignature(): String {
        // The getter signature takes no parameters and returns PassengerDetails; it has to match
        // the real getter for reflection to resolve the property.
        return "getSelectedPassenger()Lcom/drararex/AIX/model/entity/PassengerDetails;"
    }
    override fun get(): Any? {
        return (receiver as com.drararex.AIX.viewModel.ChangeFlightAddOnsViewModel).selectedPassenger
    }
    /**
     * A value that is not a PassengerDetails fails the cast before anything is assigned.
     */
    override fun set(passengerDetails: Any?) {
        (receiver as com.drararex.AIX.viewModel.ChangeFlightAddOnsViewModel).selectedPassenger = passengerDetails as PassengerDetails
    }
}
