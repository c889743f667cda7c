/*
 * Decides from a message-sending failure whether to show a retry button, which HTTP status code
 * applies and what text describes the error. extractStatusCode is the core. It returns null for
 * coroutine cancellations and socket or host-lookup errors. Otherwise it tries, in order, a
 * three-digit code in an IOException message, a retrofit2.HttpException code read through
 * reflection, and a three-digit code in the exception's toString. shouldShowRetry and
 * getErrorDescription build on it, and resolveStatusCode prefers a code an SSEThrowable already
 * carries.
 */
package com.evdevan.module.aicoach.utils

import com.evdevan.model_network.sse.SSEThrowable
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus

/**
 * 消息错误处理工具类
 * 统一处理消息发送失败的状态码判断
 */
class MessageErrorHandler {
    companion object {
        @JvmStatic
        val instance: MessageErrorHandler by lazy { MessageErrorHandler() }

        // 成功状态码范围：200-299
        const val SUCCESS_CODE_MIN = 200
        const val SUCCESS_CODE_MAX = 299
    }

    /**
     * 判断状态码是否为成功
     * @param statusCode 状态码，如果为 null 则返回 false（失败）
     * @return true 如果状态码为 200-299（成功），false 如果状态码为 null 或其他状态码（失败）
     */
    fun isSuccessStatusCode(statusCode: Int?): Boolean {
        // The range is inclusive, so 200 and 299 count as success while 199, 300 and null do not.
        return statusCode != null && statusCode >= SUCCESS_CODE_MIN && statusCode <= SUCCESS_CODE_MAX
    }

    /**
     * 根据异常判断是否应该显示重发按钮
     * @param throwable 消息失败原因，可能为 null
     * @return true 如果应该显示重发按钮，false 如果不应该显示
     */
    fun shouldShowRetry(throwable: Throwable?): Boolean {
        if (throwable == null) {
            // 没有异常时不显示重发按钮
            return false
        }
        // A cancelled coroutine is not treated as a failed send, so no retry is offered.
        if (isIgnorableCoroutineCancellation(throwable)) {
            return false
        }
        // 尝试提取状态码并判断是否成功
        val statusCode = extractStatusCode(throwable)
        // For example, "Unexpected code 200" gives 200 and hides the button. Any failure without a
        // code, or with a code outside 200-299, shows it.
        if (statusCode != null && isSuccessStatusCode(statusCode)) {
            // 如果状态码为 200-299，表示请求实际上是成功的，不应该显示重发按钮
            return false
        }
        // 其他情况显示重发按钮
        return true
    }

    /**
     * 判断是否为协程取消（沿 cause 链最多检查 10 层）。
     */
    private fun isIgnorableCoroutineCancellation(throwable: Throwable?): Boolean {
        var depth = 0
        var cur: Throwable? = throwable
        // The check happens before the increment, so at most 10 throwables are examined: the given
        // one and nine causes. This also stops a cause chain that loops back on itself.
        while (cur != null && depth++ < 10) {
            if (cur is CancellationException) return true
            // Matching by simple class name catches JobCancellationException without a
            // compile-time reference to its class.
            if (cur.javaClass.simpleName == "JobCancellationException") return true
            cur = cur.cause
        }
        return false
    }

    /**
     * 从 SSEThrowable 中提取状态码
     * @param sseThrowable SSE 异常对象
     * @return 状态码，如果无法提取则返回 null
     */
    fun resolveStatusCode(sseThrowable: SSEThrowable): Int? {
        // A code already stored on the SSEThrowable wins over anything parsed from the wrapped
        // throwable.
        if (sseThrowable.code != null) {
            return sseThrowable.code
        }
        return extractStatusCode(sseThrowable.throwable)
    }


    /**
     * 状态码为 401/403 时通过事件通知上层处理。
     */
    fun errCodeHandel(statusCode: Int?) {
        if (statusCode == 401 || statusCode == 403) {
            // Posts to the default EventBus only for 401 and 403. Any other code, including null,
            // does nothing.
            EventBus.getDefault().post(AppOrderEvent(5))
        }
    }

    /**
     * 从异常中提取状态码
     * @param throwable 异常对象
     * @return 状态码，如果无法提取则返回 null
     */
    fun extractStatusCode(throwable: Throwable?): Int? {
        if (throwable == null) {
            return null
        }
        if (isIgnorableCoroutineCancellation(throwable)) {
            return null
        }
        
        // 连接/超时类异常没有 HTTP 状态码，消息中的地址或端口数字不能当作状态码
        if (throwable is SocketException || throwable is SocketTimeoutException || throwable is UnknownHostException) {
            // Messages of these exceptions can contain address or port digits, such as 443, that
            // the regex would wrongly read as a status.
            return null
        }

        // 1. 尝试从 IOException 的消息中提取状态码
        if (throwable is IOException) {
            // A null message becomes an empty string, which the parser treats as blank and returns
            // null for.
            val message = throwable.message ?: ""
            val statusCodeFromMessage = extractStatusCodeFromMessage(message)
            if (statusCodeFromMessage != null) {
                XunLogUtil.e("MessageErrorHandler", "从 IOException 消息中提取状态码: $statusCodeFromMessage")
                return statusCodeFromMessage
            }
        }
        
        // 2. 尝试从 HttpException 中提取状态码（如果直接包含）
        val httpStatusCode = extractStatusCodeFromHttpException(throwable)
        if (httpStatusCode != null) {
            XunLogUtil.e("MessageErrorHandler", "从 HttpException 中提取状态码: $httpStatusCode")
            return httpStatusCode
        }
        
        // 3. 尝试从异常字符串中提取状态码（作为最后的手段）
        // 只提取标准的 HTTP 状态码格式（100-599）
        val throwableString = throwable.toString()
        // toString adds the class name before the message. For example, a non-IOException printing
        // "IllegalStateException: Error 502" gives 502 here.
        val statusCodeFromString = extractStatusCodeFromMessage(throwableString)
        if (statusCodeFromString != null) {
            XunLogUtil.e("MessageErrorHandler", "从异常字符串中提取状态码: $statusCodeFromString")
            return statusCodeFromString
        }
        
        XunLogUtil.e("MessageErrorHandler", "无法从异常中提取状态码: ${throwable.javaClass.simpleName}, message=${throwable.message}")
        return null
    }

    /**
     * 从错误消息中提取状态码
     * 支持格式：
     * - "Unexpected code 502"
     * - "Unexpected status code  503(text/event-stream;..." (注意：可能有多个空格)
     * - "HTTP 502"
     * - "Error 502"
     * - "Invalid Content-Type. Expected SSE but was null. Status code: 502"
     * - 其他包含 3 位数字的格式（100-599）
     */
    private fun extractStatusCodeFromMessage(message: String): Int? {
        if (message.isBlank()) {
            return null
        }

        // 使用正则表达式匹配状态码（100-599）
        // 匹配模式：独立的 3 位数字，且首位为 1-5
        val statusCodePattern = Pattern.compile("\\b([1-5]\\d{2})\\b")
        val matcher = statusCodePattern.matcher(message)
        
        // Only the first match is used, so "Error 404 after 500" gives 404.
        if (matcher.find()) {
            val statusCodeStr = matcher.group(1) ?: return null
            val statusCode = statusCodeStr.toIntOrNull()
            if (statusCode != null && statusCode in 100..599) {
                return statusCode
            }
        }

        return null
    }

    /**
     * 获取 HttpException 的状态码（反射方式，避免依赖具体类型）
     */
    private fun extractStatusCodeFromHttpException(throwable: Throwable): Int? {
        return try {
            // 尝试获取 HttpException 的 code() 方法
            val httpExceptionClass = Class.forName("retrofit2.HttpException")
            if (httpExceptionClass.isInstance(throwable)) {
                val codeMethod = httpExceptionClass.getMethod("code")
                // code() returns a primitive int, which comes back boxed from invoke, so the safe
                // cast yields the status code.
                val code = codeMethod.invoke(throwable) as? Int
                code
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 获取错误描述（用于日志和显示）
     * @param throwable 异常对象
     * @return 错误描述字符串
     */
    fun getErrorDescription(throwable: Throwable?): String {
        if (throwable == null) {
            return "未知错误"
        }
        
        val statusCode = extractStatusCode(throwable)
        if (statusCode != null) {
            val statusCodeDescription = getStatusCodeDescription(statusCode)
            // For example, 503 produces "HTTP 503: " followed by the 503 text from
            // getStatusCodeDescription.
            return "HTTP $statusCode: $statusCodeDescription"
        }
        
        // With no code, the exception message is used, or the class simple name when the message
        // is null.
        return throwable.message ?: throwable.javaClass.simpleName
    }

    /**
     * 获取状态码的描述
     */
    private fun getStatusCodeDescription(statusCode: Int): String {
        // Codes not listed, including 2xx values, get the generic description.
        return when (statusCode) {
            400 -> "请求错误"
            401 -> "未授权"
            403 -> "禁止访问"
            404 -> "未找到"
            408 -> "请求超时"
            429 -> "请求过于频繁"
            500 -> "服务器内部错误"
            502 -> "网关错误"
            503 -> "服务不可用"
            504 -> "网关超时"
            else -> "错误"
        }
    }
}
