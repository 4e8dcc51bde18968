/*
 * Turns each entry of a passenger's legUpgradableSsrsMap into an SsrKeyX holding 1, "upgrdReq" and
 * that entry's ssrKey; an empty map gives an empty list.
 */
package com.drararex.AIX.view.fragment.addons

import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.addons.SsrKeyX

internal object UpgradableSsrKeyMapper : Function1<PassengerDetails, List<SsrKeyX>> {
    override fun invoke(passengerAvail: PassengerDetails): List<SsrKeyX> {
        val ssrKeyList = arrayListOf<SsrKeyX>()
        // The list follows the map's own iteration order.
        for (stationKey in passengerAvail.selectedAddons.legUpgradableSsrsMap) {
            ssrKeyList.add(SsrKeyX(1, "upgrdReq", stationKey.value.ssrKey))
        }
        return ssrKeyList
    }
}
