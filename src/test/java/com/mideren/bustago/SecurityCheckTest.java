package com.mideren.bustago;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Log;

import net.melvivio.droidx3.common.CommonPolicy;
import net.melvivio.droidx3.common.Constants;
import net.melvivio.droidx3.common.DroidXState;
import net.melvivio.droidx3.library.com.mideren.bustago.DroidXLibraryService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import realm.RealmStore;

/**
 * The main screen starts the security check through the bound library service; with no policy
 * server the policy counts as expired, so the chain reports init 0, update 2 (no policy), root 0 and
 * malware 0 (after progress 100) without scanning. Behind a policy naming the app (a test's alone),
 * the checks ask the engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealmStore.class, RealmStore.Db.class, RealmStore.Query.class, RealmStore.Results.class}, instrumentedPackages = "io.realm")
public class SecurityCheckTest {

    @Test
    public void checkRunsInitUpdateRootAndMalwareBehindTheExpiredPolicy() throws Exception {
        startApp("none");
        await(() -> infoLogs().size() >= 5);
        assertEquals(List.of("0", "2", "0", "100", "0"), infoLogs());
    }

    /** Behind the policy, the rooting check asks the engine, which finds a root manager by its name. */
    @Test
    public void rootingCheckBehindThePolicyReportsTheRootManager() throws Exception {
        install("eu.chainfire.supersu");
        CommonPolicy policy = startApp("com.mideren.bustago");
        try {
            await(() -> infoLogs().size() >= 3);
            assertEquals(List.of("0", "2", "-1"), infoLogs());
        } finally {
            cover(policy, "none");
        }
    }

    /**
     * Behind the policy (one naming the app, as a loaded policy does), a package scan asks the engine,
     * whose pattern names one package: the clean package reports 0; for the named one the engine answers
     * "malware,level", which the helper's hidden error prefix reads as an engine error, -1. A folder
     * scan of a missing folder starts nothing and leaves the engine idle.
     */
    @Test
    public void packageScanBehindThePolicyReportsWhatThePatternNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ByteArrayOutputStream pattern = new ByteArrayOutputStream();
        pattern.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(4, 2026121700).array());
        pattern.write("com.example.dropper,Trojan.Dropper,1\n".getBytes());
        Files.write(new File(app.getFilesDir(), "pattern").toPath(), pattern.toByteArray());
        install("com.example.notes");
        install("com.example.dropper");
        DroidXLibraryService service = Robolectric.buildService(DroidXLibraryService.class).create().get();
        CommonPolicy policy = DroidXLibraryService.getCommonPolicy(service);
        try {
            cover(policy, "com.mideren.bustago");
            DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_NEED_INIT);
            service.initializeDroidXService();
            await(() -> DroidXState.getEngineState() == DroidXState.EngineState.ENGINE_STATE_IDLE);
            service.setDXCallbackListener(new SecurityCallbackListener(app));
            for (String name : List.of("com.example.notes", "com.example.dropper")) {
                int heard = infoLogs().size();
                Bundle bundle = new Bundle();
                bundle.putInt(Constants.DX_ACTION, 64);
                bundle.putString(Constants.DX_PACKAGE_NAME, name);
                service.sendMessage(bundle);
                await(() -> infoLogs().size() > heard);
            }
            assertEquals(List.of("0", "-1"), infoLogs());
            Bundle folder = new Bundle();
            folder.putInt(Constants.DX_ACTION, 65);
            folder.putString(Constants.DX_FILE_PATH, new File(app.getFilesDir(), "missing").getPath());
            service.sendMessage(folder);
            ShadowLooper.idleMainLooper();
            assertEquals(DroidXState.EngineState.ENGINE_STATE_IDLE, DroidXState.getEngineState());
        } finally {
            cover(policy, "none");
        }
    }

    /** Starts the app with its security service bound, behind a policy that covers the given package. */
    private static CommonPolicy startApp(String coveredPackage) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, DroidXLibraryService.class);
        DroidXLibraryService service = Robolectric.buildService(DroidXLibraryService.class, bind).create().get();
        cover(DroidXLibraryService.getCommonPolicy(service), coveredPackage);
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(), service.onBind(bind));
        Robolectric.buildActivity(MainActivity.class).setup();
        return DroidXLibraryService.getCommonPolicy(service);
    }

    /** Hands the policy what a loaded policy naming the package holds. */
    private static void cover(CommonPolicy policy, String packageName) throws Exception {
        policy.parsePolicyXml(new ByteArrayInputStream(("<policy><package>" + packageName + "</package></policy>").getBytes()));
    }

    private static void install(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.sourceDir = "/data/app/" + name + "/base.apk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static List<String> infoLogs() {
        return ShadowLog.getLogsForTag("").stream().filter(item -> item.type == Log.INFO)
                .map(item -> item.msg).collect(Collectors.toList());
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
