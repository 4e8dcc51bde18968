/*
 * Resolves the station repository from Koin's root scope each time it is invoked. The component
 * callbacks serve only to reach the Koin instance, so the result is not bound to a fragment or
 * view-model scope.
 */
package com.drararex.AIX.view.fragment.manage

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.StationRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class StationRepositoryLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<StationRepository> {

    override fun invoke(): StationRepository =
        callbacks.getKoin().scopeRegistry.rootScope.get(
            StationRepository::class,
            qualifier,
            parameters
        )
}
