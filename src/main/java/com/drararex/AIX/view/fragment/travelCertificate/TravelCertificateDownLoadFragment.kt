/*
 * Shows the travel certificate screen as an Activity. onCreate inflates the view binding, logs a
 * screen view, sets up the toolbar, wires the click handlers and then adds generated checkboxes to
 * the guest list. The title text is stored in HomeViewModel during setup and read back when the
 * feedback button opens the feedback form. The order of calls in onCreate matters because the
 * click setup uses the back image that initialize looks up.
 */
package com.drararex.AIX.view.fragment.travelCertificate

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.get
import androidx.lifecycle.lifecycleScope
import com.drararex.AIX.R
import com.drararex.AIX.databinding.ActivityTravelCertificateDownloadBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.viewModel.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TravelCertificateDownLoadFragment : AppCompatActivity() {

    private lateinit var binding: ActivityTravelCertificateDownloadBinding
    /**
     * Set only in initialize; setClickEvent reads it, so running setClickEvent first would throw
     * for an uninitialized lateinit property.
     */
    lateinit var imageBack: ImageView
    internal val homeViewModel : HomeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTravelCertificateDownloadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        analyticsSetup()
        // findViewById in initialize finds the toolbar views only because setContentView has
        // already run.
        initialize()
        setClickEvent()
        loadingDynamicData()
    }

    fun initialize() {
        val imgToolbarLogo = findViewById<ImageView>(R.id.imgToolbarLogo)
        val txtHeaderName = findViewById<TextView>(R.id.txtHeaderName)
        imageBack = findViewById<ImageView>(R.id.imgToolbarLeft)
        imgToolbarLogo.visibility = View.GONE
        imageBack.visibility = View.VISIBLE
        txtHeaderName.visibility = View.VISIBLE

        txtHeaderName.setText(R.string.travel_certificate)
        // The title is read back from the text view, so the view model gets the resolved string
        // that the feedback handler later passes on as the screen title.
        homeViewModel.setScreenTitle(txtHeaderName.text.toString())
    }

    private fun analyticsSetup() {
        // The class of this screen and the value 0 go to AnalyticsUtils to build the parameters
        // sent with the screenView event.
        val bundle = AnalyticsUtils.fetchAnalyticsBundle(this, this.javaClass, 0)
        AnalyticsUtils.prepareAnalyticsParams(
            this,
            AAIAppHelper.screenView, bundle
        )
    }

    private fun setClickEvent(){
        // Each of the three ripple views opens a dialog from Utils, chosen by the key "1", "2" or
        // "3". Each handler runs when the ripple animation completes, not on the touch itself.
        binding.rvInfo.setOnRippleCompleteListener { // showDialog
            Utils.showDialogue(this, "1")
        }
        binding.rippleOutward.setOnRippleCompleteListener {
            Utils.showDialogue(this, "2")
        }
        binding.rippleGuest.setOnRippleCompleteListener {
            Utils.showDialogue(this, "3")
        }
        binding.rvPay.setOnRippleCompleteListener {
            // This screen is not finished when MainActivity starts.
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }

        imageBack.setOnClickListener { finish() }

        binding.npsFeedbackButton.setOnClickListener {
            this.lifecycleScope.launch {
                // The coroutine belongs to lifecycleScope, so it is cancelled if the screen is
                // destroyed first, and the block runs on the main thread.
                withContext(Dispatchers.Main) {
                    val npsid = AAIAppHelper.feedbackNpsid
                    val uId = Utils.getString(
                        this@TravelCertificateDownLoadFragment,
                        AAIAppHelper.USER_ID
                    ).toString()
                    // Falls back to an empty string while the view model holds no title.
                    val screenTitle = homeViewModel.screenTitle.value?: ""
                    // The name argument joins the first and last names with no separator, so "Ann"
                    // and "Lee" give "AnnLee".
                    NPSFeedbackUtils.fnOpenLitmusFeedback(
                        this@TravelCertificateDownLoadFragment,
                        npsid,
                        uId,
                        true,
                        false,
                        false,
                        true,
                        screenTitle,
                        Utils.getDecryptedString(
                            this@TravelCertificateDownLoadFragment,
                            AAIAppHelper.USER_FIRST_NAME
                        ) + Utils.getDecryptedString(
                            this@TravelCertificateDownLoadFragment,
                            AAIAppHelper.USER_LAST_NAME
                        ),
                        Utils.getDecryptedString(this@TravelCertificateDownLoadFragment, AAIAppHelper.USER_EMAIL).toString(),
                    )
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
    fun loadingDynamicData(){
        // The range 0..5 is inclusive, so six checkboxes are added, with ids 0 through 5 and
        // labels "Dynamic Checkbox 0" to "Dynamic Checkbox 5".
        for (i in 0..5) {
            val checkBox = CheckBox(this)
            checkBox.text = "Dynamic Checkbox " + i
            checkBox.id = i
            binding.llSelectGuest.addView(checkBox)
            // Index i picks the checkbox just added only while llSelectGuest starts with no
            // children. Any child already there would shift the index onto a different view.
            binding.llSelectGuest[i].setOnClickListener { v: View ->
                Log.i("Clicked", v.tag.toString() + "")
            }
        }
    }
}
