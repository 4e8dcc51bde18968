package com.drararex.AIX.view.activity

import kotlinx.coroutines.supervisorScope

/**
 * A failing child coroutine does not cancel its siblings; returns once all children finish.
 */
internal suspend fun LandingPageActivity.loadDependencies(): Unit = supervisorScope { loadDependenciesBlock() }
