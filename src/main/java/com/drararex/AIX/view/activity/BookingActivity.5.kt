package com.drararex.AIX.view.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.drararex.AIX.databinding.ActivityBookingBinding
import com.drararex.AIX.model.entity.shoppingCart.Sell
import kotlinx.coroutines.launch

class BookingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBookingBinding

    /**
     * INVISIBLE rather than GONE keeps each dot and label's space reserved, so the tab row does
     * not shift as the stop count changes.
     */
    private fun updateReturnFirstStop() {
        binding.tabLayout.apply {
            imgReturnTripDot1.visibility = View.VISIBLE
            imgReturnTripDot2.visibility = View.INVISIBLE
            imgReturnTripDot3.visibility = View.INVISIBLE
            txtReturnTripOne.visibility = View.VISIBLE
            txtReturnTripTwo.visibility = View.INVISIBLE
            txtReturnTripThree.visibility = View.INVISIBLE
        }
    }

    private fun updateReturnSecondStop() {
        binding.tabLayout.apply {
            imgReturnTripDot1.visibility = View.INVISIBLE
            imgReturnTripDot2.visibility = View.VISIBLE
            imgReturnTripDot3.visibility = View.VISIBLE
            txtReturnTripOne.visibility = View.INVISIBLE
            txtReturnTripTwo.visibility = View.VISIBLE
            txtReturnTripThree.visibility = View.VISIBLE
        }
    }

    /**
     * Every return-trip marker is shown, the same end state as updateOneWayThirdStop for the
     * outbound row.
     */
    private fun updateReturnThirdStop() {
        binding.tabLayout.apply {
            imgReturnTripDot1.visibility = View.VISIBLE
            imgReturnTripDot2.visibility = View.VISIBLE
            imgReturnTripDot3.visibility = View.VISIBLE
            txtReturnTripOne.visibility = View.VISIBLE
            txtReturnTripTwo.visibility = View.VISIBLE
            txtReturnTripThree.visibility = View.VISIBLE
        }
    }

    /**
     * Hides all six return-trip markers but leaves their layout space in place.
     */
    private fun updateReturnNoStop() {
        binding.tabLayout.apply {
            imgReturnTripDot1.visibility = View.INVISIBLE
            imgReturnTripDot2.visibility = View.INVISIBLE
            imgReturnTripDot3.visibility = View.INVISIBLE
            txtReturnTripOne.visibility = View.INVISIBLE
            txtReturnTripTwo.visibility = View.INVISIBLE
            txtReturnTripThree.visibility = View.INVISIBLE
        }
    }

    /**
     * Only the outbound dots (imgDot*) and labels (txt*) are touched here, so any return-trip
     * state set earlier is left as it was.
     */
    private fun updateOneWayFirstStop() {
        binding.tabLayout.apply {
            imgDot1.visibility = View.VISIBLE
            txtOne.visibility = View.VISIBLE
            imgDot2.visibility = View.INVISIBLE
            txtTwo.visibility = View.INVISIBLE
            imgDot3.visibility = View.INVISIBLE
            txtThree.visibility = View.INVISIBLE
        }
    }

    private fun updateOneWaySecondStop() {
        binding.tabLayout.apply {
            imgDot1.visibility = View.INVISIBLE
            txtOne.visibility = View.INVISIBLE
            imgDot2.visibility = View.VISIBLE
            txtTwo.visibility = View.VISIBLE
            imgDot3.visibility = View.VISIBLE
            txtThree.visibility = View.VISIBLE
        }
    }

    private fun updateOneWayThirdStop() {
        binding.tabLayout.apply {
            imgDot1.visibility = View.VISIBLE
            txtOne.visibility = View.VISIBLE
            imgDot2.visibility = View.VISIBLE
            txtTwo.visibility = View.VISIBLE
            imgDot3.visibility = View.VISIBLE
            txtThree.visibility = View.VISIBLE
        }
    }



    // Builds the shopping cart in a coroutine tied to this activity's lifecycle
    private fun initiateCart() {
        // Fresh empty containers are built on each call, so nothing carries over from an earlier
        // cart attempt.
        val list = ArrayList<Any>()
        val list1 = ArrayList<Sell>()
        var ref = ""
        var ref1: Sell? = null
        // The launch is cancelled when the activity is destroyed, so initiateCartTask may stop
        // before it finishes.
        lifecycleScope.launch {
            // ref and ref1 are passed by value, so reassigning those parameters inside the task
            // does not change these locals.
            initiateCartTask(this@BookingActivity, list, ref, list1, ref1)
        }
    }


}
