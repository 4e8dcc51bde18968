package com.drararex.AIX.view.activity

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.utility.Utils
import com.google.android.material.navigation.NavigationView

class MainActivity : AppCompatActivity(),
    NavigationView.OnNavigationItemSelectedListener  {

    private val id: String = ""
    private var isTravel: Boolean = false

    // Adjusts the toolbar, header and login block for each navigation destination.
    private fun setupNavigationListener(){
        // findNavController throws IllegalArgumentException when the host view has no
        // NavController yet. That exception is caught below, so the destination listener is then
        // never added and the toolbar keeps whatever state it already had.
        try {
            val navController = findNavController(R.id.fragment_nav_host)
            // NavController calls a newly added listener at once with the current destination, if
            // there is one. Each later navigation, including back presses, calls it again.
            navController.addOnDestinationChangedListener { _, destination, _ ->
                when (destination.id) {
                    R.id.homeFragment -> {
                        binding.appBar.calendarCustom.imgToolbarLeft.visibility = View.GONE
                        binding.appBar.calendarCustom.txtHeaderName.visibility = View.GONE
                        // The home destination is the only one that makes the logo visible while
                        // also hiding the back arrow and the header title.
                        binding.appBar.calendarCustom.imgToolbarLogo.visibility =
                            View.VISIBLE
                        binding.appBar.content.groupHeader.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.VISIBLE
                        // The cart is shown here for every user. The logged-out branch below hides
                        // it again, so this line and that one must keep this order.
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.VISIBLE
                        // The login state is read again on each arrival at home, so logging in or
                        // out changes the header on the next visit to this destination.
                        if (Utils.isUserLoggedIn(this)) {
                            binding.navView.getHeaderView(0)
                                .findViewById<LinearLayout>(R.id.login_block).visibility =
                                View.GONE
                            binding.userBlock.loginBlock.visibility = View.GONE
                            binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                            binding.appBar.calendarCustom.imgToolbarDivider.visibility =
                                View.GONE
                        } else {
                            binding.navView.getHeaderView(0)
                                .findViewById<LinearLayout>(R.id.login_block).visibility = View.VISIBLE
                            binding.userBlock.loginBlock.visibility = View.VISIBLE
                            binding.appBar.calendarCustom.txtUserName.visibility = View.VISIBLE
                            // Only the logged-out branch sets the hamburger background on the menu
                            // button. A logged-in user keeps whatever background the button
                            // already had.
                            binding.appBar.calendarCustom.imgToolbarMenu.background =
                                getDrawable(R.drawable.hamburger)
                            binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                            binding.appBar.calendarCustom.imgToolbarCart.visibility =
                                View.GONE
                            binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        }

                        // The home menu is rebuilt after the views are set. tripMenuUI(false) then
                        // undoes the trip-menu state that manageFragment turns on with
                        // tripMenuUI(true).
                        makeHomeMenu()
                        tripMenuUI(false)
                    }
                    R.id.selectPassengersFragment -> {
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        if (Utils.isUserLoggedIn(this)) {
                            // The menu depends on the screen that led here. For any navIndicator
                            // value other than these two, including null, the menu button keeps
                            // its previous visibility.
                            if (manageViewModel.navIndicator.value == "FromManageBooking") {
                                binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.VISIBLE
                                makeManageMenu()
                            } else if (manageViewModel.navIndicator.value == "FromCheckIn") {
                                binding.appBar.calendarCustom.imgToolbarMenu.visibility =
                                    View.GONE
                            }
                            binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        } else {
                            binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        }
                    }
                    R.id.infantDetailsFormFragment -> {
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                    }
                    R.id.addInfantFragment -> {
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.navView.getHeaderView(0)
                            .findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                    }
                    R.id.exploreALLFragment -> {
                        binding.appBar.calendarCustom.imgToolbarLeft.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.txtHeaderName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarLogo.visibility = View.VISIBLE
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.navView.getHeaderView(0)
                            .findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                    }
                    R.id.checkInFragment -> {
                        // isTravel() decides between two layouts. Both hide the menu, user, cart
                        // and login blocks, but only the non-travel path shows groupHeader and
                        // hides the back arrow.
                        if (isTravel()){
                            binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                            binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                            binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                            binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                            binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                            binding.navView.getHeaderView(0)
                                .findViewById<LinearLayout>(R.id.login_block).visibility =
                                View.GONE
                            binding.userBlock.loginBlock.visibility = View.GONE
                        }else{
                            binding.appBar.content.groupHeader.visibility = View.VISIBLE
                            binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                            binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                            binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                            binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                            binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                            binding.appBar.calendarCustom.imgToolbarLeft.visibility = View.GONE
                            binding.navView.getHeaderView(0)
                                .findViewById<LinearLayout>(R.id.login_block).visibility =
                                View.GONE
                            binding.userBlock.loginBlock.visibility = View.GONE
                        }

                        // This flag is set on every arrival here, whichever branch above ran. The
                        // same assignment is made for manageFragment, both flight status
                        // destinations and chatBotFragment.
                        searchFlightViewModel.initiateCartClicked = true
                    }
                    R.id.manageFragment -> {
                        binding.appBar.content.groupHeader.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarLeft.visibility = View.GONE
                        searchFlightViewModel.initiateCartClicked = true
                        binding.navView.getHeaderView(0)
                            .findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                        System.out.println("Trip menu ui 2->")
                        // This is the only destination that turns the trip menu on. Home is the
                        // only one shown that turns it off.
                        tripMenuUI(true)
                    }
                    R.id.flightStatusListFragment -> {
                        binding.appBar.content.groupHeader.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.navView.getHeaderView(0)
                            .findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                        searchFlightViewModel.initiateCartClicked = true

                    }
                    R.id.fragmentFlightStatus -> {
                        binding.appBar.content.groupHeader.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarLeft.visibility = View.GONE
                        searchFlightViewModel.initiateCartClicked = true
                        binding.navView.getHeaderView(0)
                            .findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                    }
                    // These four destinations share one tab header. The add-on destinations
                    // highlight the add-ons tab and the seat destinations highlight the seat tab,
                    // with backgrounds, icons and text colours swapped as a set. Change all six
                    // together or the two tabs will both look active.
                    R.id.checkInAddOnFragment,R.id.checkInSeatViewerFragment,R.id.changeFlightAddonFragment,R.id.changeFlightSeatViewerFragment -> {
                        // Only the else branch hides headerCheckIn. Moving from one of these
                        // screens to any other named destination leaves the tab header visible.
                        binding.appBar.content.headerCheckIn.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        if(destination.id == R.id.checkInAddOnFragment || destination.id == R.id.changeFlightAddonFragment){
                            binding.appBar.content.headerAddons.setBackgroundResource(R.drawable.add_ons_selector)
                            binding.appBar.content.headerSeat.setBackgroundResource(R.drawable.fare_rectangle)
                            binding.appBar.content.imageViewSeat.setImageResource(R.drawable.ic_seat_inactive)
                            binding.appBar.content.ivAddOns.setImageResource(R.drawable.ic_addons_active)
                            binding.appBar.content.textViewAddon.setTextColor(ContextCompat.getColor(this,
                                R.color.white
                            ))
                            binding.appBar.content.textViewSeat.setTextColor(ContextCompat.getColor(this,
                               R.color.light_blue_00C1D4
                            ))
                        }else{
                            binding.appBar.content.headerAddons.setBackgroundResource(R.drawable.fare_rectangle)
                            binding.appBar.content.headerSeat.setBackgroundResource(R.drawable.add_ons_selector)
                            binding.appBar.content.ivAddOns.setImageResource(R.drawable.ic_addons_inactive)
                            binding.appBar.content.imageViewSeat.setImageResource(R.drawable.ic_seat_active)
                            binding.appBar.content.textViewAddon.setTextColor(ContextCompat.getColor(this,
                                R.color.light_blue_00C1D4
                            ))
                            binding.appBar.content.textViewSeat.setTextColor(ContextCompat.getColor(this,
                                R.color.white
                            ))

                        }
                    }
                    R.id.gstInvoiceFragment -> {
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.navView.getHeaderView(0)
                            .findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                    }
                    R.id.pnrTripDetailsFragment -> {
                        binding.appBar.calendarCustom.imgToolbarLeft.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.txtHeaderName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarLogo.visibility = View.GONE
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        // This branch shows both the back arrow and the menu button, and hides the
                        // logo and the header title. The trip menu contents are rebuilt on each
                        // arrival here.
                        makeMyTripMenu()

                    }
                    R.id.splitBookingFragment -> {
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.navView.getHeaderView(0)
                            .findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                    }
                    R.id.splitBookingConfirmationFragment -> {
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.navView.getHeaderView(0)
                            .findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                    }
                    R.id.multiCardUrlFragment ->{
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                    }
                    R.id.selectCancelJourneyFragment ->{
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                    }
                    R.id.checkInConfirmationFragment ->{
                        // Keeps the toolbar as it is.
                    }
                    R.id.chatBotFragment -> {
                        binding.appBar.content.groupHeader.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        searchFlightViewModel.initiateCartClicked = true
                        binding.navView.getHeaderView(0)
                            .findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                    }
                    R.id.safetyInfoFragment ->{
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        // This is one of the few branches that shows the back arrow. Most other
                        // branches leave it as it was.
                        binding.appBar.calendarCustom.imgToolbarLeft.visibility = View.VISIBLE
                        binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                    }else ->{
                    binding.appBar.content.groupHeader.visibility = View.GONE
                    binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                    binding.appBar.content.headerCheckIn.visibility = View.GONE
                    binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                    binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                    binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                    binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                    binding.navView.getHeaderView(0)
                        .findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                    binding.userBlock.loginBlock.visibility = View.GONE
                }
                }
            }
        }
        catch (e: Exception){
            // Any exception during setup, including one thrown by the navigation lookup, is only
            // logged. The activity then runs without toolbar updates on navigation.
            e.printStackTrace()
        }
    }

}
