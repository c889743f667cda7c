// Stand-in for Yandex MapKit's Animation (camera moves of the stand-in map take effect at once).
package com.yandex.mapkit;

public class Animation {

    public enum Type { SMOOTH, LINEAR }

    public Animation(Type type, float duration) {
    }
}
