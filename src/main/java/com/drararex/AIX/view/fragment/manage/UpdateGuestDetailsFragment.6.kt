package com.drararex.AIX.view.fragment.manage

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.WheelChairReqWrapper
import com.drararex.AIX.model.entity.WheelChairRequest
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Utils
import java.text.SimpleDateFormat
import java.util.Calendar

class UpdateGuestDetailsFragment : Fragment() {
    
    private var cal: Calendar? = null
    val dobFormat = SimpleDateFormat("dd/MM/yyyy")
    var dateOfBirth: Calendar? = null
    

    // Wires up the view listeners: date-of-birth and expiry-date validation, the save button,
    // the wheelchair checkbox and the country code picker.
    private fun setupListeners() {
        // cal is taken once when the listeners are set up and is the "today" for every age check.
        // A screen left open across midnight or New Year keeps the old reference date.
        cal = Calendar.getInstance()
        binding.imageButtonCalendar.setOnClickListener(CalendarButtonClickListener(this))
        binding.expiryDateCalendar.setOnClickListener(ExpiryCalendarClickListener(this))
        binding.editTextDateOfBirth.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Validation runs only on an insertion (before == 0) at index 7 or later, so
                // deleting characters never clears the field. For "dd/MM/yyyy" this fires while
                // the year is typed, from the second year digit onward.
                if (start >= 7 && before == 0) {
                    var datePickerDOB = Calendar.getInstance()
                    try {
                        // If parsing fails, datePickerDOB stays at the current instant, so the
                        // year gap is 0. That clears an adult or child entry and, being under 8
                        // days, an infant one too.
                        val dob = Utils.formatOutputDate(binding.editTextDateOfBirth.text.toString())
                        datePickerDOB = Utils.getCalDate(dob!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Age validation per passenger type; an out-of-range date clears the field
                    if (passenger.passengerType == PassengerType.ADULT &&
                        !binding.editTextDateOfBirth.text.toString().substring(binding.editTextDateOfBirth.text.toString().length - 4).contains("/") &&
                        cal!!.get(Calendar.YEAR)!! - datePickerDOB.get(Calendar.YEAR)!! < 12
                    ) {
                        // Calling setText here re-enters onTextChanged with start 0, so the start
                        // >= 7 guard keeps the watcher from validating the empty text.
                        binding.editTextDateOfBirth.setText("")
                        dateOfBirth = null
                    } else if (passenger.passengerType == PassengerType.ADULT &&
                        !binding.editTextDateOfBirth.text.toString().substring(binding.editTextDateOfBirth.text.toString().length - 4).contains("/")
                    ){
                        // dateOfBirth is set only when the age range passes. A cleared field
                        // always leaves it null, so the saved value never holds a rejected date.
                        dateOfBirth = datePickerDOB
                    }

                    // Children must have a calendar-year gap of 2 to 11 inclusive. For the current
                    // year 2025, birth years 2014 through 2023 pass and 2024 or 2013 clear the
                    // field.
                    if (passenger.passengerType == PassengerType.CHILD &&
                        !binding.editTextDateOfBirth.text.toString().substring(binding.editTextDateOfBirth.text.toString().length - 4).contains("/")
                        && (
                        (cal!!.get(Calendar.YEAR)!! - datePickerDOB.get(Calendar.YEAR)!!) < 2 || (cal!!.get(Calendar.YEAR)!! - datePickerDOB.get(
                            Calendar.YEAR
                        )!!) > 11 )
                    ) {

                        binding.editTextDateOfBirth.setText("")
                        dateOfBirth = null
                    }else if (passenger.passengerType == PassengerType.CHILD &&
                        !binding.editTextDateOfBirth.text.toString().substring(binding.editTextDateOfBirth.text.toString().length - 4).contains("/")) dateOfBirth = datePickerDOB

                    if (passenger.passengerType == PassengerType.INFANT && !binding.editTextDateOfBirth.text.toString()
                        .substring(binding.editTextDateOfBirth.text.toString().length - 4)
                        .contains("/")
                    ) {
                        // Infants are cleared when the calendar-year gap exceeds 2 or the birth
                        // date is under 8 days before today. Days are whole elapsed milliseconds
                        // divided by 86,400,000, so a birth date 7 days 23 hours back counts as 7
                        // days and is rejected.
                        if ((cal!!.get(Calendar.YEAR)!! - datePickerDOB.get(Calendar.YEAR)!!) > 2 || ((cal!!.timeInMillis!! - datePickerDOB.timeInMillis) / (24 * 60 * 60 * 1000)) < 8) {
                            binding.editTextDateOfBirth.setText("")
                            dateOfBirth = null
                        } else {
                            dateOfBirth = datePickerDOB
                        }
                        passengerList
                    }

                }
            }
        })

        binding.etExpiryDate.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    // The same start >= 7 insertion guard as the birth-date field applies, so the
                    // expiry is checked only once most of the date has been typed.
                    if (start >= 7 && before == 0) {
                        val dateExpiry = dobFormat.parse(binding.etExpiryDate.text.toString())
                        // The departure date is formatted and re-parsed through dobFormat, which
                        // drops the time of day. The expiry must then fall strictly after the
                        // departure day, and expiry on the departure day itself shows the warning.
                        val expiryOnofArrival = dobFormat.format(Utils.getCalDob(departureDate).time)
                        if (!dateExpiry.after(dobFormat.parse(expiryOnofArrival))) {
                            binding.tvWrongExpiry.visibility = View.VISIBLE
                        } else binding.tvWrongExpiry.visibility = View.GONE

                    }

                }catch (e: Exception){

                }
            }
        })

        binding.button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Utils.write("button clicked")
                saveGuestDetails()
            }
        })

        // The SSR key comes from the booking when the passenger is already marked disabled,
        // otherwise from the wheelchair availability response.
        binding.checkAddDisabled.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // For a passenger the booking already marks as disabled, the SSR key comes from
                // the first SSR of the first segment in the PNR journey data. Otherwise it comes
                // from the first SSR's per-passenger availability in the wheelchair SSR response.
                if (checkInViewModel.isDisabled(passengerList[args.pasIndex].passengerKey)) {
                    if (binding.checkAddDisabled.isChecked) {

                        val missSSRKeyList = mutableListOf<String>()
                        // The trailing !! throws a NullPointerException if any link in the chain
                        // is null, and a missing journey index throws out of bounds. The click
                        // then crashes instead of sending a request.
                        missSSRKeyList.add(
                            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                                0
                            )?.segments?.get(0)?.passengerSegment?.get(
                                passengerList[args.pasIndex].passengerKey
                            )?.ssrs?.get(0)?.ssrKey!!
                        )
                        // The checkbox state after the click decides the action: checked adds the
                        // wheelchair SSR and unchecked deletes it. The request carries the
                        // navigation token and the stored "CurrencyCode" preference.
                        manageViewModel.addWheelchair(
                            WheelChairReqWrapper(
                                checkInViewModel.navToken,
                                WheelChairRequest(
                                    Utils.getString(
                                        requireContext(),
                                        "CurrencyCode"
                                    ).toString(), missSSRKeyList
                                )
                            )
                        )
                        // Round trips send a second, separate request for journey index 1, so each
                        // leg is added or removed on its own. If the first call succeeds and the
                        // second fails, the legs disagree.
                        if (checkInViewModel.journeyType == JourneyType.ROUND_TRIP) {
                            val returnSSRKeyList = mutableListOf<String>()
                            returnSSRKeyList.add(
                                checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                                    1
                                )?.segments?.get(0)?.passengerSegment?.get(
                                    passengerList[args.pasIndex].passengerKey
                                )?.ssrs?.get(0)?.ssrKey!!
                            )
                            manageViewModel.addWheelchair(
                                WheelChairReqWrapper(
                                    checkInViewModel.navToken,
                                    WheelChairRequest(
                                        Utils.getString(
                                            requireContext(),
                                            "CurrencyCode"
                                        ).toString(),
                                        returnSSRKeyList
                                    )
                                )
                            )
                        }
                    } else {
                        val missSSRKeyList = mutableListOf<String>()
                        missSSRKeyList.add(
                            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                                0
                            )?.segments?.get(0)?.passengerSegment?.get(
                                passengerList[args.pasIndex].passengerKey
                            )?.ssrs?.get(0)?.ssrKey!!
                        )
                        manageViewModel.deleteWheelchair(
                            WheelChairReqWrapper(
                                checkInViewModel.navToken,
                                WheelChairRequest(
                                    Utils.getString(
                                        requireContext(),
                                        "CurrencyCode"
                                    ).toString(), missSSRKeyList
                                )
                            )
                        )
                        if (checkInViewModel.journeyType == JourneyType.ROUND_TRIP) {
                            val returnSSRKeyList = mutableListOf<String>()
                            returnSSRKeyList.add(
                                checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                                    1
                                )?.segments?.get(0)?.passengerSegment?.get(
                                    passengerList[args.pasIndex].passengerKey
                                )?.ssrs?.get(0)?.ssrKey!!
                            )
                            manageViewModel.deleteWheelchair(
                                WheelChairReqWrapper(
                                    checkInViewModel.navToken,
                                    WheelChairRequest(
                                        Utils.getString(
                                            requireContext(),
                                            "CurrencyCode"
                                        ).toString(),
                                        returnSSRKeyList
                                    )
                                )
                            )
                        }
                    }
                } else {

                    if (binding.checkAddDisabled.isChecked) {
                        val missSSRKeyList = mutableListOf<String>()
                        missSSRKeyList.add(
                            manageViewModel.wheelchairSsrKey.value?.data?.journeySsrs?.get(0)?.ssrs?.get(
                                0
                            )?.passengersAvailability?.get(passengerList[args.pasIndex].passengerKey)?.ssrKey!!
                        )
                        manageViewModel.addWheelchair(
                            WheelChairReqWrapper(
                                checkInViewModel.navToken,
                                WheelChairRequest(
                                    Utils.getString(
                                        requireContext(),
                                        "CurrencyCode"
                                    ).toString(), missSSRKeyList
                                )
                            )
                        )
                        if (checkInViewModel.journeyType == JourneyType.ROUND_TRIP) {
                            val returnSSRKeyList = mutableListOf<String>()
                            returnSSRKeyList.add(
                                manageViewModel.wheelchairSsrKey.value?.data?.journeySsrs?.get(1)?.ssrs?.get(
                                    0
                                )?.passengersAvailability?.get(passengerList[args.pasIndex].passengerKey)?.ssrKey!!
                            )
                            manageViewModel.addWheelchair(
                                WheelChairReqWrapper(
                                    checkInViewModel.navToken,
                                    WheelChairRequest(
                                        Utils.getString(
                                            requireContext(),
                                            "CurrencyCode"
                                        ).toString(),
                                        returnSSRKeyList
                                    )
                                )
                            )
                        }
                    } else {
                        val missSSRKeyList = mutableListOf<String>()
                        missSSRKeyList.add(
                            manageViewModel.wheelchairSsrKey.value?.data?.journeySsrs?.get(0)?.ssrs?.get(
                                0
                            )?.passengersAvailability?.get(passengerList[args.pasIndex].passengerKey)?.ssrKey!!
                        )
                        manageViewModel.deleteWheelchair(
                            WheelChairReqWrapper(
                                checkInViewModel.navToken,
                                WheelChairRequest(
                                    Utils.getString(
                                        requireContext(),
                                        "CurrencyCode"
                                    ).toString(), missSSRKeyList
                                )
                            )
                        )
                        if (checkInViewModel.journeyType == JourneyType.ROUND_TRIP) {
                            val returnSSRKeyList = mutableListOf<String>()
                            returnSSRKeyList.add(
                                manageViewModel.wheelchairSsrKey.value?.data?.journeySsrs?.get(1)?.ssrs?.get(
                                    0
                                )?.passengersAvailability?.get(passengerList[args.pasIndex].passengerKey)?.ssrKey!!
                            )
                            manageViewModel.deleteWheelchair(
                                WheelChairReqWrapper(
                                    checkInViewModel.navToken,
                                    WheelChairRequest(
                                        Utils.getString(
                                            requireContext(),
                                            "CurrencyCode"
                                        ).toString(),
                                        returnSSRKeyList
                                    )
                                )
                            )
                        }
                    }
                }
            }
        })

        binding.npsFeedbackButton.setOnClickListener(NpsFeedbackClickListener(this))

        binding.countryCode.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Tapping the country code toggles the list. setupAdapter runs on every opening,
                // not just the first.
                if (binding.recyclerCountryCode.visibility == View.GONE) {
                    binding.recyclerCountryCode.visibility = View.VISIBLE
                    setupAdapter()
                } else
                    binding.recyclerCountryCode.visibility = View.GONE

            }
        })
    }

}
