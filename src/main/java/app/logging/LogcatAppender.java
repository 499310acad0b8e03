/*
 * Bridges log4j to Android logcat. Each event that reaches append is written with the logcat call
 * matching its level, using categoryLayout for the tag and the base layout for the text. Any
 * attached throwable is passed along so logcat prints its stack trace.
 */
package app.logging;

import android.util.Log;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Layout;
import org.apache.log4j.Level;

import org.apache.log4j.spi.LoggingEvent;

final public class LogcatAppender extends AppenderSkeleton
{
	/**
	 * Formats the logcat tag from the event; LogSetup passes "%c", so the tag is the logger's
	 * category name.
	 */
	public Layout categoryLayout;
	
	public LogcatAppender(Layout layout, Layout categoryLayout)
	{
		super();
		
		this.categoryLayout = categoryLayout;
		
		// The message layout is handed to the base class through setLayout; categoryLayout only
		// builds the tag.
		setLayout(layout);
	}
	
	/**
	 * Returning true tells log4j this appender needs a layout; the constructor already sets the
	 * message layout, so callers need not supply one.
	 */
	@Override
	final public boolean requiresLayout() 
	{
		return true;
	}

	// 按日志级别输出到logcat
	@Override
	final public void append(LoggingEvent _loggingEvent)
	{
		// Levels FATAL down to TRACE map to wtf, e, w, i, d and v; any other level value is dropped
		// without output.
		Level severity = _loggingEvent.getLevel();
		
		// Both layouts are applied anew for every event, so the tag and message reflect that event
		// alone; each branch uses the three-argument logcat call only when a throwable is
		// attached.
		switch (severity.toInt())
		{	
		case Level.FATAL_INT
		:
			if (_loggingEvent.getThrowableInformation() != null)
				Log.wtf(categoryLayout.format(_loggingEvent), layout.format(_loggingEvent), _loggingEvent.getThrowableInformation().getThrowable());
			else
				Log.wtf(categoryLayout.format(_loggingEvent), layout.format(_loggingEvent));
			break;
			
		case Level.ERROR_INT
		:
			if (_loggingEvent.getThrowableInformation() != null)
				Log.e(categoryLayout.format(_loggingEvent), layout.format(_loggingEvent), _loggingEvent.getThrowableInformation().getThrowable());
			else
				Log.e(categoryLayout.format(_loggingEvent), layout.format(_loggingEvent));
			
			break;
			
		case Level.WARN_INT
		:
			if (_loggingEvent.getThrowableInformation() != null)
				Log.w(categoryLayout.format(_loggingEvent), layout.format(_loggingEvent), _loggingEvent.getThrowableInformation().getThrowable());
			else
				Log.w(categoryLayout.format(_loggingEvent), layout.format(_loggingEvent));
			
			break;
			
		case Level.INFO_INT
		:
			if (_loggingEvent.getThrowableInformation() != null)
				Log.i(categoryLayout.format(_loggingEvent), layout.format(_loggingEvent), _loggingEvent.getThrowableInformation().getThrowable());
			else
				Log.i(categoryLayout.format(_loggingEvent), layout.format(_loggingEvent));
			
			break;
				
		case Level.DEBUG_INT
		:
			if (_loggingEvent.getThrowableInformation() != null)
				Log.d(categoryLayout.format(_loggingEvent), layout.format(_loggingEvent), _loggingEvent.getThrowableInformation().getThrowable());
			else
				Log.d(categoryLayout.format(_loggingEvent), layout.format(_loggingEvent));
			
			break;
			
		case Level.TRACE_INT
		:
			if (_loggingEvent.getThrowableInformation() != null)
				Log.v(categoryLayout.format(_loggingEvent), layout.format(_loggingEvent), _loggingEvent.getThrowableInformation().getThrowable());
			else
				Log.v(categoryLayout.format(_loggingEvent), layout.format(_loggingEvent));
			
			break;
		}
	}

	/**
	 * Logcat writes go straight to the platform log, so there is no stream or buffer to release
	 * here.
	 */
	@Override
	final public void close()
	{
	}
}
