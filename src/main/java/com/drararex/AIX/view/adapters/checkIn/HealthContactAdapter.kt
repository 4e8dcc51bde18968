/*
 * Renders one editable contact and passport form for each checked-in passenger, reading from and
 * writing back to the passenger list held by CheckInService. onBindViewHolder fills a row from a
 * PassengerDetails entry and normalizes its title and gender. It then seeds the entry's
 * checkInPassengerDetails from the passenger's own fields and attaches text watchers, spinners and
 * date pickers. Those callbacks call small per-field listener methods with the position bound at
 * that time. Country data is read once from the CMS country list in the init blocks and feeds the
 * phone country code spinner and the issuing and residence spinners. The shared fields passenger
 * and holder1 point at the row bound most recently, so the country code callback restores them
 * before it edits a row.
 */
package com.drararex.AIX.view.adapters.checkIn

import android.app.DatePickerDialog
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale

import com.drararex.AIX.R
import com.drararex.AIX.databinding.RecyclerContactDetailsBinding
import com.drararex.AIX.databinding.RecyclerCountryCodeItemBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.loginSignup.CountryCode
import com.drararex.AIX.model.entity.loginSignup.CountryCodeItems
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.utility.SearchType
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.bookings.CountryListAdapter
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class HealthContactAdapter(
    val context: Context,
    private val checkInService: CheckInService,
    private val selectionListener: (searchType: SearchType, position: Int) -> Unit,
    internal val checkInViewModel: CheckInViewModel,
    private val priEmailId: String,
    private val priMobile: String,
    private val priFirstname: String,
    private val priLastName: String,
    private val cmsRepository: CmsRepository,
    private val loginSignupViewModel: LoginSignupViewModel
) : RecyclerView.Adapter<HealthContactAdapter.ViewHolder>(
) {

    class Passenger(val index: Int)

    /**
     * Holds the expiry dialog created most recently; each tap on any row's calendar icon replaces
     * it.
     */
    var expiryDatePicker: DatePickerDialog? = null
    /**
     * Read by selectItemListener and countryCodeListener in place of a parameter, so both act on
     * whichever row these two fields name when they run.
     */
    private lateinit var holder1: ViewHolder
    private lateinit var passenger: PassengerDetails
    /**
     * Display and entry format for birth and expiry dates. Birth dates are stored in this form,
     * while expiry dates are converted to yyyy-MM-dd before they are stored. Formatting a Calendar
     * and parsing the result back also drops the time of day, giving midnight of that date.
     */
    internal val dobFormat = SimpleDateFormat("dd/MM/yyyy")
    /**
     * These two hold the country ids last read from a passenger during bind, and are used only to
     * find spinner indexes.
     */
    private var passportIssuingPlaceId = ""
    private var passportResidentialPlaceId = ""
    /**
     * One Calendar is shared by every date picker in every row. Each pick moves it, so the next
     * dialog opens on the date picked last, whatever row or field it came from.
     */
    var cal: Calendar = Calendar.getInstance()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = RecyclerContactDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    /**
     * Reads the service list on every call, so the row count follows that list's current size; the
     * adapter must still be notified after the list changes.
     */
    override fun getItemCount(): Int {
        return checkInService.checkedInPassengerList.size
    }

    /**
     * Each per-field listener looks up the passenger at position in checkedInPassengerList and
     * sets one field of its checkInPassengerDetails. When that object is null, the write is
     * skipped. The position is the one captured when the row was bound.
     */
    internal fun dobListener(position: Int, text: String) {
        val passDet = checkInService.checkedInPassengerList[position]
        passDet.checkInPassengerDetails?.dob = text
    }

    private fun emailListener(position: Int, text: String) {
        val passDet = checkInService.checkedInPassengerList[position]
        passDet.checkInPassengerDetails?.email = text
    }

    private fun mobileListener(position: Int, text: String) {
        val passDet = checkInService.checkedInPassengerList[position]
        passDet.checkInPassengerDetails?.mobileNo = text
    }

    private fun passportNumberListener(position: Int, text: String) {
        val passDet = checkInService.checkedInPassengerList[position]
        passDet.checkInPassengerDetails?.passportNumber = text
    }

    /**
     * Expects text already in yyyy-MM-dd; both callers convert from dd/MM/yyyy before calling.
     */
    internal fun expiryDateListener(position: Int, text: String) {
        val passDet = checkInService.checkedInPassengerList[position]
        passDet.checkInPassengerDetails?.passportExpiryDate = text
    }

    /**
     * Stores the countryId of the chosen list entry, not its name or index;
     * residenceCountryListener works the same way for the residence field.
     */
    private fun issuingCountryListener(position: Int, text: String) {
        val passDet = checkInService.checkedInPassengerList[position]
        passDet.checkInPassengerDetails?.passportIssuingCountyId = text
    }


    private fun residenceCountryListener(position: Int, text: String) {
        val passDet = checkInService.checkedInPassengerList[position]
        passDet.checkInPassengerDetails?.passportResCountryId = text
    }

    override fun onBindViewHolder(holder: ViewHolder, listPosition: Int) {
        // passenger and holder1 are shared fields, overwritten on every bind. The country code
        // spinner sets them back to its own row before selectItemListener and countryCodeListener run.
        holder.emailWatcher?.let { holder.binding.txtEmail.removeTextChangedListener(it) }
        holder.mobileWatcher?.let { holder.binding.editTextMobileNumber.removeTextChangedListener(it) }
        holder.passportWatcher?.let { holder.binding.editTextPassportNumber.removeTextChangedListener(it) }
        holder.expiryWatcher?.let { holder.binding.etExpiryDate.removeTextChangedListener(it) }
        passenger = checkInService.checkedInPassengerList[listPosition]
        this.holder1 = holder

        // Always hidden in this form.
        holder1.binding.textTravellingWith.visibility = View.GONE


        // The passport section is hidden only when the saved JourneyType is exactly Domestic. Any
        // other value shows it.
        if (Utils.getString(context, "JourneyType") == "Domestic") {
            holder1.binding.passportDetailLayout.visibility = View.GONE
        } else {
            holder1.binding.passportDetailLayout.visibility = View.VISIBLE
        }

        val spinnerCountryCode = holder1.binding.spinnerCountryCode

        // Used only by the DR and PROF branch below. Male gives "Mr.", Female gives "Ms." and
        // anything else gives an empty string.
        val salutation = if (passenger?.gender == "Male") {
            "Mr."
        } else if (passenger?.gender == "Female") {
            "Ms."
        } else
            ""

        // The title is upper-cased and one trailing dot is dropped, so "Mr.", "mr" and "MR" all
        // give MR. A match on MR or MS also overwrites gender, while MX leaves gender as it was.
        val titleCode = passenger.title.toString().uppercase(Locale.getDefault()).removeSuffix(".")
        if (titleCode == "MR") {
            holder1.binding.txtSalutation.text = "Mr"
            passenger?.title =
                holder1.binding.txtSalutation.text.toString()
            passenger?.gender = "Male"
        } else if (titleCode == "MS") {
            holder1.binding.txtSalutation.text = "Ms"
            passenger?.title =
                holder1.binding.txtSalutation.text.toString()
            passenger?.gender = "Female"
        } else if (titleCode == "MX") {
            holder1.binding.txtSalutation.text = "Mx"
            passenger?.title =
                holder1.binding.txtSalutation.text.toString()
        } else {
            // Titles containing DR or PROF fall back to the gender salutation unless they are
            // exactly DR(MX) or PRF.MX. For example, "Dr." with gender Female shows "Ms." and
            // stores "Ms." as the title.
            if (passenger.title.toString().uppercase(Locale.getDefault())
                    .contains("DR") || passenger.title.toString()
                    .uppercase(Locale.getDefault()).contains("PROF")
            ) {
                if (passenger.title.toString()
                        .uppercase(Locale.getDefault()) == "DR(MX)" || passenger.title.toString()
                        .uppercase(Locale.getDefault()) == "PRF.MX"
                ) {
                    holder1.binding.txtSalutation.text = "Mx"
                    passenger?.title =
                        holder1.binding.txtSalutation.text.toString()
                } else {
                    holder1.binding.txtSalutation.text = salutation
                    passenger?.title =
                        holder1.binding.txtSalutation.text.toString()
                }

            } else if (passenger.title.toString().uppercase(Locale.getDefault()) == "PRF.MX") {
                holder1.binding.txtSalutation.text = "Mx"
                passenger?.title =
                    holder1.binding.txtSalutation.text.toString()
            } else {
                // Any other title is shown unchanged and gender becomes "XX". A null title shows
                // an empty salutation, and because the text is read back, title is stored as an
                // empty string.
                holder1.binding.txtSalutation.text = passenger.title
                passenger?.title =
                    holder1.binding.txtSalutation.text.toString()
                passenger?.gender = "XX"
            }
        }
        // The middle name is joined with one space; an empty middle name leaves a trailing space.
        if (passenger.middle != null) {
            holder1.binding.txtFirstName.text =
                passenger.firstName + " " + passenger.middle
        } else {
            holder1.binding.txtFirstName.text = passenger.firstName
        }

        holder1.binding.txtLastName.text = passenger.lastName
        // The phone is split on "-". A value with exactly one dash fills the code and number
        // fields and loads the matching flag. Any other shape, such as no dash, puts the whole
        // string in the number field and does not touch the code field or flag.
        if ((passenger.phone != null) && (passenger.phone != "")) {
            val phone = passenger.phone.toString().split("-")
            if (phone != null && phone.size == 2) {
                holder1.binding.txtCountryCode1.text = phone[0].toEditable()
                holder1.binding.editTextMobileNumber.text = phone[1].toEditable()
                // A phone saved earlier with a null number can still read
                // "<code>-null". This branch shows that case as an empty field instead of the text
                // "null".
                if (phone[1] == "null") {
                    holder1.binding.editTextMobileNumber.text =
                        "".toEditable()
                }
                // The flag is found by an exact match of the displayed code against countryCode in
                // the CMS list.
                var countryItem =
                    countryItemList.firstOrNull { countryItem -> countryItem.countryCode == holder1.binding.txtCountryCode1.text.toString() }
                val imagePath =
                    AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + countryItem?.countryFlag
                holder1.binding.countryIcon.let {
                    Coil.imageLoader(it.context)
                        .enqueue(ImageRequest.Builder(it.context).data(imagePath).target(it).build())
                }

            } else
                holder1.binding.editTextMobileNumber.text = passenger.phone?.toEditable()
        }
        holder1.binding.txtEmail.text = passenger.email?.toEditable()
        // The spinner adapter is rebuilt on each bind so that its callback captures this row.
        setupAdapter()
        // Tapping the code area opens this row's own country code spinner.
        holder1.binding.countryCode.setOnClickListener {
            holder.binding.spinnerCountryCode.performClick()
        }

        // The spinners report a selection while measuring, before they have a row view, so
        // every onItemSelected here takes a nullable view.
        spinnerCountryCode.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                Toast.makeText(context, countryItemList[position].countryCode, Toast.LENGTH_SHORT).show()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
        // Each bind reseeds checkInPassengerDetails from the passenger's own fields. Values typed
        // earlier and held only in checkInPassengerDetails are therefore replaced when the row is
        // bound again.
        passenger.checkInPassengerDetails?.email = passenger.email
        // An existing "code-number" phone is kept as is. Otherwise one is built from
        // countryCodeMobile, leaving a missing part empty.
        if (passenger?.phone != null && passenger?.phone?.contains("-") == true) {
            passenger.checkInPassengerDetails?.mobileNo = passenger?.phone
        } else {
            // For example, countryCodeMobile "91" with phone "9876543210" gives "91-9876543210",
            // and both missing gives "-".
            passenger.checkInPassengerDetails?.mobileNo = "${passenger?.countryCodeMobile ?: ""}-${passenger?.phone ?: ""}"
        }
        passenger.checkInPassengerDetails?.countryCode = passenger?.countryCodeMobile
        passenger.checkInPassengerDetails?.passportNumber = passenger?.passportNumber
        passenger.checkInPassengerDetails?.passportExpiryDate = passenger?.passportExpiryDate
        // The result of Utils.formatDob is both shown and stored as dob. A null dateOfBirth shows
        // an empty field and stores null.
        val departureDateFormatted =
            if(passenger.dateOfBirth!=null)
                Utils.formatDob(passenger.dateOfBirth!!)
            else
                null
        holder1.binding.editDateOfBirth.text = departureDateFormatted?.toEditable()

        passenger.checkInPassengerDetails?.dob = departureDateFormatted
        // Both passport spinners share one adapter over the same list, so an index means the same
        // country in either spinner.
        val issuingCountryAdapter = CountryListAdapter(context, issuingCountryItemList as ArrayList<Countryx>);
        holder.binding.spinnerIssuingCountryCode.adapter = issuingCountryAdapter
        holder.binding.spinnerResCountryCode.adapter = issuingCountryAdapter
        // Passport number, expiry and spinner positions are restored only when a passport number
        // exists. Otherwise these views keep whatever they showed for the row bound before.
        if (passenger.passportNumber != null && passenger?.passportNumber!!.isNotEmpty()) {
            holder1.binding.editTextPassportNumber.setText(passenger.passportNumber)
            if (passenger.passportExpiryDate != null && passenger?.passportExpiryDate!!.isNotEmpty()) {
                // The stored expiry is in yyyy-MM-dd and is shown as dd/MM/yyyy. It is then
                // checked against departure at once, so an expiry that is already too early shows
                // the warning on bind.
                holder1.binding.etExpiryDate.setText(
                    Utils.formatDateFromString(
                        "yyyy-MM-dd",
                        "dd/MM/yyyy",
                        passenger.passportExpiryDate
                    )
                )
                val enteredDate = dobFormat.parse(holder1.binding.etExpiryDate.text.toString())
                val departureDate =
                    dobFormat.parse(dobFormat.format(Utils.getCalDob(getDepartureDate()).time))
                // The warning shows unless expiry is strictly after the departure day, so an
                // expiry on the departure day itself counts as wrong.
                if (!enteredDate.after(departureDate)) {
                    holder1.binding.tvWrongExpiry.visibility = View.VISIBLE
                } else {
                    holder1.binding.tvWrongExpiry.visibility = View.GONE
                }
            } else {
                holder1.binding.etExpiryDate.text = "".toEditable()
            }

            if (passenger.passportIssuingCountyId != null && passenger?.passportIssuingCountyId?.isNotEmpty() == true) {
                passportIssuingPlaceId = passenger?.passportIssuingCountyId!!
                // An id that is not in the list falls back to index 0, the first country.
                val countryIndex =
                    issuingCountryItemList.indices.firstOrNull { index -> issuingCountryItemList[index].countryId == passportIssuingPlaceId }
                        ?: 0
                passportResidentialPlaceId = passenger.passportResCountryId!!
                val residentialIndex =
                    issuingCountryItemList.indices.firstOrNull { index -> issuingCountryItemList[index].countryId == passportResidentialPlaceId }
                        ?: 0
                // Selections the spinners report, including these, reach the listeners assigned
                // below, which write the chosen countryId back for listPosition.
                holder.binding.spinnerIssuingCountryCode.setSelection(countryIndex)
                holder.binding.spinnerResCountryCode.setSelection(residentialIndex)
            } else {
                holder.binding.spinnerIssuingCountryCode.setSelection(0)
                holder.binding.spinnerResCountryCode.setSelection(0)
            }

        }

        holder1.binding.spinnerCountryCode.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                Toast.makeText(context, countryItemList[position].countryCode, Toast.LENGTH_SHORT).show()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }

        // Issuing and residence selections each store the countryId at the chosen index for the
        // row captured as listPosition.
        holder.binding.spinnerIssuingCountryCode.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, i: Int, id: Long) {
                    issuingCountryListener(
                        listPosition,
                        issuingCountryItemList[i].countryId
                    )
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }

        holder.binding.spinnerResCountryCode.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, i: Int, id: Long) {
                    residenceCountryListener(
                        listPosition,
                        issuingCountryItemList[i].countryId
                    )
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }

            }


        holder.expiryWatcher = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // In onTextChanged, p1 is where the change starts and p2 is how many characters it
                // removed. This branch therefore runs only for insertions at index 7 or later of
                // dd/MM/yyyy, that is while the year is typed. For example, typing the last digit
                // of "15/08/2030" has p1 9 and stores "2030-08-15" if that date is after
                // departure. Deletions store nothing and clear nothing.
                if (p1 >= 7 && p2 == 0) {
                    try {
                        // A partial year such as "15/08/20" parses as year 20 and shows the
                        // warning until the year is complete. Text that cannot be parsed throws,
                        // the catch ignores it, and the stored expiry stays unchanged.
                        val enteredDate = dobFormat.parse(holder.binding.etExpiryDate.text.toString())
                        val departureDate =
                            dobFormat.parse(dobFormat.format(Utils.getCalDob(getDepartureDate()).time))
                        if (!enteredDate.after(departureDate)) {
                            holder.binding.tvWrongExpiry.visibility = View.VISIBLE
                        } else {
                            // Only a date past departure reaches the listener; an earlier date
                            // leaves the expiry stored before in place.
                            val expiryDate =
                                Utils.formatDateFromString("dd/MM/yyyy", "yyyy-MM-dd", holder.binding.etExpiryDate.text.toString())
                            expiryDate?.let { expiryDateListener(listPosition, it) }
                            holder.binding.tvWrongExpiry.visibility = View.GONE
                        }
                    } catch (e: Exception) {

                    }
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        }.also { holder.binding.etExpiryDate.addTextChangedListener(it) }

        // The dialog opens on the shared cal date, not on the date in this field.
        holder.binding.expiryDateCalendar.setOnClickListener {
            expiryDatePicker = DatePickerDialog(
                context,
                { _, year, month, dayOfMonth ->
                    cal.set(year, month, dayOfMonth)
                    val expiry = dobFormat.format(cal.time)
                    // setText replaces the text starting at index 0, so the watcher's p1 >= 7 test
                    // fails and it does nothing. That is why the check is run again here.
                    holder.binding.etExpiryDate.setText(expiry)
                    // The dialog result gets the same departure check as typed text. Only a date
                    // that passes is stored, in yyyy-MM-dd form.
                    try {
                        val departureDate =
                            dobFormat.parse(dobFormat.format(Utils.getCalDob(getDepartureDate()).time))
                        if (!dobFormat.parse(expiry).after(departureDate)) {
                            holder.binding.tvWrongExpiry.visibility = View.VISIBLE
                        } else {
                            Utils.formatDateFromString("dd/MM/yyyy", "yyyy-MM-dd", expiry)
                                ?.let { expiryDateListener(listPosition, it) }
                            holder.binding.tvWrongExpiry.visibility = View.GONE
                        }
                    } catch (e: Exception) {

                    }
                },
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)
            )
            expiryDatePicker?.show()
        }

        // The birth date icon and the field itself open the same dialog. The picked date is stored
        // in dd/MM/yyyy with no range check, unlike expiry, and the field has no watcher, so
        // dobListener is called directly.
        holder.binding.imgBtnBirthDate.setOnClickListener {
            DatePickerDialog(
                context,
                { _, year, month, dayOfMonth ->
                    cal.set(year, month, dayOfMonth)
                    val dob = dobFormat.format(cal.time)
                    holder.binding.editDateOfBirth.setText(dob)
                    dobListener(listPosition, dob)
                },
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)
            ).show()
        }

        holder.binding.editDateOfBirth.setOnClickListener {
            DatePickerDialog(
                context,
                { _, year, month, dayOfMonth ->
                    cal.set(year, month, dayOfMonth)
                    val dob = dobFormat.format(cal.time)
                    holder.binding.editDateOfBirth.setText(dob)
                    dobListener(listPosition, dob)
                },
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)
            ).show()
        }
        holder.emailWatcher = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Not implemented
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Stores the whole field text on every keystroke.
                emailListener(listPosition, p0.toString())
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        }.also { holder.binding.txtEmail.addTextChangedListener(it) }

        holder.mobileWatcher = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Not implemented
            }

            // Stored as code-number using the code field's current text. For example, code "91"
            // with typed "98" gives "91-98", and clearing the number gives "91-".
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                mobileListener(
                    listPosition,
                    "${holder.binding.txtCountryCode1.text}-${p0}"
                )
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        }.also { holder.binding.editTextMobileNumber.addTextChangedListener(it) }
        holder.passportWatcher = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Not implemented
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Stores the raw passport text as typed, with no format check.
                passportNumberListener(listPosition, p0.toString())
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        }.also { holder.binding.editTextPassportNumber.addTextChangedListener(it) }


    }


    /**
     * Keeps the watchers added to this view, so the next bind of the same view can remove them
     * before filling the fields.
     */
    inner class ViewHolder(val binding: RecyclerContactDetailsBinding) : RecyclerView.ViewHolder(binding.root) {
        var emailWatcher: TextWatcher? = null
        var mobileWatcher: TextWatcher? = null
        var passportWatcher: TextWatcher? = null
        var expiryWatcher: TextWatcher? = null
    }


    /**
     * BaseAdapter for the phone country code spinner; tapping a row calls onItemClickListener with
     * that row's position.
     */
    class CountryCodeSpinnerAdapter(val context: Context, var countryCodeList: ArrayList<CountryCodeItems>,
                                    private var onItemClickListener: (position: Int) -> Unit) : BaseAdapter() {


        private val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater


        /**
         * A row is inflated only when convertView is null, and its ItemHolder is kept in the view
         * tag. A reused view gets its holder back from the tag, so every view passed in must have
         * been made here.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val view: View
            val holder: ItemHolder


            if (convertView == null) {
                view = inflater.inflate(
                    R.layout.recycler_country_code_item,
                    parent, false
                )
                holder = ItemHolder(view)
                view.tag = holder


            } else {
                view = convertView
                holder = convertView.tag as ItemHolder
            }

            holder.txtCountryCode.text = countryCodeList[position].txtCountryCode
            holder.txtCountryName.text = countryCodeList[position].txtCountryName

            // The click listener is set again on each call, so a reused view reports its current
            // position, not the one it was created for.
            holder.container_view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    onItemClickListener.invoke(position)
                }


            })
            return view
        }


        override fun getItem(position: Int): Any {
            return countryCodeList[position]
        }


        override fun getCount(): Int {
            return countryCodeList.size
        }


        /**
         * The item id is simply the position.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }


        private class ItemHolder(row: View?) {
            val container_view: ConstraintLayout
            val txtCountryCode: TextView
            val txtCountryName: TextView


            init {
                // If row is null, this cast throws. Once it succeeds, Kotlin treats row as
                // non-null, which is why the next two lines call findViewById on it without a safe
                // call.
                container_view = row?.findViewById<ConstraintLayout>(R.id.container_view) as ConstraintLayout
                txtCountryCode = row.findViewById(R.id.txtCountryCode) as TextView
                txtCountryName = row.findViewById(R.id.txtCountryName) as TextView


            }
        }
    }

    /**
     * RecyclerView list of country codes. A tap builds a CountryCode from the row, sends it to
     * loginSignupViewModel.setCountryCode, then calls onItemClickListener with the position.
     */
    class HCCountryCodeAdapter(
        val damPath: String,
        var countryCodeList: ArrayList<CountryCodeItems>, private val loginSignupViewModel: LoginSignupViewModel,
        private var onItemClickListener: (position: Int) -> Unit
    ) : RecyclerView.Adapter<HCCountryCodeAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = RecyclerCountryCodeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return countryCodeList.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.txtCountryCode.text = countryCodeList[position].txtCountryCode
            holder.binding.txtCountryName.text = countryCodeList[position].txtCountryName
            // The flag URL is cmsBaseUrl + damPath + imgFlag, joined as they are with no separator
            // added.
            val flagImageURL = AAIAppHelper.cmsBaseUrl + damPath
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // The code comes from the bound text view, which shows txtCountryCode for this
                    // position.
                    val code = CountryCode(
                        countryCodeList[position].imgFlag,
                        holder.binding.txtCountryCode.text.toString(),
                        countryCodeList[position].maxLengthItem,
                        countryCodeList[position].minLengthItem
                    )
                    loginSignupViewModel.setCountryCode(code)
                    onItemClickListener.invoke(position)
                }
            })
            holder.binding.imgItem.let {
                Coil.imageLoader(it.context)
                    .enqueue(
                        ImageRequest.Builder(it.context)
                            .data("${flagImageURL}${countryCodeList[position].imgFlag}")
                            .scale(Scale.FIT)
                            .target(it).build()
                    )
            }

        }

        inner class ViewHolder(val binding: RecyclerCountryCodeItemBinding) : RecyclerView.ViewHolder(binding.root)

    }


    /**
     * Maximum digit count of the country code picked last, applied as a length filter in
     * selectItemListener.
     */
    private var maxLengthItem = 0
    private fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)

    /**
     * Writes to the shared passenger field, not to an entry looked up by position.
     */
    private fun countryCodeListener(text: String) {
        val passDet = passenger
        passDet.checkInPassengerDetails?.countryCode = text
    }

    /**
     * Applies a country pick to the row in holder1: flag, code text, stored code, cleared number
     * and length limit. For example, a maxLength of 10 limits the number to 10 characters. The
     * filters assignment replaces any filters set before.
     */
    private fun selectItemListener(position: Int) {
        maxLengthItem = countryItemList[position].maxLength.toInt()
        val imagePath =
            AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + countryItemList[position].countryFlag
        holder1.binding.countryIcon.let {
            Coil.imageLoader(it.context)
                .enqueue(ImageRequest.Builder(it.context).data(imagePath).target(it).build())
        }
        holder1.binding.txtCountryCode1.text = countryItemList[position].countryCode.toEditable()
        countryCodeListener(countryItemList[position].countryCode)
        // Clearing the number fires that row's mobile watcher, which stores the new code followed
        // by "-" and an empty number.
        holder1.binding.editTextMobileNumber.text.clear()

        holder1.binding.editTextMobileNumber.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))
        holder1.binding.recyclerCountryCode.visibility = View.GONE

    }

    /**
     * Both lists come from the same CMS object. The init blocks run at construction, before any
     * bind, so neither lateinit list is read unset.
     */
    private lateinit var countryItemList: List<Countryx>
    init {
        countryItemList = cmsRepository.aemCountryCode.countries
    }

    private lateinit var issuingCountryItemList: List<Countryx>
    init {
        issuingCountryItemList = cmsRepository.aemCountryCode.countries
    }
    private fun setupAdapter() {

        // Converts each Countryx into a CountryCodeItems entry holding flag, code, name and the
        // maximum and minimum lengths.
        val countryItemsX: List<Countryx> = countryItemList
        val countryCodeList: ArrayList<CountryCodeItems> = ArrayList()

        countryItemsX.forEach { countryItem ->
            countryCodeList.add(
                CountryCodeItems(
                    countryItem.countryFlag,
                    countryItem.countryCode,
                    countryItem.countryName,
                    countryItem.maxLength.toInt(),
                    countryItem.minLength.toInt(),
                )
            )
        }
        // The callback captures this row's holder and passenger. For example, after row 0 and then
        // row 1 are bound, a pick in row 0's spinner resets holder1 to row 0's holder before
        // selectItemListener runs.
        val rowHolder = holder1
        val rowPassenger = passenger
        val adapter =
            CountryCodeSpinnerAdapter(context, countryCodeList) { it ->
                holder1 = rowHolder
                passenger = rowPassenger
                selectItemListener(it)
            }
        holder1.binding.spinnerCountryCode.adapter = adapter
        adapter.notifyDataSetChanged()

    }

    /**
     * Returns the departure of the first journey in the withPnrData value. It returns an empty
     * string when there is no value, no inner data or no journeys list. The expiry checks pass
     * this result to Utils.getCalDob.
     */
    internal fun getDepartureDate(): String {
        var departureDate = ""
        if (checkInViewModel.withPnrData.value != null) {
            checkInViewModel.withPnrData.value?.data?.data?.let { it ->
                val journeys = it.journeys
                journeys?.let { it1 ->
                    departureDate = it1.get(0)?.designator?.departure ?: ""
                }
            }
        }
        return departureDate

    }
}
