package app.logging;

import android.util.Log;

import g.b_2;
import g.h_2;
import g.i_2;

import j.j_2;

/**
 * Routes each logging event to the logcat priority matching its level, with the tag produced by
 * categoryLayout.
 */
final public class LogcatAppender extends b_2
{
	public h_2 categoryLayout;
	
	public LogcatAppender(h_2 layout, h_2 categoryLayout)
	{
		super();
		
		this.categoryLayout = categoryLayout;
		
		// The message layout is handed to the base class through a; categoryLayout only builds the
		// tag.
		a(layout);
	}
	
	@Override
	final public void a() 
	{
	}

	// 按日志级别输出到logcat
	@Override
	final public void b(j_2 _loggingEvent)
	{
		// Levels 50000 down to 5000 map to wtf, e, w, i, d and v; any other level value is dropped
		// without output.
		i_2 severity = (i_2) _loggingEvent.d;
		
		switch (severity.a)
		{	
		case 50000
		:
			if (_loggingEvent.k != null)
				Log.wtf(categoryLayout.a(_loggingEvent), a_5.a(_loggingEvent), _loggingEvent.k.a);
			else
				Log.wtf(categoryLayout.a(_loggingEvent), a_5.a(_loggingEvent));
			break;
			
		case 40000
		:
			if (_loggingEvent.k != null)
				Log.e(categoryLayout.a(_loggingEvent), a_5.a(_loggingEvent), _loggingEvent.k.a);
			else
				Log.e(categoryLayout.a(_loggingEvent), a_5.a(_loggingEvent));
			
			break;
			
		case 30000
		:
			if (_loggingEvent.k != null)
				Log.w(categoryLayout.a(_loggingEvent), a_5.a(_loggingEvent), _loggingEvent.k.a);
			else
				Log.w(categoryLayout.a(_loggingEvent), a_5.a(_loggingEvent));
			
			break;
			
		case 20000
		:
			if (_loggingEvent.k != null)
				Log.i(categoryLayout.a(_loggingEvent), a_5.a(_loggingEvent), _loggingEvent.k.a);
			else
				Log.i(categoryLayout.a(_loggingEvent), a_5.a(_loggingEvent));
			
			break;
				
		case 10000
		:
			if (_loggingEvent.k != null)
				Log.d(categoryLayout.a(_loggingEvent), a_5.a(_loggingEvent), _loggingEvent.k.a);
			else
				Log.d(categoryLayout.a(_loggingEvent), a_5.a(_loggingEvent));
			
			break;
			
		case 5000
		:
			if (_loggingEvent.k != null)
				Log.v(categoryLayout.a(_loggingEvent), a_5.a(_loggingEvent), _loggingEvent.k.a);
			else
				Log.v(categoryLayout.a(_loggingEvent), a_5.a(_loggingEvent));
			
			break;
		}
	}

	@Override
	final public void close()
	{
	}
}
