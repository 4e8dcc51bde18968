package com.drararex.AIX.view.activity

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.app.SessionTypes
import com.drararex.AIX.app.SetSessionType
import com.drararex.AIX.databinding.ActivityMainBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.receiver.ConnectivityReceiver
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
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

class MainActivity : AppCompatActivity(),
    NavigationView.OnNavigationItemSelectedListener{

    lateinit var binding: ActivityMainBinding

    private lateinit var navController: NavController

    private val searchViewModel: SearchViewModel by viewModel()
    private val bookingViewModel: BookingViewModel by viewModel()
    private val homeViewModel: HomeViewModel by viewModel()
    private val searchFlightViewModel: SearchFlightViewModel by viewModel()
    private val checkInViewModel: CheckInViewModel by viewModel()
    private val manageViewModel: ManageViewModel by viewModel()
    private val loginSignupViewModel:LoginSignupViewModel by viewModel()
    private val itineraryViewModel:ItineraryViewModel by viewModel()
    private val abandonedCartViewModel: AbandonedCartViewModel by viewModel()

    private val cmsRepository:CmsRepository by inject()


    private var performLogout = false
    internal lateinit var dialog: Dialog
    private lateinit var mNetworkReceiver: BroadcastReceiver
    private lateinit var bottomNavigationView: BottomNavigationView
    private lateinit var firebaseAnalytics: FirebaseAnalytics




    private fun registerNetworkBroadcastForNougat() {
        // On API 24 and above both version checks pass, so the same receiver is registered twice
        // for the connectivity action; on 23 it is registered once and below 23 not at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(mNetworkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            registerReceiver(mNetworkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }

        // Closes this activity when the close broadcast is received
        var filter = IntentFilter()
        filter.addAction("com.package.ACTION_CLOSE")
        // This anonymous receiver is never kept in a field, so unregisterNetworkChanges cannot
        // remove it; it stays registered for the life of this activity and finishes it on any
        // matching broadcast.
        registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                finish()
            }
        }, filter)
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, which is
     * caught and printed so the call can be made more than once.
     */
    protected fun unregisterNetworkChanges() {
        try {
            unregisterReceiver(mNetworkReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * Order matters here: the binding must be inflated and set before any binding or findViewById
     * access, and mNetworkReceiver must be assigned before registerNetworkBroadcastForNougat reads
     * it, or the lateinit access throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setStatusBarGradiant(this)

        AppState.setNavFlow(NavigationFlow.HOME)



        setNavigation()

        analyticsSetup()

        //network reciever
        mNetworkReceiver = ConnectivityReceiver()
        registerNetworkBroadcastForNougat()

            // The drawer menu is cleared before inflating so repeated setup does not append
            // duplicate items.
            binding.navView.menu.clear()
            binding.navView.inflateMenu(R.menu.menu_manage_booking)
            binding.navView.setNavigationItemSelectedListener(this)

            //currency title
            setCurrencyTitle()

            try {
                // onCreate already runs on the main thread, so this runnable executes immediately
                // rather than being posted.
                runOnUiThread(java.lang.Runnable {
                    setupNavigationListener()
                })
            } catch (runtimErr: RuntimeException) {
                runtimErr.printStackTrace()
            }


        bottomNavigationView = findViewById(R.id.bottomNavigationView)

        // The cast throws if fragment_nav_host is missing or is not a NavHostFragment; bottom
        // navigation depends on this controller.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment_nav_host) as NavHostFragment
        navController = navHostFragment.navController
        bottomNavigationView.setupWithNavController(navController)
        // Null tint keeps the menu icons in their own drawable colours instead of the default
        // selection tint.
        bottomNavigationView.itemIconTintList =null

        binding.appBar.calendarCustom.txtUserName.setOnClickListener{
            if(!Utils.isUserLoggedIn(this@MainActivity)){
                this.findNavController(R.id.fragment_nav_host).navigate(R.id.loginOrSignupFragment)
            }

        }

        binding.userBlock.btnLoginNow.setOnClickListener {
            if(Utils.isUserLoggedIn(this@MainActivity)){
               // Logged-in users get no action here, so the drawer stays open.
               return@setOnClickListener
           }
            binding.drawerLayout.closeDrawer(GravityCompat.END)
            this.findNavController(R.id.fragment_nav_host).navigate(R.id.loginOrSignupFragment)

       }

        binding.appBar.calendarCustom.imgToolbarUser.setOnClickListener {
            onNavigationItemSelected(binding.navView.menu.findItem(R.id.account))
        }

        // Locked closed means the drawer cannot be swiped open; it only opens through the toolbar
        // menu button.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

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

        binding.navView.menu.findItem(R.id.account).actionView?.setBackgroundResource(0)


        binding.navView.elevation = 0F

        firebaseAnalytics = Firebase.analytics

        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SELECT_ITEM
        ) {
            // id and name are declared below as constant empty strings, so this event always
            // carries empty item id and name.
            param(FirebaseAnalytics.Param.ITEM_ID, id)
            param(FirebaseAnalytics.Param.ITEM_NAME, name)
            param(FirebaseAnalytics.Param.CONTENT_TYPE, "image")
        }

          // The token is only fetched for a customer when a decrypted value exists; a null result
          // skips the call.
          val autoToken = Utils.getDecryptedString(this, AAIAppHelper.AUTH_TOKEN)

        autoToken?.let {
            loginSignupViewModel.fetchCustomerV3("Bearer $it")
        }

        loginSignupViewModel.getCountryCodes()

       setupViewModel()
        setupNav()
        setupListeners()

        // Session type is decided once here: loyal users by the stored "Y" flag, otherwise by
        // whether login is enabled.
        if(Utils.getString(this,AAIAppHelper.LOYAL_CUSTOMER) == "Y"){
            // A null stored value passes this check, and then point is null and point!! throws.
            if(!Utils.getString(this,AAIAppHelper.LOYALTY_POINTS).equals(""))
            {
                val point: Int? = Utils.getString(this, AAIAppHelper.LOYALTY_POINTS)?.toDouble()?.toInt()
                binding.navView.getHeaderView(0).
                findViewById<ConstraintLayout>(R.id.neuCoinBlock).visibility = View.VISIBLE
                binding.userBlock.neuCoinBlock.visibility = View.VISIBLE
                // The points are written to both the drawer header and the user block so the two
                // displays match.
                binding.navView.getHeaderView(0).
                findViewById<TextView>(R.id.txtPointsCount).text = Utils.formatPrice(point!!)

                binding.userBlock.txtPointsCount.text = Utils.formatPrice(point)

            }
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
        checkAndRequestLocationPermission()
    }


    var isTravel = false
    val id: String = ""
    val name: String = ""
    var firstName = ""



    private val ALLOWED_CHARACTERS = "0123456789qwertyuiopasdfghjklzxcvbnm"


    /**
     * The window background drawable shows through the transparent status and navigation bars,
     * which needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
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
}
