/*
 * Defines a file-private log tag constant for this dialog package.
 */
@file:JvmName("PadelCourseActionDialogKt")

package com.evdevan.module.padel.ui.dialog

private const val LOG_TAG = "[module-padel/PadelCourseActionDialog]"
