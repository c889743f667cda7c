/*
 * Implements IMenstrualNetService by building a new MenstrualNet on each call and requesting
 * menstrual data for the current epoch-millisecond time, with null as the second argument.
 */
package com.evdevan.module.menstrual.interfaces.impl;

import com.evdevan.module.menstrual.net.MenstrualNet;
import com.evdevan.xunoversea.mibrofit.base.interfaces.menstrual.IMenstrualNetService;

import java.util.Date;

public class MenstrualNetServiceImpl implements IMenstrualNetService {
    private String TAG = getClass().getName();
    @Override
    public void getMenstrualData() {
        MenstrualNet menstrualNet = new MenstrualNet();
        menstrualNet.getMenstrualData(new Date().getTime(),null);
    }
}
