/*
 * Checks how TimeUtils reads server dates: a zoneless timestamp is reformatted to the slash
 * pattern, an ISO string with a +0000 offset is parsed to an instant, and a Z-suffixed string is
 * refused.
 */
package com.valrilor.eddiapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {
    @Test
    public void serverDatesAreReadAsUtc() {
        assertEquals("01/02/2015",
                TimeUtils.reformatDate("2015-01-02T03:04:05.000", TimeUtils.SLASH_DATE_PATTERN));
        // 1420167845000 ms is 2015-01-02 03:04:05 UTC, so the +0000 offset is applied rather than
        // the JVM's zone.
        assertEquals(1420167845000L, TimeUtils.parseIsoDate("2015-01-02T03:04:05.000+0000").getTime());
        // The same moment written with Z and no milliseconds gives null rather than an exception.
        assertNull(TimeUtils.parseIsoDate("2015-01-02T03:04:05Z"));
    }
}
