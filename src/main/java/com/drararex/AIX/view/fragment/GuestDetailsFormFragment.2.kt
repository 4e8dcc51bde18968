package com.drararex.AIX.view.fragment

import android.text.Editable
import android.view.View
import androidx.fragment.app.Fragment
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.loginSignup.FamilyDetailC
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.view.activity.BookingActivity

class GuestDetailsFormFragment : Fragment() {

    lateinit var passengerList: ArrayList<PassengerDetails>

    private fun setupView() {
        if (passengerList.isEmpty()) {
            return
        }
        // A non-null passenger list is assumed here, since value!! throws if it has not been set;
        // an index past its end leaves the form unconfigured.
        if (args.pasIndex >= bookingViewModel.detailedPassengers.value!!.size) {
            return
        }
        // The type is read from detailedPassengers, while the family match below indexes
        // passengerList with the same pasIndex, so both lists are expected to share order and
        // length.
        val paxType = bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType
        // Infant is the only branch that shows spinnerLayout and txtTravel and hides the email,
        // mobile and country-code fields; every other type shows the contact fields.
        if (paxType == PassengerType.INFANT) {
            (activity as BookingActivity?)?.getToolBar(getString(R.string.infant))
            binding.spinnerLayout.visibility = View.VISIBLE
            binding.spinnerGender.visibility = View.GONE
            binding.spinnerSalutation.visibility = View.VISIBLE
            binding.editTextEmailAddress.visibility = View.GONE
            binding.editTextMobileNumber.visibility = View.GONE
            binding.countryCode.visibility = View.GONE
            binding.txtTravel.visibility = View.VISIBLE
            binding.txtMobile.visibility = View.GONE
            binding.txtEmail.visibility = View.GONE
            binding.textView8.setText(R.string.salutation)


        } else if (bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType
            == PassengerType.CHILD
        ) {
            (activity as BookingActivity?)?.getToolBar(getString(R.string.child))
            binding.spinnerGender.visibility = View.GONE
            binding.spinnerLayout.visibility = View.GONE
            binding.editTextEmailAddress.visibility = View.VISIBLE
            binding.editTextMobileNumber.visibility = View.VISIBLE
            binding.countryCode.visibility = View.VISIBLE
            binding.txtTravel.visibility = View.GONE
            binding.txtMobile.visibility = View.VISIBLE
            binding.txtEmail.visibility = View.VISIBLE
            binding.textView8.setText(R.string.salutation)


        } else if (bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType
            == PassengerType.SENIORCITIZEN
        ) {
            (activity as BookingActivity?)?.getToolBar(getString(R.string.seniorCitizen))
            binding.spinnerGender.visibility = View.GONE
            binding.spinnerLayout.visibility = View.GONE
            binding.editTextEmailAddress.visibility = View.VISIBLE
            binding.editTextMobileNumber.visibility = View.VISIBLE
            binding.countryCode.visibility = View.VISIBLE
            binding.txtTravel.visibility = View.GONE
            binding.txtMobile.visibility = View.VISIBLE
            binding.txtEmail.visibility = View.VISIBLE
            binding.textView8.setText(R.string.salutation)


        } else if (bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType
            == PassengerType.STUDENT
        ) {
            (activity as BookingActivity?)?.getToolBar(getString(R.string.student_))
            binding.spinnerGender.visibility = View.GONE
            binding.spinnerLayout.visibility = View.GONE
            binding.editTextEmailAddress.visibility = View.VISIBLE
            binding.editTextMobileNumber.visibility = View.VISIBLE
            binding.countryCode.visibility = View.VISIBLE
            binding.txtTravel.visibility = View.GONE
            binding.txtMobile.visibility = View.VISIBLE
            binding.txtEmail.visibility = View.VISIBLE
            binding.textView8.setText(R.string.salutation)

        } else if (bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType
            == PassengerType.DOCTORNURSES
        ) {
            (activity as BookingActivity?)?.getToolBar(getString(R.string.doctor_nurses))
            binding.spinnerGender.visibility = View.GONE
            binding.spinnerLayout.visibility = View.GONE
            binding.editTextEmailAddress.visibility = View.VISIBLE
            binding.editTextMobileNumber.visibility = View.VISIBLE
            binding.countryCode.visibility = View.VISIBLE
            binding.txtTravel.visibility = View.GONE
            binding.txtMobile.visibility = View.VISIBLE
            binding.txtEmail.visibility = View.VISIBLE
            binding.textView8.setText(R.string.salutation)

        } else {
            (activity as BookingActivity?)?.getToolBar(getString(R.string.adult))
            binding.spinnerGender.visibility = View.GONE
            binding.spinnerLayout.visibility = View.GONE
            binding.editTextEmailAddress.visibility = View.VISIBLE
            binding.editTextMobileNumber.visibility = View.VISIBLE
            binding.countryCode.visibility = View.VISIBLE
            binding.txtTravel.visibility = View.GONE
            binding.txtMobile.visibility = View.VISIBLE
            binding.txtEmail.visibility = View.VISIBLE
            binding.textView8.setText(R.string.salutation)
        }

        // A failure while reading saved family details is caught and only printed, so the form
        // still opens without a match.
        try {
            val familyDetails: List<FamilyDetailC>? =
                loginSignupViewModel.fetchCustomerResponseV3().value?.data?.brandData?.familyDetails
            // Saved family member matching the selected passenger
            val familyI = familyDetails?.find {
                // passengerList is checked only for emptiness, not against pasIndex, so a shorter
                // list throws here and the catch below swallows it.
                it.givenName == this.passengerList[args.pasIndex].firstName &&
                        it.familyName == passengerList[args.pasIndex].lastName &&
                        it.passengerType == passengerList[args.pasIndex].passengerType &&
                        it.gender == passengerList[args.pasIndex].gender &&
                        it.phoneNumber == passengerList[args.pasIndex].phone
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wraps a String as an Editable, the type EditText.text expects when its content is set.
     */
    fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)

}
