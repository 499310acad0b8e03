/*
 * Sets up log4j for the app. configure resets the logger repository, sends root-logger output both
 * to a size-rotated file and to Android logcat through LogcatAppender, and applies the requested
 * level last. The two caller helpers read the current stack to report the file and line of the
 * code that invoked their caller.
 */
package app.logging;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

import org.apache.log4j.helpers.LogLog;

import java.io.IOException;

final public class LogSetup
{
	public static int level = 1;
    
	public static boolean initialized = false;
	
	public static void configure(String logFilePath, final Level logLevel)
	{
		initialized = false;
		
		//保存日志文件最大容量
		long MAX_FILE_SIZE = 5 * 1024 * 1024;
		
		Logger root = Logger.getRootLogger();
        
		// Clears all appenders and levels so a repeated configure call does not add a second file
		// and logcat appender; it also resets the root level, which is why setLevel comes last.
		LogManager.getLoggerRepository().resetConfiguration();
		LogLog.setInternalDebugging(false);
        
		Logger appLogger = Logger.getRootLogger();
		
		String layout = "%d{yyyy-MM-dd HH:mm:ss.SSS}: %-5p/%c(%t) - %m%n";
		
        //配置写入文件
		try
		{
			RollingFileAppender appender = new RollingFileAppender(new PatternLayout(layout), logFilePath);
			appender.setMaxBackupIndex(5);
			appender.setMaximumFileSize(MAX_FILE_SIZE);
			appender.setImmediateFlush(true);
			appLogger.addAppender(appender);
		} catch (IOException e)
		{
			throw new RuntimeException("Exception configuring log system", e);
		}
		
		Logger debugLogger = Logger.getRootLogger();
		
		PatternLayout logcatLayout = new PatternLayout("%m%n");
		// 输出到logcat，标签使用日志类别
		debugLogger.addAppender(new LogcatAppender(logcatLayout, new PatternLayout("%c")));
		
		root.setLevel(logLevel);
	}
	
    public static String getCallerFileName()
    {
    	try
    	{
    		StackTraceElement[] traceElements = new Throwable().getStackTrace();
    		// Index 0 is this method and 1 its caller, so 2 is the code that called the caller; a
    		// shorter stack throws and yields "".
    		return traceElements[2].getFileName();
		} catch (Exception e)
		{
			return "";
		}
    }
    
    public static int getCallerLineNumber()
    {
    	try
    	{
    		StackTraceElement[] traceElements = new Throwable().getStackTrace();
    		// Same frame as getCallerFileName; any failure returns 0.
    		return traceElements[2].getLineNumber();
		} catch (Exception e)
		{
			return 0;
		}
    }
}
