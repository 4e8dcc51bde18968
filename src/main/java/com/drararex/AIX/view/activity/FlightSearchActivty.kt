/*
 * Runs the flight search screen. On creation it inflates the view binding, makes the system bars
 * transparent over a gradient, and hands six view models to AnalyticsUtils. It then copies the
 * navigation arguments into SearchFlightViewModel and starts the nav_flight_search graph at either
 * the search form or the fares calendar. Fragments call getToolBar to set up the shared header:
 * the title or notifly icon, the back arrow, and a currency shortcut. The header logo restarts
 * MainActivity in a fresh task.
 */
package com.drararex.AIX.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import com.drararex.AIX.R
import com.drararex.AIX.databinding.ActivityFlightSearchActivtyBinding
import com.drararex.AIX.databinding.FragmentFlightSearchBinding
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FlightSearchActivty : AppCompatActivity() {
    private lateinit var binding: ActivityFlightSearchActivtyBinding
    private val bookingViewModel by viewModel<BookingViewModel>()
    private val loginSignupViewModel by viewModel<LoginSignupViewModel>()
    private val checkInViewModel by viewModel<CheckInViewModel>()
    private val manageViewModel by viewModel<ManageViewModel>()
    private val searchFlightViewModel by viewModel<SearchFlightViewModel>()
    private val homeViewModel by viewModel<HomeViewModel>()
    /**
     * Read from this activity's intent extras the first time onCreate touches a property.
     */
    val args by navArgs<FlightSearchActivtyArgs>()

    private val cmsRepository: CmsRepository by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFlightSearchActivtyBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setStatusBarGradiant(this)
        analyticsSetup()

        // The offer IDs and the cart flag go into the shared view model so the hosted fragments
        // can read them.
        searchFlightViewModel.setOfferID(args.offerID)
        searchFlightViewModel.setStaticOfferID(args.staticOfferID)
        searchFlightViewModel.shoppingCartClicked = args.shoppingCartClicked

        // Start either at the search form or directly at the fares calendar
        var navGraph: Int = 0
        navGraph = if (args.buttonClickGo) {
            R.id.flightSearchFragment
        } else {
            R.id.calendarFaresFragment
        }
        // The host is found by its fragment tag. If no NavHostFragment has that tag, every step
        // below yields null and no graph is set, but buttonClick is still assigned.
        if (navGraph > 0) {
            val navHostFragment =
                supportFragmentManager.findFragmentByTag("fragment_flight_home") as? NavHostFragment
            val inflater = navHostFragment?.navController?.navInflater
            val graph = inflater?.inflate(R.navigation.nav_flight_search)
            val controller = navHostFragment?.navController
            // The start destination is changed before the graph is handed to the controller,
            // because assigning the graph navigates to whatever start destination it holds at that
            // moment.
            graph?.startDestination = navGraph
            if (graph != null)
                controller?.graph = graph
            searchFlightViewModel.buttonClick = args.buttonClickGo
        }

    }

    /**
     * On API 21 and above, FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the transparent bar colours take
     * effect, so the gradient drawn as the window background shows behind the status and
     * navigation bars. Below that level the window is left unchanged.
     */
    fun setStatusBarGradiant(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = activity.window
            val c: Context = activity
            val background: Drawable? =
                ContextCompat.getDrawable(c, R.drawable.bg_orange_red)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(c, android.R.color.transparent)
            window.navigationBarColor =
                ContextCompat.getColor(c, android.R.color.transparent)
            window.setBackgroundDrawable(background)
        }
    }

    override fun onStart() {
        super.onStart()

        setupListener()
        // Runs on every onStart, so the adult flag is reset each time the screen becomes visible
        // again, not only on first creation.
        bookingViewModel.setClearAdult(false)
    }

    private fun setupListener() {
        binding.calendarCustom.imgToolbarLogo.setOnClickListener {
            backToHomeScreen()
        }
    }

    private fun backToHomeScreen() {
        val i = Intent(this, MainActivity::class.java)
        // CLEAR_TASK with NEW_TASK finishes this activity and the rest of its task, so Back from
        // MainActivity cannot return here.
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(i)
    }

    /**
     * A title containing "notifly" (any case) shows the notifly image instead of the text. The
     * back arrow then clicks buttonOk in viewBinding's notifly layout, and does nothing if
     * viewBinding is null. Any other title gives default back handling.
     */
    fun getToolBar(title: String, viewBinding: FragmentFlightSearchBinding? = null) {
        if (title.contains("notifly", true)) {
            binding.calendarCustom.imgNotifly.visibility = View.VISIBLE
            binding.calendarCustom.txtHeaderName.visibility = View.GONE
        } else {
            binding.calendarCustom.imgNotifly.visibility = View.GONE
            binding.calendarCustom.txtHeaderName.visibility = View.VISIBLE
        }
        binding.calendarCustom.imgToolbarLeft.visibility = View.VISIBLE
        binding.calendarCustom.txtHeaderName.text = title
        binding.calendarCustom.imgToolbarLogo.visibility = View.GONE
        binding.calendarCustom.imgToolbarLeft.setOnClickListener {
            if (title.contains("notifly", true)) {
                viewBinding?.notiflyLayout?.buttonOk?.performClick()
            } else {
                super.onBackPressed()
            }
        }
        // The currency code is shown only when the title contains the flight search result string,
        // and it is read under the "CurrencyCode" key. The click listener below is attached even
        // while the view is hidden.
        if (title.contains(getString(R.string.flight_search_result), true)) {
            binding.calendarCustom.currencyTextView.visibility = View.VISIBLE
            binding.calendarCustom.currencyTextView.text =
                Utils.getString(this, "CurrencyCode")
        } else {
            binding.calendarCustom.currencyTextView.visibility = View.GONE
        }
        binding.calendarCustom.currencyTextView.setOnClickListener {
            // Navigates with the controller of the flightSearchMainContent view, not the
            // controller found by tag in onCreate.
            val nav = findNavController(R.id.flightSearchMainContent)
            nav.navigate(R.id.multiCurrencyCodeFragment)
        }
        homeViewModel.setScreenTitle(title)
    }

    private fun analyticsSetup() {
        // These are fields on AnalyticsUtils, so each creation of this activity overwrites them
        // with its own view model instances.
        AnalyticsUtils.bookingViewModel = bookingViewModel
        AnalyticsUtils.searchFlightViewModel = searchFlightViewModel
        AnalyticsUtils.checkInViewModel = checkInViewModel
        AnalyticsUtils.manageViewModel = manageViewModel
        AnalyticsUtils.loginSignupViewModel = loginSignupViewModel
        AnalyticsUtils.homeViewModel = homeViewModel
    }
}
