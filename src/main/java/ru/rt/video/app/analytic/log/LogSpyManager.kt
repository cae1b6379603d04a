package ru.rt.video.app.analytic.log

import ru.rt.video.app.utils.log.LogApiManager

/**
 * The log of requests to the spy server, shown apart from the API log.
 */
class LogSpyManager(maxSize: Int) : LogApiManager(maxSize)
