/*
 * Converts a plan-detail response to and from JSON by hand, walking the same nesting in both
 * directions: plan, its courses, their days, each day's courses, and their goals, combinations and
 * actions. Writing goes down through one private method per level, each opening an object,
 * emitting its fields and nested arrays, and closing it. Reading mirrors this with one reader per
 * level that starts from local defaults, consumes known keys in any order and builds the object at
 * the end. Each nested reader expects to start at an object's opening brace and leaves the reader
 * just past its closing brace.
 */
package com.evdevan.module.sport.train.biz

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Holds no state, so one instance can serve any number of write and read calls.
 */
class WatchPlanDetailResponseTypeAdapter : TypeAdapter<WatchPlanDetailResponse>() {

    /**
     * Emits every plan field in a fixed order. A null planCourses is written as an empty array
     * rather than JSON null, so reading it back yields an empty list instead of null.
     */
    override fun write(out: JsonWriter, value: WatchPlanDetailResponse) {
        out.beginObject()
        out.name("planId").value(value.planId)
        out.name("planName").value(value.planName)
        out.name("duration").value(value.duration)
        out.name("intensity").value(value.intensity)
        out.name("planCourses")
        out.beginArray()
        value.planCourses?.forEach { course ->
            writeWatchPlainCourse(out, course)
        }
        out.endArray()
        out.endObject()
    }

    /**
     * Writes one course period. A null dayList becomes [] here, as a null list does at the plan
     * level.
     */
    private fun writeWatchPlainCourse(out: JsonWriter, course: WatchPlainCourse) {
        out.beginObject()
        out.name("week").value(course.week)
        out.name("period").value(course.period)
        out.name("periodName").value(course.periodName)
        out.name("dayList")
        out.beginArray()
        course.dayList?.forEach { day ->
            writeWatchDay(out, day)
        }
        out.endArray()
        out.endObject()
    }

    /**
     * Writes one day with its course array always present, written as [] when the day's course
     * list is null.
     */
    private fun writeWatchDay(out: JsonWriter, day: WatchDay) {
        out.beginObject()
        out.name("day").value(day.day)
        out.name("restDay").value(day.restDay)
        out.name("course")
        out.beginArray()
        day.course?.forEach { course ->
            writeWatchCourse(out, course)
        }
        out.endArray()
        out.endObject()
    }

    /**
     * Writes a course with three arrays always present, in the order goalList, combinationList,
     * actions, each empty when its source list is null.
     */
    private fun writeWatchCourse(out: JsonWriter, course: WatchCourse) {
        out.beginObject()
        out.name("id").value(course.id)
        out.name("courseId").value(course.courseId)
        out.name("courseGoal").value(course.courseGoal)
        out.name("goalList")
        out.beginArray()
        course.goalList?.forEach { goal ->
            writeWatchGoal(out, goal)
        }
        out.endArray()
        out.name("combinationList")
        out.beginArray()
        course.combinationList?.forEach { combo ->
            writeWatchCombination(out, combo)
        }
        out.endArray()
        out.name("actions")
        out.beginArray()
        course.actions?.forEach { action ->
            writeWatchAction(out, action)
        }
        out.endArray()
        out.endObject()
    }

    /**
     * Leaf writer: a goal has no nested arrays, only its two fields.
     */
    private fun writeWatchGoal(out: JsonWriter, goal: WatchGoal) {
        out.beginObject()
        out.name("goalValue").value(goal.goalValue)
        out.name("goalType").value(goal.goalType)
        out.endObject()
    }

    /**
     * Leaf writer for a combination's two fields.
     */
    private fun writeWatchCombination(out: JsonWriter, combo: WatchCombination) {
        out.beginObject()
        out.name("combination").value(combo.combination)
        out.name("repeatTimes").value(combo.repeatTimes)
        out.endObject()
    }

    /**
     * Writes the seven action fields as a flat object; the reader accepts them back in any order.
     */
    private fun writeWatchAction(out: JsonWriter, action: WatchAction) {
        out.beginObject()
        out.name("libraryId").value(action.libraryId)
        out.name("order").value(action.order)
        out.name("stage").value(action.stage)
        out.name("type").value(action.type)
        out.name("value").value(action.value)
        out.name("intensityType").value(action.intensityType)
        out.name("intensityRange").value(action.intensityRange)
        out.endObject()
    }

    /**
     * Starts from defaults so any absent, null or unknown key still leaves a usable value; for
     * example {"planId":null,"planName":"A","extra":1} yields planId 0, planName "A", duration 0,
     * empty intensity and no courses.
     */
    override fun read(reader: JsonReader): WatchPlanDetailResponse {
        var planId = 0
        var planName = ""
        var duration = 0
        var intensity = ""
        // This mutable list is passed straight to the response, so the result's planCourses is
        // never null, even when the key is missing or null.
        val planCourses = mutableListOf<WatchPlainCourse>()

        // beginObject throws if the current token is not an object start, so read must be called
        // with the reader positioned at the plan object.
        reader.beginObject()
        while (reader.hasNext()) {
            // Only the keys listed below are consumed. A value under any other name is skipped, and
            // an explicit JSON null keeps the default, as a missing key does.
            when (reader.nextName().takeIf { reader.peek() != JsonToken.NULL }) {
                "planId" -> planId = reader.nextInt()
                "planName" -> planName = reader.nextString()
                "duration" -> duration = reader.nextInt()
                "intensity" -> intensity = reader.nextString()
                "planCourses" -> {
                    // Reads course objects until the array closes; an empty array leaves the list
                    // empty. If the key appears twice in one object, the second array's elements
                    // are appended to the same list, whereas a repeated scalar key keeps only its
                    // last value.
                    reader.beginArray()
                    while (reader.peek() != JsonToken.END_ARRAY) {
                        planCourses.add(readWatchPlainCourse(reader))
                    }
                    reader.endArray()
                }
                else -> reader.skipValue()
            }
        }
        // Consumes the closing brace so the caller's reader sits just after this object.
        reader.endObject()

        return WatchPlanDetailResponse(planId, planName, duration, intensity, planCourses)
    }

    /**
     * Reads one course period with the same default-then-overwrite pattern; it is entered only
     * from the planCourses loop, with the reader at the object's start.
     */
    private fun readWatchPlainCourse(reader: JsonReader): WatchPlainCourse {
        var week = 0
        var period = 0
        var periodName = ""
        val dayList = mutableListOf<WatchDay>()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName().takeIf { reader.peek() != JsonToken.NULL }) {
                "week" -> week = reader.nextInt()
                "period" -> period = reader.nextInt()
                "periodName" -> periodName = reader.nextString()
                "dayList" -> {
                    reader.beginArray()
                    while (reader.peek() != JsonToken.END_ARRAY) {
                        dayList.add(readWatchDay(reader))
                    }
                    reader.endArray()
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()

        return WatchPlainCourse(week, period, periodName, dayList)
    }

    /**
     * Reads one day. restDay and day are read with nextInt, which in Gson's JsonReader also
     * accepts a string holding an integer, such as "1".
     */
    private fun readWatchDay(reader: JsonReader): WatchDay {
        var day = 0
        var restDay = 0
        val course = mutableListOf<WatchCourse>()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName().takeIf { reader.peek() != JsonToken.NULL }) {
                "day" -> day = reader.nextInt()
                "restDay" -> restDay = reader.nextInt()
                "course" -> {
                    reader.beginArray()
                    while (reader.peek() != JsonToken.END_ARRAY) {
                        course.add(readWatchCourse(reader))
                    }
                    reader.endArray()
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()

        return WatchDay(day, restDay, course)
    }

    /**
     * Reads a course whose three arrays are each filled by their own loop. Any key outside the six
     * listed, even one holding a nested object or array, is skipped whole by skipValue.
     */
    private fun readWatchCourse(reader: JsonReader): WatchCourse {
        var id = 0
        var courseId = 0
        var courseGoal = ""
        val goalList = mutableListOf<WatchGoal>()
        val combinationList = mutableListOf<WatchCombination>()
        val actions = mutableListOf<WatchAction>()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName().takeIf { reader.peek() != JsonToken.NULL }) {
                "id" -> id = reader.nextInt()
                "courseId" -> courseId = reader.nextInt()
                "courseGoal" -> courseGoal = reader.nextString()
                "goalList" -> {
                    reader.beginArray()
                    while (reader.peek() != JsonToken.END_ARRAY) {
                        goalList.add(readWatchGoal(reader))
                    }
                    reader.endArray()
                }
                "combinationList" -> {
                    reader.beginArray()
                    while (reader.peek() != JsonToken.END_ARRAY) {
                        combinationList.add(readWatchCombination(reader))
                    }
                    reader.endArray()
                }
                "actions" -> {
                    reader.beginArray()
                    while (reader.peek() != JsonToken.END_ARRAY) {
                        actions.add(readWatchAction(reader))
                    }
                    reader.endArray()
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()

        return WatchCourse(id, courseId, courseGoal, goalList, combinationList, actions)
    }

    /**
     * Reads a goal. goalValue is read with nextString, which also returns a JSON number as its
     * text, so a numeric goalValue such as 30 becomes "30".
     */
    private fun readWatchGoal(reader: JsonReader): WatchGoal {
        var goalValue = ""
        var goalType = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName().takeIf { reader.peek() != JsonToken.NULL }) {
                "goalValue" -> goalValue = reader.nextString()
                "goalType" -> goalType = reader.nextInt()
                else -> reader.skipValue()
            }
        }
        reader.endObject()

        return WatchGoal(goalValue, goalType)
    }

    /**
     * Both fields are read as strings, so a repeatTimes sent as the number 3 comes back as "3".
     */
    private fun readWatchCombination(reader: JsonReader): WatchCombination {
        var combination = ""
        var repeatTimes = ""

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName().takeIf { reader.peek() != JsonToken.NULL }) {
                "combination" -> combination = reader.nextString()
                "repeatTimes" -> repeatTimes = reader.nextString()
                else -> reader.skipValue()
            }
        }
        reader.endObject()

        return WatchCombination(combination, repeatTimes)
    }

    /**
     * Reads an action's seven fields: five numeric ones default to 0 and two string ones default
     * to empty when absent or null.
     */
    private fun readWatchAction(reader: JsonReader): WatchAction {
        var libraryId = 0
        var order = 0
        var stage = 0
        var type = 0
        var value = ""
        var intensityType = 0
        var intensityRange = ""

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName().takeIf { reader.peek() != JsonToken.NULL }) {
                "libraryId" -> libraryId = reader.nextInt()
                "order" -> order = reader.nextInt()
                "stage" -> stage = reader.nextInt()
                "type" -> type = reader.nextInt()
                "value" -> value = reader.nextString()
                "intensityType" -> intensityType = reader.nextInt()
                "intensityRange" -> intensityRange = reader.nextString()
                else -> reader.skipValue()
            }
        }
        reader.endObject()

        // Arguments are positional, so they must follow the constructor's parameter order;
        // swapping two Int values such as order and stage would still compile.
        return WatchAction(
            libraryId,
            order,
            stage,
            type,
            value,
            intensityType,
            intensityRange
        )
    }
}
