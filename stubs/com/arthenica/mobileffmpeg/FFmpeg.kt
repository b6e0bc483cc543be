/*
 * Small working replacement for the mobile-ffmpeg library (see README.md), which no registry
 * serves: it runs the machine's ffmpeg program with the command's arguments on a thread of its own,
 * hands each line that it prints to the log callback and reports its exit code.
 */
package com.arthenica.mobileffmpeg

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/** Told the exit code of an ffmpeg run: 0 when it succeeded. */
fun interface ExecuteCallback {
    fun apply(executionId: Long, returnCode: Int)
}

/** Told each line that ffmpeg prints. */
fun interface LogCallback {
    fun apply(message: LogMessage)
}

class LogMessage(val executionId: Long, val text: String)

object Config {
    @Volatile
    private var logCallback: LogCallback? = null

    @JvmStatic
    fun enableLogCallback(callback: LogCallback?) {
        logCallback = callback
    }

    internal fun log(executionId: Long, line: String) {
        logCallback?.apply(LogMessage(executionId, line))
    }
}

object FFmpeg {
    private val ids = AtomicLong()
    private val running = ConcurrentHashMap<Long, Process>()

    /** Starts ffmpeg with the command's arguments and returns the run's id at once. */
    @JvmStatic
    fun executeAsync(command: String, callback: ExecuteCallback): Long {
        val id = ids.incrementAndGet()
        Thread {
            val code = try {
                val process = ProcessBuilder(listOf("ffmpeg", "-nostdin") + split(command)).redirectErrorStream(true).start()
                running[id] = process
                process.inputStream.bufferedReader().forEachLine { Config.log(id, it) }
                process.waitFor()
            } catch (e: Exception) {
                1
            } finally {
                running.remove(id)
            }
            callback.apply(id, code)
        }.start()
        return id
    }

    /** Stops the run; it then reports the exit code of a killed program. */
    @JvmStatic
    fun cancel(executionId: Long) {
        running[executionId]?.destroy()
    }

    /** The arguments of a command line: split at spaces, except within double quotes. */
    private fun split(command: String): List<String> {
        val arguments = ArrayList<String>()
        val current = StringBuilder()
        var quoted = false
        var started = false
        for (c in command) {
            when {
                c == '"' -> { quoted = !quoted; started = true }
                c == ' ' && !quoted -> {
                    if (started) arguments.add(current.toString())
                    current.clear()
                    started = false
                }
                else -> { current.append(c); started = true }
            }
        }
        if (started) arguments.add(current.toString())
        return arguments
    }
}
