/*
 * A bit set of event flags that threads can wait on. Set_Events ORs bits in and wakes all waiters,
 * Retrieve_Events blocks until any requested bit is set, and Clear_Event or Clear_Events removes
 * bits. Retrieval clears nothing, so a waiter must clear the bits it has handled or later waits
 * return at once.
 */
package com.garbebex.rechargeapi.utils;

public class Event
{
    public Object lock = new Object();
    public int flags = 0;
    public static final int INFINITE = -1;
    public static final int WAIT_TIMEOUT = -100;
    public static final int EVENT__RETRIEVED_NOTHING = Integer.MIN_VALUE;
    public static final int EVENT__ALL = -1;

    public Event(String name)
    {

    }

    public int Clear_Event(int event)
    {
        synchronized (lock)
        {
            flags &= ~event;
            return 0;
        }
    }

    public int Clear_Events()
    {
        synchronized (lock)
        {
            flags = 0;
            return 0;
        }
    }

    public int Retrieve_Events(int events, int[] pResults)
    {
        return Retrieve_Events(events, pResults, INFINITE);
    }

    /**
     * Once flags & event is non-zero, returns 0 and copies the whole flag word into pResults[0];
     * for example, flags 0b0101 with event 0b0100 returns 0 with 5 stored. A timeout of 0 checks
     * once and gives -1 on no match. INFINITE waits without limit, and any other value is
     * milliseconds and must not be negative. An interruption returns -1, and running out of time
     * returns WAIT_TIMEOUT.
     */
    public int Retrieve_Events(int event, int[] pResults, int timeout)
    {
        boolean needTimeOut = timeout != INFINITE;
        long startTime = System.currentTimeMillis();
        int remainTimeOut = timeout;

        while (true)
        {
            synchronized (lock)
            {
                try
                {
                    if (timeout == 0)
                    {
                        if ((flags & event) != 0)
                        {
                            pResults[0] = flags;
                            return 0;
                        }

                        return -1;
                    }

                    if ((flags & event) != 0)
                    {
                        pResults[0] = flags;
                        return 0;
                    }

                    if (timeout == INFINITE)
                    {
                        lock.wait();
                    }
                    else
                    {
                        lock.wait(remainTimeOut);
                    }
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                    return -1;
                }
            }


            if ((flags & event) != 0)
            {
                pResults[0] = flags;
                return 0;
            }

            if (needTimeOut)
            {
                // The remaining time is recomputed after each wakeup because wait can return
                // early; a timeout of 500 with 320 ms elapsed leaves 180.
                remainTimeOut = timeout - (int)(System.currentTimeMillis() - startTime);
                if (remainTimeOut <= 0)
                {
                    return WAIT_TIMEOUT;
                }
            }
        }
    }

    public int Set_Events(int events)
    {
        synchronized (lock)
        {
            flags |= events;
            lock.notifyAll();
            return 0;
        }
    }
}
