/*
 * Shows a dialog that lists passengers so an infant can be linked to an accompanying passenger.
 * The lists come from the activity-shared booking view model, and the adapter calls
 * selectItemListener with the tapped position. That method checks whether the pick is allowed; if
 * it is, it asks the booking view model to pair the passenger at that position with the infant key
 * from the navigation arguments, then closes the dialog. The checks make adults be used before
 * senior citizens, seniors before students, and students before doctors and nurses.
 */
package com.drararex.AIX.view.fragment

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
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.SelectAssociateAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [SelectAssociateFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SelectAssociateFragment : DialogFragment() {

    /**
     * Set in onCreateView, so reading binding before then throws.
     */
    private var _binding: FragmentSelectAssociateBinding? = null
    private val binding get() = _binding!!

    private var param1: String? = null
    private var param2: String? = null
    private lateinit var selectAssociateAdapter: SelectAssociateAdapter

    /**
     * All three view models are scoped to the activity, so the screen that opened this dialog sees
     * the changes made here.
     */
    private val bookingViewModel: BookingViewModel by sharedViewModel(owner = { ViewModelOwner.from(requireActivity()) })
    private val manageViewModel: ManageViewModel by sharedViewModel(owner = { ViewModelOwner.from(requireActivity()) })
    private val checkInViewModel: CheckInViewModel by sharedViewModel(owner = { ViewModelOwner.from(requireActivity()) })
    /**
     * Parsed lazily from the fragment arguments; the first read throws IllegalArgumentException
     * when infantPasKey is absent.
     */
    private val args: SelectAssociateFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSelectAssociateBinding.inflate(inflater, container, false)

        // Both lists must already be set in the booking view model before this dialog opens,
        // because a null value throws here.
        val selectedPassengerList = bookingViewModel.selectedPassengers.value!!
        val finalPassengerList = bookingViewModel.detailedPassengers.value!!

        selectAssociateAdapter = SelectAssociateAdapter(selectedPassengerList, finalPassengerList,
            { selectItemListener(it) }, bookingViewModel, manageViewModel, checkInViewModel)

        binding.recyclerSelectAssociate.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = selectAssociateAdapter
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        //Setup Analytics
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(), AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 1))

        // Sized in onStart because the dialog window exists by then; wrapping both dimensions fits
        // the dialog to its list.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Returns true only when the association is made. A position past the detailed passenger list
     * returns false silently, and a blocked choice returns false after a snackbar explains why.
     */
    private fun selectItemListener(position: Int) : Boolean {
        val isCanAssociate: Boolean

        if(position < (bookingViewModel.detailedPassengers.value?.size ?: 0)) {
            val associatedPassenger = bookingViewModel.detailedPassengers.value?.get(position)

            //check whether this particular passenger has already associated with any infant
            val alreadyassociatedInfantCount = bookingViewModel.detailedPassengers.value!!.filter { it.passengerType == PassengerType.INFANT }.filter { it.associatedAdult == associatedPassenger?.passengerKey }.count()

            if(alreadyassociatedInfantCount > 0){
                isCanAssociate = false
                Utils.showSnackbar(requireActivity(), "This Passenger is already associated with other infant")
            } else {
                // Each branch refuses the pick while any passenger of a type ranked above it still
                // has no infant. Example: with two adults, one holding an infant and one free,
                // choosing a senior citizen finds count 1 and is refused. Once both adults hold
                // infants the count is 0 and the senior is accepted.
                when (associatedPassenger?.passengerType) {
                    PassengerType.SENIORCITIZEN -> {
                        val count = bookingViewModel.detailedPassengers.value!!.filter {
                            it.passengerType == PassengerType.ADULT &&
                                    it.associatedInfant == null
                        }.count()
                        if (count > 0) {
                           isCanAssociate = false
                            Utils.showSnackbar(requireActivity(), "Please select adult passenger first")
                        } else
                            isCanAssociate = true
                    }
                    PassengerType.STUDENT -> {
                        val count = bookingViewModel.detailedPassengers.value!!.filter {
                            (it.passengerType == PassengerType.SENIORCITIZEN || it.passengerType == PassengerType.ADULT)
                                    && it.associatedInfant == null
                        }.count()
                        if (count > 0) {
                            isCanAssociate = false
                            Utils.showSnackbar(
                                requireActivity(),
                                "Please select adult/senior passenger first"
                            )
                        } else
                            isCanAssociate = true
                    }
                    PassengerType.DOCTORNURSES ->{
                        val count = bookingViewModel.detailedPassengers.value!!.filter {
                            (it.passengerType == PassengerType.SENIORCITIZEN || it.passengerType == PassengerType.ADULT || it.passengerType == PassengerType.STUDENT)
                                    && it.associatedInfant == null
                        }.count()
                        if (count > 0) {
                            isCanAssociate = false
                            Utils.showSnackbar(
                                requireActivity(),
                                "Please select adult/senior/student passenger first"
                            )
                        } else
                            isCanAssociate = true
                    }
                    else -> {
                        // Adults, any other type and a null passenger type are accepted without an
                        // ordering check.
                        isCanAssociate = true
                    }
                }
            }
            if(isCanAssociate) {
                binding.recyclerSelectAssociate.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.tintRed))
                // The position indexes detailedPassengers, which the bounds check above keeps in
                // range.
                bookingViewModel.updateAdultWithInfant(position, args.infantPasKey)
                dismiss()
                return true
            }else
                return false
        }else{
            return false
        }

    }

    /**
     * newInstance only puts param1 and param2 in the arguments, with no infantPasKey, so reading
     * args on an instance built only this way throws.
     */
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment SelectAssociateFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SelectAssociateFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
