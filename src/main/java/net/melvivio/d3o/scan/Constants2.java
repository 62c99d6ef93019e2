package net.melvivio.d3o.scan;

import net.melvivio.droidx3.provide.Const;

public final class Constants2 {
    public static final boolean debugEnabled = false;
    public static final String logTag = Const.xorDecodeLiteral("");
    public static final String keyName = StringDecoder.xorDecodeString("");
    public static final String logPrefix = Const.xorDecodeLiteral("");
}
