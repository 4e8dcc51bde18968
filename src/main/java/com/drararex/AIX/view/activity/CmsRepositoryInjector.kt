/*
 * Fetches the CMS repository from the Koin container reachable through the given component
 * callbacks, deferring the lookup until invoke is called.
 */
package com.drararex.AIX.view.activity

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class CmsRepositoryInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<CmsRepository> {
    /**
     * Every call repeats the container lookup, so whether callers share one instance depends on
     * how the repository definition is declared.
     */
    override fun invoke(): CmsRepository = callbacks.getKoin().get(qualifier, parameters)
}
