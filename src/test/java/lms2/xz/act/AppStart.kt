/*
 * Runs the app as an interactive session inside a Robolectric test. The @BeforeClass hook starts
 * the replacement server once. run() then launches the app through AppHost and loops, reading one
 * command per line from standard input and dispatching it to the matching AppHost call. After
 * every command, failed or not, the host is pumped for 100 ms and new toasts are printed, so each
 * prompt sees the settled screen. main() runs the same test as a plain program through JUnitCore
 * and exits 0 only when the run succeeded.
 */
package lms2.xz.act

import java.io.File
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The start: runs the app in Robolectric (its host) from the manifest's launcher activity, with the
 * replacement server, and reads commands from standard input (see README): show, tap, touch, swipe, type,
 * enter, back, wait, launch, open, push, ... `build-tools/start.sh` builds and runs it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class AppStart {
    @Test
    fun run() {
        val host = AppHost().launch()
        // Screenshots go to the screens.dir system property, or to app/target/screens relative to
        // the working directory when it is unset.
        val screens = File(System.getProperty("screens.dir") ?: "app/target/screens")
        // Only in Robolectric's NATIVE graphics mode does show also save a picture; otherwise it
        // prints the description alone.
        val png = System.getProperty("robolectric.graphicsMode") == "NATIVE"
        // Pre-incremented before use, so the first show writes screen-1.png.
        var shot = 0
        println("started; commands: show | tap ID-or-TEXT | touch X Y | swipe X1 Y1 X2 Y2 | type ID TEXT | enter ID | back | wait SECONDS | " +
            "launch | open URI | push JSON | wechat CODE | pick FILE | channel METHOD JSON | scan TEXT-or-IMAGE | quit")
        val input = System.`in`.bufferedReader()
        while (true) {
            print("> ")
            System.out.flush()
            // End of input (readLine gives null) leaves the loop and ends the test, just as quit
            // does.
            val line = input.readLine()?.trim() ?: break
            if (line.isEmpty()) continue
            // The command is the text up to the first space and the argument is the trimmed rest,
            // or empty with no space: "type et_phone 138" gives cmd "type" and arg "et_phone 138".
            val cmd = line.substringBefore(' ')
            val arg = line.substringAfter(' ', "").trim()
            try {
                when (cmd) {
                    "show" -> {
                        print(host.describe())
                        if (png) println("saved " + host.screenshot(File(screens, "screen-${++shot}.png")))
                    }
                    "tap" -> host.tap(arg)
                    "touch", "swipe" -> arg.split(' ').filter { it.isNotEmpty() }.map { it.toFloat() }.let {
                        // Empty pieces from repeated spaces are dropped. Too few numbers, or a
                        // piece that is not a number, throws into the catch below.
                        if (cmd == "touch") host.touch(it[0], it[1]) else host.swipe(it[0], it[1], it[2], it[3])
                    }
                    "type" -> host.type(arg.substringBefore(' '), arg.substringAfter(' ', ""))
                    "enter" -> host.enter(arg)
                    "launch" -> host.launch()
                    "open" -> host.open(arg)
                    "push" -> host.push(arg)
                    "back" -> host.back()
                    "wait" -> host.pump(((arg.toDoubleOrNull() ?: 1.0) * 1000).toLong())
                    "wechat" -> host.wechat(arg)
                    "pick" -> host.pick(File(arg))
                    "channel" -> host.channel(arg.substringBefore(' '), arg.substringAfter(' ', "").ifBlank { null })
                        ?.let { println("answer: $it") }
                    "scan" -> host.scan(arg)
                    "quit" -> return
                    else -> println("unknown command: $cmd")
                }
            } catch (e: Throwable) {
                // Any Throwable, assertion errors included, is printed and the session goes on
                // with the next command.
                println("failed: $e")
            }
            host.pump(100)
            host.newToasts().forEach { println("toast: $it") }
        }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // Runs once before run(), through the same AppHost.startServer that JobTest uses.
            AppHost.startServer()
        }

        @JvmStatic
        fun main(args: Array<String>) {
            // The exit code carries the JUnit result, after the trace of each failure is printed.
            val result = JUnitCore.runClasses(AppStart::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
