/*
 * UnzipHelper calls onComplete from its worker thread with the result of unzipFileToDir.
 */
package com.lordanix.siflicore.util;

public interface IFileUnzipCallback {
    void onComplete(boolean isSuccess);
}
