/*
 * Runnable that the store finder's search box posts with a delay; each run makes the activity
 * search with the box's current text.
 */
package com.jd.vallario.ui.storelocator;

class StoreFinderDelayedSearch implements Runnable {
    final StoreFinderActivity activity;

    StoreFinderDelayedSearch(StoreFinderActivity storeFinderActivity) {
        this.activity = storeFinderActivity;
    }

    @Override
    public void run() {
        this.activity.performDelayedAction();
    }
}
