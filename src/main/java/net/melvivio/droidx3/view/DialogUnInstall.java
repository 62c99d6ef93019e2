/*
 * Walks a snapshot of one malware store with one confirm dialog per entry: OK opens the system
 * uninstall screen for that entry's package, Cancel moves on to the next. When the uninstall
 * screen returns, the package manager, not its result code, decides whether the entry leaves the
 * live store. The chain ends in finish(), after which onDestroy sends the library service action
 * 48 with the same remove type.
 */
package net.melvivio.droidx3.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import net.melvivio.droidx3.common.Constants;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Offers to uninstall each app a scan found (malware store 1, or 3 for the real-time check), one
 * after another; apps that are gone leave the store. At the end the service hears action 48.
 */
public class DialogUnInstall extends Activity {
    private boolean removeType;
    private Iterator<Map.Entry<String, ScanResult>> entries;
    private Map.Entry<String, ScanResult> current;

    /**
     * true, also the default when the launching intent has no remove-type extra, picks store 1;
     * false picks store 3.
     */
    private int storeKey() {
        return removeType ? 1 : 3;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        removeType = getIntent().getBooleanExtra(Constants.DX_MALWARE_REMOVE_TYPE, true);
        // Iterates over a copy of the entries, so removing an entry from the live store in
        // onActivityResult does not disturb this iterator.
        entries = new ArrayList<>(GlobalValues.getMalwareStore(storeKey()).entrySet()).iterator();
        askNext();
    }

    private void askNext() {
        // An empty store finishes at once, and onDestroy still sends its message.
        if (!entries.hasNext()) {
            finish();
            return;
        }
        current = entries.next();
        String packageName = current.getValue().getPackageName();
        // The dialog cannot be cancelled, so only its two buttons move the chain on; each path
        // ends in another askNext call.
        new AlertDialog.Builder(this)
                .setMessage(packageName)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        startActivityForResult(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)), 0))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> askNext())
                .setCancelable(false)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // A package still found stays in the store; only NameNotFoundException, meaning it is
            // gone, removes its entry under the stored key.
            getPackageManager().getPackageInfo(current.getValue().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            GlobalValues.getMalwareStore(storeKey()).remove(current.getKey());
        }
        askNext();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.DX_ACTION, 48);
        bundle.putBoolean(Constants.DX_MALWARE_REMOVE_TYPE, removeType);
        // Reports the end with the same remove type, so the service can tell which store was
        // handled.
        DroidXLibraryManager.getService(DroidXLibraryManager.getInstance()).sendMessage(bundle);
    }
}
