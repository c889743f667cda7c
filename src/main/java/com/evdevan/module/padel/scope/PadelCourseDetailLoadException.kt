package com.evdevan.module.padel.scope

/** 课程详情加载失败，message 已为可直接展示的本地化文案。 */
class PadelCourseDetailLoadException(val userMessage: String) : Exception(userMessage)
