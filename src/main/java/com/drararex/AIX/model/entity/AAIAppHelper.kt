package com.drararex.AIX.model.entity

import android.app.Activity
import android.util.Base64
import androidx.appcompat.app.AlertDialog
import android.content.Intent
import java.security.MessageDigest
import java.security.SecureRandom

/**
 * App-wide settings: preference keys, analytics event names, request constants, base URLs and a
 * few values shared between screens.
 *
 * Every service base URL comes from the one setting [baseUrl]. It is read once from the system
 * property "aix.baseUrl" (default http://127.0.0.1:8080/) and may be reassigned before the first
 * NetworkService is built; the service URLs are derived from it on each read:
 * api = baseUrl + "api/", cms = baseUrl + "cms", sso = baseUrl + "sso/", tcp = baseUrl + "tcp/",
 * smart alerts = baseUrl + "alerts/". Retrofit paths that start with "/" resolve against the host
 * root, so only the relative paths keep the prefix.
 *
 * Values that Java-style callers read through getX()/setX() are plain fields (@JvmField) with
 * those accessors written out.
 */
object AAIAppHelper {

    @JvmField
    var baseUrl: String = withSlash(System.getProperty("aix.baseUrl") ?: "http://127.0.0.1:8080/")

    private fun withSlash(url: String) = if (url.endsWith("/")) url else "$url/"

    val apiBaseUrl: String get() = withSlash(baseUrl) + "api/"

    /** No trailing slash: callers append paths that start with "/". */
    @get:JvmName("cmsBaseUrlValue")
    val cmsBaseUrl: String get() = withSlash(baseUrl) + "cms"
    fun getCmsBaseUrl(): String = cmsBaseUrl
    val ssoBaseUrl: String get() = withSlash(baseUrl) + "sso/"
    val tcpBaseUrl: String get() = withSlash(baseUrl) + "tcp/"
    val smartAlertsBaseUrl: String get() = withSlash(baseUrl) + "alerts/"
    /** Web check-in / manage-booking site the redirection dialog opens. */
    val KAIXBaseURL: String get() = withSlash(baseUrl) + "web"

    // Payment gateway return pages, watched for in the payment web views.
    val PAYMENT_SUCCESS_URL: String get() = withSlash(baseUrl) + "payment/success"
    val PAYMENT_FAILURE_URL: String get() = withSlash(baseUrl) + "payment/failure"
    val RETURN_URL: String get() = withSlash(baseUrl) + "payment/return"
    @get:JvmName("redirectUrlValue")
    val redirectUrl: String get() = withSlash(baseUrl) + "sso/redirect"
    fun getRedirectUrl(): String = redirectUrl
    const val SUCCESS_STRING = "status=SUCCESS"
    const val FAILURE_STRING = "status=FAILURE"
    const val FAILED_STRING = "status=FAILED"
    const val BOOKING_SUCCESS_STRING = "/booking-confirmation?status=SUCCESS"
    const val FLYPORT_WEB_URL = "/flyport"
    const val LOUNGE_WEB_URL = "/lounge"

    // Environment and request constants (stand-in values for the local server)
    @JvmField var environmentName: String = "dev"
    fun getEnvironmentName(): String = environmentName
    const val subscriptionKey = "aix-subscription-key"
    const val contentType = "application/json"
    const val accessControlAllowOrigin = "*"
    const val clientIDTcp = "aix-tcp-client"
    const val clientSecretTcp = "aix-tcp-secret"
    const val clientIdSSO = "aix-sso-client"
    const val clientSecretSSO = "aix-sso-secret"
    const val store_id = "AIX"
    const val smartAlertsApiKey = "aix-alerts-key"
    const val triggerLabel = "FARE_ALERT"
    const val cabin = "Economy"
    const val medium = "EMAIL"
    const val cultureCode = "en-IN"
    const val partnerId = "AIX"
    const val channel = "MOBILE"
    const val channelType = "MobileApp"
    const val deviceType = "ANDROID"
    const val notificationType = "PUSH"
    const val creationType = "SIGNUP"
    const val marketingConsent = "true"
    const val tcpConsent = "true"
    const val rbdMappingFlag = true
    const val redirectEnabled = "true"
    const val merchantId = "AIX_MERCHANT"
    const val merchantName = "AIX"
    const val storeCode = "AIX"
    const val terminalId = "AIX_TERMINAL"
    const val shopWithTata = "false"
    const val shopWithTataJourneyCode = ""
    const val applicationId = "1:000000000000:android:0000000000000000"
    const val projectId = "aix-local"
    const val apiKey = "aix-local-api-key"
    const val numericRegex = "^[0-9]*$"
    const val UPI_PATTERN = "^[\\w.\\-]{2,256}@[a-zA-Z]{2,64}$"
    const val indianCurrencyCode = "INR"
    const val IndianCurrencyCode = "INR"
    const val KI5CarrierCode = "I5"
    const val kI5CarrierCode = "I5"

    // Product classes (fare types) as the booking engine names them
    const val ECONOMY = "EC"
    const val ECOLITE = "LT"
    const val ECOFLEX = "OF"
    const val SME = "SM"
    const val PREMIUM = "HF"
    const val VISTAVIP = "VV"
    fun getECONOMYEC(): String = ECONOMY
    fun getStandardEP(): String = "EP"
    fun getPREMIUM(): String = PREMIUM
    fun getVISTAVIP(): String = VISTAVIP

    // Loyalty tiers by tier number
    const val AVIATOR = "Aviator"
    const val EXPLORER = "Explorer"
    const val HIGHFLYER = "Highflyer"
    const val JETSETTER = "Jetsetter"

    // Preference keys
    const val AUTH_TOKEN = "authToken"
    const val REFRESH_TOKEN = "refreshToken"
    const val CUSTOMER_HASH = "customerHash"
    const val CUSTOMER_NO = "customerNo"
    const val LOYALTY_POINTS = "loyaltyPoints"
    @JvmField var LOYAL_CUSTOMER: String = "loyalCustomer"
    fun getLOYAL_CUSTOMER(): String = LOYAL_CUSTOMER
    const val LOYAL_CUSTOMER_SLAB = "loyalCustomerSlab"
    @JvmField var LOYAL_SLAB_NUMBER: String = "loyalSlabNumber"
    fun getLOYAL_SLAB_NUMBER(): String = LOYAL_SLAB_NUMBER
    const val PRIMARY_CONTACT = "primaryContact"
    const val PROGRAM_ID = "programId"
    const val USER_ID = "userId"
    const val USER_EMAIL = "userEmail"
    const val USER_FIRST_NAME = "userFirstName"
    const val USER_LAST_NAME = "userLastName"
    const val USER_PHONE = "userPhone"
    const val USER_DOB = "userDob"
    const val USER_GENDER = "userGender"
    const val USER_SALUTAION = "userSalutation"

    // Analytics event names
    @JvmField var screenView: String = "screen_view"
    fun getScreenView(): String = screenView
    const val appOpen = "app_open"
    const val events = "events"
    const val ONBOARD_PASSENGER_ADDONS_UPDATE_PACK = "onboard_passenger_addons_update_pack"
    const val ONBOARD_PASSENGER_ADDONS_OPEN_NPS_FEEDBACK = "onboard_passenger_addons_open_nps_feedback"
    const val fb_calendar_widget_activated = "fb_calendar_widget_activated"
    const val fb_calendar_widget_dateSelected = "fb_calendar_widget_dateSelected"
    const val fb_calendar_widget_returnedFlight = "fb_calendar_widget_returnedFlight"
    @JvmField var fb_calendar_widget_showFlights: String = "fb_calendar_widget_showFlights"
    fun getFb_calendar_widget_showFlights(): String = fb_calendar_widget_showFlights
    const val fb_flightBooked_successful = "fb_flightBooked_successful"
    const val fb_flightBooked_unSuccessful = "fb_flightBooked_unSuccessful"
    const val fb_flightSearched = "fb_flightSearched"
    const val fb_proceed_to_addOns_section = "fb_proceed_to_addOns_section"
    const val fb_proceed_to_pay = "fb_proceed_to_pay"
    const val fb_proceed_to_payments_section = "fb_proceed_to_payments_section"
    const val fb_proceed_to_seatSelection_section = "fb_proceed_to_seatSelection_section"
    const val fc_flightCheck_in_process_fail = "fc_flightCheck_in_process_fail"
    const val fc_flightCheck_in_process_step_1 = "fc_flightCheck_in_process_step_1"
    const val fc_flightCheck_in_process_step_2 = "fc_flightCheck_in_process_step_2"
    const val fc_flightCheck_in_process_step_3 = "fc_flightCheck_in_process_step_3"
    const val fc_flightCheck_in_process_step_4 = "fc_flightCheck_in_process_step_4"
    const val fc_flightCheck_in_process_step_5 = "fc_flightCheck_in_process_step_5"
    const val fc_flightCheck_in_process_step_6 = "fc_flightCheck_in_process_step_6"
    const val fc_flightCheck_in_process_step_7 = "fc_flightCheck_in_process_step_7"
    const val fc_flightChecked_in_Unsuccessfully = "fc_flightChecked_in_Unsuccessfully"
    const val fc_flightChecked_in_successful = "fc_flightChecked_in_successful"
    const val fc_proceed_to_flightCheck_in = "fc_proceed_to_flightCheck_in"

    // NPS (Litmus) feedback ids
    @JvmField var feedbackNpsid: String = "aix-feedback"
    fun getFeedbackNpsid(): String = feedbackNpsid
    const val postBookingNpsId = "aix-post-booking"
    const val postCheckinNpsid = "aix-post-checkin"

    // PKCE pair for the sign-in calls: the challenge is base64url(SHA-256(verifier)).
    @JvmField var codeVerifier: String = Base64.encodeToString(
        ByteArray(32).also { SecureRandom().nextBytes(it) },
        Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
    )
    fun getCodeVerifier(): String = codeVerifier
    @JvmField var codeChallenge: String = Base64.encodeToString(
        MessageDigest.getInstance("SHA-256").digest(codeVerifier.toByteArray()),
        Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
    )
    fun getCodeChallenge(): String = codeChallenge

    // Values shared between screens for the life of the process
    @JvmField var ACCESS_TOKEN: String = ""
    @JvmField var fcmToken: String = ""
    @JvmField var SOURCE: String = ""
    @JvmField var CONVINENCE_FEE: Int = 0
    fun setCONVINENCE_FEE(fee: Int) { CONVINENCE_FEE = fee }
    @JvmField var OFFER_CODE: String = ""
    fun getOFFER_CODE(): String = OFFER_CODE
    fun setOFFER_CODE(code: String) { OFFER_CODE = code }
    @JvmField var OFFER_ID: String = ""
    fun getOFFER_ID(): String = OFFER_ID
    fun setOFFER_ID(id: String) { OFFER_ID = id }
    @JvmField var OFFER_STATIC_CODE: String = ""
    fun getOFFER_STATIC_CODE(): String = OFFER_STATIC_CODE
    fun setOFFER_STATIC_CODE(code: String) { OFFER_STATIC_CODE = code }
    @JvmField var isFlyPorter: Boolean = false
    fun setIsFlyPorter(value: Boolean) { isFlyPorter = value }
    @JvmField var isLoggedInEnabled: Boolean = false
    fun isLoggedInEnabled(): Boolean = isLoggedInEnabled
    fun setLoggedInEnabled(value: Boolean) { isLoggedInEnabled = value }
    @JvmField var logout: Boolean = false
    fun setLogout(value: Boolean) { logout = value }

    /**
     * Tells the user the seat-selection session has timed out and takes them back to the home
     * screen (the app restarts from its launcher). Does nothing once the activity is finishing.
     */
    fun showTimedOutDialog(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) return
        AlertDialog.Builder(activity)
            .setMessage("Your session has timed out. Please start again.")
            .setCancelable(false)
            .setPositiveButton("OK") { dialog, _ ->
                dialog.dismiss()
                activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let {
                    activity.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK))
                }
                activity.finish()
            }
            .show()
    }
}
