package com.drararex.AIX.view.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.GravityCompat
import androidx.customview.widget.Openable
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.drararex.AIX.R
import com.drararex.AIX.databinding.ActivityMainBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.RefreshTokenRequest
import com.drararex.AIX.model.utility.Utils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    lateinit var binding: ActivityMainBinding
    private lateinit var bottomNavigationView: BottomNavigationView
    private lateinit var navController: NavController
    private var performLogout=false

    override fun onStart() {
        super.onStart()
        // The side drawer is sized to 85% of the screen width on every start, for example 1080 px
        // wide gives 918 px. The height argument always comes out as 0.
        binding.navView.layoutParams = ConstraintLayout.LayoutParams(
            (resources.displayMetrics.widthPixels * 0.85).toInt(),
            resources.displayMetrics.heightPixels * 0
        )
        // Logout state is cleared and a token refresh is requested each time the activity becomes
        // visible, using the stored refresh token. An empty string is sent when none is stored.
        performLogout = false
        loginSignupViewModel.setActivateNowNavigationFlag(false)
        loginSignupViewModel.refreshToken(
            RefreshTokenRequest(
                Utils.getDecryptedString(
                    this@MainActivity,
                    AAIAppHelper.REFRESH_TOKEN
                ) ?: ""
            )
        )
    }


    private fun setNavigation() {

        Utils.getDecryptedString(this@MainActivity, AAIAppHelper.USER_FIRST_NAME)
        val navHostFragment = supportFragmentManager.findFragmentByTag("fragment_login_signup") as? NavHostFragment
        val navInflater = navHostFragment?.navController?.navInflater
        val navGraph = navInflater?.inflate(R.navigation.nav_graph)
        val controller = navHostFragment?.navController

        // The start destination has to be set on the graph before setGraph, because the controller
        // reads it when the graph is attached. The graph is only attached when both the host
        // fragment with this tag and its inflated graph exist.
        navGraph?.setStartDestination(R.id.homeFragment)
        if (navGraph != null) {
            if (controller != null) {
                controller.setGraph(navGraph)
            }
        }
    }

    private val id: String = ""



    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 1) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val result = ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
            // Request code 1 returns early, so the superclass handler is never called for it. All
            // other codes fall through to super.
            return
        } else if (requestCode == 123) {
            if (grantResults.isNotEmpty()) {
                val result = grantResults[0]
            }
        } else if (requestCode == 2) {
            if (grantResults.isNotEmpty()) {
                val result = grantResults[0]
            }
        }else if (requestCode == LOCATION_PERMISSIONS_REQUEST_CODE) {
            homeViewModel.isLocationPermissionGranted().postValue(true)
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    }


    override fun onSupportNavigateUp(): Boolean {
        // No Openable is passed, so the up action only pops the back stack and never opens the
        // drawer.
        return NavigationUI.navigateUp(navController, null as Openable?)
    }

    override fun onRestart() {
        super.onRestart()
        searchFlightViewModel.refreshCache()
    }

    fun getDrawer() {
        val drawerLayout = binding.drawerLayout
        // The drawer is anchored at END, so open and close must use the same gravity. Menu text
        // colours are reset every time it toggles.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END)
        } else {
            drawerLayout.openDrawer(GravityCompat.END)
        }
        val navigationView: NavigationView = binding.navView
        navigationView?.let {

            resetAllMenuItemsTextColor(navigationView)
        }
    }

    fun lockDrawerForCompleteJourney(){
        val drawerLayout = binding.drawerLayout
        // Locking closed stops swipe gestures, and hiding the toolbar menu button removes the only
        // shown way to open the drawer. toggleDrawerUnlock reverses both steps.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
    }


    fun toggleDrawerUnlock(){
        val drawerLayout = binding.drawerLayout
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.VISIBLE
    }

    private fun setupNav() {
        val isFromBookingConfirmation = intent.getStringExtra("FromBookingConfirmation")
        val pnrNumber = intent.getStringExtra("pnr")
        val email = intent.getStringExtra("email")
        // The string in the "FromBookingConfirmation" extra decides the starting tab. Only
        // "FromManageButton" and "FromCheckInButton" pass PNR data to the view model, with empty
        // strings standing in for missing extras. "FromManageBtn" only switches the tab.
        if (isFromBookingConfirmation == "FromManageButton") {
            homeViewModel.setPnrData(isFromBookingConfirmation, pnrNumber ?: "", email ?: "", "")
            binding.appBar.content.bottomNavigationView.selectedItemId = R.id.manageFragment
        }

        if (isFromBookingConfirmation == "FromManageBtn") {
            binding.appBar.content.bottomNavigationView.selectedItemId = R.id.manageFragment
        }


        if (isFromBookingConfirmation == "FromCheckInButton") {
           val fromCheckInConfirmation = intent.getStringExtra("FromScreen")
            homeViewModel.setPnrData(isFromBookingConfirmation, pnrNumber ?: "", email ?: "", fromCheckInConfirmation ?: "")
            binding.appBar.content.bottomNavigationView.selectedItemId = R.id.checkInFragment
        }
        if (isFromBookingConfirmation == "FromCheckInConfirmation") {
            binding.appBar.content.bottomNavigationView.selectedItemId = R.id.homeFragment
        }

    }

    private fun setupListeners(){

        binding.appBar.calendarCustom.imgToolbarCart.setOnClickListener {
            findNavController(R.id.fragment_nav_host).navigate(R.id.shoppingCartHomeFragment)
        }
        binding.appBar.content.headerAddons.setOnClickListener {
            // The same header button leads to different add-on or seat screens depending on the
            // navigation source. Any other navIndicator value does nothing on click.
            if (manageViewModel.navIndicator.value == "FromManageBooking") {
                findNavController(R.id.fragment_nav_host).navigate(R.id.changeFlightAddonFragment)
            } else if (manageViewModel.navIndicator.value == "FromCheckIn") {
                findNavController(R.id.fragment_nav_host).navigate(R.id.checkInAddOnFragment)
            }

        }
        binding.appBar.content.headerCheckIn.setOnClickListener {
            if (manageViewModel.navIndicator.value == "FromManageBooking") {
                findNavController(R.id.fragment_nav_host).navigate(R.id.changeFlightSeatViewerFragment)
            } else if (manageViewModel.navIndicator.value == "FromCheckIn") {
                findNavController(R.id.fragment_nav_host).navigate(R.id.checkInSeatViewerFragment)
            }
        }
        val menuItem = binding.navView.menu.findItem(R.id.navFooter)
        // The footer menu item must have an action view containing txtPolicyAndTerms; otherwise
        // this cast throws.
        val actionView = menuItem.actionView as View
        val footerView: TextView = actionView.findViewById(R.id.txtPolicyAndTerms)
    }

    private fun footerTextClick(footerView: TextView) {

        val homeModel = cmsRepository.getAemHomeModel()
        // The double-bang throws if the CMS home model is null, so this must only run once that
        // model has loaded. The trailing blank lines from the HTML conversion are removed before
        // the label search and span offsets are computed.
        val  fullText = HtmlCompat.fromHtml(homeModel?.items!!.root.items.footer.copyRightText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            .removeSuffix("\n\n").toString()


        val spannableString = SpannableString(fullText)

        // A missing label gets an empty span at the start of the text
        val conditionOfCarriageIndex = fullText.indexOf(getString(R.string.condition_of_carriage))
        // When a label is not found, start and end both fall to 0, so the spans cover an empty
        // range at the start of the text and nothing is styled or clickable for that label.
        val conditionOfCarriageStartIndex = if (conditionOfCarriageIndex != -1) conditionOfCarriageIndex else 0
        val conditionOfCarriageEndIndex = if (conditionOfCarriageIndex != -1) conditionOfCarriageIndex + getString(R.string.condition_of_carriage).length else 0

        val termsAndConditionIndex = fullText.indexOf(getString(R.string.new_terms_and_condition))
        val termsAndConditionStartIndex = if (termsAndConditionIndex != -1) termsAndConditionIndex else 0
        val termsAndConditionEndIndex = if (termsAndConditionIndex != -1) termsAndConditionIndex +  getString(R.string.new_terms_and_condition).length else 0

        val privacyPolicyIndex = fullText.indexOf(getString( R.string.privacy_policy))
        val privacyPolicyStartIndex = if (privacyPolicyIndex != -1) privacyPolicyIndex else 0
        val privacyPolicyEndIndex = if (privacyPolicyIndex != -1) privacyPolicyIndex +  getString(R.string.privacy_policy).length else 0


        val conditionOfCarriage = object : ClickableSpan() {
            // All three links use one web-view destination and pass the page through the view
            // model, so the URL is set before navigating. The drawer is then closed so the page is
            // not hidden behind it.
            override fun onClick(widget: View) {
                val fullUrl =   AAIAppHelper.cmsBaseUrl + "/tnc"
                searchFlightViewModel.setWebUrl(fullUrl)
                findNavController(R.id.fragment_nav_host).navigate(R.id.mainActivityTermsAndConditionFragment)
                val drawerLayout= binding.drawerLayout
                drawerLayout.closeDrawer(GravityCompat.END)

            }
            // Only the underline is turned off. Colour and weight come from the separate spans set
            // below, because the base ClickableSpan styling is not applied here.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false // Remove underline
            }
        }
        val termsAndConditions = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Handle click event for the clickable text
                val fullUrl =   AAIAppHelper.cmsBaseUrl + "/terms-and-conditions"
                searchFlightViewModel.setWebUrl(fullUrl)
                findNavController(R.id.fragment_nav_host).navigate(R.id.mainActivityTermsAndConditionFragment)
                val drawerLayout= binding.drawerLayout
                drawerLayout.closeDrawer(GravityCompat.END)
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false // Remove underline
            }
        }
        val privacyPolicyLink = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val fullUrl =   AAIAppHelper.cmsBaseUrl + "/privacy-policy"
                searchFlightViewModel.setWebUrl(fullUrl)
                findNavController(R.id.fragment_nav_host).navigate(R.id.mainActivityTermsAndConditionFragment)
                val drawerLayout= binding.drawerLayout
                drawerLayout.closeDrawer(GravityCompat.END)
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false // Remove underline
            }
        }

        // Each label gets three spans over the same range: a click handler, the accent colour and
        // bold. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from picking up the
        // styling.
        spannableString.setSpan(conditionOfCarriage, conditionOfCarriageStartIndex, conditionOfCarriageEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF6423")), conditionOfCarriageStartIndex, conditionOfCarriageEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), conditionOfCarriageStartIndex, conditionOfCarriageEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(termsAndConditions, termsAndConditionStartIndex, termsAndConditionEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF6423")), termsAndConditionStartIndex, termsAndConditionEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), termsAndConditionStartIndex, termsAndConditionEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(privacyPolicyLink, privacyPolicyStartIndex, privacyPolicyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF6423")), privacyPolicyStartIndex, privacyPolicyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), privacyPolicyStartIndex, privacyPolicyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        // Without LinkMovementMethod the ClickableSpans draw but never receive taps.
        footerView.movementMethod = LinkMovementMethod.getInstance()
        footerView.text = spannableString
    }

    fun backToHomeScreen(){
        val intent = Intent(this@MainActivity, MainActivity::class.java);
        // CLEAR_TASK together with NEW_TASK discards the whole back stack and starts a fresh
        // MainActivity as the only screen in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

}
