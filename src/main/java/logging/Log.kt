package logging

import loggingimpl.DefaultLogger

/** Logs the message under the tag through the logger. */
fun log(logger: DefaultLogger, tag: String, message: String) = logger.write(tag, message)
