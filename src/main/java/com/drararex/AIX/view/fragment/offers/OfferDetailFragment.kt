/*
 * Fills an offer detail screen from CMS data and lets the user apply or remove that offer as the
 * app's active promo. setUpContent reads the validated offer, matches it against the AEM offer
 * list for the banner image and the "other offers" strip, and finds the promo in the
 * discover-offers list by ID. The apply button's label stores the state: applyOffersUI and
 * removeOffersUI set it, and the click listener reads it to choose between applying and
 * cancelCoupon. Applying or cancelling writes the global AAIAppHelper offer fields and the
 * activity-shared view model, then navigates home. Picking another offer stores its ID in
 * offerValue, fetches fresh validated data, and rebuilds the screen through onStart.
 */
package com.drararex.AIX.view.fragment.offers

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentOfferDetailBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.offers.HighlightsAad
import com.drararex.AIX.model.entity.offers.Offer
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.repository.SearchFlightRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.offers.OffersHighLightAdapter
import com.drararex.AIX.view.adapters.offers.OthersOffersAdapter
import com.drararex.AIX.viewModel.SearchFlightViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OfferDetailFragment : Fragment() {

    /**
     * Backing field for binding; it is set in onCreateView and cleared in onDestroyView, so
     * binding throws if used outside that window.
     */
    private var _binding: FragmentOfferDetailBinding? = null
    private val binding get() = _binding!!
    internal val cmsRepository: CmsRepository by inject()
    private val searchFlightRepo: SearchFlightRepository by inject()
    lateinit var offerAdd: Offer
    /**
     * Scoped to the host activity, so dynamicOfferID written here is visible to other fragments
     * sharing that activity.
     */
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()
    /**
     * True while the terms text is expanded by the "know more" toggle.
     */
    private var clicked: Boolean = false
    /**
     * Empty until the user picks an item in the other-offers list; once set, it replaces the ID
     * parsed from the redirection URL.
     */
    private var offerValue: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOfferDetailBinding.inflate(inflater, container, false)
        (activity as MainActivity).getToolBar("")

        // Sends a screen-view analytics event each time the view is created, building the bundle
        // from this class.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(),
                javaClass,
                1
            )
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the binding does not outlive the view; selectItemListener
        // checks this null before touching views.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including the manual call in selectItemListener, so content and
        // listeners are rebuilt from current repository data each time.
        setUpContent()
        setUpListener()
    }

    /**
     * setUpContent() is to set data on screen
     */
    private fun setUpContent() {
        // The whole screen is filled only when validated offer data exists; otherwise views keep
        // their layout defaults and offerAdd stays unassigned.
        if (cmsRepository.getAemValidateOffers() != null) {
            val offerDatum = cmsRepository.getAemValidateOffers()
            val offersItem = cmsRepository.getAemOffers()
            // Four lookups run in order, each taking the first AEM offer whose title field
            // contains the datum's field, ignoring case. A null datum field becomes "", and every
            // string contains "", so that step matches the first offer.
            var offerTemplate = offersItem?.firstOrNull {
                it.offerTitle_aai.contains(
                    //setting pre offers
                    offerDatum?.offerCaption_aad.orEmpty(),
                    ignoreCase = true
                )
            }

            if (offerTemplate == null) {
                offerTemplate = offersItem?.firstOrNull {
                    it.offerTitle_aai.contains(
                        //setting pre offers
                        offerDatum?.offerTitle_tcp.orEmpty(),
                        ignoreCase = true
                    )
                }
            }
            if (offerTemplate == null) {
                offerTemplate = offersItem?.firstOrNull {
                    it.offerTitle_tcp.contains(
                        //setting pre offers
                        offerDatum?.offerTitle_tcp.orEmpty(),
                        ignoreCase = true
                    )
                }
            }

            if (offerTemplate == null) {
                offerTemplate = offersItem?.firstOrNull {
                    it.imageTitle_tcp.contains(
                        //setting pre offers
                        offerDatum?.imageTitle_tcp.orEmpty(),
                        ignoreCase = true
                    )
                }
            }



            // An empty AEM image path falls back to the TCP image, then the app image; a non-empty
            // one is relative and gets cmsBaseUrl prefixed.
            val offerImage: String? =
                if (offerTemplate?.offerImage_aai.isNullOrEmpty()) {
                    offerTemplate?.offerImage_tcp ?: offerTemplate?.appOfferImage
                } else {
                    // setting pre offers
                    AAIAppHelper.cmsBaseUrl + offerTemplate?.offerImage_aai
                }
            val imgOfferBg = binding.imgOfferBg

            // Coil loads asynchronously into the banner view; a failed load shows the error
            // drawable.
            val loader = Coil.imageLoader(imgOfferBg.context)
            val request = ImageRequest.Builder(imgOfferBg.context)
                .data(offerImage)
                .target(imgOfferBg)
                .apply {
                    scale(Scale.FIT)
                    error(R.drawable.air_india_express)
                }
                .build()
            loader.enqueue(request)

            // Example: "…?offerId=123" splits into ["…?offerId", "123"], giving "123"; a URL
            // without "=" gives "", and only the part after the first "=" is used.
            val offerId: List<String>? = offerDatum?.redirectionURL_tcp?.split("=")
            var offerID = if (offerValue == "") offerId?.getOrNull(1) ?: "" else offerValue
            // Discover offers must already be loaded; a null result throws here.
            val discoverOffers = searchFlightRepo.getDiscoverOffers()!!
            val offerPromo = discoverOffers.offerList?.firstOrNull { it.offerID == offerID }

            if (offerPromo?.dynamicPromoCode != null) {
                binding.tvOffers.text = offerPromo.dynamicPromoCode.toString()
                binding.offerBtn.text = "Apply\n " + offerPromo.dynamicPromoCode.toString() + " "
            } else {
                binding.offerBtn.text =
                    context?.resources?.getString(R.string.get_offer)
            }

            // offerAdd must be assigned before the apply listener reads it, so an unmatched promo
            // still gets a blank Offer. Both branches hide offerBtn; only a match shows the apply
            // panel.
            if (offerPromo != null) {
                binding.offerBtn.visibility = View.GONE
                binding.llOffersPannel.visibility = View.VISIBLE
                offerAdd = offerPromo
                // Chooses applied or unapplied styling by comparing this offer with the globally
                // stored OFFER_ID.
                setOfferValue(offerPromo)
            } else {
                offerAdd = Offer(
                    "",
                    "",
                    "",
                    0,
                    "",
                    "",
                    true,
                    "",
                    "",
                    "",
                    "",
                    0,
                    "",
                    listOf("", ""),
                    "",
                    ""
                )
                binding.offerBtn.visibility = View.GONE
                binding.llOffersPannel.visibility = View.GONE
            }


            binding.txtOfferHeader.text = offerDatum?.imageTitle_tcp
            binding.txtExpiryInfo.text = offerDatum?.expiryDate_tcp
            binding.txtExpiry.text = offerDatum?.expiryLabel_tcp
            binding.txtApplicable.text = offerDatum?.description_tcp

            // For Android version 7.0 and above
            if (offerDatum?.offerDetails_aad != null) {
                // API 24 and later need the flags overload of fromHtml; older versions only have
                // the one-argument form. trim drops the trailing blank lines that block tags
                // leave.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.txtAboutOffer.text = Html.fromHtml(
                        offerDatum.offerDetails_aad,
                        Html.FROM_HTML_MODE_LEGACY
                    ).trim()
                } else binding.txtAboutOffer.text =
                    Html.fromHtml(offerDatum.offerDetails_aad).trim()
            }

            if (offerDatum?.offerTerms_aad != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.txtTermsOffer.text =
                        Html.fromHtml(
                            offerDatum.offerTerms_aad,
                            Html.FROM_HTML_MODE_LEGACY
                        ).trim()
                } else binding.txtTermsOffer.text =
                    Html.fromHtml(offerDatum.offerTerms_aad).trim()
            }

            // Highlights fill a two-column grid; an empty list leaves the recycler without a new
            // adapter.
            val offerList: List<HighlightsAad> = offerDatum?.highlights_aad ?: ArrayList()

            //init recycler with offer highlights
            if (offerList.isNotEmpty()) {
                val adapter = OffersHighLightAdapter(offerList)
                binding.recyclerOffers.layoutManager =
                    GridLayoutManager(activity, 2)
                binding.recyclerOffers.adapter = adapter
            }

            /**
             *  Similar offers
             */
            if (cmsRepository.getAemOffers() != null) {

                // Only the stored value "Y" counts as loyal; other users see only offers with
                // isLoyalOffer false.
                val loyalCustomer = Utils.getString(
                    requireContext(),
                    AAIAppHelper.LOYAL_CUSTOMER
                ) == "Y"
                val offerActivityAdapter = cmsRepository.getAemOffers()?.filter {
                    if (loyalCustomer)
                        true else !it.isLoyalOffer
                }?.filter {
                    // Drops the offer shown as this screen's template. With no template the
                    // compared ID is null, so offers are kept unless their own ID is null.
                    it.offerId_aai != offerTemplate?.offerId_aai
                }!!
                //setting others offers
                val myAdapter = OthersOffersAdapter(
                    offerActivityAdapter,
                    ::selectItemListener
                )
                val llm = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

                binding.recyclerOtherOffers.apply {
                    layoutManager = llm
                    adapter = myAdapter

                }

                // The "other offers" heading is hidden when filtering leaves nothing.
                if (offerActivityAdapter.isNotEmpty()) binding.txtOtherOffers.visibility =
                    View.VISIBLE else
                    binding.txtOtherOffers.visibility = View.GONE
            }

        }
    }

    /**
     * Public so the applied state can be redrawn for any offer; it only changes styling, not
     * global state.
     */
    fun setOfferValue(offer: Offer) {
        if (AAIAppHelper.OFFER_ID == offer.offerID)
            applyOffersUI()
        else
            removeOffersUI()
    }

    /**
     * setUpListener() is to set listener on view
     */
    private fun setUpListener() {
        // The label acts as state: "remove" means the offer is already applied, so a tap cancels
        // it; any other label applies it.
        binding.tvApplyOffers.setOnClickListener {
            if (binding.tvApplyOffers.text == getString(R.string.remove))
                cancelCoupon()
            else {
                // Only an origin that exists and lacks SOURCE is rejected; a null origin passes.
                // The early return also skips navigation.
                if (offerAdd.origin?.contains(AAIAppHelper.SOURCE) == false) {
                    Utils.showSnackbar(
                        context as Activity,
                        (context as Activity).resources.getString(R.string.offer_invalid)
                    )
                    return@setOnClickListener
                }


                applyOffersUI()
                // These globals hold the active offer for the rest of the app; OFFER_ID is what
                // setOfferValue and clearOffer compare against.
                AAIAppHelper.OFFER_CODE = offerAdd.dynamicPromoCode.toString()
                AAIAppHelper.OFFER_STATIC_CODE = offerAdd.staticPromoCode.toString()
                AAIAppHelper.OFFER_ID = offerAdd.offerID.toString()

                addPromoCode(offerAdd.offerID)
                searchFlightViewModel.dynamicOfferID.value = offerValue ?: "0"
            }

            // Both apply and remove end by returning to the home screen.
            findNavController().navigate(
                OfferDetailFragmentDirections.actionOfferDetailFragmentToHomeFragment()
            )

        }

        binding.txtKnowMore.setOnClickListener {
            if (clicked) {
                clicked = false
                binding.txtTermsOffer.visibility = View.GONE
                binding.txtKnowMore.text = getString(R.string.know_more)
            } else {
                clicked = true
                binding.txtTermsOffer.visibility = View.VISIBLE
                binding.txtKnowMore.text = getString(R.string.show_less)
            }
        }
    }

    /**
     * Passed to OthersOffersAdapter as the tap callback. It runs in GlobalScope, so it is not tied
     * to this fragment's lifecycle. If the fetch throws, await rethrows and the UI refresh never
     * runs.
     */
    private fun selectItemListener(offerId: String) {
        offerValue = offerId
        GlobalScope.launch {
            supervisorScope {
                val deferred = async { cmsRepository.fetchAemValidateOffers(offerId) }
                deferred.await()
                if (deferred.isCompleted)
                    // View work must run on the main thread, and the view may have been destroyed
                    // while the fetch ran, so the null binding check guards it.
                    activity?.runOnUiThread {
                        if (_binding == null) return@runOnUiThread
                        //Refresh the fragment
                        binding.nestedScrollView.fullScroll(View.FOCUS_UP)
                        val que = this@OfferDetailFragment
                        parentFragmentManager.let {
                            val ft: FragmentTransaction =
                                it.beginTransaction()
                            // Detach and attach rebuild the fragment's view; onStart then refills
                            // it, with offerValue now selecting the picked offer's promo.
                            ft.detach(que).attach(que).commit()
                        }
                        onStart()
                    }
            }
        }
    }

    /**
     * Flags the clicked offer on the objects held by cmsRepository; clearOffer later resets the
     * same flag.
     */
    fun addPromoCode(offerCode: String) {
       // Throws if the AEM offer list is null. With an empty list the range 0..-1 is empty and the
       // loop does nothing. Only the first offer with a matching id is flagged; any offer applied
       // before is unflagged first.
       cmsRepository.getAemOffers()?.forEach { it.isOfferClick = false }
       // Each pass fetches the list again from the repository instead of holding a local copy.
       for (i in 0..(cmsRepository.getAemOffers()?.size!! - 1)) {
          if (cmsRepository.getAemOffers()?.get(i)?.offerId_aai.equals(offerCode)) {
            applyOffersUI()
            cmsRepository.getAemOffers()?.get(i)?.isOfferClick = true
           break
          }
       }
    }

    /**
     * Sets the "remove" label that the click listener checks to detect the applied state.
     */
    fun applyOffersUI() {
        binding.tvApplied.visibility = View.VISIBLE
        binding.tvOffers.gravity = Gravity.LEFT
        binding.tvApplyOffers.setBackgroundResource(R.drawable.rounded_corner_rectangle_orange_border)
        binding.tvApplyOffers.text =
            context?.resources?.getString(R.string.remove)
        binding.tvApplyOffers.setTextColor(Color.parseColor("#FF6423"))

    }

    /**
     * Restores the "apply" label, so the next tap applies instead of cancelling.
     */
    fun removeOffersUI() {
        binding.tvApplied.visibility = View.INVISIBLE
        binding.tvOffers.gravity = Gravity.CENTER
        binding.tvApplyOffers.setBackgroundResource(R.drawable.rounded_corner_rectangle_orange)
        binding.tvApplyOffers.text =
            context?.resources?.getString(R.string.apply_offer)
        binding.tvApplyOffers.setTextColor(Color.parseColor("#FFFFFFFF"))
    }

    /**
     * clearOffer must run before OFFER_ID is blanked because it finds the flagged offer by that
     * ID; reversed, nothing would be unflagged. The button styling is not reset here.
     */
    fun cancelCoupon() {
        searchFlightViewModel.dynamicOfferID.value = ""
        clearOffer()
        AAIAppHelper.OFFER_CODE = ""
        AAIAppHelper.OFFER_ID = ""
        AAIAppHelper.OFFER_STATIC_CODE = ""
    }

    /**
     * Throws when the AEM list is null; an empty list gives the empty range 0..-1. Only the first
     * offer whose ID equals OFFER_ID is unflagged.
     */
    fun clearOffer() {
        for (i in 0..(cmsRepository.getAemOffers()?.size!! - 1)) {
            if (cmsRepository.getAemOffers()?.get(i)?.offerId_aai
                    .equals(AAIAppHelper.OFFER_ID)
            ) {
                cmsRepository.getAemOffers()?.get(i)?.isOfferClick = false
                break
            }
        }
    }

}
