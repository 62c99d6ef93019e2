package net.melvivio.d3o.scan;

import net.melvivio.droidx3.engine.bengine.BEngineHelper;

public class EngineLookupThread extends Thread {

    public CompletionListener<EngineLookupThread> listener;
    public String input;

    public EngineLookupThread(String s, CompletionListener<EngineLookupThread> completionListener) {
        result = null;
        input = s;
        listener = completionListener;
    }

    public String getResult() {
        return result;
    }

    @Override
    public void run() {
        result = BEngineHelper.fetchVersion(input);
        listener.notifyOfThreadComplete(this);
    }

    private String result;
}
