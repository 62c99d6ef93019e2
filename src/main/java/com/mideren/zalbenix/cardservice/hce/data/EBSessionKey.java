package com.mideren.zalbenix.cardservice.hce.data;

import com.mideren.zalbenix.cardservice.util.DebugLog;

import java.util.LinkedList;

/**
 * 세션 데이터 클래스<br>
 * 본 클래스에서 사용자의 CA Load Key 및 Mutual Key 정보를 조회, 갱신한다.<br>
 */
public enum EBSessionKey {
    /**
     * Singleton 구현을 위한 정의
     */
    INSTANCE;

    /**
     * 로그용 TAG
     */
    private static final String TAG = "EBSessionKey(HCE)";

    /**
     * 세션 데이터
     */
    private LinkedList mSessionKeyList;

    /**
     * 생성자
     */
    EBSessionKey() {
        // Created once with the enum constant, so the list starts empty and is shared by all
        // callers.
        mSessionKeyList = new LinkedList();
    }

    /**
     * 세션 데이터 적용
     *
     * @param sessionKey : 세션 데이터
     */
    public void append(DataSessionKey sessionKey) {
        DebugLog.d("append Session : " + sessionKey);

        // No duplicate check: appending a second entry with the same wallet key keeps both, and
        // key lookups find the earlier one.
        mSessionKeyList.add(sessionKey);
    }

    /**
     * 사용된 세션 데이터 갱신
     *
     * @param sessionKey : 같은 월렛키의 기존 항목을 대체할 세션 데이터
     */
    public void update(DataSessionKey sessionKey) {
        // Replaces only the first entry with the same wallet key. If none matches, nothing changes
        // and the session is not added.
        String nTep = sessionKey.getNTep();

        for (int i = 0; i < mSessionKeyList.size(); i++) {

            if (((DataSessionKey) mSessionKeyList.get(i)).getNTep().equals(nTep)) {
                mSessionKeyList.set(i, sessionKey);
                return;
            }
        }

    }

    /**
     * 미사용된 세션 데이터 조회
     *
     * @return 세션 데이터
     */
    public DataSessionKey read() {

        if (mSessionKeyList == null) {
            return null;
        }

        int size = mSessionKeyList.size();
        for (int i = 0; i < size; i++) {
            DataSessionKey dataSession = (DataSessionKey) mSessionKeyList.get(i);

            // An entry counts as unused when useYn is "N" or empty. The first such entry in append
            // order is returned.
            if (dataSession.getUseYn().equals("N") || dataSession.getUseYn().equals("") || dataSession.getUseYn().equals(null)) {
                return dataSession;
            }
        }

        return null;
    }

    /**
     * 사용이 가능한 세션의 갯수를 조회한다.<br>
     *
     * @param NTEPMin    : 월렛키 하한값 (이 값보다 큰 월렛키만 셈)
     * @return 사용이 가능한 세션데이터 갯수
     */
    public int checkReadySessionCount(int NTEPMin)
    {
        int nCount = 0;

        if (mSessionKeyList == null) {
            return nCount;
        }

        int size = mSessionKeyList.size();
        for (int i = 0; i < size; i++) {
            DataSessionKey dataSession = (DataSessionKey) mSessionKeyList.get(i);

            if (dataSession.getUseYn().equals("N") || dataSession.getUseYn().equals("") || dataSession.getUseYn().equals(null)) {
                // Strictly greater: a wallet key equal to NTEPMin is not counted.
                if(dataSession.getNtEpInt()>NTEPMin)
                {
                    nCount++;
                }
            }
        }

        return nCount;
    }

    /**
     * 연결된 세션 중 SoftTag 일치하는 세션 데이터 조회<br>
     * 및<br>
     * 미사용중인 세션 데이터 조회<br>
     *
     * @param softTag : SoftTag
     * @return 세션 데이터
     */
    public DataSessionKey readForTag(String softTag) {

        if (mSessionKeyList == null) {
            return null;
        }

        int size = mSessionKeyList.size();
        for (int i = 0; i < size; i++) {
            DataSessionKey dataSession = (DataSessionKey) mSessionKeyList.get(i);
            DebugLog.d("readForTag : " + softTag + " session : " + dataSession);
            // Both must hold: the tag matches and the entry is unused. A used entry with the same
            // tag is passed over.
            if (dataSession.getTag().equals(softTag)) {
                if (dataSession.getUseYn().equals("N") || dataSession.getUseYn().equals("") || dataSession.getUseYn().equals(null)) {
                    DebugLog.d("returnSession : " + dataSession);
                    return dataSession;
                }
            }
        }
        return null;
    }

    /**
     * 월렛키를 이미 사용여부 체크(연결끊김으로 인한 사용 세션 데이터 찾기)<br>
     *
     * @param nTep : 월렛키
     * @return 사용된 세션 데이터
     */
    public DataSessionKey read(String nTep) {
        if (mSessionKeyList == null) {
            DebugLog.d("EBSessionKey::read::mSessionKeyList is null");
            return null;
        }

        int size = mSessionKeyList.size();
        for (int i = 0; i < size; i++) {
            DataSessionKey dataSession = (DataSessionKey) mSessionKeyList.get(i);

            // Matches whatever the use state, so a session already marked used can be found again
            // by its wallet key.
            if (dataSession.getNTep().equals(nTep)) {
                return dataSession;
            }
        }
        DebugLog.d("EBSessionKey::read:: 데이터 없음");

        return null;
    }

    /**
     * 세션 데이터 조회
     *
     * @param pos : 위치
     * @return 세션 데이터
     */
    public DataSessionKey read(int pos) {
        if (mSessionKeyList == null) {
            return null;
        }

        // pos is a zero-based index in append order. An out-of-range pos throws
        // IndexOutOfBoundsException.
        return (DataSessionKey) mSessionKeyList.get(pos);
    }

    /**
     * 마지막 nTEP 조회
     *
     * @return 마지막 nTEP
     */
    public int getLastNTep() {
        int size = mSessionKeyList.size();

        if (size == 0) {
            return 0;
        }

        // This is the wallet key of the last appended entry, not the largest one. It is 0 when the
        // list is empty.
        return ((DataSessionKey) mSessionKeyList.get(size - 1)).getNtEpInt();
    }

    /**
     * 세션 데이터 삭제
     *
     * @param nTep : 월렛키
     * @return 삭제 성공 여부
     */
    public boolean delete(String nTep) {
        int size = mSessionKeyList.size();

        for (int i = 0; i < size; i++) {
            DataSessionKey dataSession = (DataSessionKey) mSessionKeyList.get(i);

            DebugLog.d("Delete session [" + nTep + "] == " + dataSession.getNTep());
            if (dataSession.getNTep().equals(nTep)) {
                // Only the first match is removed. Returning right away matters, because size was
                // read before the removal and further steps would run past the shortened list.
                mSessionKeyList.remove(i);
                return true;
            }
        }

        return false;
    }

    /**
     * 모든 세션 데이터 삭제
     */
    public void deleteAll() {
        mSessionKeyList.clear();
    }

    /**
     * 세션 데이터 수 조회
     *
     * @return 세션 데이터 수
     */
    public int getCount() {
        return mSessionKeyList.size();
    }
}
