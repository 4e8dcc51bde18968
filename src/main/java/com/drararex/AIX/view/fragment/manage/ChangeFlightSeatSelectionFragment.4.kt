package com.drararex.AIX.view.fragment.manage

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.fragment.app.Fragment
import coil.load
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.AbstractItem
import com.drararex.AIX.model.entity.SeatUnits
import com.drararex.AIX.model.entity.addons.SeatSelect
import com.drararex.AIX.model.utility.PassengerType

class ChangeFlightSeatSelectionFragment : Fragment() {

    lateinit var selectedSeatDetails: SeatSelect

    private lateinit var equipmentType: String
    private lateinit var exitRows: Array<String>
    private lateinit var nonRecliningRows: Array<String>
    lateinit var seatIconList: HashMap<String, String>

    lateinit var currentPassenger: SelectedSeatingPassenger
    val passengerSeatMap: MutableMap<String, PassengerSelectedSeat> = HashMap()

    // Builds the seat map row by row and picks the icon shown for each seat.
    private fun createViews(
        contents: List<AbstractItem>,
        seats: List<SeatUnits>,
        position: Int,
        vipCompartmentSize: Int
    ) {
        var lp: TableRow.LayoutParams
        var trLabel = TableRow(activity)
        var selectedSeatIndex = -1
        var selectedSeatType: String? = null

        var cardMargin = 0
        val displayMetrics = resources.displayMetrics

        val dialogWidth = displayMetrics.widthPixels

        for (i in contents.indices) {

            // Each element of contents is one cell of the seat map, dispatched by getType(): 1 is
            // a window seat, 0 a centre seat, 2 a row-number label and 3 an invisible placeholder.
            // One item may match more than one block below, so the blocks are separate ifs and not
            // an else-if chain.
            if (contents[i].getType() == 1) {
                // A row starts at its "A" seat. A new TableRow is created here, and every cell
                // that follows is added to it until the "F" seat or a placeholder ends the row. If
                // the first item is not an "A" seat, its cells go into the TableRow made at
                // declaration.
                if (seats[contents[i].seatIndex].getDesignator()!!.contains("A")) {
                    trLabel = TableRow(activity)

                    lp = TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT
                    )
                    trLabel.layoutParams = lp
                    trLabel.orientation = LinearLayout.HORIZONTAL

                    val lbl = ImageView(activity)
                    // The view id is the seat's index in seats. Later lookups through
                    // findViewById, and the click listeners, rely on this to find the same view
                    // again. The index is not unique across repeated builds, so the activity may
                    // already hold a view with this id.
                    lbl.id = contents[i].seatIndex


                    // The tag holds the seat type; VIP seats are recognised by it below
                    lbl.tag = seats[contents[i].seatIndex].getUnitFare()?.get(position)?.seatType
                    val designator = seats[contents[i].seatIndex].getDesignator()!!
                    if (equipmentType.isNotEmpty()) {
                        // On a "7M8", the first seat rows get a larger 120x90 icon. With a VIP
                        // compartment of more than 4 seats that covers rows 1 and 2, and with 4 or
                        // fewer it covers row 1 only. Every other seat is 70x70.
                        if (equipmentType == "7M8" && vipCompartmentSize > 4 && (designator == "1A" || designator == "2A")
                        ) {
                            lp = TableRow.LayoutParams(120, 90)
                            lbl.layoutParams = lp
                            lbl.scaleType = ImageView.ScaleType.FIT_XY
                        } else if (equipmentType.isNotEmpty()) {
                            if (equipmentType == "7M8" && vipCompartmentSize <= 4 && designator == "1A") {
                                lp = TableRow.LayoutParams(120, 90)
                                lbl.layoutParams = lp
                                lbl.scaleType = ImageView.ScaleType.FIT_XY
                            } else {
                                lp = TableRow.LayoutParams(70, 70)
                                lbl.layoutParams = lp
                            }

                        } else {
                            lp = TableRow.LayoutParams(70, 70)
                            lbl.layoutParams = lp
                        }

                    } else {

                        lp = TableRow.LayoutParams(70, 70)
                        lbl.layoutParams = lp
                    }

                    // The margins are set on whichever params were chosen above. The cast holds
                    // because every branch assigned TableRow.LayoutParams.
                    lp = lbl.layoutParams as TableRow.LayoutParams
                    // The margin widens on screens wider than 730 px: a 720 px screen gives 26, a
                    // 1080 px screen gives 60. These values match the 26/60 used for the cabin
                    // divider, so that the divider lines up with the seats.
                    cardMargin = if (dialogWidth <= 730) {
                        26
                    } else {
                        60
                    }
                    lp.marginStart = cardMargin
                    lp.marginEnd = 20
                    lp.bottomMargin = 24
                    lbl.layoutParams = lp
                    if (seats[contents[i].seatIndex].getUnitFare()?.get(position)?.seatType != null) {
                        if (seats[contents[i].seatIndex].getUnitFare()?.get(position)?.seatType?.equals(
                                "Hot Seat", ignoreCase = true
                            )!!
                        ) {
                            // A hot seat in the row named by nonRecliningRows[1] keeps the
                            // hot-seat icon whenever it is priced. nonRecliningRows must hold at
                            // least two entries, or this throws. contains matches by substring, so
                            // "1" also matches "11A".
                            if (seats[contents[i].seatIndex].getDesignator()!!
                                    .contains(nonRecliningRows[1]) && (seats[contents[i].seatIndex].getUnitFare()?.get(
                                    position
                                )?.price ?: 0.0) > 0.0
                            ) {
                                lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])

                            } else if (!checkHotSeats(
                                    seats[contents[i].seatIndex].getDesignator()!!
                                )
                            ) {
                                if (seats[contents[i].seatIndex].getDesignator()!!
                                        .contains(nonRecliningRows[1]) && (seats[contents[i].seatIndex].getUnitFare()?.get(
                                        position
                                    )?.price ?: 0.0) == 0.0
                                ) {
                                    lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])

                                } else if (seats[contents[i].seatIndex].getUnitFare()
                                        ?.get(position)?.price == 0.0
                                ) {
                                    lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])

                                } else {
                                    lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])
                                }
                            } else if (checkHotSeats(
                                    seats[contents[i].seatIndex].getDesignator()!!
                                )
                            ) {
                                if (seats[contents[i].seatIndex].getUnitFare()?.get(position)?.price == 0.0
                                ) {
                                    lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])

                                } else {
                                    lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Standard"])
                                }
                            }
                        } else if (seats[contents[i].seatIndex].getUnitFare()
                                ?.get(position)?.seatType?.equals(
                                    "Standard Seat", ignoreCase = true
                                )!!
                        ) {
                            if (seats[contents[i].seatIndex].getUnitFare()?.get(position)?.price == 0.0
                            ) {
                                lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])

                            } else {
                                lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Standard"])
                            }
                        }
                        // Free and VIP are checked with plain ifs after the Hot/Standard chain, so
                        // a later match overwrites an earlier load on the same view. The !! on
                        // these equals calls is safe only because seatType was checked for null
                        // above.
                        if (seats[contents[i].seatIndex].getUnitFare()
                                ?.get(position)?.seatType?.equals(
                                    "Free Seat", ignoreCase = true
                                )!!
                        ) {
                            lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                        }
                        if (seats[contents[i].seatIndex].getUnitFare()
                                ?.get(position)?.seatType?.equals(
                                    "VIP Seats", ignoreCase = true
                                )!!
                        ) {
                            if (seats[contents[i].seatIndex].getUnitFare()?.get(position)?.price == 0.0
                            ) {
                                lbl.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassFreeIconHrz)

                            } else {
                                lbl.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessDefaultIconHrz)
                            }
                        }
                    }


                    // This test decides whether a seat is selectable. The seat must be assignable
                    // and must pass checkExitRowAvail, and its availability must not be one of the
                    // five blocked states. Anything else is drawn as unavailable, which overrides
                    // the icon chosen above.
                    if (seats[contents[i].seatIndex].getAssignable() && checkExitRowAvail(
                            contents[i].seatIndex, seats
                        ) && seats[contents[i].seatIndex].getAvailability() != "Reserved" && seats[contents[i].seatIndex].getAvailability() != "CheckedIn"
                        && seats[contents[i].seatIndex].getAvailability() != "HeldForAnotherSession" && seats[contents[i].seatIndex].getAvailability() != "Unavailable" && seats[contents[i].seatIndex].getAvailability() != "FleetBlocked"
                    ) {

                        // For a selectable seat, icons are replaced only when checkNonRecSeats is
                        // false. In that case a priced seat always shows the non-reclining icon,
                        // whatever its type. When checkNonRecSeats is true, the type-based icon
                        // stays.
                        if (seats[contents[i].seatIndex].getAssignable() && !checkNonRecSeats(
                                contents[i].seatIndex, seats
                            )
                        ) {
                            if (seats[contents[i].seatIndex].getUnitFare()?.get(position)?.price == 0.0
                            ) {

                                if (lbl.tag.toString().equals("VIP Seats", ignoreCase = true)) {

                                    lbl.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassFreeIconHrz)

                                } else {
                                    lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])

                                }
                            } else {
                                lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Non-Reclining"])

                            }
                        }
                    } else {

                        if (lbl.tag.toString().equals("VIP Seats", ignoreCase = true)) {

                            lbl.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassUnavailableIconHrz)

                        } else {
                            lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Unavailable"])

                        }
                    }
                    trLabel.addView(lbl)

                    // The current passenger's own seat is matched by its index i in contents, not
                    // by the seat index. The icon is then overridden with the selected icon.
                    val selectedSeat = passengerSeatMap[currentPassenger.pasKey]

                    if (selectedSeat != null && selectedSeat.position == i) {
                        // If the activity does not yet hold a view with this id, the lookup goes
                        // through lbl itself. findViewById on a view also matches the view itself,
                        // so lblNew is lbl. Otherwise the existing view in the activity is
                        // updated, which may be one from an earlier build rather than lbl.
                        if (activity?.findViewById<ImageView>(contents[i].seatIndex) == null) {
                            if (lbl.tag.toString().equals("VIP Seats", ignoreCase = true)) {
                                val lblNew: ImageView = lbl.findViewById(contents[i].seatIndex)

                                lblNew.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassSelectedIconHrz)

                            } else {
                                val lblNew: ImageView = lbl.findViewById(contents[i].seatIndex)

                                lblNew.load(AAIAppHelper.cmsBaseUrl + seatIconList["Selected"])

                            }
                        } else {
                            if (lbl.tag.toString().equals("VIP Seats", ignoreCase = true)) {
                                val lblView = activity?.findViewById<ImageView>(contents[i].seatIndex)
                                lblView?.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassSelectedIconHrz)


                            } else {
                                val lblView = activity?.findViewById<ImageView>(contents[i].seatIndex)
                                lblView?.load(AAIAppHelper.cmsBaseUrl + seatIconList["Selected"])

                            }
                        }

                        // Only the current passenger's seat sets selectedSeatIndex and
                        // selectedSeatType. The !! assumes the entry found for pasKey has a
                        // seatIndex. Listeners created for earlier cells keep the values these
                        // variables had when they were created, while later cells see the updated
                        // values.
                        selectedSeatIndex = contents[i].seatIndex
                        selectedSeatType = seats[passengerSeatMap[currentPassenger.pasKey]?.seatIndex!!].getUnitFare()
                            ?.get(position)?.seatType

                    } else if (isSeatSelected(i)) {
                        val passenger = passengerSeatMap.values.find { it.position == i }
                        val iconUrl = if (passenger?.passengerType == PassengerType.EXTRASEAT.name) {
                            if (seats[contents[i].seatIndex].getUnitFare()?.get(position)?.seatType?.equals(
                                    "VIP Seats", ignoreCase = true
                                )!!
                            ) {
                                AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassXtraSeatIconHrz
                            } else {
                                AAIAppHelper.cmsBaseUrl + seatIconList["Xtra Seat"]
                            }
                        } else if (seats[contents[i].seatIndex].getUnitFare()?.get(position)?.seatType?.equals(
                                "VIP Seats", ignoreCase = true
                            )!!
                        ) {
                            AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassFFIconHrz
                        } else {
                            AAIAppHelper.cmsBaseUrl + seatIconList["Co-Travellers"]
                        }
                        if (activity?.findViewById<ImageView>(contents[i].seatIndex) == null) {
                            val lblNew: ImageView = lbl.findViewById(contents[i].seatIndex)

                            lblNew.load(iconUrl)
                        } else activity?.findViewById<ImageView>(contents[i].seatIndex)?.load(iconUrl)
                    }
                    // Each cell's listener captures i, the fare position and this view.
                    // selectedSeatIndex and selectedSeatType are passed as they stand at this
                    // point in the loop.
                    lbl.setOnClickListener(
                        FrontSeatClickListener(
                            this,
                            seats,
                            contents,
                            i,
                            selectedSeatIndex,
                            selectedSeatType,
                            position,
                            lbl,
                        )
                    )
                }
            }


            if (contents[i].getType() == 1) {
                // The "F" seat ends a row. Its view goes into the same trLabel as the "A" and
                // centre seats of that row, and the row is attached to the layout further down.
                if (seats[contents[i].seatIndex].getDesignator()!!.contains("F")) {
                    val lbl = ImageView(activity)
                    lbl.id = contents[i].seatIndex

                    // The tag holds the seat type; VIP seats are recognised by it below
                    lbl.tag = seats[contents[i].seatIndex].getUnitFare()?.get(position)?.seatType
                    val designator = seats[contents[i].seatIndex].getDesignator()!!
                    if (equipmentType.isNotEmpty()) {
                        if (equipmentType == "7M8" && vipCompartmentSize > 4 && (designator == "1F" || designator == "2F")
                        ) {
                            lp = TableRow.LayoutParams(120, 90)
                            lbl.layoutParams = lp
                            lbl.scaleType = ImageView.ScaleType.FIT_XY
                        } else if (equipmentType.isNotEmpty()) {
                            if (equipmentType == "7M8" && vipCompartmentSize <= 4 && designator == "1F") {
                                lp = TableRow.LayoutParams(120, 90)
                                lbl.layoutParams = lp
                                lbl.scaleType = ImageView.ScaleType.FIT_XY
                            } else {
                                lp = TableRow.LayoutParams(70, 70)
                                lbl.layoutParams = lp
                            }

                        } else {
                            lp = TableRow.LayoutParams(70, 70)
                            lbl.layoutParams = lp
                        }

                    } else {
                        lp = TableRow.LayoutParams(70, 70)
                        lbl.layoutParams = lp
                    }

                    // These mirror the "A" side: the fixed 20 goes on the start, and the
                    // width-dependent margin (20 or 70) goes on the end. Unlike the "A" side, lp
                    // is not reassigned, and the mutated params are relied on in place.
                    lp = lbl.layoutParams as TableRow.LayoutParams
                    cardMargin = if (dialogWidth <= 730) {
                        20
                    } else {
                        70
                    }
                    lp.marginStart = 20
                    lp.marginEnd = cardMargin
                    lp.bottomMargin = 24
                    if (seats[contents[i].seatIndex].getUnitFare()?.get(position)?.seatType != null) {
                        if (seats[contents[i].seatIndex].getUnitFare()?.get(position)?.seatType?.equals(
                                "Hot Seat", ignoreCase = true
                            )!!
                        ) {
                            if (seats[contents[i].seatIndex].getDesignator()!!
                                    .contains(nonRecliningRows[1]) && (seats[contents[i].seatIndex].getUnitFare()?.get(
                                    position
                                )?.price ?: 0.0) > 0.0
                            ) {

                                lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])

                            } else if (!checkHotSeats(seats[contents[i].seatIndex].getDesignator()!!)) {
                                if (seats[contents[i].seatIndex].getDesignator()!!
                                        .contains(nonRecliningRows[1]) && (seats[contents[i].seatIndex].getUnitFare()?.get(
                                        position
                                    )?.price ?: 0.0) == 0.0
                                ) {

                                    lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])

                                } else if (seats[contents[i].seatIndex].getUnitFare()
                                        ?.get(position)?.price == 0.0
                                ) {
                                    lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])

                                } else {

                                    lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])
                                }
                            } else if (checkHotSeats(seats[contents[i].seatIndex].getDesignator()!!)) {
                                if (seats[contents[i].seatIndex].getUnitFare()?.get(position)?.price == 0.0
                                ) {

                                    lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])

                                } else {
                                    lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Standard"])

                                }
                            }
                        } else if (seats[contents[i].seatIndex].getUnitFare()
                                ?.get(position)?.seatType?.equals(
                                    "Standard Seat", ignoreCase = true
                                )!!
                        ) {
                            if (seats[contents[i].seatIndex].getUnitFare()?.get(position)?.price == 0.0
                            ) {
                                lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])

                            } else {
                                lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Standard"])
                            }
                        }
                        if (seats[contents[i].seatIndex].getUnitFare()
                                ?.get(position)?.seatType?.equals(
                                    "Free Seat", ignoreCase = true
                                )!!
                        ) {
                            lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])

                        }
                        if (seats[contents[i].seatIndex].getUnitFare()
                                ?.get(position)?.seatType?.equals(
                                    "VIP Seats", ignoreCase = true
                                )!!
                        ) {
                            if (seats[contents[i].seatIndex].getUnitFare()?.get(position)?.price == 0.0
                            ) {
                                lbl.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassFreeIconHrz)

                            } else {
                                lbl.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessDefaultIconHrz)

                            }
                        }
                    }


                    if (seats[contents[i].seatIndex].getAssignable() && checkExitRowAvail(
                            contents[i].seatIndex, seats
                        ) && seats[contents[i].seatIndex].getAvailability() != "Reserved" && seats[contents[i].seatIndex].getAvailability() != "CheckedIn"
                        && seats[contents[i].seatIndex].getAvailability() != "HeldForAnotherSession" && seats[contents[i].seatIndex].getAvailability() != "Unavailable" && seats[contents[i].seatIndex].getAvailability() != "FleetBlocked"
                    ) {

                        if (seats[contents[i].seatIndex].getAssignable() && !checkNonRecSeats(
                                contents[i].seatIndex, seats
                            )
                        ) {
                            if (seats[contents[i].seatIndex].getUnitFare()?.get(position)?.price == 0.0
                            ) {

                                if (lbl.tag.toString().equals("VIP Seats", ignoreCase = true)) {
                                    lbl.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassFreeIconHrz)

                                } else {
                                    lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])

                                }
                            } else {


                                lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Non-Reclining"])
                            }
                        }
                    } else {

                        // This side checks VIP by re-reading the fare's seatType rather than the
                        // tag, so a null fare throws here instead of giving false.
                        if (seats[contents[i].seatIndex].getUnitFare()?.get(position)?.seatType?.equals(
                                "VIP Seats", ignoreCase = true
                            )!!
                        ) {

                            lbl.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassUnavailableIconHrz)

                        } else {

                            lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Unavailable"])

                        }
                    }
                    trLabel.addView(lbl)

                    val selectedSeat = passengerSeatMap[currentPassenger.pasKey]

                    if (selectedSeat != null && selectedSeat.position == i) {
                        if (activity?.findViewById<ImageView>(contents[i].seatIndex) == null) {
                            if (lbl.tag.toString().equals("VIP Seats", ignoreCase = true)) {

                                val lblNew: ImageView = lbl.findViewById(contents[i].seatIndex)
                                lblNew.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassSelectedIconHrz)

                            } else {
                                val lblNew: ImageView = lbl.findViewById(contents[i].seatIndex)
                                lblNew.load(AAIAppHelper.cmsBaseUrl + seatIconList["Selected"])

                            }
                            // After loading the selected icon, this sets alpha back to 1 in case
                            // the view had been dimmed. The "A" side does not do this.
                            val lblNew: ImageView = lbl.findViewById(contents[i].seatIndex)
                            lblNew.alpha = 1f
                        } else {
                            if (lbl.tag.toString().equals("VIP Seats", ignoreCase = true)) {

                                // Here the activity lookup uses !!, while the "A" side uses ?., so
                                // a missing view throws at this point.
                                activity?.findViewById<ImageView>(contents[i].seatIndex)!!.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassSelectedIconHrz)
                            } else {
                                activity?.findViewById<ImageView>(contents[i].seatIndex)!!.load(AAIAppHelper.cmsBaseUrl + seatIconList["Selected"])
                            }

                            activity?.findViewById<ImageView>(contents[i].seatIndex)!!.alpha = 1f
                        }
                        selectedSeatIndex = contents[i].seatIndex
                        selectedSeatType = seats[passengerSeatMap[currentPassenger.pasKey]?.seatIndex!!].getUnitFare()
                            ?.get(position)?.seatType
                    } else if (isSeatSelected(i)) {
                        val passenger = passengerSeatMap.values.find { it.position == i }
                        val iconUrl = if (passenger?.passengerType == PassengerType.EXTRASEAT.name) {
                            if (seats[contents[i].seatIndex].getUnitFare()?.get(position)?.seatType?.equals(
                                    "VIP Seats", ignoreCase = true
                                )!!
                            ) {
                                AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassXtraSeatIconHrz
                            } else {
                                AAIAppHelper.cmsBaseUrl + seatIconList["Xtra Seat"]
                            }
                        } else if (seats[contents[i].seatIndex].getUnitFare()?.get(position)?.seatType?.equals(
                                "VIP Seats", ignoreCase = true
                            )!!
                        ) {
                            AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassFFIconHrz
                        } else {
                            AAIAppHelper.cmsBaseUrl + seatIconList["Co-Travellers"]
                        }
                        if (activity?.findViewById<ImageView>(contents[i].seatIndex) == null) {
                            val lblNew: ImageView = lbl.findViewById(contents[i].seatIndex)


                            lblNew.load(iconUrl)
                        } else activity?.findViewById<ImageView>(contents[i].seatIndex)?.load(iconUrl)
                    }

                    lbl.setOnClickListener(
                        RearSeatClickListener(
                            this,
                            seats,
                            contents,
                            i,
                            selectedSeatIndex,
                            selectedSeatType,
                            position,
                            lbl,
                        )
                    )
                }
            }

            // Centre seats have no row-start logic. They are added to whichever TableRow the last
            // "A" seat created, so contents must list each row's "A" seat before its centre seats.
            if (contents[i].getType() == 0) {
                val lbl = ImageView(activity)
                lbl.id = contents[i].seatIndex


                // The tag holds the seat type; VIP seats are recognised by it below
                lbl.tag = seats[contents[i].seatIndex].getUnitFare()?.get(position)?.seatType
                val designator = seats[contents[i].seatIndex].getDesignator()!!
                // Front-row centre seats of a 7M8 get a larger icon
                if (equipmentType.isNotEmpty()) {
                    // On a "7M8", the centre seats of the VIP rows (C and D) get the enlarged
                    // 120x90 icon under the same compartment-size rule as the window seats.
                    if (equipmentType == "7M8" && vipCompartmentSize > 4 && (designator == "1C" || designator == "1D" || designator == "2C"
                                || designator == "2D")
                    ) {
                        lp = TableRow.LayoutParams(120, 90)
                        lbl.layoutParams = lp
                        lbl.scaleType = ImageView.ScaleType.FIT_XY

                    } else if (equipmentType.isNotEmpty()) {
                        if (equipmentType == "7M8" && vipCompartmentSize <= 4 && (designator == "1C" || designator == "1D")) {
                            lp = TableRow.LayoutParams(120, 90)
                            lbl.layoutParams = lp
                            lbl.scaleType = ImageView.ScaleType.FIT_XY
                        } else {
                            lp = TableRow.LayoutParams(70, 70)
                            lbl.layoutParams = lp
                        }

                    } else {
                        lp = TableRow.LayoutParams(70, 70)
                        lbl.layoutParams = lp
                    }

                } else {
                    lp = TableRow.LayoutParams(70, 70)
                    lbl.layoutParams = lp
                }

                lp = lbl.layoutParams as TableRow.LayoutParams
                // Centre seats use a symmetric margin of 15 on screens up to 730 px wide and 20 on
                // wider ones, with a deeper bottom margin than the window seats.
                cardMargin = if (dialogWidth <= 730) {
                    15
                } else {
                    20
                }
                lp.marginStart = cardMargin
                lp.marginEnd = cardMargin
                lp.bottomMargin = 30
                if (seats[contents[i].seatIndex].getUnitFare()?.get(position)?.seatType != null) {
                    if (seats[contents[i].seatIndex].getUnitFare()?.get(position)?.seatType?.equals(
                            "Hot Seat", ignoreCase = true
                        )!!
                    ) {
                        if (seats[contents[i].seatIndex].getDesignator()!!
                                .contains(nonRecliningRows[1]) && (seats[contents[i].seatIndex].getUnitFare()?.get(
                                position
                            )?.price ?: 0.0) > 0.0
                        ) {

                            lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])

                        } else if (!checkHotSeats(seats[contents[i].seatIndex].getDesignator()!!)) {
                            if (seats[contents[i].seatIndex].getDesignator()!!
                                    .contains(nonRecliningRows[1]) && (seats[contents[i].seatIndex].getUnitFare()?.get(
                                    position
                                )?.price ?: 0.0) == 0.0
                            ) {
                                lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])

                            } else if (seats[contents[i].seatIndex].getUnitFare()
                                    ?.get(position)?.price == 0.0
                            ) {

                                lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])

                            } else {

                                lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])

                            }
                        } else if (checkHotSeats(seats[contents[i].seatIndex].getDesignator()!!)) {
                            if (seats[contents[i].seatIndex].getUnitFare()?.get(position)?.price == 0.0
                            ) {
                                lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])

                            } else {
                                lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Standard"])
                            }
                        }
                    } else if (seats[contents[i].seatIndex].getUnitFare()
                            ?.get(position)?.seatType?.equals(
                                "Standard Seat", ignoreCase = true
                            )!!
                    ) {
                        if (seats[contents[i].seatIndex].getUnitFare()?.get(position)?.price == 0.0
                        ) {
                            lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])

                        } else {
                            lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Standard"])

                        }
                    }
                    if (seats[contents[i].seatIndex].getUnitFare()
                            ?.get(position)?.seatType?.equals(
                                "Free Seat", ignoreCase = true
                            )!!
                    ) {

                        lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])

                    }
                    if (seats[contents[i].seatIndex].getUnitFare()
                            ?.get(position)?.seatType?.equals(
                                "VIP Seats", ignoreCase = true
                            )!!
                    ) {
                        if (seats[contents[i].seatIndex].getUnitFare()?.get(position)?.price == 0.0
                        ) {
                            lbl.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassFreeIconHrz)

                        } else {
                            lbl.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessDefaultIconHrz)

                        }
                    }
                }


                if (seats[contents[i].seatIndex].getAssignable() && checkExitRowAvail(
                        contents[i].seatIndex, seats
                    ) && seats[contents[i].seatIndex].getAvailability() != "Reserved" && seats[contents[i].seatIndex].getAvailability() != "CheckedIn"
                    && seats[contents[i].seatIndex].getAvailability() != "HeldForAnotherSession" && seats[contents[i].seatIndex].getAvailability() != "Unavailable" && seats[contents[i].seatIndex].getAvailability() != "FleetBlocked"
                ) {

                    if (seats[contents[i].seatIndex].getAssignable() && !checkNonRecSeats(
                            contents[i].seatIndex, seats
                        )
                    ) {
                        if (seats[contents[i].seatIndex].getUnitFare()?.get(position)?.price == 0.0
                        ) {
                            if (seats[contents[i].seatIndex].getUnitFare()
                                    ?.get(position)?.seatType?.equals(
                                        "VIP Seats", ignoreCase = true
                                    )!!
                            ) {
                                lbl.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassFreeIconHrz)

                            } else {
                                lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])

                            }
                        } else {
                            lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Non-Reclining"])

                        }
                    }
                } else {
                    if (seats[contents[i].seatIndex].getUnitFare()?.get(position)?.seatType?.equals(
                            "VIP Seats", ignoreCase = true
                        )!!
                    ) {
                        lbl.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassUnavailableIconHrz)

                    } else {
                        lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Unavailable"])

                    }
                }
                trLabel.addView(lbl)
                val selectedSeat = passengerSeatMap[currentPassenger.pasKey]

                if (selectedSeat != null && selectedSeat.position == i) {
                    if (activity?.findViewById<ImageView>(contents[i].seatIndex) == null) {
                        if (seats[contents[i].seatIndex].getUnitFare()
                                ?.get(position)?.seatType?.equals(
                                    "VIP Seats", ignoreCase = true
                                )!!
                        ) {
                            val lblNew: ImageView = lbl.findViewById(contents[i].seatIndex)

                            lblNew.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassSelectedIconHrz)
                        } else {
                            val lblNew: ImageView = lbl.findViewById(contents[i].seatIndex)
                            lblNew.load(AAIAppHelper.cmsBaseUrl + seatIconList["Selected"])
                        }
                        val lblNew: ImageView = lbl.findViewById(contents[i].seatIndex)
                        lblNew.alpha = 1f
                    } else {

                        if (seats[contents[i].seatIndex].getUnitFare()
                                ?.get(position)?.seatType?.equals(
                                    "VIP Seats", ignoreCase = true
                                )!!
                        ) {
                            activity?.findViewById<ImageView>(contents[i].seatIndex)?.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassSelectedIconHrz)

                        } else {

                            activity?.findViewById<ImageView>(contents[i].seatIndex)?.load(AAIAppHelper.cmsBaseUrl + seatIconList["Selected"])

                        }
                        activity?.findViewById<ImageView>(contents[i].seatIndex)?.alpha = 1f

                    }
                    selectedSeatIndex = contents[i].seatIndex
                    selectedSeatType = seats[passengerSeatMap[currentPassenger.pasKey]?.seatIndex!!].getUnitFare()
                        ?.get(position)?.seatType
                } else if (isSeatSelected(i)) {
                    val passenger = passengerSeatMap.values.find { it.position == i }
                    val iconUrl = if (passenger?.passengerType == PassengerType.EXTRASEAT.name) {
                        if (seats[contents[i].seatIndex].getUnitFare()?.get(position)?.seatType?.equals(
                                "VIP Seats", ignoreCase = true
                            )!!
                        ) {
                            AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassXtraSeatIconHrz
                        } else {
                            AAIAppHelper.cmsBaseUrl + seatIconList["Xtra Seat"]
                        }
                    } else if (seats[contents[i].seatIndex].getUnitFare()?.get(position)?.seatType?.equals(
                            "VIP Seats", ignoreCase = true
                        )!!
                    ) {
                        AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassFFIconHrz
                    } else {
                        AAIAppHelper.cmsBaseUrl + seatIconList["Co-Travellers"]
                    }
                    if (activity?.findViewById<ImageView>(contents[i].seatIndex) == null) {
                        val lblNew: ImageView = lbl.findViewById(contents[i].seatIndex)

                        lblNew.load(iconUrl)

                    } else activity?.findViewById<ImageView>(contents[i].seatIndex)?.load(iconUrl)
                }

                lbl.setOnClickListener(
                    CenterSeatClickListener(
                        this,
                        seats,
                        contents,
                        i,
                        selectedSeatIndex,
                        selectedSeatType,
                        position,
                        lbl,
                    )
                )

            }

            // Type 2 is the row-number label. It shows seatIndex as text, so for this type the
            // field carries the row number rather than an index into seats.
            if (contents[i].getType() == 2) {
                val rLabel = TextView(activity)
                lp = TableRow.LayoutParams(90, TableRow.LayoutParams.WRAP_CONTENT)
                rLabel.layoutParams = lp
                lp = rLabel.layoutParams as TableRow.LayoutParams
                lp.bottomMargin = 30
                lp.topMargin = 10
                rLabel.textSize = 14f
                rLabel.gravity = Gravity.CENTER
                rLabel.text = contents[i].seatIndex.toString()
                rLabel.setTextColor(Color.BLACK)
                trLabel.addView(rLabel)

            }

            // Type 3 is an invisible spacer that keeps the column alignment. It still takes up
            // space because it is INVISIBLE rather than GONE.
            if (contents[i].getType() == 3) {
                val lblTmp = ImageView(activity)
                lblTmp.id = contents[i].seatIndex


                lp = TableRow.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                )
                lblTmp.layoutParams = lp
                lblTmp.visibility = View.INVISIBLE

                trLabel.addView(lblTmp)

            }


            // A row is committed to seatCreationLl when its "F" seat is reached. For type 3 items
            // this reads seats[contents[i].seatIndex], so the spacer's seatIndex must be a valid
            // index into seats as well.
            if (contents[i].getType() == 1 || contents[i].getType() == 3) {
                if (seats[contents[i].seatIndex].getDesignator()!!.contains("F")) {
                    binding.seatCreationLl.addView(trLabel)
                    // Cabin divider after the last VIP row of a 7M8
                    if (equipmentType.isNotEmpty() && equipmentType == "7M8" &&
                        ((vipCompartmentSize > 4 && seats[contents[i].seatIndex].getDesignator()!! == "2F") ||
                                (vipCompartmentSize <= 4 && seats[contents[i].seatIndex].getDesignator()!! == "1F"))
                    ) {

                        val trLabel = TableRow(activity)
                        val linearLayout = LinearLayout(activity)
                        lp = TableRow.LayoutParams(
                            TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT
                        )
                        trLabel.layoutParams = lp
                        trLabel.orientation = LinearLayout.HORIZONTAL

                        linearLayout.orientation = LinearLayout.HORIZONTAL
                        lp = TableRow.LayoutParams(
                            TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT
                        )

                        linearLayout.layoutParams = lp
                        val params = linearLayout.layoutParams as TableRow.LayoutParams
                        linearLayout.orientation = LinearLayout.HORIZONTAL
                        linearLayout.layoutParams = params
                        cardMargin = if (dialogWidth <= 730) {
                            26
                        } else {
                            60
                        }
                        val cabinDoor1 = View(activity)
                        cabinDoor1.setBackgroundColor(resources.getColor(R.color.text_grey))

                        // Each grey bar spans three 70 px seats plus the margins on both sides.
                        // For example, with a margin of 26 the bar is 26 + 210 + 26 = 262 px wide,
                        // and with a margin of 60 it is 330 px.
                        val transLP1 = LinearLayout.LayoutParams(cardMargin + (70 * 3) + cardMargin, 10)
                        cabinDoor1.layoutParams = transLP1
                        val cabinDoor2layoutParams = cabinDoor1.layoutParams as LinearLayout.LayoutParams
                        cabinDoor2layoutParams.bottomMargin = 24
                        cabinDoor1.layoutParams = cabinDoor2layoutParams
                        linearLayout.addView(cabinDoor1)


                        val split = View(activity)
                        split.setBackgroundColor(resources.getColor(R.color.flightSearchbackground))
                        // The middle segment is drawn in the background colour over the aisle
                        // width, which is one seat plus one margin: 96 px or 130 px.
                        val splitLP = LinearLayout.LayoutParams(cardMargin + 70, 10)
                        split.layoutParams = splitLP
                        val slp = split.layoutParams as LinearLayout.LayoutParams
                        slp.bottomMargin = 24
                        split.layoutParams = slp
                        linearLayout.addView(split)


                        val cabinDoor3 = View(activity)
                        cabinDoor3.setBackgroundColor(resources.getColor(R.color.text_grey))

                        val transLP3 = LinearLayout.LayoutParams(cardMargin + (70 * 3) + cardMargin, 10)
                        cabinDoor3.layoutParams = transLP3
                        val split1layoutParams = cabinDoor3.layoutParams as LinearLayout.LayoutParams
                        split1layoutParams.marginStart = 20
                        split1layoutParams.bottomMargin = 24
                        cabinDoor3.layoutParams = split1layoutParams
                        linearLayout.addView(cabinDoor3)


                        trLabel.addView(linearLayout)
                        binding.seatCreationLl.addView(trLabel)
                    }

                    val designator1 = seats[contents[i].seatIndex].getDesignator()
                    // An exit marker row follows the "F" seat named by exitRows[0] or exitRows[1].
                    // exitRows must hold at least two entries, or this throws.
                    if (designator1 == exitRows[0] || designator1 == exitRows[1]) {
                        val trLabell = TableRow(activity)
                        val linLayout = LinearLayout(activity)
                        if (seats[contents[i].seatIndex].getDesignator() == exitRows[0]) {
                            lp = TableRow.LayoutParams(
                                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT
                            )
                            trLabell.layoutParams = lp
                            trLabell.orientation = LinearLayout.HORIZONTAL

                            linLayout.orientation = LinearLayout.HORIZONTAL
                            lp = TableRow.LayoutParams(
                                TableRow.LayoutParams.MATCH_PARENT, 100
                            )
                            linLayout.layoutParams = lp
                            val params = linLayout.layoutParams as TableRow.LayoutParams
                            linLayout.gravity = Gravity.CENTER_VERTICAL
                            linLayout.orientation = LinearLayout.HORIZONTAL
                            linLayout.layoutParams = params
                        } else if (seats[contents[i].seatIndex].getDesignator() == exitRows[1]) {
                            lp = TableRow.LayoutParams(
                                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT
                            )
                            trLabell.layoutParams = lp
                            trLabell.orientation = LinearLayout.HORIZONTAL

                            linLayout.orientation = LinearLayout.HORIZONTAL
                            lp = TableRow.LayoutParams(
                                TableRow.LayoutParams.MATCH_PARENT, 100
                            )
                            linLayout.layoutParams = lp
                            val params = linLayout.layoutParams as TableRow.LayoutParams
                            linLayout.gravity = Gravity.CENTER_VERTICAL
                            linLayout.layoutParams = params
                        }

                        val heightPixels = displayMetrics.heightPixels
                        val exitTv = TextView(activity)
                        val exitTvlp = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT
                        )
                        exitTv.layoutParams = exitTvlp
                        exitTv.text = getString(R.string.exit)
                        exitTv.textSize = 12f
                        exitTv.rotation = 90f
                        exitTv.typeface = Typeface.DEFAULT_BOLD
                        exitTv.setTextColor(resources.getColor(R.color.black))
                        linLayout.addView(exitTv)
                        // The left arrow sits at about 5/12 of the screen width, or 5/11.5 of it
                        // on screens taller than 1799 px. For example, a 1080 px width gives 450
                        // or 469. The right arrow's start margin is the rest of the width.
                        val exitPosition = if (heightPixels <= 1799) {
                            (dialogWidth * 5) / 12
                        } else {
                            ((dialogWidth * 5) / 11.5).toInt()
                        }
                        val remainingWidth = displayMetrics.widthPixels - exitPosition
                        // The arrow height follows the same 730 px width threshold that is used
                        // for the seat margins.
                        val arrowHeight = if (dialogWidth <= 730) {
                            40
                        } else {
                            55
                        }
                        val cabinDoor1 = ImageView(activity)
                        val transLP1 = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, arrowHeight
                        )
                        cabinDoor1.layoutParams = transLP1
                        cabinDoor1.setImageResource(R.drawable.ic_back_green_arrow)
                        val cabinDoor2layoutParams = cabinDoor1.layoutParams as LinearLayout.LayoutParams
                        cabinDoor2layoutParams.marginStart = 5
                        cabinDoor2layoutParams.bottomMargin = 10
                        // The same back-arrow drawable is used for both sides. Rotating it by 180
                        // degrees makes this one point the other way.
                        cabinDoor1.rotation = 180F
                        cabinDoor1.layoutParams = cabinDoor2layoutParams
                        linLayout.addView(cabinDoor1)


                        val cabinDoor3 = ImageView(activity)
                        val transLP3 = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, arrowHeight
                        )
                        cabinDoor3.layoutParams = transLP3
                        cabinDoor3.setImageResource(R.drawable.ic_back_green_arrow)
                        val split1layoutParams = cabinDoor3.layoutParams as LinearLayout.LayoutParams
                        split1layoutParams.marginStart = remainingWidth
                        split1layoutParams.bottomMargin = 10
                        cabinDoor3.layoutParams = split1layoutParams
                        linLayout.addView(cabinDoor3)


                        val exitTv1 = TextView(activity)
                        val exitTvlp1 = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT
                        )
                        exitTv1.layoutParams = exitTvlp1
                        exitTv1.text = getString(R.string.exit)
                        exitTv1.textSize = 12f
                        val lparram = exitTv1.layoutParams as LinearLayout.LayoutParams
                        lparram.marginStart = 5
                        exitTv1.layoutParams = lparram
                        exitTv1.typeface = Typeface.DEFAULT_BOLD
                        // The left "EXIT" label is rotated 90 degrees and the right one 270
                        // degrees, so the text reads outward on each side.
                        exitTv1.rotation = 270f
                        exitTv1.setSingleLine(true)
                        exitTv1.setTextColor(resources.getColor(R.color.black))
                        linLayout.addView(exitTv1)

                        trLabell.addView(linLayout)

                        binding.seatCreationLl.addView(trLabell)
                    }
                }
            }
        }
    }
}
