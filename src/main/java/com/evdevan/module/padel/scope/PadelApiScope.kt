/*
 * Loads a padel course detail on the IO dispatcher and returns a Result whose failures each carry
 * a PadelCourseDetailLoadException with display-ready text. Failure text comes from the response
 * code and message through StringDao. The generic load-failed string is used when no service is
 * available, when an exception is thrown, or when the resolved text is blank.
 */
package com.evdevan.module.padel.scope

import com.evdevan.model_network.HttpEngine
import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.padel.api.PadelApiService
import com.evdevan.module.padel.bean.PadelCourseDetail
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Padel 课程详情 API。
 *
 * 调用 [com.evdevan.module.padel.api.PadelApiService.getPadelCourseDetail]；
 * 业务失败时从 [BaseDataResponseBean.code]/[BaseDataResponseBean.msg] 解析主项目多语言。
 */
class PadelApiScope {

    /**
     * Nullable, so a missing service becomes a Result failure rather than a crash.
     */
    private val api: PadelApiService? by lazy {
        HttpEngine.getEngineInstance().getApiService(PadelApiService::class.java)
    }

    suspend fun getCourseDetail(
        courseId: Int
    ): Result<PadelCourseDetail> = withContext(Dispatchers.IO) {
        // Without a service, no request is made and the generic text is returned.
        val service = api ?: return@withContext Result.failure(
            PadelCourseDetailLoadException(genericLoadFailedMessage())
        )
        try {
            val resp = service.getPadelCourseDetail(courseId)
            val body = resp.data
            // A success flag with null data still counts as a failure.
            if (resp.isSuccess && body != null) {
                Result.success(body)
            } else {
                val msg = resolveFailureMessage(resp)
                XunLogUtil.e(
                    TAG,
                    "getPadelCourseDetail failed: code=${resp.code}, msg=${resp.msg}, userMessage=$msg"
                )
                Result.failure(PadelCourseDetailLoadException(msg))
            }
        } catch (e: Exception) {
            XunLogUtil.e(TAG, "getPadelCourseDetail exception courseId=$courseId, ${e.message}")
            // A caught exception of this type keeps its own message; any other exception gets the
            // generic text, so its raw text never reaches the user.
            if (e is PadelCourseDetailLoadException) {
                Result.failure(e)
            } else {
                Result.failure(PadelCourseDetailLoadException(genericLoadFailedMessage()))
            }
        }
    }

    private fun resolveFailureMessage(resp: BaseDataResponseBean<*>): String {
        // Prefers msg, then message, each only if non-blank; for example msg "  " with message
        // "Timeout" yields "Timeout", and two blanks yield "".
        val fallbackMsg = resp.msg?.takeIf { it.isNotBlank() } ?: resp.message?.takeIf { it.isNotBlank() } ?: ""
        val localized = StringDao.getErrorMsg(resp.code, fallbackMsg)
        return localized.ifBlank { genericLoadFailedMessage() }
    }

    private fun genericLoadFailedMessage(): String =
        StringDao.getStringId(R.string.data_load_failed).orEmpty()

    private companion object {
        private const val TAG = "[module-padel/PadelApiScope]"
    }
}
