/*
 * Tracks whether the device screen is on and tells registered listeners when it turns on or off.
 * The constructor passes filters for the screen-off and screen-on actions to its superclass, reads
 * the current state from PowerManager so screenOn is correct before any broadcast arrives, and
 * creates the listener set. onReceive updates screenOn for the matching action, then calls each
 * listener in turn with the new state.
 */
package app.screen;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import c3.FilteredBroadcastReceiver;

import i3.ReceiverManager;

import i4.ListenerIterator;
import i4.ListenerSet;

import i5.TagLogger;

import s4.ContextHolder;

import java.util.Iterator;

public class ScreenStateReceiver extends FilteredBroadcastReceiver {
    public static final TagLogger LOG = new TagLogger(ScreenStateReceiver.class.getName());

    public boolean screenOn = false;

    public ContextHolder host;
    public ListenerList listeners;

    public interface ScreenListener {
        void onScreenChanged(boolean isOn);
    }

    public class ListenerList extends ListenerSet { }

    public ScreenStateReceiver(Context context, ReceiverManager listenerState, ContextHolder host) {
        super(listenerState, context, new IntentFilter(Intent.ACTION_SCREEN_OFF), new IntentFilter(Intent.ACTION_SCREEN_ON));
        this.host = host;
        this.listeners = new ListenerList();
        // Must run after host is set, because queryScreenState reads host.context.
        this.screenOn = queryScreenState();
    }

    public void addListener(ScreenListener listener) {
        this.listeners.register(listener);
    }

    /**
     * Asks PowerManager on every call; it neither reads nor updates screenOn.
     */
    public final boolean queryScreenState() {
        PowerManager pm = (PowerManager)(host.context.getSystemService(Context.POWER_SERVICE));
        boolean on = pm.isScreenOn();
        return on;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // screenOn is updated before any listener runs, so a listener that reads the field sees
        // the new value.
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            LOG.log("--- Screen OFF: ");
            this.screenOn = false;
            Iterator iterator = listeners.iterator();
            while (true) {
                // the iterator exposes the current element and is advanced explicitly
                ListenerIterator it = (ListenerIterator) iterator;
                if (!it.hasNext()) {
                    break;
                }
                // The element is taken and the iterator advanced before the listener is called, so
                // the loop has already moved past it when the callback runs.
                Object current = it.current;
                it.advance();
                ((ScreenListener) current).onScreenChanged(false);
            }
        }
        if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            LOG.log("--- Screen ON: ");
            this.screenOn = true;
            Iterator iterator = listeners.iterator();
            while (true) {
                ListenerIterator it = (ListenerIterator) iterator;
                if (!it.hasNext()) {
                    // Returns rather than breaking, because nothing follows the screen-on branch.
                    return;
                }
                Object current = it.current;
                it.advance();
                ((ScreenListener) current).onScreenChanged(true);
            }
        }
    }
}
