/*
 * Carries eight flight-search values between screens in an Android Bundle, each stored under a key
 * equal to its property name. toBundle writes every value and fromBundle reads them back into a
 * new instance. Only the two station codes are required. The other six fall back to the
 * constructor's defaults when their key is absent. A bundle made by toBundle therefore rebuilds an
 * equal object, as long as journeyType could be stored as Parcelable or Serializable.
 */
package com.drararex.AIX.view.activity

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.drararex.AIX.model.utility.JourneyType
import java.io.Serializable

data class FlightSearchActivtyArgs(
    val fromStationCode: String,
    val toStationCode: String,
    val passengerCount: Int = 1,
    val journeyType: JourneyType = JourneyType.ONE_WAY,
    val buttonClickGo: Boolean = false,
    val staticOfferID: String = "",
    val offerID: String = "",
    val shoppingCartClicked: Boolean = false
) : NavArgs {
    /**
     * Writes every property, defaults included, so reading back a bundle made here never depends
     * on fromBundle's fallback values.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("fromStationCode", this.fromStationCode)
        result.putString("toStationCode", this.toStationCode)
        result.putInt("passengerCount", this.passengerCount)
        // The test is on the JourneyType class, not on the value, and Parcelable wins when both
        // interfaces apply. If neither applies, no journeyType entry is written and fromBundle
        // later yields ONE_WAY.
        if (Parcelable::class.java.isAssignableFrom(JourneyType::class.java)) {
            result.putParcelable("journeyType", this.journeyType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(JourneyType::class.java)) {
            result.putSerializable("journeyType", this.journeyType as Serializable)
        }

        result.putBoolean("buttonClickGo", this.buttonClickGo)
        result.putString("staticOfferID", this.staticOfferID)
        result.putString("offerID", this.offerID)
        result.putBoolean("shoppingCartClicked", this.shoppingCartClicked)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlightSearchActivtyArgs {
            // The class loader is set before any get() call so that Parcelable or Serializable
            // values defined in the app's own classes can be rebuilt.
            bundle.classLoader = FlightSearchActivtyArgs::class.java.classLoader
            val fromStationCode: String
            // A missing key and a key mapped to null both throw IllegalArgumentException, with
            // different messages so the two cases can be told apart.
            if (bundle.containsKey("fromStationCode")) {
                fromStationCode = bundle.getString("fromStationCode")
                    ?: throw IllegalArgumentException("Argument \"fromStationCode\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"fromStationCode\" is missing and does not have an android:defaultValue")
            }

            val toStationCode: String
            if (bundle.containsKey("toStationCode")) {
                toStationCode = bundle.getString("toStationCode")
                    ?: throw IllegalArgumentException("Argument \"toStationCode\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"toStationCode\" is missing and does not have an android:defaultValue")
            }

            val passengerCount: Int
            // getInt runs only when the key exists, so an absent key gives 1, matching the
            // constructor default.
            if (bundle.containsKey("passengerCount")) {
                passengerCount = bundle.getInt("passengerCount")
            } else {
                passengerCount = 1
            }

            val journeyType: JourneyType
            if (bundle.containsKey("journeyType")) {
                // This throws only when the key is present and JourneyType is neither Parcelable
                // nor Serializable. An absent key skips the check entirely.
                if (!Parcelable::class.java.isAssignableFrom(JourneyType::class.java) && !Serializable::class.java.isAssignableFrom(
                        JourneyType::class.java
                    )
                ) {
                    throw UnsupportedOperationException(JourneyType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // The nullable cast lets a null entry through so the elvis can reject it. An entry
                // of some other type throws ClassCastException from the cast instead.
                journeyType = bundle.get("journeyType") as JourneyType?
                    ?: throw IllegalArgumentException("Argument \"journeyType\" is marked as non-null but was passed a null value.")
            } else {
                journeyType = JourneyType.ONE_WAY
            }

            val buttonClickGo: Boolean
            if (bundle.containsKey("buttonClickGo")) {
                buttonClickGo = bundle.getBoolean("buttonClickGo")
            } else {
                buttonClickGo = false
            }

            val staticOfferID: String
            // An absent key yields the empty-string default, but an explicit null entry is
            // rejected rather than turned into the default. offerID below follows the same rule.
            if (bundle.containsKey("staticOfferID")) {
                staticOfferID = bundle.getString("staticOfferID")
                    ?: throw IllegalArgumentException("Argument \"staticOfferID\" is marked as non-null but was passed a null value.")
            } else {
                staticOfferID = ""
            }

            val offerID: String
            if (bundle.containsKey("offerID")) {
                offerID = bundle.getString("offerID")
                    ?: throw IllegalArgumentException("Argument \"offerID\" is marked as non-null but was passed a null value.")
            } else {
                offerID = ""
            }

            val shoppingCartClicked: Boolean
            // Like buttonClickGo, an absent key means false.
            if (bundle.containsKey("shoppingCartClicked")) {
                shoppingCartClicked = bundle.getBoolean("shoppingCartClicked")
            } else {
                shoppingCartClicked = false
            }

            // Named arguments keep each local matched to its parameter even if the constructor's
            // parameter order changes.
            return FlightSearchActivtyArgs(
                fromStationCode = fromStationCode,
                toStationCode = toStationCode,
                passengerCount = passengerCount,
                journeyType = journeyType,
                buttonClickGo = buttonClickGo,
                staticOfferID = staticOfferID,
                offerID = offerID,
                shoppingCartClicked = shoppingCartClicked
            )
        }
    }
}
