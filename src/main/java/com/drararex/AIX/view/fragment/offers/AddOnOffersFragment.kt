/*
 * Lists the add-on offers from the CMS repository and handles choosing or cancelling one. When the
 * view is built, it keeps only offers whose category is "Addon", works out how many whole days lie
 * between today and the chosen onward date, and hands both to AllOffersAdapter together with the
 * search repository's discover offers and three callbacks. Tapping an item saves the offer id in
 * the shared view model, validates it through the CMS repository off the main thread, and then
 * opens the offer detail screen. Cancelling clears the shared id, unmarks the clicked offer,
 * blanks the global offer codes and redraws the list.
 */
package com.drararex.AIX.view.fragment.offers

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentAllOffersBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.offers.DiscoverOffersResponse
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.repository.SearchFlightRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.view.adapters.offers.AllOffersAdapter
import com.drararex.AIX.viewModel.SearchFlightViewModel
import com.google.android.material.appbar.AppBarLayout

import java.util.ArrayList
import java.util.Calendar

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AddOnOffersFragment : Fragment() {
    private val searchFlightRepo: SearchFlightRepository by inject()
     internal val cmsRepository: CmsRepository by inject()
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()

    private var _binding: FragmentAllOffersBinding? = null
    /**
     * Using this before onCreateView has set _binding throws a NullPointerException.
     */
    private val binding get() = _binding!!
    var offersAdapter:AllOffersAdapter?=null
    private var discoverOffer: DiscoverOffersResponse? = null
    var offerID = ""


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAllOffersBinding.inflate(inflater, container, false)
        (requireActivity().findViewById<AppBarLayout>(R.id.appBar_custom)).visibility=View.VISIBLE

        setUpContent()
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(), AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(),this.javaClass, 1))
        return binding.root
    }

    private fun setUpContent() {

        // This is null when the repository has no offers, and the adapter then gets an empty list.
        var offers = cmsRepository.aemOffers?.filter { it.offerCategory == "Addon" }
        val selectedDate = searchFlightViewModel.getApparentOnwardDate()?.value
        // whole days between today and the selected onward date
        var diffInDays : Long = 0
        if (selectedDate != null) {
            val selectedDateMillis = selectedDate.timeInMillis
            val todayMillis = Calendar.getInstance().timeInMillis
            val diffInMillis = todayMillis - selectedDateMillis
            // Integer division drops the fraction, so a date 3.5 days ahead gives -3 rather than
            // -4.
            diffInDays = diffInMillis / (1000 * 60 * 60 * 24)
        }
        // Removing the minus sign makes the day count non-negative, so -3 becomes "3" and then the
        // number 3.
        val flightsToSelectDate = (diffInDays.toString()).replace("-", "")
        // Without discover offers the list gets no adapter, offersAdapter stays null, and the
        // refresh in cancelCoupon does nothing.
        if (searchFlightRepo.discoverOffers != null) {
            discoverOffer = searchFlightRepo.discoverOffers

            offersAdapter = AllOffersAdapter(
                offers ?: ArrayList(),discoverOffer!!,::selectItemListener,::selectButtonListener,
                cmsRepository.aemFlightSearch.items.root.items.responsivegrid.items.flight_search.campaignModel,
                flightsToSelectDate.toInt(),searchFlightViewModel,::cancelCoupon)

            val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            binding.recyclerOffers.layoutManager = layoutManager
            binding.recyclerOffers.adapter = offersAdapter
        }

    }
    private fun selectItemListener(offerID: String){
        searchFlightViewModel.setDynamicOfferID(offerID)
        searchFlightViewModel.setOfferID(offerID)
        try {
            // The CMS call runs on GlobalScope, so it is not cancelled when the fragment goes
            // away.
            GlobalScope.launch {
                supervisorScope {
                    val deferred = async { cmsRepository.fetchAemValidateOffers(offerID) }
                    deferred.await()
                    // Navigation is skipped when the fragment is no longer attached.
                    val hostActivity = activity
                    if (deferred.isCompleted && hostActivity != null) {
                        hostActivity.runOnUiThread {
                            // isAdded is checked again on the UI thread because the fragment can
                            // detach between the activity check and this callback running.
                            if (isAdded) findNavController().navigate(R.id.offerDetailFragment)
                        }
                    }
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }    }
    /**
     * Unlike selectItemListener, this keeps the id locally and stays on the current screen.
     */
    private fun selectButtonListener(offerID: String){
        this.offerID = offerID
        searchFlightViewModel.setDynamicOfferID(offerID)
        searchFlightViewModel.setOfferID(offerID)
    }
    @SuppressLint("NotifyDataSetChanged")
    fun cancelCoupon(){
        searchFlightViewModel.setDynamicOfferID("")
        // This must run before OFFER_ID is blanked below, because clearOffer looks for the offer
        // whose id matches it.
        clearOffer()
        AAIAppHelper.OFFER_CODE = ""
        AAIAppHelper.OFFER_ID = ""
        AAIAppHelper.OFFER_STATIC_CODE = ""
        offersAdapter?.notifyDataSetChanged()
    }

    fun clearOffer(){
        // aemOffers must not be null here; an empty list gives -1, so the loop is skipped.
        val  offrSize = cmsRepository.aemOffers?.size?.minus(1)!!

        if (offrSize>=0) {
            for (i in 0..offrSize) {
                // Only the first offer whose id matches is unmarked, and the loop then stops.
                if (cmsRepository.aemOffers?.get(i)?.offerId_aai.equals(AAIAppHelper.OFFER_ID)) {
                    cmsRepository.aemOffers?.get(i)?.isOfferClick = false
                    break
                } else {
                    if (i == offrSize){
                        break
                    }
                }
            }
        }
    }


}
