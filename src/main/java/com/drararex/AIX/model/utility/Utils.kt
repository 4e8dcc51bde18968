/*
 * Utils is one shared object of stateless helpers plus a little process-wide state. String values
 * go to two SharedPreferences files: the PREF_KEY file through savePreferences,
 * getSavedPreferences and clearSavedPreferences, which commit synchronously, and the PREF_NAME
 * file through a handle that getInstance opens lazily and that putString, getString and the
 * encrypted pair reuse. Journey keys such as CurrencyCode, JourneyType, FlightType and InterLine
 * are written into that second file by isInternationalFlight and flightType. fareStringCreation,
 * getCurrencyConvFee, removeCurrencyCode and getVersionOnFlightType read them back, so the writers
 * must run before the readers. Date helpers share the SimpleDateFormat fields to convert between
 * request, ISO-like and display forms, and the UI helpers build snackbars, loaders and dialogs
 * sized through getDialog and setDialogueFullScreen.
 */
package com.drararex.AIX.model.utility

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.FlightData
import com.drararex.AIX.model.entity.HomeCurrencyDetail
import com.drararex.AIX.model.entity.Result
import com.drararex.AIX.model.entity.Segment
import com.drararex.AIX.model.entity.checkIn.Journey
import com.drararex.AIX.model.entity.checkIn.SegmentC
import com.drararex.AIX.model.entity.notification.NoteDevice
import com.drararex.AIX.model.entity.notification.NotificationRequest
import com.drararex.AIX.model.repository.CmsRepository
import com.google.android.material.snackbar.Snackbar

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.math.ceil

object Utils  {

    /**
     * Names the preferences file used only by savePreferences, getSavedPreferences and
     * clearSavedPreferences; values written there are not visible to getString or
     * getDecryptedString, which read the PREF_NAME file instead.
     */
    const val PREF_KEY = "My_Pref"
    /**
     * Cached handle to the PREF_NAME file, set on the first getInstance call and never reset;
     * until some put/get call has run it stays null, so flushPreference called first does nothing.
     */
    var sharedPreferences: SharedPreferences? = null
    /**
     * Both keys live only in memory, through the setter and getter pairs below; they start null,
     * are not persisted, and are lost when the process dies.
     */
    private var SHA1Key : String? = null
    private var SHA256Key : String? = null

    /**
     * File name that getInstance opens; the setter is private and no member here reassigns it, so
     * every getInstance call opens the file under its initial value.
     */
    var PREF_NAME = ""
        private set
    /**
     * Each formatter below is shared by every helper that uses it and is built with no locale or
     * time zone, so parsing and formatting follow the device defaults; SimpleDateFormat is not
     * synchronized, so these helpers must be called from one thread at a time.
     */
    private var requestDateFormat = SimpleDateFormat("yyyy-MM-dd")
    private var dateFormat = SimpleDateFormat("dd/MM/yyyy")
    // the flight-date form the fare breakups give the same views ("Sun, Aug 30")
    private var dateFormatter = SimpleDateFormat("EEE, MMM d")
    /**
     * ISO-like date and time without a zone; parseISODate, getCalDob, convertToDateFormat and most
     * display converters parse through it, and parsing is lenient by default, so an out-of-range
     * field such as minute 75 rolls into the next hour instead of failing.
     */
    private var inputDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    /**
     * Space-separated variant, read only by formatToCalenderDateTime.
     */
    private var inputDateTimeFormatterr = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    /**
     * The trailing Z is quoted, so it is matched as literal text and the time is still read in the
     * device zone, not as UTC.
     */
    private var inputDateTimeFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
    // a request date as OtherContactsFragment.format sends the same dateOfBirth
    private var inputDateFormatterMilliSeconds = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    // 24-hour clock, as the fare breakups' own "HH:mm" on the same views
    private var timeFormatter = SimpleDateFormat("HH:mm")
    // 12-hour clock: the hold banner shows "1:45 PM"
    private var timeFormatter12 = SimpleDateFormat("h:mm a")
    /**
     * Month abbreviation followed by a two-digit day, used by
     * formatViewableRequestMonthFromString.
     */
    private var monthFormatter = SimpleDateFormat("MMM dd")
    /**
     * Despite the name this holds a day-month-year pattern; formatDob writes it and getCalDate,
     * formatDateC parse it back, so those must stay on the same pattern.
     */
    private var outputTimeFormatter = SimpleDateFormat("dd MMM yyyy")
    private var outputDateFormatter = SimpleDateFormat("")
    private var blankStringFormatter = SimpleDateFormat("")
    /**
     * Parses a month abbreviation on its own, for convertMonthStringToInt.
     */
    private var monthStringFormatter = SimpleDateFormat("MMM")
    /**
     * DecimalFormat uses only the last grouping interval of the pattern, so the grouping here is
     * in threes: 1234567 becomes "1,234,567". With no fraction digits, doubles round half-even:
     * 2.5 gives "2" and 3.5 gives "4".
     */
    private var priceFormatter =
        DecimalFormat("#,##,##,###")
    /**
     * Allows up to three fraction digits and drops trailing zeros: 1500.0 gives "1,500", 1500.2567
     * gives "1,500.257", and 1500.5 gives "1,500.5".
     */
    private var priceFormatterPostDecimal =
        DecimalFormat("#,##,##,###.###")

    /**
     * Parallel to numberInWordsList: convertIntToWords finds a number's position here and reads
     * the word at the same index, so the two lists must keep the same order and length.
     */
    private val numberList = listOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9)
    private val numberInWordsList = listOf(
        "zero",
        "one",
        "two",
        "three",
        "four",
        "five",
        "",
        "seven",
        "eight",
        "nine"
    )
    /**
     * The flight number most recently built by getFlightNumber or setFlightNumber; it is shared by
     * the whole process, so the latest writer wins and getSelectedFlightNumber returns that value.
     */
    private var selectedFlightNumber: String? = null

    /**
     * Looks up the PREF_KEY file on every call; Android keeps one SharedPreferences instance per
     * file name in a process, so repeated calls do not reload the file.
     */
    private fun initializeSharedPreferences(c: Context): SharedPreferences {
        return c.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE)
    }

    /**
     * Saves to SharedPreference
     */
    fun savePreferences(c: Context, key: String?, value: String?): Boolean {
        // commit writes synchronously and returns true only if the write reached storage; on
        // Android, putting a null value is treated like removing the key.
        val prefs = initializeSharedPreferences(c)
        val editor = prefs.edit()
        editor.putString(key, value)
        return editor.commit()
    }

    /**
     * Get saved preferences
     */
    fun getSavedPreferences(c: Context, key: String?, defValue: String?): String? {
        // Returns defValue when the key has never been saved or was cleared through
        // clearSavedPreferences.
        return initializeSharedPreferences(c).getString(key, defValue)
    }

    /**
     * return true if user is logged in else return false
     *
     */
    fun isUserLoggedIn(context: Context) : Boolean{
        // Logged-in state comes from the PREF_NAME file, not the PREF_KEY file: the user counts as
        // logged in when a first name stored with putEncryptedString decrypts to non-empty text.
        // flushPreference therefore logs the user out as a side effect.
        return !getDecryptedString(context, AAIAppHelper.USER_FIRST_NAME).isNullOrEmpty()
    }

    /**
     * The SHA-256 and SHA-1 values are only kept here for other code to read later; nothing in
     * this object computes or checks them.
     */
    fun setSHA256Key(sha256Value: String) {
        SHA256Key = sha256Value
    }

    fun getSHA256Key(): String? {
        return SHA256Key
    }

    fun setSHA1Key(sha1Value: String) {
        SHA1Key = sha1Value
    }

    fun getSHA1Key(): String? {
        return SHA1Key
    }

    /**
     * Remove value from SharedPreference
     */
    fun clearSavedPreferences(c: Context, key: String?): Boolean {
        // Synchronous removal from the PREF_KEY file; removing a missing key still commits and
        // normally returns true.
        val prefs = initializeSharedPreferences(c)
        val editor = prefs.edit()
        editor.remove(key)
        return editor.commit()
    }


    //hide key board
    fun hideSoftKeyboard(activity : Activity?) {
        // Does nothing when activity is null or no view has focus; a focused view with no window
        // token, such as one not yet attached, is also skipped, and any exception is printed
        // rather than thrown.
        try {
            if (activity != null) {
                val inputMethodManager = activity.getSystemService(
                    Activity.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                if (activity.currentFocus != null) {
                    val currentFocus = activity.currentFocus
                    currentFocus!!.windowToken?.let {
                        inputMethodManager.hideSoftInputFromWindow(
                            it,
                            0
                        )
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    //request date
    fun formatRequestDate(calendar : Calendar): String{
        // Calendar to yyyy-MM-dd in the device zone; formatCalenderDate produces the same text.
        return requestDateFormat.format(calendar.time)
    }

    /** A picked date in the request form yyyy-MM-dd (the infant's passport expiry, sent as shown). */
    fun getDate(date: Date): String = requestDateFormat.format(date)

    /** Tells the guest the payment session has run out (manage payments, after 15 minutes). */
    fun sessionOutMsg(activity: Activity) {
        // Goes through showSnackbar, so the access-token message filter there also applies, and
        // the snackbar uses the long duration.
        showSnackbar(activity, activity.getString(R.string.payment_session_expired), Snackbar.LENGTH_LONG)
    }

    //formatPrice
    fun formatPrice(price : Int) : String {
        // Uses the grouping described on priceFormatter, for example 100000 becomes "100,000".
        return priceFormatter.format(price)
    }

    fun formatPriceDouble(price : Double) : String {
        // Drops the fraction using half-even rounding, so 1234.5 gives "1,234" while 1235.5 gives
        // "1,236"; fareStringCreation rounds the value itself before calling this.
        return priceFormatter.format(price)
    }

    fun formatPriceTwoDigitPostDecimal(price : Double) : String {
        // Keeps up to three fraction digits; fareStringCreation uses it when no rounding flag is
        // set.
        return priceFormatterPostDecimal.format(price)
    }

    fun formatRequestDateWithSlash(calendar : Calendar): String{
        // Calendar to dd/MM/yyyy, the form dateFormat also parses in formatOutputDate, formatDate
        // and formatPassDateFromString.
        return dateFormat.format(calendar.time)
    }

    fun formatRequestDateWithMilliSeconds(calendar : Calendar): String{
        // DateFormat.format accepts a Number as epoch milliseconds, so the Long is formatted
        // directly; the output stops at seconds with no millisecond field.
        return inputDateFormatter.format(calendar.timeInMillis)
    }

    fun formatRequestDateWithUTC(calendar : Calendar): String{
        // Writes milliseconds and a literal Z, but the clock fields are in the device zone because
        // the formatter has no UTC zone set.
        return inputDateFormatterMilliSeconds.format(calendar.timeInMillis)
    }

    fun formatViewableDateFromString(dateString : String): String{
        // Reads the ISO-like form and writes it as the short weekday-month-day form; input in
        // another form throws ParseException to the caller.
        val date = inputDateFormatter.parse(dateString)
        return dateFormatter.format(date!!)
    }

    fun formatPassDateFromString(dateString : String): String{
        // Turns dd/MM/yyyy into the millisecond form, with the time part at local midnight and
        // .000 milliseconds.
        val date = dateFormat.parse(dateString)
        return inputDateFormatterMilliSeconds.format(date!!)
    }

    fun convertToDateFormat(dateString: String): Date {
        // Same parse as parseISODate; a mismatched string throws ParseException instead of
        // returning null.
        return inputDateFormatter.parse(dateString)!!
    }

    //formatViewableRequestDateFromString
    fun formatViewableRequestDateFromString(dateString : String): String{
        // ISO-like text to yyyy-MM-dd, which drops the time of day; a bad input throws during
        // parse.
        val date = inputDateFormatter.parse(dateString)
        return requestDateFormat.format(date?: "")
    }

    fun formatViewableRequestMonthFromString(dateString : String): String{
        // yyyy-MM-dd text to a month abbreviation and a zero-padded day, in the device's language.
        val date = requestDateFormat.parse(dateString)
        return monthFormatter.format(date?: "")
    }

    fun formatViewableDateDFromString(dateString : String): String{
        // dd/MM/yyyy to the ISO-like form with the time set to local midnight (00:00:00).
        val date = dateFormat.parse(dateString)
        return inputDateFormatter.format(date!!)
    }

    fun formatToCalenderDateTime(stringDob : String): Calendar{
        // Parses the space-separated form and returns a new Calendar in the device zone holding
        // that instant.
        val date = inputDateTimeFormatterr.parse(stringDob)!!
        val calDob = Calendar.getInstance()
        calDob.time = date
        return calDob
    }

    fun formatToCalenderDate(stringDob : String): Calendar{
        // Parses yyyy-MM-dd, so the returned Calendar sits at local midnight of that day; the
        // inverse of formatCalenderDate.
        val date = requestDateFormat.parse(stringDob)!!
        val calDob = Calendar.getInstance()
        calDob.time = date
        return calDob
    }

    fun formatViewableTimeFromString(dateString : String): String{
        // ISO-like text to a 24-hour HH:mm, dropping the date and the seconds.
        val date = inputDateFormatter.parse(dateString)
        return timeFormatter.format(date!!)
    }

    fun parseISODate(dateString : String): Date{
        // Throws ParseException for text not in the ISO-like form; getTimeDiffFromDateString and
        // getHoursDiffFromDateString depend on it.
        return inputDateFormatter.parse(dateString)!!
    }

    fun parseDate(dateString : String): Date{
        // yyyy-MM-dd only, and lenient, so a month 13 rolls into January of the following year
        // instead of failing.
        return requestDateFormat.parse(dateString)!!
    }

    fun formatDob(calendarDob : Calendar): String{
        // The output of this helper is what getCalDate and validateDob parse back, so a date of
        // birth must round-trip through this same pattern.
        return outputTimeFormatter.format(calendarDob.time)
    }

    fun formatTime(calendarTime : Date): String{
        // Date.time passes epoch milliseconds, which the formatter accepts as a Number.
        return timeFormatter.format(calendarTime.time)
    }
    fun formatTime12(calendarTime : Date): String{
        // 12-hour clock with an AM/PM marker in the device's language, and no leading zero on the
        // hour.
        return timeFormatter12.format(calendarTime.time)
    }

    fun formatCalenderDate(calendarDob : Calendar): String{
        // Same output as formatRequestDate(Calendar).
        return requestDateFormat.format(calendarDob.time)
    }

    fun formatOutputDate(dateString: String): String {
        // dd/MM/yyyy to the day-month-year form with an abbreviated month name.
        val date = dateFormat.parse(dateString)!!
        return outputTimeFormatter.format(date)
    }

    fun formatDate(dateString: String): String {
        // The reverse of formatRequestDate(String): dd/MM/yyyy becomes yyyy-MM-dd.
        val date = dateFormat.parse(dateString)
        return requestDateFormat.format(date)
    }

    fun formatViewableDate(dateString: String): String {
        // ISO-like text to the day-month-year display form, dropping the time of day.
        val date = inputDateFormatter.parse(dateString)
        return outputTimeFormatter.format(date)
    }

    fun formatDateTime(timeString: String): String {
        return outputDateFormatter.format(inputDateTimeFormatter.parse(timeString) ?: "0")
    }

    @Throws(ParseException::class)
    fun formatDateC(timeString: String): String {
        // @Throws lets Java callers see the ParseException raised when the text is not in the
        // day-month-year form; the result is that day at local midnight in the ISO-like form.
        return inputDateFormatter.format(outputTimeFormatter.parse(timeString) ?: "0")
    }

    fun formatRequestDate(dateString: String): String {
        // yyyy-MM-dd becomes dd/MM/yyyy; the reverse of formatDate.
        val date = requestDateFormat.parse(dateString)
        return dateFormat.format(date)
    }

    @Throws(ParseException::class)
    fun formatRequestDateMilliSeconds(timeString: String): String {
        // Reads the Z-suffixed form, with Z taken as literal text, and keeps only the day as
        // dd/MM/yyyy.
        return dateFormat.format(inputDateTimeFormatter.parse(timeString) ?: "0")
    }

    fun getCalDate(dateString: String): Calendar {
        // Parses the day-month-year form written by formatDob; month names are read in the
        // device's language, so text built in another language fails here.
        val date = outputTimeFormatter.parse(dateString)
        val calDob = Calendar.getInstance()
        calDob.time = date
        return calDob
    }

    @Throws(ParseException::class)
    fun convertBlankStringToCalendarType(dateString: String): Calendar {
        val date = blankStringFormatter.parse(dateString)
        val calDob = Calendar.getInstance()
        calDob.time = date
        return calDob
    }

    fun getCalDob(dateString: String): Calendar {
        // ISO-like text to a Calendar; a mismatch throws ParseException.
        val date = inputDateFormatter.parse(dateString)
        val calDob = Calendar.getInstance()
        calDob.time = date
        return calDob
    }

    fun getCalDateFormat(date : Date): Calendar {
        // Wraps an existing Date in a new Calendar in the device zone without changing the
        // instant.
        val calDob = Calendar.getInstance()
        calDob.time = date
        return calDob
    }

    fun getFlightLayover(from: String, to: String): String {
        // Reuses getTimeDiffFromDateString and joins its whole hours and leftover minutes, hours
        // first.
        val calDiff = getTimeDiffFromDateString(from, to)
        return calDiff.hours.toString() + "" + calDiff.minutes.toString() + ""
    }

    fun getTimeDiff(calendarFirst: Calendar, calendarLast: Calendar): String {
        // Because the difference is absolute, argument order does not matter. For a gap of 2 h 35
        // min 30 s (9,330,000 ms), diffHours is 2, the remainder is 2,130,000 ms, and that
        // converts to 35 minutes; leftover seconds are truncated.
        val diffInMillisec: Long = Math.abs(calendarLast.timeInMillis - calendarFirst.timeInMillis)
        val diffHours: Long = TimeUnit.HOURS.convert(diffInMillisec, TimeUnit.MILLISECONDS)
        // 3,600,000 is the number of milliseconds in an hour; multiplying by the Long diffHours
        // keeps the arithmetic in Long.
        val proccesedtime: Long = diffInMillisec - 3600000 * diffHours
        val diffMin: Long = TimeUnit.MINUTES.convert(proccesedtime, TimeUnit.MILLISECONDS)
        val calDiff = CalendarDiff(diffHours, diffMin)
        return calDiff.hours.toString() + "" + calDiff.minutes.toString() + ""
    }

    fun convertedToTime(dateString: String): String {
        // Builds a fresh formatter on each call instead of sharing one. The result is only the
        // zero-padded 12-hour time and its marker joined by two spaces, such as "01:45  PM". Parse
        // and split failures are caught and printed instead of thrown.
        val inputTimeFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        var date: String
        try {
            val newDate = inputTimeFormatter.parse(dateString)
            // Fields 4 and 5 of this form are the time and AM/PM.
            val spf = SimpleDateFormat("EEE, dd MMM yyyy hh:mm a")
            val extractedDate = spf.format(newDate)
            val timeStyle = extractedDate.split(" ")[4] + "  " + extractedDate.split(" ")[5]
            date = timeStyle
        } catch (e: Exception) {
            date = ""
            e.printStackTrace()
        }

        return date
    }

    fun getTimeDiffFromDateString(calendarFirst: String, calendarLast: String): CalendarDiff {
        // Whole hours come from the absolute gap. Those hours are then added to the start and the
        // remaining minutes measured, so a start of 10:00 and an end of 12:35 give 2 hours (start
        // moves to 12:00) and 35 minutes.
        val calFrom = parseISODate(calendarFirst)
        val calTo = parseISODate(calendarLast)

        val diffInMillisec: Long = Math.abs(calTo.time - calFrom.time)
        val diffHours: Long = TimeUnit.HOURS.convert(diffInMillisec, TimeUnit.MILLISECONDS)

        val cal = Calendar.getInstance()
        cal.time = calFrom
        cal.add(Calendar.HOUR, diffHours.toInt())

        val proccesedtime: Long = Math.abs(calTo.time - cal.timeInMillis)
        val diffMin: Long = TimeUnit.MINUTES.convert(proccesedtime, TimeUnit.MILLISECONDS)
        return CalendarDiff(diffHours, diffMin)
    }

    fun getTimeDiff(to: String, from: String): Boolean {
        // Despite sharing the name getTimeDiff, this overload takes (to, from) strings and returns
        // true only when from is at least one whole minute after to. A gap of 59 s truncates to 0
        // minutes and gives false, 90 s gives true, and any negative gap gives false.
        val diff = inputDateFormatter.parse(from).time - inputDateFormatter.parse(to).time

        val seconds = diff / 1000
        val minutes = seconds / 60
        val hours = minutes / 60
        val days = hours / 24
        return days >= 0 && hours >= 0 && minutes > 0
    }

    fun isSameDay(to: String?, from: String?): Boolean {
        // "Same day" here means less than 24 hours apart in either direction, because the division
        // truncates toward zero: -23 h and +23 h both give days 0. So 23:00 and 01:00 the next
        // morning count as the same day, while 25 h apart does not. Null or unparsable input is
        // swallowed and returns false.
        var status = false

        try {
            val diff = inputDateFormatter.parse(from).time - inputDateFormatter.parse(to).time

            val seconds = diff / 1000
            val minutes = seconds / 60
            val hours = minutes / 60
            val days = hours / 24
            if (days == 0L) {
                status = true
            }
        } catch (e: Exception) {

        }
        return status
    }

    fun isSameDay(toDate: Date?, fromDate: Date?): Boolean {
        // Same 24-hour rule as the string overload; a null argument throws inside the try and ends
        // up as false.
        var status = false

        try {
            val diff = fromDate!!.time - toDate!!.time

            val seconds = diff / 1000
            val minutes = seconds / 60
            val hours = minutes / 60
            val days = hours / 24
            if (days == 0L) {
                status = true
            }
        } catch (e: Exception) {

        }
        return status
    }

    fun getHoursDiffFromDateString(calendarFirst: String, calendarLast: String): CalendarDiff {
        // Unlike getTimeDiffFromDateString, the hours keep their sign. A start of 12:30 and an end
        // of 10:00 give -2.5 h, which truncates to -2; the start is then moved to 10:30 and the
        // absolute remainder is 30 minutes. The sign of hours gives the direction, and minutes are
        // never negative.
        val calFrom = parseISODate(calendarFirst)
        val calTo = parseISODate(calendarLast)

        val diffInMillisec: Long = calTo.time - calFrom.time
        val diffHours: Long = TimeUnit.HOURS.convert(diffInMillisec, TimeUnit.MILLISECONDS)

        val cal = Calendar.getInstance()
        cal.time = calFrom
        cal.add(Calendar.HOUR, diffHours.toInt())

        val proccesedtime: Long = Math.abs(calTo.time - cal.timeInMillis)
        val diffMin: Long = TimeUnit.MINUTES.convert(proccesedtime, TimeUnit.MILLISECONDS)
        return CalendarDiff(diffHours, diffMin)
    }

    /**
     * Shows a snackbar unless the message is an access-token or authorization error.
     *
     * @param msg      message to show
     * @param duration Length of Snackbar, Snackbar.LENGTH_SHORT by default
     */
    fun showSnackbar(activity: Activity, msg: String, duration: Int  = Snackbar.LENGTH_SHORT) {
        // Messages containing either phrase are dropped silently. The snackbar is anchored to
        // android.R.id.content, so it works in any activity that has set a content view.
        if (!msg.contains("Invalid or Missing Access-Token") &&  !msg.contains("Unauthorized")) {
            val snackbar =
                Snackbar.make(activity.findViewById(android.R.id.content), msg, duration)
            snackbar.show()
        }
    }

    fun getFlightNumber(selectedFlight: FlightData, position: Int): String {
        // The flight number is the carrier code, a space and the identifier of the segment at
        // position, and it is also stored for getSelectedFlightNumber; a position outside the
        // segment list throws IndexOutOfBoundsException.
        selectedFlightNumber = selectedFlight.journey.segments[position].identifier.carrierCode + " " + selectedFlight.journey.segments[position].identifier.identifier
        if (selectedFlightNumber == null) {
            selectedFlightNumber = ""
        }
        return selectedFlightNumber!!
    }

    /**
     * Returns whatever getFlightNumber or setFlightNumber stored last; before either has run it
     * initialises the shared field to its fallback and returns that.
     */
    fun getSelectedFlightNumber(): String {
        if (selectedFlightNumber == null)
            selectedFlightNumber = ""

        return selectedFlightNumber!!
    }

    fun setFlightNumber(selectedFlight: Segment): String {
        // Same format as getFlightNumber, but taken from a Segment passed in directly; it also
        // overwrites the shared selectedFlightNumber.
        selectedFlightNumber = selectedFlight.identifier.carrierCode + " " + selectedFlight.identifier.identifier
        if (selectedFlightNumber == null) {
            selectedFlightNumber = ""
        }
        return selectedFlightNumber!!
    }

    fun calculateAge(calendarDob: Calendar, calendar: Calendar): Int {
        // Counts year difference and then subtracts one if the reference month and day come before
        // the birth month and day. Calendar.MONTH is zero-based, so the sixth month, day 20 is
        // 520; a reference date of the sixth month, day 19 (519) gives one year less, while on day
        // 20 itself the birthday counts as reached.
        val year1 = calendar[Calendar.YEAR]
        val year2 = calendarDob[Calendar.YEAR]
        var age = year1 - year2
        // month and day of month, so a leap day before the birthday does not shift it
        val month1 = calendar[Calendar.MONTH] * 100 + calendar[Calendar.DAY_OF_MONTH]
        val month2 = calendarDob[Calendar.MONTH] * 100 + calendarDob[Calendar.DAY_OF_MONTH]
        if (month1 < month2) {
            age--
        }
        return age
    }

    fun validateDob(
        activity: Activity,
        passengerType: PassengerType,
        departureDate: Calendar,
        dateOfBirth: String
    ): Boolean {

        // If dateOfBirth cannot be parsed, the stack trace is printed and the current moment is
        // used as the birth date, so the age becomes that of someone born now, measured at
        // departure (0 for any departure less than a year away).
        var calendarDob = Calendar.getInstance()

        try {
            calendarDob = getCalDate(dateOfBirth)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The age is measured at departureDate, not today, so a passenger can be validated against
        // the type they will have on the day of travel.
        val diff = calculateAge(calendarDob, departureDate)

        // The ranges are inclusive and overlap at their edges: age 12 passes both ADULT and CHILD,
        // 2 passes both CHILD and INFANT, and 60 passes ADULT and SENIORCITIZEN. Any other type,
        // such as EXTRASEAT, returns false without a snackbar.
        when (passengerType) {
            PassengerType.ADULT -> {
                if (diff in 12..60) {
                    return true
                } else {
                    showSnackbar(
                        activity, activity.getString(R.string.dob_correct_adult))
                    return false
                }
            }
            PassengerType.CHILD -> {
                if (diff in 2..12) {
                    return true
                } else {
                    showSnackbar(activity, activity.getString(R.string.dob_correct_child))
                    return false
                }
            }
            PassengerType.INFANT -> {
                if (diff in 0..2) {
                    return true
                } else {
                    showSnackbar(activity, activity.getString(R.string.dob_correct_infant))
                    return false
                }
            }

            // The senior check has no upper bound: 60 and above passes.
            PassengerType.SENIORCITIZEN -> {
                if (diff < 60) {
                    showSnackbar(activity, activity.getString(R.string.dob_correct_senior))
                    return false
                } else {
                    return true
                }
            }

            // Any age of 20 or above passes, with no upper limit.
            PassengerType.DOCTORNURSES -> {
                if (diff < 20) {
                    showSnackbar(
                        activity, activity.getString(R.string.dob_correct_doctor))
                    return false
                } else {
                    return true
                }
            }

            // Students share the adult range of 12 to 60 inclusive but get their own error
            // message.
            PassengerType.STUDENT -> {
                if (diff in 12..60) {
                    return true
                } else {
                    showSnackbar(
                        activity, activity.getString(R.string.dob_correct_student))
                    return false
                }
            }

            else -> return false
        }
    }

    fun validateExpiryDate(
        activity: Activity,
        passengerType: PassengerType,
        departureDate: Calendar,
        dateOfBirth: String
    ): Boolean {

        return false
    }

    fun getPassengerTypeCode(pasType: PassengerType): String {

        // The when is exhaustive over PassengerType, so adding an enum constant stops compilation
        // until it has a code here.
        return when (pasType) {
            PassengerType.ADULT -> "ADT"
            PassengerType.CHILD -> "CHD"
            PassengerType.INFANT -> "INF"
            PassengerType.SENIORCITIZEN -> "SCP"
            PassengerType.STUDENT -> "STU"
            PassengerType.DOCTORNURSES -> "DNR"
            PassengerType.EXTRASEAT -> "XST"
        }
    }

    fun getPassengerTypeFromCode(pasCode: String): PassengerType {

        // The reverse of getPassengerTypeCode; "ADT" and any unknown code both fall to ADULT, so a
        // typo is not reported.
        return when (pasCode) {
            "CHD" -> PassengerType.CHILD
            "INF" -> PassengerType.INFANT
            "SCP" -> PassengerType.SENIORCITIZEN
            "STU" -> PassengerType.STUDENT
            "DNR" -> PassengerType.DOCTORNURSES
            "XST" -> PassengerType.EXTRASEAT
            else  -> PassengerType.ADULT

        }
    }

    fun getFareTypeFromCode(pasCode: String): FareType {

        // Unknown or new fare codes fall back to ECONOMY silently, the same result as "EC".
        return when (pasCode) {
            "EC"  -> FareType.ECONOMY
            "HF"  -> FareType.PREMIUM
            "LT"  -> FareType.ECOLITE
            "OF"  -> FareType.ECOFLEX
            "SM"  -> FareType.SME
            "VV" -> FareType.VISTA_VIP
            else -> FareType.ECONOMY
        }
    }

    fun aemImageUrl(path : String) : String{
        // Plain concatenation with no separator handling, so path must supply its own leading
        // slash if cmsBaseUrl does not end with one.
        return AAIAppHelper.cmsBaseUrl + path
    }

    fun showLoader(activity: Activity) {
        try {
            // The loader is looked up in the activity's current content, so on a layout without
            // main_app_loader this does nothing.
            if (activity.findViewById<View>(R.id.main_app_loader) != null) {
                val loaderView = activity.findViewById<View>(R.id.main_app_loader)
                loaderView.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun hideLoader(activity: Activity) {
        // GONE, unlike INVISIBLE, also takes the loader out of layout measurement.
        try {
            if (activity.findViewById<View>(R.id.main_app_loader) != null) {
                val loaderView = activity.findViewById<View>(R.id.main_app_loader)
                loaderView.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dateConversion(date : Long) : String{
        // the ISO form the other branch of its callers (CheckInServiceImpl) sends
        val format  = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        // Epoch milliseconds are turned into the ISO-like form in the device zone, with no zone
        // suffix and no milliseconds.
        val cal = Calendar.getInstance()
        cal.setTimeInMillis(date)
        return format.format(cal.time).toString()
    }

    fun getKeyHash(activity: Activity?) {
        try {
            // Logs the Base64 SHA-1 digest of each signing certificate at error level.
            // GET_SIGNATURES is deprecated from API 28, which prefers GET_SIGNING_CERTIFICATES.
            val info: PackageInfo = activity?.packageManager?.getPackageInfo(
                activity.packageName,
                PackageManager.GET_SIGNATURES
            )!!
            for (signature in info.signatures) {
                // In the Java security API, the algorithm name "SHA" refers to SHA-1;
                // Base64.DEFAULT adds a trailing newline to each logged value.
                val sha1 = MessageDigest.getInstance("SHA")
                sha1.update(signature.toByteArray())
                Log.e("KeyHash:", Base64.encodeToString(sha1.digest(), Base64.DEFAULT))

            }
        } catch (e: PackageManager.NameNotFoundException) {
        } catch (e: NoSuchAlgorithmException) {
        }
    }


    fun validation(activity: Activity, mText : EditText,option: String,from : String):Boolean {
        // Fields are checked only when from is "LOGIN", and any other screen gets true without a
        // check. For EMAIL, emptiness is tested and then the address pattern; for PHONE NUMBER,
        // only emptiness. The messages are hard-coded English rather than string resources.
        if (from == "LOGIN") {
            if (option == "EMAIL") {
                if (mText.text.toString().trim().isEmpty()) {
                    showSnackbar(activity, "Email address cannot be empty")
                    return false
                } else if (!validateEmail(mText.text.toString().trim())) {
                    showSnackbar(
                        activity,
                        "Enter valid email address",
                    )
                    return false
                }

            } else if (option == "PHONE NUMBER") {
                if (mText.text.toString().trim().isEmpty()) {
                    showSnackbar(activity, "Phone number cannot be empty")
                    return false
                }
            }

        }
        return true
    }

    fun validateEmail(email: CharSequence?): Boolean {
        // The whole text must match Android's EMAIL_ADDRESS pattern; null or empty returns false
        // without running the matcher.
        return if (email.isNullOrEmpty()) false else Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun getDeviceID(activity: Activity):String? {
        // On API 26 and later ANDROID_ID depends on the app's signing key, the user and the
        // device, and it changes after a factory reset.
        return Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
    }

     fun validateUpiAddress(upiId: String): Boolean {
        // The pattern is recompiled on every call, and matches() requires the whole upiId to fit
        // AAIAppHelper.UPI_PATTERN, not just a part of it.
        val pattern  = Pattern.compile(AAIAppHelper.UPI_PATTERN)
        val matcher  = pattern.matcher(upiId)

        return matcher.matches()
    }

    fun updateNotification(fcmToken: String): NotificationRequest {
        // The FCM token is placed both inside the device object and at top level; platform and
        // notification type come from AAIAppHelper constants.
        return NotificationRequest(
            device = NoteDevice(
                platformaIdentifier = AAIAppHelper.deviceType,
                token = fcmToken
            ),
            fcmToken = fcmToken,
            navHash = "",
            notificationType = AAIAppHelper.notificationType,
            tcpHash = ""
        )
    }

    fun sharedDetails(activity: Activity, fcmToken: String) {
        // Sends the token as plain text through ACTION_SEND without a chooser; startActivity
        // throws ActivityNotFoundException if no installed app accepts text/plain.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT,fcmToken)
        activity.startActivity(intent)
    }

    fun getInstance(context: Context) {
        // single tone pattern
        if (Utils.sharedPreferences == null) {
            Utils.sharedPreferences = context.applicationContext.getSharedPreferences(Utils.PREF_NAME, Context.MODE_PRIVATE)
        }

    }

    fun putString(context: Context, key: String, value: String?) {
        // apply writes to disk asynchronously, but the in-memory value is updated at once, so a
        // getString right after returns the new value.
        Utils.getInstance(context)
        val editor = if (sharedPreferences != null) sharedPreferences!!.edit() else null
        editor?.putString(key, value)
        editor?.apply()

    }

    fun getString(context: Context, key: String?): String? {
        Utils.getInstance(context)

        // Returns the stored value, or the default given here for a missing key; the null branch
        // cannot be reached after getInstance has run.
        return if (sharedPreferences != null) sharedPreferences!!.getString(key, "") else null
    }

    fun putEncryptedString(context: Context , key: String , value : String?){
        Utils.getInstance(context = context)
        val editor = if(sharedPreferences != null) sharedPreferences!!.edit() else null
        // The value is encrypted by CryptoManager before storage, so the raw preference file holds
        // only ciphertext and must be read back through getDecryptedString.
        val encryptedText = CryptoManager.encryption(value)
        editor?.putString(key, encryptedText)
        editor?.apply()
    }

    fun getDecryptedString(context: Context , key : String?): String? {
        Utils.getInstance(context = context)
        // getInstance has just run, so sharedPreferences is set and the !! holds. Decryption runs
        // only when something non-empty is stored; otherwise the fallback is returned without
        // calling CryptoManager.
        return if(sharedPreferences?.getString(key , "")!!.isNotEmpty()){
            CryptoManager.decryptData(if(sharedPreferences != null) sharedPreferences!!.getString(key, "") else null)
        }else ""
    }

    /** The signed-in user's auth token (empty when signed out). */
    fun getToken(context: Context): String = getDecryptedString(context, AAIAppHelper.AUTH_TOKEN).orEmpty()

    /**
     * Clears every key in the PREF_NAME file, including the encrypted user data and the journey
     * keys, but leaves the PREF_KEY file alone.
     */
    fun flushPreference() {
        val editor = if (sharedPreferences != null) sharedPreferences!!.edit() else null
        editor?.clear()
        editor?.apply()

    }

    fun isAppInstalled(context: Context, packageName: String): Boolean {
        // From Android 11, package visibility rules make getPackageInfo throw
        // NameNotFoundException for packages not declared in the manifest's queries, so this
        // returns false for them even when they are installed.
        val pm = context.packageManager
        var installed: Boolean
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            installed = true
        } catch (e: PackageManager.NameNotFoundException) {
            installed = false
        }

        return installed
    }

    fun convertIntToWords(number: Int): String {
        // Only 0 to 9 are in numberList; for any other number indexOf gives -1 and the list read
        // throws IndexOutOfBoundsException. For example, 3 is at index 3 and gives "three".
        val indexValue = numberList.indexOf(number)
        return numberInWordsList[indexValue]
    }

    fun htmlToPlainText(htmlInput: String): Spanned {
        // Legacy mode separates block-level elements with two newlines.
        return HtmlCompat.fromHtml(htmlInput, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    fun htmlToPlainCompactText(htmlInput: String?): Spanned {
        // FROM_HTML_MODE_LEGACY is 0, so the OR leaves just the compact flags, which separate
        // blocks with a single newline; a null input throws at the !!.
        return HtmlCompat.fromHtml(
            htmlInput!!, HtmlCompat.FROM_HTML_MODE_COMPACT
                    or HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    fun isNetworkAvailable(context: Context): Boolean {
        // From API 29 a network counts only if it has a cellular, Wi-Fi or Ethernet transport, so
        // a VPN-only or Bluetooth link returns false, and internet reachability itself is not
        // checked. Older versions use the deprecated NetworkInfo. The offline path casts context
        // to Activity, so callers must pass an Activity.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (capabilities != null) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return true
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return true
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    return true
                }
            }
        } else {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                return true
            }
        }
        showSnackbar(context as Activity, context.getString(R.string.no_internet))
        return false
    }

    /**
     * @param  fieldToDisplay ---> for snackBar display
     *         isEmail-------->It is for email validation
     *
     */
    fun validate(
        activity: Activity,
        inputField: EditText,
        fieldToDisplay: String,
        isEmail: Boolean,
        minLength: Int,
        maxLength: Int
    ): Boolean {
        // The checks run in order and stop at the first failure. The emptiness test trims, but the
        // length tests use the raw text, so spaces count: "  ab" with minLength 3 passes at length
        // 4.
        val inputText = inputField.text.toString()

        return when {
            inputText.trim().isEmpty() -> {
                showSnackbar(activity, activity.getString(R.string.error_should_not_empty,fieldToDisplay))
                false
            }
            inputText.length < minLength -> {
                showSnackbar(activity, activity.getString(R.string.error_min_length,fieldToDisplay,minLength))
                false
            }
            inputText.length > maxLength -> {
                showSnackbar(activity, activity.getString(R.string.error_max_length,fieldToDisplay,maxLength))
                false
            }
            isEmail && !validateEmail(inputText) -> {
                showSnackbar(activity, activity.getString(R.string.error_invalid_email))
                false
            }
            else -> true
        }
    }

    fun getDialog(context: Context): Dialog {
        // Each call creates a new, already cancelable dialog with no title and the soft keyboard
        // hidden; callers change cancelability after showing it.
        val dialog = Dialog(context, R.style.DialogSlideAnim)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        dialog.window?.setBackgroundDrawableResource(R.drawable.ic_dialog_bg)
        dialog.setCancelable(true)
        return dialog
    }

    fun getWidth(activity: Activity): Int {
        // Returns the width in pixels of the display area reported to the app; defaultDisplay and
        // getMetrics are deprecated from API 30.
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    fun getHeight(activity: Activity): Int {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    fun setDialogueFullScreen(activity: Activity, dialog: Dialog, option: Int) {
        // Call this after show so the dialog's window exists. The width is the screen minus a 24
        // dp margin in pixels. On a 1080 x 2400 screen with density 2.75, the margin is 67, so the
        // width is 1013; option 1 gives height 1600, option 2 gives 960, and any other option a
        // fixed 650 pixels.
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window?.attributes)
        lp.width = getWidth(activity) - pxToDp(
            activity, 24f
        )
        if (option == 1)
            lp.height = (getHeight(activity) / 1.5).toInt()
        else if (option == 2)
            lp.height = (getHeight(activity) / 2.5).toInt()
        else
            lp.height = 650
        dialog.window?.attributes = lp

    }

    fun pxToDp(activity: Activity, px: Float): Int {
        // applyDimension with COMPLEX_UNIT_DIP treats the input as dp and returns pixels, despite
        // the name. Adding 0.5 before ceil raises the value: 24 dp at density 2.75 is 66.0, then
        // 66.5, then 67.
        val resources: Resources = activity.resources
        val metrics: DisplayMetrics = resources.displayMetrics
        return ceil(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                px,
                metrics
            ) + 0.5f
        ).toInt()
    }

    fun commonDialogue(activity: Activity, txtHeader: String = "", txtSubHeader: String) {

        // setCanceledOnTouchOutside(true) is followed by setCancelable(false), and a Dialog only
        // closes on outside taps or Back while it is cancelable, so only the OK control can close
        // it.
        val dialog = Utils.getDialog(activity)
        val promoViews = activity.layoutInflater.inflate(
            R.layout.dialog_tia_chat, null, false
        )

        promoViews.setBackgroundResource(R.drawable.black_rectangle)
        dialog.setContentView(promoViews)
        dialog.show()
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(false)
        // -1 matches neither sizing option, so the dialog gets the fixed 650-pixel height.
        Utils.setDialogueFullScreen(
            activity,
            dialog,
            -1
        )

        val txtInfoHeader = promoViews.findViewById<TextView>(R.id.txtInfoHeader)
        val txtInfoSubHeader = promoViews.findViewById<TextView>(R.id.txtInfoSubHeader)
        val rvOk = promoViews.findViewById<RippleView>(R.id.rvOk)


        txtInfoHeader.text = txtHeader
        txtInfoSubHeader.text = txtSubHeader

        rvOk.setOnClickListener { dialog.dismiss() }

    }

    /**
     * Shows the common info dialogue for the given option
     */
    fun showDialogue(activity: Activity, option : String) {

        // Same setup as commonDialogue, with a different layout; options "1" to "4" fill the
        // header and subheader, "4" also changes the icon, and any other option leaves the
        // layout's own text.
        val dialog = Utils.getDialog(activity)
        val promoViews = activity.layoutInflater.inflate(
            R.layout.app_common_info, null, false
        )

        promoViews.setBackgroundResource(R.drawable.black_rectangle)
        dialog.setContentView(promoViews)
        dialog.show()
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(false)
        Utils.setDialogueFullScreen(
            activity,
            dialog,
            -1
        )
        val imgInfo = promoViews.findViewById<ImageView>(R.id.imgInfo)
        val txtInfoHeader = promoViews.findViewById<TextView>(R.id.txtInfoHeader)
        val txtInfoSubHeader = promoViews.findViewById<TextView>(R.id.txtInfoSubHeader)
        val rvOk = promoViews.findViewById<RippleView>(R.id.rvOk)

        when (option) {
            "1" -> {
                txtInfoHeader.setText(R.string.alter_email_id_txt)
                txtInfoSubHeader.setText(R.string.app_info_email)

            }
            "2" -> {
                txtInfoHeader.setText(R.string.select_flight_details)
                txtInfoSubHeader.setText(R.string.app_info_select_flight)
            }
            "3" -> {
                txtInfoHeader.setText(R.string.select_guest)
                txtInfoSubHeader.setText(R.string.app_info_select_guest)
            }
            "4" -> {
                imgInfo.setImageResource(R.drawable.ic_warning)
                txtInfoHeader.setText(R.string.select_guest)
                txtInfoSubHeader.setText(R.string.payment_failure)
            }
        }

        // Dismissal is tied to the RippleView's ripple-complete callback rather than a plain click
        // listener as in commonDialogue.
        rvOk.setOnRippleCompleteListener { dialog.dismiss() }

    }

    fun redirectionDialog(activity: Activity, urlString: String, pnrType: String) {
        // Not cancelable by Back or outside taps; pnrType picks one of two title and description
        // pairs. Redirect closes the dialog first and then opens urlString with ACTION_VIEW, which
        // throws ActivityNotFoundException if nothing can open it.
        val dialog = Utils.getDialog(activity)

        val promoViews = activity.layoutInflater.inflate(
            R.layout.dialog_redirection, null, false
        )
        promoViews.setBackgroundResource(R.drawable.black_rectangle)
        dialog.setContentView(promoViews)
        dialog.show()
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(false)

        val closeButton: ImageButton = promoViews.findViewById(R.id.closeIconImageBtn)
        val redirectButton: Button = promoViews.findViewById(R.id.buttonRedirect)

        if (pnrType.equals("", true)) {
            promoViews.findViewById<TextView>(R.id.tv_title).text = activity.getString(R.string.umnr_dialog_title)
            promoViews.findViewById<TextView>(R.id.tv_desc).text = activity.getString(R.string.umnr_dialog_desc)
        } else {
            promoViews.findViewById<TextView>(R.id.tv_title).text = activity.getString(R.string.redirection_dialog_title)
            promoViews.findViewById<TextView>(R.id.tv_desc).text = activity.getString(R.string.redirection_dialog_desc)
        }

        closeButton.setOnClickListener { dialog.dismiss() }
        redirectButton.setOnClickListener {
            dialog.dismiss()
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlString)))
        }

    }

    fun mmbRedirectionDialog(
        activity: Activity, withOutPnr: Boolean = false,
        pnr: String, inputData: String
    ) {
        // Always shows the redirection title and description. Redirect opens inputData alone when
        // withOutPnr is true, otherwise inputData with the PNR appended as is, without encoding.
        val dialog = Utils.getDialog(activity)

        val promoViews = activity.layoutInflater.inflate(
            R.layout.dialog_redirection, null, false
        )
        promoViews.setBackgroundResource(R.drawable.black_rectangle)
        dialog.setContentView(promoViews)
        dialog.show()
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(false)

        val closeButton: ImageButton = promoViews.findViewById(R.id.closeIconImageBtn)
        val redirectButton: Button = promoViews.findViewById(R.id.buttonRedirect)

        promoViews.findViewById<TextView>(R.id.tv_title).text =
            activity.getString(R.string.redirection_dialog_title)
        promoViews.findViewById<TextView>(R.id.tv_desc).text =
            activity.getString(R.string.redirection_dialog_desc)

        closeButton.setOnClickListener { dialog.dismiss() }
        redirectButton.setOnClickListener {
            dialog.dismiss()
            val url = if (withOutPnr) inputData else inputData + pnr
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    // 1. Check MyTrips Flight Type
     fun isI5Flight(journeys: List<Journey>?): Boolean {
        // forEach is inline, so the return inside the nested lambdas leaves isI5Flight itself. The
        // first segment whose carrier code differs from the compared literal gives false; true
        // means every segment matched or there were none. A null list throws at the !!.
        journeys!!.forEach { journey ->
            journey.segments.forEach { segment ->
                if (segment.identifier.carrierCode != "") {
                    return false
                }
            }
        }
        return true
    }

    //2.IX Flight check in results
    fun iXFlightCheck(resultList : List<Result>) : Boolean{
        // Walks results, trips, market entries and segments in that order, and the inline forEach
        // lets the first matching carrier code return true from the whole function; an empty list
        // or no match gives false.
        resultList.forEach { result ->
            result.trips.forEach { trip ->
                trip.journeysAvailableByMarket.forEach { journey ->
                    journey.value.forEach { journeyItem ->
                        journeyItem.segments.forEach { segments ->
                            if (segments.identifier.carrierCode == "") {
                                return true
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    fun write(msg: String?) {}

    fun dateValidation(to: String): Boolean{
        // True only when the given day is strictly after today, so today itself gives false. The
        // first parse of to is outside the try, so a bad value throws ParseException to the
        // caller; the format-and-parse round trip also normalises lenient input such as month 13.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val currentDate= sdf.format(Date())
        val date = requestDateFormat.format(requestDateFormat.parse(to))
        val flag = try {
            val d1: Date = requestDateFormat.parse(date)
            val d2: Date = requestDateFormat.parse(currentDate)
            d1.after(d2)
        } catch (e: ParseException) {
            e.printStackTrace()
            false
        }
        return flag
    }

    fun printLog(tag : String = "TAG", message : String = ""){
    }


    fun getDiscountPrice(slabName : String): String{
        // Upper-casing makes the match case-insensitive, for example "explorer" gives "150";
        // unknown tiers give "0". The amounts are returned as strings.
        return when(slabName.uppercase(Locale.getDefault())){
            "EXPLORER" -> "150"
            "JETSETTER" -> "250"
            "AVIATOR" -> "100"
            "HIGHFLYER" -> "200"
            else -> "0"
        }
    }

    fun getLoyaltySlabName(tierNumber : String) : String{
        // Tier numbers are matched as exact strings, so " 1" or "01" falls to the fallback branch.
        return when(tierNumber){
            "1" -> AAIAppHelper.AVIATOR
            "2" -> AAIAppHelper.EXPLORER
            "3" -> AAIAppHelper.HIGHFLYER
            "4" -> AAIAppHelper.JETSETTER
            else -> ""
        }
    }

    fun getAlphabet(input: Int): String {
        val alphabet: String
        // Adding 64 maps 1 to 'A' (code 65) and 26 to 'Z' (code 90); inputs outside 1 to 26 return
        // the fallback.
        if (1 <= input && 26 >= input) {
            val c = 64 + input
            val ch = c.toChar()
            alphabet = ch.toString()
        } else {
            alphabet = ""
        }
        return alphabet
    }

    fun sessionTimeOutDialog(
        activity: Activity
    ) {
        try {

            // Back and outside taps cannot close this dialog; OK closes it and then finishes the
            // activity. Any exception, for example a window-token error when the activity is
            // already finishing, is printed instead of thrown.
            val dialog = Utils.getDialog(activity)
            val promoViews = activity.layoutInflater.inflate(
                R.layout.session_time_out_dialog, null, false
            )
            promoViews.setBackgroundResource(R.drawable.black_rectangle)
            dialog.setContentView(promoViews)
            dialog.show()
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            val button: Button = promoViews.findViewById(R.id.okButton)

            button.setOnClickListener {
                dialog.dismiss()
                activity.finish()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Tells the user in-app payments are down (AppState.getAppPayment() is not "true"). */
    fun appDownTimeDialog(activity: Activity) {
        // A framework AlertDialog with the message hard-coded in English; the null listener means
        // OK only closes it.
        android.app.AlertDialog.Builder(activity)
            .setMessage("Payments are under maintenance. Please try again later.")
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    fun loginAlertDialog(activity: Activity) {
        // Both buttons only close the dialog, and it cannot be cancelled in other ways;
        // dialog_login_alert must contain btnOk and btnCancel as Buttons, or the casts throw.
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_login_alert)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val btnOK = dialog.findViewById(R.id.btnOk) as Button
        val btnCancel = dialog.findViewById(R.id.btnCancel) as Button

        btnOK.setOnClickListener { dialog.dismiss() }
        btnCancel.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    fun seatSelectDialog(activity: Activity, title : String, subtitle : String, img : Int) {
        try {

            // Reuses the session time-out layout but fills in its title, subtitle and image, and
            // here OK only closes the dialog without finishing the activity.
            val dialog = Utils.getDialog(activity)
            val promoViews = activity.layoutInflater.inflate(
                R.layout.session_time_out_dialog, null, false
            )
            promoViews.setBackgroundResource(R.drawable.black_rectangle)
            dialog.setContentView(promoViews)
            dialog.show()
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            val imgSpoon = promoViews.findViewById<ImageView>(R.id.imgSpoon)
            val txtBookingStatus = promoViews.findViewById<TextView>(R.id.txtBookingStatus)
            val txtDone = promoViews.findViewById<TextView>(R.id.txtDone)
            val button: Button = promoViews.findViewById(R.id.okButton)
            txtDone.text = title
            txtBookingStatus.text = subtitle
            imgSpoon.setImageResource(img)

            button.setOnClickListener { dialog.dismiss() }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun convertMonthStringToInt(input : String) : Int{
        // Calendar.MONTH is zero-based, so "Jan" gives 0 and "Dec" gives 11; names are read in the
        // device's language, and a bad name throws ParseException.
        val date = monthStringFormatter.parse(input)
        return getCalDateFormat(date).get(Calendar.MONTH)
    }

    fun calculateDaysBetweenDates(departureDate : Calendar,arrivalDate : Calendar): String {
        try {
            // Signed and truncated: 47 hours gives "1", and arrival before departure gives "0" or
            // a negative count; a 23-hour day across a clock change also gives "0".
            val diff = (arrivalDate.timeInMillis - departureDate.timeInMillis)

            return TimeUnit.DAYS.convert(
                diff,
                TimeUnit.MILLISECONDS
            ).toString()
        }catch (e : Exception){
            e.printStackTrace()
        }
        return ""
    }

    fun isValidMobile(phone: String): Boolean {
        // The whole string must match Android's broad PHONE pattern, which accepts digits with
        // separators such as spaces, dashes, parentheses and a leading plus.
        return Patterns.PHONE.matcher(phone).matches()
    }

    fun showCheckInMMBAIUrl(
        from: String,
        pnr: String?,
        nameOrNum: String,
        pnrType: String,
        activity: Activity
    ) {
        // A null pnr is written by the string template as the text "null". nameOrNum is appended
        // directly, so it must bring its own query separator, and nothing is URL-encoded before
        // redirectionDialog opens it.
        val baseUrl = AAIAppHelper.KAIXBaseURL + "/$from?" + "recordLocator=$pnr"

        redirectionDialog(
            activity = activity, urlString = baseUrl + "" + nameOrNum,
            pnrType = pnrType
        )
    }

    /**
     * source is ignored, and every image in the HTML is drawn with the drawable named by
     * imageName. getIdentifier returns 0 for an unknown name, which makes getDrawable throw
     * Resources.NotFoundException.
     */
    class HtmlImageGetter(val requireContext: Context, val imageName: String) : Html.ImageGetter {
        override fun getDrawable(source: String?): Drawable {
            val resourceId: Int = requireContext.resources.getIdentifier(
                imageName,
                "drawable", requireContext.packageName
            )
            val drawable: Drawable = ContextCompat.getDrawable(requireContext, resourceId)!!

            // The bounds run from (-50, 25) to the intrinsic size, so a 48 x 48 drawable is drawn
            // 98 wide and 23 tall, shifted left of its slot.
            drawable.setBounds(-50, 25, drawable.intrinsicWidth, drawable.intrinsicHeight)
            return drawable
        }

    }

    fun isInternationalFlight(context: Context,
                              fromCountryCode: String?,
                              toCountryCode: String?) : Boolean{

        // The stored JourneyType is what getCurrencyConvFee reads to choose the fee. Only when
        // both codes equal the literal, ignoring case, is the journey domestic; a null code makes
        // equals return false, so it counts as international.
        var isInternational = true
        if (fromCountryCode.equals("", true)
            && toCountryCode.equals("", true)
        ) {
            isInternational = false
        }
        if (isInternational) putString(context, "JourneyType", "International")
        else putString(context, "JourneyType", "Domestic")
        return isInternational
    }

    fun flightType(context: Context, trip: String, segmentList: List<Segment>? = null,
                   segmentCList: List<SegmentC>? = null){
        // Takes segmentList if given, otherwise segmentCList. It stores one carrier marker under
        // the trip key, copies a FlightType from the ReturnFlightType or OnwardFlightType key, and
        // records InterLine as "true" or "false" for getVersionOnFlightType.
        var isInterline = false

        val isI5         : Boolean = if (segmentList != null) {
            val selectedFlightSegmentItem = segmentList.find{it.identifier.carrierCode == ""}
            selectedFlightSegmentItem != null &&
                    selectedFlightSegmentItem.identifier != null &&
                    selectedFlightSegmentItem.identifier.carrierCode != null &&
                    selectedFlightSegmentItem.identifier.carrierCode.equals("", true)
        }else {
            if(segmentCList != null){
                val selectedFlightSegmentCItem = segmentCList.find{it.identifier.carrierCode == ""}
                selectedFlightSegmentCItem != null &&
                        selectedFlightSegmentCItem.identifier != null &&
                        selectedFlightSegmentCItem.identifier.carrierCode != null &&
                        selectedFlightSegmentCItem.identifier.carrierCode.equals("", true)

            } else false
        }

        // The marker is stored under the key given by trip, which the FlightType choice below then
        // reads back as ReturnFlightType or OnwardFlightType.
        val onward = if(isI5) "" else AAIAppHelper.KI5CarrierCode
        putString(context, trip, onward)
        val flightType = if(getString(context, "ReturnFlightType") != "" && getString(context, "ReturnFlightType") == ""){
            getString(context, "ReturnFlightType")!!
        }else getString(context, "OnwardFlightType")!!
        putString(context, "FlightType" , flightType)
        if (segmentList != null) {
            if(segmentList.isNotEmpty()){
                segmentList.forEach { segment ->
                    if(segment.identifier.carrierCode == "" && segment.identifier.carrierCode == AAIAppHelper.KI5CarrierCode) isInterline = true
                }
            }

        }else if(segmentCList != null){

            var segmentCHolder = false

            if(segmentCList.isNotEmpty()){
                segmentCList.forEach { segmentC ->
                    if(segmentC.identifier.carrierCode == ""
                        && segmentC.identifier.carrierCode == AAIAppHelper.KI5CarrierCode) segmentCHolder = true
                }
            }
            if(segmentCHolder) isInterline = true
        }
        // Stored as the text "true" or "false"; getVersionOnFlightType compares it against
        // true.toString().
        putString(context, "InterLine", isInterline.toString())
    }
    fun fareStringCreation(context: Context, fare : Double ,
                           startDashWithSpace: Boolean = false,
                           startSpace: Boolean = false,
                           startDashWithoutSpace: Boolean = false,
                           // roundOff / roundUp: whole amounts (nearest / next); currencyCodeFra: the
                           // currency code instead of the rupee sign, with the fraction.
                           roundOff: Boolean = false, roundUp: Boolean = false,
                           currencyCodeFra: Boolean = false) : String{
        // Prefixes go in a fixed order: dash-space, bare dash, space, then the currency, and
        // several can be combined. The currency symbol is used only when the stored CurrencyCode
        // equals AAIAppHelper.indianCurrencyCode and currencyCodeFra is false; otherwise the code
        // is written out. roundUp takes priority over roundOff. For 1234.56, roundUp gives
        // "1,235", roundOff gives "1,235", and neither gives "1,234.56".
        val fareString = StringBuilder()
        if(startDashWithSpace) fareString.append("- ")
        if(startDashWithoutSpace) fareString.append("-")
        if(startSpace) fareString.append(" ")
        if(getString(context, "CurrencyCode") == AAIAppHelper.indianCurrencyCode && !currencyCodeFra) fareString.append(context.getString(R.string.ruppee_symbol))
        else fareString.append(getString(context, "CurrencyCode"))
        fareString.append(" ").append(when {
            roundUp -> formatPriceDouble(Math.ceil(fare))
            roundOff -> formatPriceDouble(Math.round(fare).toDouble())
            else -> formatPriceTwoDigitPostDecimal(fare)
        })
        return fareString.toString()
    }

    fun getCurrencyConvFee(context: Context, passengerCount: Int, currencyDetails: List<HomeCurrencyDetail>): Double {

        // The per-passenger fee comes from the currency entry matching the stored CurrencyCode:
        // the IX fee when JourneyType is "International", otherwise the normal fee. No match or a
        // null fee leaves 0.0, so 3 passengers at 2.5 give 7.5 and an unknown currency gives 0.0.
        var currencyConvFee = 0.0

        fun convFee(){
            val conversionFee  = currencyDetails.find { it.currencyCode == getString(context, "CurrencyCode") }?.currencyConvFee?.toDouble()
            if(conversionFee != null) currencyConvFee = conversionFee
        }
        fun convFeeIX(){
            val conversionFeeIX  = currencyDetails.find { it.currencyCode == getString(context, "CurrencyCode") }?.currencyConvFeeIX?.toDouble()
            if(conversionFeeIX != null) currencyConvFee = conversionFeeIX
        }
        if(getString(context, "JourneyType") == "International") convFeeIX()
        else convFee()

        return passengerCount.toDouble() * currencyConvFee
    }

    fun removeCurrencyCode(context: Context, removedCurrency: String): String{
        // Removes the stored currency code, the currency symbol, commas, dashes and spaces in that
        // order, so "- <symbol> 1,234.56" becomes "1234.56"; because every dash is removed, a
        // negative amount comes back unsigned.
        var removed = removedCurrency
        if(removedCurrency.contains(getString(context, "CurrencyCode").toString())) removed = removedCurrency.replace(getString(context, "CurrencyCode").toString(), "").trim()
        removed = if(removed.contains(context.getString(R.string.ruppee_symbol))) removed.replace(context.getString(R.string.ruppee_symbol), "").trim()
        else removed
        removed = if(removed.contains(",")) removed.replace(",", "").trim()
        else removed
        removed = if(removed.contains("-")) removed.replace("-", "").trim()
        else removed
        removed = if(removed.contains("- ")) removed.replace("- ", "").trim()
        else removed
        removed = if(removed.contains(" ")) removed.replace(" ", "").trim()
        else removed
        return removed
    }

    fun formatDateFromString(inputFormat : String?,outputFormat : String?, inputDate : String?) : String{
        // The caller supplies both patterns, which are used in the device locale; a null inputDate
        // throws at the !!, and text not matching inputFormat throws ParseException.
        return if(inputDate?.length!! > 0){
            val parser = SimpleDateFormat(inputFormat, Locale.getDefault())
            val formatter = SimpleDateFormat(outputFormat, Locale.getDefault())
            formatter.format(parser.parse(inputDate))
        }else ""
    }

    fun getProductCheckInWeight(cmsRepository: CmsRepository, productId : String) : String{
        // For each baggage type, the product entry is looked up again, and any matching benefit
        // replaces the earlier value, so the last baggage type that matches wins. With no match,
        // toString on the null value returns the text "null".
        var checkInWeight: String? = null
        cmsRepository.aemFlightSearch.items.root.items.responsivegrid.items.
        flight_search_availa.baggageTypeItems.forEach {baggageTypeItem ->
            val productBenefitsItem =
                cmsRepository.aemFlightSearch.items.root.items.responsivegrid.items.flight_search_availa.
                productBenefitsItems.find { productBenefitItem -> productBenefitItem.productID == productId}
            checkInWeight = productBenefitsItem?.baggageBenefitsItems?.find { baggageBenefitsItem ->
                baggageBenefitsItem.code1 == baggageTypeItem.code1
            }?.benefit1 ?: checkInWeight
        }
        return checkInWeight.toString()
    }

    fun extractTimeFromDate(dateTime : String) : String{
        // Any failure, including a string that splits into too few parts, is printed to standard
        // output with print rather than Log, and "-" is returned.
        return try {
            val time = dateTime.split(*charArrayOf())[1].split(*charArrayOf())
            val hours = time[0]
            val minutes = time[1]
            "$hours:$minutes"
        }catch (e : Exception){
            print("Error->$e")
            "-"
        }
    }

    fun getVersionOnFlightType(context: Context): String{

        // Reads the InterLine and FlightType keys written by flightType, checking the interline
        // flag first and then FlightType against the stored value and AAIAppHelper.KI5CarrierCode.
        if (getString(context, "InterLine") == true.toString()) {
            return ""
        }
        if (getString(context,"FlightType") == ""){
            return ""
        }
        if (getString(context,"FlightType") == AAIAppHelper.KI5CarrierCode){
            return ""
        }
        return ""
    }
}
