package com.evdevan.module.padel

import com.evdevan.module.padel.bean.PadelCourseDetail
import com.google.gson.Gson

/** One action segment of the course video: where it starts and the action's name. */
data class PadelActionAnchor(
    val startTimeMs: Long,
    val actionName: String,
)

/** What the player needs of a course: the stream, the downloadable mp4 and the action segments. */
data class PadelCoursePlaybackInfo(
    val videoUrl: String,
    val mp4Url: String?,
    val actionAnchors: List<PadelActionAnchor>,
)

/**
 * The course JSON handed from the detail page to the player (a serialized [PadelCourseDetail]).
 * Action start times are seconds in the JSON and milliseconds in the anchors, sorted by start.
 */
object PadelCourseJson {

    private val gson = Gson()

    /** Null when the text is not a course or has no video URL. */
    fun parseCoursePlaybackInfoOrNull(json: String): PadelCoursePlaybackInfo? {
        val detail = try {
            gson.fromJson(json, PadelCourseDetail::class.java)
        } catch (e: Exception) {
            null
        } ?: return null
        val videoUrl = detail.videoUrl?.trim().orEmpty()
        if (videoUrl.isEmpty()) return null
        val anchors = detail.actions.orEmpty()
            .filter { it.videoStartTime != null }
            .map { PadelActionAnchor(it.videoStartTime!!.toLong() * 1000L, it.actionName?.trim().orEmpty()) }
            .sortedBy { it.startTimeMs }
        return PadelCoursePlaybackInfo(videoUrl, detail.mp4Url, anchors)
    }
}

/** The course as the JSON extra of [PadelVideoActivity]. */
fun PadelCourseDetail.toEmbeddedCourseJsonString(): String = Gson().toJson(this)
