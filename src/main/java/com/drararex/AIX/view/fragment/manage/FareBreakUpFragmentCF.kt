/*
 * Builds the screen in code with no layout file: a vertical list with one text line per fare, then
 * a button. Each fare is read once, when the view is created, and nothing observes it afterwards,
 * so later changes in the view model do not update the lines.
 */
package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Change flight's fare breakup: the fares of the newly chosen onward and return flights and their
 * total, as the flight list priced them (SearchFlightViewModel); Continue goes on to the flight
 * summary.
 */
class FareBreakUpFragmentCF : Fragment() {
    /**
     * Koin's activity-scoped view model, so this reads the same instance that earlier screens
     * filled.
     */
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        fun line(label: String, fare: Double?) = TextView(context).apply {
            // A null fare is formatted as 0.0, so a missing return fare still prints a "Return"
            // line with a zero amount.
            text = "$label ${Utils.fareStringCreation(context, fare ?: 0.0)}"
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(line("Onward", searchFlightViewModel.onwardFare.value))
            addView(line("Return", searchFlightViewModel.returnFare.value))
            // The total is shown as the view model stores it; it is not added up from the two
            // lines above.
            addView(line("Total", searchFlightViewModel.totalFare.value))
            addView(Button(context).apply {
                text = "Continue"
                setOnClickListener {
                    findNavController().navigate(FareBreakUpFragmentCFDirections.actionFareBreakUpFragmentCFToFlightSummaryFragmentCF())
                }
            })
        }
    }
}
