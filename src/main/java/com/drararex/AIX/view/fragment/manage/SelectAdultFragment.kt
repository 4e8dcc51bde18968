/*
 * Shows a dialog listing booked passengers so that one can be chosen as the adult who goes with an
 * infant at check-in. onCreateView builds SelectAssociateAdapter from the booking view model's
 * passenger lists and hands it selectItemListener as the row callback. When a row is picked,
 * selectItemListener checks the check-in view model's associatedAdultList and newInfantList. If
 * the choice is refused, it shows a snackbar and returns false. If it is accepted, it records the
 * pairing with the infantPasKey navigation argument and dismisses. The three view models are
 * shared with the host activity, so the lists read here are the same instances that other screens
 * fill.
 */
package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentSelectAssociateBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.SelectAssociateAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SelectAdultFragment : DialogFragment() {
    private var _binding: FragmentSelectAssociateBinding? = null
    /**
     * Valid only after onCreateView assigns _binding; reading it earlier throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val bookingViewModel by sharedViewModel<BookingViewModel>()
    private val manageViewModel by sharedViewModel<ManageViewModel>()
    private val checkInViewModel by sharedViewModel<CheckInViewModel>()
    /**
     * Supplies infantPasKey, the infant that the chosen adult is linked to at the end of
     * selectItemListener.
     */
    private val args: SelectAdultFragmentArgs by navArgs()

    private var param1: String? = null
    private var param2: String? = null

    private lateinit var selectAssociateAdapter: SelectAssociateAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the keys that newInstance writes; when the dialog is opened without a Bundle, both
        // fields stay null.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSelectAssociateBinding.inflate(inflater, container, false)
        // Both lists must already be filled by the booking flow before this dialog opens, or the
        // !! throws a NullPointerException.
        val data = bookingViewModel.selectedPassengers.value!!
        val passengerDetails = bookingViewModel.detailedPassengers.value!!
        // The Boolean returned by selectItemListener tells the adapter whether the tapped row was
        // accepted.
        selectAssociateAdapter = SelectAssociateAdapter(data,
            passengerDetails ,::selectItemListener, bookingViewModel, manageViewModel, checkInViewModel)
        binding.recyclerSelectAssociate.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerSelectAssociate.adapter = selectAssociateAdapter

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Logs a screen view each time the dialog starts, with this class as the screen identity.
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(), AAIAppHelper.screenView, AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this.javaClass, 0))
        // The window exists only once the dialog has started, so the size is set here, after
        // super.onStart, and the dialog wraps its list.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * position indexes checkInViewModel.associatedAdultList, so the adapter rows must be in the
     * same order as that list.
     */
    private fun selectItemListener(position: Int): Boolean {
        /***
        check 1. check for already associated
        check 2. check should allowed for students
        check 3. check should allowed for crew and doctors
         check 4. check should allow for senior
         ***/
        var isSelectionAllowed = true;
        //Check 1
        val alreadyPresentAdult = checkInViewModel.associatedAdultList.get(position)
        val newInfantList = checkInViewModel.newInfantList
        var count = 0
        // Counts infants already paired with this passenger's key; any count above zero refuses
        // the selection, so one adult takes at most one infant.
        for(i in 0 until newInfantList.size) {
            if (newInfantList.get(i).associatedAdult == alreadyPresentAdult.passengerKey) {
                //already exist
                count += 1;
            }
        }
        if(count>0) {
            isSelectionAllowed = false;
            Utils.showSnackbar(
                requireActivity(),
                "This Passenger is already associated with other infant"
            )
        } else {
            //Check 2, 3, 4
            val passengerType = alreadyPresentAdult.passengerType
            // Passengers are ranked adult, then senior, then student, then doctor/nurse, and a
            // lower rank is refused while any higher-ranked passenger still has associatedInfant
            // == null. For example, with the list [ADULT with no infant, STUDENT], picking the
            // STUDENT builds a list of size 1 and is refused. Once the adult's infant is set, the
            // same pick passes. ADULT and any other type reach the empty else branch and are
            // accepted once check 1 passes.
            when (passengerType) {
                PassengerType.STUDENT -> {
                    val list = ArrayList<PassengerDetails>()
                    for (i in 0 until checkInViewModel.associatedAdultList.size) {
                        if (checkInViewModel.associatedAdultList[i].passengerType == PassengerType.SENIORCITIZEN
                            || checkInViewModel.associatedAdultList[i].passengerType == PassengerType.ADULT
                        ) {
                            if(checkInViewModel.associatedAdultList[i].associatedInfant == null)
                                list.add(checkInViewModel.associatedAdultList[i])
                        }
                    }
                    if (list.size > 0) {
                        isSelectionAllowed = false;
                        Utils.showSnackbar(
                            requireActivity(),
                            "Please select adult/senior passenger first"
                        )
                    }
                }
                PassengerType.DOCTORNURSES -> {
                    val list = ArrayList<PassengerDetails>()
                    for (i in 0 until checkInViewModel.associatedAdultList.size) {
                        // A doctor/nurse is refused while any adult, senior or student without an
                        // infant is listed.
                        if (checkInViewModel.associatedAdultList[i].passengerType == PassengerType.SENIORCITIZEN
                            || checkInViewModel.associatedAdultList[i].passengerType == PassengerType.ADULT
                            || checkInViewModel.associatedAdultList[i].passengerType == PassengerType.STUDENT
                        ) {
                            if(checkInViewModel.associatedAdultList[i].associatedInfant == null)
                                list.add(checkInViewModel.associatedAdultList[i])
                        }
                    }
                    if (list.size > 0) {
                        isSelectionAllowed = false;
                        Utils.showSnackbar(
                            requireActivity(),
                            "Please select adult/senior/student passenger first"
                        )
                    }
                }

                // A senior is held back only by adults who have no infant; free students or
                // doctors do not block a senior.
                PassengerType.SENIORCITIZEN -> {
                    val list = ArrayList<PassengerDetails>()
                    for (i in 0 until checkInViewModel.associatedAdultList.size) {
                        if (checkInViewModel.associatedAdultList[i].passengerType == PassengerType.ADULT
                        ) {
                            if(checkInViewModel.associatedAdultList[i].associatedInfant == null)
                                list.add(checkInViewModel.associatedAdultList[i])
                        }
                    }
                    if (list.size > 0) {
                        isSelectionAllowed = false;
                        Utils.showSnackbar(
                            requireActivity(),
                            "Please select adult passenger first"
                        )
                    }
                }
                else -> {

                }
            }
        }
        // On acceptance the list is tinted and the pairing is stored before dismiss, so the view
        // model already holds the update when the dialog closes.
        if (isSelectionAllowed) {
            binding.recyclerSelectAssociate.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.tintRed
                )
            )
            checkInViewModel.updateAdultWithInfant(position, args.infantPasKey)
            dismiss()
            return true
        } else {
            return false
        }
    }

    /**
     * Builds the argument Bundle under the same literal keys that onCreate reads, for callers that
     * do not open the dialog through navigation.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SelectAdultFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}

/**
 * These hold the same key strings that onCreate and newInstance spell out as literals.
 */
private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"
