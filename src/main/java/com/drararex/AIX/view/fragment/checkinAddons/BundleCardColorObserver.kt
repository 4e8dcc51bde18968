/*
 * Repaints the pack card when an observed integer changes: for values 0 through 3 the fragment's
 * superSaverPacksCard background is set to the card's cardColor string, parsed with
 * Color.parseColor. A null value, any other value or a null cardColor leaves the background as it
 * is.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.graphics.Color
import androidx.lifecycle.Observer
import com.drararex.AIX.model.entity.addons.AvailBundle
import com.drararex.AIX.model.entity.addons.PacksCard

class BundleCardColorObserver(
    private val card: PacksCard,
    private val fragment: CheckInBundlePackFragment,
    private val selectedBundle: AvailBundle
) : Observer<Int> {

    override fun onChanged(integer: Int?) {

        if (card.cardColor != null) {

            // Every branch applies the same color, so the value only decides whether painting
            // happens; for example, 2 paints the card and 4 does nothing.
            when (integer) {
                0 -> fragment.binding.superSaverPacksCard.setBackgroundColor(
                    Color.parseColor(card.cardColor)
                )

                1 -> fragment.binding.superSaverPacksCard.setBackgroundColor(
                    Color.parseColor(card.cardColor)
                )

                2 -> fragment.binding.superSaverPacksCard.setBackgroundColor(
                    Color.parseColor(card.cardColor)
                )

                3 -> fragment.binding.superSaverPacksCard.setBackgroundColor(
                    Color.parseColor(card.cardColor)
                )
            }
        }
    }
}
