/*
 * Hosts the app's main screen: a navigation host with a bottom bar, a right-side drawer menu, and
 * a custom toolbar whose parts are shown or hidden for each destination. onCreate wires the views
 * and registers broadcast receivers. It restores a stored login by fetching the customer, and it
 * attaches LiveData observers whose handlers write tokens, profile and loyalty data to preferences
 * and update the drawer. A destination-change listener and the drawer item handler drive most
 * later UI changes: the listener rebuilds the drawer through makeHomeMenu, makeManageMenu or
 * makeMyTripMenu, and item taps put URLs or flow markers on shared view models before navigating.
 * State shared between these paths lives in the view models, the stored preferences and the
 * performLogout and isTravel flags. The token refresh sent from onStart pairs with the
 * refreshTokenResp observer, which either saves the new token or signs out.
 */
package com.drararex.AIX.view.activity

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.view.GravityCompat
import androidx.customview.widget.Openable
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.app.SessionTypes
import com.drararex.AIX.app.SetSessionType
import com.drararex.AIX.databinding.ActivityMainBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.WheelChairSSRSAvailRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.AccessTokenResponse
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.entity.loginSignup.RefreshTokenRequest
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AlertDialogUtil
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CryptoManager
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.NavigationPath
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.receiver.ConnectivityReceiver
import com.drararex.AIX.view.utils.android_update_description
import com.drararex.AIX.view.utils.android_update_title
import com.drararex.AIX.view.utils.forceUpdate
import com.drararex.AIX.view.utils.openFileForViewing
import com.drararex.AIX.view.utils.openPdfInViewer
import com.drararex.AIX.view.utils.optionalUpdate
import com.drararex.AIX.view.utils.showUpdateDialog
import com.drararex.AIX.viewModel.AbandonedCartViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.ItineraryViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import com.drararex.AIX.viewModel.SearchViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase
import com.litmusworld.litmuscxlibrary.activities.LitmusRatingActivity
import com.litmusworld.litmuscxlibrary.fragments.dialog.LitmusRatingDialogFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Random
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Request code shared by requestLocationPermission and onRequestPermissionsResult; the location
 * branch of the result handler only matches when both use this same value.
 */
val LOCATION_PERMISSIONS_REQUEST_CODE = 99

/**
 * Receives drawer item taps through onNavigationItemSelected, because onCreate registers this
 * activity as the NavigationView listener right after inflating the manage booking menu.
 */
class MainActivity : AppCompatActivity(),
    NavigationView.OnNavigationItemSelectedListener{

    /**
     * Any access before assignment throws UninitializedPropertyAccessException, so
     * makeMyTripMenu and tripMenuUI must run only after the binding is set.
     */
    lateinit var binding: ActivityMainBinding

    /**
     * Controller of the fragment_nav_host NavHostFragment, assigned in onCreate.
     * onSupportNavigateUp and performBackAction read it, so neither may run before onCreate has
     * set it.
     */
    private lateinit var navController: NavController

    /**
     * Koin view models, each resolved lazily on first access. analyticsSetup touches six of them
     * early in onCreate and hands those same instances to AnalyticsUtils.
     */
    private val searchViewModel: SearchViewModel by viewModel()
    private val bookingViewModel: BookingViewModel by viewModel()
    /**
     * Public, so any code holding this activity reaches the same instances that its observers and
     * drawer handlers use.
     */
    val homeViewModel: HomeViewModel by viewModel()
    val searchFlightViewModel: SearchFlightViewModel by viewModel()
    val checkInViewModel: CheckInViewModel by viewModel()
    val manageViewModel: ManageViewModel by viewModel()
    val loginSignupViewModel:LoginSignupViewModel by viewModel()
    val itineraryViewModel:ItineraryViewModel by viewModel()
    private val abandonedCartViewModel: AbandonedCartViewModel by viewModel()

    /**
     * CMS repository from Koin. footerTextClick reads its aemHomeModel and needs it to be loaded
     * already when setupListeners runs in onCreate.
     */
    private val cmsRepository:CmsRepository by inject()


    /**
     * Decides what a successful token refresh does: false stores the new access token, true signs
     * out. logOut sets it just before its empty refresh request, and onStart clears it on every
     * start.
     */
    private var performLogout = false
    /**
     * Progress dialog used by showDialog and hideDialog; both check isInitialized before touching
     * it.
     */
    internal lateinit var dialog: Dialog
    /**
     * Connectivity receiver created in onCreate before registerNetworkBroadcastForNougat registers
     * it. Reading it any earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mNetworkReceiver: BroadcastReceiver
    /**
     * Nullable, so onDestroy can unregister it only when it was registered and then drop the
     * reference.
     */
    private var closeReceiver: BroadcastReceiver? = null
    /**
     * Bottom bar found in onCreate and tied to navController there, so selecting an item navigates
     * to the destination with the same id.
     */
    private lateinit var bottomNavigationView: BottomNavigationView
    /**
     * Assigned in onCreate from Firebase.analytics before the selection event is logged.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics




    /**
     * Registers mNetworkReceiver for CONNECTIVITY_ACTION only where the version checks pass, and
     * always registers the close receiver. On devices below API 23 the connectivity receiver is
     * never registered, and unregisterNetworkChanges absorbs that case.
     */
    private fun registerNetworkBroadcastForNougat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(mNetworkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            registerReceiver(mNetworkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }

        // Closes this activity when the close broadcast is received
        var filter = IntentFilter()
        // Any broadcast with this action that reaches the receiver finishes this activity. The
        // receiver stays registered from onCreate until onDestroy.
        filter.addAction("com.package.ACTION_CLOSE")
        // The receiver is kept in closeReceiver and unregistered in onDestroy.
        closeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                finish()
            }
        }
        registerReceiver(closeReceiver, filter)
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that was never registered,
     * as on devices below API 23. That exception is caught and only printed, so onDestroy carries
     * on.
     */
    protected fun unregisterNetworkChanges() {
        try {
            unregisterReceiver(mNetworkReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * Setup order matters. The binding must exist before any view access. The drawer menu must be
     * inflated before setCurrencyTitle reads its action view. The bottom bar must be tied to
     * navController before setupNav selects a tab. The customer fetch must be sent before the
     * session type is decided below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setStatusBarGradiant(this)

        // Marks the navigation flow as home in AppState each time this activity is created,
        // including restarts through backToHomeScreen or the payment dialog.
        AppState.setNavFlow(NavigationFlow.HOME)



        // Only has an effect when a NavHostFragment tagged fragment_login_signup is already
        // attached; otherwise every step there is skipped through the nullable chain.
        setNavigation()

        // Hands six of the view models to AnalyticsUtils; reading each lazy delegate here is what
        // first creates those instances.
        analyticsSetup()

        //network reciever
        mNetworkReceiver = ConnectivityReceiver()
        // mNetworkReceiver is assigned on the previous step because the registration reads the
        // lateinit field.
        registerNetworkBroadcastForNougat()

            // inflateMenu appends items, so the menu is cleared first to avoid a second copy. The
            // listener then routes every tap to onNavigationItemSelected.
            binding.navView.menu.clear()
            binding.navView.inflateMenu(R.menu.menu_manage_booking)
            binding.navView.setNavigationItemSelectedListener(this)

            //currency title
            setCurrencyTitle()

            // runOnUiThread runs the runnable at once when called on the main thread, as here in
            // onCreate, so the destination listener is attached at this point. Runtime failures
            // are caught and printed.
            try {
                runOnUiThread(java.lang.Runnable {
                    setupNavigationListener()
                })
            } catch (runtimErr: RuntimeException) {
                runtimErr.printStackTrace()
            }


        // After setupWithNavController, item selection navigates. Clearing the tint list keeps
        // each icon's own colours in every state.
        bottomNavigationView = findViewById(R.id.bottomNavigationView)

        // Non-null cast: a layout without a NavHostFragment at fragment_nav_host makes onCreate
        // throw here.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment_nav_host) as NavHostFragment
        navController = navHostFragment.navController
        bottomNavigationView.setupWithNavController(navController)
        bottomNavigationView.itemIconTintList =null

        // Tapping the user name opens login only for guests; for a logged-in user the tap does
        // nothing.
        binding.appBar.calendarCustom.txtUserName.setOnClickListener{
            if(!Utils.isUserLoggedIn(this@MainActivity)){
                this.findNavController(R.id.fragment_nav_host).navigate(R.id.loginOrSignupFragment)
            }

        }

        // Guests get the drawer closed first and then the login screen opened; logged-in users
        // return before either happens.
        binding.userBlock.btnLoginNow.setOnClickListener {
            if(Utils.isUserLoggedIn(this@MainActivity)){
               return@setOnClickListener
           }
            binding.drawerLayout.closeDrawer(GravityCompat.END)
            this.findNavController(R.id.fragment_nav_host).navigate(R.id.loginOrSignupFragment)

       }

        // Reuses the drawer handler with the account item, so this tap also sets
        // initiateCartClicked, navigates to accountFragment and closes the drawer.
        binding.appBar.calendarCustom.imgToolbarUser.setOnClickListener {
            onNavigationItemSelected(binding.navView.menu.findItem(R.id.account))
        }

        // Locked closed: swipe gestures cannot open the drawer, but openDrawer calls from the menu
        // button and getDrawer still do. toggleDrawerUnlock lifts the lock.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        // Toggles the drawer and rewrites every menu item's title text on each press, whether the
        // drawer is opening or closing.
        binding.appBar.calendarCustom.imgToolbarMenu.setOnClickListener {
            with(binding){
                if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    drawerLayout.closeDrawer(GravityCompat.END)
                } else {
                    drawerLayout.openDrawer(GravityCompat.END)
                }
                resetAllMenuItemsTextColor(binding.navView)

            }
        }

        // Resource 0 removes any background from the account item's action view; setAccountBadge
        // later puts a dot drawable there.
        binding.navView.menu.findItem(R.id.account).actionView?.setBackgroundResource(0)


        // Zero elevation draws the drawer without a shadow.
        binding.navView.elevation = 0F

        firebaseAnalytics = Firebase.analytics

        // Logs a select-item event whose item id and item name come from this activity's id and
        // name properties declared below; the content type is a fixed text.
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SELECT_ITEM
        ) {
            param(FirebaseAnalytics.Param.ITEM_ID, id)
            param(FirebaseAnalytics.Param.ITEM_NAME, name)
            param(FirebaseAnalytics.Param.CONTENT_TYPE, "image")
        }

          // Reads the decrypted auth token. The refreshTokenResp observer rewrites the same
          // preference after each successful refresh, so this picks up the last saved token.
          val autoToken = Utils.getDecryptedString(this, AAIAppHelper.AUTH_TOKEN)
        // A stored token is a session kept from an earlier run (logout clears it): the member is
        // signed in again, as the customer fetch below and the session type expect.
        if (!autoToken.isNullOrEmpty()) AAIAppHelper.setLoggedInEnabled(true)

        // Sends the customer fetch for any non-null token with a Bearer prefix; for example token
        // abc becomes "Bearer abc". The reply reaches the SetupViewModelCallback observer attached
        // in setupViewModel.
        autoToken?.let {
            loginSignupViewModel.fetchCustomerV3("Bearer $it")
        }

        // Country codes are requested on every creation, whether or not anyone is logged in.
        loginSignupViewModel.getCountryCodes()

       // Observers are attached after the requests above. LiveData hands each new observer the
       // latest value once the activity is started, so a reply that arrived earlier is still
       // handled.
       setupViewModel()
        // Reads the launching intent's extras. It must run after the bottom bar is tied to
        // navController, so that selecting a tab there navigates.
        setupNav()
        // Also builds the footer links, which need cmsRepository.aemHomeModel to be present;
        // otherwise the non-null assertion in footerTextClick throws.
        setupListeners()

        // Points are shown only for members flagged Y, and only when the stored points text is not
        // empty. The text is parsed as a Double and truncated; for example "1520.75" becomes 1520
        // before formatPrice.
        if(Utils.getString(this,AAIAppHelper.LOYAL_CUSTOMER) == "Y"){
            if(!Utils.getString(this,AAIAppHelper.LOYALTY_POINTS).equals(""))
            {
                val point: Int? = Utils.getString(this, AAIAppHelper.LOYALTY_POINTS)?.toDouble()?.toInt()
                binding.navView.getHeaderView(0).
                findViewById<ConstraintLayout>(R.id.neuCoinBlock).visibility = View.VISIBLE
                // The user block mirrors the drawer header, so every points update writes both
                // places.
                binding.userBlock.neuCoinBlock.visibility = View.VISIBLE
                binding.navView.getHeaderView(0).
                findViewById<TextView>(R.id.txtPointsCount).text = Utils.formatPrice(point!!)

                binding.userBlock.txtPointsCount.text = Utils.formatPrice(point)

            }
            // The session type falls into three cases. A member flagged Y gets the loyal type.
            // Otherwise a set logged-in flag gives the non-loyal type, and everyone else is
            // anonymous. The loyal type is chosen even when no points are stored.
            SetSessionType.setSessionType(SessionTypes.MobileLoyalUser)
        }
        else {
            if(AAIAppHelper.isLoggedInEnabled()){
                SetSessionType.setSessionType(SessionTypes.MobileNonLoyalUser)
            }
            else {
                SetSessionType.setSessionType(SessionTypes.MobileAnonUser)

            }
        }
        // Asks for location access on every creation unless fine or coarse location is already
        // granted.
        checkAndRequestLocationPermission()
    }


    /**
     * Set to true by the travel certificate drawer item and read by the checkInFragment branch of
     * the destination listener to pick the travel layout. This class never sets it back, so it
     * stays true for the rest of this activity instance.
     */
    var isTravel = false
    /**
     * Read by the analytics event in onCreate as its item id and item name parameters.
     */
    val id: String = ""
    val name: String = ""
    var firstName = ""



    /**
     * 36 characters, ten digits and 26 lowercase letters, from which getRandomString picks.
     */
    private val ALLOWED_CHARACTERS = "0123456789qwertyuiopasdfghjklzxcvbnm"


    /**
     * Only on API 21 and above. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the bar colours to
     * apply. Both bars are made transparent, and the window background becomes the gradient
     * drawable, which then shows through them. Older versions keep the default window.
     */
    fun setStatusBarGradiant(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = activity.getWindow()
            val background: Drawable? = ContextCompat.getDrawable(activity, R.drawable.bg_orange_red)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(activity, android.R.color.transparent)
            window.navigationBarColor = ContextCompat.getColor(activity, android.R.color.transparent)
            window.setBackgroundDrawable(background)
        }
    }

    /**
     * Runs on every start, including returns from the background. It resizes the drawer to 85
     * percent of the screen width; for example 1080 px becomes 918 px. The height argument always
     * evaluates to 0.
     */
    override fun onStart() {
        super.onStart()
        binding.navView.layoutParams = ConstraintLayout.LayoutParams(
            (resources.displayMetrics.widthPixels * 0.85).toInt(),
            resources.displayMetrics.heightPixels * 0
        )
        // Cleared before the refresh request so that the refreshTokenResp observer stores the new
        // token instead of signing out.
        performLogout = false
        loginSignupViewModel.setActivateNowNavigationFlag(false)
        // Uses the stored refresh token, or an empty string when none is stored; the reply lands
        // in the refreshTokenResp observer.
        loginSignupViewModel.refreshToken(
            RefreshTokenRequest(
                Utils.getDecryptedString(
                    this@MainActivity,
                    AAIAppHelper.REFRESH_TOKEN
                ) ?: ""
            )
        )
    }


    /**
     * Sets nav_graph with homeFragment as its start destination on the host tagged
     * fragment_login_signup. The as? cast and the null checks mean nothing happens when no such
     * host exists.
     */
    private fun setNavigation() {

        Utils.getDecryptedString(this@MainActivity, AAIAppHelper.USER_FIRST_NAME)
        val navHostFragment = supportFragmentManager.findFragmentByTag("fragment_login_signup") as? NavHostFragment
        val navInflater = navHostFragment?.navController?.navInflater
        val navGraph = navInflater?.inflate(R.navigation.nav_graph)
        val controller = navHostFragment?.navController

        navGraph?.setStartDestination(R.id.homeFragment)
        if (navGraph != null) {
            if (controller != null) {
                controller.setGraph(navGraph)
            }
        }
    }




    /**
     * Request code 1 returns before calling super. The location code posts true to
     * homeViewModel.isLocationPermissionGranted through postValue, so observers of that LiveData
     * are notified on the main thread.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 1) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val result = ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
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
            homeViewModel.isLocationPermissionGranted.postValue(true)
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    }


    /**
     * Passing no Openable means up navigation only pops or moves up in navController and never
     * opens the drawer.
     */
    override fun onSupportNavigateUp(): Boolean {
        return NavigationUI.navigateUp(navController, null as Openable?)
    }

    /**
     * Asks searchFlightViewModel to refresh its cache whenever the activity comes back from the
     * stopped state; this does not run on first creation.
     */
    override fun onRestart() {
        super.onRestart()
        searchFlightViewModel.refreshCache()
    }

    /**
     * Public toggle with the same effect as the toolbar menu button: it opens or closes the end
     * drawer and rewrites the menu item titles.
     */
    fun getDrawer() {
        val drawerLayout = binding.drawerLayout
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

    /**
     * Locks the drawer closed and hides the menu button, so neither gestures nor the toolbar can
     * open it; toggleDrawerUnlock reverses both.
     */
    fun lockDrawerForCompleteJourney(){
        val drawerLayout = binding.drawerLayout
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
    }


    /**
     * Unlocks swiping and shows the menu button again; onCreate starts with the drawer locked
     * closed.
     */
    fun toggleDrawerUnlock(){
        val drawerLayout = binding.drawerLayout
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.VISIBLE
    }

    /**
     * Routes on the FromBookingConfirmation extra. FromManageButton and FromCheckInButton first
     * store the PNR and email with setPnrData, with missing extras becoming empty strings, and
     * then switch the tab. FromManageBtn switches to manage without data, and
     * FromCheckInConfirmation switches to home. Any other value, or no extra, leaves the tab
     * unchanged.
     */
    private fun setupNav() {
        val isFromBookingConfirmation = intent.getStringExtra("FromBookingConfirmation")
        val pnrNumber = intent.getStringExtra("pnr")
        val email = intent.getStringExtra("email")
        if (isFromBookingConfirmation == "FromManageButton") {
            homeViewModel.setPnrData(isFromBookingConfirmation, pnrNumber ?: "", email ?: "", "")
            binding.appBar.content.bottomNavigationView.selectedItemId = R.id.manageFragment
        }

        if (isFromBookingConfirmation == "FromManageBtn") {
            binding.appBar.content.bottomNavigationView.selectedItemId = R.id.manageFragment
        }


        if (isFromBookingConfirmation == "FromCheckInButton") {
           // Only the check-in path forwards FromScreen as the fourth setPnrData argument; the
           // manage path passes an empty one.
           val fromCheckInConfirmation = intent.getStringExtra("FromScreen")
            homeViewModel.setPnrData(isFromBookingConfirmation, pnrNumber ?: "", email ?: "", fromCheckInConfirmation ?: "")
            binding.appBar.content.bottomNavigationView.selectedItemId = R.id.checkInFragment
        }
        if (isFromBookingConfirmation == "FromCheckInConfirmation") {
            binding.appBar.content.bottomNavigationView.selectedItemId = R.id.homeFragment
        }

    }

    /**
     * Wires toolbar and header clicks and the drawer footer. The add-ons and seat tabs pick their
     * target from manageViewModel.navIndicator: FromManageBooking goes to the change-flight
     * screens and FromCheckIn to the check-in screens. Any other value ignores the tap.
     */
    private fun setupListeners(){

        binding.appBar.calendarCustom.imgToolbarCart.setOnClickListener {
            findNavController(R.id.fragment_nav_host).navigate(R.id.shoppingCartHomeFragment)
        }
        binding.appBar.content.headerAddons.setOnClickListener {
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
        // The footer item must carry an action view, or the non-null cast throws;
        // txtPolicyAndTerms inside it becomes the link text.
        val menuItem = binding.navView.menu.findItem(R.id.navFooter)
        val actionView = menuItem.actionView as View
        val footerView: TextView = actionView.findViewById(R.id.txtPolicyAndTerms)
        footerTextClick(footerView)
    }

    private fun footerTextClick(footerView: TextView) {

        val homeModel = cmsRepository.aemHomeModel
        // FROM_HTML_MODE_LEGACY separates block elements with two newlines, so a trailing
        // paragraph leaves "\n\n" at the end; removeSuffix drops one such pair. A null home model
        // or null items throws at the non-null assertion.
        val  fullText = HtmlCompat.fromHtml(homeModel?.items!!.root.items.footer.copyRightText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            .removeSuffix("\n\n").toString()


        val spannableString = SpannableString(fullText)

        // A missing label gets an empty span at the start of the text
        val conditionOfCarriageIndex = fullText.indexOf(getString(R.string.condition_of_carriage))
        // Worked example: a label of length 20 found at index 35 gives a span from 35 to 55. The
        // end is exclusive, so the last label character is index 54.
        val conditionOfCarriageStartIndex = if (conditionOfCarriageIndex != -1) conditionOfCarriageIndex else 0
        val conditionOfCarriageEndIndex = if (conditionOfCarriageIndex != -1) conditionOfCarriageIndex + getString(R.string.condition_of_carriage).length else 0

        // Each label is matched at its first occurrence only, since indexOf stops at the first
        // hit.
        val termsAndConditionIndex = fullText.indexOf(getString(R.string.new_terms_and_condition))
        val termsAndConditionStartIndex = if (termsAndConditionIndex != -1) termsAndConditionIndex else 0
        val termsAndConditionEndIndex = if (termsAndConditionIndex != -1) termsAndConditionIndex +  getString(R.string.new_terms_and_condition).length else 0

        val privacyPolicyIndex = fullText.indexOf(getString( R.string.privacy_policy))
        val privacyPolicyStartIndex = if (privacyPolicyIndex != -1) privacyPolicyIndex else 0
        val privacyPolicyEndIndex = if (privacyPolicyIndex != -1) privacyPolicyIndex +  getString(R.string.privacy_policy).length else 0


        // updateDrawState is overridden without calling the base, so the span applies neither the
        // default link colour nor an underline. The colour comes from the ForegroundColorSpan set
        // on the same range.
        val conditionOfCarriage = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Each link's URL is cmsBaseUrl plus a fixed path; the three handlers differ only
                // in that path.
                val fullUrl =   AAIAppHelper.cmsBaseUrl + "/tnc"
                searchFlightViewModel.setWebUrl(fullUrl)
                findNavController(R.id.fragment_nav_host).navigate(R.id.mainActivityTermsAndConditionFragment)
                val drawerLayout= binding.drawerLayout
                drawerLayout.closeDrawer(GravityCompat.END)

            }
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

        // Three spans per label: click, a fixed colour and bold. SPAN_EXCLUSIVE_EXCLUSIVE keeps
        // text inserted at either edge outside the span.
        spannableString.setSpan(conditionOfCarriage, conditionOfCarriageStartIndex, conditionOfCarriageEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF6423")), conditionOfCarriageStartIndex, conditionOfCarriageEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), conditionOfCarriageStartIndex, conditionOfCarriageEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(termsAndConditions, termsAndConditionStartIndex, termsAndConditionEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF6423")), termsAndConditionStartIndex, termsAndConditionEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), termsAndConditionStartIndex, termsAndConditionEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(privacyPolicyLink, privacyPolicyStartIndex, privacyPolicyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF6423")), privacyPolicyStartIndex, privacyPolicyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), privacyPolicyStartIndex, privacyPolicyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        // Without LinkMovementMethod a TextView does not pass touches to ClickableSpans, so the
        // links would not react.
        footerView.movementMethod = LinkMovementMethod.getInstance()
        footerView.text = spannableString
    }

    /**
     * Starts a fresh MainActivity. CLEAR_TASK together with NEW_TASK removes every activity in the
     * task first, so onCreate runs again and the home flow restarts.
     */
    fun backToHomeScreen(){
        val intent = Intent(this@MainActivity, MainActivity::class.java);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }


    //region Members
    //endregion

    //region setupViewModel
    private fun setupViewModel() {
        // A successful cart start swaps the toolbar cart icon to ic_cart; updateCartIcon sets
        // empty_cart, and other statuses leave the icon as it is.
        searchFlightViewModel.initiateCart.observe(this@MainActivity, Observer {
            if (it.status == Status.SUCCESS) {
                binding.appBar.calendarCustom.imgToolbarCart.background =
                    ContextCompat.getDrawable(this@MainActivity, R.drawable.ic_cart)
            }
        })
        // The fetched customer goes to SetupViewModelCallback, which is built with this activity.
        loginSignupViewModel.fetchCustomerResponseV3().observe(this,
            SetupViewModelCallback(this)
        )

        // The loader is shown while loading and hidden on success or error; other statuses change
        // nothing.
        loginSignupViewModel.customerDetailsResponse.observe(this, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    Utils.hideLoader(this)
                }
                Status.ERROR -> {
                    Utils.hideLoader(this)
                }
                Status.LOADING -> {
                    Utils.showLoader(this)
                }
                else -> {}
            }
        })

        // On success, the whole resource is kept in BookingActivity.customerFetch, points and slab
        // are written to preferences, and the points views are refreshed for members. Errors only
        // hide the loader, and loading shows nothing here.
        loginSignupViewModel.customerFetchResponse.observe(this, Observer {
            when (it?.status) {
                Status.SUCCESS -> {
                    BookingActivity.customerFetch = it
                    var loyalty_points: Double = 0.00

                    // A null loyalty_points, or no group points summary at all, becomes the text
                    // "null", which is blanked so the zero default stands.
                    if (it?.data?.group_points_summaries?.getOrNull(0)?.loyalty_points.toString()
                            .replace("null", "")
                            .isNotEmpty()
                    ) {
                        // Example: loyalty_points 1520.5 becomes the text "1520.5", is parsed back
                        // to 1520.5 and is stored as "1520.5"; the display below truncates it to
                        // 1520.
                        loyalty_points =
                            it?.data?.group_points_summaries?.getOrNull(0)?.loyalty_points.toString()
                                .toDouble()
                    }
                    // Stored even when zero, so a customer without points summaries overwrites any
                    // earlier value with "0.0".
                    Utils.putString(
                        this,
                        AAIAppHelper.LOYALTY_POINTS,
                        loyalty_points.toString()
                    )

                    //region Set Points Count
                    if (Utils.getString(this, AAIAppHelper.LOYAL_CUSTOMER) == "Y") {
                        val headerView: View = binding.navView.getHeaderView(0)
                        val neuCoinBlock =
                            headerView.findViewById<ConstraintLayout>(R.id.neuCoinBlock)
                        neuCoinBlock.visibility = View.VISIBLE
                        binding.userBlock.neuCoinBlock.visibility = View.VISIBLE
                        // Reads back the value just written: "1520.5" becomes 1520.5, then 1520,
                        // then the text "1520", which is parsed again as the Int for formatPrice.
                        var neucoinCount = Utils.getString(this, AAIAppHelper.LOYALTY_POINTS)
                        neucoinCount = neucoinCount?.toDouble()?.toInt().toString()
                        headerView.findViewById<TextView>(R.id.txtPointsCount).text =
                            Utils.formatPrice(neucoinCount.toInt())
                        binding.userBlock.txtPointsCount.text =
                            Utils.formatPrice(neucoinCount.toInt())
                    }
                    //endregion
                    //region Set Slab Details
                    if (it?.data?.points_summaries?.getOrNull(0)?.currentSlab != null) {
                        Utils.putString(
                            this,
                            AAIAppHelper.LOYAL_CUSTOMER_SLAB,
                            it?.data?.points_summaries?.get(0)?.currentSlab
                        )
                        if(it?.data?.points_summaries?.get(0)?.slabSNo.isNullOrEmpty()){
                            Utils.putString(
                                this,
                                AAIAppHelper.LOYAL_SLAB_NUMBER,
                                ""
                            )

                        }else {
                            Utils.putString(
                                this,
                                AAIAppHelper.LOYAL_SLAB_NUMBER,
                                it?.data?.points_summaries?.get(0)?.slabSNo
                            )
                        }

                    }
                    //endregion

                }
                Status.ERROR -> {
                    Utils.hideLoader(this)
                }
                else -> {}
            }
        })



            // Shared by the start-time refresh and by logout. With performLogout set, the returned
            // token is used for the sign-out call and the refresh token is cleared. Otherwise the
            // new access token is saved in three places: encrypted as AUTH_TOKEN, plain as
            // ACCESS_TOKEN, and in the static AAIAppHelper.ACCESS_TOKEN. onCreate and
            // getBookingTrip read the encrypted copy.
            loginSignupViewModel.refreshTokenResp.observe(this, Observer {
            when (it?.status) {
                Status.SUCCESS -> {
                    Utils.hideLoader(this)
                    if (performLogout) {
                        // A null token becomes an empty string for the sign-out call; the drawer
                        // is then reset to the home menu.
                        loginSignupViewModel.signOutUser(it?.data?.accessToken?:"")
                        loginSignupViewModel.clearRefreshToken()
                        makeHomeMenu()
                    } else {
                        Utils.putEncryptedString(
                            this,
                            AAIAppHelper.AUTH_TOKEN,
                            it?.data?.accessToken?:""
                        )
                        Utils.putString(this,
                            AAIAppHelper.ACCESS_TOKEN,
                            it?.data?.accessToken?:"")
                        AAIAppHelper.ACCESS_TOKEN = it?.data?.accessToken.toString()
                    }
                }
                Status.LOADING -> {
                    Utils.showLoader(this)
                }
                // On error, local booking data is cleared only when the AAIAppHelper.logout flag
                // is set; the stored tokens are left as they were.
                Status.ERROR -> {
                    Utils.hideLoader(this)
                    if (AAIAppHelper.logout)
                        clearLocalData()
                }
                else -> {}
            }
        })

        // A successful sign-out clears customer data, resets the toolbar name to Login and empties
        // the record locator list; loading is ignored.
        loginSignupViewModel.signOutResponse.observe(this, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    loginSignupViewModel.clearCustomerData()
                    binding.appBar.calendarCustom.txtUserName.text = "Login"
                    loginSignupViewModel.getRecordLocatorList().clear()
                }
                Status.ERROR -> {
                    Utils.hideLoader(this)
                }
                else -> {

                }

            }
        })

        // getContentIfNotHandled gates each emission, and nothing runs when it yields null. A
        // non-empty success opens the file as a PDF. A 401 error shows the session timeout dialog,
        // and other errors show their message or a fallback text.
        itineraryViewModel.itineraryUrl.observe(this@MainActivity, Observer {
            it?.getContentIfNotHandled()?.let {

                when (it?.status) {
                    Status.SUCCESS -> {
                        if (!it.data.isNullOrEmpty()) {
                            Utils.showSnackbar(this@MainActivity, "AAI PNR Itinerary Downloaded")
                            openFileForViewing(
                                it?.data,
                                "application/pdf"
                            )
                        } else {
                            Utils.showSnackbar(this@MainActivity, "Service Error")
                        }
                    }
                    Status.ERROR -> {
                        if (it?.code == 401) {
                            Utils.sessionTimeOutDialog(this@MainActivity)
                        } else {
                            Utils.showSnackbar(
                                this@MainActivity,
                                it.message ?: "Error occured",
                                Snackbar.LENGTH_SHORT
                            )
                        }
                    }
                    Status.LOADING -> {
                        Utils.showSnackbar(this@MainActivity, "Please wait!")
                    }
                    else -> {}
                }
            }
        })

    }
    //endregion

    //region Save Data Into SharedPreference
    internal fun saveDataIntoPreference(data: FetchCustomerResponseV3?) {
        // Writes the fetched profile to preferences, encrypted or plain per field. The non-null
        // assertion on primaryEmailId throws when data or the email is null, and after it data is
        // treated as non-null for every later field. Email and date of birth pass through
        // CryptoManager.encryption before putEncryptedString.
        Utils.putString(this, AAIAppHelper.USER_ID, data?.id)
        Utils.putEncryptedString(
            this,
            AAIAppHelper.USER_SALUTAION,
            data?.nameDetails?.salutation
        )
        Utils.putString(this, AAIAppHelper.LOYAL_CUSTOMER, data?.loyalCustomer)
        Utils.putEncryptedString(
            this,
            AAIAppHelper.USER_EMAIL,
            CryptoManager.encryption(data?.primaryEmailId!!)
        )
        Utils.putEncryptedString(this, AAIAppHelper.USER_GENDER, data.gender)
        data.dob.let {
            Utils.putEncryptedString(
                this,
                AAIAppHelper.USER_DOB,
                CryptoManager.encryption(it)
            )
        }
        Utils.putEncryptedString(
            this,
            AAIAppHelper.USER_PHONE,
            data.primaryMobile.phoneNumber
        )
        Utils.putEncryptedString(
            this,
            AAIAppHelper.USER_FIRST_NAME,
            data.nameDetails.firstName
        )
        Utils.putEncryptedString(
            this,
            AAIAppHelper.PRIMARY_CONTACT,
            data.primaryMobile.phoneNumber
        )
        Utils.putEncryptedString(
            this,
            AAIAppHelper.USER_LAST_NAME,
            data.nameDetails.lastName
        )
        Utils.putString(this, AAIAppHelper.PROGRAM_ID, data.programId)
        Utils.putString(this, AAIAppHelper.CUSTOMER_NO, data.brandData.aaiNSKCustomerNumber)
        Utils.putEncryptedString(this, AAIAppHelper.CUSTOMER_HASH, data.customerHash)
        // Points are reset to "0.0" here; the customerFetchResponse observer later writes the real
        // amount.
        Utils.putString(this, AAIAppHelper.LOYALTY_POINTS, "0.0")
        // The refresh token comes from the last access-token response. It is saved only when
        // non-empty, so an empty value never overwrites a stored one.
        var refreshToken =
            loginSignupViewModel.getAccessToken().value?.data?.refreshToken
                ?: ""
        if (refreshToken != "")
            Utils.putEncryptedString(
                this@MainActivity,
                AAIAppHelper.REFRESH_TOKEN,
                refreshToken
            )
    }
    //endregion

    //region getBookingTrip() Functionality
    private fun getBookingTrip() {
        // Calls showDialog, which only acts once the dialog field exists, then loads trips in
        // GlobalScope only when a non-empty auth token is stored. GlobalScope ties the work to no
        // lifecycle, so it keeps running after this activity is destroyed. Exceptions thrown
        // before the launch hide the dialog; failures inside the coroutine are not caught here.
        try {
            showDialog()
            val authToken =
                Utils.getDecryptedString(this@MainActivity, AAIAppHelper.AUTH_TOKEN)
            if (authToken?.isNotEmpty() == true) {
                GlobalScope.launch { loadBookingTrip() }
            }
        } catch (e: Exception) {
            hideDialog()
            e.printStackTrace()
        }
    }
    //endregion



    internal fun showDialog() {
        // The progress dialog is only rebuilt and shown once it has been created before
        if (!this::dialog.isInitialized) return
        // The window fills the screen with a transparent background and no dimming, so the
        // progress layout is drawn over the current screen without darkening it.
        dialog = Dialog(this@MainActivity)
        dialog.setContentView(R.layout.dialog_progress)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.show()
    }

    internal fun hideDialog() {
        // Does nothing when the dialog was never created, so any error path may call it.
        if (this::dialog.isInitialized) dialog.dismiss()
    }

    /**
     * Reads the current customer on the calling thread, then posts it from a GlobalScope
     * coroutine. With no customer loaded, a placeholder with biometric opt-in false is posted
     * instead.
     */
    internal fun personApi(){
        var person = (loginSignupViewModel.fetchCustomerResponseV3()).value?.data
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        sdf.timeZone = TimeZone.getDefault()
        val bookingDate = sdf.format(Date())
        val dob: Calendar = Calendar.getInstance()
        dob.set(Calendar.YEAR, dob.get(Calendar.YEAR) + 1)
        val sdf2 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val strDate: String = sdf2.format(dob.time)

        GlobalScope.launch {
            if (person == null){
                person = FetchCustomerResponseV3(id = "", isBiometricOptedIn = false)
            }
            postPersonDetails(person!!)
        }
    }

    /**
     * Captures the current customer, then runs MainActivityUpdateProfileCoroutine in GlobalScope.
     * The non-null assertion runs inside the coroutine, so a missing customer throws there rather
     * than on the calling thread.
     */
    internal fun updateProfile(){
        var person = (loginSignupViewModel.fetchCustomerResponseV3()).value?.data
        GlobalScope.launch {
            MainActivityUpdateProfileCoroutine(this@MainActivity,
                Ref.ObjectRef<FetchCustomerResponseV3?>().also { it.element = person!! }).run()
        }
    }



    // Adjusts the toolbar, header and login block for each navigation destination.
    private fun setupNavigationListener(){
        try {
            val navController = findNavController(R.id.fragment_nav_host)
            // The listener runs on every destination change for the activity's life. Views keep
            // whatever visibility the last branch gave them, so each branch sets the toolbar parts
            // its screen depends on, and the else branch hides nearly all of them.
            navController.addOnDestinationChangedListener { _, destination, _ ->
                when (destination.id) {
                    // Home shows the logo, header group, menu and cart. Guests also see the login
                    // blocks and user name with the hamburger icon, while the user icon, cart and
                    // divider are hidden. Logged-in users have the login blocks, name and divider
                    // hidden. The drawer is then rebuilt as the home menu with its section headers
                    // restored.
                    R.id.homeFragment -> {
                        binding.appBar.calendarCustom.imgToolbarLeft.visibility = View.GONE
                        binding.appBar.calendarCustom.txtHeaderName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarLogo.visibility =
                            View.VISIBLE
                        binding.appBar.content.groupHeader.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.VISIBLE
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
                            binding.appBar.calendarCustom.imgToolbarMenu.background =
                                getDrawable(R.drawable.hamburger)
                            binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                            binding.appBar.calendarCustom.imgToolbarCart.visibility =
                                View.GONE
                            binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        }

                        makeHomeMenu()
                        tripMenuUI(false)
                    }
                    // Logged-in users coming from manage booking get the menu button and the
                    // manage drawer; coming from check-in, the menu is hidden. Guests never see
                    // the menu here, and the cart is hidden only for logged-in users.
                    R.id.selectPassengersFragment -> {
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        if (Utils.isUserLoggedIn(this)) {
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
                    // Infant details hides only the header group, menu and cart, and leaves the
                    // user parts as the previous screen set them.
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
                    // Explore keeps the back arrow and logo but hides the header group, menu, user
                    // parts, cart and login blocks.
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
                    // isTravel selects the travel certificate layout, which leaves the header
                    // group untouched. The regular check-in layout shows the header group and
                    // hides the back arrow. Both hide the menu, user parts, cart and login blocks
                    // and set initiateCartClicked.
                    R.id.checkInFragment -> {
                        if (isTravel){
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

                        searchFlightViewModel.initiateCartClicked = true
                    }
                    // Manage hides the menu button and login blocks and switches the drawer to
                    // trip mode through tripMenuUI.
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
                        tripMenuUI(true)
                    }
                    // Both flight status screens show the header group and hide the menu, user
                    // parts and cart; the detail screen also hides the back arrow.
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
                    // The four add-on and seat screens share one tab bar. The add-on screens mark
                    // the add-ons tab active, with white text and an active icon, and the seat tab
                    // inactive; the seat screens do the reverse. The tab bar stays visible until
                    // the else branch or hideTabBar hides it.
                    R.id.checkInAddOnFragment,R.id.checkInSeatViewerFragment,R.id.changeFlightAddonFragment,R.id.changeFlightSeatViewerFragment -> {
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
                    // The invoice, split booking, split confirmation, card URL and cancel journey
                    // screens hide the header group, menu, user parts, cart and login blocks, and
                    // leave the back arrow as it was. safetyInfoFragment does the same but shows
                    // the arrow.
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
                    // Trip details shows the back arrow and menu, hides the logo and header, and
                    // switches the drawer to the trip menu.
                    R.id.pnrTripDetailsFragment -> {
                        binding.appBar.calendarCustom.imgToolbarLeft.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.txtHeaderName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarLogo.visibility = View.GONE
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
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
                    // The chat screen shows the header group, hides the menu, user parts, cart and
                    // login blocks, and sets initiateCartClicked.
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
            e.printStackTrace()
        }
    }



    // Routes each drawer menu item to a web page, a fragment or a booking flow.
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        // Set for every item before the branch runs. After the when, the drawer is closed for
        // every item, and returning true marks the item as selected.
        searchFlightViewModel.initiateCartClicked = true
        var url: String = ""
        when (menuItem.itemId) {
            // Starts loading trips, with any failure printed, before navigating, so the bookings
            // screen opens whether or not the load succeeds.
            R.id.bookings -> {
                try {
                    getBookingTrip()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                findNavController(R.id.fragment_nav_host).navigate(R.id.bookingsFragment)
            }

            R.id.account -> {
                findNavController(R.id.fragment_nav_host).navigate(R.id.accountFragment)
            }

            // Web pages set homeViewModel.webUrl and webViewTitle before navigating, so both are
            // in place when multiCardUrlFragment opens. The URL is cmsBaseUrl plus a fixed path.
            R.id.aboutUs -> {
                url = AAIAppHelper.cmsBaseUrl + "/about-us"
                homeViewModel.webUrl = url
                homeViewModel.webViewTitle =getString(R.string.who_we_are)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(Gravity.END)
            }
            // Local cart data is deleted first because logOut finishes this activity.
            R.id.logOut -> {
                clearLocalData()
                logOut() }
            R.id.tripItinerary -> {
                // The coroutine runs on the main thread (observeForever must), the itinerary
                // request itself on IO. The observer added below is registered again every time this
                // item is tapped, and each registered observer navigates whenever tripBookingData emits.
                GlobalScope.launch(Dispatchers.Main) {
                    // Reads the token on the main thread. The navigation bundle carries the
                    // returned booking data and a bookingSize of 3.
                    val tokenValue = Utils.getToken(this@MainActivity)
                    checkInViewModel.getTripItinerary(tokenValue)
                    checkInViewModel.tripBookingData.observeForever {
                        val badgeReturn = it?.data?.data
                        this@MainActivity.findNavController(
                            R.id.fragment_nav_host
                        ).navigate(
                            R.id.tripItineFragment,
                            bundleOf(
                                "tripResponse" to badgeReturn,
                                "bookingSize" to 3
                            )
                        )
                    }
                }
            }

            // Sets the nav indicator to tripManage before selecting the manage tab, so the value
            // is in place when the manage screen opens.
            R.id.tripManage -> {
                loginSignupViewModel.setNavIndicator("tripManage")
                binding.appBar.content.bottomNavigationView.selectedItemId = R.id.manageFragment
            }

            // Example: passengers with lift status 0 and 0 go on to journey selection, while 0 and
            // 1 show the checked-in dialog. A passenger missing from the first segment's map has a
            // null status and also counts as checked in. An empty journey or segment list throws
            // at get(0).
            R.id.changeFlight -> {
                bookingInState()
                manageViewModel.setFlowNavIndicator(NavigationPath.CHANGE_FLIGHT)
                // any passenger whose lift status is not 0 is already checked in
                var isCheckin = false

                checkInViewModel.withPnrData.value?.data?.data?.passengers?.let { passengers ->
                    for (passenger in passengers) {
                        val liftStatus =
                            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(0)?.passengerSegment?.get(
                                passenger.passengerKey,
                            )?.liftStatus
                        if (liftStatus != 0 || liftStatus == null) {
                            isCheckin = true
                        }
                    }
                }
                // The navigation uses the controller at selectPassengersLayout with an action of
                // selectPassengersFragment. navigate throws IllegalArgumentException if that
                // controller's current destination lacks the action.
                if (isCheckin) {
                    val alertMessage = getString(R.string.restriction_checkin_msg)
                    Utils.commonDialogue(this,"Checked in already?",alertMessage)
                }
                else  findNavController(
                    R.id.selectPassengersLayout
                ).navigate(R.id.action_selectPassengersFragment_to_selectCancelJourneyFragment)
            }

            // Change seat goes straight to the seat viewer with CHANGE_SEAT as the flow marker and
            // skips the lift status test.
            R.id.changeSeat -> {
                bookingInState()
                manageViewModel.setFlowNavIndicator(NavigationPath.CHANGE_SEAT)
                findNavController(
                    R.id.selectPassengersLayout
                ).navigate(R.id.action_selectPassengersFragment_to_manageSeatViewerFragment)
            }

            // Undo check-in also skips the lift status test and opens its dialog directly.
            R.id.undoCheckIn -> {
                bookingInState()
                findNavController(
                    R.id.selectPassengersLayout
                ).navigate(R.id.action_selectPassengersFragment_to_undoCheckInDialog)
            }

            // The wheelchair availability request with checkInViewModel.navToken is sent before
            // the checked-in test, so it goes out even when the dialog then blocks the flow.
            R.id.updateGuests -> {
                bookingInState()
                manageViewModel.postWheelchairSsrKey(WheelChairSSRSAvailRequestWrapper(checkInViewModel.navToken))
                manageViewModel.setFlowNavIndicator(NavigationPath.UPDATE_GUEST)
                // any passenger whose lift status is not 0 is already checked in
                var isCheckin = false

                checkInViewModel.withPnrData.value?.data?.data?.passengers?.let { passengers ->
                    for (passenger in passengers) {
                        val liftStatus =
                            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(0)?.passengerSegment?.get(
                                passenger.passengerKey,
                            )?.liftStatus
                        if (liftStatus != 0 || liftStatus == null) {
                            isCheckin = true
                        }
                    }
                }
                if (isCheckin) {
                    val alertMessage = getString(R.string.restriction_checkin_msg)
                    Utils.commonDialogue(this,"Checked in already?",alertMessage)
                }
                else
                findNavController(
                    R.id.selectPassengersLayout
                ).navigate(R.id.action_selectPassengersFragment_to_updateContactDetailsFragment)
            }
            // Needs at least one associated adult; with none, a snackbar is shown and no infant is
            // created.
            R.id.addInfant -> {
                val associatedAdultSize= checkInViewModel.associatedAdultList.size
                if(associatedAdultSize==0){
                    Utils.showSnackbar(this,"Cannot Add Infant")
                }else{
                    manageViewModel.setFlowNavIndicator(NavigationPath.ADD_INFANT)
                    checkInViewModel.createNewInfant()
                    findNavController(R.id.fragment_nav_host).navigate(R.id.addInfantFragment)
                }
            }

            // Needs two adult-type passengers: adult, doctor or nurse, senior citizen, or student.
            // The Elvis operator binds tighter than >=, so a missing list counts as 0. Example:
            // two adults and a child give 2, so the flow starts, unless the first fare's product
            // class is FM, which shows the restriction dialog instead.
            R.id.splitBooking -> {
                val passengerTypeList = checkInViewModel.detailedPassengers.value?.filter {
                    it.passengerType == PassengerType.ADULT ||
                            it.passengerType == PassengerType.DOCTORNURSES ||
                            it.passengerType == PassengerType.SENIORCITIZEN ||
                            it.passengerType == PassengerType.STUDENT
                }
                val flightClass =  checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(0)?.fares?.get(0)?.productClass
                if(passengerTypeList?.size?:0>=2) {
                    bookingInState()
                    manageViewModel.setFlowNavIndicator(NavigationPath.SPLIT_BOOKING)
                    if(flightClass=="FM"){
                        val alertMessage = getString(R.string.restriction_split_msg)
                        checkinUserStatusDailog(alertMessage)
                    }else
                    findNavController(
                        R.id.selectPassengersLayout
                    ).navigate(R.id.action_selectPassengersFragment_to_splitBookingFragment)
                }else
                    Utils.showSnackbar(this,"Cannot split requested PNR")
            }

            R.id.charterFlights -> {
                url = AAIAppHelper.cmsBaseUrl + "/book-and-manage/charter-services"
                homeViewModel.webUrl = url
                homeViewModel.webViewTitle =getString(R.string.charter)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(Gravity.END)
            }
            // Cancel uses the same lift status test as change flight. When nobody is checked in,
            // it opens the same journey selection action with CANCEL_BOOKING as the flow marker.
            R.id.cancelBooking -> {
                bookingInState()
                manageViewModel.setFlowNavIndicator(NavigationPath.CANCEL_BOOKING)
                // any passenger whose lift status is not 0 is already checked in
                var isCheckin = false

                checkInViewModel.withPnrData.value?.data?.data?.passengers?.let { passengers ->
                    for (passenger in passengers) {
                        val liftStatus =
                            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(0)?.passengerSegment?.get(
                                passenger.passengerKey,
                            )?.liftStatus
                        if (liftStatus != 0 || liftStatus == null) {
                            isCheckin = true
                        }
                    }
                }
                if (isCheckin) {
                    val alertMessage = getString(R.string.restriction_checkin_msg)
                    Utils.commonDialogue(this,"Checked in already?",alertMessage)
                } else  findNavController(
                    R.id.selectPassengersLayout
                ).navigate(R.id.action_selectPassengersFragment_to_selectCancelJourneyFragment)
            }
            R.id.corporateGovernance -> {
                url = AAIAppHelper.cmsBaseUrl + "/leadership-governance"
                homeViewModel.webUrl = url
                homeViewModel.webViewTitle =getString(R.string.corporateGov)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(Gravity.END)
            }
            R.id.advertiseWithUs -> {
                url = AAIAppHelper.cmsBaseUrl + "/advertise-with-us-mb"
                homeViewModel.webUrl = url
                homeViewModel.webViewTitle =getString(R.string.advertise)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(Gravity.END)
            }
            // The currency choice opens its own screen; onBackPressed refreshes the drawer's
            // currency title when leaving it.
            R.id.currencyConverter -> {
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCurrencyCodeFragment)
            }
            R.id.rewards -> {
                url = AAIAppHelper.cmsBaseUrl + "/loyalty"
                homeViewModel.webUrl = url
                homeViewModel.webViewTitle =getString(R.string.loyalty_program)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(Gravity.END)
            }

            R.id.career -> {
                url = AAIAppHelper.cmsBaseUrl + "/careers"
                homeViewModel.webUrl = url
                homeViewModel.webViewTitle =getString(R.string.career_)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(Gravity.END)
            }

            R.id.stations -> {
                url = AAIAppHelper.cmsBaseUrl + "/stations-mb"
                homeViewModel.webUrl = url
                homeViewModel.webViewTitle =getString(R.string.station)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(Gravity.END)

            }
            R.id.airportTerminal -> {
                url = AAIAppHelper.cmsBaseUrl + "/where-we-fly/airports"
                homeViewModel.webUrl = url
                homeViewModel.webViewTitle =getString(R.string.airportTerminals)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(Gravity.END)
            }

            R.id.cargoServices -> {
                url = AAIAppHelper.cmsBaseUrl + "/cargo-services"
                homeViewModel.webUrl = url
                homeViewModel.webViewTitle =getString(R.string.cargo_flights)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(Gravity.END)
            }

            R.id.productService -> {
                val checkMemberShip =
                    Utils.getString(
                        this,
                        AAIAppHelper.LOYAL_CUSTOMER
                    )?.uppercase()
                url = if (checkMemberShip == "Y")
                    AAIAppHelper.cmsBaseUrl + "/products-and-services"
                else
                    AAIAppHelper.cmsBaseUrl + "/products-and-services"
                homeViewModel.webUrl = url
                homeViewModel.webViewTitle =getString(R.string.productServices)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(Gravity.END)
            }

            // The fees and tariff PDFs open in a viewer through openPdfInViewer instead of
            // navigation; the web URL and title are still set on homeViewModel.
            R.id.feesCharges -> {
                url = AAIAppHelper.cmsBaseUrl + "/appBar.content/dam/air-asia/static-asset/tariff/AirAsia-India-Fees-and-Charges.pdf"
                homeViewModel.webUrl = url
                openPdfInViewer(url)
                homeViewModel.webViewTitle =getString(R.string.feesAndCharges)
                binding.drawerLayout.closeDrawer(Gravity.END)
            }
            R.id.tariffSheet -> {
                url = AAIAppHelper.cmsBaseUrl + "/appBar.content/dam/air-asia/static-asset/tariff/AirAsiaIndia_Tariff.pdf"
                homeViewModel.webUrl = url
                openPdfInViewer(url)
                homeViewModel.webViewTitle =getString(R.string.tariffsheet)
                binding.drawerLayout.closeDrawer(Gravity.END)

            }
            R.id.covidInformation -> {
                url = AAIAppHelper.cmsBaseUrl + "/covid-information-mb/flying-safe-with-AIX-india-mb"
                homeViewModel.webUrl = url
                homeViewModel.webViewTitle =getString(R.string.covid_information)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(Gravity.END)
            }

            R.id.sustainability -> {
                url = AAIAppHelper.cmsBaseUrl + "/sustainability"
                homeViewModel.webUrl = url
                homeViewModel.webViewTitle =getString(R.string.sustainability)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(Gravity.END)

            }

            // GST invoice, retro claim, support and offers open in-app screens directly; the
            // drawer is closed after the when.
            R.id.gstInvoice -> {
                findNavController(R.id.fragment_nav_host).navigate(R.id.gstInvoiceFragment)
            }
            R.id.retroClaim -> {
                findNavController(R.id.fragment_nav_host).navigate(R.id.retroClaimFragment)
            }
            R.id.support -> {
                findNavController(R.id.fragment_nav_host).navigate(R.id.guestSupportFragment)
            }

            R.id.faqs -> {
                url = AAIAppHelper.cmsBaseUrl + "/support/faqs"
                homeViewModel.webUrl = url
                homeViewModel.webViewTitle =getString(R.string.faq)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(Gravity.END)
            }

            R.id.myOffer -> {
                findNavController(R.id.fragment_nav_host).navigate(R.id.exploreALLFragment)
            }

            // Applies the chat toolbar state before navigating; the chatBotFragment branch of the
            // destination listener then applies the same settings again.
            R.id.tia -> {
                binding.appBar.content.groupHeader.visibility= View.VISIBLE
                binding.appBar.calendarCustom.imgToolbarMenu.visibility= View.GONE
                binding.appBar.calendarCustom.txtUserName.visibility= View.GONE
                binding.appBar.calendarCustom.imgToolbarUser.visibility= View.GONE
                binding.appBar.calendarCustom.imgToolbarDivider.visibility= View.GONE
                binding.appBar.calendarCustom.imgToolbarCart.visibility= View.GONE
                searchFlightViewModel.initiateCartClicked = true
                binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility= View.GONE
                 binding.userBlock.loginBlock.visibility= View.GONE
                findNavController(R.id.fragment_nav_host).navigate(R.id.chatBotFragment)
            }


            R.id.tripCovid -> {
                 url = AAIAppHelper.cmsBaseUrl + "/support/faqs"
                homeViewModel.webUrl = url
                homeViewModel.webViewTitle =getString(R.string.covid)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(Gravity.END)
            }

            R.id.smeBooking -> {
                 url = AAIAppHelper.cmsBaseUrl + "/book-and-manage/sme-booking"
                homeViewModel.webUrl = url
                homeViewModel.webViewTitle =getString(R.string.sme_booking )
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(Gravity.END)
            }

            // Sets isTravel before navigating so that the destination listener picks the travel
            // layout for checkInFragment. It also hides the bottom bar and passes CurrentPage
            // Travel to the check-in screen.
            R.id.travelCertificate -> {
                 isTravel = true
                binding.appBar.content.bottomNavigationView.visibility = View.GONE
                val bundle = Bundle()
                if(isTravel) bundle.putString("CurrentPage","Travel")
                    findNavController(R.id.fragment_nav_host).navigate(R.id.checkInFragment,bundle)
                binding.drawerLayout.closeDrawer(Gravity.END)}


        }
        binding.drawerLayout.closeDrawer(Gravity.END)
        return true
    }



    lateinit var mAppBarConfiguration: AppBarConfiguration
    lateinit var auth:FirebaseAuth
    lateinit var mNavController : NavController
    lateinit var builder : AlertDialog


    /**
     * Shows the message with an OK button that dismisses the dialog and restarts MainActivity in a
     * cleared task, dropping the current flow. onBackPressed uses it on the payment screens, and
     * getToolBar uses it for flag 2.
     */
    fun paymentBackDailog(msg: String) {
        AlertDialogUtil.alert(


            getString(R.string.app_full_name),
            msg, getString(R.string.ok_text), "",
            this, object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    when (which) {
                        DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
                        DialogInterface.BUTTON_POSITIVE -> {
                            dialog.dismiss()
                            val intent = Intent(this@MainActivity, MainActivity::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                        }
                    }
                }
            }, false
        )
    }

    /**
     * Shows the message with an OK button that only dismisses it; the split booking branch uses it
     * for the FM restriction.
     */
    fun checkinUserStatusDailog(msg: String) {
        AlertDialogUtil.alert(
            getString(R.string.app_full_name),
            msg, getString(R.string.ok_text), "",
            this, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }, false
        )
    }
    /**
     * Marks the user logged out, flushes preferences and resets the toolbar name. performLogout is
     * set before the refresh request, so its success handler signs out instead of saving a token.
     * Finally it opens LandingPageActivity with option logout and finishes this activity.
     */
    fun logOut() {
        AAIAppHelper.setLoggedInEnabled(false)
        Utils.flushPreference()
        var userName = findViewById<TextView>(R.id.txtUserName)
        userName.text=resources.getString(R.string.login)
        performLogout = true

        loginSignupViewModel.refreshToken(RefreshTokenRequest(""))

        val intent = Intent(this, LandingPageActivity::class.java)
        intent.putExtra("option", "logout")
        startActivity(intent)
        finish()


    }

    /**
     * clear local data
     */
    private fun clearLocalData(){
        // Sixteen delete calls clear the stored abandoned-cart records, from fares to seats. The
        // in-memory passenger list of bookingViewModel is then emptied, or skipped when null.
        abandonedCartViewModel.deleteFares()
        abandonedCartViewModel.delete()
        abandonedCartViewModel.deletePassengerNames()
        abandonedCartViewModel.deletePassengers()
        abandonedCartViewModel.deletePassengerInfo()
        abandonedCartViewModel.deleteAddressDetail()
        abandonedCartViewModel.deletePassengerBaseDetail()
        abandonedCartViewModel.deletePrimaryContact()
        abandonedCartViewModel.deleteEContactDetail()
        abandonedCartViewModel.deletePassengerENameContact()
        abandonedCartViewModel.deletePassengerPNameContact()
        abandonedCartViewModel.deleteCompanyDetail()
        abandonedCartViewModel.deleteSSrs()
        abandonedCartViewModel.deleteUpgradeSSrs()
        abandonedCartViewModel.deleteBundles()
        abandonedCartViewModel.deleteSeat()
        bookingViewModel.detailedPassengers.value?.clear()

    }

    /**
     * booking in user state
     */
    private fun bookingInState(){
        // Passes the anonymous token from the loaded PNR data to manageViewModel.bookingInState as
        // text.
        val anonymousToken = checkInViewModel.withPnrData.value?.data?.AnonymousToken
        manageViewModel.bookingInState("$anonymousToken")
    }

    /**
     * Writes the same title to the drawer header and the user block so that both stay equal.
     */
    fun setTitleNav(title: String) {
        val headerView = binding.navView.getHeaderView(0)
        val tvTitle = headerView.findViewById<View>(R.id.txtPassengerName) as TextView
        binding.userBlock.txtPassengerName.setText(title)
        tvTitle.text = title

    }

    /**
     * Configures the toolbar for a screen. isTia hides the whole toolbar, backIcon shows the back
     * arrow, airasiaHeadeer shows the logo, and the title is always shown. The back arrow's action
     * depends on flag: 0 hides the keyboard and goes back, 1 restarts MainActivity in a cleared
     * task, 2 asks through the data-loss dialog, 3 opens the manage redirection dialog, and any
     * other value does nothing.
     */
    fun getToolBar(
        title: String,
        flag: Int = 0,
        backIcon: Boolean = true,
        isTia: Boolean = false,
        airasiaHeadeer: Boolean = false
    ) {
        if (isTia == true) {
            binding.appBar.calendarCustom.relativeLayoutToolbar.visibility = View.GONE
        } else {
            binding.appBar.calendarCustom.relativeLayoutToolbar.visibility = View.VISIBLE
        }
        if (backIcon == true) {
            binding.appBar.calendarCustom.imgToolbarLeft.visibility = View.VISIBLE
        } else {
            binding.appBar.calendarCustom.imgToolbarLeft.visibility = View.GONE
        }
        if (airasiaHeadeer == true) {
            binding.appBar.calendarCustom.imgToolbarLogo.visibility = View.VISIBLE
        } else {
            binding.appBar.calendarCustom.imgToolbarLogo.visibility = View.GONE
        }
        binding.appBar.calendarCustom.txtHeaderName.visibility = View.VISIBLE
        binding.appBar.calendarCustom.txtHeaderName.text = title

        binding.appBar.calendarCustom.imgToolbarLeft.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (flag == 0) {
                    Utils.hideSoftKeyboard(this@MainActivity)
                    this@MainActivity.onBackPressed()
                } else if (flag == 1) {
                    val intent = Intent(this@MainActivity, MainActivity::class.java)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                } else if (flag == 2) {
                    paymentBackDailog(getString(R.string.data_lost_message))
                } else if (flag == 3) {
                    deepLinkInManage()
                }
            }
        })

        // The screen title follows the logo state set just above: with the logo shown it is Home,
        // otherwise the given title. Example: getToolBar("Seats", 2) hides the logo and posts
        // Seats.
        if (binding.appBar.calendarCustom.imgToolbarLogo.visibility == View.VISIBLE) {
            homeViewModel.setScreenTitle("Home")
        } else {
            homeViewModel.setScreenTitle(title)
        }
    }

    /**
     * Reads the PNR and contact e-mail of the check-in booking
     * and shows the manage booking redirection dialog
     */
    private fun deepLinkInManage(){
        // Marks manage changes as unsaved, then needs the PNR and the contact email from
        // checkInViewModel.withPnrData; either one missing throws at its non-null assertion.
        manageViewModel.setManageChangesSaved(false)
        val pnrData = checkInViewModel.withPnrData.value?.data
        val pnr = pnrData?.data?.recordLocator!!
        val emailId = pnrData?.data?.contacts?.P?.emailAddress!!

        Utils.mmbRedirectionDialog(this@MainActivity, pnr = pnr, inputData = emailId)
    }

    /**
     * Takes a colour resource id, such as an R.color entry, not an ARGB value, because it is
     * resolved through resources.getColor.
     */
    fun setTransparentToolBarColor(color: Int) {
        binding.appBar.calendarCustom.relativeLayoutToolbar.setBackgroundColor(resources.getColor(color))
    }

    /**
     * From the itinerary screen it navigates to search, popping back to and including
     * cartFragment; the default back handling then runs for every destination.
     */
    fun performBackAction() {
        when (navController.currentDestination?.id) {
            (R.id.itineraryFragment) -> {
                navController.navigate(R.id.searchFragment,null, NavOptions.Builder()
                    .setPopUpTo(R.id.cartFragment, true).build())
            }
            (R.id.cartFragment) -> {
                mNavController.navigateUp()
            }

        }
        super.onBackPressed()
    }

    /**
     * Navigates to manageFragment while popping any existing manageFragment entry inclusively, so
     * only one copy stays on the back stack.
     */
    private fun onBackButtonAction(){
        mNavController.navigate(R.id.manageFragment,null, NavOptions.Builder()
            .setPopUpTo(R.id.manageFragment, true).build())
    }


    /**
     * Home drawer: it hides the trip, manage and login groups and shows the general groups. Retro
     * claim is shown only to members flagged Y, and rewards to everyone. Logged-in users also get
     * the account, offers, bookings and logout groups and their first name. Guests get the guest
     * name, and six items are hidden one by one after the group calls, so those hides win where a
     * group was just shown, as for gstInvoice.
     */
    fun makeHomeMenu() {
        binding.navView.menu.setGroupVisible(R.id.tripCovidGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tripItineraryGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tripManageGroup, false)
        binding.navView.menu.setGroupVisible(R.id.changeFlightGroup, false)
        binding.navView.menu.setGroupVisible(R.id.cancelBookingGroup, false)
        binding.navView.menu.setGroupVisible(R.id.changeSeatGroup, false)
        binding.navView.menu.setGroupVisible(R.id.updateGuestsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.addInfantGroup, false)
        binding.navView.menu.setGroupVisible(R.id.splitBookingGroup, false)
        binding.navView.menu.setGroupVisible(R.id.undoCheckInGroup, false)
        binding.navView.menu.setGroupVisible(R.id.loginGroup, false)
		// Group visible set true
        binding.navView.menu.setGroupVisible(R.id.gstInvoiceGroup, true)
        binding.navView.menu.setGroupVisible(R.id.careersGroup, true)
        binding.navView.menu.setGroupVisible(R.id.aboutUsGroup, true)
        binding.navView.menu.setGroupVisible(R.id.supportGroup, true)
        binding.navView.menu.setGroupVisible(R.id.covidInformationGroup, false)

		// Loyal Customer Check for Retro Claim Group Menu show/hide
        if (Utils.getString(this@MainActivity, AAIAppHelper.LOYAL_CUSTOMER) == "Y") {
            binding.navView.menu.setGroupVisible(R.id.retroClaimGroup, true)
            binding.navView.menu.setGroupVisible(R.id.rewardsGroup, true)
        } else {
            binding.navView.menu.setGroupVisible(R.id.retroClaimGroup, false)
            binding.navView.menu.setGroupVisible(R.id.rewardsGroup, true)
        }

        binding.navView.menu.setGroupVisible(R.id.airportTerminalGroup, true)
        binding.navView.menu.setGroupVisible(R.id.productServiceGroup, true)
        binding.navView.menu.setGroupVisible(R.id.faqsGroup, true)
        binding.navView.menu.setGroupVisible(R.id.chatWithTiaGroup, true)
        binding.navView.menu.setGroupVisible(R.id.cargoServicesGroup, true)
        binding.navView.menu.setGroupVisible(R.id.corporateGovernanceGroup, true)
        binding.navView.menu.setGroupVisible(R.id.smeBookingGroup, true)
        binding.navView.menu.setGroupVisible(R.id.travelCertificateGroup, true)
        binding.navView.menu.setGroupVisible(R.id.charterFlightsGroup, true)
        binding.navView.menu.setGroupVisible(R.id.footerGroup, true)
        binding.navView.menu.setGroupVisible(R.id.sustainabilityGroup, true)
        binding.navView.menu.setGroupVisible(R.id.currencyGroup, true)

        val headerLayout: View = binding.navView.getHeaderView(0)

		// Login check for Group menu visible
        if (Utils.isUserLoggedIn(this@MainActivity)) {
            binding.navView.menu.setGroupVisible(R.id.accountGroup, true)
            binding.navView.menu.setGroupVisible(R.id.offerGroup, true)
            binding.navView.menu.setGroupVisible(R.id.bookingsGroup, true)
            binding.navView.menu.setGroupVisible(R.id.logOutGroup, true)
            headerLayout.visibility = VISIBLE
            val txt_PassengerName = headerLayout.findViewById<TextView>(R.id.txtPassengerName)
            txt_PassengerName.visibility = VISIBLE
            binding.userBlock.txtPassengerName.visibility = VISIBLE
            val userfirstname1 = Utils.getDecryptedString(this@MainActivity, AAIAppHelper.USER_FIRST_NAME)
            txt_PassengerName.text = userfirstname1
            binding.userBlock.txtPassengerName.text = userfirstname1
        } else {
            val txt_PassengerName = headerLayout.findViewById<TextView>(R.id.txtPassengerName)
            txt_PassengerName.visibility = VISIBLE
            txt_PassengerName.text = getString(R.string.guest_name)
            binding.userBlock.txtPassengerName.text = getString(R.string.guest_name)
            binding.navView.menu.findItem(R.id.travelCertificate).isVisible = false
            binding.navView.menu.findItem(R.id.gstInvoice).isVisible = false
            binding.navView.menu.findItem(R.id.retroClaim).isVisible = false
            binding.navView.menu.findItem(R.id.account).isVisible = false
            binding.navView.menu.findItem(R.id.bookings).isVisible = false
            binding.navView.menu.findItem(R.id.logOut).isVisible = false
            headerLayout.visibility = VISIBLE
        }
    }

    // Hides every navigation group except the trip itinerary and trip manage groups.
    private fun makeMyTripMenu() {
        // Groups absent from this list keep whatever visibility they had before; the drawer then
        // enters trip mode through tripMenuUI(true).
        binding.navView.menu.setGroupVisible(R.id.travelCertificateGroup, false)
        binding.navView.menu.setGroupVisible(R.id.gstInvoiceGroup, false)
        binding.navView.menu.setGroupVisible(R.id.stationsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.retroClaimGroup, false)
        binding.navView.menu.setGroupVisible(R.id.covidInformationGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tariffSheetGroup, false)
        binding.navView.menu.setGroupVisible(R.id.feesChargesGroup, false)
        binding.navView.menu.setGroupVisible(R.id.airportTerminalGroup, false)
        binding.navView.menu.setGroupVisible(R.id.cargoServicesGroup, false)
        binding.navView.menu.setGroupVisible(R.id.productServiceGroup, false)
        binding.navView.menu.setGroupVisible(R.id.corporateGovernanceGroup, false)
        binding.navView.menu.setGroupVisible(R.id.smeBookingGroup, false)
        binding.navView.menu.setGroupVisible(R.id.faqsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.chatWithTiaGroup, false)
        binding.navView.menu.setGroupVisible(R.id.aboutUsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.supportGroup, false)
        binding.navView.menu.setGroupVisible(R.id.accountGroup, false)
        binding.navView.menu.setGroupVisible(R.id.offerGroup, false)
        binding.navView.menu.setGroupVisible(R.id.currencyGroup, false)
        binding.navView.menu.setGroupVisible(R.id.bookingsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.careersGroup, false)
        binding.navView.menu.setGroupVisible(R.id.advertiseWithUsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.charterFlightsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.logOutGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tripCovidGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tripItineraryGroup, true)
        binding.navView.menu.setGroupVisible(R.id.rewardsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.footerGroup, false)
        binding.navView.menu.setGroupVisible(R.id.sustainabilityGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tripManageGroup, true)
        println("Trip menu ui 3->")
        tripMenuUI(true)
    }

    /**
     * true switches to trip mode: the dot menu icon is set, the loyalty block is hidden in the
     * header and user block, and five section headers are hidden. false only shows the five
     * headers again and leaves the icon and loyalty block to other code.
     */
    fun tripMenuUI(status: Boolean) {
        val headerView: View = binding.navView.getHeaderView(0)

        println("Trip menu ui->$status")

        if (status) {
            binding.appBar.calendarCustom.imgToolbarMenu.background =
                getDrawable(R.drawable.ic_dot_menu)
            headerView.findViewById<ConstraintLayout>(R.id.neuCoinBlock).visibility = View.GONE
            binding.userBlock.neuCoinBlock.visibility = View.GONE
            binding.navView.menu.findItem(R.id.travelServices).isVisible = false
            binding.navView.menu.findItem(R.id.specialBookings).isVisible = false
            binding.navView.menu.findItem(R.id.quickLinks).isVisible = false
            binding.navView.menu.findItem(R.id.customerService).isVisible = false
            binding.navView.menu.findItem(R.id.aboutus).isVisible = false
        } else if (!status) {
            binding.navView.menu.findItem(R.id.travelServices).isVisible = true
            binding.navView.menu.findItem(R.id.specialBookings).isVisible = true
            binding.navView.menu.findItem(R.id.quickLinks).isVisible = true
            binding.navView.menu.findItem(R.id.customerService).isVisible = true
            binding.navView.menu.findItem(R.id.aboutus).isVisible = true
        }
    }

    /**
     * Manage drawer: change flight is hidden for product class FS, while cancel and change seat
     * are always shown. Split booking needs two adult-type passengers, and undo check-in depends
     * on lift status. Update guests and add infant need a booking with nobody checked in that has
     * not yet departed. The general groups are all hidden.
     */
    private fun makeManageMenu() {
        Utils.write(" Trip menu ui 5")
        val pnrData = checkInViewModel.withPnrData.value
        val productClass =
            pnrData?.data?.data?.journeys?.get(0)?.segments?.get(0)?.fares?.get(0)?.productClass

        if (productClass == "FS") {
            binding.navView.menu.setGroupVisible(R.id.changeFlightGroup, false)
        } else {
            binding.navView.menu.setGroupVisible(R.id.changeFlightGroup, true)
        }

        binding.navView.menu.setGroupVisible(R.id.cancelBookingGroup, true)
        binding.navView.menu.setGroupVisible(R.id.changeSeatGroup, true)

        val passengers =
            checkInViewModel.detailedPassengers.value?.filter { passenger ->
                passenger.passengerType == PassengerType.ADULT ||
                        passenger.passengerType == PassengerType.DOCTORNURSES ||
                        passenger.passengerType == PassengerType.SENIORCITIZEN ||
                        passenger.passengerType == PassengerType.STUDENT
            } ?: emptyList()

        // Example: one adult and one student give 2 and show split booking; one adult with two
        // children gives 1 and hides it.
        if (passengers.size < 2) {
            binding.navView.menu.setGroupVisible(R.id.splitBookingGroup, false)
        } else {
            binding.navView.menu.setGroupVisible(R.id.splitBookingGroup, true)
        }

        // True when no journey has a passenger with lift status 1
        val allLiftedFalse = pnrData?.data?.data?.journeys?.none { journey ->
            journey.segments.any { segment ->
                segment.passengerSegment.values.any { it.liftStatus == 1 }
            }
        }

        // allLiftedFalse is null when the journey list is absent, which shows undo check-in. An
        // empty list gives true and hides it. One segment with a passenger at lift status 1 gives
        // false and shows it.
        if (allLiftedFalse == true) {
            binding.navView.menu.setGroupVisible(R.id.undoCheckInGroup, false)
        } else {
            binding.navView.menu.setGroupVisible(R.id.undoCheckInGroup, true)
        }

        binding.navView.menu.setGroupVisible(R.id.loginGroup, false)
        binding.navView.menu.setGroupVisible(R.id.accountGroup, false)
        binding.navView.menu.setGroupVisible(R.id.offerGroup, false)
        binding.navView.menu.setGroupVisible(R.id.currencyGroup, false)
        binding.navView.menu.setGroupVisible(R.id.bookingsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.gstInvoiceGroup, false)
        binding.navView.menu.setGroupVisible(R.id.covidInformationGroup, false)
        binding.navView.menu.setGroupVisible(R.id.logOutGroup, false)
        binding.navView.menu.setGroupVisible(R.id.careersGroup, false)
        binding.navView.menu.setGroupVisible(R.id.aboutUsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.supportGroup, false)
        binding.navView.menu.setGroupVisible(R.id.retroClaimGroup, false)
        binding.navView.menu.setGroupVisible(R.id.stationsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.airportTerminalGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tariffSheetGroup, false)
        binding.navView.menu.setGroupVisible(R.id.feesChargesGroup, false)
        binding.navView.menu.setGroupVisible(R.id.productServiceGroup, false)
        binding.navView.menu.setGroupVisible(R.id.faqsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.chatWithTiaGroup, false)
        binding.navView.menu.setGroupVisible(R.id.corporateGovernanceGroup, false)
        binding.navView.menu.setGroupVisible(R.id.smeBookingGroup, false)
        binding.navView.menu.setGroupVisible(R.id.cargoServicesGroup, false)
        binding.navView.menu.setGroupVisible(R.id.travelCertificateGroup, false)
        binding.navView.menu.setGroupVisible(R.id.advertiseWithUsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.charterFlightsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tripCovidGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tripItineraryGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tripManageGroup, false)
        binding.navView.menu.setGroupVisible(R.id.rewardsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.footerGroup, false)

        binding.navView.menu.setGroupVisible(R.id.sustainabilityGroup, false)

        // Update guests and add infant need empty forward and return check-in lists and a first
        // departure no earlier than now. Example: nobody checked in and departure tomorrow shows
        // both; a departure an hour ago hides them.
        val lstForward = validateForwardCheckedInStatus()

        var isAfterCurrentDate = false
        if (lstForward.isEmpty() && validateReturnCheckedInStatus().isEmpty()) {
            val departDate = pnrData?.data?.data?.journeys?.get(0)?.designator?.departure ?: ""
            val isoDeparture = Utils.parseISODate(departDate)
            val currentDate = Calendar.getInstance().time
            isAfterCurrentDate = isoDeparture >= currentDate
        }

        if (isAfterCurrentDate) {
            binding.navView.menu.setGroupVisible(R.id.updateGuestsGroup, true)
            binding.navView.menu.setGroupVisible(R.id.addInfantGroup, true)
        } else {
            binding.navView.menu.setGroupVisible(R.id.updateGuestsGroup, false)
            binding.navView.menu.setGroupVisible(R.id.addInfantGroup, false)
        }

    }



    /**
     * Collects the passenger keys with lift status 1 across all segments of the first journey. A
     * passenger lifted on two segments appears twice, and missing data gives an empty list.
     */
    private fun validateForwardCheckedInStatus (): List<String>{
        var checkedInList: MutableList<String> = mutableListOf()
        with(checkInViewModel.withPnrData.value){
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
     * Works only for round trips with at least two journeys, reading the second journey the same
     * way as the forward check; any other case returns an empty list.
     */
    private fun validateReturnCheckedInStatus(): List<String>{
        val checkInReturnList: MutableList<String> = mutableListOf()
        if(checkInViewModel.journeyType == JourneyType.ROUND_TRIP){
            with(checkInViewModel.withPnrData.value){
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

    /**
     * The currency item's action view must exist. Its txtCurrency gets the stored CurrencyCode
     * preference. onBackPressed calls this again when leaving the currency screen, so a new choice
     * shows.
     */
    private fun setCurrencyTitle() {
        val totalStops1 = (binding.navView.menu.findItem(R.id.currencyConverter).actionView as View).findViewById<TextView>(R.id.txtCurrency)
        totalStops1.text = Utils.getString(this@MainActivity,"CurrencyCode")
    }

    //This is for on device back click
    override fun onBackPressed() {
        //handle back from multicurrency to normal child fragment
        if(findNavController(R.id.fragment_nav_host).currentDestination?.id == R.id.multiCurrencyCodeFragment){
            // Refreshes the drawer title before the rest of the back handling, so the code chosen
            // on that screen shows once it closes.
            setCurrencyTitle()
        }

        //handle back on payment
        if(findNavController(R.id.fragment_nav_host).currentDestination?.id == R.id.managePaymentWebFragment){
            // The web payment screens also clear the screen type. All four payment screens return
            // after showing the data-loss dialog, so back never leaves them directly.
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

        // These three destinations replace the normal back step with their own target and return:
        // add guests goes to account, account goes to home, and cancel journey selection opens the
        // manage redirection dialog.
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
        // On home, a logged-in user finishes the activity; the method still continues to the
        // checks below.
        if (findNavController(R.id.fragment_nav_host).currentDestination?.id == R.id.homeFragment ) {
            if(Utils.isUserLoggedIn(this@MainActivity))
                finish()
        }

        // Non-null cast: a missing fragment_login_signup host throws here. The label of the
        // previous back-stack entry selects the cases that call the default back handling early;
        // returning to the cart also clears isInitiateCartClicked.
        val curFragment = supportFragmentManager.findFragmentByTag("fragment_login_signup") as NavHostFragment
        var npcNavController =  (curFragment).navController
        var navController =  npcNavController.previousBackStackEntry?.destination
        if(navController?.label?.toString().equals("fragment_signup_neupass_loyalty")){
            super.onBackPressed()
        }
        if(navController?.label?.toString().equals("fragment_shopping_cart_home")){
            searchFlightViewModel.isInitiateCartClicked = false
            super.onBackPressed()
        }
        // Leaving from the itinerary flow restores the indicator to FromManageBooking.
        if(manageViewModel.navIndicator.value == "FromItinerary"){
            manageViewModel.setNavIndicator("FromManageBooking")
        }
        // An open drawer consumes back by closing. Otherwise the default back runs and the toolbar
        // back arrow and title are hidden. In both cases the main loader is then hidden if
        // visible.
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
        if(binding.appBar.mainAppLoader.root.visibility== View.VISIBLE)
            binding.appBar.mainAppLoader.root.visibility=View.GONE
    }


    /**
     * With showInDialog, a rating dialog fragment is shown, but only when context is a
     * FragmentActivity, because it needs its supportFragmentManager; otherwise nothing appears.
     * Without showInDialog, LitmusRatingActivity is started. Order, payment, transaction and CRN
     * are passed as null and the amount as -1.
     */
    fun fnOpenLitmusFeedback(context: Context, strAppId:String?, strRandomId:String, showInDialog:Boolean, isCopyAllowed:Boolean, isShareAllowed:Boolean, isMoreImageBlackElseWhite:Boolean) {
        /**
         * @showInDialog - Set TRUE for showing feedback form into DIALOG , FALSE for showing feedback form in fullscreen ACTIVITY .
         */


        val orderId = null
        val paymentId = null
        val  transactionId = null
        val strCrnNumber = null
        val orderAmount = -1

        var strActualAppId = strAppId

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
     * Builds a string of the requested length from ALLOWED_CHARACTERS, drawing one random index in
     * 0 to 35 for each character; for length 8, that is eight independent draws.
     */
    private fun getRandomString(sizeOfRandomString: Int): String {
        val random = Random()
        val sb = StringBuilder(sizeOfRandomString)
        for (i in 0 until sizeOfRandomString) sb.append(ALLOWED_CHARACTERS[random.nextInt(ALLOWED_CHARACTERS.length)])
        return sb.toString()
    }

    /**
     * Hides the check-in tab bar that the add-on and seat destinations show.
     */
    fun hideTabBar(){
        binding.appBar.content.headerCheckIn.visibility = View.GONE
    }

    /**
     * Stores this activity's six view model instances in AnalyticsUtils fields, so reading each
     * delegate here also creates it.
     */
    private fun analyticsSetup(){
        AnalyticsUtils.bookingViewModel = bookingViewModel
        AnalyticsUtils.searchFlightViewModel = searchFlightViewModel
        AnalyticsUtils.checkInViewModel = checkInViewModel
        AnalyticsUtils.manageViewModel = manageViewModel
        AnalyticsUtils.loginSignupViewModel = loginSignupViewModel
        AnalyticsUtils.homeViewModel = homeViewModel
    }

    /**
     * Clears the stored offer id, then unregisters both receivers. closeReceiver is set to null so
     * that a second pass does not unregister it again.
     */
    override fun onDestroy() {
        super.onDestroy()
        Utils.putString(this@MainActivity,AAIAppHelper.OFFER_ID,"")
        unregisterNetworkChanges()
        closeReceiver?.let { unregisterReceiver(it) }
        closeReceiver = null
    }

    /**
     * Requests only when neither fine nor coarse location is granted. If the system says a
     * rationale is due, a dialog explains first and its Ok button sends the request; otherwise the
     * request goes out at once.
     */
    private fun checkAndRequestLocationPermission() {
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
                    getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK)
                    getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
                }
            } else {
                requestLocationPermission()
            }
        }
    }

    /**
     * Puts a dot background on the account item's action view; onCreate clears that background at
     * start.
     */
    fun setAccountBadge()
    {
        val accountMenuItem = binding.navView.menu.findItem(R.id.account)
        val accountView = accountMenuItem.actionView
        accountView?.setBackgroundResource(R.drawable.ic_baseline_fiber_manual_record_24)
    }

    /**
     * Resets the cart icon to empty_cart; the initiateCart success observer sets ic_cart.
     */
    fun updateCartIcon()
    {
        binding.appBar.calendarCustom.imgToolbarCart.background = ContextCompat.getDrawable(this, R.drawable.empty_cart)
    }


    /**
     * On API 23 and above, requests fine location, coarse location and external storage together
     * under LOCATION_PERMISSIONS_REQUEST_CODE; below that, nothing is requested.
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
     * Shows a non-cancelable, untitled, full-width dialog. OK navigates to login and then
     * dismisses; Cancel only dismisses.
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


    /**
     * Builds a new map of 39 menu item ids to their localized titles on every call. Section
     * headers and items share it, and ids missing from it look up as null.
     */
    private fun addMenuTitle(): HashMap<Int, String> {
        val  menu_list_title = hashMapOf(
            R.id.changeFlight to getString(R.string.change_flight),
            R.id.cancelBooking to getString(R.string.cancel_booking),
            R.id.changeSeat to getString(R.string.change_seat),
            R.id.updateGuests to getString(R.string.update_guest),
            R.id.addInfant to getString(R.string.add_infant),
            R.id.splitBooking to getString(R.string.split_booking),
            R.id.undoCheckIn to getString(R.string.undo_check_in),
            R.id.travelServices to getString(R.string.travel_services),
            R.id.account to getString(R.string.my_account),
            R.id.myOffer to getString(R.string.my_offers),
            R.id.bookings to getString(R.string.my_trip),
            R.id.feesCharges to getString(R.string.feesAndCharges),
            R.id.productService to getString(R.string.productAndServices),
            R.id.airportTerminal to getString(R.string.airportAndTerminals),
            R.id.cargoServices to getString(R.string.cargo_flights),
            R.id.charterFlights to getString(R.string.charter),
            R.id.quickLinks to getString(R.string.quick_links),
            R.id.travelCertificate to getString(R.string.travel_certificates),
            R.id.gstInvoice to getString(R.string.gst_invoice),
            R.id.customerService to getString(R.string.customer_service),
            R.id.faqs to getString(R.string.faq),
            R.id.tia to getString(R.string.chat_with_tia),
            R.id.support to getString(R.string.support),
            R.id.aboutus to getString(R.string.about_us),
            R.id.aboutUs to getString(R.string.who_we_are),
            R.id.sustainability to getString(R.string.sustainability),
            R.id.retroClaim to getString(R.string.retro_claim),
            R.id.advertiseWithUs to getString(R.string.advertise),
            R.id.rewards to getString(R.string.loyalty_program),
            R.id.covidInformation to getString(R.string.covid_information),
            R.id.stations to getString(R.string.stations),
            R.id.corporateGovernance to getString(R.string.corporateGov),
            R.id.career to getString(R.string.career_),
            R.id.tariffSheet to getString(R.string.tariff_sheet),
            R.id.tripCovid to getString(R.string.covid_guidelines),
            R.id.tripManage to getString(R.string.manage),
            R.id.tripItinerary to getString(R.string.itinerary),
            R.id.specialBookings to getString(R.string.special_bookings),
            R.id.smeBooking to getString(R.string.sme_booking))
        return menu_list_title

    }

    // Rewrites each menu item's header text from the title table; section headers use a different view.
    private fun resetAllMenuItemsTextColor(navigationView: NavigationView){
        val mNavView = navigationView
        val menu = mNavView.menu
        val menuSize = menu.size()

        var menuItem : MenuItem
        // Walks the top-level menu items by index, hidden ones included, and builds the title map
        // once per item. An item without an entry gets null text, which a TextView shows as empty.
        // An item without an action view or a matching text view is skipped.
        for (i in 0 until menuSize){

            menuItem = menu.getItem(i)

            when(menuItem.itemId){
                R.id.travelServices,R.id.quickLinks,R.id.customerService, R.id.aboutus,R.id.specialBookings -> {
                    menuItem.actionView?.findViewById<TextView>(R.id.textMenuHeader)?.text=addMenuTitle()[menuItem.itemId]

                }
                else-> {
                    menuItem.actionView?.findViewById<TextView>(R.id.textItemMenuHeader)?.text=addMenuTitle()[menuItem.itemId]

                }
            }
        }
    }

    /**
     * Runs on every resume, so a pending update dialog reappears each time the activity returns to
     * the foreground. Both branches pass forceUpdate, which is false on the optional path. The
     * title and description must be non-null, or the assertions throw.
     */
    override  fun onResume() {
        super.onResume()

        if (forceUpdate) {
            showUpdateDialog(android_update_title!!, android_update_description!!,forceUpdate)
        }else if(optionalUpdate){
            showUpdateDialog(android_update_title!!, android_update_description!!,forceUpdate)

        }

    }

}
