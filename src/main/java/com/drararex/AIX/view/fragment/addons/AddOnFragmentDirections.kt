/*
 * Builds NavDirections for four actions that leave AddOnFragment. The private constructor means
 * callers use only the companion factories. Two actions carry arguments and are backed by private
 * data classes that write those arguments into a Bundle. The other two use ActionOnlyNavDirections
 * and carry only the action id.
 */
package com.drararex.AIX.view.fragment.addons

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class AddOnFragmentDirections private constructor() {
  /**
   * The three string arrays are passed through as given, so any pairing of index positions between
   * them is left to the caller.
   */
  private data class ActionAddOnFragmentToAddOnsAncillaryFragment(
    public val passKeys: Array<String>,
    public val pfname: Array<String>,
    public val plname: Array<String>,
    public val segmentIndex: Int = 0,
    public val loyaltyPoints: String = "0.0"
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_addOnFragment_to_addOnsAncillaryFragment

    @SuppressWarnings("CheckResult")
      public override fun getArguments(): Bundle {
        // The destination reads these values by key, so each key string must match its argument
        // name there. A new Bundle is built on every call.
        val result = Bundle()
        result.putStringArray("passKeys", this.passKeys)
        result.putStringArray("pfname", this.pfname)
        result.putStringArray("plname", this.plname)
        result.putInt("segmentIndex", this.segmentIndex)
        // loyaltyPoints travels as text, and defaults to "0.0" when not supplied.
        result.putString("loyaltyPoints", this.loyaltyPoints)
        return result
      }
  }

  private data class ActionAddOnFragmentToSelectedAddOnsFragment(
    public val selectedPassKey: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_addOnFragment_to_selectedAddOnsFragment

    @SuppressWarnings("CheckResult")
      public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("selectedPassKey", this.selectedPassKey)
        return result
      }
  }

  public companion object {
    /**
     * segmentIndex and loyaltyPoints may be omitted, giving 0 and "0.0".
     */
    public fun actionAddOnFragmentToAddOnsAncillaryFragment(
      passKeys: Array<String>,
      pfname: Array<String>,
      plname: Array<String>,
      segmentIndex: Int = 0,
      loyaltyPoints: String = "0.0",
    ): NavDirections = ActionAddOnFragmentToAddOnsAncillaryFragment(passKeys, pfname, plname,
        segmentIndex, loyaltyPoints)

    public fun actionAddOnFragmentToPaymentFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_addOnFragment_to_paymentFragment)

    public fun actionAddOnFragmentToSelectedAddOnsFragment(selectedPassKey: String): NavDirections =
        ActionAddOnFragmentToSelectedAddOnsFragment(selectedPassKey)

    public fun actionAddOnFragmentToGuestFareBreakupFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_addOnFragment_to_guestFareBreakupFragment)
  }
}
