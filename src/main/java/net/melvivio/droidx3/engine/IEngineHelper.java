/*
 * Lists the engine actions a caller can start. None of these methods returns a scan or rooting
 * result; those types appear only in EngineResultObserver's callbacks, so a caller registers an
 * observer to learn an outcome. The scan, update and rooting actions each come in two forms, one
 * of which also takes a package name.
 */
package net.melvivio.droidx3.engine;

import android.content.Context;

import java.util.ArrayList;

/**
 * The standalone engine helper: the library's actions, each also for a given package.
 */
public interface IEngineHelper {
    void passExtraIntArrayValueToObserver(int iKey, String sValueKey, int[] iaValue);

    void registerObserver(Context context, EngineResultObserver observer);

    /**
     * An observer can be taken off either by its package name or by the observer object itself.
     */
    void removeObserver(String packageName);

    void removeObserver(EngineResultObserver iReport);

    /**
     * This form gets the package name and its source path separately; the next gets a single
     * package path. Both pass isSystem.
     */
    void scanOnePackage(String packageName, String sourcePath, boolean isSystem);

    void scanOnePackage(String packagePath, boolean isSystem);

    void scanOneFile(String packageName, String filePath);

    void scanOneFile(String file);

    boolean scanInstalledPackages(boolean isSystemApp);

    boolean scanInstalledPackages(String packageName, boolean bIsIgnoreSystemApp);

    boolean checkRootingEx();

    boolean checkRootingEx(String packageName);

    boolean updateEngine();

    boolean updateEngine(String packageName);

    boolean scanAllFiles();

    boolean scanAllFiles(String packageName);

    boolean actionStop();

    String getCurrentServerPatternVersion();

    String getCurrentLocalPatternVersion();

    boolean checkRooting();

    boolean checkRooting(String packageName);

    boolean scanDirectories(ArrayList<String> directories);

    boolean scanDirectories(String packageName, ArrayList<String> directories);

    boolean scanOneDirectory(String dirstr);

    boolean scanOneDirectory(String packageName, String directory);

    int getStateCurrentRunningAction();
}
