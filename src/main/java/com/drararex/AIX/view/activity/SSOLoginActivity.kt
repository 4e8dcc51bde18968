/*
 * Opens an external single sign-on page in a Custom Tab and handles the redirect that comes back
 * as a new intent. onCreate sets the layout, hands the six Koin view models to the shared
 * AnalyticsUtils object, then launches the login URL with a client id and redirect URI.
 * onNewIntent stores the incoming intent and passes its data URI to handleUri. handleUri reads
 * authCode and codeVerifier only when the URI contains redirectURL.
 */
package com.drararex.AIX.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent

import com.drararex.AIX.R
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class SSOLoginActivity : AppCompatActivity() {
    /**
     * Checked as a substring in handleUri, so any URI that contains this text passes, whatever
     * follows it.
     */
    var redirectURL = "tdlsso://sso_auth_token_call_back"
    /**
     * Koin creates each view model lazily on first access, which here happens in analyticsSetup.
     */
    private val checkInViewModel: CheckInViewModel by viewModel()
    private val manageViewModel: ManageViewModel by viewModel()
    private val loginSignupViewModel: LoginSignupViewModel by viewModel()
    private val bookingViewModel: BookingViewModel by viewModel()
    private val searchFlightViewModel: SearchFlightViewModel by viewModel()
    private val homeViewModel: HomeViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_s_s_o_login)
        // Runs before the tab opens, so AnalyticsUtils already holds these view models when the
        // user goes to the login page.
        analyticsSetup()
        // Opens the SSO login page in a custom tab; the result comes back via onNewIntent
        val customTabsIntent: CustomTabsIntent = CustomTabsIntent.Builder().build()
        customTabsIntent.launchUrl(
            this, Uri.parse(
                "https://sso-login.example/" +
                        "?clientId=CLIENT_ID_PLACEHOLDER" +
                        "&redirectURL=${"tdlsso://sso_auth_token_call_back"}"
            )
        )
    }

    override fun onNewIntent(intent:Intent?) {
        super.onNewIntent(intent)
        // Makes getIntent return the redirect rather than the launching intent.
        setIntent(intent)
        processIntentData(intent)
    }
    private fun processIntentData(intent: Intent?) {
        intent?.data?.let { uri ->
            println("url==${uri.buildUpon().clearQuery().build()}")
            handleUri(uri)
        }
    }
    private fun handleUri(uri: Uri?) {
        uri?.let {
            val url = uri.toString()
            println("url==${uri.buildUpon().clearQuery().build()}")
            if (url.contains(redirectURL)) {
                // getQueryParameter returns null when a parameter is absent, so only presence is
                // logged below.
                val authCode = uri.getQueryParameter("authCode")
                val codeVerifier = uri.getQueryParameter("codeVerifier")
                println("authCode received==${authCode != null}")
                println("codeVerifier received==${codeVerifier != null}")
            }
        }
    }
    private fun analyticsSetup() {
        // Overwrites shared fields on AnalyticsUtils.
        AnalyticsUtils.bookingViewModel =bookingViewModel
        AnalyticsUtils.searchFlightViewModel = searchFlightViewModel
        AnalyticsUtils.checkInViewModel = checkInViewModel
        AnalyticsUtils.manageViewModel = manageViewModel
        AnalyticsUtils.loginSignupViewModel = loginSignupViewModel
        AnalyticsUtils.homeViewModel = homeViewModel
    }
}
