/*
 * Shows one card per infant in checkInService.checkedInInfantList and writes the user's edits back
 * into that same list. onBindViewHolder hides the contact fields of the shared layout and fills in
 * the name, the accompanying adult, the date of birth and, outside domestic journeys, the passport
 * details. It then wires date pickers, two country spinners and two text watchers. Each handler
 * calls a small listener method that looks the infant up again by the bound position and sets a
 * field on its checkInPassengerDetails, while saveInfantDetails sets dateOfBirth itself. Dates are
 * shown as dd/MM/yyyy through dobFormat, and the passport expiry is stored as yyyy-MM-dd. The
 * departure date anchors both the birth-date range and the expiry check, taken from the view
 * model's onward journey for birth dates and from the first PNR journey for expiry.
 */
package com.drararex.AIX.view.adapters.checkIn

import android.app.DatePickerDialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import androidx.recyclerview.widget.RecyclerView

import com.drararex.AIX.R
import com.drararex.AIX.databinding.RecyclerContactDetailsBinding
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.checkIn.DataC
import com.drararex.AIX.model.entity.checkIn.Journey
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.bookings.CountryListAdapter
import com.drararex.AIX.viewModel.CheckInViewModel

import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The fields cal, expiryDatePicker and passportIssuingPlaceId are shared by every row, so each
 * holds whatever the most recent bind or click on any row put there.
 */
class InfantHealthContactAdapter(
    val context: Context,
    private val checkInService: CheckInService,
    internal val checkInViewModel: CheckInViewModel,
    private val cmsRepository: CmsRepository
) : RecyclerView.Adapter<InfantHealthContactAdapter.ViewHolder>() {
    /**
     * Parses typed expiry dates and formats picker dates. SimpleDateFormat is lenient by default,
     * so "32/01/2026" parses as 1 February 2026 rather than failing. A format/parse round trip
     * drops the time of day, turning a 14:30 departure into midnight of that day.
     */
    internal val dobFormat = SimpleDateFormat("dd/MM/yyyy")
    /**
     * Overwritten on each bind of an infant with a passport number, and read only within that same
     * bind to find the spinner index.
     */
    private var passportIssuingPlaceId: String = ""
    /**
     * Read once at construction. Spinner positions index straight into this list, so the spinner
     * adapter and the selection listeners must both use it in the same order.
     */
    private var issuingCountryItemList: List<Countryx> = cmsRepository.aemCountryCode.countries
    /**
     * Set to the departure instant by the expiry calendar button just before its picker opens; the
     * picker's callback then reads it with !! as the date the expiry must follow.
     */
    var cal: Calendar? = Calendar.getInstance()
    /**
     * Holds only the most recently opened expiry picker.
     */
    var expiryDatePicker: DatePickerDialog? = null

    /**
     * Keeps the watchers added by the last bind so the next bind of this recycled view can detach
     * them. Without this, a reused view would keep writing edits to the infant it showed before.
     */
    inner class ViewHolder(val binding: RecyclerContactDetailsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var expiryWatcher: TextWatcher? = null
        var passportWatcher: TextWatcher? = null
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // Inflated with attachToParent false because RecyclerView attaches the row itself.
        val binding: RecyclerContactDetailsBinding =
            RecyclerContactDetailsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Every position handed to the listeners indexes this list, so it must keep its size and
        // order while rows are shown, or the listeners write to the wrong infant or go out of
        // range.
        return checkInService.checkedInInfantList.size
    }

    /**
     * Old watchers are removed before any setText below, and the new ones are added only after the
     * fields are filled. Filling in the passport number and expiry therefore does not itself call
     * passportNumberListener or expiryDateListener.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val passenger: PassengerDetails =
            checkInService.checkedInInfantList[position]
        holder.expiryWatcher?.let { holder.binding.etExpiryDate.removeTextChangedListener(it) }
        holder.passportWatcher?.let { holder.binding.editTextPassportNumber.removeTextChangedListener(it) }

        // The layout is shared with adult contact cards; infants have no phone or email, so those
        // views are hidden on every bind.
        holder.binding.textMobileNumber?.visibility = View.GONE
        holder.binding.inputLayout?.visibility = View.GONE
        holder.binding.txtEmail?.visibility = View.GONE
        holder.binding.txtCountryCode?.visibility = View.GONE
        holder.binding.verticalLineOne?.visibility = View.GONE
        holder.binding.txtEmailID?.visibility = View.GONE

        // Any JourneyType other than exactly "Domestic", including a missing value, shows the
        // passport section. The passport fields are still filled and wired either way.
        if (Utils.getString(context, "JourneyType") == "Domestic")
            holder.binding.passportDetailLayout?.visibility = View.GONE
        else
            holder.binding.passportDetailLayout?.visibility = View.VISIBLE


        holder.binding.textTravellingWith?.visibility = View.VISIBLE
        holder.binding.textTravellingWith?.text =
            "Travelling with : " + passenger.associatedAdult

        // A non-null middle name is joined to the first name with a single space.
        if (passenger.middle != null) {
            holder.binding.txtFirstName?.text = "${passenger.firstName} ${passenger.middle}"
        } else {
            holder.binding.txtFirstName?.text = passenger.firstName
        }

        holder.binding.txtLastName?.text = passenger.lastName + " (Infant)"

        // The date of birth is filled in only when the infant has one.
        passenger.dateOfBirth?.let { holder?.binding?.editDateOfBirth?.setText(Utils.formatDob(it)) }
        // Opens a birth-date picker whose window comes from the Calendar that Utils.getCalDob
        // builds from the onward departure. For 15 March 2025, the picker starts on that day, the
        // latest selectable date is day 15 − 8 = 7 March 2025, and the earliest is 16 March 2023
        // (year − 2, day + 1). Calendar is lenient, so a departure on 3 March sets day −5, which
        // rolls back into February.
        holder?.binding?.imgBtnBirthDate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Get departure date
                val departureDate = checkInViewModel?.onwardJourney?.designator?.departure ?: ""
                // The local departureDate shadows the adapter property and comes from the view
                // model's onward journey; a missing departure passes an empty string to
                // Utils.getCalDob.
                val calDob = Utils.getCalDob(departureDate)
                val dobMaxDate = Calendar.getInstance()
                var mYear = 0
                var mMonth = 0
                var mDay = 0
                dobMaxDate.timeInMillis = calDob.timeInMillis
                val c: Calendar = dobMaxDate

                mDay = c.get(Calendar.DAY_OF_MONTH)
                mMonth = c.get(Calendar.MONTH)
                mYear = c.get(Calendar.YEAR)

                // Launch Date Picker Dialog

                val datePickerDialog = DatePickerDialog(
                    context, R.style.MyTimePickerDialogTheme,
                    DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                        val cal: Calendar = Calendar.getInstance()
                        // Copying calDob first keeps its time-of-day and zone fields; only the
                        // year, month and day come from the picker.
                        cal.timeInMillis = calDob.timeInMillis
                        cal.set(year, monthOfYear, dayOfMonth)
                        holder?.binding?.editDateOfBirth?.setText(Utils.formatDob(cal))
                        // Reads back the text just written, so the stored dob string is exactly
                        // what Utils.formatDob produced; saveInfantDetails then parses that same
                        // text into dateOfBirth.
                        this@InfantHealthContactAdapter.dobListener(
                            passenger,
                            (holder.binding.editDateOfBirth.text ?: "").toString()
                        )
                        saveInfantDetails(holder, position)
                    }, mYear, mMonth, mDay
                )
                var minDate = Calendar.getInstance()
                var maxDate = Calendar.getInstance()
                maxDate.set(Calendar.YEAR, mYear)
                maxDate.set(Calendar.MONTH, mMonth)
                maxDate.set(Calendar.DATE, mDay - 8)
                datePickerDialog.datePicker.setMaxDate(maxDate.getTimeInMillis()); // latest birth date: 8 days before departure
                minDate.set(Calendar.YEAR, mYear - 2)
                minDate.set(Calendar.MONTH, mMonth)
                minDate.set(Calendar.DATE, mDay + 1)
                datePickerDialog.datePicker.setMinDate(minDate.timeInMillis)
                // show() returns at once, so the two calls below save the field as it is before
                // the user picks anything. A later pick saves again through the callback above.
                datePickerDialog.show()
                this@InfantHealthContactAdapter.dobListener(
                    passenger,
                    (holder.binding.editDateOfBirth.text ?: "").toString()
                )
                saveInfantDetails(holder, position)
            }
        })
        // Tapping the field itself opens the same picker, with the same window and saving steps,
        // as the calendar button above.
        holder?.binding?.editDateOfBirth?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Get departure date
                val departureDate = checkInViewModel?.onwardJourney?.designator?.departure ?: ""
                val calDob = Utils.getCalDob(departureDate)
                val dobMaxDate = Calendar.getInstance()
                var mYear = 0
                var mMonth = 0
                var mDay = 0
                dobMaxDate.timeInMillis = calDob.timeInMillis
                val c: Calendar = dobMaxDate

                mDay = c.get(Calendar.DAY_OF_MONTH)
                mMonth = c.get(Calendar.MONTH)
                mYear = c.get(Calendar.YEAR)

                // Launch Date Picker Dialog

                val datePickerDialog = DatePickerDialog(
                    context, R.style.MyTimePickerDialogTheme,
                    DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                        val cal: Calendar = Calendar.getInstance()
                        cal.timeInMillis = calDob.timeInMillis
                        cal.set(year, monthOfYear, dayOfMonth)
                        holder?.binding?.editDateOfBirth?.setText(Utils.formatDob(cal))
                        this@InfantHealthContactAdapter.dobListener(
                            passenger,
                            (holder.binding.editDateOfBirth.text ?: "").toString()
                        )
                        saveInfantDetails(holder, position)
                    }, mYear, mMonth, mDay
                )
                var minDate = Calendar.getInstance()
                var maxDate = Calendar.getInstance()
                maxDate.set(Calendar.YEAR, mYear)
                maxDate.set(Calendar.MONTH, mMonth)
                maxDate.set(Calendar.DATE, mDay - 8)
                datePickerDialog.datePicker.setMaxDate(maxDate.getTimeInMillis()); // latest birth date: 8 days before departure
                minDate.set(Calendar.YEAR, mYear - 2)
                minDate.set(Calendar.MONTH, mMonth)
                minDate.set(Calendar.DATE, mDay + 1)
                datePickerDialog.datePicker.setMinDate(minDate.timeInMillis)
                datePickerDialog.show()
                this@InfantHealthContactAdapter.dobListener(
                    passenger,
                    (holder.binding.editDateOfBirth.text ?: "").toString()
                )
                saveInfantDetails(holder, position)
            }
        })


        // One adapter serves both spinners, so their positions share one index space. The cast
        // requires the repository list to be an ArrayList at runtime; otherwise it throws
        // ClassCastException.
        val countryadapter = CountryListAdapter(context, issuingCountryItemList as ArrayList<Countryx>)
        holder?.binding?.spinnerIssuingCountryCode?.adapter = countryadapter
        holder?.binding?.spinnerResCountryCode?.adapter = countryadapter
        // The passport fields, expiry warning and spinner selections are set only for infants with
        // a non-empty passport number.
        if (passenger?.passportNumber != null && passenger?.passportNumber!!.length > 0) {
            holder.binding.editTextPassportNumber?.setText(passenger?.passportNumber)
            // A missing expiry, or one not in yyyy-MM-dd form, leaves the field empty.
            holder.binding.etExpiryDate?.setText(
                try { Utils.formatDateFromString("yyyy-MM-dd","dd/MM/yyyy", passenger?.passportExpiryDate) } catch (e: Exception) { "" }
            )
            // An expiry that dobFormat.parse cannot read is treated as null and shows the
            // warning.
            val expiryDate = try { dobFormat.parse(holder?.binding?.etExpiryDate?.text.toString()) } catch (e: Exception) { null }
            // Uses the departureDate property, which is the first PNR journey's departure, not the
            // onward journey used for birth dates.
            val flightDate: Calendar = Utils.getCalDob(departureDate)
            // Both sides are whole days because the flight date goes through a format/parse round
            // trip, and the expiry must be strictly later. For example, an expiry of 10/05/2026
            // with departure on that day shows the warning, while 11/05/2026 hides it.
            if (expiryDate == null || !expiryDate.after(dobFormat.parse(dobFormat.format(flightDate.time)))) {
                holder?.binding?.tvWrongExpiry?.visibility = View.VISIBLE
            } else {
                holder?.binding?.tvWrongExpiry?.visibility = View.GONE
            }
            // A passenger with a passport number but no issuing country id matches no country.
            passportIssuingPlaceId = passenger.passportIssuingCountyId ?: ""

            // Finds the index of the first country whose countryId equals the stored id; with no
            // match, intIssued stays 0, the list's first entry.
            val issuingaba = issuingCountryItemList.indices.firstOrNull { i ->
                issuingCountryItemList[i].countryId == passportIssuingPlaceId
            }
            var intIssued = 0
            if (issuingaba != null) intIssued = issuingaba
            // The selection is set after the adapters above are assigned, so it takes effect.
            holder?.binding?.spinnerIssuingCountryCode?.setSelection(intIssued)
            // The residence spinner also starts on the issuing country's index.
            holder?.binding?.spinnerResCountryCode?.setSelection(intIssued)
        }

        // Attached after setSelection. A Spinner reports selections after layout, so the preset
        // index can also reach this listener and write that country's id back. The id is looked up
        // by spinner position in issuingCountryItemList and stored on the infant at the bound
        // position.
        holder?.binding?.spinnerIssuingCountryCode?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View,
                    selectedPosition: Int,
                    id: Long
                ) {
                    this@InfantHealthContactAdapter.issuingCountryListener(
                        position, this@InfantHealthContactAdapter.issuingCountryItemList[selectedPosition].countryId
                    )
                }
                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }
        // Mirrors the issuing spinner but stores the country id as passportResCountryId.
        holder?.binding?.spinnerResCountryCode?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View,
                    selectedPosition: Int,
                    id: Long
                ) {
                    this@InfantHealthContactAdapter.residenceCountryListener(
                        position, this@InfantHealthContactAdapter.issuingCountryItemList[selectedPosition].countryId
                    )
                }
                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }

        // Checks the typed expiry and stores it only once it falls after the departure day.
        holder.binding.etExpiryDate.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs only for insertions at index 7 or later, which in dd/MM/yyyy is the second
                // year digit onward, so typing "10/05/2026" is checked at "10/05/20", "10/05/202"
                // and "10/05/2026". Deletions are skipped, so the warning keeps its last state.
                // Text set by the expiry picker starts at index 0, so it is skipped too, and the
                // picker stores the date itself.
                if (start >= 7 && before == 0) {
                    try {
                        // The lenient parser reads "10/05/20" as year 20, which is before any
                        // departure, so the warning shows until the year is complete. Text it
                        // cannot read at all throws into the catch, which also shows the warning.
                        val expiryDate = dobFormat.parse(holder?.binding?.etExpiryDate?.text.toString())
                        val flightDate: Calendar = Utils.getCalDob(departureDate)
                        if (!expiryDate.after(dobFormat.parse(dobFormat.format(flightDate.time)))) {
                            holder?.binding?.tvWrongExpiry?.visibility = View.VISIBLE
                        } else {
                            // Formatting the parsed date first normalises lenient input, so
                            // "32/01/2026" is stored as "2026-02-01".
                            val pdate = Utils.formatDateFromString("dd/MM/yyyy","yyyy-MM-dd", dobFormat.format(expiryDate))
                            if (pdate != null) {
                                expiryDateListener(position, pdate)
                            }
                            holder?.binding?.tvWrongExpiry?.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        holder?.binding?.tvWrongExpiry?.visibility = View.VISIBLE
                    }
                }
            }

        }.also { holder.expiryWatcher = it })

        // Opens on today's date with no min or max. The chosen date is written to the field and
        // stored only if it falls on a day after departure.
        holder?.binding?.expiryDateCalendar?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                val calDob = Utils.getCalDob(departureDate)

                // Stores the departure instant in the shared cal field for the callback below to
                // compare against.
                cal?.timeInMillis = calDob.timeInMillis
                val c = Calendar.getInstance()
                var calDay = c.get(Calendar.DAY_OF_MONTH)
                var calMonth = c.get(Calendar.MONTH)
                var calYear = c.get(Calendar.YEAR)

                expiryDatePicker = DatePickerDialog(
                    context, R.style.MyTimePickerDialogTheme,
                    DatePickerDialog.OnDateSetListener { view, year, month_of_year, day_of_month ->
                        val expiryCalendar = Calendar.getInstance()
                        expiryCalendar.set(year, month_of_year, day_of_month)
                        val expiryFormattedDate = dobFormat.format(expiryCalendar.time)
                        val bookingCalendar = cal!!
                        val bookingFormattedDate = dobFormat.format(bookingCalendar.time)
                        holder?.binding?.etExpiryDate?.text = expiryFormattedDate.toEditable();
                        // Both dates are reduced to days via format then parse, so picking the
                        // departure day itself shows the warning.
                        if (!dobFormat.parse(expiryFormattedDate).after(dobFormat.parse(bookingFormattedDate))) {
                            holder?.binding?.tvWrongExpiry?.visibility = View.VISIBLE
                        } else {
                            val pdate = Utils.formatDateFromString("dd/MM/yyyy","yyyy-MM-dd", expiryFormattedDate)
                            if (pdate != null) {
                                expiryDateListener(position, pdate)
                            }
                            holder?.binding?.tvWrongExpiry?.visibility = View.GONE
                        }

                    },
                    calYear,
                    calMonth,
                    calDay
                )
                expiryDatePicker!!.show()
            }
        })

        // Every edit, including clearing the field, stores the full current text as the passport
        // number.
        holder.binding.editTextPassportNumber.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                passportNumberListener(position, s.toString())
            }

        }.also { holder.passportWatcher = it })
    }

    /**
     * Writes the dd/MM/yyyy display string; the safe call skips the write when the infant has no
     * checkInPassengerDetails.
     */
    internal fun dobListener(passenger: PassengerDetails, dob: String) {
        passenger.checkInPassengerDetails?.dob = dob
    }

    /**
     * Looks the infant up again by position at call time, so the position captured at bind must
     * still point at the same infant.
     */
    private fun passportNumberListener(position: Int, passportNumber: String) {
        val passenger: PassengerDetails =
            checkInService.checkedInInfantList[position]
        passenger.checkInPassengerDetails?.passportNumber = passportNumber
    }

    /**
     * Expects yyyy-MM-dd; both expiry handlers convert from the displayed dd/MM/yyyy before
     * calling.
     */
    internal fun expiryDateListener(position: Int, expiryDate: String) {
        val passenger: PassengerDetails =
            checkInService.checkedInInfantList[position]
        passenger.checkInPassengerDetails?.passportExpiryDate = expiryDate
    }

    /**
     * Called from the issuing spinner with the countryId of the selected list entry.
     */
    private fun issuingCountryListener(position: Int, countryId: String) {
        val passenger: PassengerDetails =
            checkInService.checkedInInfantList[position]
        passenger.checkInPassengerDetails?.passportIssuingCountyId = countryId
    }

    private fun residenceCountryListener(position: Int, countryId: String) {
        val passenger: PassengerDetails =
            checkInService.checkedInInfantList[position]
        passenger.checkInPassengerDetails?.passportResCountryId = countryId
    }


    class Passenger(val index: Int)

    /**
     * Replaces the birth-date button handler through enableUIComponent.
     */
    fun editPassDetails(holder: ViewHolder, index: Int) {
        enableUIComponent(holder)
    }

    /**
     * The replacement picker uses the same date window but only updates the field text. It calls
     * neither dobListener nor saveInfantDetails, so a date chosen through it reaches the infant
     * only when something else saves the field.
     */
    private fun enableUIComponent(holder: ViewHolder) {
        holder?.binding?.imgBtnBirthDate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Get departure date
                val departureDate = checkInViewModel?.onwardJourney?.designator?.departure ?: ""
                val calDob = Utils.getCalDob(departureDate)
                val dobMaxDate = Calendar.getInstance()
                var mYear = 0
                var mMonth = 0
                var mDay = 0
                dobMaxDate.timeInMillis = calDob.timeInMillis
                val c: Calendar = dobMaxDate

                mDay = c.get(Calendar.DAY_OF_MONTH)
                mMonth = c.get(Calendar.MONTH)
                mYear = c.get(Calendar.YEAR)

                // Launch Date Picker Dialog
                val datePickerDialog = DatePickerDialog(
                    context, R.style.MyTimePickerDialogTheme,
                    DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                        val cal: Calendar = Calendar.getInstance()
                        cal.timeInMillis = calDob.timeInMillis
                        cal.set(year, monthOfYear, dayOfMonth)
                        holder?.binding?.editDateOfBirth?.setText(Utils.formatDob(cal))
                    }, mYear, mMonth, mDay
                )
                var minDate = Calendar.getInstance()
                var maxDate = Calendar.getInstance()
                maxDate.set(Calendar.YEAR, mYear)
                maxDate.set(Calendar.MONTH, mMonth)
                maxDate.set(Calendar.DATE, mDay - 8)
                datePickerDialog.datePicker.setMaxDate(maxDate.getTimeInMillis()); // latest birth date: 8 days before departure
                minDate.set(Calendar.YEAR, mYear - 2)
                minDate.set(Calendar.MONTH, mMonth)
                minDate.set(Calendar.DATE, mDay + 1)
                datePickerDialog.datePicker.setMinDate(minDate.timeInMillis)
                datePickerDialog.show()
            }
        })
    }

    /**
     * Both bind-time birth-date handlers call this right after dobListener, so the text parsed by
     * Utils.getCalDate is the one the picker just wrote.
     */
    internal fun saveInfantDetails(
        holder: InfantHealthContactAdapter.ViewHolder,
        position: Int
    ) {
        // saveInfantDetails, like the passport listeners, writes to the infant list.
        val passenger = checkInService.checkedInInfantList[position]
        passenger.dateOfBirth = Utils.getCalDate(holder.binding.editDateOfBirth.text.toString())
    }

    /**
     * Wraps a String in a new Editable so it can be assigned to an EditText's text property.
     */
    internal fun String.toEditable() = Editable.Factory.getInstance().newEditable(this);

    /**
     * Recomputed on every read, so handlers see the PNR data current at click or typing time. It
     * follows getWithPnrData().value through data, data, the first journey and its designator, and
     * any null link leaves "". A journeys list that is present but empty makes journeys[0] throw.
     */
    internal val departureDate: String
        get() {
            var dDate = ""
            if (checkInViewModel.getWithPnrData().value != null) {
                val resource = checkInViewModel.getWithPnrData()
                    .value
                if (resource != null) {
                    val data = resource.data
                    if (data != null) {
                        val data1: DataC? = data.data
                        if (data1 != null) {
                            var jn: Journey? = null
                            val journeys = data1.journeys
                            if (journeys != null) {
                                jn = journeys[0]
                            }
                            if (jn != null) {
                                val dgr = jn.designator
                                if (dgr != null) {
                                    dgr.departure?.let { dDate = it }
                                }
                            }
                        }
                    }
                }
            }
            return dDate
        }

}
