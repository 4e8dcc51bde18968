package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.drararex.AIX.databinding.FragmentHomeBinding
import com.drararex.AIX.model.entity.SelectedFlight
import com.drararex.AIX.model.entity.shoppingCart.Sell
import com.drararex.AIX.model.utility.JourneyType
import com.google.android.gms.location.LocationListener
import java.util.Timer
import javax.inject.Inject
import kotlinx.coroutines.launch

class HomeFragment : Fragment(), LocationListener {

    private var timer: Timer? = null

    @Inject
    lateinit var binding : FragmentHomeBinding

    // Shows the "move to top" button once the content has been scrolled to its end
    private fun setupMoveToTop() = with(binding) {
        nestedScrollView3.viewTreeObserver.addOnScrollChangedListener(object :
            ViewTreeObserver.OnScrollChangedListener {
            override fun onScrollChanged() {
                val view =
                    nestedScrollView3.getChildAt(0) as View
                // Distance from the visible bottom edge to the end of the content, e.g. child
                // bottom 2000, height 800, scrollY 1200 gives 0, so the button shows.
                val diff: Int = view.bottom - (nestedScrollView3.height + nestedScrollView3
                    .scrollY)
                if (diff <= 0) {
                    fabMoveTop.visibility = View.VISIBLE
                } else {
                    fabMoveTop.visibility = View.GONE
                }
            }
        })
    }

    private fun setOriginIconsView() = with(binding) {
        // The origin icon is centred on the label when it is visible, otherwise on the city name,
        // so it stays aligned as the label toggles.
        if (flyFromText.isVisible) {
            with(imageViewFlyFrom.layoutParams as ConstraintLayout.LayoutParams) {
                topToTop = flyFromText.id
                bottomToBottom = flyFromText.id
            }
        } else {
            with(imageViewFlyFrom.layoutParams as ConstraintLayout.LayoutParams) {
                topToTop = fromCityNameText.id
                bottomToBottom = fromCityNameText.id
            }
        }
    }

    private fun setDestinationIconsView() = with(binding) {
        // Same alignment rule for the destination icon.
        if (labelFlyTo.isVisible) {
            with(imageViewFlyTo.layoutParams as ConstraintLayout.LayoutParams) {
                topToTop = labelFlyTo.id
                bottomToBottom = labelFlyTo.id
            }
        } else {
            with(imageViewFlyTo.layoutParams as ConstraintLayout.LayoutParams) {
                topToTop = textToCityName.id
                bottomToBottom = textToCityName.id
            }
        }
    }

    private fun clearFlightData() {
        // A confirmed selection is replaced with the same flight and fare marked unconfirmed; if
        // either field is null an exception is thrown instead.
        if (searchFlightViewModel.onwardSelectedFlight.value?.isConfirmed == true) {
            searchFlightViewModel.setOnwardSelectedFlight(SelectedFlight(
                searchFlightViewModel.onwardSelectedFlight.value?.flightData
                    ?: throw NullPointerException(),
                searchFlightViewModel.onwardSelectedFlight.value?.fareType
                    ?: throw NullPointerException(),
                false))

        }
        // Same reset for the return leg, done independently of the onward one.
        if (searchFlightViewModel.returnSelectedFlight.value?.isConfirmed == true) {
            searchFlightViewModel.setReturnSelectedFlight(SelectedFlight(
                searchFlightViewModel.returnSelectedFlight.value?.flightData
                    ?: throw NullPointerException(),
                searchFlightViewModel.returnSelectedFlight.value?.fareType
                    ?: throw NullPointerException(),
                false))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homeViewModel.isLocationPermissionGranted.observe(viewLifecycleOwner, object :
            Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                if (value) {
                    getLocation()
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        initializations()
        initiateCart()
        setupContent()
        updateOfferList()
        with(binding) {
            home.visibility = View.VISIBLE
            // The scroll is posted so it runs after the pending layout pass; scrolling immediately
            // could be undone when the content is measured.
            nestedScrollView3.post(object : Runnable {
                override fun run() {
                    nestedScrollView3.scrollTo(0, 0)

                }
            })
        }
    }

    private fun initializations() {
        // Tab 0 is one-way and hides the return date while keeping its space; tab 1 is round trip.
        // Any other journey type, including null, leaves the tabs as they are.
        when (searchFlightViewModel.journeyType.value) {
            JourneyType.ONE_WAY -> {
                binding.tripsTab.selectTab(binding.tripsTab.getTabAt(0))
                binding.containerToDate.visibility = View.INVISIBLE
            }
            JourneyType.ROUND_TRIP -> {
                binding.tripsTab.selectTab(binding.tripsTab.getTabAt(1))
            }
            else -> {}
        }
    }

    override fun onPause() {
        super.onPause()
        // The timer is cancelled and the indicator dots cleared on pause, so a later resume
        // rebuilds them without duplicates.
        timer?.cancel()
        binding.bannerPageIndicator.removeAllViews()
    }

    private fun initiateCart() {
        // Guarded by initiateCartClicked, so the cart call is skipped once that flag is set, even
        // though onStart runs on every return to the screen.
        if (!searchFlightViewModel.initiateCartClicked) {
            val passengers = arrayListOf<Passenger>()
            val flightAdditionalInfo = arrayListOf<FlightAdditionalInfo>()
            var internalRecordIdentifier = ""
            var sell: Sell? = null

            lifecycleScope.launch {
                searchFlightViewModel.initiateCart(
                    passengers,
                    internalRecordIdentifier,
                    flightAdditionalInfo,
                    sell
                )
                // The error check runs only after initiateCart returns inside the coroutine, so a
                // non-empty error shows a snackbar and skips notifyLiveData; "Something went
                // wrong" covers the value turning null between the check and the read.
                if (!searchFlightViewModel.initiateCartTab.value?.error.isNullOrEmpty()) {
                    // No snackbar is shown once the fragment is detached and context is null.
                    context?.let {
                        showSnackBar(
                            searchFlightViewModel.initiateCartTab.value?.error
                                ?: "Something went wrong",
                            it,
                            binding.consContainerHome
                        )
                    }
                } else {
                    searchFlightViewModel.notifyLiveData()
                }
            }
        }
    }

}
