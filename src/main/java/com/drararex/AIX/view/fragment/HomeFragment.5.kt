package com.drararex.AIX.view.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import coil.load
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentHomeBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.offers.DiscoverOffersResponse
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.google.android.gms.location.LocationListener
import com.google.android.material.snackbar.Snackbar
import java.util.Calendar
import java.util.GregorianCalendar
import javax.inject.Inject
import kotlinx.coroutines.launch

class HomeFragment : Fragment(), LocationListener {

    @Inject
    lateinit var binding: FragmentHomeBinding

    private var journeyType: JourneyType? = null
    private var fromOriginStationCode: String? = null
    private var toDestinationStationCode: String? = null

    private var offerID: String? = null
    private var staticOfferID: String? = null

    /**
     * Removes every stored abandoned-cart record, the passenger details and the pending cart, so
     * the next booking starts empty.
     */
    internal fun clearLocalData() {
        abandonedCartViewModel.deleteFares()
        abandonedCartViewModel.delete()
        abandonedCartViewModel.deletePassengerNames()
        abandonedCartViewModel.deletePassengers()
        abandonedCartViewModel.deletePassengerInfo()
        abandonedCartViewModel.deleteAddressDetail()
        abandonedCartViewModel.deletePassengerBaseDetail()
        abandonedCartViewModel.deletePrimaryContact()
        abandonedCartViewModel.deleteEContactDetail()
        abandonedCartViewModel.deletePassengerENameContact()
        abandonedCartViewModel.deletePassengerPNameContact()
        abandonedCartViewModel.deleteCompanyDetail()
        lifecycleScope.launch {
        }
        abandonedCartViewModel.deleteSeat()
        bookingViewModel.detailedPassengers.value?.clear()
        searchFlightRepository.initiateCart = null
    }

    private fun setTabsToUI() {
        // Tabs are added only when none exist, so a view that is created again does not get
        // duplicate tabs or reset the journey type.
        if (binding.tripsTab.getTabAt(0) == null) {
            binding.tripsTab.addTab(binding.tripsTab.newTab().setText("One Way"))
            binding.tripsTab.addTab(binding.tripsTab.newTab().setText("Round Trip"))
            // One Way is the default, matching the first tab added.
            searchFlightViewModel.journeyType = JourneyType.ONE_WAY
            initializations()
        }
    }

    private var discoverOffer: DiscoverOffersResponse? = null

    internal fun navigateToFlightSearch() {
        if ((binding.fromCityNameText.text != null && binding.fromCityNameText.text != "") &&
            binding.textToCityName.text.isNotEmpty()
        ) {
            // Compares the city names ignoring case, so "Delhi" and "DELHI" count as the same
            // place and the search stops here.
            if (binding.fromCityNameText.text.toString()
                    .equals(binding.textToCityName.text.toString(), true)
            ) {
                Snackbar.make(
                    requireActivity().findViewById<View>(android.R.id.content),
                    "Please choose different locations for your journey and try again.",
                    Snackbar.LENGTH_SHORT
                ).show()
                return
            }
            if (discoverOffer != null) {
                // The offer codes are looked up only once; a staticOfferID already set from an
                // earlier search is not looked up again.
                if (null == staticOfferID) {
                    // Matches the offer whose dynamic code equals the selected offer ID; no match
                    // leaves staticOfferID null.
                    staticOfferID = discoverOffer!!.offerList?.find {
                        it.dynamicPromoCode == searchFlightViewModel.offerID.value.toString()
                    }?.staticPromoCode
                    offerID = searchFlightViewModel.dynamicOfferID.value.toString()
                    searchFlightViewModel.staticOfferID = AAIAppHelper.OFFER_STATIC_CODE
                    searchFlightViewModel.setOfferID(searchFlightViewModel.dynamicOfferID.value.toString())
                }
            }
            // Earlier booking data is cleared before navigating so the new search starts empty.
            bookingViewModel.clearDataBeforeProceeding()
            Utils.isInternationalFlight(
                requireContext(),
                searchFlightViewModel.origin.value?.countryCode,
                searchFlightViewModel.destination.value?.countryCode
            )
            // The station codes pass through toString(), so a null code arrives as the text
            // "null", not as an empty value.
            val flightSearchDirection = HomeFragmentDirections
                .actionHomeFragmentToFlightSearchActivty(
                    fromStation = fromOriginStationCode.toString(),
                    toStation = toDestinationStationCode.toString(),
                    journeyType = journeyType,
                    monthFlow = true,
                    offerId = AAIAppHelper.OFFER_STATIC_CODE,
                    dynamicOfferId = offerID ?: "",
                    shoppingCartClicked = searchFlightViewModel.shoppingCartClicked
                )

            findNavController().navigate(flightSearchDirection)
        } else {
            Snackbar.make(
                requireActivity().findViewById<View>(android.R.id.content),
                "Please select both of Source and Destination",
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    private fun resetReturnDate() {
        // Both values are force-unwrapped, so this must only run once the view model holds a start
        // date and a return date.
        val returnDate = searchFlightViewModel.returnDate.value!!
        // Cloned so that adding days below does not move the start date itself.
        val minReturnTime = searchFlightViewModel.startDate.value!!.clone() as GregorianCalendar
        minReturnTime.let { min ->
            if (returnDate < min) {
                min.add(Calendar.DATE, 3)
                searchFlightViewModel.setReturnDate(min)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showNeupassActivateDialogue() {
        val dialog = Dialog(requireActivity())
        dialog.setContentView(R.layout.fragment_neupass_congratulations_dialog)

        // The window is force-unwrapped, so a dialog created without a window throws here.
        val window: Window = dialog.window!!
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // An absent banner path falls back to an empty string before the image URL is built.
        val action = cmsRepository.aemHomeModel?.items?.root?.items?.header?.loginModel?.neuPassPopupBanner ?: ""
        val image =  dialog.findViewById<ImageView>(R.id.neuPassCongBanner)
        image.load(Utils.aemImageUrl(action.toString()))
        dialog.findViewById<TextView>(R.id.txtHeader).text =
            cmsRepository.aemHomeModel?.items?.root?.items?.header?.loginModel?.popupTitle1
        dialog.findViewById<TextView>(R.id.txtHeader1).text =
            cmsRepository.aemHomeModel?.items?.root?.items?.header?.loginModel?.popupTitle2
        dialog.findViewById<TextView>(R.id.txtHeader2).text =
            cmsRepository.aemHomeModel?.items?.root?.items?.header?.loginModel?.popupDesc

        dialog.findViewById<Button>(R.id.btnGreat).apply {
            text =
                cmsRepository.aemHomeModel?.items?.root?.items?.header?.loginModel?.popupButton
            setOnClickListener {
                loginSignupViewModel.activateNowFlag = false
                // The account flow always refreshes the customer; the other branch runs only when
                // activateNowNavigationFlag is set.
                if (loginSignupViewModel.navFlow == "AccountFlow") {
                    // The refresh is skipped when no decrypted auth token is returned.
                    Utils.getDecryptedString(requireActivity(), AAIAppHelper.AUTH_TOKEN)?.let {
                        loginSignupViewModel.fetchCustomerV3("Bearer $it")
                    }
                } else if (loginSignupViewModel.activateNowNavigationFlag) {
                    loginSignupViewModel.showNudgetsFlag = true
                    Utils.getDecryptedString(requireActivity(), AAIAppHelper.AUTH_TOKEN)?.let {
                        loginSignupViewModel.fetchCustomerV3("Bearer $it")
                    }
                    (activity as MainActivity).setAccountBadge()
                }
                dialog.dismiss()
            }
        }
        dialog.show()
        // Set when the dialog is shown, not when the button is pressed.
        loginSignupViewModel.firstActivateNowFlag = true

    }


}
