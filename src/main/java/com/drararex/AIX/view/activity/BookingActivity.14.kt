package com.drararex.AIX.view.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.drararex.AIX.R
import com.drararex.AIX.databinding.ActivityBookingBinding
import com.drararex.AIX.model.utility.Utils
import java.util.Locale

// Builds the departure and return summary text, sets the state of the next and
// sign-up buttons, and applies the tab highlight colours and styles.
class BookingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBookingBinding
    /**
     * Refreshes the single summary line txtDeparting from the view model, and enables or disables
     * the matching next button to suit. The departure block runs first, so when both screens are
     * visible the return block overwrites the text it wrote.
     */
    fun setDepData() {
        binding.notiflyLayout.txtDeparting.visibility = View.VISIBLE
        // The departure step. Tab 0 is a date range, tab 1 a month and tab 2 any date; the next
        // button is enabled only when the chosen tab has a usable value.
        if (binding.notiflyLayout.screenMid.visibility == View.VISIBLE) {

            when (binding.notiflyLayout.tabLayout.selectedTabPosition) {
                0 -> {
                    val onwardStartDate = if (getSearchFlightViewModel().onwardDateRange != null) {
                        Utils.formatViewableRequestMonthFromString(
                            getSearchFlightViewModel().onwardDateRange.toString()
                        )
                    } else {
                        ""
                    }

                    val onwardEndDate =
                        if (getSearchFlightViewModel().onwardSecondDateRanges != null) {
                            Utils.formatViewableRequestMonthFromString(
                                getSearchFlightViewModel().onwardSecondDateRanges.toString()
                            )
                        } else {
                            ""
                        }

                    // Both ends of the range are needed. If either bound is null, or the formatter
                    // returns an empty string, the text becomes "-" and the next button is
                    // disabled.
                    if (onwardStartDate.isNotEmpty() && onwardEndDate.isNotEmpty()) {
                        binding.notiflyLayout.txtDeparting.text =
                            "departing between $onwardStartDate and $onwardEndDate"
                        handleNextButton(true)
                    } else {
                        binding.notiflyLayout.txtDeparting.text = "-"
                        handleNextButton(false)
                    }

                }

                1 -> {
                    // Both a null monthYear and a blank month count as no selection.
                    if (getSearchFlightViewModel().monthYear?.month.isNullOrEmpty()) {
                        binding.notiflyLayout.txtDeparting.text = "-"
                        handleNextButton(false)
                    } else {
                        binding.notiflyLayout.txtDeparting.text =
                            "departing in ${getSearchFlightViewModel().monthYear?.month}"
                        handleNextButton(true)
                    }
                }

                2 -> {
                    // Tab 2 needs no input, so it always enables the next button.
                    binding.notiflyLayout.txtDeparting.text = "departing anytime"
                    handleNextButton(true)
                }

            }


        }
        // The return step. Every text here starts with departureFinalValue, so the departure
        // choice stays in the summary. The sign-up button, not the next button, is driven from
        // here.
        if (binding.notiflyLayout.screenMid1.visibility == View.VISIBLE) {

            when (binding.notiflyLayout.tabLayout1.selectedTabPosition) {
                0 -> {
                    // Only tripDurationType is checked. tripDuration and tripDurationLength are
                    // interpolated as they are, so either one can print as "null".
                    if (getSearchFlightViewModel().tripDurationType != null) {
                        binding.notiflyLayout.txtDeparting.text =
                            getSearchFlightViewModel().departureFinalValue + ", for ${getSearchFlightViewModel().tripDurationType?.lowercase(Locale.getDefault())} ${getSearchFlightViewModel().tripDuration} ${getSearchFlightViewModel().tripDurationLength}"
                        handleSignUpButton(true)
                    } else {
                        // With no duration type the text falls back to the departure part alone,
                        // and sign-up is disabled.
                        binding.notiflyLayout.txtDeparting.text =
                            getSearchFlightViewModel().departureFinalValue
                        handleSignUpButton(false)
                    }

                }

                1 -> {
                    // These names say "onward", but the values come from the return date range.
                    val onwardStartDate = if (getSearchFlightViewModel().returnDateRange != null) {
                        Utils.formatViewableRequestMonthFromString(
                            getSearchFlightViewModel().returnDateRange.toString()
                        )
                    } else {
                        ""
                    }

                    val onwardEndDate =
                        if (getSearchFlightViewModel().returnSecondDateRanges != null) {
                            Utils.formatViewableRequestMonthFromString(
                                getSearchFlightViewModel().returnSecondDateRanges.toString()
                            )
                        } else {
                            ""
                        }

                    // As with the departure range, both return bounds must format to non-empty
                    // text before sign-up is enabled.
                    if (onwardStartDate.isNotEmpty() && onwardEndDate.isNotEmpty()) {
                        binding.notiflyLayout.txtDeparting.text =
                            getSearchFlightViewModel().departureFinalValue + ", " + "returning between $onwardStartDate and $onwardEndDate"
                        handleSignUpButton(true)
                    } else {
                        binding.notiflyLayout.txtDeparting.text =
                            getSearchFlightViewModel().departureFinalValue
                        handleSignUpButton(false)
                    }
                }

                2 -> {
                    // Tab 2 means a one-way trip, so it needs no return input and always enables
                    // sign-up.
                    binding.notiflyLayout.txtDeparting.text =
                        getSearchFlightViewModel().departureFinalValue + ", one-way"
                    handleSignUpButton(true)
                }
            }

        }
    }


    /**
     * Keeps the tint, the enabled state and the clickable state of buttonNext together: red and
     * active, or tintRed and inert. The tint is what shows the disabled state.
     */
    private fun handleNextButton(isUIEnabled: Boolean) {
        if (isUIEnabled) {
            binding.notiflyLayout.buttonNext.backgroundTintList = ContextCompat.getColorStateList(
                binding.notiflyLayout.buttonNext.context, R.color.red
            )
            binding.notiflyLayout.buttonNext.isEnabled = true
            binding.notiflyLayout.buttonNext.isClickable = true
        } else {
            binding.notiflyLayout.buttonNext.backgroundTintList = ContextCompat.getColorStateList(
                binding.notiflyLayout.buttonNext.context, R.color.tintRed
            )
            binding.notiflyLayout.buttonNext.isEnabled = false
            binding.notiflyLayout.buttonNext.isClickable = false
        }
    }

    /**
     * This does the same as handleNextButton, but for buttonNext1.
     */
    private fun handleSignUpButton(isUIEnabled: Boolean) {
        if (isUIEnabled) {
            binding.notiflyLayout.buttonNext1.backgroundTintList = ContextCompat.getColorStateList(
                binding.notiflyLayout.buttonNext1.context, R.color.red
            )
            binding.notiflyLayout.buttonNext1.isEnabled = true
            binding.notiflyLayout.buttonNext1.isClickable = true
        } else {
            binding.notiflyLayout.buttonNext1.backgroundTintList = ContextCompat.getColorStateList(
                binding.notiflyLayout.buttonNext1.context, R.color.tintRed
            )
            binding.notiflyLayout.buttonNext1.isEnabled = false
            binding.notiflyLayout.buttonNext1.isClickable = false
        }
    }

    /**
     * Styles the onward group of the tab strip as active (bold black text, active icons, light
     * blue bar) and the return group as inactive (medium grey text, inactive icons, grey bar).
     * Each return-side widget is reset here, so the onward highlight replaces any earlier one
     * completely.
     */
    fun highlightOnward() {
        binding.tabLayout.textOneWayFrom.setTextAppearance(R.style.montserrat_bold_color_black_size12)
        binding.tabLayout.textOneWayTo.setTextAppearance(R.style.montserrat_bold_color_black_size12)
        binding.tabLayout.imgSource.setImageResource(R.drawable.ic_origin_active)
        binding.tabLayout.imgDestination.setImageResource(R.drawable.ic_destination_active)
        // The connector dots reuse the origin icon, not a separate dot drawable.
        binding.tabLayout.imgDot1.setImageResource(R.drawable.ic_origin_active)
        binding.tabLayout.imgDot2.setImageResource(R.drawable.ic_origin_active)
        binding.tabLayout.imgDot3.setImageResource(R.drawable.ic_origin_active)
        binding.tabLayout.txtOne.setTextAppearance(R.style.montserrat_bold_color_black_size12)
        binding.tabLayout.txtTwo.setTextAppearance(R.style.montserrat_bold_color_black_size12)
        binding.tabLayout.txtThree.setTextAppearance(R.style.montserrat_bold_color_black_size12)
        binding.tabLayout.txtReturnTripOne.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
        binding.tabLayout.txtReturnTripTwo.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
        binding.tabLayout.txtReturnTripThree.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
        binding.tabLayout.textReturnTripTo.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
        binding.tabLayout.textReturnTripFrom.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
        binding.tabLayout.imgReturnTripSource.setImageResource(R.drawable.ic_origin_inactive)
        binding.tabLayout.imgReturnTripDestination.setImageResource(R.drawable.ic_destination_inactive)
        binding.tabLayout.imgReturnTripDot1.setImageResource(R.drawable.ic_origin_inactive)
        binding.tabLayout.imgReturnTripDot2.setImageResource(R.drawable.ic_origin_inactive)
        binding.tabLayout.imgReturnTripDot3.setImageResource(R.drawable.ic_origin_inactive)
        // The colour is resolved against the activity context here, while the button helpers use
        // the button's own context.
        binding.tabLayout.view.backgroundTintList = ContextCompat.getColorStateList(
            this@BookingActivity, R.color.light_blue_00C1D4
        )
        binding.tabLayout.returnTripView.backgroundTintList = ContextCompat.getColorStateList(
            this@BookingActivity, R.color.grey_6D6E71
        )
    }
}
