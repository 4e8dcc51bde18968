/*
 * Reshapes the PNR input as its text changes. All-digit text shows the country code view and
 * indents the field; any other text hides the code, clears the indent and caps input at 32
 * characters. It reaches the views through the shared pnrBinding, so callbacks must only arrive
 * while that binding is set.
 */
package com.drararex.AIX.view.fragment.manage

import android.content.res.Resources
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup

import com.drararex.AIX.model.entity.AAIAppHelper

class ManageWithPNRFragmentTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val layoutParams =
            pnrBinding.editTxtOther.layoutParams as ViewGroup.MarginLayoutParams

        // matches() needs the whole text to fit the pattern, not just a part.
        if (s != null && s.matches(AAIAppHelper.numericRegex.toRegex())) {
            pnrBinding.countryCode.visibility = View.VISIBLE
            // Converts 11dp to pixels with the system density, e.g. 11 * 2.0 gives 22 px.
            layoutParams.setMargins(
                (11 * Resources.getSystem().displayMetrics.density).toInt(),
                0, 0, 0
            )
        } else {
            pnrBinding.countryCode.visibility = View.GONE
            layoutParams.setMargins(0, 0, 0, 0)
            // Assigning the array replaces any filters already on the field.
            pnrBinding.editTxtOther.filters = arrayOf(InputFilter.LengthFilter(32))
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
