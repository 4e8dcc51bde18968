/*
 * Adds one SsrKeyX per entry in the passenger's legUpgradableSsrsMap to the list passed in, each
 * with count 1 and type "upgrdReq".
 */
package com.drararex.AIX.view.fragment.changeFlight

import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.addons.SsrKeyX

class LegUpgradeSsrCollector(private val ssrList: MutableList<SsrKeyX>) : (PassengerDetails) -> List<SsrKeyX> {
    override fun invoke(passengerAvail: PassengerDetails): List<SsrKeyX> {
        passengerAvail.modifiedSelectedAddons.legUpgradableSsrsMap.forEach { entry ->
            ssrList.add(SsrKeyX(1, "upgrdReq", entry.value.ssrKey))
        }
        // The list returned is the constructor's list, so results build up across calls; for
        // example, passengers with 2 and then 1 map entries leave 3 items.
        return ssrList
    }
}
