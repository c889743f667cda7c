/*
 * Groups the file operations used around OTA transfers on top of java.io, java.util.zip and
 * MessageDigest. Failures are reported in two styles: the whole-file read, MD5 and unzip helpers
 * log and return null or false, while the slice read and the CRC helpers throw SFException with
 * code 100. appendCRCWithFile computes the padding and CRC trailer, and appendPaddingAndCrcToFile
 * writes it separately.
 */
package com.lordanix.siflicore.util;

import com.lordanix.siflicore.error.SFException;
import com.lordanix.siflicore.log.SFLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers for the OTA images and resource archives.
 */
public class FileUtil {
    private static final String TAG = "FileUtil";

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isDirectory(String path) {
        return path != null && new File(path).isDirectory();
    }

    public static long getFileDataLength(String path) {
        // A null path gives 0, and File.length also gives 0 for a missing file, so 0 does not tell
        // a missing file from an empty one.
        return path == null ? 0 : new File(path).length();
    }

    /** Whole file, or null when it cannot be read. */
    public static byte[] getFileData(String path) {
        if (!isFileExist(path)) {
            return null;
        }
        try (RandomAccessFile f = new RandomAccessFile(path, "r")) {
            // The array is sized from the length seen at open time. readFully either fills it
            // completely or throws, and a throw ends in the catch and returns null.
            byte[] data = new byte[(int) f.length()];
            f.readFully(data);
            return data;
        } catch (IOException e) {
            SFLog.e(TAG, "getFileData fail.path=%s,ex=%s", path, e.toString());
            return null;
        }
    }

    /** Up to length bytes from offset; shorter at the end of the file. */
    public static byte[] getFileSliceData(String path, long offset, int length) throws SFException {
        try (RandomAccessFile f = new RandomAccessFile(path, "r")) {
            long left = f.length() - offset;
            // n is clamped to 0..length. For example, a 1000-byte file read at offset 900 with
            // length 256 yields 100 bytes, and an offset at or past the end yields an empty array.
            int n = (int) Math.max(0, Math.min(length, left));
            byte[] data = new byte[n];
            f.seek(offset);
            f.readFully(data);
            return data;
        } catch (IOException e) {
            throw new SFException(100, "fail to read file slice.path=" + path + ",ex=" + e);
        }
    }

    public static byte[] getMd5OfFile(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop. Any exception, including a
            // missing MD5 algorithm, returns null.
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            return md.digest();
        } catch (Exception e) {
            SFLog.e(TAG, "getMd5OfFile fail.path=%s,ex=%s", path, e.toString());
            return null;
        }
    }

    /** Deletes the directory if present and creates it empty. */
    public static boolean reCreateDir(String dir) {
        File f = new File(dir);
        // Children are deleted first, since File.delete fails on a non-empty directory. Delete
        // failures are ignored, so the result only reports whether mkdirs created dir.
        deleteRecursive(f);
        return f.mkdirs();
    }

    private static void deleteRecursive(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteRecursive(c);
            }
        }
        f.delete();
    }

    /** Every file below dir (full paths, sorted), or null when dir cannot be listed. */
    public static ArrayList<String> listFilesInDir(String dir) {
        File root = new File(dir);
        if (!root.isDirectory()) {
            return null;
        }
        ArrayList<String> out = new ArrayList<>();
        collect(root, out);
        java.util.Collections.sort(out);
        return out;
    }

    private static void collect(File f, ArrayList<String> out) {
        File[] children = f.listFiles();
        if (children == null) {
            return;
        }
        for (File c : children) {
            if (c.isDirectory()) {
                collect(c, out);
            } else {
                out.add(c.getPath());
            }
        }
    }

    public static boolean unzipFileToDir(String zipPath, String destDir) {
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipPath))) {
            // Canonical paths resolve ".." segments and symbolic links, so the prefix check below
            // compares real locations.
            File dest = new File(destDir).getCanonicalFile();
            ZipEntry entry;
            byte[] buf = new byte[8192];
            while ((entry = zin.getNextEntry()) != null) {
                File out = new File(dest, entry.getName()).getCanonicalFile();
                // An entry whose resolved path is neither destDir itself nor below it, such as a
                // name of "../x", is skipped, and extraction continues with the next entry.
                if (!out.equals(dest) && !out.getPath().startsWith(dest.getPath() + File.separator)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (FileOutputStream fos = new FileOutputStream(out)) {
                    int n;
                    // zin.read stops at the end of the current entry, so each output file receives
                    // only that entry's bytes.
                    while ((n = zin.read(buf)) > 0) {
                        fos.write(buf, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            SFLog.e(TAG, "unzip fail.zip=%s,ex=%s", zipPath, e.toString());
            return false;
        }
    }

    /**
     * Bytes to append so the file ends 4-byte aligned (padded with paddingByte), followed by the
     * CRC32 of the padded content, little-endian.
     */
    public static byte[] appendCRCWithFile(String path, byte paddingByte) throws SFException {
        byte[] data = getFileData(path);
        if (data == null) {
            throw new SFException(100, "fail to read file.path=" + path);
        }
        // A 10-byte file gets (4 - 2) % 4 = 2 padding bytes and a 12-byte file gets 0, so the
        // returned trailer is 6 or 4 bytes long.
        int pad = (4 - data.length % 4) % 4;
        byte[] padding = new byte[pad];
        java.util.Arrays.fill(padding, paddingByte);
        CRC32 crc = new CRC32();
        crc.update(data);
        crc.update(padding);
        // The CRC32 covers the file plus padding. Casting the unsigned value to int keeps all 32
        // bits, and intTo4Bytes writes them low byte first.
        return ByteUtil.mergeArrays(padding, ByteUtil.intTo4Bytes((int) crc.getValue()));
    }

    public static void appendPaddingAndCrcToFile(String path, byte[] bytes) throws SFException {
        // The true flag opens the file in append mode, so the bytes land after the existing
        // content.
        try (FileOutputStream fos = new FileOutputStream(path, true)) {
            fos.write(bytes);
        } catch (IOException e) {
            throw new SFException(100, "fail to append to file.path=" + path + ",ex=" + e);
        }
    }
}
