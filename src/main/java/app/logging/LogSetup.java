package app.logging;

import g.c_2;
import g.i_2;
import g.j_2;
import g.k_2;
import g.o;
import g.s;

import h.h_2;

import java.io.IOException;

/**
 * Static configuration for the file and logcat loggers; configure resets initialized to false at
 * entry and never sets it back to true.
 */
final public class LogSetup
{
	public static int level = 1;
    
	public static boolean initialized = false;
	
	public static void configure(String logFilePath, final i_2 logLevel)
	{
		initialized = false;
		
		//保存日志文件最大容量
		long MAX_FILE_SIZE = 5 * 1024 * 1024;
		
		int LOG_LEVEL = k_2.g_4;
		
		c_2 root = j_2.a().a();
        
		j_2.a().d();
		h_2.a = false;
        
		c_2 appLogger = j_2.a().a();
		
		String layout = "%d{yyyy-MM-dd HH:mm:ss.SSS}: %-5p/%c(%t) - %m%n";
		
        //配置写入文件
		try
		{
			// The IOException from opening the log file is rethrown unchecked, so configure either
			// fully attaches the file appender or fails.
			s appender = new s(new o(layout), logFilePath);
			appender.n = 5;
			appender.m = MAX_FILE_SIZE;
			appender.g_4 = true;
			appLogger.a(appender);
		} catch (IOException e)
		{
			throw new RuntimeException("Exception configuring log system", e);
		}
		
		c_2 debugLogger = j_2.a().a();
		
		o logcatLayout = new o("%m%n");
		// 输出到logcat，标签使用日志类别
		debugLogger.a(new LogcatAppender(logcatLayout, new o("%c")));
		
		// The level passed in is applied only at the end, after both appenders are attached.
		root.a(logLevel);
	}
	
    /**
     * Index 2 skips this method and its direct caller, so the result names the caller's caller; an
     * empty string comes back if the stack is too short.
     */
    public static String getCallerFileName()
    {
    	try
    	{
    		StackTraceElement[] traceElements = new Throwable().getStackTrace();
    		return traceElements[2].getFileName();
		} catch (Exception e)
		{
			return "";
		}
    }
    
    /**
     * Same stack depth as getCallerFileName; 0 is returned when the frame is unavailable.
     */
    public static int getCallerLineNumber()
    {
    	try
    	{
    		StackTraceElement[] traceElements = new Throwable().getStackTrace();
    		return traceElements[2].getLineNumber();
		} catch (Exception e)
		{
			return 0;
		}
    }
}
