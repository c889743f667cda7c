package com.lordanix.sifliotasdk.util;

import com.lordanix.siflicore.error.SFException;
import com.lordanix.siflicore.util.FileUtil;
import com.lordanix.sifliotasdk.modules.nand.model.NandResFile;
import com.lordanix.sifliotasdk.modules.sol2.model.Sol2ResourceFile;
import com.lordanix.sifliotasdk.modules.sol2.prepare.V3NandResFileLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a NAND resource package (directory or zip) in the order its order file gives. The
 * package layout and its checks are the ones V3NandResFileLoader reads; each file is then held
 * in memory as a NandResFile.
 */
public class NandResFileLoader {

    public static List<NandResFile> loadSortedResFileList(String resPath, String cacheDir) throws SFException {
        List<Sol2ResourceFile> files = V3NandResFileLoader.loadSortedResFileList(resPath, cacheDir);
        // A directory is read in place, a zip from the directory it was unpacked to.
        String baseDir = FileUtil.isDirectory(resPath) ? resPath : cacheDir;
        ArrayList<NandResFile> out = new ArrayList<>();
        for (Sol2ResourceFile file : files) {
            byte[] data = FileUtil.getFileData(baseDir + file.getFileName());
            if (data == null) {
                throw new SFException(150, "nand res sub file read error");
            }
            out.add(new NandResFile(file.getFileName(), data));
        }
        return out;
    }
}
