/*
 * The engine calls the library service uses: one form of each action, with results through the
 * same EngineResultObserver, and no server pattern version or running-action state.
 */
package net.melvivio.droidx3.engine;

import android.content.Context;

import java.util.ArrayList;

/**
 * The engine as the library service drives it.
 */
public interface IEngineLibraryHelper {
    void registerObserver(Context context, EngineResultObserver engineResultObserver);

    void removeObserver(EngineResultObserver engineResultObserver);

    boolean updateEngine();

    boolean scanInstalledPackages(boolean flag);

    void scanOneFile(String path);

    boolean checkRootingEx();

    boolean scanDirectories(ArrayList<String> directories);

    boolean scanAllFiles();

    void scanOnePackage(String targetPackage, boolean force);

    boolean scanOneDirectory(String path);

    boolean actionStop();

    boolean checkRooting();

    String getCurrentLocalPatternVersion();
}
