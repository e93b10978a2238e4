package eu.bralatec.winerator;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
