/*
 * Pairs a Class object with a string, both given at construction and replaceable later; nothing
 * here reads them or checks that either is non-null.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

public class JumpEvent {
    private Class mClass;

    private String receiveClass;

    public JumpEvent(Class mClass,String receiveClass) {
        this.mClass = mClass;
        this.receiveClass = receiveClass;
    }

    public Class getmClass() {
        return mClass;
    }

    public void setmClass(Class mClass) {
        this.mClass = mClass;
    }

    public String getReceiveClass() {
        return receiveClass;
    }

    public void setReceiveClass(String receiveClass) {
        this.receiveClass = receiveClass;
    }
}
