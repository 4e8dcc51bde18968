/*
 * Declares the contract for choosing flight add-ons: it exposes the offered add-ons (availAddOns)
 * and the chosen ones (selectedAddOns) together with the current journey, leg, segment and
 * passenger keys. Callers move that focus with the selected and update methods. Meals, bundles,
 * baggage, banners, wheelchairs and multi-SSR items each have add and remove calls. Meal, drink
 * and banner choices also have a separate virtual selection, with make and clear calls next to the
 * committed lists.
 */
package com.drararex.AIX.model.services

import android.content.Context
import androidx.lifecycle.LiveData
import com.drararex.AIX.model.entity.Journey
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.addons.AvailBaggageSsr
import com.drararex.AIX.model.entity.addons.AvailBannerSsrs
import com.drararex.AIX.model.entity.addons.AvailBundle
import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.entity.addons.AvailMultiSSRSsrs
import com.drararex.AIX.model.entity.addons.AvailWheelChairSsr
import com.drararex.AIX.model.entity.addons.AvailableAddOns
import com.drararex.AIX.model.entity.addons.BundleLegSsr
import com.drararex.AIX.model.entity.addons.ComplimentryDrink
import com.drararex.AIX.model.entity.addons.MealsCard
import com.drararex.AIX.model.entity.addons.SelectedAddons
import com.drararex.AIX.model.entity.addons.SelectedBaggageSsr
import com.drararex.AIX.model.entity.addons.SelectedBannerSsr
import com.drararex.AIX.model.entity.addons.SelectedSsr
import com.drararex.AIX.model.entity.addons.SelectedWheelChairSsr
import com.drararex.AIX.model.entity.addons.Ssr

interface AddOnSelectionService {
    val availAddOns: AvailableAddOns
    val selectedAddOns: SelectedAddons
    fun selectedPassenger(pasKey: String)
    fun updateSelectedPassenger(pasKey: String)
    fun updateLeg(legKey: String)
    fun updateSegment(segmentKey: String)
    fun updateSegmentBanner()
    fun updateSegmentPosition(position: Int)
    val selectedJourney: Journey
    val selectedPassenger: PassengerDetails
    val selectedSegmentKey: String
    val selectedLegKey: String
    val selectedJourneyKey: String
    val selectPassenger: PassengerDetails
    val virtualSelectedMeal: AvailMealSsrs
    /**
     * The virtual meal is typed non-null, whereas the virtual drink, banner and bundle are
     * nullable, so callers must handle an absent value for those three.
     */
    fun makeVirtualMealSelection(mealSsrs: AvailMealSsrs)
    fun clearVirtualSelection()
    val virtualSelectedDrink: ComplimentryDrink?
    fun makeVirtualDrinkSelection(compDrink: ComplimentryDrink)
    val temptingMealItems: List<MealsCard>
    /**
     * passDetails defaults to selectedPassenger, read on the implementing object at call time, so
     * leaving it out applies the meal to whichever passenger is selected at that moment;
     * compDrinkSsrCode may be null.
     */
    fun addLegMealAddOn(ssrsCode: String, ssr: Ssr, compDrinkSsrCode: String?, passDetails: PassengerDetails = selectedPassenger)
    val prebookBaggagePrice: Double
    fun addDefaultAddon()
    fun removeLegMealAddOn(selectedSsr: SelectedSsr, context: Context)
    val freshSelectionList: MutableList<String>
    val removeSelectionList: List<Int>
    val freshAddonsList: MutableList<String>
    fun updateLegMeal(selectedSsr: SelectedSsr, drinkSsrCode: String)
    fun copyAllLegMeals()
    /**
     * removeExistingMeal is true when the argument is left out.
     */
    fun unCopyLegMeals(removeExistingMeal: Boolean = true)
    val virtualSelectedBanner: AvailBannerSsrs?
    fun makeVirtualBannerSelection(bannerSsrs: AvailBannerSsrs)
    fun clearVirtualBannerSelection()
    val virtualSelectedBundle: AvailBundle?
    fun addBundle(availBundle: AvailBundle, passDetails: PassengerDetails = selectedPassenger)
    fun removeBundlePack(availBundle: AvailBundle)
    fun addBundleUpgrade(selectedSsr: SelectedSsr, passDetails: PassengerDetails = selectedPassenger)
    fun removeBundleUpgrade(selectedSsr: SelectedSsr)
    fun updateBundleUpgrade(ssrsCode: String, ssr: BundleLegSsr, compDrinkSsrCode: String?)
    /**
     * Nullable LiveData of a String, so observers must check that it exists before subscribing.
     */
    val selectedBundlePack: LiveData<String>?
    fun removeBundlePack()
    fun removeExtraBaggage()
    fun addExtraBaggage()
    fun addJourneyBaggageAddOn(availBaggageSsr: AvailBaggageSsr)
    fun addJourneyBannerAddOn(availBannerSsrs: AvailBannerSsrs)
    fun addJourneyWheelchair(availWheelChairSsr: AvailWheelChairSsr)
    fun addSegmentOriginMultiSSRAddOn(availMultiSSRSsrs: AvailMultiSSRSsrs)
    fun addSegmentDestinationMultiSSRAddOn(availMultiSSRSsrs: AvailMultiSSRSsrs)
    fun removeWheelchairAddOn(selectedWheelChairSsr: SelectedWheelChairSsr)
    fun removeBaggageAddOn(selectedBaggageSsr: SelectedBaggageSsr)
    fun removeJourneyBaggageAddOn(availBaggageSsr: AvailBaggageSsr)
    fun removeJourneyBannerAddOn(availBannerSsrs: AvailBannerSsrs)
    fun removeJourneyBanner(selectedBannerSsr: SelectedBannerSsr)
    fun removeJourneyWheelchair(availWheelChairSsr: AvailWheelChairSsr)
    fun removeSegmentOriginMultiSSRAddOn(multiSsr: Ssr)
    fun removeSegmentDestinationMultiSSRAddOn(multiSsr: Ssr)
    fun copyAllBundles()
    val legSsrCodes: Map<String, List<String>>
    /**
     * Returns a nullable key, so an SSR code with no match can yield null.
     */
    fun findCompDrinkSsrKey(ssrCode: String): String?
}
