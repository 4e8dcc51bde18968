/*
 * Shows a congratulations popup dialog whose banner and texts come from the CMS home model held by
 * CmsRepository, and whose button updates flags on the login/signup view model shared with the
 * host activity. Content and the click listener are set in onStart, so they are applied again each
 * time the dialog starts. A button press may refetch the customer with the stored auth token, then
 * always closes the dialog.
 */
package com.drararex.AIX.view.fragment.loginSignup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import coil.load
import com.drararex.AIX.databinding.FragmentNeupassCongratulationsDialogBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.viewModel.LoginSignupViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NeuPassCongratulationsFragment : DialogFragment() {
    private var _binding: FragmentNeupassCongratulationsDialogBinding? = null
    /**
     * Valid only after onCreateView assigns _binding; any earlier access throws.
     */
    private val  binding get() = _binding!!

    private var param1: String? = null
    private var param2: String? = null

    /**
     * Scoped to the host activity, so flag changes here are seen by other fragments using the same
     * view model.
     */
    private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()

    private val cmsRepository: CmsRepository by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentNeupassCongratulationsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Set the size of the dialog
        dialog?.let {
            // Set in onStart because the dialog window exists by then; WRAP_CONTENT lets the
            // dialog size to its content.
            val width = ViewGroup.LayoutParams.WRAP_CONTENT
            val height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.window?.setLayout(width, height)
        }

        setUpContent()
        setUpListeners()
    }

    private fun setUpContent(){
        val aemHomeModel = cmsRepository.aemHomeModel

        // Falls back to an empty string when any link in the chain is null.
        val neuPassCongUrl =aemHomeModel?.items?.root?.items?.header?.loginModel?.neuPassPopupBanner?:""
        binding.neuPassCongBanner.load(Utils.aemImageUrl(neuPassCongUrl.toString()))
        // Each text becomes null, leaving the view empty, when the CMS model or any nested item is
        // missing.
        binding.txtHeader.text = cmsRepository.aemHomeModel?.items?.root?.items?.header?.loginModel?.popupTitle1
        binding.txtHeader1.text = cmsRepository.aemHomeModel?.items?.root?.items?.header?.loginModel?.popupTitle2
        binding.txtHeader2.text = cmsRepository.aemHomeModel?.items?.root?.items?.header?.loginModel?.popupDesc
        binding.btnGreat.text = cmsRepository.aemHomeModel?.items?.root?.items?.header?.loginModel?.popupButton

        // Set every time the dialog starts, not only on first display.
        loginSignupViewModel.setFirstActivateNowFlag(true)
    }

    private fun setUpListeners(){
        binding.btnGreat.setOnClickListener{
            loginSignupViewModel.setActivateNowFlag(false)
            if(loginSignupViewModel.getNavFlow() == "AccountFlow"){
                val authToken = Utils.getDecryptedString(requireActivity(), AAIAppHelper.AUTH_TOKEN)
                // No token stored means no customer fetch.
                authToken?.let { authToken ->
                    loginSignupViewModel.fetchCustomerV3("Bearer $authToken")
                }

            }else{
                // Outside the account flow, the fetch, nudge flag and badge update happen only
                // when this flag is set; the cast to MainActivity throws under any other host
                // activity.
                if(loginSignupViewModel.getActivateNowNavigationFlag()){
                    loginSignupViewModel.setShowNudgetsFlag(true)
                    val authToken = Utils.getDecryptedString(requireActivity(), AAIAppHelper.AUTH_TOKEN)
                    authToken?.let { authToken ->
                        loginSignupViewModel.fetchCustomerV3("Bearer $authToken")
                    }
                    (activity as MainActivity).setAccountBadge()

                }
            }
            dialog?.dismiss()
        }
    }
}
