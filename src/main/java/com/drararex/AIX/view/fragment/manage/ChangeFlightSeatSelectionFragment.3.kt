package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.AbstractItem
import com.drararex.AIX.model.entity.BlankItem
import com.drararex.AIX.model.entity.CenterItem
import com.drararex.AIX.model.entity.Compartment
import com.drararex.AIX.model.entity.EdgeItem
import com.drararex.AIX.model.entity.EmptyItem
import com.drararex.AIX.model.entity.SeatUnits
import com.drararex.AIX.model.entity.UnitFare
import kotlin.math.abs

class ChangeFlightSeatSelectionFragment : Fragment() {

    private lateinit var equipmentType: String
    private lateinit var equipmentTypeSuffix: String
    lateinit var currentPassenger: SelectedSeatingPassenger


    // Builds the seat layout for the changed flight from the seat map held by the view model
    private fun initSeatView() {
        val decks = checkInViewModel.seatMapChartChangeFlight.value?.get(args.journeyKey)?.get(args.segIndex)?.seatMap?.decks

        val deckSize = decks?.size ?: 0

        // Nothing happens when there is no seat map or no decks. The lateinit equipment fields
        // stay unset in that case.
        if (deckSize > 0) {
            equipmentType =
                checkInViewModel.seatMapChartChangeFlight.value?.get(args.journeyKey)?.get(
                    args.segIndex
                )?.seatMap?.equipmentType
                    ?: ""
            equipmentTypeSuffix =
                checkInViewModel.seatMapChartChangeFlight.value?.get(args.journeyKey)?.get(
                    args.segIndex
                )?.seatMap?.equipmentTypeSuffix
                    ?: ""
            val compartments: List<Compartment>? =
                checkInViewModel.seatMapChartChangeFlight.value?.get(args.journeyKey)?.get(args.segIndex)?.seatMap?.decks?.get(
                    0
                )?.compartments

            // Only deck 0 is read. For 7M8 the first two compartments are joined into one
            // sequence.
            var seatInfoList = mutableListOf<SeatUnits>()

            if (equipmentType.isNotEmpty() && equipmentType == "7M8") {
                val seatInfo = compartments?.get(0)?.units?.toMutableList() ?: arrayListOf()
                seatInfoList.addAll(seatInfo)
                // compartments is asserted non-null here. If it is null or empty, the code throws
                // instead of falling back to an empty list.
                if (compartments!!.size > 1) {
                    seatInfoList.addAll(compartments[1].units ?: arrayListOf())
                }
            } else {
                // In this branch the list is the compartment's own units list, not a copy. The
                // placeholder inserts below then work on that same list object.
                seatInfoList = compartments?.get(0)?.units ?: arrayListOf()
            }

            // detailedPassengers must already be loaded, or the !! throws.
            val sizePassenger =
                checkInViewModel.detailedPassengers.value!!.size

            if (equipmentType.isNotEmpty() && equipmentType == "7M8") {
                /** Added empty seats in 7M8 flight **/
                val unitFareArray = ArrayList<UnitFare>()
                // Each placeholder gets one empty fare per passenger. This keeps unitFare aligned
                // by index with the real seats, which are read by passenger position.
                for (index in 0 until sizePassenger) {
                    unitFareArray.add(UnitFare("", "", "", 0.0, ""))
                }

                // Placeholders are inserted in ascending index order. Each insert shifts later
                // seats right, so index 4 is checked only after index 1 has been filled.
                // Reordering these blocks would put the placeholders in the wrong columns.
                if (seatInfoList[1] != SeatUnits(
                        false,
                        "",
                        "",
                        "1B",
                        "",
                        unitFareArray,
                        ""
                    )
                ) {
                    seatInfoList.add(
                        1, SeatUnits(
                            false,
                            "",
                            "",
                            "1B",
                            "",
                            unitFareArray,
                            ""
                        )
                    )
                }

                if (seatInfoList[4] != SeatUnits(
                        false,
                        "",
                        "",
                        "1E",
                        "",
                        unitFareArray,
                        ""
                    )
                ) {
                    seatInfoList.add(
                        4, SeatUnits(
                            false,
                            "",
                            "",
                            "1E",
                            "",
                            unitFareArray,
                            ""
                        )
                    )
                }

                // This tests the size of the first compartment alone, not the merged list. It
                // decides whether the second row also gets its B and E placeholders.
                if (compartments?.get(0)?.units!!.size > 4) {
                    if (seatInfoList[7] != SeatUnits(
                            false,
                            "",
                            "",
                            "2B",
                            "",
                            unitFareArray,
                            ""
                        )
                    ) {
                        seatInfoList.add(
                            7, SeatUnits(
                                false,
                                "",
                                "",
                                "2B",
                                "",
                                unitFareArray,
                                ""
                            )
                        )
                    }

                    if (seatInfoList[10] != SeatUnits(
                            false,
                            "",
                            "",
                            "2E",
                            "",
                            unitFareArray,
                            ""
                        )
                    ) {
                        seatInfoList.add(
                            10, SeatUnits(
                                false,
                                "",
                                "",
                                "2E",
                                "",
                                unitFareArray,
                                ""
                            )
                        )
                    }
                }
            }

            if (equipmentType.isNotEmpty() && equipmentType == "738") {
                if (equipmentTypeSuffix.isNotEmpty() && equipmentTypeSuffix == "G") {
                    /** Added empty seats in 738 flight **/
                    val unitFareArray = ArrayList<UnitFare>()
                    for (index in 0 until sizePassenger) {
                        unitFareArray.add(UnitFare("", "", "", 0.0, ""))
                    }

                    // These fill indices 3, 4 and 5, which are columns D, E and F of row one. They
                    // match the BlankItem cells at 4, 5 and 6 in the layout loop below.
                    if (seatInfoList[3] != SeatUnits(
                            false, "", "", "1D", "", unitFareArray, ""
                        )
                    ) {
                        seatInfoList.add(
                            3, SeatUnits(
                                false, "", "", "1D", "", unitFareArray, ""
                            )
                        )
                    }

                    if (seatInfoList[4] != SeatUnits(
                            false, "", "", "1E", "", unitFareArray, ""
                        )
                    ) {
                        seatInfoList.add(
                            4, SeatUnits(
                                false, "", "", "1E", "", unitFareArray, ""
                            )
                        )
                    }

                    if (seatInfoList[5] != SeatUnits(
                            false, "", "", "1F", "", unitFareArray, ""
                        )
                    ) {
                        seatInfoList.add(
                            5, SeatUnits(
                                false, "", "", "1F", "", unitFareArray, ""
                            )
                        )
                    }
                }
            }

            val viewArrayList = mutableListOf<AbstractItem>()
            // Integer division already floors a non-negative size, so abs changes nothing here. A
            // seat count that is not a multiple of 6 leaves a partial row with no aisle cell.
            val divideSeat = abs(seatInfoList.size / 6)
            val listSize = seatInfoList.size + divideSeat
            var mainId = 0
            var idSeatOccupiedBlank = 1
            for (index in 0 until listSize) {

                // Each visual row takes 7 cells: positions 0 and 6 are edges, 1, 2, 4 and 5 are
                // seat columns, and 3 is the aisle label. For example, 18 seats give 18 / 6 = 3
                // extra cells, so listSize = 21, which is three rows.
                val idInspect = index.mod(7)
                if (index.mod(7) == 0 || idInspect == 6) {
                    // Index 6 is the right edge of the first row only. For 738 with suffix G it
                    // becomes blank, together with the adjacent blanked seats.
                    if (index == 6) {
                        if (equipmentType.isNotEmpty() && equipmentType == "738") {
                            if (equipmentTypeSuffix.isNotEmpty() && equipmentTypeSuffix == "G") {
                                viewArrayList.add(BlankItem(index.toString(), mainId))
                            } else {
                                viewArrayList.add(EdgeItem(index.toString(), mainId))
                            }
                        } else {
                            viewArrayList.add(EdgeItem(index.toString(), mainId))
                        }
                    } else {
                        viewArrayList.add(EdgeItem(index.toString(), mainId))
                    }
                } else if (index.mod(7) == 1 || idInspect == 2 || idInspect == 4 || idInspect == 5) {
                    if (equipmentType.isNotEmpty() && equipmentType == "7M8") {
                        // These blank indices line up with the placeholder seats added above. Cell
                        // 1 is column B and cell 5 is column E in row one, and cells 8 and 12 are
                        // the same columns in row two. If the placeholder rules change, this must
                        // change with them.
                        if (compartments?.get(0)?.units!!.size > 4 && (index == 1 || index == 5 || index == 8 || index == 12)) {
                            viewArrayList.add(BlankItem(index.toString(), mainId))
                        } else if (compartments?.get(0)?.units!!.size <= 4 && (index == 1 || index == 5)) {
                            viewArrayList.add(BlankItem(index.toString(), mainId))
                        } else {
                            viewArrayList.add(CenterItem(index.toString(), mainId))
                        }
                    } else {
                        if (index == 4 || index == 5) {
                            if (equipmentType.isNotEmpty() && equipmentType == "738") {
                                if (equipmentTypeSuffix.isNotEmpty() && equipmentTypeSuffix == "G") {
                                    viewArrayList.add(BlankItem(index.toString(), mainId))
                                } else {
                                    viewArrayList.add(CenterItem(index.toString(), mainId))
                                }
                            } else {
                                viewArrayList.add(CenterItem(index.toString(), mainId))
                            }
                        } else {
                            viewArrayList.add(CenterItem(index.toString(), mainId))
                        }
                    }
                } else {
                    if (equipmentType.isNotEmpty() && equipmentType == "738") {
                        // Aisle cells carry the running row number instead of mainId, and continue
                        // skips mainId++. This keeps mainId counting only the non-aisle cells, so
                        // it can index seatInfoList.
                        viewArrayList.add(EmptyItem(index.toString(), idSeatOccupiedBlank))
                        idSeatOccupiedBlank++
                        continue
                    } else {
                        // Row 13 is skipped in the numbering
                        if (idSeatOccupiedBlank == 13) {
                            idSeatOccupiedBlank = idSeatOccupiedBlank.plus(1)
                        }
                        viewArrayList.add(EmptyItem(index.toString(), idSeatOccupiedBlank))
                        idSeatOccupiedBlank++
                        continue
                    }
                }
                mainId++
            }

            exitAndNonRecycleRowsArray(equipmentType, equipmentTypeSuffix)
            binding.seatCreationLl.removeAllViews()

            // positionPassenger defaults to 0 when no fare on the first seat matches the current
            // passenger's key. Every unitFare list is then read at that index.
            var positionPassenger: Int = 0
            // This throws if seatInfoList is empty or its first unitFare is null.
            for (i in seatInfoList[0].unitFare!!.indices) {
                if (seatInfoList[0].unitFare?.get(i)?.passengerKey == currentPassenger.pasKey) {
                    positionPassenger = i
                    break
                }
            }

            createViews(
                viewArrayList,
                seatInfoList,
                positionPassenger,
                compartments?.get(0)?.units!!.size
            )
        }
    }
}
