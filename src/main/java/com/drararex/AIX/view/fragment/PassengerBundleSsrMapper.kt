package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.addons.SsrKey

object PassengerBundleSsrMapper :
    (PassengerDetails) -> List<SsrKey> {
    /**
     * Maps [passengerAvail] to a list of SSR keys derived from its legUpgradableSsrsMap values.
     */
    override fun invoke(passengerAvail: PassengerDetails): List<SsrKey> {
        val list = mutableListOf<SsrKey>()
        // Adds one key per map entry, in the map's iteration order. Map keys are ignored, and an
        // empty map gives an empty list.
        for ((_, value) in passengerAvail.selectedAddons.legUpgradableSsrsMap) {
            list.add(SsrKey(ssrKey = value.ssrKey))
        }
        return list
    }
}
