package com.drararex.AIX.view.fragment.manage

import android.view.View
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import coil.Coil
import coil.request.ImageRequest
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.bookings.CountryListAdapter
import java.util.ArrayList
import java.util.Calendar

class UpdateGuestDetailsFragment : Fragment() {

    lateinit var passenger: PassengerDetails
    private var userData: FetchCustomerResponseV3? = null
    private lateinit var countryItemList: List<Countryx>
    private lateinit var issuingCountryItemList: List<Countryx>
    var dateOfBirth: Calendar? = null
    var passportIssuingPlaceId :String? = null
    var passportResPlaceId :String? = null

    private fun setupView() {
        passenger.title?.let { setSelectedTitleToField(it) }
        binding.editTextFirstName.text = passenger.firstName?.toEditable()
        binding.editTextLastName.text = passenger.lastName?.toEditable()
        // When the guest is the signed-in user, prefill the user's contact details
        if (passenger.email != null) {
            binding.editTextEmailAddress.text = passenger.email?.toEditable()
        } else if (userData?.nameDetails != null && passenger.firstName.equals(userData!!.nameDetails.firstName) && passenger.lastName.equals(
                userData!!.nameDetails.lastName
            )
        ) {
            binding.editTextEmailAddress.text = userData!!.primaryEmailId?.toEditable()
        }
        if (passenger.phone != null) {
            // Stored phone is "countryCode-number"
            val phoneNumberList = passenger.phone!!.split("-").toTypedArray()
            binding.txtCountryCode.text = phoneNumberList[0]
            binding.editTextMobileNumber.text = phoneNumberList[1]?.toEditable()
            // The flag is looked up by matching the country code just shown, so the lookup must
            // follow setting txtCountryCode; if no country in countryItemList has that code, the
            // non-null assertion below throws.
            val filteredNationality = countryItemList.find {
                it.countryCode == binding.txtCountryCode.text.toString()
            }

            val targetImage = binding.countryIcon
            // The flag URL is the CMS base URL, then the country-code DAM path, then the country's
            // flag file name joined with no separator, so each part must carry its own slashes.
            val imageUrl =
                AAIAppHelper.cmsBaseUrl + getCmsRepository().aemCountryCode.damPath + filteredNationality!!.countryFlag
            val loader = Coil.imageLoader(targetImage.context)
            val request = ImageRequest.Builder(targetImage.context)
                .data(imageUrl)
                .target(targetImage)
                .build()
            // The load runs asynchronously and Coil puts the image into countryIcon when it
            // finishes.
            loader.enqueue(request)
        } else if (userData?.nameDetails != null && passenger.firstName.equals(userData!!.nameDetails.firstName) && passenger.lastName.equals(
                userData!!.nameDetails.lastName
            )
        ) {
            // The user's phone is used only when the passenger has no stored phone and both names
            // equal the user's names, so a guest who merely shares one name gets nothing.
            binding.txtCountryCode.text = userData?.primaryMobile?.isdCode
            binding.editTextMobileNumber.text = userData!!.primaryMobile.phoneNumber?.toEditable()
        }

        if (passenger.dateOfBirth != null) {
            // When there is no date of birth the field is cleared rather than left alone, so an
            // earlier value never carries over into this passenger.
            val dob = Utils.formatCalenderDate(passenger.dateOfBirth!!)
            binding.editTextDateOfBirth.setText(dob)
        } else {
            binding.editTextDateOfBirth.setText("")
        }

        // Any gender other than exactly "Male", including null or a different case, selects
        // Female.
        if (passenger.gender == "Male") {
            binding.radioGender.check(R.id.radioButtonMale)
        } else {
            binding.radioGender.check(R.id.radioButtonFemale)
        }

        // Infants show the gender spinner and hide email, mobile and country code, and the label
        // reads as gender instead of salutation; every other passenger type shows the contact
        // fields and the salutation label.
        if (passenger.passengerType == PassengerType.INFANT) {
            (activity as MainActivity?)?.getToolBar(
                getString(
                    R.string.infant
                )
            )
            binding.spinnerLayout.visibility = View.VISIBLE
            binding.spinnerGender.visibility = View.VISIBLE
            // The salutation spinner is made INVISIBLE rather than GONE, so it keeps its space in
            // the layout.
            binding.spinnerSalutation.visibility = View.INVISIBLE
            binding.editTextEmailAddress.visibility = View.GONE
            binding.editTextMobileNumber.visibility = View.GONE
            binding.countryCode.visibility = View.GONE
            binding.txtTravel.visibility = View.VISIBLE
            binding.txtMobile.visibility = View.GONE
            binding.txtEmail.visibility = View.GONE
            binding.textView8.setText(R.string.given_gender)

        } else if (passenger.passengerType == PassengerType.CHILD) {
            (activity as MainActivity?)?.getToolBar(
                getString(R.string.child)
            )
            binding.spinnerGender.visibility = View.GONE
            binding.spinnerLayout.visibility = View.GONE
            binding.editTextEmailAddress.visibility = View.VISIBLE
            binding.editTextMobileNumber.visibility = View.VISIBLE
            binding.countryCode.visibility = View.VISIBLE
            binding.txtTravel.visibility = View.GONE
            binding.txtMobile.visibility = View.VISIBLE
            binding.txtEmail.visibility = View.VISIBLE
            binding.textView8.setText(R.string.salutation)
        } else if (passenger.passengerType == PassengerType.SENIORCITIZEN) {
            (activity as MainActivity?)?.getToolBar(
                getString(R.string.senior_citizens)
            )
            binding.spinnerGender.visibility = View.GONE
            binding.spinnerLayout.visibility = View.GONE
            binding.editTextEmailAddress.visibility = View.VISIBLE
            binding.editTextMobileNumber.visibility = View.VISIBLE
            binding.countryCode.visibility = View.VISIBLE
            binding.txtTravel.visibility = View.GONE
            binding.txtMobile.visibility = View.VISIBLE
            binding.txtEmail.visibility = View.VISIBLE
            binding.textView8.setText(R.string.salutation)
        } else if (passenger.passengerType == PassengerType.STUDENT) {
            (activity as MainActivity?)?.getToolBar(
                getString(R.string.student_)
            )
            binding.spinnerGender.visibility = View.GONE
            binding.spinnerLayout.visibility = View.GONE
            binding.editTextEmailAddress.visibility = View.VISIBLE
            binding.editTextMobileNumber.visibility = View.VISIBLE
            binding.countryCode.visibility = View.VISIBLE
            binding.txtTravel.visibility = View.GONE
            binding.txtMobile.visibility = View.VISIBLE
            binding.txtEmail.visibility = View.VISIBLE
            binding.textView8.setText(R.string.salutation)
        } else if (passenger.passengerType == PassengerType.DOCTORNURSES) {
            (activity as MainActivity?)?.getToolBar(
                getString(R.string.doctor_nurses)
            )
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
            (activity as MainActivity?)?.getToolBar(
                getString(R.string.adult)
            )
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
        // Both country spinners share one adapter over the issuing country list
        val adapter = CountryListAdapter(requireActivity(), issuingCountryItemList as ArrayList<Countryx>)
        // Both spinners read positions from issuingCountryItemList, so the two place ids can only
        // be correct while this adapter stays on both.
        binding.spinnerIssuingCountryCode.adapter = adapter
        binding.spinnerResCountryCode.adapter = adapter

        // Set OnItemSelectedListener for spinner
        binding.spinnerIssuingCountryCode.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                // A spinner reports its first selection once its adapter is set, so each id gets
                // the first country's value even when the user picks nothing.
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    // Handle country selection
                    passportIssuingPlaceId = issuingCountryItemList[position].countryId
                }

                // An empty selection leaves the last chosen id in place.
                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }
        // Set OnItemSelectedListener for spinner
        binding.spinnerResCountryCode.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    // Handle country selection
                    passportResPlaceId = issuingCountryItemList[position].countryId
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }
    }
}
