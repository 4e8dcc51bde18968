/*
 * Lets the user type a promo code and check it against the offer service for the current flight
 * search. A tap on apply builds a validation request from stored customer data and the
 * activity-shared search view model. It sends the request through validateOffers on a background
 * coroutine. On success it copies the first returned offer's codes into that view model and into
 * AAIAppHelper fields, then calls navigation. navigation asks CmsRepository to validate the code
 * and shows a confirmation snackbar.
 */
package com.drararex.AIX.view.fragment.offers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentPromoCodeBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.offers.DiscoverOffersRequest
import com.drararex.AIX.model.entity.offers.DiscoverOffersRequestWrapper
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.SearchFlightViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PromoCodeFragment : Fragment() {

    /**
     * Null until onCreateView inflates the layout.
     */
    private var _binding: FragmentPromoCodeBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has set _binding, so every click
     * handler relies on inflation having happened first.
     */
    private val binding get() = _binding!!

    /**
     * Koin's sharedViewModel scopes this to the hosting activity. Journey type, dates, origin and
     * destination therefore come from earlier search screens. Offer IDs written here stay visible
     * to other fragments of that activity.
     */
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()
    private val cmsRepository: CmsRepository by inject()

    /**
     * Taken from the first offer's staticPromoCode after a successful validation; it can become
     * null when the response field is null.
     */
    var staticOfferID: String? = ""
    /**
     * Taken from the first offer's dynamicPromoCode, with the same null behaviour as
     * staticOfferID.
     */
    var dynamicOfferID: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentPromoCodeBinding.inflate(inflater, container, false)

        /**
         * Sending analytics data
         */
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.getScreenView(),
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this.javaClass, 1)
        )

        // Must come after inflation, because setupListeners reads views through binding.
        setupListeners()

        return binding.root
    }



    /**
     * Runs in GlobalScope, so the call outlives this fragment's lifecycle. The try/catch wraps
     * only the launch call itself, not the work that runs later inside the coroutine.
     */
    internal fun navigation(offerID: String) {
        try {
            GlobalScope.launch {
                supervisorScope {
                    val validateDeferredAsync = async {
                        // The repository call runs as a child of supervisorScope. await then
                        // suspends until it finishes, and rethrows if it failed.
                        cmsRepository.fetchAemValidateOffers(offerID)
                    }

                    validateDeferredAsync.await()

                    // Once await has returned normally the deferred is completed, so reaching this
                    // check means the fetch finished without throwing.
                    if (validateDeferredAsync.isCompleted) {

                        // Update UI in the main thread
                        activity?.runOnUiThread {
                            Utils.showSnackbar(
                                requireActivity(),
                                requireActivity().getString(R.string.offer_applied)
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun setupListeners() {
        binding.tvApplyOffer.setOnClickListener {

            // The keyboard is hidden first so it does not cover the snackbar shown by either
            // branch.
            Utils.hideSoftKeyboard(requireActivity())

            // Only an empty field is rejected; a code of spaces such as " " passes and is sent as
            // typed.
            if (binding.txtOffer.text.toString().isNullOrEmpty()) {
                Utils.showSnackbar(
                    requireActivity(),
                    "Please enter the promo code"
                )
            } else {
                // Runs off the main thread on Dispatchers.Default. lifecycleScope cancels this
                // work when the fragment's lifecycle is destroyed.
                lifecycleScope.launch(Dispatchers.Default) {
                    supervisorScope {


                        // One formatter serves the booking date and both journey dates, so all
                        // three share the "yyyy-MM-dd HH:mm:ss" layout. "HH" is the 0–23 hour, so
                        // 14:05:00 formats as "14:05:00".
                        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val bookingDate = simpleDateFormat.format(Calendar.getInstance().time)

                        // Only the exact stored value "Y" adds the "Loyalty" segment. Any other
                        // value, including null, yields just "Generic" and "Personalised".
                        val customerSegmentList: List<String> = if (Utils.getString(
                                requireActivity(),
                                AAIAppHelper.LOYAL_CUSTOMER
                            ) == "Y"
                        ) {
                            listOf("Generic", "Loyalty", "Personalised")
                        } else {
                            listOf("Generic", "Personalised")
                        }

                        // The slab is sent only for loyal customers; a missing stored slab becomes
                        // "".
                        val loyalCustomerSlab = if (Utils.getString(
                                requireActivity(),
                                AAIAppHelper.LOYAL_CUSTOMER
                            ) == "Y"
                        ) {
                            Utils.getString(
                                requireActivity(),
                                AAIAppHelper.LOYAL_CUSTOMER_SLAB) ?: ""
                        } else {
                            ""
                        }

                        // A missing stored hash is sent as an empty string rather than null.
                        val hashedCustomerId =
                            Utils.getDecryptedString(requireActivity(), AAIAppHelper.CUSTOMER_HASH) ?: ""

                        // These stay empty when the journey type is neither ONE_WAY nor
                        // ROUND_TRIP, for example when it is null.
                        var onwardJourneyTime = ""
                        var returnJourneyTime = ""
                        var routeType = ""

                        if (searchFlightViewModel.journeyType.value == JourneyType.ONE_WAY) {
                            // startDate must already be set for a one-way search; otherwise the !!
                            // throws inside this coroutine.
                            onwardJourneyTime =
                                simpleDateFormat.format(searchFlightViewModel.startDate.value!!.time)
                            returnJourneyTime = ""
                            routeType = "One Way"
                        } else if (searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP) {
                            onwardJourneyTime =
                                simpleDateFormat.format(searchFlightViewModel.startDate.value!!.time)
                            // A round trip also needs returnDate, which is formatted with the same
                            // layout as the onward date.
                            returnJourneyTime =
                                simpleDateFormat.format(searchFlightViewModel.returnDate.value!!.time)
                            routeType = "Round Trip"
                        }

                        // Arguments are positional, so their order must match the
                        // DiscoverOffersRequest constructor. Empty strings fill the slots this
                        // screen has no value for. The destination is sent as travelLocationCode,
                        // the origin as stationCode.
                        val validateOffersRequest = DiscoverOffersRequest(
                            "",
                            bookingDate,
                            "Mobile App",
                            hashedCustomerId,
                            searchFlightViewModel.destination.value?.travelLocationCode ?: "",
                            binding.txtOffer.text.toString(),
                            "",
                            customerSegmentList,
                            searchFlightViewModel.origin.value?.stationCode ?: "",
                            "",
                            loyalCustomerSlab,
                            onwardJourneyTime,
                            returnJourneyTime,
                            routeType
                        )

                        // The request travels as the wrapper's second argument; the first is null.
                        val validateOfferRequestWrapper =
                            DiscoverOffersRequestWrapper(
                                null,
                                validateOffersRequest
                            )

                        val discoverOffersResponseStatus =
                            searchFlightViewModel.validateOffers(validateOfferRequestWrapper)

                        // === on enum constants compares identity, which for enums matches ==.
                        if (discoverOffersResponseStatus.status === Status.SUCCESS) {

                            // A null data object, a null offerList or an empty list all end up
                            // here.
                            if (discoverOffersResponseStatus.data?.offerList.isNullOrEmpty()) {

                                activity?.let {
                                    // The message is shown only while the fragment is still added
                                    // to its activity.
                                    if (isAdded) {
                                        Utils.showSnackbar(
                                            it,
                                            "No offer exists"
                                        )
                                    }
                                }

                            } else {

                                // The view reads and view-model writes below run on the main
                                // thread.
                                withContext(Dispatchers.Main) {
                                    // Only the first offer in the list is used; any further offers
                                    // are ignored.
                                    staticOfferID =
                                        discoverOffersResponseStatus.data?.offerList?.get(0)
                                            ?.staticPromoCode
                                    dynamicOfferID =
                                        discoverOffersResponseStatus.data?.offerList?.get(0)
                                            ?.dynamicPromoCode

                                    // toUpperCase uses the default locale, so a typed "abc10" is
                                    // stored as "ABC10".
                                    searchFlightViewModel.offerID.value =
                                        binding.txtOffer.text.toString().toUpperCase()
                                    // A null code is stored as "", so readers of the view model
                                    // never see null here.
                                    searchFlightViewModel.staticOfferID.value = staticOfferID ?: ""
                                    searchFlightViewModel.dynamicOfferID.value = dynamicOfferID ?: ""

                                    // toString on a null value gives the text "null". A missing
                                    // staticPromoCode is therefore stored as "null", not as an
                                    // empty string.
                                    AAIAppHelper.OFFER_STATIC_CODE =
                                        discoverOffersResponseStatus.data?.offerList?.get(0)?.staticPromoCode
                                            .toString()
                                    AAIAppHelper.OFFER_CODE =
                                        discoverOffersResponseStatus.data?.offerList?.get(0)?.dynamicPromoCode
                                            .toString()
                                    AAIAppHelper.OFFER_ID =
                                        discoverOffersResponseStatus.data?.offerList?.get(0)?.offerID
                                            .toString()

                                    // Passes the user's uppercased code rather than any ID from
                                    // the response.
                                    navigation(
                                        binding.txtOffer.text.toString().toUpperCase()
                                    )
                                }

                            }

                        } else if (discoverOffersResponseStatus.code == 401) {
                            // Any non-success result carrying code 401 opens the session-timeout
                            // dialog, whatever its status.
                            Utils.sessionTimeOutDialog(requireActivity())
                        } else if (discoverOffersResponseStatus.status === Status.ERROR) {

                            if (discoverOffersResponseStatus.code == 401) {
                                Utils.sessionTimeOutDialog(requireActivity())
                            }

                        }

                    }
                }
            }
        }

    }

}
