/*
 * Detects MIUI by looking for its version or storage keys in build.prop through BuildProp, and
 * reads the major version from the version name.
 */
package com.sylarix.androidframe.common.util;

public final class MiuiUtil {

    private static final String VERSION_CODE_KEY = "ro.miui.ui.version.code";
    private static final String VERSION_NAME_KEY = "ro.miui.ui.version.name";
    private static final String STORAGE_KEY = "ro.miui.internal.storage";

    public static boolean isMiui() {
        BuildProp buildProp = BuildProp.getInstance();
        // True only when build.prop loaded and at least one of the three keys is present.
        return buildProp != null
                && (buildProp.getProperty(VERSION_CODE_KEY, null) != null
                || buildProp.getProperty(VERSION_NAME_KEY, null) != null
                || buildProp.getProperty(STORAGE_KEY, null) != null);
    }

    public static long getMiuiVersion() {
        BuildProp p = BuildProp.getInstance();

        if (p != null) {
            String version = p.getProperty(VERSION_NAME_KEY, null);
            // Strips the letter V in either case, so "V10" becomes "10", which isMiuiAboveV9
            // compares with 9.
            version = version.replace("V", "").replace("v", "");
            return com.sylarix.androidframe.common.number.IntParser.parseLong(version);
        } else {
            return 0;
        }
    }

    public static boolean isMiuiAboveV9() {
        // The && reads the version only after isMiui succeeds. "V9" itself is not above 9.
        return isMiui() && getMiuiVersion() > 9;
    }
}
