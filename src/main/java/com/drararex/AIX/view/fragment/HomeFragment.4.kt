package com.drararex.AIX.view.fragment

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentHomeBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.DestinationResponse
import com.drararex.AIX.model.entity.offers.DiscoverOffersResponse
import com.drararex.AIX.model.entity.offers.Offer
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Utils
import com.google.android.gms.location.LocationListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject

class HomeFragment : Fragment(), LocationListener {

    @Inject
    lateinit var binding: FragmentHomeBinding

    var isAllFabsVisible: Boolean? = null
    var offerID: String? = null
    var staticOfferID: String? = null

    private var journeyType = JourneyType.ONE_WAY
    private var fromOriginStationCode: String? = null
    private var toDestinationStationCode: String? = null

    private var discoverOffer: DiscoverOffersResponse? = null

    private fun setupListeners() {
        // The secondary FABs start hidden to match isAllFabsVisible being false.
        binding.addTia.visibility = View.GONE
        binding.addWhatsapp.visibility = View.GONE
        binding.txtViewAll.setOnClickListener {
            // Every entry point sets the initiate-cart flag before navigating. Its value reaches
            // the flight search through getShoppingCartClicked.
            searchFlightViewModel.setInitiateCartClicked(true)
            val loyalCustomer = Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER)?.toUpperCase()
            val url = if (loyalCustomer == "Y") "${AAIAppHelper.cmsBaseUrl}/products-and-services" else "${AAIAppHelper.cmsBaseUrl}/products-and-services"
            homeViewModel.setWebUrl(
                url
            )
            homeViewModel.setWebViewTitle(getString(R.string.productServices))
            findNavController().navigate(R.id.multiCardUrlFragment)
        }
        binding.containerFromDestination.setOnClickListener {
            searchFlightViewModel.setInitiateCartClicked(true)
            bookingViewModel.setNavIndicator("FromHomeScreen")
            val cityName = binding.fromCityNameText.text
            // The argument tells the search screen which field the picked station fills,
            // "fromDestination" or "toDestination".
            val action = HomeFragmentDirections.actionHomeFragmentToSearchFragment("fromDestination")
            findNavController().navigate(action)
            // Choosing a new origin clears the destination, both in the view model and on screen,
            // so no stale destination is left. This runs right after navigation is requested.
            searchFlightViewModel.setDestination(DestinationResponse(false, false, "", "", "", "", "", "", "", "", ""))
            binding.textToCityName.text = ""
            searchFlightViewModel.setDestination(DestinationResponse(false, false, "", "", "", "", "", "", "", "", ""))

        }
        binding.containerToDestination.setOnClickListener {
            searchFlightViewModel.setInitiateCartClicked(true)
            bookingViewModel.setNavIndicator("FromHomeScreen")
            val action = HomeFragmentDirections.actionHomeFragmentToSearchFragment("toDestination")
            findNavController().navigate(action)
        }

        binding.containerPassengerCount.setOnClickListener {
            searchFlightViewModel.setInitiateCartClicked(true)
            bookingViewModel.setNavIndicator("FromHomeScreen")
            findNavController().navigate(R.id.passengerFragment)
        }
        // Tab position 0 means one way and 1 means round trip. Any other position leaves the
        // journey type unchanged.
        binding.tripsTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab?.position == 1) {
                    searchFlightViewModel.setJourneyType(JourneyType.ROUND_TRIP)
                } else if (tab?.position == 0) {
                    searchFlightViewModel.setJourneyType(JourneyType.ONE_WAY)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
        })
        // This runs after the tab listener is registered, so any tab selection it makes also
        // reaches onTabSelected and updates the journey type.
        setTabsToUI()
        binding.imgTripType.setOnClickListener {
            searchFlightViewModel.setInitiateCartClicked(true)
            originDestinationSwap()
        }
        binding.home.setOnClickListener { }
        binding.containerFromDate.setOnClickListener {
            searchFlightViewModel.setInitiateCartClicked(true)
            AnalyticsUtils.prepareAnalyticsParams(
                requireActivity(),
                AAIAppHelper.fb_calendar_widget_activated,
                AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this.javaClass, 1)
            )
            // Both city labels must be filled before the calendar opens. The origin is only
            // checked for null, so it is the destination label that must be non-empty.
            if (binding.fromCityNameText.text != null && binding.textToCityName.text.isNotEmpty()) {
                // The same city on both sides, ignoring case, stops the flow here. For example,
                // "Delhi" and "DELHI" count as a match.
                if (binding.fromCityNameText.text.toString()
                        .equals(binding.textToCityName.text.toString(), ignoreCase = true)
                ) {
                    Snackbar.make(
                        requireActivity().findViewById(android.R.id.content),
                        "Please choose different locations for your journey and try again.",
                        Snackbar.LENGTH_SHORT
                    ).show()
                    // This returns before the calendar state or any offer IDs are written, so
                    // nothing in the view model changes on this path.
                    return@setOnClickListener
                }

                // ONWARD tells the flight search screen that the departure date is being picked.
                // The return-date container sets RETURN instead.
                searchFlightViewModel.setCalendarSelectionState(
                    CalendarSelectionState.ONWARD
                )

                // Resolve the static promo code of the offer matching the selected dynamic offer.
                var selectedDynamicOffer: Offer? = null
                // The offer IDs are only resolved and pushed to the view model once the offers
                // response has loaded. Until then, navigation uses whatever offerID and
                // staticOfferID already hold.
                discoverOffer?.let {
                    val offerLst = it.offerList

                    if (offerLst != null && offerLst.size > 0) {

                        // An offer matches when its dynamic promo code equals offerID; with
                        // offerID null this compares against an empty string, so an offer with an
                        // empty dynamic code would be picked.
                        val result = offerLst.firstOrNull { offer ->
                            offer.dynamicPromoCode == offerID.orEmpty()

                        }
                        selectedDynamicOffer = result

                        // orEmpty leaves staticOfferID as an empty string, not null, when no offer
                        // matches or the match has no static code.
                        staticOfferID = selectedDynamicOffer?.staticPromoCode.orEmpty()

                        if (staticOfferID != null) {
                            staticOfferID?.let { staticId ->
                                searchFlightViewModel.setStaticOfferID(staticId)
                                searchFlightViewModel.setOfferID(offerID.orEmpty())
                            }
                        } else {
                            staticOfferID = ""
                        }
                        searchFlightViewModel.setStaticOfferID(staticOfferID.orEmpty())

                        // When no offer was chosen on this screen, the offer ID already held in
                        // the view model as the dynamic offer ID is sent on instead.
                        if (offerID != null) {
                            searchFlightViewModel.setOfferID(offerID.orEmpty())
                        } else {
                            searchFlightViewModel.setOfferID(searchFlightViewModel.getDynamicOfferID().value.toString())
                        }
                    }
                }

                val action = HomeFragmentDirections.actionHomeFragmentToFlightSearchActivty(
                    fromOriginStationCode.toString(),
                    toDestinationStationCode.toString(),
                    0,
                    journeyType,
                    false,
                    staticOfferID.orEmpty(),
                    offerID.orEmpty(),
                    searchFlightViewModel.getShoppingCartClicked()
                )
                findNavController().navigate(action)
            } else {
                Snackbar.make(
                    requireActivity().findViewById(android.R.id.content),
                    "Please select both of Source and Destination",
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }

        binding.containerToDate.setOnClickListener {
            searchFlightViewModel.setInitiateCartClicked(true)
            AnalyticsUtils.prepareAnalyticsParams(
                requireActivity(),
                AAIAppHelper.fb_calendar_widget_activated,
                AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this.javaClass, 1)
            )
            if (binding.fromCityNameText.text != null && binding.textToCityName.text.isNotEmpty()) {
                if (binding.fromCityNameText.text.toString()
                        .equals(binding.textToCityName.text.toString(), ignoreCase = true)
                ) {
                    Snackbar.make(
                        requireActivity().findViewById(android.R.id.content),
                        "Please choose different locations for your journey and try again.",
                        Snackbar.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }

                searchFlightViewModel.setCalendarSelectionState(
                    CalendarSelectionState.RETURN
                )

                var selectedDynamicOffer: Offer? = null
                if (discoverOffer != null) {
                    val offer = discoverOffer?.let {
                        val offerLst = it.offerList

                        offerLst?.let {

                            val result = it.firstOrNull { offer ->
                                offer.dynamicPromoCode == offerID
                            }
                            selectedDynamicOffer = result
                        }

                    }

                    // Unlike the onward path, there is no orEmpty here, so staticOfferID stays
                    // null when no offer matches; the else branch below then turns it into an
                    // empty string.
                    staticOfferID = selectedDynamicOffer?.staticPromoCode

                    if (staticOfferID != null) {
                        staticOfferID?.let { staticId ->
                            searchFlightViewModel.setStaticOfferID(staticId)
                            searchFlightViewModel.setOfferID(offerID.orEmpty())
                        }
                    } else {
                        staticOfferID = ""
                    }
                    searchFlightViewModel.setStaticOfferID(staticOfferID.orEmpty())

                    if (offerID != null) {
                        searchFlightViewModel.setOfferID(offerID.orEmpty())
                    } else {
                        searchFlightViewModel.setOfferID(searchFlightViewModel.getDynamicOfferID().value.toString())
                    }
                }

                // The return-date path passes the fixed AAIAppHelper.OFFER_STATIC_CODE as the
                // static offer, not the staticOfferID resolved above.
                val action = HomeFragmentDirections.actionHomeFragmentToFlightSearchActivty(
                    fromOriginStationCode.toString(),
                    toDestinationStationCode.toString(),
                    0,
                    journeyType,
                    false,
                    AAIAppHelper.OFFER_STATIC_CODE,
                    offerID.orEmpty(),
                    searchFlightViewModel.getShoppingCartClicked()
                )
                findNavController().navigate(action)
            } else {
                Snackbar.make(
                    requireActivity().findViewById(android.R.id.content),
                    "Please select both of Source and Destination",
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }

        with(binding) {
            buttonGoLayout.setOnClickListener {
                searchFlightViewModel.setInitiateCartClicked(true)
                // Go checks only that both labels are non-empty, not that they differ. It forwards
                // the offer IDs as last resolved by a date tap, or their initial values.
                if (fromCityNameText.text.isNotEmpty() && textToCityName.text.isNotEmpty()) {
                    val action = HomeFragmentDirections.actionHomeFragmentToFlightSearchActivty(
                        fromOriginStationCode.toString(),
                        toDestinationStationCode.toString(),
                        0,
                        journeyType,
                        false,
                        staticOfferID.orEmpty(),
                        offerID.orEmpty(),
                        searchFlightViewModel.getShoppingCartClicked()
                    )
                    findNavController().navigate(action)
                } else {
                    Snackbar.make(
                        requireActivity().findViewById(android.R.id.content),
                        "Please select both of Source and Destination",
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }
        // This must be set before the FAB listener can fire, because the listener unwraps the
        // value with !!.
        isAllFabsVisible = false
        binding.addFab.setOnClickListener(View.OnClickListener {
            if (!isAllFabsVisible!!) {
                binding.addTia.show()
                binding.addWhatsapp.show()
                // The main FAB shrinks to 80 while it shows the close icon. It returns to 112 when
                // collapsed again, so the two branches must stay in step.
                binding.addFab.setCustomSize(80)
                binding.addFab.setImageResource(
                    R.drawable.ic_fabclose
                )
                isAllFabsVisible = true
            } else {
                binding.addTia.hide()
                binding.addWhatsapp.hide()
                binding.addFab.setCustomSize(112)
                binding.addFab.setImageResource(
                    R.drawable.ic_chat_tia
                )
                isAllFabsVisible = false
            }
        })


        // The gradient runs across the first 100 pixels of text. With CLAMP, any text beyond 100
        // pixels keeps the end colour.
        val textShader: Shader = LinearGradient(
            0f,
            0f,
            100f,
            0f,
            Color.parseColor("#FF7800"),
            Color.parseColor("#EE3124"),
            Shader.TileMode.CLAMP
        )

        binding.txtOffers.paint.shader = textShader

        binding.txtExploreMore.setOnClickListener {
            searchFlightViewModel.setInitiateCartClicked(true)
            findNavController().navigate(R.id.exploreALLFragment)
        }
        binding.offersLayout.setOnClickListener {
            searchFlightViewModel.setInitiateCartClicked(true)
            findNavController().navigate(R.id.exploreALLFragment)
        }

        binding.addWhatsapp.setOnClickListener {
            openWhatsAppConversationUsingUri(requireActivity(), "+91 0000000000", "Hi")
        }

        binding.addTia.setOnClickListener {
            searchFlightViewModel.setInitiateCartClicked(true)
            findNavController().navigate(R.id.chatBotFragment)
        }

        binding.npsFeedbackButton.setOnClickListener {
            searchFlightViewModel.setInitiateCartClicked(true)
            findNavController().navigate(R.id.npsFeedbackFragment)
        }
    }

}
