package com.tormeria.license

/** Licence payload encryption; the vendor's key is not part of this tree. */
object Utils {
    /** Without the vendor's key nothing can be encrypted: "" makes [WkLicenseMgr.activate] fail (-3). */
    @JvmStatic
    fun encrypt(plain: String): String = ""
}
