package com.drararex.AIX.view.fragment.manage

import android.view.View
import androidx.fragment.app.Fragment
import coil.load
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils

class ChangeFlightFragment : Fragment() {

    /**
     * Shows the loyalty section only for a logged-in user with a stored tier; every other path
     * hides the whole layout.
     */
    private fun loyaltyBenefit() {
        //To show the logged in user the loyalty details
        if (AAIAppHelper.isLoggedInEnabled) {
            // An empty slab and the literal "loyalCustomerSlab" are both treated as having no
            // tier.
            if (!Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER_SLAB).isNullOrEmpty()
                && Utils.getString(
                    requireContext(),
                    AAIAppHelper.LOYAL_CUSTOMER_SLAB
                ) != "loyalCustomerSlab"
            ) {
                val loyalityText =
                    cmsRepository.aemFlightSearch.items.root.items.responsivegrid.items.flight_search_availa.loyalty.loyaltyType
                if (loyalityText != null) {
                    binding.loyaltyBenefitsLayoutText.visibility = View.VISIBLE
                    // Takes the first tier whose tierType equals the stored slab. If none matches,
                    // loyaltyType is null and both the icon and the message end up hidden.
                    val loyaltyType = loyalityText.find {
                        it.tierType == Utils.getString(
                            requireContext(), AAIAppHelper.LOYAL_CUSTOMER_SLAB
                        )
                    }

                    // Plain let, not ?.let, so this block also runs when no tier matched; the null
                    // value then falls through to hiding the image.
                    loyaltyType?.tierIconNeuPassApp
                        .let { tierIconNeuPassApp ->
                            if (!tierIconNeuPassApp.isNullOrEmpty()) {
                                // The NeuPass icon needs all three: loyalCustomer "Y", neuPassInfo
                                // present, and status "active". If the customer data has not
                                // loaded yet, the value is null and the app icon is used instead.
                                if (((loginSignupViewModel.fetchCustomerResponseV3().value as Resource<FetchCustomerResponseV3>?)?.data?.loyalCustomer == "Y" &&
                                            (loginSignupViewModel.fetchCustomerResponseV3().value as Resource<FetchCustomerResponseV3>?)?.data?.neuPassInfo != null &&
                                            (loginSignupViewModel.fetchCustomerResponseV3().value as Resource<FetchCustomerResponseV3>?)?.data?.neuPassInfo?.status == "active"
                                            )
                                ) {
                                    binding.infoImage.visibility = View.VISIBLE
                                    val imageUrl =
                                        AAIAppHelper.cmsBaseUrl + loyaltyType?.tierIconNeuPassApp
                                    val imageView = binding.infoImage
                                    imageView.load(imageUrl)
                                } else loyaltyType?.tierIconApp.let { tierIconApp ->
                                    if (!tierIconApp.isNullOrEmpty()) {
                                        binding.infoImage.visibility = View.VISIBLE
                                        val imageUrl = Utils.aemImageUrl(loyaltyType?.tierIconApp ?: "")
                                        val imageView = binding.infoImage
                                        imageView.load(imageUrl)
                                    } else
                                        binding.infoImage.visibility = View.GONE
                                }
                            } else {
                                loyaltyType?.tierIconApp.let { tierIconNeuPassApp ->
                                    if (!tierIconNeuPassApp.isNullOrEmpty()) {
                                        binding.infoImage.visibility = View.VISIBLE
                                        val imageUrl =
                                            Utils.aemImageUrl(loyaltyType?.tierIconApp ?: "")
                                        val imageView = binding.infoImage
                                        imageView.load(imageUrl)
                                    } else
                                        binding.infoImage.visibility = View.GONE

                                }
                            }
                        }

                    // A null or empty message hides the text view rather than showing it blank.
                    loyaltyType?.tierMsg.let { tierMassage ->
                        if (!tierMassage.isNullOrEmpty()) {
                            binding.infoText.visibility = View.VISIBLE
                            binding.infoText.text = tierMassage
                        } else
                            binding.infoText.visibility = View.GONE

                    }
                } else
                    binding.loyaltyBenefitsLayoutText.visibility = View.GONE
            } else
                binding.loyaltyBenefitsLayoutText.visibility = View.GONE
        } else
            binding.loyaltyBenefitsLayoutText.visibility = View.GONE
    }
}
