/*
 * Fills the loyalty details screen from the customer fetch response held by an activity-scoped
 * LoginSignupViewModel. onCreateView inflates the binding, runs setupView once, then logs a
 * screen-view analytics event, and onDestroyView clears the binding again. setupView takes tier
 * and upgrade gaps from the first points summary, and from the expiry schedule it finds the entry
 * nearest to now and totals the points expiring on that same date. The private date helpers parse
 * and reformat those date strings with SimpleDateFormat.
 */
package com.drararex.AIX.view.fragment.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.drararex.AIX.databinding.FragmentDetailsLoyaltyBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.LoginSignupViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class DetailsLoyaltyFragment : Fragment() {
    /**
     * Filled from arguments in onCreate, or left null when the fragment was built without
     * newInstance.
     */
    private var param1: String? = null
    private var param2: String? = null
    private var _binding: FragmentDetailsLoyaltyBinding? = null
    /**
     * Scoped to the activity, so the fragment reads the customer response another screen already
     * loaded; setupView reads its current value once and does not observe it.
     */
    private val loginSignupViewModel: LoginSignupViewModel by viewModel(owner = {ViewModelOwner.from(requireActivity())})
    /**
     * Throws if used before onCreateView assigns _binding or after onDestroyView clears it.
     */
    private val binding get() = _binding!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // setupView writes through binding, so it must run after this assignment.
        _binding = FragmentDetailsLoyaltyBinding.inflate(inflater, container, false)
        setupView()
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(), AAIAppHelper.screenView, AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this.javaClass, 0))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupView() {
        // When the response has no data, both summary sections are skipped and
        // pointsExpireResponse is null, so the expiry layout is hidden.
        val loyaltyProgramDetails = loginSignupViewModel.customerFetchResponse.value?.data
        val pointsSummariesList = loyaltyProgramDetails?.points_summaries
        val pointsExpireResponse = loyaltyProgramDetails?.expiry_schedule
        if (loyaltyProgramDetails != null) {
            if(!pointsSummariesList.isNullOrEmpty()) {


                // A next slab of "Ignore" hides the miles and flights rows, but their texts are
                // still filled below.
                if (loyaltyProgramDetails.points_summaries[0].nextSlab == "Ignore") {
                    binding.milesLayout.visibility = View.GONE
                    binding.flightsLayout.visibility = View.GONE
                } else {
                    binding.milesLayout.visibility = View.VISIBLE
                    binding.flightsLayout.visibility = View.VISIBLE
                }
                // Expects upgrade_strategy to have at least two entries: index 0 gives the miles
                // gap and index 1 the flights gap. The gap string must parse as a number.
                val toMilesVal =
                    loyaltyProgramDetails.points_summaries[0].gap_to_upgrade.upgrade_strategy[0].customer_upgrade_entity_values.gap_to_upgrade.toDouble()
                binding.txtMilesPts.text =
                    Utils.fareStringCreation(requireContext(), toMilesVal)
                binding.txtNextSlab.text =
                    loyaltyProgramDetails.points_summaries[0].nextSlab.toUpperCase()
                binding.txtNoOfFlight.text =
                    loyaltyProgramDetails.points_summaries[0].gap_to_upgrade.upgrade_strategy[1].customer_upgrade_entity_values.gap_to_upgrade
                binding.txtNextSlab1.text =
                    loyaltyProgramDetails.points_summaries[0].nextSlab.toUpperCase()
                binding.txtCurrentSlab.text =
                    loyaltyProgramDetails.points_summaries[0].currentSlab?.toUpperCase()
                // The "Aviator" tier shows a lifetime label in place of a parsed expiry date.
                if ((loyaltyProgramDetails.points_summaries[0].currentSlab == "Aviator")) {
                    binding.txtSlabExpiryDate.text = " LifeTime"
                } else {
                    binding.txtSlabExpiryDate.text =
                        formatDate(loyaltyProgramDetails.points_summaries[0].slabExpiryDate)
                }
            }
            }
        if (!pointsExpireResponse.isNullOrEmpty()){
            binding.PtsExpireLayout.visibility = View.VISIBLE
           val getMilisecondDate = ArrayList<Long>()
            for (i in pointsExpireResponse.indices) {
                val targetDate = Utils.getCalDob(pointsExpireResponse[i].expiry_date)
                val targetTimeInMillis = targetDate.timeInMillis
                val currentTimeInMillis = Calendar.getInstance().timeInMillis
                // Whole days between each expiry and now, taken as an absolute value so past dates
                // also count. Integer division drops the remainder, so 36 hours either way gives
                // 1.
                getMilisecondDate.add(abs(targetTimeInMillis - currentTimeInMillis)/ (1000 * 60 * 60 * 24))

            }
            // On ties, indexOf returns the first match, so the earliest-listed entry wins.
            val minsExpireDate =  Collections.min(getMilisecondDate)
            val indexInExpireDate = getMilisecondDate.indexOf(minsExpireDate)

            // Matches on the exact expiry_date string, so separate batches with the same date are
            // summed together.
            val pointsExDate = pointsExpireResponse.filter {
                it.expiry_date == pointsExpireResponse[indexInExpireDate].expiry_date
            }
            val pointXpire = pointsExDate.sumOf { it.points }

            // Parsed as UTC with the ISO-style pattern, then rewritten in the device time zone
            // with the same pattern before formatViewableDate shows it.
            val parsePointExpiryDate = pointsExpireResponse[indexInExpireDate].expiry_date.toDate().formatTo("yyyy-MM-dd'T'HH:mm:ss")

            binding.txtXPoints.text =  Utils.formatPriceTwoDigitPostDecimal(pointXpire)
            binding.txtPtsExpiryDate.text =Utils.formatViewableDate(parsePointExpiryDate)
        }else{
            binding.PtsExpireLayout.visibility = View.GONE
        }
    }
    companion object {


        /**
         * Stores both strings in arguments so onCreate can read them back after the fragment is
         * recreated.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            DetailsLoyaltyFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }


    /**
     * Expects a space between date and time, e.g. a year-month-day then hour:minute:second. Uses
     * the default locale and time zone.
     */
    private val inputDateTimeFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    private val inputDateFormatter = SimpleDateFormat("yyyy-MM-dd")
    private val outputDateFormatter = SimpleDateFormat("dd MMM yy")

    /**
     * Parses with inputDateTimeFormatter and re-renders as day, short month name and two-digit
     * year.
     */
    private fun formatDate(timeString: String): String {
        val date: Date = inputDateTimeFormatter.parse(timeString)
        return outputDateFormatter.format(date)
    }


    /**
     * Parse a [String] to a [Date] instance.
     *
     * @param dateFormat The format to use.
     * @param timeZone The [TimeZone] to use for parsing, UTC by default.
     * @return Returns the [Date] instance.
     */
    private fun String.toDate(
        dateFormat: String = "yyyy-MM-dd'T'HH:mm:ss",
        timeZone: TimeZone = TimeZone.getTimeZone("UTC")
    ): Date {
        // Builds a new parser on every call, so the time zone set here does not leak into other
        // calls.
        val parser = SimpleDateFormat(dateFormat, Locale.getDefault())
        parser.timeZone = timeZone
        return parser.parse(this)!!
    }


    /**
     * Format a [Date] to a [String].
     *
     * @param dateFormat The format to use.
     * @param timeZone The [TimeZone] to use for formatting, [TimeZone.getDefault] by default.
     * @return Returns the formatted date.
     */
    private fun java.util.Date.formatTo(dateFormat: String, timeZone: TimeZone = TimeZone.getDefault()):
            String {
        val formatter = SimpleDateFormat(dateFormat, Locale.getDefault())
        formatter.timeZone = timeZone
        return formatter.format(this)
    }


}
