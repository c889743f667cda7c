package com.evdevan.module.common.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Number text: checkPoint drops a zero fraction and keeps a whole number as it is (both copies); the older copy's floor. */
public class MathUtilsTest {

    @Test
    public void checkPointKeepsAWholeNumberAndDropsOnlyAZeroFraction() {
        assertEquals("5", MathUtils.checkPoint("5.0"));
        assertEquals("5.1", MathUtils.checkPoint("5.1"));
        assertEquals("5", MathUtils.checkPoint("5"));
        assertEquals("5", com.evdevan.xunoversea.mibrofit.util.math.MathUtils.checkPoint("5.00"));
        assertEquals("5", com.evdevan.xunoversea.mibrofit.util.math.MathUtils.checkPoint("5"));
    }

    @Test
    public void theOlderFloorCutsTheDecimalFormNotTheFloatProduct() {
        // 4.2f * 100 is 419.99997 in float: a 4.2 km distance still reads 4.20
        assertEquals("4.20", com.evdevan.xunoversea.mibrofit.util.math.MathUtils.formatFloat(4.2f, 2, MathUtils.TYPE_FLOOR));
        assertEquals("2.67", com.evdevan.xunoversea.mibrofit.util.math.MathUtils.formatFloat(2.678f, 2, MathUtils.TYPE_FLOOR));
    }
}
