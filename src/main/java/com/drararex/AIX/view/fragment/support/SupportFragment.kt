/*
 * Shows a support screen whose rows open social pages, the phone dialer or an NPS feedback form.
 * onCreateView inflates the binding, sets the toolbar title through MainActivity and logs a
 * screen-view analytics event. onStart then wires each row's click listener, so listeners only
 * exist while the binding is non-null. Each social action builds an ACTION_VIEW intent and picks
 * an app deep link or a web URL depending on what is installed or can be resolved. The feedback
 * button gathers stored user details and the screen title from the activity-shared HomeViewModel
 * before opening the form.
 */
package com.drararex.AIX.view.fragment.support

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentSupportBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.viewModel.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Bundle keys written by newInstance and read back in onCreate into param1 and param2.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [SupportFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SupportFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, and binding below force-unwraps it, so
     * reading binding outside that window throws.
     */
    private var _binding: FragmentSupportBinding? = null
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Web URL used both inside the facewebmodal deep link and as the fallback when the Facebook
     * app is absent.
     */
    private var FACEBOOK_PAGE = "https://www.facebook.com/ExampleCarrier"
    private var FACEBOOK_PAGE_ID = "ExampleCarrier"
    /**
     * The activity is the owner, so this fragment gets the same HomeViewModel instance as anything
     * else scoped to that activity.
     */
    private val homeViewModel: HomeViewModel by sharedViewModel(
            owner = {
                ViewModelOwner.from(requireActivity())
            }
    )
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null when the fragment is built without newInstance, and the params then
        // stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSupportBinding.inflate(inflater, container, false)
        (activity as MainActivity?)?.getToolBar(getString(R.string.support))
        // The analytics bundle is built from this fragment's class, so the event is tied to this
        // screen.
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(),
            AAIAppHelper.screenView, AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this.javaClass, 0))
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Listeners are attached on every start, and each setOnClickListener call replaces the
        // listener set before it on the same view.
        handleListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun handleListeners(){

        binding.clTwitter.setOnClickListener {
            openTwitterPage()
        }

        // The number dialed is the row's visible text with surrounding whitespace trimmed, so the
        // layout text decides what is called.
        binding.tvCallOne.setOnClickListener {
            callDialer(binding.tvCallOne.text.trim())
        }

        binding.tvCallTwo.setOnClickListener {
            callDialer(binding.tvCallTwo.text.trim())
        }

        binding.clWhatsApp.setOnClickListener {
            openWhatsApp(requireActivity(),"+91 9000000000","Hi")
        }

        binding.clFacebook.setOnClickListener {

            // If Messenger is installed, its m.me link is opened; otherwise the URL chosen by
            // getFacebookPageURL is used.
            if(Utils.isAppInstalled(requireActivity(),"com.facebook.orca")){
                openFacebookMessenger()
            }else{
                openFacebookPage()
            }

        }

        binding.npsFeedbackButton.setOnClickListener {
            // Every step here reads the activity or the view model, so the block is kept on the
            // main dispatcher.
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    val npsTag = AAIAppHelper.feedbackNpsid
                val userId =   "${Utils.getString(
                        requireActivity(),
                        AAIAppHelper.USER_ID
                    )}"
                // Falls back to an empty string when the shared view model holds no title yet.
                val screen = homeViewModel.screenTitle.value ?: ""
                val userEmail =    "${
                    Utils.getDecryptedString(
                        requireActivity(),
                        AAIAppHelper.USER_EMAIL
                    )
                }"
                // First and last name are joined with no separator, so X and Y become XY.
                val userName =     "${
                    Utils.getDecryptedString(
                        requireActivity(),
                        AAIAppHelper.USER_FIRST_NAME
                    )
                }${
                    Utils.getDecryptedString(
                        requireActivity(),
                        AAIAppHelper.USER_LAST_NAME
                    )
                }"

                NPSFeedbackUtils.fnOpenLitmusFeedback(requireActivity(), npsTag, userId, true, false, false, true, screen, userName, userEmail)
            }
            }

        }

    }

    private fun openTwitterPage(){
        // startActivity throws when nothing handles the twitter scheme, and the catch then retries
        // with the web profile URL.
        try {
            var intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("twitter://user?screen_name=ExampleCarrier")
            startActivity(intent)
        }catch (e:Exception){
            var intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://twitter.com/examplecarrier")
            startActivity(intent)
        }
    }

    private fun openFacebookPage(){
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(getFacebookPageURL(requireContext()))
        startActivity(i)
    }

    private fun openFacebookMessenger(){
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse("https://m.me/examplecarrier")
        startActivity(i)
    }

    /**
     * Returns an app deep link when the Facebook app is installed, choosing its form by the app's
     * version code. It returns the plain web URL when getPackageInfo throws NameNotFoundException.
     */
    private fun getFacebookPageURL(context: Context): String? {
        val packageManager = context.packageManager
        return try {
            val versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode
            // At or above this version code the link wraps the full page URL; below it, the
            // page-id link is used.
            if (versionCode >= 3002850) {
                "fb://facewebmodal/f?href=$FACEBOOK_PAGE"
            } else {
                "fb://page/$FACEBOOK_PAGE_ID"
            }
        } catch (e: PackageManager.NameNotFoundException) {
            FACEBOOK_PAGE
        }
    }

    /**
     * Builds a web send link with the number and message placed into the query string exactly as
     * passed.
     */
    private fun openWhatsApp(context: Context, numberWithCountryCode: String, message: String) {
        val uri = Uri.parse(
            "https://api.whatsapp.com/send?phone=$numberWithCountryCode" +
                    "&text=$message"
        )
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    private fun callDialer(trim: CharSequence) {
       // The fragment must be attached to a MainActivity, because the !! throws otherwise.
       var permissionCheck = ContextCompat.checkSelfPermission((activity as MainActivity?)!!,Manifest.permission.CALL_PHONE)

        // Without CALL_PHONE this tap only requests the permission and ends without dialing.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions((activity as MainActivity?)!!, arrayOf(Manifest.permission.CALL_PHONE),123);  // 123 is the request code

        }else{
            // ACTION_CALL places the call directly instead of opening the dialer, which is why the
            // permission check above is needed.
            val intent = Intent(Intent.ACTION_CALL)
            intent.data = Uri.parse("tel:$trim")
            startActivity(intent)
        }

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment SupportFragment.
         */

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                SupportFragment().apply {
                    // The arguments bundle is kept when the fragment is recreated, which is why
                    // onCreate reads the params from it.
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
