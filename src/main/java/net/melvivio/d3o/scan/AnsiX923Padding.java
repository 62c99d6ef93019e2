package net.melvivio.d3o.scan;

import net.melvivio.droidx3.engine.RootingResult;

public class AnsiX923Padding implements BlockPadding {
    public AnsiX923Padding() {
        tag = RootingResult.xorDecodeString("");
        fillByte = 0;
    }

    public String getTag() {
        return tag;
    }

    // Zero-fills up to the block size, a whole block when the data already fills one; the last
    // byte holds the pad length.
    @Override
    public byte[] pad(byte[] b, int padSize) {
        byte[] padBuf;
        int result = padSize - b.length % padSize;
        padBuf = new byte[result + b.length];
        System.arraycopy(b, 0, padBuf, 0, b.length);

        for(int i = 0; i < result; i++) {
            padBuf[i + b.length] = fillByte;
        }

        padBuf[padBuf.length - 1] = (byte) result;
        return padBuf;
    }

    @Override
    public byte[] unpad(byte[] paddedB, int padSize) {

        int paddingSize = paddedB[paddedB.length -1] & 0xFF;

        if(paddingSize <= padSize) {
            for(int i = 2; i < paddingSize + 1; i++) {
                if(paddedB[paddedB.length - i] != 0) break;
            }

            byte[] oriB = new byte[paddedB.length - paddingSize];
            System.arraycopy(paddedB, 0, oriB, 0, oriB.length);

            return oriB;
        } else {
            return paddedB;
        }
    }

    final byte fillByte;
    private String tag;
}
