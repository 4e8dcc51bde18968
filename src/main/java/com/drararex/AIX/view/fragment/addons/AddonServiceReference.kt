package com.drararex.AIX.view.fragment.addons

import com.drararex.AIX.model.services.AddOnSelectionService

import kotlin.reflect.KMutableProperty0

// Mutable reference to the fragment's addonService property, used when setting up the meals adapter.
internal fun AddOnsAncillaryFragment.addonServiceReference(): KMutableProperty0<AddOnSelectionService> = this::addonService
