/*
 * Produces the ordered resource-file list for upload, either from a directory or from a zip
 * archive. A zip is first extracted into cacheDir after reCreateDir succeeds, and then both cases
 * go through the same directory reader. That reader requires ota_file_list_order.txt, places it
 * first, and then appends each file named in it in line order. It rejects entries that resolve
 * outside the directory (code 160), missing entries (160) and unreadable ones (150). All members
 * are static and share no state.
 */
package com.lordanix.sifliotasdk.modules.sol2.prepare;

import com.lordanix.siflicore.error.SFException;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.util.FileUtil;
import com.lordanix.siflicore.util.StringUtil;
import com.lordanix.sifliotasdk.modules.sol2.model.Sol2ResourceFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class V3NandResFileLoader {
    private static final String TAG = "NandResFileLoader";
    private static final String ORDER_FILE_NAME = "ota_file_list_order.txt";


    public static List<Sol2ResourceFile> loadSortedResFileList(String resPath, String cacheDir) throws SFException {
        // 检查是否文件是否存在
        if (!FileUtil.isFileExist(resPath)) {
            throw new SFException(15, "resPath is not exist.path=" + resPath);
        }

        // 如果是文件夹,则可以直接读取
        if (FileUtil.isDirectory(resPath)) {
            return loadSortedResFileListFromDir(resPath);
        }

        // 如果是压缩包,则需要解压缩到文件夹后读取
        if (StringUtil.isNullOrEmpty(cacheDir)) {
            throw new SFException(15, "cacheDir is not exist.path=" + cacheDir);
        }

        boolean createResult = FileUtil.reCreateDir(cacheDir);
        if (createResult == false) {
            throw new SFException(120, "fail to create cacheDir.path=" + cacheDir);
        }

        boolean unZipSuccess = FileUtil.unzipFileToDir(resPath, cacheDir);
        if (unZipSuccess == false) {
            SFLog.e(TAG, "file to unzip res file. res path=%s,cache dir=%s", resPath, cacheDir);
            throw new SFException(130, "file to unzip res file.");
        }
        return loadSortedResFileListFromDir(cacheDir);
    }

    private static List<Sol2ResourceFile> loadSortedResFileListFromDir(String dirPath) throws SFException {
        SFLog.i(TAG, "loadSortedResFileListFromDir");

        String orderFilePath = dirPath + File.separator + ORDER_FILE_NAME;
        SFLog.i(TAG, "orderFilePath=%s", orderFilePath);
        if (FileUtil.isFileExist(orderFilePath) == false) {
            SFLog.e(TAG, "%s is not exist at path:%s", ORDER_FILE_NAME, orderFilePath);
            throw new SFException(140, ORDER_FILE_NAME + "is not exist.");
        }

        // The order file is read twice: once to parse the names, and once as raw bytes only to
        // confirm that it can be read. Either read failing throws code 150.
        List<String> fileNameList = getFileList(orderFilePath);
        byte[] orderFileData = FileUtil.getFileData(orderFilePath);
        if (fileNameList == null) {
            SFLog.e(TAG, "nand res order file read error.file list is null");
            throw new SFException(150, "nand res order file read error");
        }

        if (orderFileData == null) {
            SFLog.e(TAG, "nand res order file read error.file data is null");
            throw new SFException(150, "nand res order file read error");
        }

        ArrayList<Sol2ResourceFile> resFiles = new ArrayList<>();
        // The leading "/" gives the order file's name the same form as the listed entries.
        String orderFileName = "/" + ORDER_FILE_NAME;
        byte[] orderFileNameData = orderFileName.getBytes(StandardCharsets.UTF_8);

        Sol2ResourceFile orderResFile = new Sol2ResourceFile(orderFileName, orderFilePath, 0);
        resFiles.add(orderResFile);

        for (String fileName : fileNameList) {
            // The name is appended without a separator, so entries are expected to begin with "/".
            // For example, "/cache" plus "/img/a.bin" gives "/cache/img/a.bin".
            String filePath = dirPath + fileName;
            // The containment check runs before the existence check, so a "../" entry is rejected
            // even if its target exists.
            if (!isInsideDir(dirPath, filePath)) {
                SFLog.e(TAG, "nand res sub file outside res dir.path=%s", filePath);
                throw new SFException(160, "nand res sub file path invalid");
            }
            boolean fileExist = FileUtil.isFileExist(filePath);
            if (fileExist == false) {
                SFLog.e(TAG, "nand res sub file not exist.path=%s", filePath);
                throw new SFException(160, "nand res sub file not exist");
            }

            // The data is loaded only to confirm the file is readable. The Sol2ResourceFile
            // receives the path, not the bytes.
            byte[] fileData = FileUtil.getFileData(filePath);
            if (fileData == null) {
                SFLog.e(TAG, "nand res sub file read error.path=%s", filePath);
                throw new SFException(150, "nand res sub file read error");
            }
            byte[] fileNameData = fileName.getBytes(StandardCharsets.UTF_8);
            Sol2ResourceFile res = new Sol2ResourceFile(fileName, filePath, 0);
            resFiles.add(res);
        }
        return resFiles;
    }

    /**
     * Canonical paths resolve ".." and links before the prefix test. Adding the separator keeps
     * "/cache2/x" from matching base "/cache". Any IOException counts as outside.
     */
    private static boolean isInsideDir(String dirPath, String filePath) {
        try {
            String base = new File(dirPath).getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns null when the file is 4 bytes or shorter or when reading fails. Otherwise it returns
     * the trimmed lines that contain "/", which may be an empty list.
     */
    private static List<String> getFileList(String path) {
        ArrayList<String> array = new ArrayList<String>();
        FileInputStream is = null;
        File file = new File(path);
        try {
            is = new FileInputStream(file);
            // 读取文件内容，去掉文件尾的4个byte
            int length = (int) file.length() - 4;
            if (length <= 0) {
                SFLog.e(TAG, "order file length <= 4");
                return null;
            }
            byte[] buffer = new byte[length];
            is.read(buffer, 0, buffer.length);
            String str_content = new String(buffer, "UTF-8");
            // Splitting on "\n" alone leaves any "\r" at line ends, and trim removes it from the
            // kept names.
            String[] content = str_content.split("\n");
            // count is the 1-based line number, used only in the log messages.
            int count = 1;
            for (String item : content) {
                if (item.contains("/")) {
                    array.add(item.trim());
                    SFLog.i(TAG, "第%d行内容:%s", count, item);
                } else {
                    SFLog.i(TAG, "⚠️第%d行内容没有包含'/',忽略:%s", count, item);
                }
                count++;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SFLog.e(TAG, "loading nand res file error.ex=" + e.toString());
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return array;
    }


}
