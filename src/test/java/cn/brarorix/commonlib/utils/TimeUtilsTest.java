/*
 * Checks that getYearMonthDay pads a dash-separated day to YY_MM_DD and gives null for a day
 * written with slashes.
 */
package cn.brarorix.commonlib.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Normalising a day string to its pattern. */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    @Test
    public void aTimeOfAnotherPatternGivesNoDay() {
        // Month 7 and day 5 come back padded as 07 and 05.
        assertEquals("2025-07-05", TimeUtils.getYearMonthDay("2025-7-5", TimeUtils.YY_MM_DD));
        assertNull(TimeUtils.getYearMonthDay("2025/07/05", TimeUtils.YY_MM_DD));
    }
}
