package com.drararex.AIX.view.fragment.addons

import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.Segment
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.addons.AddOn
import com.drararex.AIX.model.entity.addons.AddOnRequestWrapper
import com.drararex.AIX.model.entity.addons.AddOnResponse
import com.drararex.AIX.model.entity.addons.Bundles
import com.drararex.AIX.model.entity.addons.KeyX
import com.drararex.AIX.model.entity.addons.SsrKeyX
import com.drararex.AIX.model.entity.addons.Ssrs
import com.drararex.AIX.model.entity.addons.UpgradeRequests
import com.drararex.AIX.model.entity.shoppingCart.AbandonedBundlesTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedUpgradeTable
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter

class AddOnsAncillaryFragment : Fragment(),
    AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners, BaggageInternationalWeightsAdapter.OnItemClickListeners {

    private lateinit var addonService: AddOnSelectionService


    suspend fun registerSSrsBundleToServer(): Resource<AddOnResponse> {

        val addUpgradeDetails: (PassengerDetails) -> Unit = {
            var ssrKey = ""
            // the segment whose first leg matches the last upgradable leg key wins
            var segment: Segment? = null
            for (entry in it.selectedAddons.legUpgradableSsrsMap.entries) {
                // find() returns null when no segment matches, so a last entry with no matching
                // segment resets segment to null even if earlier entries matched, leaving legKey
                // empty and adding nothing.
                segment = addonService.selectedJourney.segments.find { segV ->
                    segV.legs[0].legKey == entry.key
                }
            }
            val legKey = if (segment != null) segment?.legs?.get(0)?.legKey.toString() else ""

            if (it.selectedAddons.legUpgradableSsrsMap[legKey] != null) {

                ssrKey = it.selectedAddons.legUpgradableSsrsMap[legKey]?.ssrKey.toString()

                abandonedCartViewModel.insertUpgradeSSrsDetails(
                    AbandonedUpgradeTable(
                        abandonedRecoveryId = "1",
                        "upgrdReq",
                        ssrKey
                    )
                )

                try {
                    if (it.selectedAddons.legUpgradableSsrsMap[legKey]?.compDrinkSsr != null) {

                        ssrKey = addonService.findCompDrinkSsrKey(
                            ssrCode = it.selectedAddons.legUpgradableSsrsMap[legKey]?.compDrinkSsr?.ssrCode
                                ?: ""
                        ) ?: ""

                        abandonedCartViewModel.insertUpgradeSSrsDetails(
                            AbandonedUpgradeTable(
                                abandonedRecoveryId = "1",
                                "upgrdReq",
                                ssrKey
                            )
                        )
                    }
                } catch (e: Exception) {
                    // The upgrade row inserted above is kept even if the comp drink step throws.
                    e.printStackTrace()
                }

            }

        }

        val upgradeKeys: (PassengerDetails) -> List<SsrKeyX> = {
            val list = ArrayList<SsrKeyX>()
            //upgrade
            var ssrKey = ""

            // the segment whose first leg matches the last upgradable leg key wins
            var segment: Segment? = null
            for (entry in it.selectedAddons.legUpgradableSsrsMap.entries) {
                segment = addonService.selectedJourney.segments.find { segV ->
                    segV.legs[0].legKey == entry.key
                }
            }
            val legKey = if (segment != null) segment?.legs?.get(0)?.legKey.toString() else ""

            if (it.selectedAddons.legUpgradableSsrsMap[legKey] != null) {

                // The map entry is known non-null here, so toString() cannot yield "null" from a
                // missing entry.
                ssrKey = it.selectedAddons.legUpgradableSsrsMap[legKey]?.ssrKey.toString()
                list.add(SsrKeyX(1, "upgrdReq", ssrKey))

                //comp drink
                try {
                    if (it.selectedAddons.legUpgradableSsrsMap[legKey]?.compDrinkSsr != null) {
                        // The comp drink key becomes "" when no key is found for the code, and
                        // that empty key is still added.
                        ssrKey = addonService.findCompDrinkSsrKey(
                            ssrCode = it.selectedAddons.legUpgradableSsrsMap[legKey]?.compDrinkSsr?.ssrCode
                                ?: ""
                        ) ?: ""
                        list.add(SsrKeyX(1, "upgrdReq", ssrKey))
                    }
                } catch (e: Exception) {
                    // A failed comp drink lookup is only logged; the upgrade key already added
                    // stays in the list.
                    e.printStackTrace()
                }
            }
            list
        }

        // detachment  of previous bundles/SSRs from the DB
        val passengers = bookingViewModel.getDetailedPassengers().value
        val bundles = ArrayList<Bundles>()
        var passengerBundles: Bundles? = null
        var ssrs: Ssrs? = null


        var passengerJourneyKey: String? = ""

        // The booking view model's journey key is preferred, with the add-ons view model as
        // fallback when it is null or empty; any other state leaves the key as "".
        if (addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.ONWARD) {
            passengerJourneyKey = bookingViewModel.computeJourneyKey(CalendarSelectionState.ONWARD)
            if (passengerJourneyKey.isNullOrEmpty()) {
                passengerJourneyKey = addOnsViewModel.computeJourneyKey(CalendarSelectionState.ONWARD)
            }

        } else if (addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.RETURN) {
            passengerJourneyKey = bookingViewModel.computeJourneyKey(CalendarSelectionState.RETURN)
            if (passengerJourneyKey.isNullOrEmpty()) {
                passengerJourneyKey = addOnsViewModel.computeJourneyKey(CalendarSelectionState.RETURN)
            }
        }

        // Only the last stored bundle per passenger for this journey is deleted before the insert
        // below, so re-registering does not stack a second row.
        passengers?.forEach { pp ->
            abandonedCartViewModel.getBundle()?.findLast { bun ->
                bun.passengerKeys == pp.passengerKey &&

                        bun.journeyKey == passengerJourneyKey
            }?.let { bundle ->
                abandonedCartViewModel.deleteBundle(bundle)
            }
        }

        var bundleCodeOW = ""
        // The selected passenger's bundle code is applied to every passenger; it stays "" when
        // that passenger has no bundle for this journey.
        if (addonService.selectedPassenger.selectedAddons.bundlePackMap[passengerJourneyKey]?.bundleDdata?.bundleCode != null) {
            bundleCodeOW =
                addonService.selectedPassenger.selectedAddons.bundlePackMap[passengerJourneyKey]?.bundleDdata?.bundleCode.toString()
        }



        // Special SSR (block) for Upgrady


        val ssrKeyToUpgradeableMap = upgradeKeys(addonService.selectedPassenger)
        val passengersKeysPpCode = ArrayList<String>()

        passengers?.forEach {
            passengersKeysPpCode.add(it.passengerKey)
        }

        if (ssrKeyToUpgradeableMap.isNotEmpty()) {

            // Upgrade keys come from the selected passenger alone, while passengerKeys lists all
            // passengers.
            passengerBundles = Bundles(
                bundleCode = bundleCodeOW,
                journeyKey = passengerJourneyKey.toString(),
                action = "ADD",
                passengerKeys = passengersKeysPpCode,
                Ssrs =
                UpgradeRequests(
                    currencyCode = Utils.getString(requireContext(), "CurrencyCode").toString(),
                    excludeTax = false,
                    ssrKeyToUpgradeableMap = upgradeKeys(addonService.selectedPassenger)
                ))
            // Upgrade rows are stored only when upgrade keys exist, mirroring the keys sent in the
            // request.
            addUpgradeDetails(addonService.selectedPassenger)

        } else {
            passengerBundles = Bundles(
                bundleCode = bundleCodeOW,
                journeyKey = passengerJourneyKey.toString(),
                action = "ADD",
                passengerKeys = passengersKeysPpCode
            )

        }

        // inserting the details in the DB
        passengers?.forEach { pp ->
            var bundlesDetails = AbandonedBundlesTable(
                bundleCode = bundleCodeOW,
                journeyKey = passengerJourneyKey,
                action = "ADD",
                passengerKeys = pp.passengerKey
            )

            // One row per passenger is stored, while the request sends a single Bundles entry
            // covering all of them.
            abandonedCartViewModel.insertBundle(bundlesDetails)

        }

        // bundles always holds exactly one entry.
        bundles.add(passengerBundles)

        // ssrs is never reassigned, so the request always carries a default Ssrs with an empty
        // ssrKeyToQuantityMap; only the bundle entry holds selections.
        val addOnWrapper = AddOn(
            Bundles = bundles,
            Ssrs = ssrs ?: Ssrs(currencyCode = Utils.getString(requireContext(), "CurrencyCode").toString(),
                excludeTax = false, ssrKeyToQuantityMap = ArrayList<KeyX>()
            )
        )

        // A null nav token is sent as ""; the call suspends until the response arrives.
        return bookingViewModel.addOn(
            addOnRequestWrapper = AddOnRequestWrapper(addOnWrapper, searchFlightViewModel.navToken.value ?: "")
        ).await()
    }


}
