/*
 * Wraps one PassengerInformatio value, kept under the field name passenger_informatio.
 */
package com.drararex.AIX.model.entity.addons

data class ItemsXX(
    val passenger_informatio: PassengerInformatio
)
