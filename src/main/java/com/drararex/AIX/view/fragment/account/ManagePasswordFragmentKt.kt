package com.drararex.AIX.view.fragment.account

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.CheckPhoneRequest
import com.drararex.AIX.model.entity.loginSignup.SetPasswordRequest
import com.drararex.AIX.model.entity.loginSignup.SetPasswordRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.UpdatePasswordRequest
import com.drararex.AIX.model.entity.loginSignup.UpdatePasswordRequestWrapper
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * File-private, so these keys never clash with same-named keys in sibling files.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

private fun ManagePasswordFragment.bearer() =
    "Bearer " + Utils.getDecryptedString(requireContext(), AAIAppHelper.AUTH_TOKEN)

/**
 * Shows the old-password field only when the account already has a password, and checks the new
 * password against the rules as it is typed.
 */
internal fun setupViewAction(fragment: ManagePasswordFragment) {
    val passwordSet = fragment.loginSignupViewModel.checkPhoneResponse.value?.peekContent()?.data?.passwordSetFlag == true
    fragment.binding.oldPwdLayout.visibility = if (passwordSet) View.VISIBLE else View.GONE
    fragment.binding.txtOldPwd.visibility = if (passwordSet) View.VISIBLE else View.GONE
    fragment.binding.editTextNewPwd.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            fragment.validatePassword(s.toString())
        }
    })
}

/**
 * Opens the NPS feedback prompt for the signed-in user with the current screen title.
 */
internal class NpsFeedbackClickListener(private val fragment: ManagePasswordFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            NPSFeedbackUtils.fnOpenLitmusFeedback(
                fragment.requireActivity(), AAIAppHelper.feedbackNpsid,
                Utils.getString(fragment.requireActivity(), AAIAppHelper.USER_ID).toString(),
                true, false, false, true,
                fragment.homeViewModel.screenTitle.value ?: "",
                Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_FIRST_NAME).toString() +
                        Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_LAST_NAME).toString(),
                Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_EMAIL).toString()
            )
        }
    }
}

/**
 * Asks whether the signed-in mobile number already has a password (passwordSetFlag), which
 * decides between changing and creating one; the screen is then set up for that case.
 */
internal suspend fun checkMobileNoTask(fragment: ManagePasswordFragment) = withContext(Dispatchers.Main) {
    val mobile = fragment.loginSignupViewModel.fetchCustomerResponseV3().value?.data?.primaryMobile
    fragment.loginSignupViewModel.checkPhoneUser(CheckPhoneRequest(mobile?.isdCode ?: "", mobile?.phoneNumber ?: "", false))
    if (fragment.view != null) fragment.setupView()
}

/**
 * Changes the password: old, new and confirmation are sent with the user's token; the result
 * reaches the screen through updatePwdResponse.
 */
internal suspend fun updatePasswordTask(fragment: ManagePasswordFragment) = withContext(Dispatchers.Main) {
    val request = UpdatePasswordRequest(
        fragment.binding.editTxtConfirmPwd.text.toString(),
        fragment.binding.editTextOldPwd.text.toString(),
        fragment.binding.editTextNewPwd.text.toString()
    )
    fragment.loginSignupViewModel.updatePassword(UpdatePasswordRequestWrapper(request, fragment.bearer()))
}

/**
 * Creates the first password of an account that has none; the result reaches the screen through
 * passwordResponse.
 */
internal suspend fun createPasswordTask(fragment: ManagePasswordFragment) = withContext(Dispatchers.Main) {
    val request = SetPasswordRequest(
        fragment.binding.editTxtConfirmPwd.text.toString(),
        fragment.binding.editTextNewPwd.text.toString()
    )
    fragment.loginSignupViewModel.setPassword(SetPasswordRequestWrapper(request, fragment.bearer()))
}
