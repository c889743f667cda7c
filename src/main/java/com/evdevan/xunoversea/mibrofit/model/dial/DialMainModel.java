/*
 * Groups a list of DialModel entries under one DialType. setDials keeps the caller's list itself,
 * not a copy, so later changes to that list show through getDials, and both fields stay null until
 * set.
 */
package com.evdevan.xunoversea.mibrofit.model.dial;

import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialType;

import java.util.List;

public class DialMainModel {
    private DialType dialMarketType;
    private List<DialModel> dials;

    public DialType getDialMarketType() {
        return dialMarketType;
    }

    public void setDialMarketType(DialType dialMarketType) {
        this.dialMarketType = dialMarketType;
    }

    public List<DialModel> getDials() {
        return dials;
    }

    public void setDials(List<DialModel> dials) {
        this.dials = dials;
    }

}
