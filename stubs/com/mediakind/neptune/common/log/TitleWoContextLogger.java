// Stand-in for the common logging part's title work-order context logger: a log4j Logger that
// passes what it is asked to log on to the Logger it wraps.
package com.mediakind.neptune.common.log;

import org.apache.log4j.Logger;

public class TitleWoContextLogger extends Logger {

	private final Logger logger;

	public TitleWoContextLogger(Logger logger) {
		super(logger.getName());
		this.logger = logger;
	}

	@Override
	public void debug(Object message) {
		logger.debug(message);
	}
}
