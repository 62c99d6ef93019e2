package com.mideren.zalbenix.cardservice.hce.data;

import com.mideren.zalbenix.cardservice.util.StringUtil;

/**
 * Memory camp(byte array) to the possible range of size to read the class.
 */
public class ByteReader {
    /**
     * 현재 참조 위치
     */
    private int pos = 0;
    /**
     * APDU 응답 문자열
     */
    private byte[] responseData;
    /**
     * APDU 응답 문자열 size
     */
    private int size;

    /**
     * @param responseData          APDU 응답 문자열
     * @param responseDataLength    APDU 응답 문자열 length
     */
    public ByteReader(byte[] responseData, int responseDataLength) {
        this.responseData = responseData;
        size = responseDataLength;

    }

    public ByteReader(byte[] responseData) {
        this(responseData, responseData.length);
    }

    public byte[] getResponseData() {
        return responseData;
    }

    /**
     * responseData에서 {@link #pos} 기준으로 {@code readOffset} 길이만큼 읽어 들인다.
     * @param readOffset 설정할 offset.
     * @return 변환된 값.
     */
    public byte[] readB(int readOffset) {
        // 읽어 들일 수 있는 경우
        if (isRead(readOffset)) {
            // 반환 값.
            byte[] rb = new byte[readOffset];

            // 버퍼 복사
            System.arraycopy(responseData, pos, rb, 0, rb.length);

            pos = pos + readOffset;

            return rb;
        } else {
            return null;
        }
    }

    /**
     * responseData에서 {@link #pos} 기준으로 {@code readOffset} 길이만큼 읽어 들인다.
     *
     * @param readOffset    읽을 길이
     * @return 변환된 값
     */
    public String readS(int readOffset) {

        byte[] rb = readB(readOffset);

        if (rb != null && rb.length != 0) {
            return StringUtil.toHexString(rb);
        } else {
            return "";
        }
    }

    /**
     * responseData에서 {@link #pos} 기준으로 {@code readOffset} 길이만큼 읽되 위치는 이동하지 않는다.
     *
     * @param readOffset    읽을 길이
     * @return 변환된 값
     */
    public String prepareReadS(int readOffset) {
        if (isRead(readOffset)) {
            byte[] rb = new byte[readOffset];
            System.arraycopy(responseData, pos, rb, 0, rb.length);
            return StringUtil.toHexString(rb);
        } else {
            return null;
        }
    }

    /**
     * <pre>
     * {@code skipOffset}만큼 이동한 후 {@code readOffset} 길이의 값을 16진수 길이로 읽고,
     * 그 길이만큼 다시 읽어 들인다.
     * readS함수 특성 상 String으로 변환됨.
     * </pre>
     *
     * @param skipOffset      이동 길이
     * @param readOffset   길이 값의 길이
     * @return 변환된 값
     */
    public String readS(int skipOffset, int readOffset) {

        skip(skipOffset);
        int toInt = readC(readOffset);
        if (toInt < 0) {
            return "";
        }

        return readS(toInt);
    }

    /**
     * <pre>
     * responseData에서 {@link #pos} 기준으로 {@code readOffset} 길이만큼 읽어 들인다.
     * function {@link ByteReader#readC(int, int)}위임
     * </pre>
     *
     * @param readOffset   읽을 길이
     * @return 변환된 값
     */
    public int readC(int readOffset) {
        return readC(readOffset, 16);
    }

    /**
     * <pre>
     * responseData에서 {@link #pos} 기준으로 {@code readOffset} 길이만큼 읽어 들인다.
     * readS함수 특성상 String으로 변환 후,
     *
     * 값이 있다면 주어진 base로 int값으로 변환.
     * 값이 없다면 -1로 반환.
     * </pre>
     * <p>
     * ex > responseData = '91030104'일 경우 readOffset = 1 이면 91 - 145를 반환.
     *
     * @param readOffset 읽을 길이
     * @param radix      10진수 or 16진수
     *                   원하는 진수로 변환하여 치환한다.
     * @return 변환된 값
     */
    public int readC(int readOffset, int radix) {

        String rs = readS(readOffset);

        if (rs != null && rs.length() != 0) {
            return Integer.parseInt(rs, radix);
        } else {
            return -1;
        }
    }

    /**
     * 현재 참조 pos 기준 readoffset 만큼 이동한다.
     *
     * @param readOffset 이동길이
     */
    public void skip(int readOffset) {
        this.pos = pos + readOffset;
    }

    /**
     * pos + 읽을 길이(int)가 메모리 size보다 크지 않으면 읽는다. (읽을 수 있다.)
     *
     * @param readOffset 읽을 길이
     * @return pos + readOffset <= size 결과
     */
    public boolean isRead(int readOffset) {
        if (this.pos + readOffset <= this.size) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 위치를 처음으로 reset
     */
    public void reset() {
        pos = 0;
    }

    /**
     * 위치를 특정 pos로 reset
     *
     * @param readOffset 새 위치
     */
    public void reset(int readOffset) {
        this.pos = readOffset;
    }


}
