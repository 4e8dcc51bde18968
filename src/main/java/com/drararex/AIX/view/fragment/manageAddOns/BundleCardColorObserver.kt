/*
 * Sets the fragment's super saver pack card background to the card's color string whenever the
 * observed integer is 0, 1, 2 or 3 and the card has a color.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import android.graphics.Color
import androidx.lifecycle.Observer
import com.drararex.AIX.model.entity.addons.AvailBundle
import com.drararex.AIX.model.entity.addons.PacksCard

internal class BundleCardColorObserver<T>(
    private val card: PacksCard,
    private val fragment: ManageBundlePackFragment,
    private val selectedBundle: AvailBundle
) : Observer<Int> {

    /**
     * All four branches run the same call, so 0, 1, 2 and 3 give the same result, while null or
     * any other value, such as 7, leaves the background unchanged.
     */
    override fun onChanged(integer: Int?) {
        // When there is no color string, nothing is changed, whatever the value is.
        if (card.cardColor != null) {
            if (integer == null || integer != 0) {
                if (integer == null || integer != 1) {
                    if (integer == null || integer != 2) {
                        if (integer != null && integer == 3) {
                            fragment.binding.superSaverPacksCard.setBackgroundColor(
                                Color.parseColor(
                                    card.cardColor
                                )
                            )
                        }
                    } else {
                        fragment.binding.superSaverPacksCard.setBackgroundColor(
                            Color.parseColor(
                                card.cardColor
                            )
                        )
                    }
                } else {
                    fragment.binding.superSaverPacksCard.setBackgroundColor(
                        Color.parseColor(
                            card.cardColor
                        )
                    )
                }
            } else {
                // Color.parseColor reads forms such as #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException for a string it does not recognize.
                fragment.binding.superSaverPacksCard.setBackgroundColor(Color.parseColor(card.cardColor))
            }
        }
    }
}
