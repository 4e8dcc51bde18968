/*
 * A screen where the user types a new password and confirms it. Six indicator images show live
 * checks on the new password. The entry is sent through the LoginSignupViewModel shared with the
 * host activity. The view model's navIndicator picks the path: "ForgotPassword" and
 * "ForgotPasswordEmail" send a reset request carrying a token from the matching verify response,
 * and any other value sends a set-password request carrying the auth token. Results arrive on the
 * passwordResponse and resetPwdMobile LiveData, observed per view, and those observers navigate
 * onward. The binding may only be touched between onCreateView and onDestroyView.
 */
package com.drararex.AIX.view.fragment.loginSignup

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentSignupCreatePwdBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.ResetPwdMobileRequest
import com.drararex.AIX.model.entity.loginSignup.SetPasswordRequest
import com.drararex.AIX.model.entity.loginSignup.SetPasswordRequestWrapper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.viewModel.LoginSignupViewModel
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic

/**
 * Argument keys shared by newInstance, which writes them, and onCreate, which reads them back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class SignupCreatePwdFragment() : Fragment() {
    private var _binding: FragmentSignupCreatePwdBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView or after onDestroyView throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Koin scopes this view model to the activity, so navIndicator, authToken and the verify
     * responses set on earlier screens are readable here.
     */
    private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    /**
     * Tracks the visibility toggles; both start false to match the masking applied in setupView.
     */
    private var isNewPwdVisible: Boolean = false
    private var isConfirmPwdVisible: Boolean = false

    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    /**
     * The cast to a nullable MainActivity skips the toolbar call only when the fragment has no
     * activity.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentSignupCreatePwdBinding.inflate(inflater, container, false)
        //Setup Toolbar
        (activity as MainActivity?)?.getToolBar(
            getString(R.string.signup_create_pwd)
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is set up, and the observers are attached, once per view.
        setupView()
        setupListeners()
        setupViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no reference to a destroyed view.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Sends a screen-view analytics event each time the fragment becomes visible, tagged with
        // this class.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.getScreenView(),
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this::class.java, 0),
        )
    }

    private fun setupView() {
        // Both fields start masked, which the visibility toggles rely on for their first tap.
        binding.editTextNewPwd.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.editTxtConfirmPwd.transformationMethod = PasswordTransformationMethod.getInstance()
        // Only the new-password field is watched, so every edit re-runs the six checks; the
        // confirm field gets no live check.
        binding.editTextNewPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                validatePassword(s.toString())
            }
        })
    }

    /**
     * Each check sets one image to a check mark or a red cross. Example: "abcDEF12" passes length,
     * space, number, uppercase and lowercase, but fails the symbol check because every character
     * is a letter or digit.
     */
    private fun validatePassword(password: String) {
        val uppercaseRegex = Pattern.compile("^(?=.*[A-Z])")
        val lowercaseRegex = Pattern.compile("^(?=.*[a-z])")
        val number = Pattern.compile("^(?=.*[0-9])")
        // Finds any character that is not an ASCII letter or digit, anywhere in the text, so a
        // space also counts as a symbol.
        val symbol = Pattern.compile("[^a-zA-Z0-9]+")
        // The lookahead requires the text to end in one or more non-whitespace characters, so "ab
        // c" passes while "abc " and the empty string fail.
        val space = Pattern.compile("^(?=.*\\S+$)")
        // Length counts UTF-16 chars, so 8 is the minimum that turns imgOne green.
        if (password.length < 8) {
            binding.imgOne.setBackgroundResource(R.drawable.ic_close_red_small)
        } else {
            binding.imgOne.setBackgroundResource(R.drawable.ic_check)
        }
        if (!space.matcher(password).find()) {
            binding.imgTwo.setBackgroundResource(R.drawable.ic_close_red_small)
        } else {
            binding.imgTwo.setBackgroundResource(R.drawable.ic_check)
        }
        if (!symbol.matcher(password).find()) {
            binding.imgThree.setBackgroundResource(R.drawable.ic_close_red_small)
        } else {
            binding.imgThree.setBackgroundResource(R.drawable.ic_check)
        }
        if (!number.matcher(password).find()) {
            binding.imgFour.setBackgroundResource(R.drawable.ic_close_red_small)
        } else {
            binding.imgFour.setBackgroundResource(R.drawable.ic_check)
        }
        if (!uppercaseRegex.matcher(password).find()) {
            binding.imgFive.setBackgroundResource(R.drawable.ic_close_red_small)
        } else {
            binding.imgFive.setBackgroundResource(R.drawable.ic_check)
        }
        if (!lowercaseRegex.matcher(password).find()) {
            binding.imgSix.setBackgroundResource(R.drawable.ic_close_red_small)
        } else {
            binding.imgSix.setBackgroundResource(R.drawable.ic_check)
        }
    }

    private fun setupListeners() {
        binding.btnContinue.setOnClickListener {
            // The reset flows and the sign-up flow share this button; navIndicator decides which
            // request is sent.
            if (loginSignupViewModel.navIndicator.value == "ForgotPassword" || loginSignupViewModel.navIndicator.value == "ForgotPasswordEmail") {
                resetPasswordMobile()
            } else {
                createPassword()
            }
        }
        // HideReturnsTransformationMethod shows the plain text, and the icon and flag are flipped
        // together so the next tap reverses them.
        binding.imgVisibilityNew.setOnClickListener {
            if (!isNewPwdVisible) {
                binding.editTextNewPwd.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                binding.imgVisibilityNew.setBackgroundResource(R.drawable.ic_visibility_on)
                isNewPwdVisible = true
            } else {
                binding.editTextNewPwd.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                binding.imgVisibilityNew.setBackgroundResource(R.drawable.ic_visibility_off)
                isNewPwdVisible = false
            }
        }
        binding.imgVisibilityConfirm.setOnClickListener {
            if (!isConfirmPwdVisible) {
                binding.editTxtConfirmPwd.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                binding.imgVisibilityConfirm.setBackgroundResource(R.drawable.ic_visibility_on)
                isConfirmPwdVisible = true
            } else {
                binding.editTxtConfirmPwd.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                binding.imgVisibilityConfirm.setBackgroundResource(R.drawable.ic_visibility_off)
                isConfirmPwdVisible = false
            }
        }
        // Skips choosing a password. In the forgot flows it returns to login and clears
        // navIndicator. Otherwise it starts a customer fetch and goes home.
        binding.txtSetLater.setOnClickListener {
            if (loginSignupViewModel.navIndicator.value == "ForgotPassword" || loginSignupViewModel.navIndicator.value == "ForgotPasswordEmail") {
                findNavController().navigate(R.id.loginOrSignupFragment)
                loginSignupViewModel.setNavIndicator("")
            } else {
                fetchCustomerData()
                findNavController().navigate(R.id.homeFragment)
            }
        }
    }

    private fun setupViewModel() {
        // On success it loads customer data before navigating home. On error it builds a
        // JSONObject from the message and discards it. A message that is not valid JSON makes that
        // throw before the loader is hidden.
        loginSignupViewModel.passwordResponse.observe(viewLifecycleOwner, Observer {
            if (it.status == Status.SUCCESS) {
                Utils.showSnackbar(requireActivity(), " Password set successfully")
                fetchCustomerData()
                findNavController().navigate(R.id.homeFragment)
            } else if (it.status == Status.ERROR) {
                JSONObject(it.message)
                Utils.hideLoader(requireActivity())
                Utils.showSnackbar(requireActivity(), " Password set failed")
            }
        })
        // LiveData replays its last value to a new observer, for example when this view is
        // recreated. Once a success has been handled, resetPasswordFlag makes this observer ignore
        // every later delivery.
        loginSignupViewModel.resetPwdMobile.observe(viewLifecycleOwner, Observer {
            if (loginSignupViewModel.resetPasswordFlag) {
                return@Observer
            }
            if (it.status == Status.SUCCESS) {
                // The flag is set before navigating, so a replayed success cannot navigate twice.
                loginSignupViewModel.setResetPasswordFlag(true)
                findNavController().navigate(R.id.loginOrSignupFragment)
                Utils.showSnackbar(requireActivity(), "Reset password successful")
                loginSignupViewModel.setNavIndicator("")
            } else if (it.status == Status.ERROR) {
                Utils.hideLoader(requireActivity())
                Utils.showSnackbar(requireActivity(), " Reset password failed" + it.message)
            }
        })
    }

    /**
     * Runs only when an auth token value exists, and sends it with a "Bearer " prefix; with no
     * token nothing is fetched.
     */
    private fun fetchCustomerData() {
        if (loginSignupViewModel.authToken != null && loginSignupViewModel.authToken.value != null) {
            val auth = "Bearer " + loginSignupViewModel.authToken.value
            loginSignupViewModel.fetchCustomerV3(auth)
        }
    }

    /**
     * Sends both texts exactly as typed, and the checks from validatePassword do not gate the
     * call. The confirm text is passed first, and a missing auth token becomes an empty string.
     */
    private fun createPassword() {
        val pasw = binding.editTextNewPwd.text.toString()
        val confPsword = binding.editTxtConfirmPwd.text.toString()
        val setPasswordRequest = SetPasswordRequest(confPsword, pasw)
        val setPasswordRequestWrapper =
            SetPasswordRequestWrapper(
                setPasswordRequest,
                loginSignupViewModel.authToken.value ?: ""
            )

        loginSignupViewModel.setPassword(setPasswordRequestWrapper)
    }

    /**
     * The token comes from the email verify response when navIndicator is "ForgotPasswordEmail"
     * and from the mobile one otherwise. A missing response or token leaves it as an empty string.
     */
    private fun resetPasswordMobile() {
        var resetToken: String? = ""
        if (loginSignupViewModel.navIndicator.value == "ForgotPasswordEmail") {
            val pwdEmailResponse =
                loginSignupViewModel.verifyForgotPwdEmailResponse.value
            if (pwdEmailResponse != null) {
                resetToken =
                    pwdEmailResponse.data?.passwordResetToken ?: ""
            }
        } else {
            val pwdResponse = loginSignupViewModel.verifyForgotPwdMobileResponse.value
            if (pwdResponse != null) {
                resetToken = pwdResponse.data?.passwordResetToken ?: ""
            }
        }
        val pasw = binding.editTextNewPwd.text.toString()
        val confPsword = binding.editTxtConfirmPwd.text.toString()
        // As with createPassword, the confirm text goes first, then the new password, then the
        // token.
        val resetPwdMobileRequest = ResetPwdMobileRequest(confPsword, pasw, resetToken.toString())
        loginSignupViewModel.resetPasswordMobile(resetPwdMobileRequest)
    }

    companion object {

        /**
         * Packs the two strings under the keys that onCreate reads back into param1 and param2.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SignupCreatePwdFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
