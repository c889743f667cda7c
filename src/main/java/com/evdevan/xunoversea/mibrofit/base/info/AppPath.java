/*
 * Builds absolute paths for the app's image, dial, log, OTA, map and other folders under the
 * app-specific external storage directories, falling back to the internal files directory when
 * external storage is unavailable. Every public method resolves its root through
 * getBaseDirWithFallback, anew on each call. Directory getters create the folder, parents
 * included, before returning its path. File-path getters only join strings and create nothing.
 */
package com.evdevan.xunoversea.mibrofit.base.info;

import android.os.Environment;

import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;

import java.io.File;

public class AppPath {
    public static String getAppRootCache(){
        // Returns the bare DCIM root with no subfolder, creating it if missing.
        return isExistDir(getBaseDirWithFallback(Environment.DIRECTORY_DCIM));
    }

    public static String getAppImageCache(){
        return getDirPathWithFallback(Environment.DIRECTORY_DCIM, "/image/");
    }

    public static String getAppDialCache(){
        return getDirPathWithFallback(Environment.DIRECTORY_DCIM, "/dial/");
    }

    public static String getAppScreenCache(){
        return getDirPathWithFallback(Environment.DIRECTORY_DCIM, "/screen/");
    }

    public static String getAppLogCache(){
        return getDirPathWithFallback(Environment.DIRECTORY_DOCUMENTS, "/log/");
    }

    public static String getAppLogCacheApp(){
        return getDirPathWithFallback(Environment.DIRECTORY_DOCUMENTS, "/log/app/");
    }

    public static String getAppLogCacheWatch(){
        return getDirPathWithFallback(Environment.DIRECTORY_DOCUMENTS, "/log/watch/");
    }
    public static String getAppLogCacheAlgorithm(){
        return getDirPathWithFallback(Environment.DIRECTORY_DOCUMENTS, "/log/algorithm/");
    }

    public static String getAppRouteCache(){
        return getDirPathWithFallback(Environment.DIRECTORY_DOCUMENTS, "/route/");
    }

    public static String getAppSensorCache(){
        return getDirPathWithFallback(Environment.DIRECTORY_DOCUMENTS, "/sensor/");
    }

    public static String getAppOTACache(){
        return getDirPathWithFallback(Environment.DIRECTORY_DOWNLOADS, "/ota/");
    }

    public static String getAppPpgCache(){
        return getDirPathWithFallback(Environment.DIRECTORY_DOCUMENTS, "/ppg/");
    }

    //自定義錶盤文件夾
    public static String getCustomDialCacheLordanix(){
        // For a base of "/x/DCIM" this returns "/x/DCIM/ex/resource/", and creating it also
        // creates the "/ex/" parent as a side effect.
        return getDirPathWithFallback(Environment.DIRECTORY_DCIM, "/ex/resource/");
    }

    public static String getCustomDialParentCacheLordanix(){
        // Unlike the directory getters, this "/ex/" path is not created here; it only exists once
        // the resource folder or something else has made it.
        return getFilePathWithFallback(Environment.DIRECTORY_DCIM, "/ex/");
    }

    public static String getCustomDialZipPathLordanix(){
        // Plain string join, so the zip path is returned whether or not the file exists.
        return getFilePathWithFallback(Environment.DIRECTORY_DCIM, "/ex.zip");
    }

    //头像的文件夹
    public static String getHeadImageCacheLordanix(){
        return getDirPathWithFallback(Environment.DIRECTORY_DCIM, "/sys/app/setting/");
    }

    public static String getHeadImageParentCacheLordanix(){
        return getFilePathWithFallback(Environment.DIRECTORY_DCIM, "/sys/");
    }

    public static String getHeadImageZipPathLordanix(){
         return getFilePathWithFallbackAndCheck(Environment.DIRECTORY_DCIM, "/sys.zip");
    }

    /**
     * 获取基础目录，带fallback，永不返回null
     */
    private static String getBaseDirWithFallback(String type){
        // getExternalFilesDir returns null when shared storage is not available, which is why the
        // fallback branch exists.
        File file = MyBaseApp.getContext().getExternalFilesDir(type);
        if (file != null) {
            return file.getAbsolutePath();
        } else {
            // fallback到内部存储，永不返回null
            return MyBaseApp.getContext().getFilesDir().getAbsolutePath();
        }
    }

    /**
     * 获取目录路径，带fallback，确保目录存在，永不返回null
     */
    private static String getDirPathWithFallback(String type, String subDir) {
        String basePath = getBaseDirWithFallback(type);
        // getAbsolutePath has no trailing slash, so each subDir starts with one; the result keeps
        // the trailing slash, e.g. "/x/Documents" + "/log/app/" gives "/x/Documents/log/app/".
        String dirPath = basePath + subDir;
        return isExistDir(dirPath);
    }

    /**
     * 获取文件路径，带fallback，不检查文件存在性，永不返回null
     */
    private static String getFilePathWithFallback(String type, String filePath) {
        String basePath = getBaseDirWithFallback(type);
        return basePath + filePath;
    }

    /**
     * 获取文件路径，带fallback，检查文件存在性，永不返回null
     */
    private static String getFilePathWithFallbackAndCheck(String type, String filePath) {
        String basePath = getBaseDirWithFallback(type);
        String fullPath = basePath + filePath;
        return isExistFile(fullPath);
    }

    private static String isExistDir(String patchDir){
        File dir = new File(patchDir);
        if (!dir.exists()) {
            // Callers receive the path whether or not mkdirs succeeded, so code writing into it
            // must handle a missing folder.
            dir.mkdirs();
        }
        return patchDir;
    }

    private static String isExistFile(String filePath){
        File localFile = new File(filePath);
        if (!localFile.exists()){
            localFile.delete();
        }
        return filePath;
    }

    public static String getAppMapCache(){
        // Map files sit under the Downloads directory, next to the OTA folder, not under
        // Documents.
        return getDirPathWithFallback(Environment.DIRECTORY_DOWNLOADS,"/map/");
    }
}
