/* Stand-in for Pluto's exceptions plugin (com.pluto; not in the registry here). Pluto's crash
 * and ANR capture is not rebuilt: the handlers are kept but never called, and the process's own
 * uncaught-exception handling stays as it is. */
package com.pluto.plugins.exceptions

object PlutoExceptions {
    internal var uncaughtExceptionHandler: Thread.UncaughtExceptionHandler? = null
        private set
    internal var anrHandler: UncaughtANRHandler? = null
        private set

    fun setExceptionHandler(uncaughtExceptionHandler: Thread.UncaughtExceptionHandler) {
        this.uncaughtExceptionHandler = uncaughtExceptionHandler
    }

    fun setANRHandler(anrHandler: UncaughtANRHandler) {
        this.anrHandler = anrHandler
    }
}

fun interface UncaughtANRHandler {
    fun uncaughtANR(thread: Thread, exception: ANRException)
}

/** The main thread's state when it stopped responding. */
class ANRException(thread: Thread) : Exception("ANR on thread ${thread.name}") {
    init {
        stackTrace = thread.stackTrace
    }
}
