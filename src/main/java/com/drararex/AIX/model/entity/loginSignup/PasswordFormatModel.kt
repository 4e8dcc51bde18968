package com.drararex.AIX.model.entity.loginSignup

/**
 * passwordHeading is typed Any, so callers must check its runtime type before use.
 */
data class PasswordFormatModel(
    val passwordHeading: Any,
    val pwdFormatList: List<PwdFormatX>
)
