/*
 * Fills in the passenger and contact details for a booking screen. The first passenger comes from
 * data already held in bookingViewModel or, when a stored auth token is non-empty, from a user
 * profile observed on the main thread. Profile fields are copied into the first detailed
 * passenger, and the selected passengers are then rebuilt without anyone whose birth date lies
 * after now. GST details are fetched separately and prefill the company fields, and tapping a
 * guest opens a form for that guest's position.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.DateUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.GuestDetailsAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
class OtherContactsFragment : Fragment() {

	private var guestDetailsAdapter: GuestDetailsAdapter? = null

	private fun addDetailsListener(position: Int) {
		// The guest's list position is the navigation argument, so the form edits that same entry.
		val act = OtherContactsFragmentDirections.actionOtherContactsFragmentToGuestDetailsFormFragment(position)
		findNavController().navigate(act)
	}

	private fun fetchGstModule() {
		searchFlightViewModel.fetchGstResponse().observe(viewLifecycleOwner){
			when (it.status) {
				Status.SUCCESS -> {
					Utils.hideLoader(requireActivity())
					// Only the first GST record is used; a null or empty list leaves the three
					// fields as they were.
					if((it.data?.data?.size ?: 0) > 0){
						binding.editCompanyOne.setText(it.data?.data?.get(0)?.companyName)
						binding.gstInput.setText(it.data?.data?.get(0)?.gstNumber)
						binding.editTextEmailTwo.setText(it.data?.data?.get(0)?.gstEmail)
					}
				}
				Status.LOADING -> { Utils.showLoader(requireActivity()) }
				else -> {
					Utils.hideLoader(requireActivity())
					// Every status other than SUCCESS or LOADING hides the loader, and only code
					// 401 also shows the session-timeout dialog.
					if (it.code == 401) {
						Utils.sessionTimeOutDialog(requireActivity())
					}
				}
			}
		}
	}

	fun format(calendar: Calendar): String {
		val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
		// Assigning the calendar makes the output use that calendar's time zone rather than the
		// device default.
		format.calendar = calendar
		return format.format(calendar.time)
	}

	private fun setUpLoginSignPassenger() {
		// Stored passengers are reused only when the first one already has a first name; otherwise
		// the profile is loaded.
		if (bookingViewModel.detailedPassengers.value?.isNotEmpty() == true && bookingViewModel.detailedPassengers.value?.get(0)?.firstName != null) {
			validateProfileForFirstLoad()
			bookingViewModel.setDetailedPassengers(bookingViewModel.detailedPassengers.value ?: ArrayList())
			setPrimaryContacts()
			// An existing adapter is refreshed and its pass map cleared instead of being rebuilt.
			if (guestDetailsAdapter != null) {
				guestDetailsAdapter?.notifyDataSetChanged()
				guestDetailsAdapter?.clearPassMap()
			} else {
				GuestDetailsAdapter(
					bookingViewModel.selectedPassengers.value,
					::addDetailsListener,
					bookingViewModel,
					manageViewModel,
					checkInViewModel,
					searchFlightViewModel,
					::clearItemListener,
					cmsRepository
				).notifyDataSetChanged()
			}
		}
		else if(Utils.getDecryptedString(requireContext(), AAIAppHelper.AUTH_TOKEN) != ""){
			try {
				GlobalScope.launch {
					// LiveData may only be observed on the main thread
					withContext(Dispatchers.Main) {
						// If the view is gone by the time this runs, nothing is observed.
						val owner = viewLifecycleOwnerLiveData.value ?: return@withContext
						bookingViewModel.getUserProfile().observe(owner){
							when(it.status){
								Status.LOADING -> Utils.showLoader(requireActivity())
								Status.ERROR -> Utils.hideLoader(requireActivity())
								else -> {
									Utils.hideLoader(requireActivity())
									it.data?.response?.data?.apply profile@{
										bookingViewModel.apply {
											detailedPassengers.value!![0].apply {
												// The first passenger's baggageSelection flag
												// decides whether names go through
												// Utils.capitalLetter.
												if(bookingViewModel.detailedPassengers.value!![0].baggageSelection){
													firstName = Utils.capitalLetter(this@profile.firstName)
													lastName = Utils.capitalLetter(this@profile.lastName)
												} else{
													firstName = this@profile.firstName
													lastName = this@profile.lastName
												}
												title = this@profile.title
												dob = this@profile.dob
												// Age is derived from the dob copied on the line
												// above.
												age = com.drararex.AIX.model.utility.Utils.getAge(dob)
												nationality = this@profile.nationality
												phoneNo = this@profile.mobile
												headerProfile = it.data.response.data
												saveDetails = it.data.saveDetails
												email = this@profile.email?.lowercase()
												countryCode = this@profile.countryCode
												mobileCountryCode = this@profile.countryCode
												mobile = this@profile.mobile
											}
										}
										// Passengers whose dob is empty, unparseable or not after
										// now are kept, so a future birth date drops that
										// passenger.
										selectedPassengers.postValue(detailedPassengers.value!!.filter {
											DateUtils.stringToDateTime(
												it.dob ?: ""
											)?.after(Calendar.getInstance()) != true
										})
										setDetailedPassengers(detailedPassengers.value!!)
										passengerListener?.newPassengerAdded()
										// Primary contacts are reset only while the GST box is
										// unchecked.
										if (!gstCheckBox?.isChecked!!){
											setPrimaryContacts()
										}
										validateProfileForFirstLoad()
									}
								}
							}
						}
					}
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}
}
