/*
 * Chooses which response parser NorModule uses for notifications.
 */
package com.lordanix.sifliotasdk.modules.nor;

/**
 * Function: NOR 版本标识，决定采用哪个版本升级
 */
public class NorVersion {
    public final static int NOR_V1 = 1;
    public final static int NOR_V2 = 2;
}
