/*
 * Checks TimeFormatter.format on millisecond counts, including the count-up marker the timer
 * screens compare against.
 */
package com.zaldanor.dailytodo.HUAWEI;

import static org.junit.Assert.assertEquals;

import app.todo.helper.TimeFormatter;

import org.junit.Test;

/** The timer's "m:ss" text: seconds padded, parts of a second dropped, minutes never roll into hours. */
public class TimeFormatterTest {
    @Test
    public void formatsMinutesAndPaddedSeconds() {
        TimeFormatter f = new TimeFormatter(0);
        // 59999 ms is 59.999 s, which is cut to 59 and not rounded up to 1:00.
        assertEquals("0:59", f.format(59999));
        assertEquals("1:05", f.format(65000));
        assertEquals("10:00", f.format(600000));
        // the count-up marker the timer screens compare against
        assertEquals("1666:00", f.format(1666 * 60000));
    }
}
