/*
 * Drives a screen where the user either changes an existing password or sets a first one, choosing
 * between the two by the passwordSetFlag of the phone-check response held in the shared
 * LoginSignupViewModel. onCreateView inflates the binding, masks the three password fields, wires
 * the click listeners and registers the LiveData observers; the binding is valid only until
 * onDestroyView. A tap on the change button runs checkAllFields, which reads both the field texts
 * and the rule icons that validatePassword colours, and on success starts the update or create
 * task in a background coroutine. Results return through the view model's LiveData: success sets a
 * navigation indicator and opens the account dialog, errors show a snackbar, and a 401 opens the
 * session-timeout dialog.
 */
package com.drararex.AIX.view.fragment.account

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentManagePasswordBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.CheckPhoneResponse
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.utils.Event
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ManagePasswordFragment : Fragment() {

    //region global variable
    internal val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    /**
     * Koin's sharedViewModel resolves both view models from the host activity's scope, so every
     * fragment of that activity sees the same instances, including the checkPhoneResponse read
     * here.
     */
    internal val homeViewModel: HomeViewModel by sharedViewModel()
    /**
     * Result of the last checkAllFields run; it is recomputed on every tap, so an earlier pass
     * never carries over.
     */
    private var isAllFieldsChecked = false
    /**
     * Filled from the arguments bundle in onCreate; stays null when the fragment was built without
     * arguments.
     */
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Each flag mirrors whether its field currently shows plain text; all start false to match the
     * masking applied in onCreateView.
     */
    private var isOldPwdVisible = false
    private var isNewPwdVisible = false
    private var isConfirmPwdVisible = false
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentManagePasswordBinding? = null
    /**
     * Throws a NullPointerException if read outside that window, for example from work that
     * outlives the view.
     */
    internal val binding get() = _binding!!
    //endregion

    //region oncreate
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null when no bundle was set, and the params then keep their null defaults.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }
    //endregion

    //region oncreate view
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated first because every later step reaches views through binding; attachToRoot is
        // false because the fragment manager attaches the returned root itself.
        _binding = FragmentManagePasswordBinding.inflate(inflater, container, false)
        // The nullable cast means the toolbar title is set only when a host activity exists.
        val mainActivity = activity as MainActivity?
        mainActivity?.getToolBar(
            getString(R.string.manage_pwd)
        )

        // All three fields start masked; the eye-icon listeners swap in
        // HideReturnsTransformationMethod to reveal the text.
        binding.editTextOldPwd.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.editTextNewPwd.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.editTxtConfirmPwd.transformationMethod =
            PasswordTransformationMethod.getInstance()
        // viewLifecycleOwner, which setupViewModel observes with, already exists while
        // onCreateView runs, so the observers can be registered here.
        setupListeners()
        setupViewModel()
        // Passes the screen-view key and a bundle built from this fragment's class and 0 to
        // AnalyticsUtils.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this.javaClass, 0)
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be collected while the fragment
        // instance itself stays on the back stack.
        _binding = null
    }
    //endregion

    //region setup view
    internal fun setupView() = lifecycleScope.launch(Dispatchers.Main) {
        // Runs on the main dispatcher inside lifecycleScope, so it is cancelled when the fragment,
        // not just its view, is destroyed.
        setupViewAction(this@ManagePasswordFragment)
    }
    //endregion

    //region setup listener
    private fun setupListeners() {
        // The flag picks the path: true means a password already exists and the old one is
        // required, leading to updatePassword; false or a missing response leads to
        // createPassword.
        binding.btnChangePwd.setOnClickListener {
            // Focus is cleared from all three fields before their contents are checked.
            handleEditTextFocus()
            isAllFieldsChecked = checkAllFields()
            if (loginSignupViewModel.checkPhoneResponse.value?.peekContent()?.data?.passwordSetFlag
                    ?: false
            ) {
                if (isAllFieldsChecked) {
                    // Errors are hidden only on success; on failure checkAllFields has already
                    // chosen which error shows.
                    binding.txtNewPwdError.visibility = View.GONE
                    binding.txtConfirmPwdError.visibility = View.GONE
                    binding.txtOldPwdError.visibility = View.GONE
                    updatePassword()
                }
            } else {
                if (isAllFieldsChecked) {
                    binding.txtNewPwdError.visibility = View.GONE
                    binding.txtConfirmPwdError.visibility = View.GONE
                    binding.txtOldPwdError.visibility = View.GONE
                    createPassword()
                }
            }
        }
        // Each toggle flips its field between masked and plain text, swaps the eye icon and
        // records the new state in its flag; the three listeners differ only in the views and flag
        // they use.
        binding.imgVisibilityOld.setOnClickListener {
            if (!isOldPwdVisible) {
                binding.editTextOldPwd.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                binding.imgVisibilityOld.setBackgroundResource(R.drawable.ic_visibility_on)
                isOldPwdVisible = true
            } else {
                binding.editTextOldPwd.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                binding.imgVisibilityOld.setBackgroundResource(R.drawable.ic_visibility_off)
                isOldPwdVisible = false
            }
        }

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

        binding.npsFeedbackButton.setOnClickListener(
            NpsFeedbackClickListener(this)
        )
    }
    //endregion

    //region handle edittext focus
    private fun handleEditTextFocus(){
        binding.editTextOldPwd.clearFocus()
        binding.editTextNewPwd.clearFocus()
        binding.editTxtConfirmPwd.clearFocus()
    }
    //endregion

    //region setup view model
    private fun setupViewModel() {
        // Observers bound to viewLifecycleOwner detach when the view's lifecycle ends, so they do
        // not run against the nulled binding after onDestroyView.
        loginSignupViewModel.fetchCustomerResponseV3().observe(viewLifecycleOwner) {
            it?.let { fetchCustomerResponse ->
                when {
                    fetchCustomerResponse.status == Status.SUCCESS -> {
                        // The phone check is started only after the customer fetch succeeds.
                        checkMobileNo()
                    }
                    fetchCustomerResponse.code == 401 -> {
                        Utils.hideLoader(requireActivity())
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                    fetchCustomerResponse.status == Status.ERROR -> {
                        // On error the message is parsed as a JSON object when possible and its
                        // "message" field is shown, else the raw message. The screen then closes.
                        val gson = runCatching { JSONObject(fetchCustomerResponse.message) }.getOrNull()
                        Utils.hideLoader(requireActivity())
                        if(fetchCustomerResponse.code == 401)
                        {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                        // With a null message no snackbar appears, but the screen still closes
                        // below.
                        fetchCustomerResponse.message?.let { message ->
                            Utils.showSnackbar(
                                requireActivity(),
                                gson?.opt("message")?.toString() ?: message
                            )

                        }
                        findNavController().popBackStack()
                    }
                }
            }
        }
        // Same branch order as the customer observer, but on ERROR the screen stays open so the
        // user can try again.
        loginSignupViewModel.updatePwdResponse.observe(viewLifecycleOwner) {
            when {
                it.status == Status.SUCCESS -> {
                    // The indicator tells the account dialog which success message to show.
                    loginSignupViewModel.setNavIndicator("updatedPwd")
                    findNavController().navigate(R.id.accountDialog)
                }
                it.code == 401 -> {
                    Utils.hideLoader(requireActivity())
                    Utils.sessionTimeOutDialog(requireActivity())
                }
                it.status == Status.ERROR -> {
                    // JSONObject throws on a null or non-JSON message and runCatching turns that
                    // into null, so the raw text is shown; a body {"message":"Wrong password"}
                    // shows Wrong password.
                    val gson = runCatching { JSONObject(it.message) }.getOrNull()
                    Utils.hideLoader(requireActivity())
                    if(it.code == 401)
                    {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }

                    Utils.showSnackbar(
                        requireActivity(),
                        gson?.opt("message")?.toString() ?: it.message.orEmpty()
                    )
                }
            }
        }

        // Mirrors the update observer, but sets createdPwd so the account dialog can tell creation
        // apart from an update.
        loginSignupViewModel.passwordResponse.observe(viewLifecycleOwner) {
            when {
                it.status == Status.SUCCESS -> {
                    loginSignupViewModel.setNavIndicator("createdPwd")
                    findNavController().navigate(R.id.accountDialog)
                }
                it.code == 401 -> {
                    Utils.hideLoader(requireActivity())
                    Utils.sessionTimeOutDialog(requireActivity())
                }
                it.status == Status.ERROR -> {
                    val gson = runCatching { JSONObject(it.message) }.getOrNull()
                    Utils.hideLoader(requireActivity())
                    Utils.showSnackbar(
                        requireActivity(),
                        gson?.opt("message")?.toString() ?: it.message.orEmpty()
                    )

                    if(it.code == 401)
                    {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }
            }
        }
    }
    //endregion

    //region check mobile no
    private fun checkMobileNo() {
        // GlobalScope.launch without a context runs on Dispatchers.Default and is not tied to the
        // fragment's lifecycle; the task receives the fragment itself.
        GlobalScope.launch {
            checkMobileNoTask(this@ManagePasswordFragment)
        }
    }
    //endregion

    //region update password
    private fun updatePassword() {
        // Reached only after checkAllFields passed while passwordSetFlag was true.
        GlobalScope.launch {
            updatePasswordTask(this@ManagePasswordFragment)
        }
    }
    //endregion

    //region create password
    private fun createPassword() {
        // The try covers only the launch call; an exception thrown inside createPasswordTask
        // belongs to the coroutine and is not caught here.
        try {
            GlobalScope.launch {
                createPasswordTask(this@ManagePasswordFragment)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    //endregion

    //region validate password
    internal fun validatePassword(password: String) {
        // Colours the six rule icons for the given text, each on its own: green tick when its rule
        // holds, red cross otherwise; it returns nothing, and checkAllFields later reads the
        // icons. For example, "Abcdef1!" has eight characters, an upper and a lower case letter,
        // the symbol !, the digit 1 and ends in a non-space, so all six turn green, while
        // "abcdef1" turns imgOne, imgTwo and imgFour red.
        var pattern: Pattern

        val passwordPattern1 = "^(?=.*[A-Z])"
        val passwordPattern2 = "^(?=.*[a-z])"
        val passwordPattern3 = "^(?=.*[0-9])"
        // Unlike the lookaheads, this is a character class that find matches anywhere: any
        // character other than an ASCII letter or digit passes, including a space or a non-ASCII
        // letter.
        val passwordPattern4 = "[^a-zA-Z0-9]+"
        // Passes when the text ends in a non-whitespace character, so "abc" passes while "abc "
        // and the empty string fail.
        val passwordPattern5 = "^(?=.*\\S+$)"

        // Length is taken untrimmed, so leading and trailing spaces count toward the eight.
        if (password.length < 8) {
            binding.imgOne.setBackgroundResource(R.drawable.ic_cross_circle_red)
        } else {
            binding.imgOne.setBackgroundResource(R.drawable.ic_select_circle_green)
        }
        pattern = Pattern.compile(passwordPattern1)
        var matcher = pattern.matcher(password)
        if (!matcher.find()) {
            binding.imgTwo.setBackgroundResource(R.drawable.ic_cross_circle_red)
        } else {
            binding.imgTwo.setBackgroundResource(R.drawable.ic_select_circle_green)
        }
        pattern = Pattern.compile(passwordPattern2)
        matcher = pattern.matcher(password)
        if (!matcher.find()) {
            binding.imgThree.setBackgroundResource(R.drawable.ic_cross_circle_red)
        } else {
            binding.imgThree.setBackgroundResource(R.drawable.ic_select_circle_green)
        }
        // Icons and patterns pair by number except here, where imgFour checks pattern 4 (symbol)
        // and imgFive pattern 3 (digit).
        pattern = Pattern.compile(passwordPattern4)
        matcher = pattern.matcher(password)
        if (!matcher.find()) {
            binding.imgFour.setBackgroundResource(R.drawable.ic_cross_circle_red)
        } else {
            binding.imgFour.setBackgroundResource(R.drawable.ic_select_circle_green)
        }
        pattern = Pattern.compile(passwordPattern3)
        matcher = pattern.matcher(password)
        if (!matcher.find()) {
            binding.imgFive.setBackgroundResource(R.drawable.ic_cross_circle_red)
        } else {
            binding.imgFive.setBackgroundResource(R.drawable.ic_select_circle_green)
        }
        pattern = Pattern.compile(passwordPattern5)
        matcher = pattern.matcher(password)
        if (!matcher.find()) {
            binding.imgSix.setBackgroundResource(R.drawable.ic_cross_circle_red)
        } else {
            binding.imgSix.setBackgroundResource(R.drawable.ic_select_circle_green)
        }
    }
    //endregion

    //region check field
    private fun checkAllFields(): Boolean {
        // Checks run in a fixed order, and the first failure returns false after showing only that
        // field's error and highlighting its layout while resetting the other two; the empty
        // checks trim, so an entry of only spaces counts as empty.
        if (binding.editTextNewPwd.text.toString().trim().isEmpty()) {
            binding.txtNewPwdError.visibility = View.VISIBLE
            binding.txtConfirmPwdError.visibility = View.GONE
            binding.txtOldPwdError.visibility = View.GONE
            binding.newPwdLayout.setBackgroundResource(R.drawable.flight_item_selected)
            binding.confirmPwdLayout.setBackgroundResource(R.drawable.rounded_light)
            binding.oldPwdLayout.setBackgroundResource(R.drawable.rounded_light)
            return false
        }
        if (binding.editTxtConfirmPwd.text.toString().trim().isEmpty()) {
            binding.txtNewPwdError.visibility = View.GONE
            binding.txtConfirmPwdError.visibility = View.VISIBLE
            binding.txtOldPwdError.visibility = View.GONE
            binding.confirmPwdLayout.setBackgroundResource(R.drawable.flight_item_selected)
            binding.newPwdLayout.setBackgroundResource(R.drawable.rounded_light)
            binding.oldPwdLayout.setBackgroundResource(R.drawable.rounded_light)
            return false
        }
        // Compared untrimmed, so "abc" and "abc " count as different.
        if (binding.editTextNewPwd.text.toString() != binding.editTxtConfirmPwd.text.toString()) {
            binding.txtNewPwdError.visibility = View.GONE
            binding.txtConfirmPwdError.visibility = View.VISIBLE
            binding.txtOldPwdError.visibility = View.GONE
            binding.txtConfirmPwdError.text = ""
            binding.confirmPwdLayout.setBackgroundResource(R.drawable.flight_item_selected)
            binding.newPwdLayout.setBackgroundResource(R.drawable.rounded_light)
            binding.oldPwdLayout.setBackgroundResource(R.drawable.rounded_light)
            return false
        }
        // the old password is only required when one is already set
        if (loginSignupViewModel.checkPhoneResponse.value?.peekContent()?.data?.passwordSetFlag == true) {
            if (binding.editTextOldPwd.text.toString().trim().isEmpty())
                if (binding.editTextOldPwd.text.toString().trim().isEmpty()) {
                    binding.txtNewPwdError.visibility = View.GONE
                    binding.txtConfirmPwdError.visibility = View.GONE
                    binding.txtOldPwdError.visibility = View.VISIBLE
                    binding.oldPwdLayout.setBackgroundResource(R.drawable.flight_item_selected)
                    binding.newPwdLayout.setBackgroundResource(R.drawable.rounded_light)
                    binding.confirmPwdLayout.setBackgroundResource(R.drawable.rounded_light)
                    return false
                }
        }
        // Submission is allowed only when none of the six rule icons is found to show the red
        // cross set by validatePassword. validatePassword must have run on the new password first,
        // or the icons still show their layout state.
        // (an icon's drawable is matched by its resource's shared state; a Drawable never equals an Int id)
        val cross = resources.getDrawable(R.drawable.ic_cross_circle_red, null).constantState
        if (!(binding.imgOne.background?.constantState == cross ||
                    binding.imgTwo.background?.constantState == cross ||
                    binding.imgThree.background?.constantState == cross ||
                    binding.imgFour.background?.constantState == cross ||
                    binding.imgFive.background?.constantState == cross ||
                    binding.imgSix.background?.constantState == cross)
        ) {
            return true
        } else return false
    }
    //endregion

    //region companion object
    companion object {
        /**
         * Bundle keys shared by newInstance and onCreate; renaming one without the other leaves
         * the params null.
         */
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ManagePasswordFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ManagePasswordFragment().apply {
                // Values passed through the arguments Bundle are restored when the system
                // re-creates the fragment, which constructor parameters would not be.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
    //endregion

}
