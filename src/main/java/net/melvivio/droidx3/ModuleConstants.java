package net.melvivio.droidx3;

/** The library's version texts. */
public class ModuleConstants {
    public static final String DroidXReleaseVersion = "3.0";
    public static final String DroidXBuildVersion = "3.0.0";
}
