/*
 * Supplies ViewPager pages, one per BannerX, each an inflated banner image that Coil loads from
 * the CMS base URL plus a path chosen per banner. Tapping a page either passes a native link to
 * offerItemListener, or stores a web URL and title on the shared HomeViewModel and then calls
 * itemListener with the position. Each page's root view is added to the container when it is
 * created, removed when it is destroyed, and also serves as that page's key.
 */
package com.drararex.AIX.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import coil.load
import com.drararex.AIX.databinding.ItemBannerBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.BannerX
import com.drararex.AIX.viewModel.HomeViewModel

class BannerViewPagerAdapter(
    private val context: Context,
    private val bannerImage: List<BannerX>,
    private val itemListener: (position: Int) -> Unit,
    private val offerItemListener: (offerText: String) -> Unit,
    private val homeViewModel: HomeViewModel,

    ) : PagerAdapter() {
    override fun getCount(): Int = bannerImage.size

    /**
     * instantiateItem returns the root view as the key, so a page matches its key only when they
     * are the same view.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean =
        view == `object`


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ItemBannerBinding.inflate(LayoutInflater.from(context), container, false)
        var bannerLink = ""
        // Image source precedence is mobileBackgroundImg, then appBackgroundImg, then
        // bannerImagePath; if all three are null, only the base URL is loaded.
        if (bannerImage[position].mobileBackgroundImg != null) {
            bannerLink = bannerImage[position].mobileBackgroundImg ?: ""
        } else if (bannerImage[position].appBackgroundImg != null) {
            bannerLink = bannerImage[position].appBackgroundImg ?: ""
        } else {
            bannerLink = bannerImage[position].bannerImagePath ?: ""
        }
        binding.bannerImageView.load("${AAIAppHelper.cmsBaseUrl}${bannerLink}")
        container.addView(binding.root, 0)
        binding.bannerImageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // A non-null mobBannerLink takes precedence over bannerLink.
                val webURL: String?
                if (bannerImage[position].mobBannerLink != null) {
                    webURL = bannerImage[position].mobBannerLink
                } else {
                    webURL = bannerImage[position].bannerLink
                }
                // The native redirect is used only when the flag is exactly true and a native link
                // exists; otherwise, if there is no web URL either, the tap does nothing.
                if (bannerImage[position].redirectToApp == true && bannerImage[position].nativeAppBannerLink != null) {
                    offerItemListener.invoke(bannerImage[position].nativeAppBannerLink.toString())
                } else {
                    if (webURL != null) {
                        // These fields are set before itemListener is called, so the listener can
                        // read the current URL and title from the ViewModel.
                        homeViewModel.webUrl = webURL
                        homeViewModel.webViewTitle =
                            bannerImage[position].bannerHeadingText ?: ""
                        itemListener.invoke(position)
                    }
                }
            }
        })
        return binding.root
    }


    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Remove the view from the ViewPager
        container.removeView(`object` as View)
    }

}
