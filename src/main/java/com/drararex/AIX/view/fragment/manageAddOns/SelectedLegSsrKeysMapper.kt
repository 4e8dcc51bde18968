/*
 * Builds one SsrKeyX for each entry in the passenger's legUpgradableSsrsMap, using 1, "upgrdReq"
 * and that entry's ssrKey. An empty map gives an empty list.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.addons.SsrKeyX

object SelectedLegSsrKeysMapper : Function1<PassengerDetails, List<SsrKeyX>> {
    override fun invoke(passengerAvail: PassengerDetails): List<SsrKeyX> {
        val list = mutableListOf<SsrKeyX>()

        passengerAvail.selectedAddons.legUpgradableSsrsMap.forEach {
            list.add(
                SsrKeyX(1, "upgrdReq", it.value.ssrKey)
            )
        }
        return list
    }

}
