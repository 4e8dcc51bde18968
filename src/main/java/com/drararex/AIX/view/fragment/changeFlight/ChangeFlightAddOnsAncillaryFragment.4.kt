package com.drararex.AIX.view.fragment.changeFlight

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import androidx.fragment.app.Fragment
import com.drararex.AIX.R
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightBaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightBaggageWeightsAdapter

class ChangeFlightAddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,
    ChangeFlightBaggageWeightsAdapter.OnItemClickListeners,ChangeFlightBaggageInternationalWeightsAdapter.OnItemClickListeners {


    private lateinit var back_anim: AnimatorSet

    private lateinit var front_anim: AnimatorSet

    /**
     * Shows and stores the selected passenger's baggage for the selected journey. Stored totals
     * are overwritten, so each call adds its added and removed weights on top of the previous
     * call's result.
     */
    private fun setupDynamicBaggage(
        cabinAdded: Int, cabinRemoved: Int, checkinAdded: Int, checkinRemoved: Int
    ) {
        // Only SSRs for the selected journey count; a passenger with no entry gets an empty list.
        val allBaggageSsrs =
            changeFlightAddOnsViewModel.allSsrs.baggageAllowance[changeFlightAddOnsViewModel.selectedPassenger.passengerKey]?.filter {
                it.journeyKey == changeFlightAddOnsViewModel.selectedJourney.value?.journeyKey
            } ?: emptyList()
        val currentJourneyBaggage =
            checkInViewModel.getChangeFlightBaggageList().find {
                it.journeyKey == changeFlightAddOnsViewModel.selectedJourney.value?.journeyKey
            }
        // With no stored entry, neither 0.0 check matches, both totals end up null and nothing is
        // written back.
        val currentPassengerBaggage =
            currentJourneyBaggage?.passInfo?.find {
                it.passengerKey == changeFlightAddOnsViewModel.selectedPassenger.passengerKey
            }

        // With no stored weight yet, fall back to the SSR allowance, else to the added minus removed weight
        var cabinBaggage =
            if (currentPassengerBaggage?.updatedCabinBaggage == 0.0) {
                allBaggageSsrs.find { it.typeCodes.contains("CBAG") }?.totalWeight?.toInt()
                    ?: allBaggageSsrs.find { it.typeCodes.contains("CBAG") }?.totalWeight?.toInt()
                        ?: (0 + cabinAdded - cabinRemoved)
            } else {
                // Example: stored 7.0 kg, cabinAdded 3, cabinRemoved 0 gives 10, written back as
                // 10.0.
                currentPassengerBaggage?.updatedCabinBaggage?.toInt()?.plus(cabinAdded)
                    ?.minus(cabinRemoved)
            }

        var checkInBaggage =
            if (currentPassengerBaggage?.updatedCheckInBaggage== 0.0) {
                // The STND allowance is preferred; ICBG is used only when no STND entry exists.
                allBaggageSsrs.find { it.typeCodes.contains("STND") }?.totalWeight?.toInt()
                    ?: allBaggageSsrs.find { it.typeCodes.contains("ICBG") }?.totalWeight?.toInt()
                        ?: (0 + checkinAdded - checkinRemoved)
            } else {
                currentPassengerBaggage?.updatedCheckInBaggage?.toInt()?.plus(checkinAdded)
                    ?.minus(checkinRemoved)
            }

        binding.txtExcessBaggageDesc.text =
            "Your flight includes $cabinBaggage kg of cabin baggage & total $checkInBaggage kg of check-in baggage allowance"
        checkInViewModel.getChangeFlightBaggageList().find {
            it.journeyKey == changeFlightAddOnsViewModel.selectedJourney.value?.journeyKey
        }?.passInfo?.find {
            it.passengerKey == changeFlightAddOnsViewModel.selectedPassenger.passengerKey
        }?.apply {
            // A null total is stored as 0.0, so the next call treats it as unset and falls back to
            // the SSR allowance.
            updatedCabinBaggage = cabinBaggage?.toDouble() ?: 0.0
            updatedCheckInBaggage = checkInBaggage?.toDouble() ?: 0.0
        }
    }

    private fun setupAnimationView() {
        // Both animator resources must have a set as root, or the cast throws ClassCastException.
        front_anim =
            AnimatorInflater.loadAnimator(
                activity?.applicationContext, R.animator.front_animator
            ) as AnimatorSet
        back_anim =
            AnimatorInflater.loadAnimator(
                activity?.applicationContext, R.animator.back_animator
            ) as AnimatorSet
    }

}
