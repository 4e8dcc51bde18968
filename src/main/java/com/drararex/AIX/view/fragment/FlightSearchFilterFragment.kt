/*
 * Shows the filter screen for flight results: a multi-select group of stop counts and two
 * single-choice groups of time slots, one for departure and one for arrival. setupListeners keeps
 * the working selection in three local variables that the checkbox listeners capture, so every
 * check or uncheck updates them. Observers on the activity-shared SearchFlightViewModel replay the
 * previously applied filters by ticking boxes, which runs those same listeners. Apply writes the
 * local selection into that view model and pops back. Reset unticks every box and clears both time
 * filters in the view model.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentSearchResultBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.FlightSearchActivty
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Reads and writes filter state only through the activity-scoped view models, so any other
 * fragment of the same activity that uses SearchFlightViewModel sees the values Apply writes.
 */
class FlightSearchFilterFragment : Fragment(){


    /**
     * Created on the first onCreateView and then reused, so later calls inflate nothing new and
     * return the same root view.
     */
    private var _binding: FragmentSearchResultBinding? = null
    /**
     * Non-null accessor for _binding; reading it while _binding is null throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Written by the departure-slot listeners: true when one of them becomes checked, false
     * whenever one becomes unchecked, so its final value follows whichever listener ran last.
     */
    private var isCheckedDep = false
    /**
     * Arrival counterpart of isCheckedDep, written the same way by the arrival-slot listeners.
     */
    private var isCheckedArr = false

    /**
     * Koin's sharedViewModel resolves these from the host activity, so they outlive this fragment
     * and are shared with other fragments of that activity.
     */
    private val searchFlightViewModel:SearchFlightViewModel by sharedViewModel()
    private val homeViewModel: HomeViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        if(_binding == null) {
            _binding = FragmentSearchResultBinding.inflate(inflater, container, false)

        }
        // activity is nullable here. With no host, act is null and the toolbar call is skipped; a
        // host that is neither class makes the cast in the else branch throw ClassCastException.
        if (activity is MainActivity) {
            val act = activity as MainActivity?
            act?.getToolBar(getString(R.string.flight_search_result))
        } else {
            val act = activity as FlightSearchActivty?
            act?.getToolBar(getString(R.string.flight_search_result))
        }

        // Records a screen-view analytics event built from the host activity and this fragment's
        // class.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(), AAIAppHelper.screenView, AnalyticsUtils.fetchAnalyticsBundle(requireActivity(),javaClass,1))

        // Runs on every onCreateView, so listeners and observers are registered again for each new
        // view lifecycle.
        setupListeners()

        return binding.root
    }

    /**
     * Listeners must be attached before the observers, because the observers restore state only by
     * ticking boxes and rely on those listeners to refill the local selection.
     */
    private fun setupListeners(){


        // These locals are captured by the lambdas below, so each call starts from an empty
        // selection and every listener of one call shares the same three variables.
        var stopLists = ArrayList<String>()
        var arrivalTime = ""
        var departureTime = ""

        // Stop boxes are independent: each adds its label on check and removes it on uncheck, so
        // with all three ticked the list holds three labels in the order they were ticked.
        // CompoundButton fires the listener only on a real state change, so a label is added only
        // when its box actually turns checked.
        binding.chkNonStop.setOnCheckedChangeListener { compoundButton, isChecked ->

            if(isChecked){
                binding.chkNonStop.setTextColor(ContextCompat.getColor(requireContext(),R.color.light_orange))
                stopLists.add(getString(R.string.non_stop))
            }
            else{
                binding.chkNonStop.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                stopLists.remove(getString(R.string.non_stop))
            }
        }
        binding.chkOneStop.setOnCheckedChangeListener { compoundButton, isChecked ->
            if(isChecked){
                binding.chkOneStop.setTextColor(ContextCompat.getColor(requireContext(),R.color.light_orange))
                stopLists.add(getString(R.string.one_stop))
            }
            else{
                binding.chkOneStop.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                stopLists.remove(getString(R.string.one_stop))
            }
        }
        binding.chkTwoStop.setOnCheckedChangeListener { compoundButton, isChecked ->

            if(isChecked){
                binding.chkTwoStop.setTextColor(ContextCompat.getColor(requireContext(),R.color.light_orange))
                stopLists.add(getString(R.string.two_plus_stop))
            }
            else{
                binding.chkTwoStop.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                stopLists.remove(getString(R.string.two_plus_stop))
            }
        }


        // Departure slots act as a single choice. Checking this box unticks the other three, and
        // each one that was ticked runs its own else branch, which blanks departureTime and sets
        // isCheckedDep false.
        binding.chkBeforeSix.setOnCheckedChangeListener { compoundButton, isChecked ->
            if(isChecked){
                isCheckedDep = true
                binding.chkBeforeSix.setTextColor(ContextCompat.getColor(requireContext(),R.color.light_orange))
                binding.chkSixToTwelve.isChecked = false
                binding.chkTwelveToSix.isChecked = false
                binding.chkAfterSix.isChecked = false
                binding.chkSixToTwelve.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                binding.chkTwelveToSix.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                binding.chkAfterSix.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                // Assigned after the other boxes are unticked because their else branches blank
                // departureTime; set earlier, it would be overwritten. Example: with six-to-twelve
                // ticked, tapping before-six leaves departureTime holding the before-six text, but
                // isCheckedDep ends false.
                departureTime = resources.getString(R.string.before_six_text)
            }
            else{
                // Unticking the only ticked slot leaves no departure filter, so Apply would send
                // an empty string.
                departureTime = ""
                isCheckedDep = false
                binding.chkBeforeSix.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
            }
        }
        // Same single-choice pattern as chkBeforeSix; the slot text is again assigned last so the
        // other boxes' else branches cannot blank it.
        binding.chkSixToTwelve.setOnCheckedChangeListener { compoundButton, isChecked ->
            if(isChecked){
                isCheckedDep = true
                binding.chkSixToTwelve.setTextColor(ContextCompat.getColor(requireContext(),R.color.light_orange))
                binding.chkBeforeSix.isChecked = false
                binding.chkTwelveToSix.isChecked = false
                binding.chkAfterSix.isChecked = false
                binding.chkBeforeSix.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                binding.chkTwelveToSix.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                binding.chkAfterSix.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                departureTime = resources.getString(R.string.six_twelve_text)
            }
            else{
                departureTime = ""
                isCheckedDep = false
                binding.chkSixToTwelve.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
            }
        }
        // Same single-choice pattern for the twelve-to-six slot.
        binding.chkTwelveToSix.setOnCheckedChangeListener { compoundButton, isChecked ->
            if(isChecked){
                isCheckedDep = true
                binding.chkTwelveToSix.setTextColor(ContextCompat.getColor(requireContext(),R.color.light_orange))
                binding.chkBeforeSix.isChecked = false
                binding.chkSixToTwelve.isChecked = false
                binding.chkAfterSix.isChecked = false
                binding.chkBeforeSix.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                binding.chkSixToTwelve.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                binding.chkAfterSix.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                departureTime = resources.getString(R.string.twelve_six_text)
            }
            else{
                departureTime = ""
                isCheckedDep = false
                binding.chkTwelveToSix.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
            }
        }
        // Last departure slot; with this handler all four departure boxes untick each other.
        binding.chkAfterSix.setOnCheckedChangeListener { compoundButton, isChecked ->
            if(isChecked){
                isCheckedDep = true
                binding.chkAfterSix.setTextColor(ContextCompat.getColor(requireContext(),R.color.light_orange))
                binding.chkBeforeSix.isChecked = false
                binding.chkSixToTwelve.isChecked = false
                binding.chkTwelveToSix.isChecked = false
                binding.chkBeforeSix.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                binding.chkSixToTwelve.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                binding.chkTwelveToSix.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                departureTime = resources.getString(R.string.after_six_text)
            }
            else{
                departureTime = ""
                isCheckedDep = false
                binding.chkAfterSix.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
            }
        }



        // Arrival slots repeat the departure logic on arrivalTime and isCheckedArr. They use the
        // same string resources as departure, so only the variable written tells the two groups
        // apart.
        binding.chkBeforeSixArrival.setOnCheckedChangeListener { compoundButton, isChecked ->
            if(isChecked){
                isCheckedArr = true
                binding.chkBeforeSixArrival.setTextColor(ContextCompat.getColor(requireContext(),R.color.light_orange))
                binding.chkSixToTwelveArrival.isChecked = false
                binding.chkTwelveToSixArrival.isChecked = false
                binding.chkAfterSixArrival.isChecked = false
                binding.chkSixToTwelveArrival.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                binding.chkTwelveToSixArrival.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                binding.chkAfterSixArrival.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                arrivalTime = resources.getString(R.string.before_six_text)
            }
            else{
                arrivalTime = ""
                isCheckedArr = false
                binding.chkBeforeSixArrival.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
            }
        }
        binding.chkSixToTwelveArrival.setOnCheckedChangeListener { compoundButton, isChecked ->
            if(isChecked){
                isCheckedArr = true
                binding.chkSixToTwelveArrival.setTextColor(ContextCompat.getColor(requireContext(),R.color.light_orange))
                binding.chkBeforeSixArrival.isChecked = false
                binding.chkTwelveToSixArrival.isChecked = false
                binding.chkAfterSixArrival.isChecked = false
                binding.chkBeforeSixArrival.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                binding.chkTwelveToSixArrival.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                binding.chkAfterSixArrival.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                arrivalTime = resources.getString(R.string.six_twelve_text)
            }
            else{
                arrivalTime = ""
                isCheckedArr = false
                binding.chkSixToTwelveArrival.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
            }
        }
        binding.chkTwelveToSixArrival.setOnCheckedChangeListener { compoundButton, isChecked ->
            if(isChecked){
                isCheckedArr = true
                binding.chkTwelveToSixArrival.setTextColor(ContextCompat.getColor(requireContext(),R.color.light_orange))
                binding.chkBeforeSixArrival.isChecked = false
                binding.chkSixToTwelveArrival.isChecked = false
                binding.chkAfterSixArrival.isChecked = false
                binding.chkBeforeSixArrival.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                binding.chkSixToTwelveArrival.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                binding.chkAfterSixArrival.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                arrivalTime = resources.getString(R.string.twelve_six_text)
            }
            else{
                arrivalTime = ""
                isCheckedArr = false
                binding.chkTwelveToSixArrival.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
            }
        }
        binding.chkAfterSixArrival.setOnCheckedChangeListener { compoundButton, isChecked ->
            if(isChecked){
                isCheckedArr = true
                binding.chkAfterSixArrival.setTextColor(ContextCompat.getColor(requireContext(),R.color.light_orange))
                binding.chkBeforeSixArrival.isChecked = false
                binding.chkSixToTwelveArrival.isChecked = false
                binding.chkTwelveToSixArrival.isChecked = false
                binding.chkBeforeSixArrival.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                binding.chkSixToTwelveArrival.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))

                binding.chkTwelveToSixArrival.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                // Set last for the same reason as departureTime: unticking the other arrival boxes
                // blanks arrivalTime first.
                arrivalTime = resources.getString(R.string.after_six_text)
            }
            else{
                arrivalTime = ""
                isCheckedArr = false
                binding.chkAfterSixArrival.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
            }
        }

        // Restores the applied departure slot by ticking its box, which runs that box's listener
        // and so refills departureTime and the colour. A value that matches no slot, including an
        // empty string, ticks nothing and leaves the boxes as they are.
        searchFlightViewModel.getDepartureTime().observe(viewLifecycleOwner){
            if(it == resources.getString(R.string.before_six_text)){
                binding.chkBeforeSix.isChecked = true
            }else if(it == resources.getString(R.string.six_twelve_text)){
                binding.chkSixToTwelve.isChecked = true
            }else if(it == resources.getString(R.string.twelve_six_text)){
                binding.chkTwelveToSix.isChecked = true
            }else if(it == resources.getString(R.string.after_six_text)){
                binding.chkAfterSix.isChecked = true
            }
        }

        // Arrival counterpart of the departure observer; it restores arrivalTime through the
        // arrival listeners.
        searchFlightViewModel.getArrivalTime().observe(viewLifecycleOwner){
            if(it == resources.getString(R.string.before_six_text)){
                binding.chkBeforeSixArrival.isChecked = true
            }else if(it == resources.getString(R.string.six_twelve_text)){
                binding.chkSixToTwelveArrival.isChecked = true
            }else if(it == resources.getString(R.string.twelve_six_text)){
                binding.chkTwelveToSixArrival.isChecked = true
            }else if(it == resources.getString(R.string.after_six_text)){
                binding.chkAfterSixArrival.isChecked = true
            }
        }

        // Ticks each stop box whose label is in the stored list. A box that is already ticked
        // fires no listener, so stopLists gets no duplicate, and labels that match no resource are
        // ignored.
        searchFlightViewModel.getStopsFilter().observe(viewLifecycleOwner){stopList ->
            stopList.forEach {
                if(it == resources.getString(R.string.non_stop)){
                    binding.chkNonStop.isChecked = true
                }else if(it == resources.getString(R.string.one_stop)){
                    binding.chkOneStop.isChecked = true
                }else if(it == resources.getString(R.string.two_plus_stop)){
                    binding.chkTwoStop.isChecked = true
                }
            }

        }

        // Publishes the working selection to the shared view model, then pops this screen off the
        // navigation back stack. The stop list passed is the same local list the listeners keep
        // editing.
        binding.btnApplyFilters.setOnClickListener {

            searchFlightViewModel.setDepartureTime(departureTime)
            searchFlightViewModel.setArrivalTime(arrivalTime)
            searchFlightViewModel.setStopsFilter(stopLists)
            findNavController().popBackStack()
        }

        // Unticking fires each ticked box's else branch, which already blanks the time variables,
        // removes stop labels and turns the text black. The explicit steps below also cover boxes
        // that were not ticked and so fired nothing.
        binding.btnReset.setOnClickListener{
            binding.chkNonStop.isChecked = false
            binding.chkOneStop.isChecked = false
            binding.chkTwoStop.isChecked = false
            binding.chkBeforeSix.isChecked = false
            binding.chkSixToTwelve.isChecked = false
            binding.chkTwelveToSix.isChecked = false
            binding.chkAfterSix.isChecked = false
            binding.chkBeforeSixArrival.isChecked = false
            binding.chkSixToTwelveArrival.isChecked = false
            binding.chkTwelveToSixArrival.isChecked = false
            binding.chkAfterSixArrival.isChecked = false


            binding.chkNonStop.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
            binding.chkOneStop.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
            binding.chkTwoStop.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
            binding.chkBeforeSix.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
            binding.chkSixToTwelve.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
            binding.chkTwelveToSix.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
            binding.chkAfterSix.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
            binding.chkBeforeSixArrival.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
            binding.chkSixToTwelveArrival.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
            binding.chkTwelveToSixArrival.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
            binding.chkAfterSixArrival.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))

            departureTime = ""
            arrivalTime = ""
            // The listeners capture the variable rather than the old list, so later ticks go into
            // this fresh list.
            stopLists = ArrayList<String>()

            // Only the two time filters are cleared in the view model here; its stop list keeps
            // its value until Apply is pressed.
            searchFlightViewModel.setDepartureTime("")
            searchFlightViewModel.setArrivalTime("")

        }

        // Opens the feedback flow with the stored feedback id, the user id, the current screen
        // title from HomeViewModel (empty when unset), and the user's name and email read through
        // Utils.
        binding.npsFeedbackButton.setOnClickListener {
            lifecycleScope.launch{
                withContext(Dispatchers.Main){
                    val chk1 = AAIAppHelper.feedbackNpsid
                    // The first and last names are concatenated with no separator between them.
                    NPSFeedbackUtils.fnOpenLitmusFeedback(
                        requireActivity(),chk1,
                        Utils.getString(requireActivity(), AAIAppHelper.USER_ID).toString(),true,
                        false,false,true,
                        homeViewModel.getScreenTitle().value ?: "",
                        Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_FIRST_NAME).toString() +
                                Utils.getDecryptedString(requireActivity(),AAIAppHelper.USER_LAST_NAME),
                        Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_EMAIL).toString())
                }
            }
        }

    }


}
