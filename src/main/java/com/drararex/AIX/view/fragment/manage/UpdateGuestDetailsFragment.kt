package com.drararex.AIX.view.fragment.manage

import android.app.DatePickerDialog
import android.os.Build
import android.view.View
import android.widget.DatePicker
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Utils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateGuestDetailsFragment : Fragment() {

    var dpd: DatePickerDialog? = null
    var cal: Calendar? = null
    private val dobFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
    var expiryDatePicker: DatePickerDialog? = null
    var departureDate: String = ""

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    class DobClickListener(private val fragment: UpdateGuestDetailsFragment) :
        View.OnClickListener {
        override fun onClick(p0: View?) {
            Utils.hideSoftKeyboard(fragment.requireActivity())
            var departure =
                fragment.checkInViewModel.onwardJourney?.designator?.departure ?: ""

            // The picker opens on the date derived from the onward departure, or from an empty
            // string when there is no journey.
            val calDob = Utils.getCalDob(departure)
            fragment.cal?.timeInMillis = calDob.timeInMillis
            // cal must be non-null here. If it were still null, the safe-call on the line above
            // would skip the assignment and these reads would throw.
            var day = fragment.cal!!.get(Calendar.DATE)
            var month = fragment.cal!!.get(Calendar.MONTH)
            var year = fragment.cal!!.get(Calendar.YEAR)
            fragment.dpd = DatePickerDialog(
                fragment.requireContext(),
                R.style.MyTimePickerDialogTheme,
                DobDateSetListener(this, calDob),
                year,
                month,
                day
            )
            val a: Calendar = Calendar.getInstance()
            val b: Calendar = Calendar.getInstance()
            // a starts from the current time and takes the reference day and month. Each branch
            // then sets only the fields it needs.
            a[Calendar.DATE] = day
            a[Calendar.MONTH] = month

            // Allowed date range depends on the passenger type of the selected PNR passenger
            if (fragment.checkInViewModel.withPnrData.value?.data?.data?.passengers
                    ?.get(fragment.args.pasIndex)?.passengerTypeCode == "ADT" ||
                fragment.checkInViewModel.withPnrData.value?.data?.data?.passengers
                    ?.get(fragment.args.pasIndex)?.passengerTypeCode == "STU"
            ) {
                // Adult and student range: born at most 12 years and at least 60 years before the
                // reference date.
                a[Calendar.YEAR] = year - 12
                b[Calendar.YEAR] = year - 60
                b[Calendar.MONTH] = month
                // Sets the lower bound one day past the date 60 years back, so a passenger exactly
                // 60 on the reference date cannot be picked. Calendar rolls an overflowing day
                // into the next month.
                b[Calendar.DATE] = day + 1

                // Both bounds are set before show(). Later branches may set them again and call
                // show() again on the same dialog.
                fragment.dpd!!.datePicker.maxDate = a.timeInMillis
               fragment. dpd!!.datePicker.minDate = b.timeInMillis
                fragment.dpd!!.show()
            } else {
                fragment.dpd!!.show()
            }


            if (fragment.checkInViewModel.withPnrData.value?.data?.data?.passengers
                    ?.get(fragment.args.pasIndex)?.passengerTypeCode == "CHD"
            ) {
                // Child range: between 2 and 12 years before the reference date. The lower bound
                // again sits one day later.
                b[Calendar.YEAR] = year - 12
                b[Calendar.MONTH] = month
                b[Calendar.DATE] = day + 1

                a[Calendar.YEAR] = year - 2

                fragment.dpd!!.datePicker.maxDate = a.timeInMillis
                fragment.dpd!!.datePicker.minDate = b.timeInMillis
                fragment.dpd!!.show()
            }

            // This check reads the passenger object, not the PNR type code, so it can overlap with
            // the code-based branches above.
            if (fragment.passenger.passengerType == PassengerType.INFANT) {
                a.set(Calendar.YEAR, year)
                a.set(Calendar.MONTH, month)
                // Infants must be at least 8 days old. A negative day rolls back into the previous
                // month, so a day of 3 becomes 8 days before the 3rd.
                a.set(Calendar.DATE, day - 8)
                fragment.dpd!!.datePicker.maxDate = a.timeInMillis

                b.set(Calendar.YEAR, year - 2)
                b.set(Calendar.MONTH, month)
                b.set(Calendar.DATE, day + 1)
                fragment.dpd!!.datePicker.minDate = b.timeInMillis

                fragment.dpd!!.show()
            }

            if (fragment.checkInViewModel.withPnrData.value?.data?.data?.passengers
                    ?.get(fragment.args.pasIndex)?.passengerTypeCode == "SCP"
            ) {
                // Only a max bound is set here, so any date at least 60 years back is allowed.
                // minDate keeps whatever value the dialog already had.
                a.set(Calendar.YEAR, year - 60)
                fragment.dpd!!.datePicker.maxDate = a.timeInMillis
                fragment.dpd!!.show()
            }

            if (fragment.checkInViewModel.withPnrData.value?.data?.data?.passengers
                    ?.get(fragment.args.pasIndex)?.passengerTypeCode == "DNR"
            ) {
                // Only a max bound is set: at least 20 years before the reference date.
                a.set(Calendar.YEAR, year - 20)
                fragment.dpd!!.datePicker.maxDate = a.timeInMillis
                fragment.dpd!!.show()
            }
        }
    }

    class DobDateSetListener(
        private val clickListener: DobClickListener,
        private val calDob: Calendar
    ) : DatePickerDialog.OnDateSetListener {

        override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        }
    }

    class ExpiryClickListener(val fragment: UpdateGuestDetailsFragment) :
        View.OnClickListener {
        override fun onClick(p0: View?) {
            Utils.hideSoftKeyboard(fragment.requireActivity())
            val calToday = Calendar.getInstance()
            // The reference date comes from departureDate, not from the onward journey, and is
            // stored in cal for the validity check.
            val calDob = Utils.getCalDob(fragment.departureDate)
            fragment.cal?.timeInMillis = calDob.timeInMillis
            // The expiry picker opens on today, not on the reference date.
            val a = Calendar.getInstance()
            val day = a[Calendar.DATE]
            val month = a[Calendar.MONTH]
            val year = a[Calendar.YEAR]
            fragment.expiryDatePicker = DatePickerDialog(
                fragment.requireContext(),
                R.style.MyTimePickerDialogTheme,
                ExpiryDateSetListener(this),
                year,
                month,
                day
            )

            fragment.expiryDatePicker!!.show()
        }
    }

    class ExpiryDateSetListener(private val clickListener: ExpiryClickListener) :
        DatePickerDialog.OnDateSetListener {
        override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
            val fragment: UpdateGuestDetailsFragment = clickListener.fragment
            val calendar = Calendar.getInstance()
            // Sets year, month and day but keeps today's time of day. Both dates are formatted to
            // dd-MM-yyyy below, so the time is dropped.
            calendar[year, month] = dayOfMonth
            val expiryDate = fragment.dobFormat.format(calendar.time)
            val dobDate = fragment.dobFormat.format(fragment.cal!!.time)
            fragment.binding.etExpiryDate.text = fragment.toEditable(expiryDate)

            //Shows the "Wrong Date" message unless the selected expiry date is after the reference date
            if (fragment.dobFormat.parse(expiryDate).after(fragment.dobFormat.parse(dobDate))) {
                fragment.binding.tvWrongExpiry.visibility = View.GONE
            } else {
                fragment.binding.tvWrongExpiry.visibility = View.VISIBLE
            }
        }
    }

    private suspend fun showLitmusFeedback() {
        withContext(Dispatchers.Main) {
            val currentTabDeparture = homeViewModel.screenTitle.value

            NPSFeedbackUtils.fnOpenLitmusFeedback(
                this@UpdateGuestDetailsFragment.requireActivity(),
                AAIAppHelper.feedbackNpsid,
                Utils.getString(requireActivity(), AAIAppHelper.USER_ID).toString(),
                true,
                false,
                false,
                true,
                currentTabDeparture ?: "",
                Utils.getDecryptedString(
                    requireActivity(),
                    AAIAppHelper.USER_FIRST_NAME
                ).toString() +
                        Utils.getDecryptedString(
                            requireActivity(),
                            AAIAppHelper.USER_LAST_NAME
                        ),
                Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_EMAIL).toString()
            )
        }
    }
}
