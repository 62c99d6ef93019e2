package net.melvivio.d3o.scan;

import net.melvivio.droidx3.engine.bengine.BEngineLibraryHelper;

public class LibraryLookupThread extends Thread {

    public String input;
    public CompletionListener<LibraryLookupThread> listener;
    public final BEngineLibraryHelper library;

    public LibraryLookupThread(BEngineLibraryHelper bEngineLibraryHelper, String s, CompletionListener completionListener) {
        super();
        result = null;
        library = bEngineLibraryHelper;
        input = s;
        listener = completionListener;
    }

    @Override
    public void run() {
        result = BEngineLibraryHelper.readRemoteVersion(library, input);
        listener.notifyOfThreadComplete(this);
    }

    public String getResult() {
        return result;
    }

    private String result;
}
