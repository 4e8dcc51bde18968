package com.drararex.AIX.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drararex.AIX.model.entity.Fare
import com.drararex.AIX.model.entity.SelectedFlight
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.FareType

class BookingViewModel : ViewModel() {

    /**
     * The onward and return selections are kept apart so that each journey's key is looked up
     * against its own fare list.
     */
    private val onwardSelectedFlight = MutableLiveData<SelectedFlight>()
    private val returnSelectedFlight = MutableLiveData<SelectedFlight>()

    /**
     * Returns the fare availability key of the fare that matches the selected flight's fare type,
     * for the onward or return journey. Any other state uses the first onward fare.
     */
    fun computeFareAvailabilityKey(journeyState: CalendarSelectionState): String {
        var fareAvailabilityKey = ""
        var i = 0
        // Shared by every non-premium branch; when no fare matches, the lookup uses index 0, the
        // first fare.
        var j = 0
        // Premium falls back to the second fare when no fare matches
        var k = 1
        // Each branch below compares the selected flight's fareType by its toString(), so renaming
        // an enum constant changes which branch runs; PREMIUM is matched against a literal string
        // rather than a FareType constant.
        if (journeyState == CalendarSelectionState.ONWARD) {
            val onwardFares: List<Fare>? = onwardSelectedFlight.value?.flightData?.journey?.fares
            if (onwardSelectedFlight.value?.fareType.toString() == "PREMIUM") {
                // Throws a NullPointerException when no onward flight is selected or it has no
                // journey fares, because the list is force-unwrapped.
                for (selectedIndex in onwardFares!!.indices) {
                    // Unlike the return premium branch, a null premium key is not turned into an
                    // empty string, so it only matches a fare whose key is also null.
                    if (onwardFares[selectedIndex].fareAvailabilityKey == onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityPremiumkey){
                        // No break, so with duplicate keys the last matching index wins, e.g.
                        // matches at 0 and 2 give 2.
                        k = selectedIndex
                    }
                }
                // get(k) is not bounds-checked: an empty fare list throws
                // IndexOutOfBoundsException rather than leaving the key empty.
                onwardSelectedFlight.value?.flightData?.journey?.fares?.get(k)?.fareAvailabilityKey?.let { fareAvailabilityKey = it }

            } else if (onwardSelectedFlight.value?.fareType.toString() == FareType.VISTA_VIP.toString()) {
                for (selectedIndex in onwardFares!!.indices) {
                    if (onwardFares[selectedIndex].fareAvailabilityKey == onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityVistaVIPKey){
                        j = selectedIndex
                    }
                }
                onwardSelectedFlight.value?.flightData?.journey?.fares?.get(j)?.fareAvailabilityKey?.let { fareAvailabilityKey = it }
            } else if (onwardSelectedFlight.value?.fareType.toString() == FareType.ECOLITE.toString()) {
                for (selectedIndex in onwardFares!!.indices) {
                    if (onwardFares[selectedIndex].fareAvailabilityKey == onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEcoLitekey){
                        j = selectedIndex
                    }
                }
                onwardSelectedFlight.value?.flightData?.journey?.fares?.get(j)?.fareAvailabilityKey?.let { fareAvailabilityKey = it }

            } else if (onwardSelectedFlight.value?.fareType.toString() == FareType.ECOFLEX.toString()) {
                for (selectedIndex in onwardFares!!.indices) {
                    // orEmpty() turns a missing ecoflex key into "", so a fare with an empty key
                    // can match it.
                    if (onwardFares[selectedIndex].fareAvailabilityKey == onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEcoFlexkey.orEmpty()){
                        j = selectedIndex
                    }
                }
                onwardSelectedFlight.value?.flightData?.journey?.fares?.get(j)?.fareAvailabilityKey?.let { fareAvailabilityKey = it }
            } else if (onwardSelectedFlight.value?.fareType.toString() == FareType.SME.toString()) {
                for (selectedIndex in onwardFares!!.indices) {
                    if (onwardFares[selectedIndex].fareAvailabilityKey == onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilitySmekey.orEmpty()){
                        j = selectedIndex
                    }
                }
                onwardSelectedFlight.value?.flightData?.journey?.fares?.get(j)?.fareAvailabilityKey?.let { fareAvailabilityKey = it }
            } else {
                for (selectedIndex in onwardFares!!.indices) {
                    if (onwardFares[selectedIndex].fareAvailabilityKey == onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEconomykey.orEmpty()){
                        j = selectedIndex
                    }
                }
                onwardSelectedFlight.value?.flightData?.journey?.fares?.get(j)?.fareAvailabilityKey?.let { fareAvailabilityKey = it }
            }
        } else if(journeyState == CalendarSelectionState.RETURN) {

            val returnFares: List<Fare>? = returnSelectedFlight.value?.flightData?.journey?.fares
            if (returnSelectedFlight.value?.fareType.toString() == "PREMIUM") {
                // Same rules as the onward branch, but they apply to returnSelectedFlight; a null
                // return flight or fare list throws here.
                for (selectedIndex in returnFares!!.indices) {
                    if (returnFares[selectedIndex].fareAvailabilityKey == returnSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityPremiumkey.orEmpty()){
                        k = selectedIndex
                    }
                }
                returnSelectedFlight.value?.flightData?.journey?.fares?.get(k)?.fareAvailabilityKey?.let { fareAvailabilityKey = it }

            } else if (returnSelectedFlight.value?.fareType.toString() == FareType.VISTA_VIP.toString()) {
                for (selectedIndex in returnFares!!.indices) {
                    // A null VIP key is compared as null here, while the other return keys go
                    // through orEmpty().
                    if (returnFares[selectedIndex].fareAvailabilityKey == returnSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityVistaVIPKey){
                        j = selectedIndex
                    }
                }
                returnSelectedFlight.value?.flightData?.journey?.fares?.get(j)?.fareAvailabilityKey?.let { fareAvailabilityKey = it }
            } else if (returnSelectedFlight.value?.fareType.toString() == FareType.ECOLITE.toString()) {
                for (selectedIndex in returnFares!!.indices) {
                    if (returnFares[selectedIndex].fareAvailabilityKey == returnSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEcoLitekey.orEmpty()){
                        j = selectedIndex
                    }
                }
                returnSelectedFlight.value?.flightData?.journey?.fares?.get(j)?.fareAvailabilityKey?.let { fareAvailabilityKey = it }

            } else if (returnSelectedFlight.value?.fareType.toString() == FareType.ECOFLEX.toString()) {
                for (selectedIndex in returnFares!!.indices) {
                    if (returnFares[selectedIndex].fareAvailabilityKey == returnSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEcoFlexkey.orEmpty()){
                        j = selectedIndex
                    }
                }
                returnSelectedFlight.value?.flightData?.journey?.fares?.get(j)?.fareAvailabilityKey?.let { fareAvailabilityKey = it }
            } else if (returnSelectedFlight.value?.fareType.toString() == FareType.SME.toString()) {
                for (selectedIndex in returnFares!!.indices) {
                    if (returnFares[selectedIndex].fareAvailabilityKey == returnSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilitySmekey.orEmpty()){
                        j = selectedIndex
                    }
                }
                returnSelectedFlight.value?.flightData?.journey?.fares?.get(j)?.fareAvailabilityKey?.let { fareAvailabilityKey = it }
            } else {
                for (selectedIndex in returnFares!!.indices) {
                    if (returnFares[selectedIndex].fareAvailabilityKey == returnSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEconomykey.orEmpty()){
                        j = selectedIndex
                    }
                }
                returnSelectedFlight.value?.flightData?.journey?.fares?.get(j)?.fareAvailabilityKey?.let { fareAvailabilityKey = it }
            }
        }else{
            onwardSelectedFlight.value?.flightData?.journey?.fares?.get(i)?.fareAvailabilityKey?.let { fareAvailabilityKey = it
            }
        }
        // An empty string means either no fare was found or the chosen fare had a null key.
        return fareAvailabilityKey
    }
}
