/*
 * Shows check-in add-on details for the onward journey and, on round trips, the return journey,
 * reading journeys, journey type and passengers from a view model scoped to the hosting activity.
 * onCreateView runs setupViews, setupViewModel and setupListeners in that order. setupViews must
 * come first because it creates the adapter that the search-state observer writes to. Tapping a
 * header only writes a new search state to the view model. The observer then passes that state to
 * the adapter and recolors both headers.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentAddOnBinding
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.checkIn.CheckInAddonsPassDetailsAdapter
import com.drararex.AIX.viewModel.CheckInViewModel

import kotlin.LazyThreadSafetyMode

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [CheckInAddonsViewerFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class CheckInAddonsViewerFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private var _binding: FragmentAddOnBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding, so every helper below may run only
     * while the view exists.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in setupViews; the observer in setupViewModel relies on it already being set.
     */
    private lateinit var checkInAddonsPassDetailsAdapter: CheckInAddonsPassDetailsAdapter
    // Shared with the hosting activity
    private val checkInViewModel: CheckInViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<CheckInViewModel>(owner = { ViewModelOwner.from(requireActivity()) }) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentAddOnBinding.inflate(inflater, container, false)
        // Order matters: setupViewModel's observer calls the adapter that setupViews creates.
        setupViews()
        setupViewModel()
        setupListeners()
        return binding.root
    }

    private fun setupViewModel() {
        // Bound to the view lifecycle, so the observer is removed with the view. A state already
        // held by the view model is delivered once the view starts, which restores the header
        // highlight after recreation.
        checkInViewModel.searchState.observe(viewLifecycleOwner){ state ->
            if (state == null) return@observe
            checkInAddonsPassDetailsAdapter.updateSearchState(state)
            // Any other state is still forwarded to the adapter above but leaves the header colors
            // unchanged.
            when(state){
                CalendarSelectionState.RETURN -> {
                    highlightReturn()
                }
                CalendarSelectionState.ONWARD -> {
                    highlightOnward()
                }
                else -> {}
            }
        }
    }

    private fun setupListeners() {

        // The headers are not recolored here; the change reaches the UI only through the
        // searchState observer.
        binding.includeOnwardHeader.root.setOnClickListener {
            checkInViewModel.setSearchState(CalendarSelectionState.ONWARD)
        }

        binding.includeReturnHeader.root.setOnClickListener {
            checkInViewModel.setSearchState(CalendarSelectionState.RETURN)
        }

        binding.btnContinue.setOnClickListener {

        }
    }

    private fun setupViews() {

        // A null journey or departure gives null text, so the date view shows nothing.
        binding.includeOnwardHeader.textJourneyDate.text =
            checkInViewModel.onwardJourney?.designator?.departure?.let { Utils.formatViewableDateFromString(it) }

        // The adapter always starts in ONWARD; a different current state reaches it later through
        // the observer. Both !! calls throw if the onward journey or the passenger list is missing
        // when the view is built.
        checkInAddonsPassDetailsAdapter =
            CheckInAddonsPassDetailsAdapter(
                checkInViewModel.onwardJourney!!,
                checkInViewModel.returnJourney,
                CalendarSelectionState.ONWARD,
                checkInViewModel.getDetailedPassengers().value!!,
                ::itemSelectionListener
            )

        binding.recyclerAddonsDetails.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerAddonsDetails.adapter = checkInAddonsPassDetailsAdapter

        binding.constraintLayout11.visibility = View.VISIBLE

        binding.includeOnwardHeader.textOrigin.text =
            checkInViewModel.onwardJourney?.designator?.origin
        binding.includeOnwardHeader.textDest.text =
            checkInViewModel.onwardJourney?.designator?.destination

        // On a round trip returnJourney must be non-null, or these !! calls throw. For any other
        // journey type the return header is hidden, so its click listener cannot be reached.
        if (checkInViewModel.journeyType == JourneyType.ROUND_TRIP) {
            binding.includeReturnHeader.textOrigin.text =
                checkInViewModel.returnJourney!!.designator.origin
            binding.includeReturnHeader.textDest.text =
                checkInViewModel.returnJourney!!.designator.destination
            binding.includeReturnHeader.textJourneyDate.text =
                Utils.formatViewableDateFromString(checkInViewModel.returnJourney!!.designator.departure)
        } else {
            binding.includeReturnHeader.root.visibility = View.GONE
        }
    }

    /**
     * Passed to the adapter as a function reference and called with a journey key plus segment and
     * passenger indexes.
     */
    private fun itemSelectionListener(
        journeyKey: String,
        segIndex: Int,
        pasIndex: Int
    ) {

    }

    /**
     * Colors the onward header's texts, underline and arrow with colorPrimary, then resets the
     * return header to aaiTextColor. highlightReturn does the same with the two headers swapped.
     */
    private fun highlightOnward() {
        val textViews = listOf(binding.includeOnwardHeader.textOrigin, binding.includeOnwardHeader.textDest, binding.includeOnwardHeader.textJourneyDate)

        textViews.forEach { it.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary)) }
        binding.includeOnwardHeader.viewLine.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.colorPrimary))

        // The tint is applied to the drawable the ImageView currently holds.
        val arrowDrawable = binding.includeOnwardHeader.imageView12.drawable
        DrawableCompat.setTint(arrowDrawable, ContextCompat.getColor(requireContext(), R.color.colorPrimary))



        // The return header is reset even when setupViews has hidden it; the call has no visible
        // effect then.
        val textViewsReset = listOf(binding.includeReturnHeader.textOrigin, binding.includeReturnHeader.textDest, binding.includeReturnHeader.textJourneyDate)

        textViewsReset.forEach { it.setTextColor(ContextCompat.getColor(requireContext(), R.color.aaiTextColor)) }
        binding.includeReturnHeader.viewLine.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.aaiTextColor))

        val arrowDrawableReset = binding.includeReturnHeader.imageView12.drawable
        DrawableCompat.setTint(arrowDrawableReset, ContextCompat.getColor(requireContext(), R.color.aaiTextColor))
    }

    /**
     * Mirror of highlightOnward: the return header gets colorPrimary and the onward header is
     * reset to aaiTextColor.
     */
    private fun highlightReturn() {
        val textViews = listOf(binding.includeReturnHeader.textOrigin, binding.includeReturnHeader.textDest, binding.includeReturnHeader.textJourneyDate)

        textViews.forEach { it.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary)) }
        binding.includeReturnHeader.viewLine.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.colorPrimary))

        val arrowDrawable = binding.includeReturnHeader.imageView12.drawable
        DrawableCompat.setTint(arrowDrawable, ContextCompat.getColor(requireContext(), R.color.colorPrimary))



        val textViewsReset = listOf(binding.includeOnwardHeader.textOrigin, binding.includeOnwardHeader.textDest, binding.includeOnwardHeader.textJourneyDate)

        textViewsReset.forEach { it.setTextColor(ContextCompat.getColor(requireContext(), R.color.aaiTextColor)) }
        binding.includeOnwardHeader.viewLine.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.aaiTextColor))

        val arrowDrawableReset = binding.includeOnwardHeader.imageView12.drawable
        DrawableCompat.setTint(arrowDrawableReset, ContextCompat.getColor(requireContext(), R.color.aaiTextColor))
    }

    /**
     * Creates the fragment through an arguments bundle instead of constructor parameters, so the
     * values survive when the framework recreates the fragment.
     */
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment CheckInAddonsViewerFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            CheckInAddonsViewerFragment().apply {
                // onCreate reads these two keys back into param1 and param2.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
