/*
 * Resolves CmsRepository from Koin's root scope through any ComponentCallbacks holder. The lookup
 * repeats on every invoke, so whether callers share one instance depends on how the Koin
 * definition was declared.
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
  
private val parameters: (() -> DefinitionParameters)?
) : () -> CmsRepository {
  override fun invoke(): CmsRepository = callbacks.getKoin().scopeRegistry.rootScope.get<CmsRepository>(qualifier, parameters)
}
