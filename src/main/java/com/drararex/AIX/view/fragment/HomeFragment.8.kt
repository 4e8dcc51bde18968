package com.drararex.AIX.view.fragment

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentHomeBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.BannerX
import com.drararex.AIX.model.entity.MultiCardData
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.BannerViewPagerAdapter
import com.drararex.AIX.view.adapters.ViewAdapter
import com.google.android.gms.location.LocationListener
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class HomeFragment : Fragment(), LocationListener {

    /**
     * Injected [FragmentHomeBinding]
     */
    @Inject lateinit var binding: FragmentHomeBinding

    /**
     * Timer
     */
    private var timer: Timer? = null
    /**
     * delayTime
     */
    private var delayTime = 0L
    /**
     * timePeriod
     */
    private var timePeriod = 0L
    /**
     * currentPage
     */
    private var currentPage = 0

    /**
     * Banner List
     */
    private lateinit var filterdList: List<BannerX>

    /**
     * Banner Viewpager Adapter
     */
    private lateinit var bannerViewPagerAdapter: BannerViewPagerAdapter

    private fun setupContent() {
        val bannerList =
            cmsRepository.aemHomeModel?.items?.root?.items?.responsivegrid?.items?.banner?.banners ?: emptyList()

        // Loyal customers (flag "Y", any case) drop banners marked disableForLoyalty; everyone
        // else drops banners marked enableForLoyalty. The check compares toString() with "true",
        // so only a value that prints as exactly "true" excludes a banner.
        filterdList = if (Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER)
                ?.uppercase() == "Y"
        ) {
            bannerList.filter {
                it.disableForLoyalty.toString() != "true"
            }
        } else {
            bannerList.filter {
                it.enableForLoyalty.toString() != "true"
            }
        }

        var autoPlayTime =
            cmsRepository.aemHomeModel?.items?.root?.items?.responsivegrid?.items?.banner?.autoPlayInterval
        if (autoPlayTime != null) {
            delayTime = autoPlayTime.toLong()
            timePeriod = autoPlayTime.toLong()
        }


        bannerViewPagerAdapter =
            BannerViewPagerAdapter(requireContext(), filterdList, ::selectItemListener,
                ::selectOfferItemListener,homeViewModel)
        binding.bannerPager.adapter = bannerViewPagerAdapter


        // Auto-scroll the banners, wrapping back to the first page
        try {
            val handler = Runnable {
                // When the last banner index is reached the counter resets to 0, so each pass
                // shows banners 0 to size-2 and then jumps back; with 3 banners the pages go 0, 1,
                // 0, 1. With one banner size-1 is 0, so page 0 is shown on every tick.
                if (currentPage == filterdList.size - 1) {
                    currentPage = 0
                }
                // Post-increment: the pager moves to the current value and the counter advances
                // for the next tick.
                binding.bannerPager.setCurrentItem(currentPage++, true)
            }

            timer = Timer()
            // Both the first delay and the repeat period come from autoPlayInterval. If it is
            // absent both stay 0, and a zero period makes schedule throw IllegalArgumentException,
            // which the catch below swallows, leaving the banners without auto-scroll.
            timer!!.schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the timer's background thread, so the page change is
                    // posted to the UI thread; requireActivity() throws if the fragment is
                    // detached when a tick fires.
                    requireActivity().runOnUiThread(handler)
                }
            }, delayTime, timePeriod)

        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        //create indicator of the banners
        val dotscount = bannerViewPagerAdapter.count
        // One indicator dot per adapter page; the first dot starts selected, and the page listener
        // keeps exactly one dot selected.
        val dots: Array<ImageView?> = arrayOfNulls<ImageView>(dotscount)
        for (i in 0 until dotscount) {
            dots[i] = ImageView(requireContext())
            dots[i]?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.page_indicator_unselected
                )
            )
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Margins are raw pixels, not dp.
            params.setMargins(8, 0, 8, 0)
            binding.bannerPageIndicator.addView(dots[i], params)
        }
        if (dotscount != 0) {
            dots[0]?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.page_indicator_selected
                )
            )
        }

        //By ViewPagerListener we are setting current indicator dot.
        binding.bannerPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Resets every dot to unselected before marking the chosen page; when no activity
                // is attached the drawable passed is null.
                for (i in 0 until dotscount) {
                    dots[i]?.setImageDrawable(
                        activity?.let {
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.page_indicator_unselected
                            )
                        }
                    )
                }
                dots[position]?.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.page_indicator_selected
                    )
                )
            }

            override fun onPageScrollStateChanged(arg0: Int) {
            }

            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {
            }
        })

        val htmlText =
            cmsRepository.aemHomeModel?.items?.root?.items?.responsivegrid?.items?.letsExploreCompone?.text ?: ""
        val cardItemsList =
            cmsRepository.aemHomeModel?.items?.root?.items?.responsivegrid?.items?.letsExploreCompone?.cardsItems
                ?: emptyList()

        if (cardItemsList.isNotEmpty()) {
            binding.containerCards.visibility = View.VISIBLE
            // Splits on the first run of whitespace only, so "Lets explore more" is shown as
            // "Lets" on one line and "explore more" on the next.
            val stringArr = htmlText.split("\\s+".toRegex(), 2)
            binding.textCardCaption.text =
                if (stringArr.size > 1) stringArr[0] + "\n" + stringArr[1] else stringArr[0]
            val paint = binding.textCardCaption.paint
            val width = paint.measureText(binding.textCardCaption.text.toString())

            // The gradient spans the measured width of the caption, so the orange-to-red shading
            // stretches across the whole text; CLAMP holds the end colours beyond that span.
            val textShader: Shader = LinearGradient(
                0f, 0f, width, binding.textCardCaption.textSize,
                intArrayOf(Color.parseColor("#FF7800"), Color.parseColor("#EE3124")), floatArrayOf(0f,
                    1f), Shader.TileMode.CLAMP
            )

            binding.textCardCaption.paint.shader = textShader
            val multiList = ArrayList<MultiCardData>()

            for (item in cardItemsList) {
                var desc = item.cardDescription

                multiList.add(
                    MultiCardData(
                        AAIAppHelper.cmsBaseUrl + item.cardImagePath,
                        item.cardHeadingText, item.cardLink, item.cardLink, desc
                    )
                )
            }

            val viewAdapter = ViewAdapter(homeViewModel, this, multiList, ::selectItemListener)
            val listCmponentLayoutManager =
                LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            binding.listCard.layoutManager = listCmponentLayoutManager
            binding.listCard.adapter = viewAdapter
        } else {
            binding.containerCards.visibility = View.GONE
        }


        // A non-empty AAIAppHelper.OFFER_CODE takes priority over the dynamic offer ID.
        if (AAIAppHelper.OFFER_CODE != null && AAIAppHelper.OFFER_CODE != "") {
            binding.txtApplyOffers.text = AAIAppHelper.OFFER_CODE
            binding.txtApplyOffers.typeface = ResourcesCompat.getFont(
                requireContext(),
                R.font.montserrat_bold
            );
            binding.cancelImgLayout.visibility = View.VISIBLE
            binding.txtApplied.visibility = View.VISIBLE

        } else if (searchFlightViewModel.getDynamicOfferID().value != null && searchFlightViewModel.getDynamicOfferID().value != "0") {
            // Also skips the case where the value's text is literally "null" before handing it to
            // CalendarFaresFragment.
            if (searchFlightViewModel.getDynamicOfferID().value.toString() != "null") {
                CalendarFaresFragment.setOfferCode(
                    searchFlightViewModel.getDynamicOfferID().value!!
                )
            }
            if (searchFlightViewModel.getDynamicOfferID().value != "") {
                binding.txtApplyOffers.text =
                    searchFlightViewModel.getDynamicOfferID().value
                binding.txtApplyOffers.typeface = ResourcesCompat.getFont(
                    requireContext(),
                    R.font.montserrat_bold
                );
            } else {
                binding.txtApplyOffers.text = "Offers"
                binding.txtApplyOffers.typeface = ResourcesCompat.getFont(
                    requireContext(),
                    R.font.montserrat
                );
                binding.cancelImgLayout.visibility = View.GONE
                binding.txtApplied.visibility = View.GONE
            }

            // The "Applied" marker and cancel button follow the label: they are hidden only while
            // it still reads "Offers".
            if (binding.txtApplyOffers.text == "Offers") {
                binding.cancelImgLayout.visibility = View.GONE
                binding.txtApplied.visibility = View.GONE
            } else {
                binding.cancelImgLayout.visibility = View.VISIBLE
                binding.txtApplied.visibility = View.VISIBLE
            }

            // Writes the current non-empty value back into the view model unchanged.
            if (searchFlightViewModel.getDynamicOfferID().value != "")
                searchFlightViewModel.setDynamicOfferID(
                    searchFlightViewModel.getDynamicOfferID().value.toString()
                )
        }
    }
}
