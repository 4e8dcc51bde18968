/*
 * Builds the navigation action from the GST invoice screen to the search screen. It carries
 * searchType in a new Bundle under the key "searchType", with "fromDestination" used when the
 * caller passes nothing.
 */
package com.drararex.AIX.view.fragment.gstInvoice

import android.os.Bundle
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class GstInvoiceFragmentDirections private constructor() {
  private data class ActionGstInvoiceFragmentToSearchFragment(
    val searchType: String = "fromDestination"
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_gstInvoiceFragment_to_searchFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("searchType", this.searchType)
        return result
      }
  }

  companion object {
    fun actionGstInvoiceFragmentToSearchFragment(searchType: String = "fromDestination"):
        NavDirections = ActionGstInvoiceFragmentToSearchFragment(searchType)
  }
}
