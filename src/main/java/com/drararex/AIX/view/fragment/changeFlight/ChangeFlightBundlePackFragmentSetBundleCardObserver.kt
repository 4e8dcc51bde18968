/*
 * Observer that paints the fragment's super-saver packs card in the card's own colour whenever the
 * observed Int changes. The values 0 through 3 all set the same parsed colour. Any other value,
 * including null, leaves the background as it is. Nothing happens at all when cardColor is null.
 */
package com.drararex.AIX.view.fragment.changeFlight

import android.graphics.Color
import androidx.lifecycle.Observer
import com.drararex.AIX.model.entity.addons.AvailBundle
import com.drararex.AIX.model.entity.addons.PacksCard

internal class ChangeFlightBundlePackFragmentSetBundleCardObserver(
    private val card: PacksCard,
    private val fragment: ChangeFlightBundlePackFragment,
    private val selectedBundle: AvailBundle
) : Observer<Int> {
    override fun onChanged(value: Int?) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // cardColor must hold a colour string such as #RRGGBB.
        card.cardColor?.let {
            when (value) {
                0 -> {
                    fragment.binding.superSaverPacksCard.setBackgroundColor(
                        Color.parseColor(
                            card.cardColor
                        )
                    )
                }
                1 -> {
                    fragment.binding.superSaverPacksCard.setBackgroundColor(
                        Color.parseColor(
                            card.cardColor
                        )
                    )
                }
                2 -> {
                    fragment.binding.superSaverPacksCard.setBackgroundColor(
                        Color.parseColor(
                            card.cardColor
                        )
                    )
                }
                3 -> {
                    fragment.binding.superSaverPacksCard.setBackgroundColor(
                        Color.parseColor(
                            card.cardColor
                        )
                    )
                }
            }
        }

    }
}
