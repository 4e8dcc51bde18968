package com.drararex.AIX.view.activity

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.drararex.AIX.R
import com.drararex.AIX.databinding.ActivityMainBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Utils
import com.google.android.material.navigation.NavigationView
import com.litmusworld.litmuscxlibrary.activities.LitmusRatingActivity
import com.litmusworld.litmuscxlibrary.fragments.dialog.LitmusRatingDialogFragment
import java.util.Random

class MainActivity : AppCompatActivity(),
    NavigationView.OnNavigationItemSelectedListener {
    private lateinit var id: String

    private lateinit var binding: ActivityMainBinding

    private var dialog: Dialog? = null

    /**
     * Collects passenger keys with liftStatus 1 on any segment of the first journey. Returns an
     * empty list when the PNR data or journeys are null.
     */
    private fun validateForwardCheckedInStatus (): List<String>{
        var checkedInList: MutableList<String> = mutableListOf()
        with(checkInViewModel.withPnrData.value){
            // get(0) throws IndexOutOfBoundsException if journeys is non-null but empty.
            this?.data?.data?.journeys?.get(0)?.segments?.forEachIndexed(action = { index, segment ->
                segment.passengerSegment.values.forEach { passengerSegmentInfo ->
                    val paxKey = passengerSegmentInfo.passengerKey
                    if(passengerSegmentInfo.liftStatus == 1){
                        //Checkedin on 1st Flight (Forward Journey)
                        checkedInList.add(paxKey)
                    }
                }
            })
        }
        return checkedInList
    }

    /**
     * Same as the forward check but for the second journey, and only for round trips; otherwise
     * the result is empty.
     */
    private fun validateReturnCheckedInStatus(): List<String>{
        val checkInReturnList: MutableList<String> = mutableListOf()
        if(checkInViewModel.journeyType == JourneyType.ROUND_TRIP){
            with(checkInViewModel.withPnrData.value){
                // Requires at least two journeys before get(1) is called, so one-way data never
                // reaches the index.
                if(this?.data?.data?.journeys != null &&
                    !(this.data?.data?.journeys?.size!! <= 1)){
                    this.data?.data?.journeys?.get(1)?.segments?.forEachIndexed { index, segment ->
                        segment.passengerSegment.values.forEach { passengerSegmentInfo ->
                            val paxKey = passengerSegmentInfo.passengerKey
                            if(passengerSegmentInfo.liftStatus == 1){
                                //Checkedin on 2nd Flight (Return Journey)
                                checkInReturnList.add(paxKey)
                            }
                        }
                    }
                }
            }
        }

        return checkInReturnList
    }

    private fun setCurrencyTitle() {
        val totalStops1 = (binding.navView.menu.findItem(R.id.currencyConverter).actionView as View).findViewById<TextView>(R.id.txtCurrency)
        totalStops1.text = Utils.getString(this@MainActivity,"CurrencyCode")
    }

    //This is for on device back click
    override fun onBackPressed() {
        //handle back from multicurrency to normal child fragment
        if(findNavController(R.id.fragment_nav_host).currentDestination?.id == R.id.multiCurrencyCodeFragment){
            setCurrencyTitle()
        }

        //handle back on payment
        if(findNavController(R.id.fragment_nav_host).currentDestination?.id == R.id.managePaymentWebFragment){
            // Only the web payment screens reset the screen type before the dialog; the option
            // screens leave it unchanged.
            searchFlightViewModel.setScreenType("")
            paymentBackDailog(getString(R.string.data_lost_message))
            return
        }
        else if(findNavController(R.id.fragment_nav_host).currentDestination?.id == R.id.managePaymentOptionFragment){
            paymentBackDailog(getString(R.string.data_lost_message))
            return
        }


        if(findNavController(R.id.fragment_nav_host).currentDestination?.id == R.id.checkInPaymentOptionFragment){
            paymentBackDailog(getString(R.string.data_lost_message))
            return
        }else if(findNavController(R.id.fragment_nav_host).currentDestination?.id == R.id.checkInPaymentWebFragment){
            searchFlightViewModel.setScreenType("")
            paymentBackDailog(getString(R.string.data_lost_message))
            return
        }

        if (findNavController(R.id.fragment_nav_host).currentDestination?.id == R.id.addGuestListFragment) {
            findNavController(R.id.fragment_nav_host).navigate(R.id.accountFragment)
            return
        }

        if (findNavController(R.id.fragment_nav_host).currentDestination?.id == R.id.accountFragment) {
            findNavController(R.id.fragment_nav_host).navigate(R.id.homeFragment)
            return
        }
        if (findNavController(R.id.fragment_nav_host).currentDestination?.id == R.id.selectCancelJourneyFragment) {
            deepLinkInManage()
            return
        }
        // On the home screen a logged-in user exits; a logged-out user falls through to the
        // ordinary back handling below.
        if (findNavController(R.id.fragment_nav_host).currentDestination?.id == R.id.homeFragment ) {
            if(Utils.isUserLoggedIn(this@MainActivity))
                finish()
        }

        // Throws ClassCastException if no fragment carries the "fragment_login_signup" tag; the
        // cast is non-null, so a missing host is never tolerated here.
        val curFragment = supportFragmentManager.findFragmentByTag("fragment_login_signup") as NavHostFragment
        var npcNavController =  (curFragment).navController
        var navController =  npcNavController.previousBackStackEntry?.destination
        // Labels are compared on the entry below the current one, so this tests where back will
        // land, not the screen being left.
        if(navController?.label.equals("fragment_signup_neupass_loyalty")){
            super.onBackPressed()
        }
        // When both label checks and the final else all match, super.onBackPressed() runs more
        // than once in a single back press.
        if(navController?.label.equals("fragment_shopping_cart_home")){
            searchFlightViewModel.isInitiateCartClicked = false
            super.onBackPressed()
        }
        if(manageViewModel.navIndicator.value == "FromItinerary"){
            manageViewModel.setNavIndicator("FromManageBooking")
        }
        // An open end-side drawer takes the back press first; only a closed drawer lets navigation
        // pop.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            binding.drawerLayout.closeDrawer(GravityCompat.END)
        } else {
            super.onBackPressed()
            if(this is MainActivity)
            {
                binding.appBar.calendarCustom.imgToolbarLeft.visibility = View.GONE
                binding.appBar.calendarCustom.txtHeaderName.visibility = View.GONE
            }
        }
        // Hides a loader left visible by the screen just popped, whichever branch ran above.
        if(binding.appBar.mainAppLoader.root.visibility== View.VISIBLE)
            binding.appBar.mainAppLoader.root.visibility=View.GONE
    }

    private lateinit var ALLOWED_CHARACTERS:String

    fun fnOpenLitmusFeedback(context: Context, strAppId:String?, strRandomId:String, showInDialog:Boolean, isCopyAllowed:Boolean, isShareAllowed:Boolean, isMoreImageBlackElseWhite:Boolean) {
        /**
         * @showInDialog - Set TRUE for showing feedback form into DIALOG , FALSE for showing feedback form in fullscreen ACTIVITY .
         */


        val orderId = null
        val paymentId = null
        val  transactionId = null
        val strCrnNumber = null
        // -1 is passed as the order amount alongside null order, payment and transaction ids.
        val orderAmount = -1

        var strActualAppId = strAppId

        // The dialog form needs a FragmentActivity for its fragment manager; with any other
        // context nothing is shown.
        if (showInDialog) {
            if (context is FragmentActivity) {
                LitmusRatingDialogFragment.newInstanceAndShow(
                    orderId,
                    strRandomId,
                    strActualAppId,
                    paymentId,
                    orderAmount,
                    transactionId,
                    true,
                    strCrnNumber,
                    context.supportFragmentManager,
                    isCopyAllowed,
                    isShareAllowed,
                    isMoreImageBlackElseWhite
                )
            }
        } else {
            LitmusRatingActivity.fnStartActivity(
                strRandomId,
                strActualAppId,
                orderId,
                orderAmount,
                paymentId,
                true,
                transactionId,
                strCrnNumber as String?,
                context,
                isCopyAllowed,
                isShareAllowed,
                isMoreImageBlackElseWhite
            )
        }
    }

    /**
     * Builds a string of the given length from characters chosen uniformly from
     * ALLOWED_CHARACTERS, e.g. size 8 gives 8 characters. Throws if ALLOWED_CHARACTERS is still
     * uninitialized, and nextInt throws on an empty set.
     */
    private fun getRandomString(sizeOfRandomString: Int): String {
        val random = Random()
        val sb = StringBuilder(sizeOfRandomString)
        for (i in 0 until sizeOfRandomString) sb.append(ALLOWED_CHARACTERS[random.nextInt(ALLOWED_CHARACTERS.length)])
        return sb.toString()
    }

    fun hideTabBar(){
        binding.appBar.content.headerCheckIn.visibility = View.GONE
    }

    private fun analyticsSetup(){
        AnalyticsUtils.apply {
            setBookingViewModel(bookingViewModel)
            setSearchFlightViewModel(searchFlightViewModel)
            setCheckInViewModel(checkInViewModel)
            setManageViewModel(manageViewModel)
            setLoginSignupViewModel(loginSignupViewModel)
            setHomeViewModel(homeViewModel)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the stored offer id so a later launch does not reuse it.
        Utils.putString(this@MainActivity,AAIAppHelper.OFFER_ID,"")
        unregisterNetworkChanges()
    }

    private fun checkAndRequestLocationPermission() {
        // Asks only when both fine and coarse location are denied; either one granted is enough.
        if (ActivityCompat.checkSelfPermission(this@MainActivity, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(this@MainActivity, ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Show permission rationale if necessary or request permissions
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, ACCESS_FINE_LOCATION)) {
                AlertDialog.Builder(this@MainActivity).apply {
                    setTitle("Location Permission Needed")
                    setMessage("This app needs the Location permission, please accept to use location functionality")
                    setPositiveButton("Ok") { dialog, which ->
                        // Requesting the permission
                        requestLocationPermission()
                    }
                }.create().apply {
                    show()
                    // Colours are set after show(), since the dialog buttons exist only then. No
                    // negative button is added, so getButton(BUTTON_NEGATIVE) returns null and
                    // this call throws.
                    getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK)
                    getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
                }
            } else {
                requestLocationPermission()
            }
        }
    }

    fun setAccountBadge()
    {
        val accountMenuItem = binding.navView.menu.findItem(R.id.account)
        val accountView = accountMenuItem.actionView
        accountView?.setBackgroundResource(R.drawable.ic_baseline_fiber_manual_record_24)
    }

    fun updateCartIcon()
    {
        binding.appBar.calendarCustom.imgToolbarCart.background = ContextCompat.getDrawable(this, R.drawable.empty_cart)
    }


    /**
     * Below API 23 permissions are granted at install, so nothing is requested. Storage write is
     * requested together with location under one request code.
     */
    private  fun requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.requestPermissions(
                arrayOf(
                    ACCESS_FINE_LOCATION,
                    ACCESS_COARSE_LOCATION,
                    WRITE_EXTERNAL_STORAGE
                ), LOCATION_PERMISSIONS_REQUEST_CODE
            )
        }
    }

    /**
     * The dialog cannot be cancelled by back or outside touch; it closes only through OK, which
     * opens login, or Cancel.
     */
    fun loginAlertDialog(activity: Activity){
        val loginDialog = Dialog(activity)
        loginDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loginDialog.setCancelable(false)
        loginDialog.setContentView(R.layout.dialog_login_alert)
        val window = loginDialog.window
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        val btnOk = loginDialog.findViewById<Button>(R.id.btnOk)
        val btnCancel = loginDialog.findViewById<Button>(R.id.btnCancel)
        btnOk.setOnClickListener {
            findNavController(R.id.fragment_nav_host).navigate(R.id.loginOrSignupFragment)
            loginDialog.dismiss()
        }
        btnCancel.setOnClickListener {
            loginDialog.dismiss()
        }
        loginDialog.show()
    }
}
