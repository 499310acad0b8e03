/*
 * Pins down helper behaviour that the screens depend on. It covers date comparison and
 * reformatting in DateUtil, StringUtil's handling of "null" text, blanks and amounts, and how
 * values kept in different preference files stay apart. These are plain calls with no screens,
 * apart from the app context that the preference helpers need.
 */
package com.dallelin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dallelin.trade.AppTestBase;

import org.junit.Test;

/** Date, string and preference rules the screens rest on. */
public class RulesTest extends AppTestBase {

    @Test
    public void datesCompareAndReformatServerTimes() {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        assertTrue(DateUtil.compareDate("2026-01-02 00:00:00", "2026-01-01 23:59:59", pattern) > 0);
        assertTrue(DateUtil.compareDate("2026-01-01 08:00:00", "2026-01-01 09:00:00", pattern) < 0);
        // A string that cannot be parsed compares as 0, the same result as two equal dates.
        assertEquals(0, DateUtil.compareDate("not a date", "2026-01-01 09:00:00", pattern));
        // A server time read as a day (the supply-period check in PurchaseDemandActivity).
        assertTrue(DateUtil.compareDate("2026-03-01 10:00:00", "2026-03-01", "yyyy-MM-dd") == 0);
        assertEquals("2026-03-01", DateUtil.getDateStringByFormat("2026-03-01 10:20:30", pattern, "yyyy-MM-dd"));
        assertEquals("2026年03月01日", DateUtil.formatDateStr2Desc("2026-03-01", "yyyy-MM-dd"));
        // Adding one day to 2026-02-28 crosses the month end, since 2026 is not a leap year, and
        // gives March 1.
        assertEquals("2026-03-01", DateUtil.getStringByOffset("2026-02-28", "yyyy-MM-dd", java.util.Calendar.DATE, 1));
        // An empty date gives 0 rather than throwing.
        assertEquals(0, DateUtil.getLongTimeForDataS("", pattern));
    }

    @Test
    public void stringsTreatNullTextAsEmptyAndFormatAmounts() {
        // The literal text "null" counts as empty, as a server might send it.
        assertTrue(StringUtil.isEmpty("null"));
        // Null and a blank are equal, but null does not equal real text.
        assertTrue(StringUtil.isQualsStr(null, " "));
        assertFalse(StringUtil.isQualsStr("1025", null));
        assertEquals("2.00", StringUtil.floatTostring(2));
        // 2.456 rounds to two decimals, giving "2.46"; whole numbers are padded, so 2 gives
        // "2.00".
        assertEquals("2.46", StringUtil.floatTostring(2.456));
        // Text that is not a number reads as 0 instead of throwing.
        assertEquals(0, StringUtil.toDouble("abc"), 0);
        assertTrue(StringUtil.checkCarNum("京A12345"));
        // A plate without its leading Chinese character is rejected.
        assertFalse(StringUtil.checkCarNum("A1234"));
    }

    @Test
    public void preferencesKeepValuesPerFile() {
        SharePreferecesUtil.putString(app(), "guide", "k", "v");
        new SPFactory(app()).setValue("k", "w");
        // The same key holds "v" in the guide file and "w" through SPFactory, so the two write to
        // different files.
        assertEquals("v", SharePreferecesUtil.getString(app(), "guide", "k", ""));
        assertEquals("w", new SPFactory(app()).getStringVale("k", ""));
        // A key never written returns the default passed in.
        assertTrue(SharePreferecesUtil.getBoolean(app(), "guide", "isGuide", true));
    }
}
