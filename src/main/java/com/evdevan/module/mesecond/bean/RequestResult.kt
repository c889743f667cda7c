/*
 * Request outcomes as a sealed hierarchy: four fixed states, plus download results carrying a URL
 * or an optional error code.
 */
package com.evdevan.module.mesecond.bean

sealed class RequestResult {
    object Success: RequestResult()
    object Fail: RequestResult()
    object HasExportTask: RequestResult()
    object VerificationRequired : RequestResult()
    data class DownloadSuccess( val downloadUrl: String) : RequestResult()
    data class DownloadFail(val code: Int? = null) : RequestResult()
}
