/*
 * Subclassing TypeToken lets Gson recover the ErrorResponse type at runtime.
 */
package com.drararex.AIX.model.repository

import com.drararex.AIX.model.utility.ErrorResponse
import com.google.gson.reflect.TypeToken

class PnrCheckInDetailsErrorType : TypeToken<ErrorResponse?>() {
}
