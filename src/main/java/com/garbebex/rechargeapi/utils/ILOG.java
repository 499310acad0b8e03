/*
 * Logging sink with one method per level, each taking a tag and a message; LOG's _echo methods
 * forward to it.
 */
package com.garbebex.rechargeapi.utils;

public abstract class ILOG
{
    public abstract void i(String tag, String msg);

    public abstract void d(String tag, String msg);

    public abstract void e(String tag, String msg);

    public abstract void w(String tag, String msg);

    public abstract void v(String tag, String msg);
}
