/*
 * Orders resource files by total byte count, from largest to smallest.
 */
package com.lordanix.sifliotasdk.modules.sol2.prepare;

import com.lordanix.sifliotasdk.modules.sol2.model.Sol2ResourceFile;

import java.util.Comparator;

public class SFFileComparator implements Comparator<Sol2ResourceFile>
{
    @Override
    public int compare(Sol2ResourceFile f1, Sol2ResourceFile f2) {
        long size1 = f1.getTotalBytes();
        long size2 = f2.getTotalBytes();
        // Swapping the arguments gives the descending order, and Long.compare avoids the overflow
        // that subtracting the sizes could cause. Equal sizes return 0, so the stable
        // Collections.sort keeps their input order.
        return Long.compare(size2, size1);
    }
}
