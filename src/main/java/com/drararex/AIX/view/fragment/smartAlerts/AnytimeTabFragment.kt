package com.drararex.AIX.view.fragment.smartAlerts

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.drararex.AIX.R

/**
 * The fare-alert sheet's departure tab "Anytime": no date is asked for, the alert covers any departure date; the page only names the choice.
 */
class AnytimeTabFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = TextView(requireContext()).apply {
        text = getString(R.string.anytime)
        gravity = Gravity.CENTER
    }
}
