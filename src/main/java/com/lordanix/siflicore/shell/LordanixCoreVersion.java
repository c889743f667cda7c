/*
 * Holds the library version string that both shells log on construction.
 */
package com.lordanix.siflicore.shell;

public class LordanixCoreVersion {
    public static final String VERSION = "1.2.16";
}
