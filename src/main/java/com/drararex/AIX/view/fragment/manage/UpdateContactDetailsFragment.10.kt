package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.drararex.AIX.model.repository.BookingRepository
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.repository.OTPRepository
import com.drararex.AIX.model.repository.SearchFlightRepository
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel

class UpdateContactDetailsFragment : Fragment() {
    private val loginSignupViewModel: LoginSignupViewModel by lazy {
        LoginSignupViewModel(
            OTPRepository()
        )
    }
    /**
     * Each lazy view model is built with its own new BookingRepository, and it is tied to this
     * fragment instance, not held in a ViewModelStore.
     */
    val checkInViewModel: CheckInViewModel by lazy { CheckInViewModel(
        BookingRepository()
    ) }
    /**
     * Stays null unless something reads "param1" back out of the arguments.
     */
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Created on the first read of homeViewModel.
     */
    private val cmsRepository: CmsRepository by lazy { CmsRepository() }
    val bookingViewModel: BookingViewModel by lazy {
        BookingViewModel(BookingRepository())
    }

    val homeViewModel: HomeViewModel by lazy { HomeViewModel(cmsRepository) }
    private val searchFlightViewModel: SearchFlightViewModel by lazy {
        SearchFlightViewModel(
            SearchFlightRepository()
        )
    }
    private val manageViewModel: ManageViewModel by lazy { ManageViewModel(BookingRepository()) }

    companion object {
        /**
         * Lets Java callers write UpdateContactDetailsFragment.newInstance(...) without the
         * Companion qualifier.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            UpdateContactDetailsFragment().apply {
                // Values go into the arguments Bundle so the system can restore them when it
                // recreates the fragment; a constructor parameter would be lost.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    // Intentionally empty hook.
    fun returnValue(){}
}
