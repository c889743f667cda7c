package com.evdevan.xunoversea.mibrofit.model;

/**
 * The content of a video row of the sectioned list; the list reads nothing from it yet.
 */
public class Video {
}
