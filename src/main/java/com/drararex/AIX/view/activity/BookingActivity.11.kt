/*
 * Keeps the booking screen's chrome in step with navigation. A listener on the booking
 * NavController runs on each destination change: it first calls gone() or visible() on the header
 * group, the step tab bar and the notify button, then sets the toolbar title and repaints the step
 * tabs for the seat, guest and add-on steps. The three highlight methods share one pattern: for
 * each tab they pick a circle drawable by bookingFlowFlag, isSeatRequired and allMealsNoFlag, then
 * tint it purple_500. Everything goes through binding, so it must be assigned before the listener
 * is added.
 */
package com.drararex.AIX.view.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.navigation.findNavController
import com.drararex.AIX.BuildConfig
import com.drararex.AIX.R
import com.drararex.AIX.databinding.ActivityBookingBinding

class BookingActivity : AppCompatActivity() {
    /**
     * Read on every destination change and in every highlight method; reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityBookingBinding

    private var bookingFlow = BuildConfig.BOOKING_FLOW
    /**
     * Copied from bookingFlow once, at construction, so later assignments to bookingFlow do not
     * reach it. Only this copy is read: 2 switches the seat drawable to bg_circle_on_secondary and
     * forces the first add-on branch.
     */
    private var bookingFlowFlag = bookingFlow

    /**
     * Activity.findNavController throws if bookingFragmentContainer holds no NavController, so the
     * content view must already be set. Navigation calls a newly added listener at once for the
     * current destination, if there is one, so the first screen gets its chrome without a
     * navigation.
     */
    private fun setupNavigationListener() {
        val navController = findNavController(R.id.bookingFragmentContainer)

        // Order matters: the second when only overrides some views for some ids, so anything it
        // leaves alone keeps the value the first when chose.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            // Header, tab bar and notify button visibility for each destination
            when (destination.id) {
                // fareBreakUpFragment is also in the second when, which repeats gone() on the tab
                // bar and notify button, so its result does not change.
                R.id.multiCardUrlFragment,
                R.id.addGuestsAlertDialog,
                R.id.addOnsMealsFragment,
                R.id.paymentBreakUpFragment,
                R.id.fareBreakUpFragment,
                R.id.selectOtherBankFragment,
                R.id.selectedAddOnsFragment,
                R.id.voucherListDialogFragment,
                R.id.removeMealDialog,
                R.id.guestWalletFragment,
                R.id.loungeWebFragment,
                R.id.paymentFragment,
                R.id.paymentSuccessFragment,
                R.id.paymentWebviewFragment,
                R.id.baseFareBreakupFragment2,
                R.id.guestFareBreakupFragment,
                R.id.guestTermsAndConditionFragment,
                R.id.addFavGuestsFragment,
                R.id.wheelchairDialogFragment,
                R.id.packCardDataFragment -> {
                    binding.groupHeader.gone()
                    binding.tabLayout.root.gone()
                    binding.notiflyButton.gone()
                }

                R.id.GuestDetailsFormFragment,
                R.id.addOnsAncillaryFragment -> {
                    binding.groupHeader.gone()
                    binding.tabLayout.root.gone()
                    binding.notiflyButton.visible()
                }

                // Same three calls as the branch above, so the result matches it.
                R.id.paymentOptionFragment -> {
                    binding.groupHeader.gone()
                    binding.tabLayout.root.gone()
                    binding.notiflyButton.visible()
                }

                else -> {
                    // Every id not listed above lands here, including all ids the second when
                    // handles. For example, mealsExploreFragment gets visible() here and then
                    // gone() on all three just after.
                    binding.groupHeader.visible()
                    binding.tabLayout.root.visible()
                    binding.notiflyButton.gone()
                }
            }
            // Toolbar title and highlighted step for the booking steps
            when (destination.id) {
                // Worked case: addOnFragment first hits the else branch (header and tab bar
                // visible(), notify gone()); this branch keeps the tab bar, switches the notify
                // button to visible() and repaints the tabs.
                R.id.addOnFragment -> {
                    getToolBar(this@BookingActivity.getString(R.string.add_ons))
                    binding.tabLayout.root.visible()
                    highlightAddOns()
                    binding.notiflyButton.visible()
                }

                // The header keeps the visible() from the else branch; only the tab bar and notify
                // button get gone().
                R.id.addOnsComplimentaryFragment,
                R.id.fareBreakUpFragment,
                R.id.mealsDialogFragment -> {
                    binding.tabLayout.root.gone()
                    binding.notiflyButton.gone()
                }

                R.id.mealsExploreFragment -> {
                    binding.groupHeader.gone()
                    binding.tabLayout.root.gone()
                    binding.notiflyButton.gone()
                }

                // The tabs are repainted while the tab bar gets gone(); a later destination that
                // reaches the else branch shows the bar again without repainting, so this state is
                // what appears.
                R.id.otherContactsFragment -> {
                    getToolBar(this@BookingActivity.getString(R.string.guest_details))
                    binding.tabLayout.root.gone()
                    highlightGuest()
                    binding.notiflyButton.visible()
                }

                R.id.seatFragment -> {
                    getToolBar(this@BookingActivity.getString(R.string.seat_selection))
                    binding.tabLayout.root.visible()
                    highlightSeat()
                    binding.notiflyButton.visible()
                }
            }
        }
    }

    /**
     * Paints the tabs for the seat step. Every tint is purple_500, so each tab's look depends on
     * which circle drawable it gets: the seat icon gets bg_circle_on_secondary in flow 2 and
     * bg_circle_on_primary otherwise, and the guest icon gets bg_circle_primary.
     */
    private fun highlightSeat() {
        // Seat tab
        if (bookingFlowFlag == 2)
            binding.tabLayout.seatIcon.background =
                ContextCompat.getDrawable(applicationContext, R.drawable.bg_circle_on_secondary)
        else
            binding.tabLayout.seatIcon.background =
                ContextCompat.getDrawable(applicationContext, R.drawable.bg_circle_on_primary)

        var wrappedDrawable = binding.tabLayout.seatIcon.background

        // Only flow 2 wraps and mutates here. mutate() gives the drawable its own state, so the
        // tint stays off other drawables loaded from the same resource. In any other flow the tint
        // goes to the drawable as fetched.
        if (bookingFlowFlag == 2)
            wrappedDrawable = DrawableCompat.wrap(wrappedDrawable!!)
                .mutate()
        if (null != wrappedDrawable)
            DrawableCompat.setTint(
                wrappedDrawable,
                ContextCompat.getColor(this@BookingActivity, R.color.purple_500)
            )

        binding.tabLayout.seatText.setTextColor(
            ContextCompat.getColorStateList(
                this@BookingActivity,
                (com.drararex.AIX.R.color.purple_500)
            )
        )

        // Add ons tab
        if (!isSeatRequired || bookingFlowFlag == 2) {
            // Taken when isSeatRequired is false or the flow is 2. Otherwise allMealsNoFlag picks
            // the drawable: with isSeatRequired true, flow 1 and allMealsNoFlag false, the inner
            // else sets bg_circle_primary.
            binding.tabLayout.addOnIcon.background =
                ContextCompat.getDrawable(applicationContext, R.drawable.bg_circle_primary)
            // Clears any view-level background tint, so the colour comes from the tint set on the
            // drawable itself.
            binding.tabLayout.addOnIcon.backgroundTintList = null
            // Shadows the function-level wrappedDrawable inside this block, so the seat drawable
            // is not tinted again.
            var wrappedDrawable = binding.tabLayout.addOnIcon.background
            // Only flow 1 wraps and mutates in this branch; with flow 2 the tint is applied to the
            // drawable as fetched.
            if (null != wrappedDrawable && bookingFlowFlag == 1)
                wrappedDrawable = DrawableCompat.wrap(wrappedDrawable)
                    .mutate()
            if (null != wrappedDrawable)
                DrawableCompat.setTint(
                    wrappedDrawable,
                    ContextCompat.getColor(this@BookingActivity, R.color.purple_500)
                )
        } else {
            if (allMealsNoFlag) {
                binding.tabLayout.addOnIcon.background =
                    ContextCompat.getDrawable(applicationContext, R.drawable.bg_circle_on_secondary)
                var wrappedDrawable = binding.tabLayout.addOnIcon.background
                if (null != wrappedDrawable)
                    wrappedDrawable = DrawableCompat.wrap(wrappedDrawable)
                        .mutate()
                if (null != wrappedDrawable)
                    DrawableCompat.setTint(
                        wrappedDrawable,
                        ContextCompat.getColor(this@BookingActivity, R.color.purple_500)
                    )
            } else {
                binding.tabLayout.addOnIcon.background =
                    ContextCompat.getDrawable(applicationContext, R.drawable.bg_circle_primary)
                binding.tabLayout.addOnIcon.backgroundTintList = null
                var wrappedDrawable = binding.tabLayout.addOnIcon.background
                if (null != wrappedDrawable)
                    wrappedDrawable = DrawableCompat.wrap(wrappedDrawable)
                        .mutate()
                if (null != wrappedDrawable)
                    DrawableCompat.setTint(
                        wrappedDrawable,
                        ContextCompat.getColor(this@BookingActivity, R.color.purple_500)
                    )
            }
        }
        binding.tabLayout.addOnText.setTextColor(
            ContextCompat.getColorStateList(
                this@BookingActivity,
            (com.drararex.AIX.R.color.purple_500))
        )

        // Guest tab
        binding.tabLayout.guestIcon.background =
            ContextCompat.getDrawable(applicationContext, R.drawable.bg_circle_primary)
        binding.tabLayout.guestIcon.backgroundTintList = null
        // Needs a new name because wrappedDrawable is already declared in the function's own
        // scope, and Kotlin rejects a second declaration with that name there.
        var wrappedDrawabl = binding.tabLayout.guestIcon.background
        if (null != wrappedDrawabl)
            wrappedDrawabl = DrawableCompat.wrap(wrappedDrawabl)
                .mutate()
        if (null != wrappedDrawabl)
            DrawableCompat.setTint(
                wrappedDrawabl,
                ContextCompat.getColor(this@BookingActivity, R.color.purple_500)
            )
    }

    /**
     * Paints the tabs for the guest step. It matches highlightSeat, except that every drawable is
     * wrapped and mutated whatever the flow, and the guest icon gets bg_circle_on_primary.
     */
    private fun highlightGuest() {
        // Seat tab
        if (bookingFlowFlag == 2)
            binding.tabLayout.seatIcon.background =
                ContextCompat.getDrawable(applicationContext, R.drawable.bg_circle_on_secondary)
        else
            binding.tabLayout.seatIcon.background =
                ContextCompat.getDrawable(applicationContext, R.drawable.bg_circle_on_primary)
        var wrappedDrawable = binding.tabLayout.seatIcon.background

        if (null != wrappedDrawable)
            wrappedDrawable = DrawableCompat.wrap(wrappedDrawable)
                .mutate()
        if (null != wrappedDrawable)
            DrawableCompat.setTint(
                wrappedDrawable,
                ContextCompat.getColor(this@BookingActivity, R.color.purple_500)
            )

        // The seat label is coloured before the add-ons block. addOnText is set at its end.
        binding.tabLayout.seatText.setTextColor(
            ContextCompat.getColorStateList(
                this@BookingActivity,
                (com.drararex.AIX.R.color.purple_500)
            )
        )


        // Add ons tab
        if (!isSeatRequired || bookingFlowFlag == 2) {
            // Same choice as in highlightSeat: bg_circle_primary when isSeatRequired is false or
            // the flow is 2; otherwise allMealsNoFlag picks bg_circle_on_secondary or
            // bg_circle_primary.
            binding.tabLayout.addOnIcon.background =
                ContextCompat.getDrawable(applicationContext, R.drawable.bg_circle_primary)
            binding.tabLayout.addOnIcon.backgroundTintList = null
            var wrappedDrawable = binding.tabLayout.addOnIcon.background
            if (null != wrappedDrawable)
                wrappedDrawable = DrawableCompat.wrap(wrappedDrawable)
                    .mutate()
            if (null != wrappedDrawable)
                DrawableCompat.setTint(
                    wrappedDrawable,
                    ContextCompat.getColor(this@BookingActivity, R.color.purple_500)
                )
        } else {
            if (allMealsNoFlag) {
                binding.tabLayout.addOnIcon.background =
                    ContextCompat.getDrawable(applicationContext, R.drawable.bg_circle_on_secondary)
                var wrappedDrawable = binding.tabLayout.addOnIcon.background
                if (null != wrappedDrawable)
                    wrappedDrawable = DrawableCompat.wrap(wrappedDrawable)
                        .mutate()
                if (null != wrappedDrawable)
                    DrawableCompat.setTint(
                        wrappedDrawable,
                        ContextCompat.getColor(this@BookingActivity, R.color.purple_500)
                    )
            } else {
                binding.tabLayout.addOnIcon.background =
                    ContextCompat.getDrawable(applicationContext, R.drawable.bg_circle_primary)
                binding.tabLayout.addOnIcon.backgroundTintList = null
                var wrappedDrawable = binding.tabLayout.addOnIcon.background
                if (null != wrappedDrawable)
                    wrappedDrawable = DrawableCompat.wrap(wrappedDrawable)
                        .mutate()
                if (null != wrappedDrawable)
                    DrawableCompat.setTint(
                        wrappedDrawable,
                        ContextCompat.getColor(this@BookingActivity, R.color.purple_500)
                    )
            }
        }
        binding.tabLayout.addOnText.setTextColor(
            ContextCompat.getColorStateList(
                this@BookingActivity,
                (com.drararex.AIX.R.color.purple_500)
            )
        )

        // Guest tab
        binding.tabLayout.guestIcon.background =
            ContextCompat.getDrawable(applicationContext, R.drawable.bg_circle_on_primary)
        // The guest icon gets bg_circle_on_primary here, while highlightSeat and highlightAddOns
        // give it bg_circle_primary.
        binding.tabLayout.guestIcon.backgroundTintList = null
        var wrappedDrawabl = binding.tabLayout.guestIcon.background
        if (null != wrappedDrawabl)
            wrappedDrawabl = DrawableCompat.wrap(wrappedDrawabl)
                .mutate()
        if (null != wrappedDrawabl)
            DrawableCompat.setTint(
                wrappedDrawabl,
                ContextCompat.getColor(this@BookingActivity, R.color.purple_500)
            )
    }

    /**
     * Paints the tabs for the add-ons step. The add-on icon gets bg_circle_on_primary where the
     * other two methods use bg_circle_primary; the exception is a required seat outside flow 2
     * with allMealsNoFlag set, which still gets bg_circle_on_secondary.
     */
    private fun highlightAddOns() {
        // Seat tab
        val wrappedDrawable = if (bookingFlowFlag == 2) {
            binding.tabLayout.seatIcon.background =
                ContextCompat.getDrawable(applicationContext, R.drawable.bg_circle_on_secondary)
            DrawableCompat.wrap(
                binding.tabLayout.seatIcon.background
            )
                .mutate()
        } else {
            binding.tabLayout.seatIcon.background =
                ContextCompat.getDrawable(applicationContext, R.drawable.bg_circle_on_primary)
            binding.tabLayout.seatIcon.background
        }
        wrappedDrawable?.let {
            DrawableCompat.setTint(
                it,
                ContextCompat.getColor(this@BookingActivity, R.color.purple_500)
            )
        }

        binding.tabLayout.seatText.setTextColor(
            ContextCompat.getColorStateList(
                this@BookingActivity,
                (com.drararex.AIX.R.color.purple_500)
            )
        )


        // Add ons tab
        if (!isSeatRequired || bookingFlowFlag == 2) {
            // The inner var declarations shadow the val above, so the seat drawable keeps its
            // tint. Worked case: isSeatRequired true, flow 1 and allMealsNoFlag true take the
            // inner if and get bg_circle_on_secondary; with allMealsNoFlag false the result is
            // bg_circle_on_primary, the same as this branch.
            binding.tabLayout.addOnIcon.background =
                ContextCompat.getDrawable(applicationContext, R.drawable.bg_circle_on_primary)
            binding.tabLayout.addOnIcon.backgroundTintList = null
            var wrappedDrawable = binding.tabLayout.addOnIcon.background
            if (null != wrappedDrawable)
                wrappedDrawable = DrawableCompat.wrap(wrappedDrawable)
                    .mutate()
            if (null != wrappedDrawable)
                DrawableCompat.setTint(
                    wrappedDrawable,
                    ContextCompat.getColor(this@BookingActivity, R.color.purple_500)
                )
        } else {
            if (allMealsNoFlag) {
                binding.tabLayout.addOnIcon.background =
                    ContextCompat.getDrawable(applicationContext, R.drawable.bg_circle_on_secondary)
                var wrappedDrawable = binding.tabLayout.addOnIcon.background
                if (null != wrappedDrawable)
                    wrappedDrawable = DrawableCompat.wrap(wrappedDrawable)
                        .mutate()
                if (null != wrappedDrawable)
                    DrawableCompat.setTint(
                        wrappedDrawable,
                        ContextCompat.getColor(this@BookingActivity, R.color.purple_500)
                    )
            } else {
                binding.tabLayout.addOnIcon.background =
                    ContextCompat.getDrawable(applicationContext, R.drawable.bg_circle_on_primary)
                binding.tabLayout.addOnIcon.backgroundTintList = null
                var wrappedDrawable = binding.tabLayout.addOnIcon.background
                if (null != wrappedDrawable)
                    wrappedDrawable = DrawableCompat.wrap(wrappedDrawable)
                        .mutate()
                if (null != wrappedDrawable)
                    DrawableCompat.setTint(
                        wrappedDrawable,
                        ContextCompat.getColor(this@BookingActivity, R.color.purple_500)
                    )
            }
        }
        binding.tabLayout.addOnText.setTextColor(
            ContextCompat.getColorStateList(
                this@BookingActivity,
                (com.drararex.AIX.R.color.purple_500)
            )
        )

        // Guest tab
        binding.tabLayout.guestIcon.background =
            ContextCompat.getDrawable(applicationContext, R.drawable.bg_circle_primary)
        binding.tabLayout.guestIcon.backgroundTintList = null
        var wrappedDrawabl = binding.tabLayout.guestIcon.background
        if (null != wrappedDrawabl)
            wrappedDrawabl = DrawableCompat.wrap(wrappedDrawabl)
                .mutate()
        if (null != wrappedDrawabl)
            DrawableCompat.setTint(
                wrappedDrawabl,
                ContextCompat.getColor(this@BookingActivity, R.color.purple_500)
            )
    }
}
