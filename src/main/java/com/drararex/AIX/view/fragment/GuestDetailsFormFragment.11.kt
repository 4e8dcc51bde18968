package com.drararex.AIX.view.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel

// Guest details form: lazily supplied view models, the stored argument strings,
// a shared data-clear flag and a factory that builds the fragment with its arguments.
class GuestDetailsFormFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null


    /**
     * The three view models come from activityViewModels, so they are scoped to the host activity
     * and shared with its other fragments. They must not be read before the fragment is attached.
     */
    internal val loginSignupViewModel: LoginSignupViewModel by activityViewModels()
    internal val searchFlightViewModel: SearchFlightViewModel by activityViewModels()
    internal val homeViewModel: HomeViewModel by activityViewModels()

    companion object {

        fun newInstance(param1: String, param2: String) =
            GuestDetailsFormFragment().apply {
                // The keys "param1" and "param2" must match the keys used when these arguments are
                // read back.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
        // Being in the companion object, this flag is shared by every instance and outlives any
        // single fragment.
        @JvmStatic
        var dataClearFlag = false

    }



}
