package com.drararex.AIX.model.entity;

/**
 * One cell of the seat map grid: a label and the index of its seat in the seat-unit list. The
 * subclasses give the cell kind through getType().
 */
public abstract class AbstractItem {

    private final String label;
    private final int seatIndex;

    public AbstractItem(String label, int seatIndex) {
        this.label = label;
        this.seatIndex = seatIndex;
    }

    public String getLabel() {
        return label;
    }

    public int getSeatIndex() {
        return seatIndex;
    }

    public abstract int getType();
}
