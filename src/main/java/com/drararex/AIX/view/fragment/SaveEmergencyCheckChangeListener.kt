/*
 * Handles toggling of the save-emergency-contact checkbox. When the fragment's emergency contact
 * details validate, checking the box colours its text orange and sends the email for server
 * validation, and unchecking it restores black. When they do not validate, the box is forced back
 * off.
 */
package com.drararex.AIX.view.fragment

import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentOtherContactsBinding
import com.drararex.AIX.model.entity.EmailValidateRequest
import com.drararex.AIX.model.entity.EmailValidateRequestWrapper
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SaveEmergencyCheckChangeListener(private val fragment: OtherContactsFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (fragment.validateEmergencyContactDetails()) {
            if (isChecked) {
                buttonView?.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.light_orange_FF6423))

                // Validate Email
                val email = FragmentOtherContactsBinding.bind(fragment.requireView()).editTextEmailOne.text.toString()
                // The email is only trimmed, then passed through Sha256ConverterUtils.base64encode
                // and wrapped with the "Android" tag into the request.
                val emailLoweCase = email.trim()
                val encryptEmail = Sha256ConverterUtils.base64encode(emailLoweCase)

                val emailValidateRequest = EmailValidateRequest(encryptEmail,"Android")
                val emailValidateRequestWrapper = EmailValidateRequestWrapper(emailValidateRequest)

                // validateEmailRequest is called inside a coroutine launched from a fresh
                // MainScope, which uses the main dispatcher.
                MainScope().launch {
                    fragment.validateEmailRequest(emailValidateRequestWrapper)
                }
            } else {
                buttonView?.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.black))
            }
        } else {
            // Invalid details undo the check, whatever the new checked state is.
            FragmentOtherContactsBinding.bind(fragment.requireView()).checkSaveEmergencyContact.isChecked = false
        }
    }
}
