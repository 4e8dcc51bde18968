/*
 * Shows a fare comparison table: it asks the shared SearchFlightViewModel for comparison data in
 * the stored currency, observes the response, and on success turns the CMS response into rows for
 * a RecyclerView. makeFareData picks, for each of six fare products, the entry that matches the
 * stored journey type. It then walks the baggage, meal, seat, change and cancellation sections,
 * filling each row's six fare columns through the ProductBenefits lookup extensions. setUpView
 * fills the note texts, and setUpListener turns a "know more" loyalty note into a link.
 * compareFareList and fareData are shared state, set only in the SUCCESS branch, so every reader
 * of them runs after that assignment.
 */
package com.drararex.AIX.view.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentFlightFareBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.CompareFareResponse
import com.drararex.AIX.model.entity.FlightFareComparisonData
import com.drararex.AIX.model.entity.ProductBenefits
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CompareFareRowType
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.FlightSearchActivty
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.FlightFareAdapter
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * These hold the same strings as the literal keys that onCreate reads and newInstance writes.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class FlightFareFragment : Fragment() {

    private var param1: String? = null
    private var param2: String? = null
    /**
     * Injected lazily through Koin; the lookup happens on first access.
     */
    private val cmsRepository: CmsRepository by inject()

    /**
     * Rebuilt in place by makeFareData on each SUCCESS and handed to the adapter, so adapter and
     * fragment share this one list.
     */
    private val fareData = ArrayList<FlightFareComparisonData>()
    private lateinit var flightFareAdapter: FlightFareAdapter
    private var _binding: FragmentFlightFareBinding? = null
    /**
     * Throws if read while _binding is null, so only use it between onCreateView and view
     * teardown.
     */
    private val binding get() = _binding!!
    /**
     * Assigned only in the SUCCESS branch; setUpView and makeFareData read it and would throw
     * UninitializedPropertyAccessException if called before then.
     */
    private lateinit var compareFareList: CompareFareResponse
    /**
     * Both view models are scoped to the host activity, so their LiveData and web URL/title state
     * outlive this fragment and are seen by the fragment navigated to.
     */
    private val homeViewModel: HomeViewModel by sharedViewModel()
    private val flightSearchViewModel: SearchFlightViewModel by sharedViewModel()
    /**
     * Supplies isSmeFare and fareType to the adapter; read lazily, so a missing navigation
     * argument fails only when setUpAdapter runs.
     */
    private val args: FlightFareFragmentArgs by navArgs()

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
    ): View {
        _binding = FragmentFlightFareBinding.inflate(inflater, container, false)
        // The host must be MainActivity or FlightSearchActivty; any other activity makes the cast
        // in the else branch throw ClassCastException.
        val activity = requireActivity()
        if (activity is MainActivity) {
            activity.getToolBar(getString(R.string.compareFares))
        } else
            (activity as FlightSearchActivty).getToolBar(getString(R.string.compareFares))
        // Logs a screen view with a bundle built from this fragment's class.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(), AAIAppHelper.screenView, AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(), this.javaClass, 1
            )
        )
        fetchFareResponse()
        // Requested only after fetchFareResponse has attached its observer, so LOADING and the
        // result are both observed. The stored currency code is lowercased with the root locale.
        flightSearchViewModel.getCompareFareModel(Utils.getString(requireContext(), "CurrencyCode").toString().lowercase(Locale.ROOT))
        setUpListener()
        return binding.root
    }

    /**
     * Picks note texts by the stored "JourneyType": the "International" value selects the IX fare
     * note and any other value the standard one.
     */
    private fun setUpView() {
        if (Utils.getString(requireContext(), "JourneyType") == "International")
            binding.noteView.text = Utils.htmlToPlainCompactText(compareFareList.fareTableNoteIX)
        else
            binding.noteView.text = Utils.htmlToPlainCompactText(compareFareList.fareTablenote)
        // The mobile loyalty note wins when present; the generic one is only the fallback.
        val loyaltyNoteMobile = compareFareList.fareTableLoyaltynoteMobile
        val loyaltyNote =
            if (loyaltyNoteMobile != null) loyaltyNoteMobile else compareFareList.fareTableLoyaltynote
        // The loyalty note is shown only when all three hold: the stored loyal-customer flag is
        // "Y", a note exists and the journey is "Domestic". Every other combination hides the
        // view.
        if (Utils.getString(requireActivity(), AAIAppHelper.LOYAL_CUSTOMER) == "Y"
            && loyaltyNote != null
        ) {
            if (Utils.getString(requireContext(), "JourneyType") == "Domestic") {
                binding.loyaltyNoteView.text = Utils.htmlToPlainCompactText(loyaltyNote)
                binding.loyaltyNoteView.visibility = View.VISIBLE
            } else {
                binding.loyaltyNoteView.visibility = View.GONE
            }
        } else {
            binding.loyaltyNoteView.visibility = View.GONE
        }
    }



    /**
     * Builds a new adapter on every call, so each SUCCESS replaces the previous adapter rather
     * than updating it.
     */
    private fun setUpAdapter(fareData: List<FlightFareComparisonData>) {
        flightFareAdapter = FlightFareAdapter(fareData, args.isSmeFare, args.fareType)
        binding.fareItem.apply {
            adapter = flightFareAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }


    /**
     * For adding Click listener to Loyalty know more text
     */
    private fun setUpListener() {
        // Runs from onCreateView and again after each SUCCESS response has filled loyaltyNoteView.
        // The "know more" check only sees the text already in the view at that moment.
        val text = binding.loyaltyNoteView.text.toString().lowercase(Locale.getDefault())
        // The text was lowercased with the default locale, so "Know More" and "KNOW MORE" also
        // match.
        if (text.contains("know more")) {
            // The span is laid over a fresh plain-text copy of the view's current text, so its
            // indices refer to that copy.
            val ss = SpannableString(Utils.htmlToPlainText(binding.loyaltyNoteView.text.toString()))
            val clickableSpan1: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widgetView: View) {
                    // The URL and title are stored in the activity-scoped HomeViewModel before
                    // navigating, for the destination fragment to read.
                    homeViewModel.setWebUrl("${AAIAppHelper.cmsBaseUrl}/loyalty")
                    homeViewModel.setWebViewTitle(getString(R.string.tataNeu))
                    findNavController().navigate(R.id.multiCardUrlFragment)
                }
            }
            // A transparent highlight stops a coloured block from appearing behind the link when
            // it is tapped.
            binding.loyaltyNoteView.highlightColor = Color.TRANSPARENT
            // The clickable region is the last ten characters of the text.
            ss.setSpan(clickableSpan1, ss.length - 10, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Without LinkMovementMethod the TextView would not send taps to the ClickableSpan.
            binding.loyaltyNoteView.movementMethod = LinkMovementMethod.getInstance()
            binding.loyaltyNoteView.text = ss
        }
    }

    /**
     * Two-level lookup: the first baggage entry with the given code, then its first passenger
     * entry with the given code. It returns "" when the product is null, when a list is null, when
     * nothing matches or when the benefit is null. Example: baggage "B1" with passenger "ADT"
     * gives B1's ADT benefit; an unknown "ADT2" gives "".
     */
    private fun ProductBenefits?.passengerBenefitOf(baggageCode: String?, passengerCode: String?): String {
        return this?.baggageBenefits?.firstOrNull { it?.baggageCode == baggageCode }
            ?.passengerBenefits?.firstOrNull { it?.passengerCode == passengerCode }
            ?.passengerBenefit ?: ""
    }

    /**
     * Uses the first meal entry whose code matches; a null product, null list or no match gives
     * "", so that column shows blank text.
     */
    private fun ProductBenefits?.mealBenefitOf(mealCode: String?): String {
        return this?.mealBenefits
            ?.firstOrNull { it?.mealCode == mealCode }
            ?.mealBenefit ?: ""
    }

    /**
     * Same first-match rule as the meal lookup, over seat benefits.
     */
    private fun ProductBenefits?.seatBenefitOf(seatCode: String?): String {
        return this?.seatBenefits
            ?.firstOrNull { it.seatCode == seatCode }
            ?.seatBenefit ?: ""
    }

    /**
     * Same first-match rule, over change benefits.
     */
    private fun ProductBenefits?.changeBenefitOf(changeCode: String?): String {
        return this?.changeBenefits
            ?.firstOrNull { it.changeCode == changeCode }
            ?.changeBenefit ?: ""
    }

    /**
     * Same first-match rule, over cancellation benefits.
     */
    private fun ProductBenefits?.cancelBenefitOf(cancelCode: String?): String {
        return this?.cancellationBenefits
            ?.firstOrNull { it.cancelCode == cancelCode }
            ?.cancelBenefit ?: ""
    }
    /**
     * One row of the comparison table; the fields a row leaves out stay empty: the adapter reads
     * every fare column of every row after the first as text.
     */
    private fun fareRow(
        type: String = "", titleCode: String? = null, title: String = "", icon: String = "",
        subTitleCode: String? = null, subTitle: String = "", ecoLite: String = "", economy: String? = "",
        sme: String? = "", ecoFlex: String? = "", premFlex: String? = "", vistaVip: String? = ""
    ) = FlightFareComparisonData(type, titleCode, title, icon, subTitleCode, subTitle, ecoLite, economy, sme, ecoFlex, premFlex, vistaVip)

    /**
     * Clears the fareData field and then appends to it, so each SUCCESS emission builds one full
     * table. Row order is fixed: product-name row, then a HEADING per section
     * followed by its rows.
     */
    private fun makeFareData(): List<FlightFareComparisonData> {
        fareData.clear()
        // Any stored journey type other than "Domestic", including a missing one, counts as
        // international here.
        val isDomestic = Utils.getString(requireContext(), "JourneyType") == "Domestic"

        // A product counts as domestic unless its isIX is exactly "true"; null or "false" both
        // count as domestic.
        fun ProductBenefits?.isDomestic() = this?.isIX != "true"

        // find returns the first match or null. Example: on a "Domestic" journey, an ECOLITE entry
        // with isIX "true" is skipped and the first ECOLITE entry with isIX null or "false" is
        // taken. A null product leaves every cell in that column as "".
        val ecoliteProduct = compareFareList.productBenefits.find {
            it?.productID == AAIAppHelper.ECOLITE && it.isDomestic() == isDomestic
        }

        val economyProduct = compareFareList.productBenefits.find {
            it?.productID == AAIAppHelper.ECONOMY && it.isDomestic() == isDomestic
        }

        val smeProduct = compareFareList.productBenefits.find {
            it?.productID == AAIAppHelper.SME && it.isDomestic() == isDomestic
        }

        val ecoflexProduct = compareFareList.productBenefits.find {
            it?.productID == AAIAppHelper.ECOFLEX && it.isDomestic() == isDomestic
        }
        val premiumProduct=compareFareList.productBenefits.find{
            it?.productID== AAIAppHelper.PREMIUM && it.isDomestic()==isDomestic
        }
        val vistaproduct=compareFareList.productBenefits.find{
            it?.productID== AAIAppHelper.VISTAVIP && it.isDomestic()==isDomestic
        }

        // First row: the table title and the six product names, which the adapter uses as column
        // headers.
        fareData.add(
            fareRow(
                title = compareFareList.fareTableTitle ?: "",
                ecoLite = ecoliteProduct?.productName ?: "",
                economy = economyProduct?.productName ?: "",
                sme = smeProduct?.productName ?: "",
                ecoFlex = ecoflexProduct?.productName ?: "",
                premFlex = premiumProduct?.productName ?: "",
                vistaVip = vistaproduct?.productName ?: ""
            )
        )

        fareData.add(
            fareRow(
                type = CompareFareRowType.HEADING.toString(),
                title = compareFareList.baggageLabel ?: "",
                icon = compareFareList.baggageIcon ?: ""
            )
        )

        compareFareList.baggageTypes?.forEach { baggage ->
            if (baggage == null) return@forEach

            // Adds a sub-heading only for a label not yet used as the title of any earlier row, so
            // baggage types that share a label get one sub-heading. Row titles are never null, so
            // a null label always adds a sub-heading.
            if (fareData.none { it.title == baggage.baggageLabel }) {
                fareData.add(
                    fareRow(
                        type = CompareFareRowType.SUB_HEADING.toString(),
                        titleCode = baggage.baggageCode ?: "",
                        title = baggage.baggageLabel ?: ""
                    )
                )
            }

            // One TITLE row per passenger type, keyed by both the baggage code and the passenger
            // code used for the lookup.
            baggage.passengerTypes?.forEach { passenger ->
                if (passenger == null) return@forEach
                fareData.add(
                    fareRow(
                        type = CompareFareRowType.TITLE.toString(),
                        titleCode = baggage.baggageCode ?: "",
                        subTitleCode = passenger.passengerCode ?: "",
                        subTitle = passenger.passengerLabel ?: "",
                        ecoLite = ecoliteProduct.passengerBenefitOf(baggage.baggageCode, passenger.passengerCode),
                        economy = economyProduct.passengerBenefitOf(baggage.baggageCode, passenger.passengerCode),
                        sme = smeProduct.passengerBenefitOf(baggage.baggageCode, passenger.passengerCode),
                        ecoFlex = ecoflexProduct.passengerBenefitOf(baggage.baggageCode, passenger.passengerCode),
                        premFlex=premiumProduct.passengerBenefitOf(baggage.baggageCode, passenger.passengerCode),
                        vistaVip = vistaproduct.passengerBenefitOf(baggage.baggageCode, passenger.passengerCode)
                    )
                )
            }
        }

        // ---------- Meal ----------
        fareData.add(
            fareRow(
                type = CompareFareRowType.HEADING.toString(),
                title = compareFareList.mealLabel ?: "",
                icon = compareFareList.mealIcon ?: ""
            )
        )

        compareFareList.mealTypes?.forEach { meal ->
            if (meal == null) return@forEach

            // Meal rows repeat the section label and icon as their title, and use the meal code as
            // both title and sub-title code.
            fareData.add(
                fareRow(
                    type = CompareFareRowType.TITLE.toString(),
                    title = compareFareList.mealLabel ?: "",
                    icon = compareFareList.mealIcon ?: "",
                    subTitle = meal.mealLabel ?: "",
                    titleCode = meal.mealCode ?: "",
                    subTitleCode = meal.mealCode ?: "",
                    ecoLite = ecoliteProduct.mealBenefitOf(meal.mealCode),
                    economy = economyProduct.mealBenefitOf(meal.mealCode),
                    sme = smeProduct.mealBenefitOf(meal.mealCode),
                    ecoFlex = ecoflexProduct.mealBenefitOf(meal.mealCode),
                    premFlex=premiumProduct.mealBenefitOf(meal.mealCode),
                    vistaVip = vistaproduct.mealBenefitOf(meal.mealCode)
                )
            )
        }

        // ---------- Seat ----------
        fareData.add(
            fareRow(
                type = CompareFareRowType.HEADING.toString(),
                title = compareFareList.seatLabel ?: "",
                icon = compareFareList.seatIcon ?: ""
            )
        )

        // Unlike the other sections, seatTypes is read without a null-safe call.
        compareFareList.seatTypes.forEach { seat ->
            if (seat == null) return@forEach
            fareData.add(
                fareRow(
                    type = CompareFareRowType.TITLE.toString(),
                    title = compareFareList.seatLabel ?: "",
                    subTitle = seat.seatLabel ?: "",
                    icon = compareFareList.seatIcon ?: "",
                    titleCode = seat.seatCode ?: "",
                    subTitleCode = seat.seatCode ?: "",
                    ecoLite = ecoliteProduct.seatBenefitOf(seat.seatCode),
                    economy = economyProduct.seatBenefitOf(seat.seatCode),
                    sme = smeProduct.seatBenefitOf(seat.seatCode),
                    ecoFlex = ecoflexProduct.seatBenefitOf(seat.seatCode),
                    premFlex = premiumProduct.seatBenefitOf(seat.seatCode),
                    vistaVip = vistaproduct.seatBenefitOf(seat.seatCode)
                )
            )
        }

        // ---------- Change ----------
        fareData.add(
            fareRow(
                type = CompareFareRowType.HEADING.toString(),
                title = compareFareList.changeLabel ?: "",
                icon = compareFareList.changeIcon ?: ""
            )
        )

        compareFareList.changeTypes?.forEach { change ->
            if (change == null) return@forEach

            // Change rows leave titleCode at its null default and set only subTitleCode.
            fareData.add(
                fareRow(
                    type = CompareFareRowType.TITLE.toString(),
                    title = compareFareList.changeLabel ?: "",
                    subTitle = change.changeLabel ?: "",
                    icon = compareFareList.changeIcon ?: "",
                    subTitleCode = change.changeCode ?: "",
                    ecoLite = ecoliteProduct.changeBenefitOf(change.changeCode),
                    economy = economyProduct.changeBenefitOf(change.changeCode),
                    sme = smeProduct.changeBenefitOf(change.changeCode),
                    ecoFlex = ecoflexProduct.changeBenefitOf(change.changeCode),
                    premFlex = premiumProduct.changeBenefitOf(change.changeCode),
                    vistaVip = vistaproduct.changeBenefitOf(change.changeCode)
                )
            )
        }

        // ---------- Cancellation ----------
        fareData.add(
            fareRow(
                type = CompareFareRowType.HEADING.toString(),
                title = compareFareList.cancellationLabel ?: "",
                icon = compareFareList.cancellationIcon ?: ""
            )
        )

        compareFareList.cancelTypes?.forEach { cancel ->
            if (cancel == null) return@forEach

            // titleCode takes cancelCode as is, so it may be null, while subTitleCode falls back
            // to "".
            fareData.add(
                fareRow(
                    type = CompareFareRowType.TITLE.toString(),
                    titleCode = cancel.cancelCode,
                    title = compareFareList.cancellationLabel ?: "",
                    icon = compareFareList.cancellationIcon ?: "",
                    subTitle = cancel.cacnelLabel ?: "",
                    subTitleCode = cancel.cancelCode ?: "",
                    ecoLite = ecoliteProduct.cancelBenefitOf(cancel.cancelCode),
                    economy = economyProduct.cancelBenefitOf(cancel.cancelCode),
                    sme = smeProduct.cancelBenefitOf(cancel.cancelCode),
                    ecoFlex = ecoflexProduct.cancelBenefitOf(cancel.cancelCode),
                    premFlex = premiumProduct.cancelBenefitOf(cancel.cancelCode),
                    vistaVip = vistaproduct.cancelBenefitOf(cancel.cancelCode)
                )
            )
        }

        // Returns the same list object held in the fareData field.
        return fareData
    }

    private fun fetchFareResponse() {
        // Observed with the view lifecycle, so the observer is dropped when the view is destroyed.
        // Because the LiveData lives in an activity-scoped view model, a value it already holds is
        // delivered again once this view becomes active.
        flightSearchViewModel.compareFareResponse.observe(viewLifecycleOwner) { response ->
            when (response.status) {
                // While loading, only the progress bar is visible.
                Status.LOADING -> {
                    binding.apply {
                        progressBar.visibility = View.VISIBLE
                        fareItem.visibility = View.GONE
                        noData.visibility = View.GONE
                    }
                }

                Status.SUCCESS -> {
                    binding.apply {
                        fareItem.visibility = View.VISIBLE
                        progressBar.visibility = View.GONE
                        noData.visibility = View.GONE
                    }
                    // SUCCESS requires non-null data. The order below matters: compareFareList
                    // must be set before makeFareData and setUpView, and setUpView must fill the
                    // loyalty note before setUpListener checks it for "know more".
                    compareFareList = response.data!!
                    makeFareData()
                    setUpView()
                    setUpListener()
                    setUpAdapter(fareData)
                }

                // A CODE response is shown the same way as ERROR: only the no-data view is
                // visible.
                Status.CODE -> {
                    binding.apply {
                        fareItem.visibility = View.GONE
                        progressBar.visibility = View.GONE
                        noData.visibility = View.VISIBLE
                    }
                    val code = response.code
                }

                Status.ERROR -> {
                    binding.apply {
                        fareItem.visibility = View.GONE
                        progressBar.visibility = View.GONE
                        noData.visibility = View.VISIBLE
                    }
                }

                else -> {}
            }
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment FlightFareFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            FlightFareFragment().apply {
                // Writes the values under the same keys that onCreate reads back into param1 and
                // param2.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
