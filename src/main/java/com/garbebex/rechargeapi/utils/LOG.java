/*
 * Static logging front end in which every call does nothing unless logEnabled is true, and it
 * starts false. The plain methods write to Android's Log, while the _echo variants forward to the
 * ILOG instance held in echolog and are skipped while it is null.
 */
package com.garbebex.rechargeapi.utils;

import android.util.Log;

public class LOG
{
    public static boolean logEnabled = false;
    /**
     * Assigning a sink routes the _echo calls to it; this is separate from the Android Log output
     * of the plain methods.
     */
    public static ILOG echolog = null;

    public static void e(String TAG, String MSG)
    {
        if (logEnabled)
        {
            Log.e(TAG, MSG);
        }
    }

    public static void d(String TAG, String MSG)
    {
        if (logEnabled)
        {
            Log.d(TAG, MSG);
        }

    }

    public static void i(String TAG, String MSG)
    {
        if (logEnabled)
        {
            Log.i(TAG, MSG);
        }
    }

    public static void v(String TAG, String MSG)
    {
        if (logEnabled)
        {
            Log.v(TAG, MSG);
        }
    }

    public static void w(String TAG, String MSG)
    {
        if (logEnabled)
        {
            Log.w(TAG, MSG);
        }
    }
    
    public static void i_echo(String TAG, String MSG)
    {
        if (logEnabled && (echolog != null))
        {
            echolog.i(TAG, MSG);
        }
    }

    public static void d_echo(String TAG, String MSG)
    {
        if (logEnabled && (echolog != null))
        {
            echolog.d(TAG, MSG);
        }
    }

    public static void e_echo(String TAG, String MSG)
    {
        if (logEnabled && (echolog != null))
        {
            echolog.e(TAG, MSG);
        }
    }

    public static void w_echo(String TAG, String MSG)
    {
        if (logEnabled && (echolog != null))
        {
            echolog.w(TAG, MSG);
        }
    }

    public static void v_echo(String TAG, String MSG)
    {
        if (logEnabled && (echolog != null))
        {
            echolog.v(TAG, MSG);
        }
    }

    
    public static void setLogEnabled(boolean enabled)
    {
    	logEnabled = enabled;
    }

    public static boolean getLogEabled()
    {
    	return logEnabled;
    }
}
