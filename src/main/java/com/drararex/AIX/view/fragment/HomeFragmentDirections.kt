/*
 * Builds the navigation directions for actions that leave the home destination. Callers use the
 * companion factory functions. Actions without arguments return ActionOnlyNavDirections, which
 * carries only the action id. The search and flight-search actions return private data classes
 * whose getArguments copies each field into a new Bundle, keyed by the field's name.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R
import com.drararex.AIX.model.utility.JourneyType
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated and only groups the companion
 * factories.
 */
class HomeFragmentDirections private constructor() {
  private data class ActionHomeFragmentToSearchFragment(
    public val searchType: String = "fromDestination"
  ) : NavDirections {
    public override fun getActionId(): Int =
      R.id.action_homeFragment_to_searchFragment

    public override fun getArguments(): Bundle {
        // A new Bundle is built on every call, so changing a returned bundle does not affect later
        // calls.
        val result = Bundle()
        result.putString("searchType", this.searchType)
        return result
      }
  }

  private data class ActionHomeFragmentToFlightSearchActivty(
    public val fromStationCode: String,
    public val toStationCode: String,
    public val passengerCount: Int = 1,
    public val journeyType: JourneyType = JourneyType.ONE_WAY,
    public val buttonClickGo: Boolean = false,
    public val staticOfferID: String = "",
    public val offerID: String = "",
    public val shoppingCartClicked: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int =
      R.id.action_homeFragment_to_flightSearchActivty

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("fromStationCode", this.fromStationCode)
        result.putString("toStationCode", this.toStationCode)
        result.putInt("passengerCount", this.passengerCount)
        // The check runs at runtime and prefers Parcelable over Serializable. If JourneyType
        // implements neither, no journeyType key is written at all.
        if (Parcelable::class.java.isAssignableFrom(JourneyType::class.java)) {
          result.putParcelable("journeyType", this.journeyType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(JourneyType::class.java)) {
          result.putSerializable("journeyType", this.journeyType as Serializable)
        }
        result.putBoolean("buttonClickGo", this.buttonClickGo)
        // Empty-string defaults are still stored, so these keys are always present, even when no
        // offer is chosen.
        result.putString("staticOfferID", this.staticOfferID)
        result.putString("offerID", this.offerID)
        result.putBoolean("shoppingCartClicked", this.shoppingCartClicked)
        return result
      }
  }

  public companion object {
    public fun actionHomeFragmentToPassengerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_passengerFragment)

    public fun actionHomeFragmentToSearchFragment(searchType: String = "fromDestination"):
        NavDirections = ActionHomeFragmentToSearchFragment(searchType)

    /**
     * The defaults match the data class defaults. For example, passing only "DEL" and "BOM" yields
     * passengerCount 1, ONE_WAY, both flags false and empty offer IDs.
     */
    public fun actionHomeFragmentToFlightSearchActivty(
      fromStationCode: String,
      toStationCode: String,
      passengerCount: Int = 1,
      journeyType: JourneyType = JourneyType.ONE_WAY,
      buttonClickGo: Boolean = false,
      staticOfferID: String = "",
      offerID: String = "",
      shoppingCartClicked: Boolean = false
    ): NavDirections = ActionHomeFragmentToFlightSearchActivty(
        fromStationCode,
        toStationCode,
        passengerCount,
        journeyType,
        buttonClickGo,
        staticOfferID,
        offerID,
        shoppingCartClicked
    )

    /**
     * Like the other argument-free actions, this passes only the action id and no Bundle of
     * values.
     */
    public fun actionHomeFragmentToFragmentFlightStatus(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_fragmentFlightStatus)

    public fun actionHomeFragmentToMultiCardUrlFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_multiCardUrlFragment)

    public fun actionHomeFragmentToOfferDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_offerDetailFragment)
  }
}
