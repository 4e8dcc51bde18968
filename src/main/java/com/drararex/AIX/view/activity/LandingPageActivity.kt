package com.drararex.AIX.view.activity

import androidx.fragment.app.FragmentActivity
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.offers.DiscoverOffersRequest
import com.drararex.AIX.model.entity.offers.DiscoverOffersRequestWrapper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

class LandingPageActivity : FragmentActivity() {
    private fun setUpViewModel() {
        CoroutineScope(Dispatchers.IO).launch {
            // The supervisorScope means a failing child coroutine does not cancel its siblings.
            supervisorScope {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
                val calendar = Calendar.getInstance()
                val formattedDate = dateFormat.format(calendar.time)
                val customerType =
                    if (Utils.getString(this@LandingPageActivity, AAIAppHelper.LOYAL_CUSTOMER) == "Y"){
                        // The Loyalty category is requested only when the stored loyal flag is
                        // exactly "Y". Any other value, or none, requests just Generic and
                        // Personalised.
                        arrayListOf("Generic","Loyalty","Personalised")
                    }else{
                        arrayListOf("Generic","Personalised")
                    }
                // The slab is sent only for loyal customers. A missing slab becomes an empty
                // string.
                val slab =
                    if (Utils.getString(this@LandingPageActivity, AAIAppHelper.LOYAL_CUSTOMER) == "Y"){
                        Utils.getString(this@LandingPageActivity, AAIAppHelper.LOYAL_CUSTOMER_SLAB)?: ""
                    }else{
                        ""
                    }
                // The literal "customerHash" is treated like a missing value, and both send an
                // empty hash.
                val customerHash =
                    if (Utils.getDecryptedString(this@LandingPageActivity, AAIAppHelper.CUSTOMER_HASH).isNullOrEmpty() ||
                        Utils.getDecryptedString(this@LandingPageActivity, AAIAppHelper.CUSTOMER_HASH) == "customerHash"
                    ){
                        ""
                    } else{
                        Utils.getDecryptedString(this@LandingPageActivity, AAIAppHelper.CUSTOMER_HASH) ?: ""}
                val discoverOffersRequest = DiscoverOffersRequest(
                    "",
                    formattedDate,
                    AAIAppHelper.channelType,
                    customerHash,
                    "","","",
                    customerType,
                    "","",slab,"","","")

                val discoverOffersRequestWrapper = DiscoverOffersRequestWrapper(null, discoverOffersRequest)
                val resp = searchFlightViewModel.discoverOffers(discoverOffersRequestWrapper)
                    if (resp.status == Status.SUCCESS) {
                        // The offer string is built and loadDependencies is called on the main
                        // thread, after the network call has run on IO.
                        withContext(Dispatchers.Main) {
                            if (resp.data?.offerList != null) {
                                val iterator = resp.data?.offerList?.iterator()
                                while (iterator!!.hasNext()) {
                                    val offer = iterator.next()
                                    // every offer ID but the last is followed by a comma
                                    if (iterator.hasNext()) {
                                        // An ID is appended only if the list does not already
                                        // contain it as text, so repeats in the response are not
                                        // added twice. For offers A, B, C this builds "A,B,C".
                                        if (!offerValues.contains(offer.offerID + ",")) {
                                            offerValues += offer.offerID + ","
                                        }
                                    } else {
                                        // The last offer gets no trailing comma, so the string
                                        // never ends with a separator.
                                        if (!offerValues.contains(offer.offerID)) {
                                            offerValues += offer.offerID
                                        }
                                    }
                                }
                            }
                            loadDependencies()
                        }

                    } else {
                        // Dependencies load on failure as well, so the landing page continues
                        // without offer IDs.
                        loadDependencies()
                    }
            }
        }
    }
}
