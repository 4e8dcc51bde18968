/*
 * Shows a consent dialog for international checked baggage by reusing the remove-meal dialog
 * layout with a new icon, title, message and button labels. The message holds a tappable range
 * that stores a CMS-built link in the shared home view model and navigates to a web page screen.
 * Each button records a baggage entry for the selected journey and passenger in the shared add-ons
 * view model, then closes the dialog. The button labelled cancel also makes the ancillary screen
 * of the current navigation flow rebuild its baggage adapter. The view model, service and binding
 * must be ready in onCreateView before any click arrives.
 */
package com.drararex.AIX.view.fragment.addons

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController

import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.FragmentRemoveMealDialogBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.addons.AddBaggagePassengerList
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.AddOnSelectionServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.view.fragment.changeFlight.ChangeFlightAddOnsAncillaryFragment
import com.drararex.AIX.view.fragment.checkinAddons.CheckInAddOnsAncillaryFragment
import com.drararex.AIX.view.fragment.manageAddOns.ManageAddOnsAncillaryFragment
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"

class InternationalBaggageDialog : DialogFragment() {
    companion object {

        /**
         * Returns a RemoveMealDialog, not an instance of this class, with the two strings stored
         * under "param1" and "param2".
         */
        fun newInstance(param1: String, param2: String): RemoveMealDialog {
            val fragment = RemoveMealDialog()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.setArguments(args)
            return fragment
        }
        @JvmStatic
        var url = ""


    }
    private var param1: String? = null
    private var param2: String? = null

    private var _binding: FragmentRemoveMealDialogBinding? = null
    /**
     * Assigned in onCreateView before the listeners are set, and the click handlers read
     * selectedJourneyKey from it.
     */
    private lateinit var addOnsService: AddOnSelectionService
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both values stay null if no arguments were supplied.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }



    /**
     * Koin provides these. The shared view models are activity-scoped, so baggage edits and web
     * URL settings are visible to the other screens that read them. searchFlightViewModel is
     * scoped to this fragment only.
     */
    private val cmsRepository: CmsRepository by inject()
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    private val homeViewModel: HomeViewModel by sharedViewModel()
    private val searchFlightViewModel: SearchFlightViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRemoveMealDialogBinding.inflate(inflater, container, false)
        // Must come before setupListener, because both click handlers use addOnsService.
        addOnsService = AddOnSelectionServiceImpl(addOnsViewModel)
        setupContent()
        setupListener()
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(), AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(),
                javaClass, 1
            )
        )
        return binding.root
    }
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }


    /**
     * Throws if read before onCreateView sets _binding.
     */
    private val binding get() = _binding!!
    private fun setupContent() {
        binding.imgSpoon.setImageResource((R.drawable.ic_checkin_baggage))

        // setMargins takes pixels, so the title gets a 20 px left and 5 px top offset whatever the
        // screen density.
        val param = binding.txtDone.layoutParams as ViewGroup.MarginLayoutParams
        param.setMargins(20, 5, 0, 0)
        binding.txtDone.layoutParams = param
        // The CMS title replaces the layout's default text only when it is present.
        if (cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.popupTitleICB != null) {
            binding.txtDone.text = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.popupTitleICB
        }
        // The CMS description only decides whether the message is shown. The displayed text comes
        // from the string resource.
        if (cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.popupDescICB != null) {
            val str = getString(R.string.international_baggage)
            val ss = SpannableString(str)
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    AAIAppHelper.setIsFlyPorter(true)
                // The link is the CMS base URL joined directly with the CMS path. It is passed
                // through homeViewModel because the web screen reads it from there, not from
                // navigation arguments.
                var url =AAIAppHelper.getCmsBaseUrl()+cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.baggageInfoLinkICB
                homeViewModel.setWebUrl(url)
                homeViewModel.setWebViewTitle("ICB")
                findNavController().navigate(R.id.multiCardUrlFragment)
                }
                // Removes the default underline, so only the colour span below marks the link.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            // Characters 31..49 of the text form the tappable link
            ss.setSpan(clickableSpan, 31, 49, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Uses the same 31..49 range as the click span, so the coloured text and the tappable
            // text match exactly.
            ss.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF6423")),
                31, 49,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Without LinkMovementMethod the TextView ignores taps on ClickableSpan.
            binding.txtBookingStatus.movementMethod = LinkMovementMethod.getInstance()
            binding.txtBookingStatus.setText(ss)
        }
        // btnNo is labelled accept and btnYes is labelled cancel. The listeners below follow the
        // buttons, not the labels.
        binding.btnNo.setText(getString(R.string.i_accept))
        binding.btnYes.setText(getString(R.string.cancel))
    }


    private fun setupListener() {
        // The cancel-labelled button stores the entry with its last flag false, then refreshes the
        // baggage list on the host screen before closing.
        binding.btnYes.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                addOnsViewModel.editBaggagePassengerList(
                    AddBaggagePassengerList(
                        addOnsService.selectedJourneyKey,
                        addOnsViewModel.selectedPassenger.passengerKey,
                        true, false
                    )
                )

                // Chooses the host by navigation flow: check-in, manage and change flows live
                // under the "fragment_login_signup" tag, and all other flows under
                // "fragment_book". The host must exist with a first child of the expected type,
                // otherwise get(0) or the cast throws.
                if (AppState.navFlow === NavigationFlow.CHECK_IN) {
                    val fr = requireActivity().supportFragmentManager.findFragmentByTag("fragment_login_signup")
                    val fragment1 = fr?.childFragmentManager?.fragments?.get(0) as CheckInAddOnsAncillaryFragment

                    fragment1.setBaggageAdapter()
                } else if (AppState.navFlow === NavigationFlow.MANAGE_ADD_ONS || AppState.navFlow === NavigationFlow.MANAGE) {
                    val fr = requireActivity().supportFragmentManager.findFragmentByTag("fragment_login_signup")
                    val fragment1 = fr?.childFragmentManager?.fragments?.get(0) as ManageAddOnsAncillaryFragment
                    fragment1.setBaggageAdapter()

                } else if (AppState.navFlow === NavigationFlow.CHANGE_ADD_ONS || AppState.navFlow === NavigationFlow.CHANGE_FLIGHT) {
                    val fr = requireActivity().supportFragmentManager.findFragmentByTag("fragment_login_signup")
                    val fragment1 = fr?.childFragmentManager?.fragments?.get(0) as ChangeFlightAddOnsAncillaryFragment
                    fragment1.setBaggageAdapter()
                } else {
                    val fr = requireActivity().supportFragmentManager.findFragmentByTag("fragment_book")
                    val fragment1 = fr?.childFragmentManager?.fragments?.get(0) as AddOnsAncillaryFragment
                    fragment1.setBaggageAdapter()
                }

                // Closes the dialog only after the adapter has been rebuilt.
                findNavController().popBackStack()
            }
        })

        // The accept-labelled button stores the entry with its last flag true and closes without
        // refreshing any adapter.
        binding.btnNo.setOnClickListener {
            addOnsViewModel.editBaggagePassengerList(
                AddBaggagePassengerList(
                    addOnsService.selectedJourneyKey,
                    addOnsViewModel.selectedPassenger.passengerKey,
                    true, true
                )
            )

            findNavController().popBackStack()

        }


    }



}
