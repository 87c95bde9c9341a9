package com.calnovex.gushi.event;

/**
 * Posted when a category opened from the collection is left un-collected; position is its index
 * in the collection grid.
 */
public class CancelCollectionEvent {

    private int position;

    public CancelCollectionEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
