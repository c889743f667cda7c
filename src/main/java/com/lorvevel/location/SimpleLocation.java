package com.lorvevel.location;

/** A location the native GNSS provider returns (no caller reads its fields). */
public class SimpleLocation {
}
