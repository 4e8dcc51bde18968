/*
 * Runs the launch screen. On creation it either shows a rooted-device dialog and stops, or wires
 * the view models into analytics, stores a default currency, sets up a separately named Firebase
 * messaging app and sends its token, and starts the offer request. Location works as a loop:
 * onStart asks for one fix when permission is held, the fix is geocoded into cityName, and
 * setUpViewModel runs again. setUpViewModel requests discover-offers, adds the returned IDs to
 * offerValues and then calls loadDependencies. fusedLocationClient must be created in onCreate
 * before onStart uses it, and locationCallback holds the one registration that onStop and
 * getLocation remove.
 */
package com.drararex.AIX.view.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.offers.DiscoverOffersRequest
import com.drararex.AIX.model.entity.offers.DiscoverOffersRequestWrapper
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.repository.SearchFlightRepository
import com.drararex.AIX.model.repository.StationRepository
import com.drararex.AIX.model.root.device.RootUtil
import com.drararex.AIX.model.utility.AlertDialogUtil
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.utils.checkForUpdates
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.FirebaseMessaging
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the Play services LocationListener, so geocoding starts from onLocationChanged. The
 * repositories and view models come from Koin injection.
 */
class LandingPageActivity : AppCompatActivity(), LocationListener {
    private lateinit var firebaseApp: FirebaseApp
    /**
     * Checked alongside the root test in onCreate; when true, the same dialog is shown and all
     * setup is skipped.
     */
    private var isThreadDetected: Boolean = false
    internal val cmsRepository: CmsRepository by inject()
    internal val searchFlightRepo: SearchFlightRepository by inject()
    internal val stationRepository: StationRepository by inject()
    /**
     * Matched in onRequestPermissionsResult. It only has to differ from the other request code
     * used here, 1, which is for the location settings screen.
     */
    private val MY_PERMISSIONS_REQUEST_LOCATION = 99
    /**
     * Koin's viewModel() delegates are lazy, so these six are first created when analyticsSetup
     * reads them.
     */
    private val bookingViewModel: BookingViewModel by viewModel()
    internal val searchFlightViewModel: SearchFlightViewModel by viewModel()
    private val checkInViewModel: CheckInViewModel by viewModel()
    private val manageViewModel: ManageViewModel by viewModel()
    private val homeViewModel: HomeViewModel by viewModel()
    private val loginSignupViewModel: LoginSignupViewModel by viewModel()

    /**
     * Written from the IO coroutine in getAddress; stays null until a fix has been geocoded.
     */
    var cityName: String? = null
    /**
     * Comma-separated offer IDs, added to by every successful offer response and not reset in this
     * class.
     */
    var offerValues: String = ""

    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so getLocation, called from onStart, and onStop have a client to use.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        this@LandingPageActivity.checkForUpdates()

        // In this branch nothing below runs, including setContentView, analytics and Firebase.
        if (RootUtil.isDeviceRooted() || isThreadDetected) {
            val title = null
            val message = this.getString(R.string.rooted_device)
            val positiveButtontext = "Ok"
            val negativeButtontext = "Cancel"
            AlertDialogUtil.alert(title, message, positiveButtontext,
                negativeButtontext, this, null, false, 0)
        } else {
            // Gives AnalyticsUtils the view models before the app-open event is prepared at the
            // next analytics call.
            analyticsSetup()
            // Starts the offer request at once, without waiting for location; a later geocoded fix
            // runs it again.
            setUpViewModel()
            setStatusBarGradiant(this@LandingPageActivity)
            var currencyCode = Utils.getString(this@LandingPageActivity, "CurrencyCode")
            // The key is set to "INR" only when no currency has been stored yet.
            if (currencyCode.isNullOrEmpty() || Utils.getString( this@LandingPageActivity, "CurrencyCode") == "")
                Utils.putString(this@LandingPageActivity, "CurrencyCode", "INR")
            AnalyticsUtils.prepareAnalyticsParams(this@LandingPageActivity,
                    AAIAppHelper.appOpen, AnalyticsUtils.fetchAnalyticsBundle(this, javaClass, 0))
            setContentView(R.layout.activity_landing_page)
            // firebase intialization
            if (intent == null || intent.getStringExtra("option") == null) {
                // Uses options built from AAIAppHelper values for a separate app named
                // "FCM-MESSAGE" instead of the default Firebase app.
                var options = FirebaseOptions.Builder()
                    .setApplicationId(AAIAppHelper.applicationId)
                    .setProjectId(AAIAppHelper.projectId)
                    .setApiKey(AAIAppHelper.apiKey)
                    .build()
                var firebaseInitialized = false
                // Reuses an app already registered under that name, because
                // FirebaseApp.initializeApp throws if the name is taken, for example when the
                // activity is created again.
                for (item in FirebaseApp.getApps(this)) {
                    if (item.name == "FCM-MESSAGE") {
                        firebaseApp = item
                        firebaseInitialized = true
                    }
                }
                if (!firebaseInitialized) {
                    firebaseApp =
                        FirebaseApp.initializeApp(this, options, "FCM-MESSAGE")
                }
                // The token arrives asynchronously; on failure nothing is cached or sent.
                firebaseApp.get(FirebaseMessaging::class.java).token.addOnCompleteListener { it ->
                    if (!it.isSuccessful) {
                        return@addOnCompleteListener
                    }
                    // The token is cached in AAIAppHelper.fcmToken and sent through homeViewModel
                    // with the request that Utils.updateNotification builds.
                    val deviceToken = it.result.toString()
                    AAIAppHelper.fcmToken = it.result.toString()
                    homeViewModel.updateNotification(Utils.updateNotification(deviceToken))
                }
            }
        }
    }

    /**
     * Below Lollipop this does nothing. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the
     * transparent bar colours to apply, and the gradient window background then shows behind both
     * bars.
     */
    fun setStatusBarGradiant(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = activity.window
            val background: Drawable? =
                ContextCompat.getDrawable(activity, R.drawable.bg_orange_red)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor =
                ContextCompat.getColor(activity, android.R.color.transparent)
            window.navigationBarColor =
                ContextCompat.getColor(activity, android.R.color.transparent)
            window.setBackgroundDrawable(background)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only grantResults[0] is read. That is ACCESS_FINE_LOCATION, which comes first in
            // both arrays that requestLocationPermission sends. Other request codes fall through
            // and are ignored.
            MY_PERMISSIONS_REQUEST_LOCATION -> {  // If request is cancelled, the result arrays are empty.
                if ((grantResults.isNotEmpty() && (grantResults[0] == PackageManager.PERMISSION_GRANTED))) { // permission was granted, do the
                    // location-related task.
                    getLocation()
                } else {
                    Utils.showSnackbar(this, getString(R.string.loc_permission_denied))
                    // After a denial, setup still runs, so offers and dependencies load with
                    // cityName still null.
                    setUpViewModel()
                }
                return
            }
        }
    }

    /**
     * This can run several times in one launch: after a denial, a "No" on the GPS prompt, GPS
     * being off, and the first geocoded location fix after each start. Each call starts a new
     * coroutine. With no network it only shows a snackbar.
     */
    private fun setUpViewModel() {
        if (Utils.isNetworkAvailable(this@LandingPageActivity)) {
            // Neither this coroutine nor the IO scope it starts is bound to the activity's
            // lifecycle. The outer launch returns as soon as the inner scope has started.
            GlobalScope.launch { setUpViewModelCoroutine() }
        } else
            Utils.showSnackbar(this@LandingPageActivity, getString(R.string.no_internet))
    }

    /**
     * The body of the coroutine setUpViewModel starts: asks for the offers that fit the stored
     * customer, then loads the dependencies.
     */
    private fun setUpViewModelCoroutine() {
        CoroutineScope(Dispatchers.IO).launch {
            supervisorScope {
                // No locale or time zone is given, so the timestamp uses the device defaults.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val calendar = Calendar.getInstance()
                val formattedDate = dateFormat.format(calendar.time)
                // A stored flag of exactly "Y" adds "Loyalty" between the other two types. Any
                // other value, including null, sends two types.
                val customerType =
                    if (Utils.getString(this@LandingPageActivity, AAIAppHelper.LOYAL_CUSTOMER) == "Y"){
                        arrayListOf("Generic","Loyalty","Personalised")
                    }else{
                        arrayListOf("Generic","Personalised")
                    }
                // The slab is sent only for loyal customers; a missing stored slab becomes "".
                val slab =
                    if (Utils.getString(this@LandingPageActivity, AAIAppHelper.LOYAL_CUSTOMER) == "Y"){
                        Utils.getString(this@LandingPageActivity, AAIAppHelper.LOYAL_CUSTOMER_SLAB)?: ""
                    }else{
                        ""
                    }
                // The hash is sent as "" when nothing is stored or the decrypted value is the
                // literal text "customerHash". Otherwise the decrypted value is sent.
                val customerHash =
                    if (Utils.getDecryptedString(this@LandingPageActivity, AAIAppHelper.CUSTOMER_HASH).isNullOrEmpty() ||
                        Utils.getDecryptedString(this@LandingPageActivity, AAIAppHelper.CUSTOMER_HASH) == "customerHash"
                    ){
                        ""
                    } else{
                        Utils.getDecryptedString(this@LandingPageActivity, AAIAppHelper.CUSTOMER_HASH) ?: ""}
                // Arguments are positional, and the blank strings leave those request fields
                // empty.
                val discoverOffersRequest = DiscoverOffersRequest(
                    "",
                    formattedDate,
                    AAIAppHelper.channelType,
                    customerHash,
                    "","","",
                    customerType,
                    "","",slab,"","","")

                val discoverOffersRequestWrapper = DiscoverOffersRequestWrapper(null, discoverOffersRequest)
                val resp = searchFlightViewModel.discoverOffers(discoverOffersRequestWrapper)
                    // Both branches end in loadDependencies, so a failed offer call does not block
                    // loading. On success, loadDependencies runs on Main after offerValues is
                    // built. On failure it runs from this IO coroutine, which is enough because it
                    // only launches another coroutine.
                    if (resp.status == Status.SUCCESS) {
                        withContext(Dispatchers.Main) {
                            if (resp.data?.offerList != null) {
                                val iterator = resp.data?.offerList?.iterator()
                                // offerList was checked non-null just above; the !! depends on
                                // that.
                                while (iterator!!.hasNext()) {
                                    val offer = iterator.next()
                                    // every offer ID but the last is followed by a comma
                                    if (iterator.hasNext()) {
                                        // An ID is appended only if the list does not already
                                        // contain it as an entry, so repeats in the response are
                                        // not added twice. For offers A, B, C this builds "A,B,C".
                                        if (!offerValues.split(",").contains(offer.offerID)) {
                                            offerValues += offer.offerID + ","
                                        }
                                    } else {
                                        if (!offerValues.split(",").contains(offer.offerID)) {
                                            offerValues += offer.offerID
                                        }
                                    }
                                }
                            }
                            loadDependencies()
                        }

                    } else {
                        loadDependencies()
                    }
            }
        }
    }

    /**
     * A dialog that can't be cancelled. "Yes" opens the location settings with request code 1, and
     * onActivityResult then retries getLocation. "No" continues setup without a fix.
     */
    private fun buildAlertMessageNoGps() {
        val builder1 = AlertDialog.Builder(this@LandingPageActivity)
        builder1.setMessage(getString(R.string.gps_enabled_or_not))
            .setCancelable(false).setPositiveButton("Yes") { di, _ ->
                startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1)
            }.setNegativeButton("No") { di, _ ->
                di.dismiss()
                setUpViewModel()
            }
        val alert11 = builder1.create()
        alert11.show()
        // Button colours are set after show(), because the dialog creates its buttons only when it
        // is shown.
        alert11.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
        alert11.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // resultCode isn't checked; getLocation checks the permission and the GPS provider
            // again itself.
            1 -> getLocation()
        }
    }

    override fun onStop() {
        // Stops delivery while the activity is in the background; onStart registers again.
        locationCallback?.let { fusedLocationClient?.removeLocationUpdates(it) }
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        // Only starts location when permission is already held; this path never prompts.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) getLocation()
    }

    private fun getLocation() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) { // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
            ) { // Show an explanation to the user; once the user

                // The dialog can be cancelled, and dismissing it without "Ok" sends no permission
                // request.
                val builder1 =
                    AlertDialog.Builder(this@LandingPageActivity).setTitle("Location Permission Needed")
                        .setMessage("This app needs the Location permission, please accept " + "to use location functionality")
                        .setPositiveButton("Ok") { di, _ ->
                            requestLocationPermission()
                        }
                val alert11: AlertDialog = builder1.create()
                alert11.show()
                alert11.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
                alert11.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
                // accepts the explanation, the permission is requested again.
            } else { // No explanation needed, we can request the permission.
                requestLocationPermission()
            }
        } else { // Permission has already been granted
            // The callback runs on the calling thread's looper. The first fix goes to
            // onLocationChanged and on to setUpViewModel, and the updates are then removed; they
            // are also removed in onStop and requested again from onStart.
            val mLocationRequest = LocationRequest.create()
            mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            // Removes any earlier registration so repeated calls do not stack callbacks.
            locationCallback?.let { fusedLocationClient?.removeLocationUpdates(it) }
            val mLocationCallback: LocationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    // Removes itself on the first result, so each registration gives at most one
                    // fix.
                    fusedLocationClient?.removeLocationUpdates(this)
                    onLocationChanged(locationResult.lastLocation)
                }
            }
            locationCallback = mLocationCallback
            // The shared fusedLocationClient is used so the stored callback can be removed later.
            fusedLocationClient
                ?.requestLocationUpdates(mLocationRequest, mLocationCallback,
                Looper.myLooper())
            // GPS is checked after the request is registered. If the GPS provider is off, setup
            // goes ahead at once; the request stays active, and a fix from another provider runs
            // setup again.
            val lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val gps_enabled: Boolean
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
            if (!gps_enabled) {
                setUpViewModel()
            }

        }
    }

    private fun requestLocationPermission() {
        // From Android Q, coarse location is requested along with fine. On older versions only
        // fine is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ActivityCompat.requestPermissions(this@LandingPageActivity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION),
                MY_PERMISSIONS_REQUEST_LOCATION)
        } else {
            ActivityCompat.requestPermissions(this@LandingPageActivity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                MY_PERMISSIONS_REQUEST_LOCATION)
        }
    }

    override fun onLocationChanged(location: Location) {
        // Reached from the callback in getLocation with the first fix.
        getAddress(location.latitude, location.longitude)
    }

    /**
     * The blocking getFromLocation call runs on an IO coroutine; setUpViewModel then runs on the
     * main thread.
     */
    private fun getAddress(lat: Double, lon: Double) {
        CoroutineScope(Dispatchers.IO).launch {
            // The default locale means locality comes back in the device's language.
            val geoCoder = Geocoder(this@LandingPageActivity, Locale.getDefault())
            try {
                // At most one address is asked for.
                val addresses: List<Address> = geoCoder.getFromLocation(lat, lon, 1)
                // An empty result makes addresses[0] throw, and that is caught, so cityName can stay
                // null, and so can a null locality; loadDependenciesAsync then skips the origin.
                cityName = addresses[0].locality
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs even when geocoding failed. It is called on Main because it may show a
            // snackbar.
            withContext(Dispatchers.Main) { setUpViewModel() }
        }
    }

    /** Loads the dependencies in a background coroutine. */
    internal fun loadDependencies() {
        // Can be called from any thread, because it only launches the coroutine and passes this
        // activity to it.
        GlobalScope.launch { loadDependenciesCoroutine(this@LandingPageActivity) }
    }

    fun navigateToMain() {
        // finish() takes this screen off the back stack, so Back from MainActivity does not return
        // here.
        startActivity(Intent(applicationContext, MainActivity::class.java))
        finish()
    }

    /**
     * The repository's result is not returned, so callers get only its side effects.
     */
    suspend fun getSourceList() {
        stationRepository.getSourceStationList()
    }

    /**
     * The two CMS models load one after the other; the second starts after the first returns.
     */
    suspend fun getAemHomeModel() {
        cmsRepository.getAemHomeModel()
        cmsRepository.getAemFlightSearchAvailabilityModel()
    }

    suspend fun getAemPassengerInfoModel() {
        cmsRepository.getAemPassengerInfoModel()
    }

    suspend fun getAemCountryCodeModel() {
        cmsRepository.getAemCountryCodeModel()
    }

    /**
     * Stores the view models in AnalyticsUtils' shared fields. This must run before AnalyticsUtils
     * uses them, as it does ahead of the app-open event in onCreate.
     */
    private fun analyticsSetup() {
        AnalyticsUtils.bookingViewModel = bookingViewModel
        AnalyticsUtils.searchFlightViewModel = searchFlightViewModel
        AnalyticsUtils.checkInViewModel = checkInViewModel
        AnalyticsUtils.manageViewModel = manageViewModel
        AnalyticsUtils.loginSignupViewModel = loginSignupViewModel
        AnalyticsUtils.homeViewModel = homeViewModel
    }
}
