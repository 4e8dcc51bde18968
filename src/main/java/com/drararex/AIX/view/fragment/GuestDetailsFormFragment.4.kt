/*
 * Wires the listeners of a guest details form. As the user types, the date-of-birth field is
 * checked against an age rule for the passenger's type, and the passport expiry field is checked
 * against the departure date. Other listeners handle the title spinner, the save button, a
 * favourites checkbox with a member limit, and two country spinners that share one adapter.
 * setupListeners must run after issuingCountryItemList is assigned, and it sets cal, which the
 * birth-date checks use as "now". Pressing save sets the companion flag dataClearFlag to true;
 * every instance sees that flag.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.bookings.CountryListAdapter
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class GuestDetailsFormFragment : Fragment() {

    /**
     * Holds the parsed birth date only once it passes the age rule for the passenger type; it is
     * reset to null whenever the typed date is rejected.
     */
    var dateOfBirth: Calendar? = null
    /**
     * Reference time for the age checks, assigned in setupListeners before the date watcher is
     * attached, so the watcher's cal!! always finds a value.
     */
    var cal: Calendar? = null
    private var title: String? = null
    /**
     * When true, the next title selection keeps the guest picker's text; every selection clears
     * the flag again, so it suppresses only one reset.
     */
    private var isLoadingTitle = false

    /**
     * Day/month/four-digit-year pattern, used to parse the typed expiry date and to format the
     * departure date.
     */
    val dobFormat = SimpleDateFormat("dd/MM/yyyy")

    /**
     * countryId of the row chosen in the issuing-country spinner; it stays null until that spinner
     * reports a selection.
     */
    var passportIssuingPlaceId: String? = null

    /**
     * Must be assigned before setupListeners runs, and must hold an ArrayList, because that method
     * casts it when building the country adapter.
     */
    private lateinit var issuingCountryItemList: List<Countryx>

    companion object {


        // Stores the two strings in the fragment's arguments under the keys "param1" and "param2".
        fun newInstance(param1: String, param2: String) =
            GuestDetailsFormFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }

        // A companion property marked JvmStatic is a single static value shared by all instances;
        // the save button sets it to true.
        @JvmStatic
        var dataClearFlag: Boolean = false
    }

    private fun setupListeners() {

        binding.txtCountryCode.isEnabled = false
        // Taken once, when the listeners are set up, not on each keystroke.
        cal = Calendar.getInstance()
        binding.imageButtonCalendar.setOnClickListener(CalendarClickListener(this))
        binding.expiryDateCalendar.setOnClickListener(
            ExpiryCalendarClickListener(
                this
            )
        )
        // The button is disabled first and nothing here enables it again, so further taps do
        // nothing. The flag is set before both save calls run.
        binding.button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                binding.button.isEnabled = false
                dataClearFlag = true
                saveGuestDetails()
                savedPrimaryDetails()

            }
        })
        binding.title.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The selected title is read but the result is discarded.
                binding.title.selectedItem.toString()
                // A title change sends the guest picker back to "Select" unless isLoadingTitle
                // marked this selection to be skipped.
                if (!isLoadingTitle) {
                    binding.guestSpinner.text = "Select"
                }
                isLoadingTitle = false


            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        binding.spinnerLayout.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Passes the passenger index to the associate-selection screen as a string.
                    val action =
                        GuestDetailsFormFragmentDirections.actionGuestDetailsFormFragmentToSelectAssociateFragment(
                            args.pasIndex.toString()
                        )
                    findNavController().navigate(action)
                }
            }
        )

        binding.editTextDateOfBirth.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //before=0 means some text is being added to the editText;
                // before=1 means some text is being removed from the editText;
                if (start >= 7 && before == 0) {
                    try {
                        // Starts as now. If parsing fails, it stays now, so the year difference is
                        // 0 and every rule below rejects the input.
                        var calendar = Calendar.getInstance()
                        try {
                            val outputDate =
                                Utils.formatOutputDate(binding.editTextDateOfBirth.text.toString())
                            calendar = Utils.getCalDate(outputDate!!)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // Adults and students need a year difference of at least 12. The type
                        // checks are separate ifs, not else-ifs, but a passenger has one type, so
                        // only one block acts.
                        if (bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType == PassengerType.ADULT || bookingViewModel.detailedPassengers.value?.get(
                                args.pasIndex
                            )?.passengerType == PassengerType.STUDENT
                        ) {
                            // The rule applies only once the last four characters contain no
                            // slash. For example, "12/05/201" ends in "/201" and is skipped, while
                            // "12/05/2015" ends in "2015" and is checked.
                            if (!binding.editTextDateOfBirth.text.toString()
                                    .substring(
                                        binding.editTextDateOfBirth.text.toString().length - 4
                                    )
                                    .contains("/")
                            ) {
                                // Only the YEAR fields are compared, so the birth month and day
                                // are ignored. A date whose year is 11 below the current year is
                                // rejected even if the person turned 12 earlier in the year.
                                // Clearing the text fires this watcher again with start 0, so the
                                // check does not repeat.
                                if (cal!!.get(Calendar.YEAR) - calendar.get(Calendar.YEAR)
                                    < 12
                                ) {
                                    binding.editTextDateOfBirth.setText("")
                                    dateOfBirth = null
                                } else {
                                    dateOfBirth = calendar
                                }
                            }
                        }
                        // Senior citizens need a year difference of at least 60.
                        if (bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType == PassengerType.SENIORCITIZEN) {
                            if (!binding.editTextDateOfBirth.text.toString()
                                    .substring(
                                        binding.editTextDateOfBirth.text.toString().length - 4
                                    )
                                    .contains("/")
                            ) {

                                if (cal!!.get(Calendar.YEAR) - calendar.get(Calendar.YEAR)
                                    < 60
                                ) {
                                    binding.editTextDateOfBirth.setText("")
                                    dateOfBirth = null
                                } else {
                                    dateOfBirth = calendar
                                }
                            }
                        }
                        // Doctors and nurses need a year difference of at least 20.
                        if (bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType == PassengerType.DOCTORNURSES) {
                            if (!binding.editTextDateOfBirth.text.toString()
                                    .substring(
                                        binding.editTextDateOfBirth.text.toString().length - 4
                                    )
                                    .contains("/")
                            ) {

                                if (cal!!.get(Calendar.YEAR) - calendar.get(Calendar.YEAR)
                                    < 20
                                ) {
                                    binding.editTextDateOfBirth.setText("")
                                    dateOfBirth = null
                                } else {
                                    dateOfBirth = calendar
                                }
                            }
                        }
                        if (bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType == PassengerType.CHILD) {
                            if (!binding.editTextDateOfBirth.text.toString()
                                    .substring(
                                        binding.editTextDateOfBirth.text.toString().length - 4
                                    )
                                    .contains("/")
                            ) {
                                // Children are accepted only for a year difference from 2 to 11
                                // inclusive; 1 or 12 clears the field.
                                if (!(cal!!.get(Calendar.YEAR) - calendar.get(Calendar.YEAR)
                                        >= 2 && cal!!.get(
                                        Calendar.YEAR
                                    ) - calendar.get(Calendar.YEAR) <= 11)
                                ) {
                                    binding.editTextDateOfBirth.setText("")
                                    dateOfBirth = null
                                } else {
                                    dateOfBirth = calendar
                                }
                            }
                        }

                        if (bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType == PassengerType.INFANT) {
                            if (!binding.editTextDateOfBirth.text.toString()
                                    .substring(
                                        binding.editTextDateOfBirth.text.toString().length - 4
                                    )
                                    .contains("/")
                            ) {
                                // Infants are rejected if the year difference exceeds 2, or if
                                // they are under 8 whole days old. Days are the millisecond gap
                                // divided by 86,400,000 and truncated, so 7.9 days counts as 7 and
                                // is rejected. A future date gives a negative count and is also
                                // rejected.
                                if (cal!!.get(Calendar.YEAR) - calendar.get(Calendar.YEAR)
                                    > 2 || (cal!!.timeInMillis - calendar.timeInMillis) / (24 * 60 * 60 * 1000) < 8
                                ) {
                                    binding.editTextDateOfBirth.setText("")
                                    dateOfBirth = null
                                } else {
                                    dateOfBirth = calendar
                                }
                            }
                        }

                    } catch (e: Exception) {
                        // Any other failure in the checks is printed and leaves the field and
                        // dateOfBirth unchanged.
                        e.printStackTrace()
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.etExpiryDate.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //before=0 means some text is being added to the editText;
                // before=1 means some text is being removed from the editText;
                if (start >= 7 && before == 0) {
                    try {
                        // The departure date is formatted and parsed back with the same pattern.
                        // This drops its time of day, so both values are midnight of their day.
                        var expiryDate = dobFormat.parse(binding.etExpiryDate.text.toString())
                        var ticketDate = dobFormat.format(
                            Utils.getCalDob(getDepartureDate()).getTime()
                        )
                        // after is strict, so an expiry on the departure day itself shows the
                        // error.
                        var explireAfter = expiryDate.after(dobFormat.parse(ticketDate))
                        if (!explireAfter) {
                            binding.tvWrongExpiry.visibility = View.VISIBLE
                        } else {
                            binding.tvWrongExpiry.visibility = View.GONE
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        // An unparseable expiry, or a failure getting the departure date, also
                        // shows the error.
                        binding.tvWrongExpiry.visibility = View.VISIBLE
                    }

                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.npsFeedbackButton.setOnClickListener(
            NpsFeedbackClickListener(
                this
            )
        )

        binding.addToFavCheckbox.setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isSelected: Boolean) {
                // Counts the saved family members, treating any missing level of the response as
                // 0.
                val count = loginSignupViewModel.fetchCustomerResponseV3().value?.data?.brandData?.familyDetails?.size ?: 0
                // Adding is allowed while fewer than 16 members exist; at 16 or more the box is
                // forced off and a dialog is shown.
                if (count < 16) {
                    if (isSelected) {
                        binding.addToFavCheckbox.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.light_orange_FF6423
                            )
                        )
                        // If validation fails, the method returns without adding, leaving the box
                        // checked and coloured.
                        if (!validateMandatoryAddToFavDetails())
                            return
                        addGuestToFav()
                    } else {
                        binding.addToFavCheckbox.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.aaiTextColor
                            )
                        )
                    }
                } else {
                    binding.addToFavCheckbox.isChecked = false
                    activity?.let {
                        Utils.seatSelectDialog(
                            it,
                            "Oops!",
                            "You have reached the maximum limit for adding family and friends.",
                            R.drawable.ic_info_icon
                        )
                    }
                }
            }
        })

        // One adapter over the issuing-country list serves both spinners, so both show the same
        // rows in the same order.
        val adapter =
            CountryListAdapter(requireActivity(), issuingCountryItemList as ArrayList<Countryx>)
        binding.spinnerIssuingCountryCode.adapter = adapter
        binding.spinnerResCountryCode.adapter = adapter
        binding.spinnerIssuingCountryCode.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>, view: View?, position: Int, id: Long
                ) {
                    // The spinner position indexes issuingCountryItemList directly, which matches
                    // because the adapter was built from that same list.
                    passportIssuingPlaceId = issuingCountryItemList[position].countryId
                }

                override fun onNothingSelected(parent: AdapterView<*>) {

                }

            }
        // The residence spinner gets its own listener, separate from the issuing one.
        binding.spinnerResCountryCode.onItemSelectedListener = ResCountrySelectedListener()


    }

}
