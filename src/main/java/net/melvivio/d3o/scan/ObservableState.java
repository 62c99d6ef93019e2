package net.melvivio.d3o.scan;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import net.melvivio.droidx3.common.Util;

public class ObservableState {
    public static final String countProperty = Util.xorDecodeString("");
    public static final String enabledProperty = Util.xorDecodeString("");

    public void addListener(PropertyChangeListener propertyChangeListener) {
        changes.addPropertyChangeListener(propertyChangeListener);
    }

    public void removeListener(PropertyChangeListener propertyChangeListener) {
        changes.removePropertyChangeListener(propertyChangeListener);
    }

    public void setCount(int i) {
        int old = getCount();
        count = i;
        changes.firePropertyChange(Util.xorDecodeString(""), old, i);
    }

    public void setEnabled(boolean b) {
        boolean valid = isEnabled();
        enabled = b;
        changes.firePropertyChange(Util.xorDecodeString(""), valid, b);
    }

    public int getCount() {
        return count;
    }

    public boolean isEnabled() {
        return enabled;
    }

    private int count = 0;
    private boolean enabled = true;
    private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
}
