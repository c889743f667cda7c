/*
 * Declares a class with no body, supertype or members.
 */
package com.evdevan.module.sport.train.ui

class CourseDetailsFragment
