package com.drararex.AIX.view.fragment.manage

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [CmsRepository] from the root Koin scope.
 *
 * @property thisInject The [ComponentCallbacks] targeted to inject
 * @property named The qualifier of the given instance
 * @property injectedParam The dynamic arguments of the definition
 */
class UpdateGuestDetailsFragmentCmsRepositoryInjection(
    private val thisInject: ComponentCallbacks,
    private val named: Qualifier?,
    private val injectedParam: ParametersDefinition?
): () -> CmsRepository {
    override operator fun invoke(): CmsRepository {
        // Always resolves from the root scope, never a fragment or activity scope, so every caller
        // gets the instance as the root scope defines it. A null qualifier selects the unqualified
        // definition, and a null parameter list passes no arguments.
        return thisInject.getKoin()
            .scopeRegistry
            .rootScope
            .get(CmsRepository::class, named, injectedParam)
    }
}
