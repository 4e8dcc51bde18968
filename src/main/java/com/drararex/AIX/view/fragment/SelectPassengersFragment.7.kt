package com.drararex.AIX.view.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.Fragment
import com.drararex.AIX.R
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.view.adapters.checkIn.CheckInPassDetailAdapter

class SelectPassengersFragment : Fragment(), CheckInPassDetailAdapter.OnItemClickListener {

    /**
     * Builds the niche-category notice for the selected passengers. Its only output is the
     * visibility and text of binding.txtInfo.
     */
    @SuppressLint("SetTextI18n")
    private fun nicheCategoryText() {

        // Every passenger writes to the same txtInfo view, so the last passenger in the list
        // decides whether it shows. When the list is null or empty, the view keeps its current
        // state.
        checkInViewModel.detailedPassengers.value?.forEach { passengerDetail ->

            // A passenger has a single type, so each pair in this check compares it against two types at once
            if ((passengerDetail.passengerType == PassengerType.ADULT && passengerDetail.passengerType == PassengerType.STUDENT) ||
                (passengerDetail.passengerType == PassengerType.ADULT && passengerDetail.passengerType == PassengerType.SENIORCITIZEN) ||
                (passengerDetail.passengerType == PassengerType.ADULT && passengerDetail.passengerType == PassengerType.DOCTORNURSES) ||
                (passengerDetail.passengerType == PassengerType.CHILD && passengerDetail.passengerType == PassengerType.STUDENT ) ||
                (passengerDetail.passengerType == PassengerType.CHILD && passengerDetail.passengerType == PassengerType.SENIORCITIZEN) ||
                (passengerDetail.passengerType == PassengerType.CHILD && passengerDetail.passengerType == PassengerType.DOCTORNURSES) ||
                (passengerDetail.passengerType == PassengerType.EXTRASEAT && passengerDetail.passengerType == PassengerType.STUDENT) ||
                (passengerDetail.passengerType == PassengerType.EXTRASEAT && passengerDetail.passengerType == PassengerType.SENIORCITIZEN) ||
                (passengerDetail.passengerType == PassengerType.EXTRASEAT && passengerDetail.passengerType == PassengerType.DOCTORNURSES) ){
                binding.txtInfo.apply {
                    visibility = View.VISIBLE   // show the view
                    text = getString(R.string.checkin_text) // set text

                }
            } else if (passengerDetail.passengerType == PassengerType.ADULT){
                // Adult, child, infant and extra-seat passengers hide the notice. A later
                // passenger of a niche type can show it again.
                binding.txtInfo.visibility = View.GONE

            } else if (passengerDetail.passengerType == PassengerType.CHILD){
                binding.txtInfo.visibility = View.GONE

            } else if (passengerDetail.passengerType == PassengerType.INFANT){
                binding.txtInfo.visibility = View.GONE

            } else if (passengerDetail.passengerType == PassengerType.EXTRASEAT){
                // A type that matches none of these branches leaves txtInfo as the previous
                // passenger set it.
                binding.txtInfo.visibility = View.GONE

            }else if (passengerDetail.passengerType == PassengerType.STUDENT){
                // Student, senior-citizen and doctor/nurse passengers show the same checkin_text
                // notice. Changing the notice here means changing all three branches.
                binding.txtInfo.apply {
                    visibility = View.VISIBLE   // show the view
                    text = getString(R.string.checkin_text) // set text
                }
            }
            else if (passengerDetail.passengerType == PassengerType.SENIORCITIZEN){
                binding.txtInfo.apply {
                    visibility = View.VISIBLE   // show the view
                    text = getString(R.string.checkin_text) // set text

                }
            }
            else if (passengerDetail.passengerType == PassengerType.DOCTORNURSES){
                binding.txtInfo.apply {
                    visibility = View.VISIBLE   // show the view
                    text = getString(R.string.checkin_text) // set text

                }
            }



        }
    }
}
