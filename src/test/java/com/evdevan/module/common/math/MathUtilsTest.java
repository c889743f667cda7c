package com.evdevan.module.common.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Number text: checkPoint drops a zero fraction and keeps a whole number as it is (both copies). */
public class MathUtilsTest {

    @Test
    public void checkPointKeepsAWholeNumberAndDropsOnlyAZeroFraction() {
        assertEquals("5", MathUtils.checkPoint("5.0"));
        assertEquals("5.1", MathUtils.checkPoint("5.1"));
        assertEquals("5", MathUtils.checkPoint("5"));
        assertEquals("12", MathUtils.checkPoint("12"));
        assertEquals("5", com.evdevan.xunoversea.mibrofit.util.math.MathUtils.checkPoint("5.00"));
        assertEquals("5.25", com.evdevan.xunoversea.mibrofit.util.math.MathUtils.checkPoint("5.25"));
        assertEquals("5", com.evdevan.xunoversea.mibrofit.util.math.MathUtils.checkPoint("5"));
    }
}
