/*
 * Shows a dialog for picking passengers on one journey of the loaded booking and undoing their
 * check-in. On creation it builds a CheckInServiceImpl over the shared CheckInViewModel, labels
 * the onward or return route, wires the select-all box and the action button, attaches the adapter
 * and observes undoCheckInStatus. Row ticks come back through onSelectedPassenger, which keeps
 * passengerKeyList and the single undoPassengerList entry in step and enables Confirm. Confirm
 * sends the booking's record locator, contact email and that entry; a success refreshes the rows
 * and turns the button into OK, which dismisses.
 */
package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.databinding.UndoCheckinDialogBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.manage.undoCheckIn.PassengerDetailRequest
import com.drararex.AIX.model.entity.manage.undoCheckIn.PassengersRequest
import com.drararex.AIX.model.entity.manage.undoCheckIn.UndoCheckInRequest
import com.drararex.AIX.model.entity.manage.undoCheckIn.UndoCheckInRequestWrapper
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.manage.UndoCheckInAdapter
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UndoCheckInDialog : DialogFragment(), UndoCheckInAdapter.OnItemClickListener {

    /**
     * Koin's sharedViewModel scopes both view models to the host activity, so the dialog reads the
     * booking data the calling screen already holds.
     */
    private val checkInViewModel: CheckInViewModel by sharedViewModel()
    private val manageViewModel: ManageViewModel by sharedViewModel()
    private var undoPassengerList = mutableListOf<PassengerDetailRequest>()
    private val passengerKeyList = mutableListOf<PassengersRequest>()
    private var undoCheckInAdapter: UndoCheckInAdapter? = null
    private lateinit var checkInService: CheckInService
    /**
     * Set only once Confirm is pressed, so a SUCCESS that LiveData replays to the new observer
     * does not switch the button to OK before any undo was sent.
     */
    private var btnClick = false

    private var _binding: UndoCheckinDialogBinding? = null
    private val binding get() = _binding!!
    /**
     * The dialog window exists by onStart, so sizing it here makes it span the full width while
     * its height follows the content.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = UndoCheckinDialogBinding.inflate(inflater, container, false)
        // Must come before setUpAdapter, which passes this service to the adapter, and setUpViews
        // must run before any tick, since preparePassengerList reads the route label it sets.
        checkInService = CheckInServiceImpl(checkInViewModel)
        setUpViews()
        setUpListener()
        setUpAdapter()
        setUpViewModel()
        return binding.root
    }

    private fun setUpViewModel() {
        // Bound to viewLifecycleOwner, so updates stop once the dialog's view is gone.
        checkInViewModel.undoCheckInStatus.observe(viewLifecycleOwner) { resource ->
            if (resource.status == Status.LOADING) {
                binding.progressBar.visibility = View.VISIBLE
            }
            if (resource.status == Status.SUCCESS) {
                binding.progressBar.visibility = View.GONE
                checkInViewModel.processPnrData()
                // The adapter gets a fresh mutable copy of the service's list, taken after
                // processPnrData has run.
                undoCheckInAdapter?.updatePassengerList(checkInService.passengerList.toMutableList())
                if (btnClick) {
                    buttonView(true, getString(R.string.ok))
                }
            }
            if (resource.status == Status.ERROR) {
                binding.progressBar.visibility = View.GONE
                // The button keeps its Confirm label and state here, so the user can press it
                // again.
                Utils.showSnackbar(requireActivity(), "Undo Checked-In failed!!")
            }
        }
    }

    private fun setUpAdapter() {
        undoCheckInAdapter = UndoCheckInAdapter(checkInViewModel, checkInService, this)
        binding.apply {
            passengerRecyclerList.layoutManager = LinearLayoutManager(requireContext())
            passengerRecyclerList.adapter = undoCheckInAdapter
        }
    }

    private fun setUpListener() {

        binding.selectAllPassengerCheckBox.setOnClickListener {
            undoCheckInAdapter?.selectAllPassenger(binding.selectAllPassengerCheckBox.isChecked)
            undoCheckInAdapter?.notifyDataSetChanged()
        }

        binding.undoCheckInBtnView.setOnClickListener {
            // The button's label is its mode: Confirm sends the request, while any other label,
            // such as OK after a success, closes the dialog.
            if (binding.undoCheckInBtnView.text == getString(R.string.confirm)) {
                binding.progressBar.visibility = View.GONE
                undoOnwardAndReturnCheckIn()
                btnClick = true

            } else {
                dismiss()
            }


        }
    }

    private fun setUpViews() {
        dialog?.setCanceledOnTouchOutside(false)
        // ONWARD picks journeys[0], any other state journeys[1]; with origin X and destination Y
        // the text reads "X-Y", and with no booking data it reads "-".
        val pnrData = checkInViewModel.withPnrData.value
        if (checkInViewModel.searchState.value == CalendarSelectionState.ONWARD) {
            binding.onwardReturnTextView.text = getString(R.string.on_ward)
            binding.onwardReturnValueTextView.text =
                "${
                    pnrData?.data?.data?.journeys?.get(0)?.designator?.origin.orEmpty()
                }-${pnrData?.data?.data?.journeys?.get(0)?.designator?.destination.orEmpty()}"
        } else {
            binding.onwardReturnTextView.text = getString(R.string.return_value)
            binding.onwardReturnValueTextView.text =
                "${
                    pnrData?.data?.data?.journeys?.get(1)?.designator?.origin.orEmpty()
                }-${pnrData?.data?.data?.journeys?.get(1)?.designator?.destination.orEmpty()}"
        }

        // Confirm starts disabled until onSelectedPassenger sees at least one ticked passenger.
        buttonView(false, getString(R.string.confirm))
    }

    /**
     * The label alone decides whether the success view shows, and isSelect alone decides enabled
     * state and background; buttonView(true, OK) gives the success view with an orange, clickable
     * button.
     */
    private fun buttonView(isSelect: Boolean, buttonName: String) {
        binding.undoCheckInBtnView.text = buttonName
        if (buttonName == getString(R.string.ok)) {
            binding.undoCheckInSuccessView.visibility = View.VISIBLE
        } else {
            binding.undoCheckInSuccessView.visibility = View.GONE
        }
        if (isSelect) {
            binding.undoCheckInBtnView.isClickable = true
            binding.undoCheckInBtnView.isEnabled = true
            binding.undoCheckInBtnView.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_orange)

        } else {
            binding.undoCheckInBtnView.isClickable = false
            binding.undoCheckInBtnView.isEnabled = false
            binding.undoCheckInBtnView.background =
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.disable_button_selector
                )
        }

    }

    /**
     * Requires the loaded booking to carry a record locator and a primary contact email, since the
     * !! throws when either is null.
     */
    private fun undoOnwardAndReturnCheckIn() {
        val pnrData = checkInViewModel.withPnrData.value
        val anonymousToken = pnrData?.data?.anonymousToken
        val requestBody = UndoCheckInRequest(
            pnr = pnrData?.data?.data?.recordLocator!!,
            addtnlDetail = checkInViewModel.withPnrData.value?.data?.data?.contacts?.P?.emailAddress!!,
            passengerDetail = undoPassengerList
        )
        checkInViewModel.undoCheckIn(
            UndoCheckInRequestWrapper(
                requestBody,
                "Bearer $anonymousToken"
            )
        )
    }

    override fun onSelectedPassenger(
        position: Int,
        isSelect: Boolean,
        passengerList: List<PassengerDetails>
    ) {
        // isSelect is the row's own tick: a tick adds its passenger, an untick takes it out, and
        // Confirm stays enabled while any passenger is left.
        if (isSelect) {
            preparePassengerList(passengerList)
        } else {
            // Removes every held key that matches a passenger in the passed list: holding A and B,
            // an untick passing [B] leaves A, so Confirm stays enabled.
            passengerKeyList.removeAll { key -> passengerList.any { it.passengerKey == key.passengerKey } }
        }
        buttonView(passengerKeyList.isNotEmpty(), getString(R.string.confirm))
    }

    private fun preparePassengerList(passengerList: List<PassengerDetails>) {
        passengerList.forEach {
            // passengerKeyList is a field that only an untick takes keys out of; a tick adds the
            // keys of the passed list not yet in it.
            if (passengerKeyList.none { key -> key.passengerKey == it.passengerKey })
                // Ticking [A] then [A, B] adds A and then only B, so no key is held twice.
                passengerKeyList.add(PassengersRequest(it.passengerKey))

        }
        // undoPassengerList holds one entry for the dialog's journey; it shares passengerKeyList,
        // so it sees keys added or taken out later.
        if (undoPassengerList.isEmpty()) undoPassengerList.add(
            PassengerDetailRequest(
                passengerKeyList,
                true,
                true,
                journeyKey = if (binding.onwardReturnTextView.text == getString(R.string.on_ward)) {
                    // The journey is chosen by comparing the route label with the onward string,
                    // which keeps it on the same index setUpViews used for the route text.
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.journeyKey!!
                } else {
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.journeyKey!!
                }
            )
        )
    }
}
