package net.melvivio.d3o.scan;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;

import net.melvivio.droidx3.common.Util;
import net.melvivio.droidx3.engine.bengine.BEngineLibraryHelper;
import net.melvivio.droidx3.moduleinterface.ServiceCallbackController;

public class EngineStateListener implements PropertyChangeListener {
    public EngineStateListener(BEngineLibraryHelper bEngineLibraryHelper) {
        engine = bEngineLibraryHelper;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        boolean mShouldInit = false;
        if(evt.getPropertyName().equals(Util.xorDecodeString(""))
                || evt.getPropertyName().equals(ServiceCallbackController.xorDecodeString(""))) {
            if(evt.getPropertyName().equals(Util.xorDecodeString("")) &&
                    ((Integer)evt.getNewValue() == 0) &&
                    (BEngineLibraryHelper.getEngineState().isEnabled()) ) {
                mShouldInit = true;
            } else if(evt.getPropertyName().equals(ServiceCallbackController.xorDecodeString("")) &&
                    (BEngineLibraryHelper.getEngineState().getCount() == 0) &&
                    ((Boolean)evt.getNewValue())) {
                mShouldInit = true;
            }

            if(mShouldInit) {
                new Date();
                BEngineLibraryHelper.initializeEngine(engine, BEngineLibraryHelper.getObserver(engine));
                // Fires only once: the listener detaches itself afterwards.
                BEngineLibraryHelper.getEngineState().removeListener(this);
            }
        }
    }

    public final BEngineLibraryHelper engine;
}
