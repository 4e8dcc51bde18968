/*
 * Looks up CmsRepository in the Koin root scope reached through the component callbacks, applying
 * the optional qualifier and parameters, so the result does not depend on any fragment-level
 * scope.
 */
package com.drararex.AIX.view.fragment

import android.content.ComponentCallbacks

import com.drararex.AIX.model.repository.CmsRepository

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class CmsRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?,
) : Function0<CmsRepository> {
    override fun invoke(): CmsRepository =
        callbacks.getKoin().scopeRegistry.rootScope.get(CmsRepository::class, qualifier, parameters)
}
