package lms2.xz.act.main

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import java.io.File
import lms2.xz.act.JobTest
import lms2.xz.act.app_v4.Const
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Every route the app's code builds (a literal or a Const.PATH constant in `build(...)`, the types of the web
 * pages' nativeView, the app paths Navigator hands to ARouter) has its screen in ARouter's generated tables.
 */
class RoutesTest : JobTest() {

    private val sources = listOf(File("../src/main/java"), File("src/main/java")).first { it.isDirectory }

    private fun code(): Map<File, String> =
        sources.walk().filter { it.isFile && (it.name.endsWith(".kt") || it.name.endsWith(".java")) }.associateWith { it.readText() }

    private fun constant(holder: Any, name: String): String =
        holder.javaClass.methods.firstOrNull { it.name == "get" + name.replaceFirstChar { c -> c.uppercase() } && it.parameterCount == 0 }
            ?.invoke(holder) as String? ?: holder.javaClass.getDeclaredField(name).also { it.isAccessible = true }.get(holder) as String

    /** The route strings built in the tree, each with the first file that builds it. */
    private fun routes(): Map<String, String> {
        val found = LinkedHashMap<String, String>()
        val code = code()
        val navigator = code.entries.first { it.key.name == "Navigator.kt" }.value
        for ((file, text) in code) {
            Regex("""\.build\(\s*"([^"]+)"""").findAll(text).forEach { found.putIfAbsent(it.groupValues[1], file.name) }
            Regex("""\.build\(\s*Const\.PATH\.(\w+)\s*\)""").findAll(text)
                .forEach { found.putIfAbsent(constant(Const.PATH, it.groupValues[1]), file.name) }
            if (file.name == "BusinessWebActivity.kt") {
                Regex(""""\w+"\s*->\s*\{\s*"(/[^"]+)"""").findAll(text).forEach { found.putIfAbsent(it.groupValues[1], file.name) }
            }
        }
        // app paths that Navigator does not map itself go to ARouter as they are
        for (field in Const.AppsPath::class.java.declaredFields.filter { it.type == String::class.java }) {
            if (!navigator.contains("Const.AppsPath.${field.name} ->")) found.putIfAbsent(field.get(null) as String, "Navigator.kt")
        }
        // Const.PATH.SIGN ("v2/activity/sign", QRcodeActivityV2 without login) is no ARouter path: ARouter refuses it
        return found.filterKeys { it.startsWith("/") }
    }

    @Test
    fun everyRouteBuiltInTheTreeHasItsScreen() {
        val missing = routes().filter { (path, _) ->
            try {
                LogisticsCenter.completion(ARouter.getInstance().build(path))
                false
            } catch (e: Exception) {
                true
            }
        }
        assertTrue("routes without a screen (path <- built in):\n" + missing.entries.joinToString("\n") { "${it.key} <- ${it.value}" },
            missing.isEmpty())
    }
}
