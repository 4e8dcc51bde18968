/*
 * Resolves a CmsRepository from Koin's root scope on each invocation. It reaches Koin through the
 * given component callbacks, and the optional qualifier and parameters pass straight into the
 * lookup.
 */
package com.drararex.AIX.view.fragment

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class ChangeFlightFareSummaryInjectCmsRepository(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null,
) : Function0<CmsRepository> {
  public override operator fun invoke(): CmsRepository =
      callbacks.getKoin().scopeRegistry.rootScope.get(CmsRepository::class, qualifier, parameters)
}
