package net.melvivio.d3o.scan;

public interface BlockPadding {
    byte[] pad(byte[] b, int i);

    byte[] unpad(byte[] b, int i);
}
