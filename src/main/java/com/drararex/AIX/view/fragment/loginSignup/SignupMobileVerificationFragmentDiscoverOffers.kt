/*
 * Builds a discover-offers request from the given customer response and the cached customer fetch,
 * sends it through searchFlightViewModel, then finishes the login on the main thread. Loyal
 * customers send three product codes and their current slab; everyone else sends two codes and an
 * empty slab. On success the returned offer ids go to cmsRepository.fetchAemOffers and firstLogin
 * is set. On either outcome the login snackbar shows and home opens if this screen is still
 * current.
 */
package com.drararex.AIX.view.fragment.loginSignup

import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.CustomerFetchResponse
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.entity.offers.DiscoverOffersRequest
import com.drararex.AIX.model.entity.offers.DiscoverOffersRequestWrapper
import com.drararex.AIX.model.entity.offers.DiscoverOffersResponse
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

internal suspend fun SignupMobileVerificationFragment.discoverOffers(
    fetchCustomerResponse: FetchCustomerResponseV3?
): Unit = supervisorScope {
    // Stays "" when no customer fetch is cached, so a loyal customer then also sends an empty
    // slab.
    var currentSlab: String? = ""
    if (loginSignupViewModel.customerFetchResponse.value != null) {
        // Only the first points summary is read; an empty points_summaries gives a null slab.
        currentSlab =
            loginSignupViewModel.customerFetchResponse.value?.data?.points_summaries?.getOrNull(
                0
            )?.currentSlab
    }
    // "HH" is the 24-hour field, so 21:00 formats as "21:00:00".
    val sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    val calendar = Calendar.getInstance()
    // Calendar.getInstance() uses the device's default time zone, so bookingDate is local time.
    val bookingDate = sdf.format(calendar.time)

    val customerHash: String
    val productCodes: ArrayList<String>
    val loyaltySlab: String

    // Case-sensitive match: a null response, or "y", takes the two-code branch.
    if (fetchCustomerResponse?.loyalCustomer == "Y") {
        productCodes = arrayListOf("Generic", "Loyalty", "Personalised")
    } else {
        productCodes = arrayListOf("Generic", "Personalised")
    }
    // The slab is sent only for loyal customers, and a null slab becomes "".
    if (fetchCustomerResponse?.loyalCustomer == "Y") {
        if (currentSlab != null) {
            loyaltySlab = currentSlab
        } else {
            loyaltySlab = ""
        }
    } else {
        loyaltySlab = ""
    }
    // Null, empty and the literal "customerHash" all send "", so only a real hash reaches the
    // request.
    if (fetchCustomerResponse?.customerHash.isNullOrEmpty()) {
        customerHash = ""
    } else {
        if (fetchCustomerResponse?.customerHash == "customerHash") {
            customerHash = ""
        } else {
            customerHash = fetchCustomerResponse?.customerHash ?: ""
        }
    }
    // Positional arguments: only bookingDate, channel type, customerHash, productCodes and
    // loyaltySlab carry data, so a reordering of DiscoverOffersRequest's parameters would silently
    // misplace them.
    val discoverOffersRequest = DiscoverOffersRequest(
        "",
        bookingDate,
        AAIAppHelper.channelType,
        customerHash,
        "",
        "",
        "",
        productCodes,
        "",
        "",
        loyaltySlab,
        "",
        "",
        ""
    )
    val discoverOffersRequestWrapper = DiscoverOffersRequestWrapper(null, discoverOffersRequest)
    // Suspends until the call returns, and resp.status alone picks the branch below.
    val resp = searchFlightViewModel.discoverOffers(discoverOffersRequestWrapper)
    // On any status other than SUCCESS no offers are fetched, but the login still completes.
    when (resp.status) {
        Status.SUCCESS -> {
            withContext(Dispatchers.Main) {
                // Set only on this branch, never when the offers call fails.
                SignupMobileVerificationFragment.firstLogin = true
                val discoverOffersResponse: DiscoverOffersResponse? =
                    resp.data
                var offerIds = ""
                // A null offerList skips the CMS fetch, but an empty list still calls
                // fetchAemOffers with "".
                if (discoverOffersResponse?.offerList != null) {
                    val offerIterator = discoverOffersResponse?.offerList!!.iterator()
                    // comma-separated ids, no separator after the last one
                    while (offerIterator.hasNext()) {
                        val offer = offerIterator.next()
                        // For ids A, B and C this gives "A,B,C".
                        offerIds += if (offerIterator.hasNext())
                            offer.offerID + ","
                        else
                            offer.offerID
                    }
                    cmsRepository.fetchAemOffers(offerIds)
                }
                activity?.let { Utils.showSnackbar(it, " Login successful") }
                // The customer fetch and the points fetch after it both end here: only the first
                // opens home, as a second would close the NeuPass pop-up home has opened.
                if (findNavController().currentDestination?.id == R.id.signupMobileVerificationFragment)
                    findNavController().navigate(R.id.homeFragment)
            }
        }
        else -> {
            withContext(Dispatchers.Main) {
                activity?.let { Utils.showSnackbar(it, " Login successful") }
                // Same guard as the success branch, so a second completion does not navigate
                // again.
                if (findNavController().currentDestination?.id == R.id.signupMobileVerificationFragment)
                    findNavController().navigate(R.id.homeFragment)
            }
        }
    }
}
