/*
 * Lets the user pick how many guests of each fare category to search for, and whether the defence
 * fare applies. On every start it reads the fare categories from the CMS home model and copies the
 * shared search view model's current selection into local counters. It then builds a category list
 * whose adapter reports each change back through guestItemListener. Done checks the counts, writes
 * a SelectedPassengers back to the shared view model and pops the back stack, while Cancel pops
 * without writing. initCounts must run before setupContent, because the adapter is built from the
 * counters.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentPassengerBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.FlightSearch
import com.drararex.AIX.model.entity.SelectedPassengers
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.FlightSearchActivty
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.PassengerCategoryAdapter
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PassengerFragment : Fragment() {

    /**
     * Set in onCreateView. The binding getter throws a NullPointerException if it is read while
     * this is null.
     */
    private var _binding: FragmentPassengerBinding? = null

    private val binding get() = _binding!!
    private val cmsRepository by inject<CmsRepository>()
    private val searchFlightViewModel by sharedViewModel<SearchFlightViewModel>()
    /**
     * Assigned only in onStart, when every link of the CMS chain is non-null. Reading it before
     * any assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var flightSearchList: FlightSearch

    internal val homeViewModel by sharedViewModel<HomeViewModel>()

    /**
     * These counters mirror the adapter's state. initCounts overwrites the defaults, and they
     * reach the view model only when Done is pressed.
     */
    var adultCount = 1
    var childCount = 0
    var infantCount = 0
    var seniorCount = 0
    var studentCount = 0
    var doctorNursesCount = 0
    var extraSeatCount = 0
    var defence = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPassengerBinding.inflate(inflater, container, false)

        // Both host activities get the same guest-selection title on their toolbar.
        if (activity is MainActivity) {
            (activity as MainActivity?)?.apply {
                getToolBar(getString(R.string.select_guest_title))
            }
        } else {
            (activity as FlightSearchActivty?)?.apply {
                getToolBar(getString(R.string.select_guest_title))
            }
        }
        return binding.root
    }


    /**
     * Runs on each start, so counts changed in the adapter but not confirmed with Done are
     * replaced by the view model's values when the fragment returns.
     */
    override fun onStart() {
        super.onStart()
        cmsRepository.aemHomeModel?.items?.root?.items?.responsivegrid?.items?.flightSearch?.let {
            flightSearchList = it
        }
        initCounts()
        setupListeners()
        setupContent()
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(),
                javaClass,
                1
            )
        )
    }


    private fun setupListeners() {
        binding.btnDone.setOnClickListener {
            // Children, infants, extra seats and defence are left out of the check. For example, 0
            // adults with 2 children gives a sum of 0, so only the snackbar is shown.
            if (adultCount + seniorCount + studentCount + doctorNursesCount < 1) {
                Utils.showSnackbar(
                    requireActivity(),
                    getString(R.string.passenger_selection_condition)
                )
            } else {
                // The positional arguments pass infantCount second and childCount third, which
                // differs from the order the fields are declared in.
                val selectedPassengers = SelectedPassengers(
                    adultCount, infantCount, childCount, seniorCount,
                    studentCount, doctorNursesCount, defence, extraSeatCount
                )
                searchFlightViewModel.setSelectedPassengers(selectedPassengers)
                findNavController().popBackStack()
            }
        }

        binding.btnCancel.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.imgInfo.setOnClickListener {
            binding.txtPassTypeDesc.apply {
                // isShown is also false when an ancestor view is hidden, and in that case this
                // branch makes the text visible.
                if (isShown) visibility = View.GONE
                else visibility = View.VISIBLE
            }
        }

        // Updates only the local flag. It also fires when setupContent sets isChecked, which keeps
        // this flag in step with the view model.
        binding.defenceCheckBox.setOnCheckedChangeListener { _, isChecked ->
            defence = isChecked
        }

        binding.npsFeedbackButton.setOnClickListener {
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    // The first and last names are joined with no separator, so "Ana" and "Ruiz"
                    // become "AnaRuiz". A missing screen title becomes an empty string.
                    NPSFeedbackUtils.fnOpenLitmusFeedback(
                        requireActivity(),
                        AAIAppHelper.feedbackNpsid,
                        Utils.getString(requireActivity(), AAIAppHelper.USER_ID).toString(),
                        true,
                        false,
                        false,
                        true,
                        homeViewModel.screenTitle.value ?: "",
                        Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_FIRST_NAME)
                            .toString() +
                                Utils.getDecryptedString(
                                    requireActivity(),
                                    AAIAppHelper.USER_LAST_NAME
                                ),
                        Utils.getDecryptedString(
                            requireActivity(),
                            AAIAppHelper.USER_EMAIL
                        ).toString()
                    )
                }
            }
        }
    }

    private fun initCounts() {

        // The `!!` throws if the shared view model holds no selection, so one must be set before
        // this screen opens.
        searchFlightViewModel.selectedPassengers.value!!.let {
            adultCount = it.adultCount
            childCount = it.childCount
            infantCount = it.infantCount
            seniorCount = it.seniorCount
            doctorNursesCount = it.doctorNursesCount
            studentCount = it.studentCount
            extraSeatCount = it.extraSeat
            defence = it.defense
        }

    }

    private fun setupContent() {

        // A missing fare list gives an empty adapter with no category rows.
        val farePassengerList = flightSearchList.fareList ?: ArrayList()

        val categoryAdapter = PassengerCategoryAdapter(
            farePassengerList, adultCount, childCount,
            infantCount, seniorCount, studentCount, doctorNursesCount,
            extraSeatCount,
            defence,
            ::guestItemListener
        )

        binding.recyclerCategory.apply {
            layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            adapter = categoryAdapter
        }

        // The HTML note is rendered in legacy mode. When it is null, the note view keeps its
        // layout text.
        if (flightSearchList.farenote != null) {
            binding.note.text =
                HtmlCompat.fromHtml(flightSearchList.farenote!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        // Load defence component icon
        val defenceFare = flightSearchList.fareList?.find { it.code == "DF" }
        // The first fare with code "DF" decides whether the defence row is shown. Its icon path is
        // appended to cmsBaseUrl, preferring mobileicon over categoryIcon.
        if (defenceFare != null) {
            binding.defenceContainer.visibility = View.VISIBLE
            if (defenceFare.mobileicon != null) {
                binding.icDefence.load(AAIAppHelper.cmsBaseUrl + defenceFare.mobileicon)
            } else {
                binding.icDefence.load(AAIAppHelper.cmsBaseUrl + defenceFare.categoryIcon)
            }

            binding.txtDefence.text = defenceFare.name

            // This replaces the description text that the info icon toggles, converted from HTML
            // to compact plain text.
            defenceFare.categoryNote?.let {
                binding.txtPassTypeDesc.text = Utils.htmlToPlainCompactText(it)
            }

            // Set checkbox state from view model
            binding.defenceCheckBox.isChecked =
                searchFlightViewModel.selectedPassengers.value?.defense == true
        } else {
            binding.defenceContainer.visibility = View.GONE
        }
    }


    /**
     * The adapter passes the full set of values on each change, so all counters are overwritten
     * together and nothing is saved until Done.
     */
    private fun guestItemListener(
        adult: Int,
        child: Int,
        infant: Int,
        senior: Int,
        student: Int,
        doctor: Int,
        extraSeat: Int,
        defenceSelected: Boolean
    ) {
        adultCount = adult
        childCount = child
        infantCount = infant
        seniorCount = senior
        studentCount = student
        doctorNursesCount = doctor
        extraSeatCount = extraSeat
        defence = defenceSelected
    }

}
