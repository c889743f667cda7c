package com.tormeria.license

/** Result of [WkLicenseMgr.activate]: the licence data, or a failure code and message. */
interface WkLicenseCallback {
    fun onSuccess(data: String)

    fun onFailure(code: Int, msg: String)
}
