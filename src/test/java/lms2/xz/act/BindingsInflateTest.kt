/*
 * Checks in one test that the generated view bindings and every layout XML file inflate under
 * Robolectric. It builds an AppCompatActivity with the app theme and finds every class ending in
 * Binding in two packages by scanning the class path. It calls each class's static inflate by
 * reflection, then inflates each file of src/main/res/layout by its R.layout id. Failures are
 * collected rather than thrown, so the single assertion at the end lists every binding and layout
 * that failed, each with its cause.
 */
package lms2.xz.act

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.net.JarURLConnection
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Every view binding inflates through its own inflate(), and every layout of src/main/res/layout
 * inflates: a failure names each binding or layout that cannot, with its cause.
 */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    @Test
    fun everyBindingAndLayoutInflates() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup() creates the activity, so theme attributes in the layouts
        // resolve against AppTheme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val inflater = activity.layoutInflater
        val failures = mutableListOf<String>()

        val bindings = classesIn("lms2.xz.act.libs.databinding") + classesIn("lms2.xz.act.databinding")
        // An empty or partial scan would let the test pass with little checked, so more than 200
        // classes are required.
        assertTrue("no binding class found on the class path", bindings.size > 200)
        for (cls in bindings) {
            try {
                // The three-argument form takes a parent and an attach flag. It gets a fresh
                // FrameLayout and false, so the views get layout params without being attached.
                val full = cls.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 }
                if (full != null) {
                    full.invoke(null, inflater, FrameLayout(activity), false)
                } else {
                    // a <merge> layout: inflate(inflater, parent) adds its views to the parent
                    cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, FrameLayout(activity))
                }
            } catch (e: Throwable) {
                // The failure is recorded with its unwrapped cause and the loop goes on with the
                // next class.
                failures += "${cls.simpleName}: ${cause(e)}"
            }
        }

        for (file in layoutFiles()) {
            val name = file.name.removeSuffix(".xml")
            try {
                // The R.layout field named after the file gives the id. A file with no such field
                // throws NoSuchFieldException and is reported like any other failure.
                val id = R.layout::class.java.getField(name).getInt(null)
                // A <merge> layout has no root of its own and must be attached to a parent. The
                // check is a plain substring match on the file text.
                if (file.readText().contains("<merge")) inflater.inflate(id, FrameLayout(activity), true)
                else inflater.inflate(id, FrameLayout(activity), false)
            } catch (e: Throwable) {
                failures += "layout $name: ${cause(e)}"
            }
        }

        assertTrue("cannot inflate:\n" + failures.joinToString("\n"), failures.isEmpty())
    }

    private fun cause(e: Throwable): String {
        // Reflection wraps the binding's own exception in InvocationTargetException; unwrapping it
        // makes the report show the real error.
        val t = if (e is InvocationTargetException && e.cause != null) e.cause!! else e
        // Follows the cause chain to its end. With no cause, root is t itself and only t is
        // printed.
        val root = generateSequence(t) { it.cause }.last()
        return if (root === t) "$t" else "$t (cause: $root)"
    }

    private fun classesIn(pkg: String): List<Class<*>> {
        val path = pkg.replace('.', '/')
        val names = sortedSetOf<String>()
        // getResources may return several roots for one package, such as a classes directory and a
        // jar. The sorted set merges duplicates across roots and fixes the order.
        for (url in javaClass.classLoader!!.getResources(path)) {
            when (url.protocol) {
                "file" -> File(url.toURI()).list()?.filter { it.endsWith("Binding.class") }
                    ?.forEach { names += it.removeSuffix(".class") }
                "jar" -> (url.openConnection() as JarURLConnection).jarFile.entries().asSequence()
                    .map { it.name }
                    .filter { it.startsWith("$path/") && it.endsWith("Binding.class") && it.indexOf('/', path.length + 1) < 0 }
                    .forEach { names += it.substringAfterLast('/').removeSuffix(".class") }
            }
        }
        // A scanned name that cannot load throws here, outside the per-class catch, and fails the
        // test at once.
        return names.map { Class.forName("$pkg.$it") }
    }

    private fun layoutFiles(): List<File> {
        // Works whether the working directory is the module or a directory below it. If neither
        // path exists, the error message names the working directory.
        val dir = listOf("../src/main/res/layout", "src/main/res/layout").map(::File).firstOrNull { it.isDirectory }
            ?: error("src/main/res/layout not found from " + File(".").absolutePath)
        // Sorted by name so that failures are reported in a stable order.
        return dir.listFiles { f -> f.name.endsWith(".xml") }!!.sortedBy { it.name }
    }
}
