/*
 * Lets the user enter a new email address and switches the account to it once two server checks
 * pass. When the continue button is tapped, the trimmed address is hashed and sent for validation
 * through the booking view model held by AnalyticsUtils. A valid address is stored in the shared
 * LoginSignupViewModel and checked for an existing user, and only a "new" user type leads to
 * changeEmailNo. That method reads the stored address back, sends the change request with the auth
 * token, and opens the OTP screen on success. All UI work goes through the view binding, which
 * exists only between onCreateView and onDestroyView.
 */
package com.drararex.AIX.view.fragment.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentChangeEmailIdBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.EmailValidateRequest
import com.drararex.AIX.model.entity.EmailValidateRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.ChangeEmailRequest
import com.drararex.AIX.model.entity.loginSignup.ChangeEmailRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.CheckEmailRequest
import com.drararex.AIX.model.entity.loginSignup.LoginDetailsEmail
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.viewModel.LoginSignupViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

/**
 * Bundle keys that newInstance writes and onCreate reads back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ChangeEmailIdFragment : Fragment() {
    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null


    /**
     * Non-null view onto _binding, so any access before onCreateView or after onDestroyView throws
     * instead of returning null.
     */
    private val binding get() = _binding!!

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no reference to a
     * destroyed view.
     */
    private var _binding: FragmentChangeEmailIdBinding? = null

    /**
     * Koin scopes this view model to the host activity, so the stored login email and auth token
     * are shared with other fragments of that activity.
     */
    private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()

    /**
     * With no arguments bundle, both params stay null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentChangeEmailIdBinding.inflate(inflater, container, false)

        // Records a screen-view event whose bundle is built from this fragment's class.
        AnalyticsUtils.prepareAnalyticsParams(
                requireActivity(),
                AAIAppHelper.screenView,
                AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 0)
        )
        (activity as MainActivity?)?.getToolBar(getString(R.string.personal_details))
        // Both calls must follow the inflation above, because they reach the views through
        // binding.
        setupView()
        setupListeners()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    private fun setupListeners() {
        binding.btnContinue.setOnClickListener { checkEmailId() }
    }

    /**
     * Starts the two-step flow: validation by hash first, then the existence check inside the
     * success branch.
     */
    private fun checkEmailId() {
        val emailString = binding.editTextEmailAddress.text.toString()
        // Only the trimmed address is hashed for validation, and the later existence check and
        // the stored login email read the field again and trim it the same way.
        val emailHash = Sha256ConverterUtils.base64encode(emailString.trim())
        val emailValidationRequest = EmailValidateRequest(emailHash, "Android")
        val emailValidationRequestWrapper = EmailValidateRequestWrapper(emailValidationRequest)
        // Each tap launches in the view's scope, so several taps start several validations in
        // parallel.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // await suspends the main-thread coroutine until validation finishes, without blocking
            // the UI.
            val result = AnalyticsUtils.bookingViewModel.emailValidationAsync(emailValidationRequestWrapper).await()
            // Branch order matters: a 401 code shows the session timeout dialog before status is
            // looked at, even if the status is SUCCESS.
            when {

                result.code == 401 -> Utils.sessionTimeOutDialog(activity = requireActivity())

                result.status == Status.SUCCESS -> {

                    // Only an explicit false stops here, so null data or a null isValid is treated
                    // as valid and continues to the existence check.
                    if (result.data?.isValid==false) {
                        Utils.showSnackbar(
                                requireActivity(),
                                "Email ID could not be validated. Please try again."
                        )
                    } else {

                        // The existence check runs on the main dispatcher because it reads the
                        // email field and shows snackbars. Its coroutine is tied to the view's
                        // scope, so it is cancelled when the view is destroyed.
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {

                            // A failure in a child coroutine here does not cancel its siblings;
                            // withContext adds no thread switch, as the launch is already on Main.
                            supervisorScope {
                                withContext(Dispatchers.Main) {
                                    val mailString = binding.editTextEmailAddress.text.toString().trim()
                                    val mailObject = LoginDetailsEmail(mailString)
                                    // The address is stored before the check because changeEmailNo
                                    // later reads it from loginDetailsEmail rather than from the
                                    // field.
                                    loginSignupViewModel.setLoginDetailsEmail(mailObject)

                                    val signUpUser = CheckEmailRequest(
                                            mailString,

                                            true, )

                                    val serviceResponse = loginSignupViewModel.checkEmailUser(signUpUser)
                                    // Any status other than SUCCESS or ERROR matches no branch and
                                    // shows nothing.
                                    when {
                                        serviceResponse.status == Status.SUCCESS -> {
                                            // Only the exact string "new" proceeds; for example
                                            // "existing", any other value or a null userType all
                                            // take the else branch.
                                            when (serviceResponse.data?.userType
                                            ) {
                                                "new" -> changeEmailNo()
                                                else -> {
                                                    activity?.let {
                                                        // Guards the snackbar so it is shown only while the
                                                        // fragment is still attached to its activity.
                                                        if (isAdded) {
                                                            Utils.showSnackbar(
                                                                    it,
                                                                    "user is existing , please enter different email Id"
                                                            )

                                                        }
                                                    }
                                                    // Clears the field so the rejected address has to be
                                                    // replaced before the next tap.
                                                    binding.editTextEmailAddress.setText("")
                                                }
                                            }

                                        }

                                        serviceResponse.status == Status.ERROR -> {
                                            activity?.let {
                                                if (isAdded) {
                                                    Utils.showSnackbar(
                                                            it,
                                                            "checking email failed"
                                                    )
                                                }
                                            }

                                        }

                                    } // end  when checkEmailUser()
                                }// end withContext()
                            } //end supervisorScope()
                        } // end lifecycleScope.launch()
                    }
                }


                // A validation call that fails with a code other than 401 ends up here.
                result.status == Status.ERROR -> {
                    Utils.showSnackbar(
                            requireActivity(),
                            "Email ID could not be validated. Please try again."
                    )
                }

            }
        }

    }

    /**
     * Sends the stored address as the new account email and moves to OTP entry when the server
     * accepts it.
     */
    private fun changeEmailNo() {
        val loginDetailsEmail = loginSignupViewModel.loginDetailsEmail.value
        val changeEmailRequest = ChangeEmailRequest(
                loginDetailsEmail?.email.toString()
        )
        // This coroutine runs on the main dispatcher, as the navigation and the snackbar below must.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            supervisorScope {
                // An absent auth token is sent as an empty string, not left out of the request.
                val serviceResponse = loginSignupViewModel.changeEmail(
                        ChangeEmailRequestWrapper(
                                changeEmailRequest,
                                loginSignupViewModel.authToken.value ?: ""
                        )
                )
                when {
                    serviceResponse.status == Status.SUCCESS -> {
                        // Success leads straight to the OTP screen, where the change is presumably
                        // confirmed; this fragment does nothing more itself.
                        findNavController().navigate(R.id.newDetailsOtpFragment)
                    }
                    // Any status other than SUCCESS or ERROR leaves the screen unchanged.
                    serviceResponse.status == Status.ERROR -> {
                        Utils.showSnackbar(requireActivity(), "changing email Id failed")
                    }
                } // end when changeEmail
            }// end supervisorScope
        }  // end lifecycleScope.launch
    }

    private fun setupView() {

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ChangeEmailIdFragment.
         */
        // TODO: Rename and change types and number of parameters
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                ChangeEmailIdFragment().apply {
                    // onCreate reads these two strings back into param1 and param2.
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
