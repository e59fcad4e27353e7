package com.jd.vallario.ui.storelocator;

class StoreFinderActivityClosure implements Runnable {
    final StoreFinderActivity activity;

    StoreFinderActivityClosure(StoreFinderActivity storeFinderActivity) {
        this.activity = storeFinderActivity;
    }

    @Override
    public void run() {
        this.activity.performDelayedAction();
    }
}
