package net.melvivio.d3o.library;

import android.os.Bundle;

import net.melvivio.droidx3.manager.DroidXCallbackListenerV2;

/**
 * Service 와 상호작용을 위한 인터페이스
 *
 */
public interface LibraryServiceInterface {

    void sendMessage(Bundle bundle);

    /**
     * DroidX-Commonlibrary 라이브러리 초기화
     */
    void initializeDroidXService();

    void setDXCallbackListener(DroidXCallbackListenerV2 priCallbackListener);

}
