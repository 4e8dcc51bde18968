/*
 * Reacts to an observed integer by tinting the fragment's super-saver pack card with the card's
 * colour, then rebuilds the fragment's upgradable list.
 */
package com.drararex.AIX.view.fragment.addons

import android.graphics.Color
import androidx.lifecycle.Observer
import com.drararex.AIX.model.entity.addons.AvailBundle
import com.drararex.AIX.model.entity.addons.PacksCard
import kotlin.jvm.internal.Ref

class BundleCardObserver(
    private val card: PacksCard,
    private val fragment: PackCardDataFragment,
    private val selectedPosition: Ref.IntRef,
    private val selectedBundle: AvailBundle
) : Observer<Int> {
    /**
     * The values 0 to 3 all set the same background from cardColor. A null value, any other value
     * or a null cardColor leaves the background unchanged. Color.parseColor throws
     * IllegalArgumentException on a string it cannot parse.
     */
    override fun onChanged(integer: Int?) {
        if (card.cardColor != null) {
            when (integer) {
                0 -> fragment.binding.superSaverPacksCard.setBackgroundColor(
                    Color.parseColor(
                        card.cardColor
                    )
                )
                1 -> fragment.binding.superSaverPacksCard.setBackgroundColor(
                    Color.parseColor(
                        card.cardColor
                    )
                )
                2 -> fragment.binding.superSaverPacksCard.setBackgroundColor(
                    Color.parseColor(
                        card.cardColor
                    )
                )
                3 -> fragment.binding.superSaverPacksCard.setBackgroundColor(
                    Color.parseColor(
                        card.cardColor
                    )
                )
            }
        }
        // This runs after the colour step on every change, including when no branch matched.
        fragment.setUpgradableAdapter()

    }
}
