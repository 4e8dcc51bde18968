/*
 * Members that handle add-on selection: the banner callbacks either navigate or add a porter item,
 * and the two bag-tap handlers change selections held in addonService. After each change, the
 * handlers redraw the weight list and scroll the baggage view. All selection state sits in
 * addonService, keyed by SSR code and then by journey key.
 */
package com.drararex.AIX.view.fragment.manageAddOns

// Members of ManageAddOnsAncillaryFragment written against another version of its adapters and
// add-on model: an AddOnsBannerItemAdapter listener with onInternet/onWifi/onPorter/onVipbm
// callbacks, bag adapters calling onItemClick, BaggageDto/AddonCardItem cards and
// AvailableAddOns.mergedAddOns / AvailMultiSSRsItem, none of which this app has. They stay in the
// tree, out of the build (left-out.txt), beside the class's built copy.
class ManageAddOnsAncillaryFragment {

    private fun setupBaggage() {
        // Builds one image card with a fixed remaining-count label.
        val baggageData = BaggageDto(
            frontSubCard = listOf(
                AddonCardItem(
                    bannerTitle = "Baggage",
                    remainingCount = "5 Remaining",
                    buttonText = "Include",
                    isImageCard = true,
                    imageRes = R.drawable.tmpfdd95b0c6daab54d3fan6,
                    altText = "Baggage Image Icon"
                )
            )
        )
    }

    private fun checkInfants(allSegmentKeys: List<String>, onSelectedAncillary: () -> Unit) {
        val availMergedAddOns = addOnsViewModel.mergedAddOns
        availMergedAddOns?.let { addon ->
            val across: List<AvailMultiSSRsItem> =
                addon.infant?.filter { it.scopeType == "Across" }.orEmpty() // get all across
            val current =
                addon.infant?.filter { it.scopeType == "" }?.flatMap { it.scopeBags.orEmpty() }
                    .orEmpty()
            // Throws if a bag's scope is null.
            current.filter { passengers ->
                allSegmentKeys.any { segment -> passengers.scope!!.contains(segment) }
            }
            // The callback runs only when mergedAddOns is non-null.
            onSelectedAncillary()
        }

    }

    override fun onInternetFromBannerClick() {
    }

    override fun onWifiFromBannerClick() {
        findNavController().navigate(R.id.wifi)
    }

    override fun onPorterFromBannerClick(item: MultiSSRsItem) {
        onFlyPorterAdded(addonService.selectedAddOns,item)
    }

    override fun onVipbmFromBannerClick() {
        findNavController().navigate(R.id.action_addOnsMealFragment_to_vipLoungeWebFragment)
    }

    override fun onItemClick(scrollPosition: Int,position: Int,item: AvailableAddOnBags) {
        // Missing SSR-code or journey-key entries fall back to empty collections, so the index is
        // -1 and the tap becomes an add rather than a remove.
        val index = (
                (addonService.selectedAddOns.bags[item.ssrCode]
                    ?: mutableMapOf())[addonService.selectedJourneyKey]
                    ?: mutableListOf()
                ).indexOf(item)
        if (index != -1) {
            addonService.removeBagAddOn(item)
        } else {
            addonService.addBagAddOn(item)
        }
        (binding.rvImprovedWeight.adapter as BaggageWeightAdapter).notifyDataSetChanged()
        // Posting defers the scroll until the list has redrawn. The view lands 15% before the
        // tapped position, so 400 scrolls to 340.
        binding.svBaggage.post {
            binding.svBaggage.scrollTo(
                scrollPosition - (scrollPosition * .15).toInt(),
                0
            )
        }
    }

    override fun onItemClick(item: AvailableAddOnBags) {
        // Any existing infant selection's SSR is passed on before the new bag is added.
        fillSelectedInfantBookings()?.let {
            addonService.updateForOtherKeepValue(it.ssr)
        }
        addonService.addInfantBagAdOn(item)
        (binding.rvImprovedWeight.adapter as BaggageInternationalWeightsAdapter).notifyDataSetChanged()
        binding.svBaggage.post {
            // This scrolls to 2.5 times the origin row's y, so y = 200 scrolls to 500.
            binding.svBaggage.scrollTo(
                binding.llBagWeightsOrigin.y.toInt() + (binding.llBagWeightsOrigin.y * 1.5).toInt(),
                0
            )
        }
    }
}
