/*
 * Helpers over java.io.File and streams: write bytes to files, delete files or folder trees, list
 * a folder, zip and unzip, read a stream fully, and copy a private file into the shared Downloads
 * collection. Most report failure as false or null; unzipFile and readStream throw IOException.
 * All stream copying goes through copy, which neither opens nor closes streams, so each caller
 * closes its own.
 */
package com.evdevan.module.common.file;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.evdevan.xunoversea.mibrofit.base.info.AppPath;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Files and folders: create, list, delete, zip and unzip.
 */
public class FileUtils {

    public static boolean isExistFile(String path) {
        return path != null && new File(path).exists();
    }

    /** writes data to dir/name.ext, making dir when needed; null when it can't be written */
    public static File createFile(String dir, byte[] data, String name, String ext) {
        // The result of mkdirs is not checked; if the folder cannot be made, opening the stream
        // fails and null is returned. An existing file of the same name is overwritten.
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, name + "." + ext);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean deleteFile(String path) {
        // File.delete removes only a file or an empty folder; delete(String) handles folders with
        // content.
        return path != null && new File(path).delete();
    }

    public static boolean delete(String path) {
        return path != null && delete(new File(path));
    }

    /** deletes the file, or the folder with all it holds */
    public static boolean delete(File file) {
        // A null or nonexistent file returns false before anything is touched.
        if (file == null || !file.exists()) return false;
        File[] children = file.listFiles();
        // Children go first because a folder must be empty to delete; listFiles is null for a
        // plain file, which skips the loop. A child that fails only makes the final delete fail.
        if (children != null) {
            for (File child : children) delete(child);
        }
        return file.delete();
    }

    public static boolean deleteDir(String path) {
        return delete(path);
    }

    /** the files and folders directly in dir; empty when dir is not a folder */
    public static List<File> listFilesInDir(String dir) {
        // Not recursive; null, a missing path and a plain file all give an empty, modifiable list.
        File[] files = dir == null ? null : new File(dir).listFiles();
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }

    /** zips what folder holds (entry names relative to it) into zipPath */
    public static boolean zipFolder(String folder, String zipPath) {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            File root = new File(folder);
            zip(root, root, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void zip(File root, File file, ZipOutputStream out) throws IOException {
        // Folders add no entry of their own, so an empty subfolder does not appear in the archive.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) zip(root, child, out);
            }
            return;
        }
        // Entry names are paths relative to root: root /data/f and file /data/f/sub/a.txt give
        // sub/a.txt.
        out.putNextEntry(new ZipEntry(root.toURI().relativize(file.toURI()).getPath()));
        try (InputStream in = new FileInputStream(file)) {
            copy(in, out);
        }
        out.closeEntry();
    }

    /** unzips zipPath into dir and returns the files written */
    public static List<File> unzipFile(String zipPath, String dir) throws IOException {
        List<File> files = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(dir, entry.getName());
                // Entries resolving outside dir are rejected. With dir /a/b, an entry ../c
                // resolves to /a/c and throws; the separator suffix stops /a/bc from passing as a
                // prefix of /a/b. Files written before the throw stay on disk.
                String target = new File(dir).getCanonicalPath();
                String path = file.getCanonicalPath();
                if (!path.equals(target) && !path.startsWith(target + File.separator)) {
                    throw new IOException("Zip entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parents are made here too, since a file entry such as x/y.txt may come with no
                // directory entry before it.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    // ZipInputStream reports the end of the current entry as -1, so copy stops at
                    // this entry's end, not the archive's.
                    copy(in, out);
                }
                files.add(file);
            }
        }
        return files;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8192-byte chunks, writing only the bytes each read returned, until the stream
        // ends.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
    }

    /** writes data to the app's image cache as <time>.png */
    public static File createFile(byte[] data) {
        return createFile(AppPath.getAppImageCache(), data, String.valueOf(System.currentTimeMillis()), "png");
    }

    /** writes data to dir/<time>.ext */
    public static File createFile(String dir, byte[] data, String ext) {
        return createFile(dir, data, String.valueOf(System.currentTimeMillis()), ext);
    }

    /** all bytes of the stream, which is closed after */
    public static byte[] readStream(InputStream in) throws IOException {
        try (InputStream input = in; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            copy(input, out);
            return out.toByteArray();
        }
    }

    /** copies the app-private file at path into the public Downloads folder; its uri, or null */
    public static Uri copyPrivateToDownload(Context context, String path) {
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Downloads.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
        Uri uri = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        if (uri == null) return null;
        try (InputStream in = new FileInputStream(file); OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            copy(in, out);
            return uri;
        } catch (IOException | NullPointerException e) {
            // On a failed copy the inserted Downloads row is deleted, so the half-written entry
            // does not remain.
            context.getContentResolver().delete(uri, null, null);
            return null;
        }
    }
}
