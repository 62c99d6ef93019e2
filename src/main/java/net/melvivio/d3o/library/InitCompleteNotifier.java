/*
 * Relays an engine initialization result to the library service: onResult puts the code in a
 * Bundle with action 8 and passes it to the service's static sendBundle.
 */
package net.melvivio.d3o.library;

import android.os.Bundle;

import net.melvivio.droidx3.common.Constants;
import net.melvivio.droidx3.library.commonlibrary.DroidXLibraryService;

public class InitCompleteNotifier implements ServiceCallback {
  public final DroidXLibraryService service;

  public InitCompleteNotifier(final DroidXLibraryService svc) {
    this.service = svc;
  }

  @Override
  public void onResult(final int resultCode) {
    final Bundle ah = new Bundle();
    ah.putInt(Constants.DX_ACTION, 8);
    ah.putInt(Constants.DX_INIT_COMPLETE_RESULT_CODE, resultCode);
    DroidXLibraryService.sendBundle(service, ah);
  }
}
