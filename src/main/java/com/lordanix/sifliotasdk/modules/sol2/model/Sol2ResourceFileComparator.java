/*
 * Comparator that ranks resource files by getTotalBytes, so padding a file before sorting changes
 * where it lands.
 */
package com.lordanix.sifliotasdk.modules.sol2.model;

import java.util.Comparator;

public class Sol2ResourceFileComparator implements Comparator<Sol2ResourceFile> {
    public Sol2ResourceFileComparator() {
    }

    // Orders files by size, largest first.
    @Override
    public int compare(Sol2ResourceFile left, Sol2ResourceFile right) {
        Long l = left.getTotalBytes();
        Long r = right.getTotalBytes();
        return Long.compare(r, l);
    }
}
