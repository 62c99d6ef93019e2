package net.melvivio.d3o.scan;

/** Marks ScanThread2's constructor for its helper; callers pass null. */
public final class AccessMarker {
}
