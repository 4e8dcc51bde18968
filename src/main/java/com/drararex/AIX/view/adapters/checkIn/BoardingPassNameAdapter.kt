/*
 * Shows one row per checked-in passenger from CheckInService, with a salutation, first and last
 * name, and onward and return boarding-pass download buttons. The RecyclerView calls getItemCount
 * and onBindViewHolder, which pass the passenger at that position and the service's selected
 * journey to ViewHolder.bind. Button visibility depends on the view model's journey type and on
 * the static isOnward and isReturn flags of CheckInAddOnFragment, so those must be set before rows
 * bind. A click hands the passenger key, that journey's segment keys, its journey key and the nav
 * token to OnDownloadButtonClickListener, which performs the download.
 */
package com.drararex.AIX.view.adapters.checkIn

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drararex.AIX.databinding.RecyclerBoardingPassNameBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.checkIn.Journey
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.view.fragment.checkinAddons.CheckInAddOnFragment

class BoardingPassNameAdapter(
    private var checkInService: CheckInService,
    private var onDownloadButtonClickListener: OnDownloadButtonClickListener
) : RecyclerView.Adapter<BoardingPassNameAdapter.ViewHolder>() {

    /**
     * Both lists are shared by every row, and each bind clears and refills them, so they only ever
     * hold the most recently bound row's keys.
     */
    private var passengerKeysList: MutableList<String> = arrayListOf()
    private var segmentkeysList: MutableList<String> = arrayListOf()

    inner class ViewHolder(val binding: RecyclerBoardingPassNameBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(passenger: PassengerDetails, selcetedJourney: Journey) {
            // This gender-based salutation is used only for doctor and professor titles, and any
            // gender other than "Male" or "Female" gives no salutation.
            val gen = when (passenger.gender) {
                "Male" -> "Mr."
                "Female" -> "Ms."
                else -> ""
            }
            when {
                // These checks are exact and case-sensitive, so a title of "Mr" matches none of
                // them and falls through to the else branch, which shows "Mr" unchanged.
                passenger.title == "MR" -> {
                    binding.txtSalutation.text = "Mr."
                }
                passenger.title == "MS" -> {
                    binding.txtSalutation.text = "Ms."
                }
                passenger.title == "MX" -> {
                    binding.txtSalutation.text = "Mx."
                }
                // The check matches substrings after uppercasing, so "DR(MX)" shows "Mx." while
                // "Dr" for a Male passenger shows "Mr.".
                passenger.title.toString().toUpperCase().contains("DR") || passenger.title.toString().toUpperCase().contains("PROF") -> {
                    // Doctor/professor titles fall back to the gender-based salutation
                    when {
                        passenger.title.toString().toUpperCase() == "DR(MX)" -> {
                            binding.txtSalutation.text = "Mx."
                        }
                        passenger.title.toString().toUpperCase() == "PRF.MX" -> {
                            binding.txtSalutation.text = "Mx."
                        }
                        else -> {
                            binding.txtSalutation.text = gen
                        }
                    }
                }
                // "PRF.MX" contains neither "DR" nor "PROF", so it is matched here rather than by
                // the branch above.
                passenger.title.toString().toUpperCase() == "PRF.MX" -> {
                    binding.txtSalutation.text = "Mx."
                }
                else -> {
                    binding.txtSalutation.text = passenger.title
                }
            }
            binding.txtFirstName.text = passenger.firstName
            binding.txtLastName.text = passenger.lastName

            passengerKeysList.clear()
            segmentkeysList.clear()
            // The segment keys come from the selected journey, but the click handlers below use
            // the view model's onward and return journeys instead.
            for (segmentKeys1 in selcetedJourney.segments) {
                segmentkeysList.add(segmentKeys1.segmentKey)
            }
            passengerKeysList.add(passenger.passengerKey)
            val journeyKey = selcetedJourney.journeyKey
            // The nav token is read when the row binds, so a later click sends that value and not
            // the current one.
            val navToken = checkInService.checkInViewModel.navToken

            // On a round trip where both flags are false or null, no branch runs and a recycled
            // row keeps its previous visibility. For other trips only the return button is hidden
            // and the onward button keeps its layout state.
            if (checkInService.checkInViewModel.journeyType == JourneyType.ROUND_TRIP) {
                when {
                    CheckInAddOnFragment.isOnward == false && CheckInAddOnFragment.isReturn == true -> {
                        binding.ImgDownloadReturn.visibility = View.VISIBLE
                        binding.ImgDownloadOnward.visibility = View.GONE
                    }
                    CheckInAddOnFragment.isOnward == true && CheckInAddOnFragment.isReturn == false -> {
                        binding.ImgDownloadReturn.visibility = View.GONE
                        binding.ImgDownloadOnward.visibility = View.VISIBLE
                    }
                    CheckInAddOnFragment.isOnward == true && CheckInAddOnFragment.isReturn == true -> {
                        binding.ImgDownloadReturn.visibility = View.VISIBLE
                        binding.ImgDownloadOnward.visibility = View.VISIBLE
                    }
                }
            } else
                binding.ImgDownloadReturn.visibility = View.GONE


            // The return journey is read when the button is clicked and must not be null then, or
            // the !! fails.
            binding.ImgDownloadReturn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val passengerKeyArray = mutableListOf(passenger.passengerKey)

                    val segmentslist =
                        checkInService.checkInViewModel.returnJourney!!.segmentKeys as MutableList<String>
                    onDownloadButtonClickListener.downloadBoardingPass(
                        passengerKeyArray, segmentslist,
                        checkInService.checkInViewModel.returnJourney!!.journeyKey, navToken
                    )
                }
            })

            // The onward journey is read at click time as well, with the same non-null
            // requirement.
            binding.ImgDownloadOnward.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val passengerKeyArray = mutableListOf(passenger.passengerKey)

                    val segmentslist =
                        checkInService.checkInViewModel.onwardJourney!!.segmentKeys as MutableList<String>
                    onDownloadButtonClickListener.downloadBoardingPass(
                        passengerKeyArray, segmentslist,
                        checkInService.checkInViewModel.onwardJourney!!.journeyKey, navToken
                    )
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RecyclerBoardingPassNameBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The row count follows the service's list, so the list must not change without notifying
        // the adapter.
        return checkInService.checkedInPassengerList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(
            checkInService.checkedInPassengerList[position],
            checkInService.selectedJourney
        )
    }


    /**
     * The host implements this to run the download with the keys gathered for the clicked row.
     */
    interface OnDownloadButtonClickListener {
        fun downloadBoardingPass(
            passengerKeysList: List<String>,
            segmentkeysList: List<String>,
            journeyKey: String,
            navToken: String
        )
    }


}
