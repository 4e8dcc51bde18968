package com.drararex.AIX.view.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import android.view.View
import android.widget.TextView
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.AccessTokenResponse
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.utility.CryptoManager
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.utils.openFileForViewing
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    //region Members
    private var performLogout: Boolean = false
    private val id = ""
    //endregion

    //region setupViewModel
    private fun setupViewModel() {
        searchFlightViewModel.initiateCart.observe(this@MainActivity, Observer {
            if (it.status == Status.SUCCESS) {
                binding.appBar.calendarCustom.imgToolbarCart.background =
                    ContextCompat.getDrawable(this@MainActivity, R.drawable.ic_cart)
            }
        })
        loginSignupViewModel.fetchCustomerResponseV3().observe(this,
            SetupViewModelObserver(this)
        )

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
            }
        })

        loginSignupViewModel.customerFetchResponse.observe(this, Observer {
            when (it?.status) {
                Status.SUCCESS -> {
                    BookingActivity.setCustomerFetch(it)
                    var loyalty_points: Double = 0.00

                    // A null loyalty_points becomes the text "null", which is blanked so the zero
                    // default stands; group_points_summaries must have at least one entry or
                    // get(0) throws.
                    if (it?.data?.group_points_summaries?.get(0)?.loyalty_points.toString()
                            .replace("null", "")
                            .isNotEmpty()
                    ) {
                        // Parsing the toString of the value back to Double throws if it is not a
                        // plain number.
                        loyalty_points =
                            it?.data?.group_points_summaries?.get(0)?.loyalty_points.toString()
                                .toDouble()
                    }
                    Utils.putString(
                        this,
                        AAIAppHelper.LOYALTY_POINTS,
                        loyalty_points.toString()
                    )

                    //region Set Points Count
                    if (Utils.getString(this, AAIAppHelper.LOYAL_CUSTOMER) == "Y") {
                        // The drawer header holds its own copy of the points block, separate from
                        // binding.userBlock, so both are shown and filled together.
                        val headerView: View = binding.navView.getHeaderView(0)
                        val neuCoinBlock =
                            headerView.findViewById<ConstraintLayout>(R.id.neuCoinBlock)
                        neuCoinBlock.visibility = View.VISIBLE
                        binding.userBlock.neuCoinBlock.visibility = View.VISIBLE
                        var neucoinCount = Utils.getString(this, AAIAppHelper.LOYALTY_POINTS)
                        // Points are stored as a Double string such as "1234.0"; converting
                        // through Double to Int drops the fraction, giving 1234 for formatPrice. A
                        // missing value turns into the text "null" here and toInt then throws.
                        neucoinCount = neucoinCount?.toDouble()?.toInt().toString()
                        headerView.findViewById<TextView>(R.id.txtPointsCount).text =
                            Utils.formatPrice(neucoinCount.toInt())
                        binding.userBlock.txtPointsCount.text =
                            Utils.formatPrice(neucoinCount.toInt())
                    }
                    //endregion
                    //region Set Slab Details
                    if (it?.data?.points_summaries?.get(0)?.currentSlab != null) {
                        Utils.putString(
                            this,
                            AAIAppHelper.LOYAL_CUSTOMER_SLAB,
                            it?.data?.points_summaries?.get(0)?.currentSlab
                        )
                        // A null or empty slab number is saved as an empty string so any value
                        // left from an earlier customer is overwritten.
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
            }
        })



            loginSignupViewModel.refreshTokenResp.observe(this, Observer {
            when (it?.status) {
                Status.SUCCESS -> {
                    Utils.hideLoader(this)
                    // With performLogout set, the fresh access token is used only to sign out and
                    // is never saved; otherwise it replaces the stored token in encrypted form, in
                    // plain form and in the in-memory AAIAppHelper.ACCESS_TOKEN.
                    if (performLogout) {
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
                        // Unlike the two saves above, a null token here becomes the text "null"
                        // rather than an empty string.
                        AAIAppHelper.ACCESS_TOKEN = it?.data?.accessToken.toString()
                    }
                }
                Status.LOADING -> {
                    Utils.showLoader(this)
                }
                Status.ERROR -> {
                    Utils.hideLoader(this)
                    // Local data is cleared on a failed refresh only while a logout is in
                    // progress.
                    if (AAIAppHelper.logout)
                        clearLocalData()
                }
            }
        })

        loginSignupViewModel.signOutResponse.observe(this, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    loginSignupViewModel.clearCustomerData()
                    // Signing out puts the toolbar back to the "Login" label and empties the
                    // cached record locators.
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

        itineraryViewModel.itineraryUrl.observe(this@MainActivity, Observer {
            // getContentIfNotHandled lets each itinerary result act once, so a re-delivered value
            // does not reopen the PDF or repeat a snackbar.
            it?.getContentIfNotHandled()?.let {

                when (it?.status) {
                    Status.SUCCESS -> {
                        if (!it.data.isNullOrEmpty()) {
                            Utils.showSnackbar(this@MainActivity, "AAI PNR Itinerary Downloaded")
                            openFileForViewing(
                                this@MainActivity,
                                it?.data,
                                "application/pdf"
                            )
                        } else {
                            Utils.showSnackbar(this@MainActivity, "Service Error")
                        }
                    }
                    Status.ERROR -> {
                        // A 401 means the session has expired, so the timeout dialog is shown
                        // instead of the error text.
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
                }
            }
        })

    }
    //endregion

    //region Save Data Into SharedPreference
    internal fun saveDataIntoPreference(data: FetchCustomerResponseV3?) {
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
        // let here does not guard against null; dob is passed straight to the encryption call.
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
        // Points are reset to zero on every save and are filled in only when the customer fetch
        // later succeeds.
        Utils.putString(this, AAIAppHelper.LOYALTY_POINTS, "0.0")
        // The refresh token comes from the last access-token result; it is saved only when
        // present, so an existing stored token is kept otherwise.
        var refreshToken =
            (loginSignupViewModel.accessToken.value as Resource<AccessTokenResponse>?)?.data?.refreshToken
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
        try {
            showDialog()
            val authToken =
                Utils.getDecryptedString(this@MainActivity, AAIAppHelper.AUTH_TOKEN)
            // The booking fetch runs only when a decrypted auth token exists; the dialog is still
            // shown when it does not.
            if (authToken?.isNotEmpty() == true) {
                // GlobalScope is not tied to this activity, so the launched work can outlive it.
                GlobalScope.launch(block = BookingTripBlock(this))
            }
        } catch (e: Exception) {
            // Only errors thrown while starting the work reach this handler; failures inside the
            // launched coroutine do not.
            hideDialog()
            e.printStackTrace()
        }
    }
    //endregion

}
