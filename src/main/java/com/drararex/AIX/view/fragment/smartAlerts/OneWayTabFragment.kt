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
 * The fare-alert sheet's return tab "One way": no return is asked for, the alert is for a one-way trip; the page only names the choice.
 */
class OneWayTabFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = TextView(requireContext()).apply {
        text = getString(R.string.oneWay)
        gravity = Gravity.CENTER
    }
}
