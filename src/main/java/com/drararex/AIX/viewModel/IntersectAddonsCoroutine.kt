/*
 * Matches locally stored SSR and bundle data against the catalog lists held on AddOnsViewModel,
 * filling the maps and list the caller passes in. Meals are keyed by leg, banners, baggage, extra
 * baggage, multi SSR and wheelchair items by journey, and bundle meal options by bundle code then
 * leg. The filled containers are then wrapped into model.availMergedAddOns. After that,
 * markIntersectAddonsSuccess runs on the main dispatcher, followed by prefillCopyMeals. The
 * function writes into the containers and never clears them, so entries under a key already
 * present are overwritten and the bundle list is appended to.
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
import com.drararex.AIX.model.entity.addons.Ssr

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every container argument is mutated in place. If localSSrs is null, all SSR maps are left
 * untouched. If localBundleStore is null, bundleDataList and intersectedUpgradSsrMap are left
 * untouched.
 */
suspend fun intersectAddonsCoroutine(
    model: AddOnsViewModel,
    localSSrs: SSRData?,
    intersectedLegSsrs: MutableMap<String, List<AvailMealSsrs>>,
    intersectedBannerMap: MutableMap<String, List<AvailBannerSsrs>>,
    intersectedJourneySsr: MutableMap<String, MutableMap<String, MutableList<AvailBaggageSsr>>>,
    intersectedExtraBaggageMap: MutableMap<String, List<AvailExtraBaggageSsr>>,
    intersectedMultiSSRMap: MutableMap<String, List<AvailMultiSSRSsrs>>,
    intersectedWheelchairSSRMap: MutableMap<String, List<AvailWheelChairSsr>>,
    localBundleStore: List<BundleData>?,
    bundleDataList: MutableList<AvailBundle>,
    intersectedUpgradSsrMap: MutableMap<String, MutableMap<String, MutableList<AvailUpgradSsr>>>
) {
    // --- Intersection for Meals ---
    localSSrs?.let { ssrData ->
        ssrData.legSsrs.forEach { legSsr ->
            val intersectedMeals = model.temptingMealsItems
                .filter { mealItem ->
                    legSsr.ssrs.any { ssr -> ssr.ssrCode == mealItem.mssrCode }
                }
                .map { mealItem ->
                    AvailMealSsrs(
                        legSsr.ssrs.find { it.ssrCode == mealItem.mssrCode }!!,
                        mealItem
                    )
                }
            // Each leg gets an entry even when nothing matches, in which case it is an empty list.
            // Meals keep the order of temptingMealsItems, and the find above always succeeds
            // because the filter kept only items with a matching code.
            intersectedLegSsrs[legSsr.legKey] = intersectedMeals
        }
        // --- Intersect journey SSRs with banners, baggage, multi SSR and wheelchair items ---
        ssrData.journeySsrs.forEach { journeySsr ->
            val intersectedBanners = journeySsr.ssrs
                .filter { ssr ->
                    model.bannerItems.any { it.bssrCode == ssr.ssrCode }
                }
                .map { ssr ->
                    AvailBannerSsrs(
                        ssr,
                        model.bannerItems.find { it.bssrCode == ssr.ssrCode }!!
                    )
                }

            // With passengers present, keep only items whose price for the selected passenger is >= 0.0
            if (model.listOfPassengers.value!!.isEmpty()) {
                // A null listOfPassengers value makes the !! throw before either branch runs.
                intersectedBannerMap[journeySsr.journeyKey] = intersectedBanners
            } else {
                // A passenger with no availability entry, or a null price, counts as 0.0 and is
                // kept. So only a negative price, for example -1.0, removes the banner.
                intersectedBannerMap[journeySsr.journeyKey] = intersectedBanners
                    .filter { ssr ->
                        (ssr.bannerSsr.passengersAvailability[model.selectedPasKey.value]?.price
                            ?: 0.0) >= 0.0
                    }
            }


            // Groups the matched baggage SSRs by baggageTitle. Every baggage item gets an entry,
            // even with an empty list. Two items with the same title leave only the later one's
            // list.
            val intersectedBaggage = journeySsr.ssrs
                .filter { ssr ->
                    model.excessBaggageItems.any { baggageItem ->
                        baggageItem.baggageWeights.any { it.wssrCode == ssr.ssrCode }
                    }
                }
                .let { filteredSsrs ->
                    val resultMap = mutableMapOf<String, MutableList<AvailBaggageSsr>>()
                    // This runs once per journey, but baggageCardList gains the baggage items
                    // only on the first journey.
                    model.excessBaggageItems.forEach { baggageItem ->
                        if (journeySsr === ssrData.journeySsrs.first()) {
                            // The identity check against the first journey adds each baggage item
                            // once per call. This function does not clear baggageCardList, so
                            // calling it again appends the items again.
                            model.baggageCardList.add(baggageItem)
                        }
                        val baggageList = mutableListOf<AvailBaggageSsr>()
                        // Entries follow the order of baggageWeights, then the journey's SSR
                        // order. A weight matching several SSRs yields one entry per match.
                        baggageItem.baggageWeights.forEach { weight ->
                            filteredSsrs.forEach { ssr ->
                                if (ssr.ssrCode == weight.wssrCode) {
                                    baggageList.add(
                                        AvailBaggageSsr(
                                            ssr,
                                            weight,
                                            baggageItem.baggageTitle
                                        )
                                    )
                                }
                            }
                        }
                        resultMap[baggageItem.baggageTitle] = baggageList
                    }
                    resultMap
                }

            // Add extra baggage to intersectedExtraBaggageMap
            val intersectedExtraBaggage = journeySsr.ssrs
                .filter { ssr ->
                    model.extraBaggageItems.any { it.wssrCode == ssr.ssrCode }
                }
                .map { ssr ->
                    AvailExtraBaggageSsr(
                        ssr,
                        model.extraBaggageItems.find { it.wssrCode == ssr.ssrCode }!!
                    )
                }

            // Add multi SSR to intersectedMultiSSRMap
            val filteredMultiSSRCard = journeySsr.ssrs.filter { ssr ->
                model.multiSSRItems.any { card ->
                    card.arrivalCards.any { it.bssrCode == ssr.ssrCode }
                            || card.departureCards.any { it.bssrCode == ssr.ssrCode }
                }
            }

            // Each SSR is paired with the first multiSSR card whose arrival or departure cards
            // carry its code, even when a later card also matches.
            val intersectedMultiSSR = filteredMultiSSRCard
                .map { ssr ->
                    AvailMultiSSRSsrs(
                        ssr,
                        model.multiSSRItems.find { card ->
                            card.arrivalCards.any { it.bssrCode == ssr.ssrCode }
                                    || card.departureCards.any { it.bssrCode == ssr.ssrCode }
                        }!!
                    )
                }

            // Made mutable so the two wheelchair types below can be appended when this journey
            // lacks them.
            val intersectedWheelchairSSR = journeySsr.ssrs
                .filter { ssr ->
                    model.wheelchairItems.any { it.wcssrCode == ssr.ssrCode }
                }
                .map { ssr ->
                    AvailWheelChairSsr(
                        ssr,
                        model.wheelchairItems.find { it.wcssrCode == ssr.ssrCode }!!
                    )
                }.toMutableList()

            // Find the "Paraplegic" wheelchair type
            val paraplegicType = model.wheelchairItems.find {
                // Takes the first wheelchair item whose type text contains the word, ignoring
                // case. The result is null when no such item exists.
                it.wheelChairType.contains("Paraplegic", ignoreCase = true)
            }

            // Compares by equals against the found wheelchair item. If that lookup was null and no
            // entry has a null type, the filter is empty and the !! below throws.
            if (intersectedWheelchairSSR.filter { it.wheelchairType == paraplegicType }
                    .isEmpty()) {
                // Builds an Ssr from the wheelchair type's name and code, with zeros, false and
                // empty values elsewhere. This way the journey's list always carries a card for
                // this type, even though the journey's SSRs did not offer it.
                val mealItem = Ssr(
                    0, "", false, 0, paraplegicType!!.wheelChairType, "", emptyMap(), false, 0,
                    paraplegicType.wcssrCode, 0
                )

                val mealCard = AvailWheelChairSsr(
                    wheelChairSsr = mealItem,
                    wheelchairType = paraplegicType
                )

                intersectedWheelchairSSR.add(mealCard)
            }


            // Find the "Quadriplegic" wheelchair type
            val quadriplegicType = model.wheelchairItems.find {
                // Same lookup as for Paraplegic, with the same null outcome when nothing matches.
                it.wheelChairType.contains("Quadriplegic", ignoreCase = true)
            }


            // This test sees the list after the Paraplegic step, so a card added there counts here
            // only if it equals quadriplegicType.
            if (intersectedWheelchairSSR.filter { it.wheelchairType == quadriplegicType }
                    .isEmpty()) {

                val mealItem = Ssr(
                    0, "", false, 0, quadriplegicType!!.wheelChairType, "", emptyMap(), false, 0,
                    quadriplegicType.wcssrCode, 0
                )

                val mealCard = AvailWheelChairSsr(
                    wheelChairSsr = mealItem,
                    wheelchairType = quadriplegicType
                )
                // After both steps, the journey's list holds at least one card for each of the two
                // types.
                intersectedWheelchairSSR.add(mealCard)
            }

            // Results are stored per journeyKey. A repeated journeyKey replaces the earlier
            // journey's values in all four maps.
            intersectedJourneySsr[journeySsr.journeyKey] = intersectedBaggage
            intersectedExtraBaggageMap[journeySsr.journeyKey] = intersectedExtraBaggage
            intersectedMultiSSRMap[journeySsr.journeyKey] = intersectedMultiSSR
            intersectedWheelchairSSRMap[journeySsr.journeyKey] = intersectedWheelchairSSR

        }
    }

    // Walks packs in superSaverPacksItems order and pairs each with the first bundle of the same
    // code. For example, packs A, B, C with bundles for A and C add two entries, A then C.
    localBundleStore?.let { bundleStore ->
        model.superSaverPacksItems.forEach { pack ->
            // Match each super saver pack with the bundle of the same code
            val matchingBundle =
                bundleStore.find { it.bundleCode == pack.pssrCode }
            if (matchingBundle != null) {
                // Add the matched bundle with the corresponding pack to the list
                bundleDataList.add(AvailBundle(matchingBundle, pack))
            }
        }
    }

    // For every bundle, collects the catalog meals offered in it as upgradable or included,
    // grouped by leg key.
    localBundleStore?.forEach { bundleData ->

        val legKeyMap = mutableMapOf<String, MutableList<AvailUpgradSsr>>()

        // Only the first journey's first price entry is read. With no journeys, elementAtOrNull
        // yields null, both lists stay null, and the bundle gets an empty leg map.
        val upgradableSsrs =
            bundleData.pricesByJourney.values.elementAtOrNull(0)?.prices?.get(0)?.upgradableSsrs

        val includedSsrs =
            bundleData.pricesByJourney.values.elementAtOrNull(0)?.prices?.get(0)?.includedSsrs


        // Filter upgradableSsrs and include them in the legKeyMap
        model.temptingMealsItems.forEach { mealsItem ->
            val matchingMealInUpgradable =
                upgradableSsrs?.find { it.ssrCode == mealsItem.mssrCode }

            // Only leg SSRs whose own code equals the meal's code are taken, even when the parent
            // SSR matched.
            matchingMealInUpgradable?.legSsrs?.forEach { legSsr ->
                if (legSsr.ssrCode == mealsItem.mssrCode) {
                    // Creates the leg's list on first use, so legs without matching meals have no
                    // key at all.
                    legKeyMap.getOrPut(legSsr.legKey) { mutableListOf() }
                        .add(
                            AvailUpgradSsr(
                                upgradSsr = legSsr,
                                mealCard = mealsItem
                            )
                        )
                }
            }
        }

        // Stores the map object before the included loop runs. The included meals added below land
        // in this same object, so they appear under this key too.
        intersectedUpgradSsrMap[bundleData.bundleCode] = legKeyMap

        // Filter includedSsrs and include them in the legKeyMap
        model.temptingMealsItems.forEach { mealsItem ->
            val matchingMealInIncluded =
                includedSsrs?.find { it.ssrCode == mealsItem.mssrCode }

            // Included meals are appended after the upgradable ones, so a leg's list holds
            // upgradable entries first.
            matchingMealInIncluded?.legSsrs?.forEach { legSsr ->
                if (legSsr.ssrCode == mealsItem.mssrCode) {
                    legKeyMap.getOrPut(legSsr.legKey) { mutableListOf() }
                        .add(
                            AvailUpgradSsr(
                                upgradSsr = legSsr,
                                mealCard = mealsItem
                            )
                        )
                }
            }
        }

        // Assigns the same map again, leaving the entry unchanged.
        intersectedUpgradSsrMap[bundleData.bundleCode] = legKeyMap
    }


    // Assembled before switching threads, so markIntersectAddonsSuccess sees the complete set.
    model.availMergedAddOns = AvailableAddOns(
        bundleSsrList = bundleDataList,
        mealSsrList = intersectedLegSsrs,
        baggageSsrList = intersectedJourneySsr,
        upgradableSsrList = intersectedUpgradSsrMap,
        extraBaggageSsrList = intersectedExtraBaggageMap,
        bannerSsrList = intersectedBannerMap,
        multiSSRSsrList = intersectedMultiSSRMap,
        wheelChairSsrList = intersectedWheelchairSSRMap
    )

    // markIntersectAddonsSuccess runs on the main dispatcher. The function suspends until it finishes.
    withContext(Dispatchers.Main) {
        model.markIntersectAddonsSuccess()
    }

    // Runs only after withContext returns, back on the caller's dispatcher, so it sees the state
    // left by markIntersectAddonsSuccess.
    model.prefillCopyMeals()
}
