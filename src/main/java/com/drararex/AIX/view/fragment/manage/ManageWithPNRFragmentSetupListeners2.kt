package com.drararex.AIX.view.fragment.manage

import android.view.View
import android.view.View.OnClickListener
import com.drararex.AIX.model.entity.EmailValidateRequest
import com.drararex.AIX.model.entity.EmailValidateRequestWrapper
import com.drararex.AIX.model.entity.manage.WithPnrRequestEntity
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Submit handler: input with "@" is checked remotely as an email before the PNR lookup, and any
 * other input goes straight to the lookup.
 */
internal class ManageWithPNRFragmentSetupListeners2(
    private val fragment: ManageWithPNRFragment
) : OnClickListener {
    override fun onClick(v: View?) {
        Utils.hideSoftKeyboard(fragment.requireActivity())

        val strPnr = binding.editTextPnr.text.toString()
        var strOtherText = binding.editTxtOther.text.toString().trim()
        if (!fragment.validateMandatoryDetails()) {
            Utils.showSnackbar(fragment.requireActivity(), fragment.msg)
        } else {
            val strOtherOptions = binding.editTxtOther.text.toString().trim()
            // Any "@" in the text routes to email handling.
            if (strOtherOptions.contains("@")) {
                if (Utils.validateEmail(binding.editTxtOther.text.toString())) {
                    // The trimmed address passes through base64encode before it goes into the
                    // request.
                    val base64encode = Sha256ConverterUtils.base64encode(binding.editTxtOther.text.toString().trim())
                    val request = EmailValidateRequestWrapper(EmailValidateRequest(base64encode, "Android"))
                    // MainScope runs on the main dispatcher, so the UI calls inside run on the
                    // main thread.
                    MainScope().launch {
                        val emailValidationAsyncResponse = fragment.bookingViewModel.emailValidationAsync(request)
                        val resource = emailValidationAsyncResponse.await()
                        // A 401 is checked before status, so an expired session wins even when
                        // status is SUCCESS.
                        if (resource.code == 401) {
                            Utils.sessionTimeOutDialog(fragment.requireActivity())
                        } else if (resource.status == Status.SUCCESS) {
                            val data = resource.data
                            // A null payload counts as valid; only an explicit isValid false
                            // blocks the lookup.
                            if (data != null && !data.isValid) {
                                Utils.showSnackbar(fragment.requireActivity(), "Email ID could not be validated. Please try again.")
                            } else {
                                fragment.showDialog()
                                val strEditText = strOtherText
                                // Mobile numbers are sent as "<country code>-<number>"
                                strOtherText = if (Utils.isValidMobile(strEditText)) {
                                    // Keeps the last maxLengthItem characters; e.g. with
                                    // maxLengthItem 10, "919876543210" becomes
                                    // "<code>-9876543210".
                                    binding.txtCountryCode.text.toString().trim() + "-" +
                                            strEditText.substring(strEditText.length - fragment.maxLengthItem)
                                } else {
                                    strEditText
                                }
                                fragment.withPnrRequestData = WithPnrRequestEntity(strOtherText, strPnr)
                                fragment.checkInViewModel.setWithPnrRequestData(fragment.withPnrRequestData)
                                fragment.withPnrCheckInData(strPnr, strOtherText)
                            }
                        } else {
                            Utils.showSnackbar(fragment.requireActivity(), "Email ID could not be validated. Please try again.")
                        }
                    }
                } else {
                    Utils.showSnackbar(fragment.requireActivity(), "Please enter valid Mobile No.")
                }
            } else {
                // Non-email input skips remote validation but is formatted exactly as in the email
                // branch.
                fragment.showDialog()
                val strEditText = strOtherText
                strOtherText = if (Utils.isValidMobile(strEditText)) {
                    binding.txtCountryCode.text.toString().trim() + "-" +
                            strEditText.substring(strEditText.length - fragment.maxLengthItem)
                } else {
                    strEditText
                }
                fragment.withPnrRequestData = WithPnrRequestEntity(strOtherText, strPnr)
                fragment.checkInViewModel.setWithPnrRequestData(fragment.withPnrRequestData)
                fragment.withPnrCheckInData(strPnr, strOtherText)
            }
        }
    }
}
