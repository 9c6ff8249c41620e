/*
 * Keeps a list of engine listeners, adding each one at most once as judged by equals, and passes
 * each fired event synchronously to every listener in the order they were added.
 */
package com.sap.sxe.db.util.engine;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Helper class to implement the behaviour of <code>IEngineListenerSupport</code>.
 *
 */
public class EngineListenerSupport implements IEngineListenerSupport {

    private List listeners = new ArrayList(5);
    
    public void addEngineListener(IEngineListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeEngineListener(IEngineListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }
    
    public void fireEngineEvent(EngineEvent event) {
        ListIterator it = listeners.listIterator();
        // If a listener throws, the listeners after it do not receive the event.
        while (it.hasNext()) {
            ((IEngineListener)it.next()).processEvent(event);
        }    
    }
}
