/*
 * Resolves the StationRepository from the root scope of the Koin instance behind the given
 * ComponentCallbacks, each time invoke runs.
 */
package com.drararex.AIX.view.fragment.shoppingCart

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.StationRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class StationRepositoryInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?,
) : Function0<StationRepository> {
    /**
     * Taking ComponentCallbacks rather than a fragment lets any Android component with Koin access
     * use it. The repository's definition decides whether repeated calls share one instance.
     */
    override fun invoke(): StationRepository {
        return callbacks.getKoin().scopeRegistry.rootScope.get(
            StationRepository::class, qualifier, parameters
        )
    }
}
