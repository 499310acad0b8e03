package com.renladex;

public class DefaultHttpParams {
    /**
     * Timeout defaults (milliseconds, the unit callers pass) used by OKHttpConfig.Builder when a
     * value is left at 0.
     */
    public static int Connect_time_out=15*1000;
    public static int Read_time_out=15*1000;
    public static int write_time_out=15*1000;
}
