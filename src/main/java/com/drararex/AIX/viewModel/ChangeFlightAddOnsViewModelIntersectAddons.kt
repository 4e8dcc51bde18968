/*
 * Extension on ChangeFlightAddOnsViewModel that matches the SSRs and bundles offered for the
 * flight against the view model's catalog items: meals, banners, excess and extra baggage,
 * multi-SSR cards, wheelchairs and super saver packs. Each match pairs the offered SSR with its
 * catalog entry, and the pairs are written into caller-supplied maps keyed by leg key, journey key
 * or bundle code. The finished maps are wrapped in AvailableAddOns and stored in
 * availMergedAddOns, and only then is onAddOnsIntersected called on the Main dispatcher, so
 * callers may run this on a background dispatcher.
 */
package com.drararex.AIX.viewModel

import com.drararex.AIX.model.entity.addons.AvailBaggageSsr
import com.drararex.AIX.model.entity.addons.AvailBannerSsrs
import com.drararex.AIX.model.entity.addons.AvailBundle
import com.drararex.AIX.model.entity.addons.AvailExtraBaggageSsr
import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.entity.addons.AvailMultiSSRSsrs
import com.drararex.AIX.model.entity.addons.AvailUpgradSsr
import com.drararex.AIX.model.entity.addons.AvailWheelChairSsr
import com.drararex.AIX.model.entity.addons.AvailableAddOns
import com.drararex.AIX.model.entity.addons.BundleData
import com.drararex.AIX.model.entity.addons.SSRData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 /**
  * Every map and list parameter is an output. Entries are added or overwritten by key and never
  * cleared, so pass fresh collections to avoid keeping stale keys.
  */
 suspend fun ChangeFlightAddOnsViewModel.intersectAddons(
    localSSrsData: SSRData?,
    intersectedlegSsr: MutableMap<String, List<AvailMealSsrs>>,
    intersectedBannerSsr: MutableMap<String, List<AvailBannerSsrs>>,
    intersectedJourneySsr: MutableMap<String, MutableMap<String, MutableList<AvailBaggageSsr>>>,
    intersectedExtraBaggageMap: MutableMap<String, List<AvailExtraBaggageSsr>>,
    intersectedMultiSSRMap: MutableMap<String, List<AvailMultiSSRSsrs>>,
    intersectedWheelchairSSRMap: MutableMap<String, List<AvailWheelChairSsr>>,
    localbundleList: List<BundleData>?,
    bundleDataList: MutableList<AvailBundle>,
    intersectedUpgradeSSRMapNew: MutableMap<String, MutableMap<String, MutableList<AvailUpgradSsr>>>
) {
    ///////////////////////////////////////////////Retriving ssr data///////////////////////////////
    localSSrsData?.let { r -> r.legSsrs.forEach { s ->
        val availMealSsrs = temptingMealsItems.filter { tp -> s.ssrs.any { it.ssrCode == tp.mssrCode } }
            .map { c -> AvailMealSsrs(s.ssrs.find { r -> c.mssrCode == r.ssrCode }!!, c) }
        // The filter keeps only meals with a matching leg SSR, so the find!! above cannot fail.
        // listOfPassengers.value must be non-null, and both branches store the same list.
        if (listOfPassengers.value!!.isNotEmpty()) {
            intersectedlegSsr[s.legKey] =  availMealSsrs
        } else {
            intersectedlegSsr[s.legKey] =  availMealSsrs
        }
    } }
    localSSrsData?.let { ssr -> ssr.journeySsrs.forEach { s ->
        val availBannerSsr=  s.ssrs.filter { tp -> bannerItems.any { it.bssrCode == tp.ssrCode } }
            .map { c -> AvailBannerSsrs(c,bannerItems.find { r -> c.ssrCode == r.bssrCode }!!) }

        // A banner is dropped when the selected passenger has no availability entry or a null
        // price. A price of 0.0 is kept and -1.0 is dropped.
        if (listOfPassengers.value!!.isNotEmpty()) {
            // Keep only the banners with a price for the selected passenger
            intersectedBannerSsr[s.journeyKey] =
                    availBannerSsr.filter { a ->
                        a.bannerSsr.passengersAvailability[selectedPasKey.value]?.price?.let { it >= 0.0 } == true
                    }
        } else {
            intersectedBannerSsr[s.journeyKey] = availBannerSsr
        }
    } }
    // Each journey gets exactly one entry in each of the four journey maps, even when that entry
    // is empty.
    localSSrsData?.let { it ->
        it.journeySsrs.forEach{ journeySsr ->
            val m = mutableMapOf<String, MutableList<AvailBaggageSsr>>()
            // Each baggage card is added to baggageCardList only if it is not already there.
            val availBaggageSsr =journeySsr.ssrs.filter {j-> excessBaggageItems.any {e -> e.baggageWeights.any { ww -> ww.wssrCode == j.ssrCode } } }
            // baggageCardList grows across journeys without duplicates. The map m is keyed by
            // baggage title, so a title with no offered weights maps to an empty list, and a
            // repeated title overwrites the earlier one.
            excessBaggageItems.forEach { bag -> if (bag !in baggageCardList) baggageCardList.add(bag)
                val list = mutableListOf<AvailBaggageSsr>()
                bag.baggageWeights.forEach { ww ->
                    availBaggageSsr.forEach { jj ->
                        if (jj.ssrCode == ww.wssrCode) {
                            // One entry is added per weight and SSR whose codes match. For
                            // example, 15 kg and 20 kg weights matching two journey SSRs give two
                            // entries under that title.
                            list.add(AvailBaggageSsr(jj, ww, bag.baggageTitle))
                        }
                    }
                }
                m[bag.baggageTitle] = list }

            // The filter guarantees a catalog match, so firstOrNull!! cannot throw. When codes
            // repeat, the first catalog item wins.
            val availExtraBaggageSsr =journeySsr.ssrs.filter {j-> extraBaggageItems.any {e -> e.wssrCode == j.ssrCode } }
                    .map { j -> AvailExtraBaggageSsr(j, extraBaggageItems.firstOrNull { it.wssrCode == j.ssrCode }!!) }

            // An SSR matches when its code appears in either the arrival or the departure cards of
            // any item, and it is paired with the first such item.
            val availMultiSSRSsr =journeySsr.ssrs.filter {j-> multiSSRItems.any {e -> e.arrivalCards.any{ ww -> ww.bssrCode == j.ssrCode} || e.departureCards.any{ ww -> ww.bssrCode == j.ssrCode }  } }
                    .map { j -> AvailMultiSSRSsrs(j, multiSSRItems.firstOrNull { it.arrivalCards.any{ ww -> ww.bssrCode == j.ssrCode} || it.departureCards.any{ ww -> ww.bssrCode == j.ssrCode } }!!) }

            val availWheelchairSsr =journeySsr.ssrs.filter {j-> wheelchairItems.any {e -> e.wcssrCode == j.ssrCode } }
                    .map { j -> AvailWheelChairSsr(j, wheelchairItems.firstOrNull { it.wcssrCode == j.ssrCode }!!) }

            intersectedJourneySsr[journeySsr.journeyKey] = m
            intersectedExtraBaggageMap[journeySsr.journeyKey] = availExtraBaggageSsr
            intersectedMultiSSRMap[journeySsr.journeyKey] = availMultiSSRSsr
            intersectedWheelchairSSRMap[journeySsr.journeyKey] = availWheelchairSsr
        }
    }
    // Packs with no bundle of the same code are skipped. Results are appended in
    // superSaverPacksItems order.
    localbundleList?.let { bundles ->
        superSaverPacksItems.forEach { pack ->
            bundles.find { b -> b.bundleCode == pack.pssrCode }?.let { b -> bundleDataList.add(AvailBundle(b, pack)) }
        }
    }
    localbundleList?.forEach { b ->
        val upgradableSSRMap = mutableMapOf<String, MutableList<AvailUpgradSsr>>()
        // Only the first journey's first price is read. An empty pricesByJourney yields null, but
        // prices must hold at least one element when it is present.
        val upgradableSsrList =
            b.pricesByJourney.values.elementAtOrNull(0)?.prices?.get(0)?.upgradableSsrs
        val inclusiveSsrList =
            b.pricesByJourney.values.elementAtOrNull(0)?.prices?.get(0)?.includedSsrs

        temptingMealsItems.forEach { meal ->
            upgradableSsrList?.find { ssr -> ssr.ssrCode == meal.mssrCode }?.let { ssr ->
                ssr.legSsrs?.forEach { lsr ->
                    if (lsr.ssrCode == meal.mssrCode) {
                        // Entries are grouped per leg key, and getOrPut creates each list on first
                        // use.
                        upgradableSSRMap.getOrPut(lsr.legKey) { mutableListOf() }.add(AvailUpgradSsr(lsr, meal))
                    }
                }
            }
        }
        intersectedUpgradeSSRMapNew[b.bundleCode] = upgradableSSRMap

        // Aggregate both upgradable and inclusive SSRs under the same bundle code
        temptingMealsItems.forEach { meal ->
            inclusiveSsrList?.find { ssr -> ssr.ssrCode == meal.mssrCode }?.let { ssr ->
                ssr.legSsrs?.forEach { lsr ->
                    if (lsr.ssrCode == meal.mssrCode) {
                        upgradableSSRMap.getOrPut(lsr.legKey) { mutableListOf() }.add(AvailUpgradSsr(lsr, meal))
                    }
                }
            }
        }
        // The same map object is stored again, so each leg lists its upgradable meals first and
        // its included meals after them.
        intersectedUpgradeSSRMapNew[b.bundleCode] = upgradableSSRMap
    }

    availMergedAddOns = AvailableAddOns(bundleDataList, intersectedlegSsr,intersectedJourneySsr,intersectedUpgradeSSRMapNew,intersectedExtraBaggageMap,intersectedBannerSsr,intersectedMultiSSRMap,intersectedWheelchairSSRMap)
    withContext(Dispatchers.Main) { onAddOnsIntersected() }
}
