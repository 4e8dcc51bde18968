/*
 * Builds one SsrKeyX per entry in the passenger's upgradable-SSR map, each holding 1, the fixed
 * "upgrdReq" tag and that leg's ssrKey; an empty map yields an empty list.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.addons.SsrKeyX

internal object UpgradeSsrKeysMapper : (PassengerDetails) -> List<SsrKeyX> {
    override fun invoke(passengerAvail: PassengerDetails): List<SsrKeyX> {
        val ssrKeys = mutableListOf<SsrKeyX>()
        for ((_, leg) in passengerAvail.selectedAddons.legUpgradableSsrsMap) {
            ssrKeys.add(SsrKeyX(1, "upgrdReq", leg.ssrKey))
        }
        return ssrKeys
    }
}
