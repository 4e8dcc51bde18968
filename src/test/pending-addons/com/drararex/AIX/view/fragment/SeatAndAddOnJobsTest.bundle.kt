// Pending (not compiled): job 18's bundle test, a method of SeatAndAddOnJobsTest. It passes alone and with
// ManageJobsTest and SearchJobsTest, but timed out at its add-on price row in two full runs (order-dependent).
    @Test
    fun job18_aBundleWithAMealUpgradeIsSoldThenDeletedOnTheGuestsSelectedList() {
        StartApp.toMain()
        soldTrip()
        val activity = booking(BookingActivityArgs(shoppingCartAddOns = true))
        val addOns = StartApp.waitFor { current(activity) as? AddOnFragment }
        val fare = { activity.findViewById<TextView>(R.id.textTotalFare).text.toString() }
        val before = StartApp.waitFor { fare().takeIf { it.isNotEmpty() } }
        val model = activity.getViewModel<AddOnsViewModel>()
        StartApp.waitFor { model.availMergedAddOns }
        val rows = StartApp.waitFor { addOns.view?.findViewById<RecyclerView>(R.id.recycler_addons_details)?.takeIf { it.adapter?.itemCount ?: 0 > 0 } }
        rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
        rows.getChildAt(0).findViewById<View>(R.id.btnSelectAddOns).performClick()
        // the guest's add-ons offer the pack that has a meal on this leg; it opens on the pack's card
        val ancillary = StartApp.waitFor { current(activity) as? AddOnsAncillaryFragment }
        val packs = StartApp.waitFor { ancillary.view?.findViewById<RecyclerView>(R.id.recyclerSuperPacks)?.takeIf { it.adapter?.itemCount ?: 0 > 0 } }
        packs.measure(0, 0); packs.layout(0, 0, 1080, 4000)
        assertEquals("Comfort pack", packs.getChildAt(0).findViewById<TextView>(R.id.txtPackType).text.toString())
        packs.getChildAt(0).performClick()
        val pack = StartApp.waitFor { current(activity) as? PackCardDataFragment }
        pack.requireView().findViewById<View>(R.id.superSaverPacksCard).performClick()
        // the pack's meal upgraded to the chicken meal in the meal dialog
        val meals = pack.requireView().findViewById<RecyclerView>(R.id.gridViewTemptingMeals)
        meals.measure(0, 0); meals.layout(0, 0, 1080, 4000)
        (0 until meals.childCount).map { meals.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.txtMealName).text == "Chicken Meal" }.performClick()
        val dialog = StartApp.waitFor { pack.parentFragmentManager.fragments.firstNotNullOfOrNull { it as? BundleMealDialogFragment }?.view }
        dialog.findViewById<View>(R.id.btnConfirm).performClick()
        StartApp.idle()                                        // the dialog closes
        pack.requireView().findViewById<View>(R.id.btnContinue).performClick()
        StartApp.waitFor { current(activity) as? AddOnsAncillaryFragment }.requireView().findViewById<View>(R.id.btnContinue).performClick()
        StartApp.waitFor { current(activity) as? AddOnFragment }
        assertEquals("NVML", model.passengerDetails.value!![0].selectedAddons.legUpgradableSsrsMap.values.single().ssrCode)
        StartApp.waitFor { fare().takeIf { it != before } }
        // the guest's selected add-ons: the pack deleted there is taken off the trip, and the fare comes back
        val guests = StartApp.waitFor { current(activity)?.view?.findViewById<RecyclerView>(R.id.recycler_addons_details) }
        val edit = StartApp.waitFor {
            guests.measure(0, 0); guests.layout(0, 0, 1080, 4000)
            guests.findViewById<TextView>(R.id.text_addon_price)?.takeIf { it.isShown && it.text.any(Char::isDigit) }
                ?.let { (it.parent as View).findViewById<View>(R.id.imgEdit) }
        }
        edit.performClick()
        val selected = StartApp.waitFor { current(activity) as? SelectedAddOnsFragment }
        val row = StartApp.waitFor { selected.view?.findViewById<ViewGroup>(R.id.container_journey_items)?.getChildAt(0) }
        assertEquals("Comfort pack", row.findViewById<TextView>(R.id.txtAddOnsDesc).text.toString())
        row.findViewById<View>(R.id.imgDelete).performClick()
        selected.requireView().findViewById<View>(R.id.btnContinue).performClick()
        StartApp.waitFor { (current(activity) as? AddOnFragment)?.let { fare().takeIf { it == before } } }
    }

