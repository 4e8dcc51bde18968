package com.drararex.AIX.view.fragment

import android.location.Address
import android.location.Geocoder
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.drararex.AIX.model.entity.SourceResponse
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class HomeFragment : Fragment() {

    private fun getAddress(lat: Double, lng: Double) {
        try {
            val geocoder = Geocoder(requireContext(), Locale.getDefault())
            val addresses = geocoder.getFromLocation(lat, lng, 1) as List<Address>
            var fullAddress = ""
            // The index is read before the size check, so an empty result throws here and lands in
            // the catch below.
            if (addresses != null && addresses[0] != null && addresses.size > 0)
            {
                fullAddress = addresses[0].locality
            }

            var station: SourceResponse? = null
            // Takes the first station whose name contains the locality; an empty locality matches
            // the first station listed.
            for (sourceResponsdata in stationRepository.getSourceStationList()) {
                if (sourceResponsdata.stationName.contains(fullAddress.toString()))
                {
                    station = sourceResponsdata
                    break
                }

            }


                // The origin is set, and the cache refreshed, only when a station matched.
                station.let {
                    if (it!=null) {
                        searchFlightRepo.setOriginStation(it)

                        this.lifecycleScope.launch(Dispatchers.Main) {
                            searchFlightViewModel.refreshCache()
                        }

                    }
                }

        } catch (e: Exception) {
            e.printStackTrace();
        }
    }
    private fun updateCartIcon(){
        (activity as MainActivity?)?.updateCartIcon()
    }
    private suspend fun CoroutineScope.clearLocalData() {
        Utils.showLoader(requireActivity())

        val ssrsDeleted = async {
            abandonedCartViewModel.deleteSSrs()
        }
        val upgradeSSrsDeleted = async {
            abandonedCartViewModel.deleteUpgradeSSrs()
        }
        val bundleDeleted = async {
            abandonedCartViewModel.deleteBundles()
        }
        // All three deletions run concurrently; each await rethrows a failure, leaving the loader
        // shown.
        ssrsDeleted.await()
        upgradeSSrsDeleted.await()
        bundleDeleted.await()
        if (ssrsDeleted.isCompleted && upgradeSSrsDeleted.isCompleted && bundleDeleted.isCompleted) {
            Utils.hideLoader(requireActivity())
        }
    }

}
