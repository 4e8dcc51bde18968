package com.drararex.AIX.view.fragment.manage

import android.view.View
import android.view.View.OnClickListener

internal object ManageWithPNRFragmentSetupListeners1 : OnClickListener {
    override fun onClick(v: View?) {
        // Toggles the country-code list: GONE becomes VISIBLE, while VISIBLE or INVISIBLE becomes
        // GONE.
        if (binding.recyclerCountryCode.visibility == View.GONE) {
            binding.recyclerCountryCode.visibility = View.VISIBLE
        } else {
            binding.recyclerCountryCode.visibility = View.GONE
        }
    }
}
