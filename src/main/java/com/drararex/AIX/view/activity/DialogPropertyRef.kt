package com.drararex.AIX.view.activity

// Reference to the dialog property bound to this activity instance
val MainActivity.dialogPropertyRef get() = this::dialog
