package com.evdevan.xunoversea.mibrofit.base.model.event;

/**
 * 溯源拍照
 */
public class ShotTracePicEvent {
    /** Whether the shot is of a multi-sport record's part. */
    public boolean subSport;

    public ShotTracePicEvent() {
    }

    public ShotTracePicEvent(boolean subSport) {
        this.subSport = subSport;
    }
}
