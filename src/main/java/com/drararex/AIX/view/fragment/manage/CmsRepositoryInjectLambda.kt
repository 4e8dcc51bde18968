/*
 * Looks up the CmsRepository in Koin's root scope on each call, so the result does not depend on
 * any fragment or activity scope.
 */
package com.drararex.AIX.view.fragment.manage

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class CmsRepositoryInjectLambda(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<CmsRepository> {
    override fun invoke(): CmsRepository {
        // Koin throws if no matching definition is registered; whether repeated calls return the
        // same instance depends on how that definition is declared.
        return thisInject.getKoin().scopeRegistry.rootScope.get(CmsRepository::class,qualifier,parameters)
    }
}
