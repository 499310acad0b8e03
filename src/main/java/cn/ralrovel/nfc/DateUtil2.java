/*
 * Date helpers for eight-digit yyyyMMdd strings: getCurrentDate formats the local date that way,
 * and isValidDate checks a string against the same shape with year, month and day rules.
 */
package cn.ralrovel.nfc;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class DateUtil2 {
	public static String getCurrentDate() {
		LocalDateTime currentDateTime = LocalDateTime.now();
		DateTimeFormatter customFormatter = DateTimeFormatter.ofPattern("yyyyMMdd");
        return customFormatter.format(currentDateTime);
	}
	
	/**
     * 检查日期是否合法
     */
    public static boolean isValidDate(String date) {
    	if (date == null) return false;
        try {
        	if (date.length() != 8) return false;
            String year = date.substring(0, 4);
            String month = date.substring(4, 6);
            String day = date.substring(6, 8);
            int y = Integer.parseInt(year);
            if (y < 1900 || y > 2200)
            	return false;
            // Divisible by 4 but not by 100, or divisible by 400; so 1900 is not leap and 2000 is.
            boolean leapYear = (y % 4 == 0 && y % 100 != 0) || y % 400 == 0;
            // Months 01 to 09 only reject 00 here, with February's day limit checked at once;
            // months not starting with 0 must be 10, 11 or 12.
            if (month.startsWith("0")) {
                int m = Integer.parseInt(month.substring(1, 2));
                if (m == 0) {
                    return false;
                } else {
                    if (m == 2) {
                        int d = Integer.parseInt(day);
                        if (leapYear) {
                            if (d > 29) 
                            	return false;
                        } else {
                            if (d > 28) 
                            	return false;
                        }
                    }
                    
                }
            } else {
                int m = Integer.parseInt(month);
                if (m != 10 && m != 11 && m != 12)
                	return false;
            }

            // Days 01 to 09 only reject 00; two-digit days must be 10 to 31, and 31 is refused for
            // months 4, 6, 9 and 11.
            if (day.startsWith("0")) {
                int d = Integer.parseInt(day.substring(1, 2));
                if (d == 0) {
                    return false;
                }
            } else {
                int d = Integer.parseInt(day);
                int m = Integer.parseInt(month);
                if (d < 10 || d > 31 || (d == 31 && (m == 4 || m == 6 || m == 9 || m == 11)))
                	return false;
            }
            return true;
        } catch (Exception e) {
        }
        // Non-digit text makes parseInt throw, which is caught and ends here with false.
        return false;
    }
}
