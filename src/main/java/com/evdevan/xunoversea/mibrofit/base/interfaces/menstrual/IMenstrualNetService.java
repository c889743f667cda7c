/*
 * Declares one void request for menstrual data; callers get no return value from it.
 */
package com.evdevan.xunoversea.mibrofit.base.interfaces.menstrual;

public interface IMenstrualNetService {
    void getMenstrualData();
}
