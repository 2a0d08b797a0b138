package lms2.xz.act.plans

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lms2.xz.act.AppHost

/** Waits for a toast whose text holds [text]. */
fun AppHost.toast(text: String): AppHost {
    val seen = ArrayList<String>()
    return waitFor("toast \"$text\" (seen $seen)") { newToasts().also { seen.addAll(it) }.any { it.contains(text) } }
}

/** Presses the keyboard's search key in the field [id], as the search screens listen for it. */
fun AppHost.search(id: String): AppHost {
    (find(id) as EditText).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    return pump()
}

/** Waits until [text] is on screen. */
fun AppHost.see(text: String): AppHost = waitFor("\"$text\" on screen") { find(text) != null }

/** Scrolls the lists of the top screen until [text] is on screen (a list lays out only the rows it shows). */
fun AppHost.reveal(text: String): AppHost {
    if (find(text) != null) return this
    val lists = ArrayList<RecyclerView>()
    fun walk(v: View) {
        if (v is RecyclerView) lists.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    current?.window?.decorView?.let { walk(it) }
    for (list in lists) for (i in 0 until (list.adapter?.itemCount ?: 0)) {
        list.scrollToPosition(i)
        pump(20)
        if (find(text) != null) return this
    }
    throw AssertionError("\"$text\" is in no list\n" + describe())
}

/** The class names of the screens created from now on (kept even when a screen closes at once). */
fun AppHost.created(): MutableList<String> {
    val names = ArrayList<String>()
    app.registerActivityLifecycleCallbacks(object : android.app.Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(a: android.app.Activity, b: android.os.Bundle?) { names.add(a.javaClass.simpleName) }
        override fun onActivityStarted(a: android.app.Activity) {}
        override fun onActivityResumed(a: android.app.Activity) {}
        override fun onActivityPaused(a: android.app.Activity) {}
        override fun onActivityStopped(a: android.app.Activity) {}
        override fun onActivitySaveInstanceState(a: android.app.Activity, b: android.os.Bundle) {}
        override fun onActivityDestroyed(a: android.app.Activity) {}
    })
    return names
}

/** Waits until no dialog (e.g. the loading one of a request and of the next page it asks for) is over the screen. */
fun AppHost.settled(): AppHost {
    repeat(2) {
        waitFor("no dialog over the screen") { windows().lastOrNull() === current?.window?.decorView }
        pump(200)
    }
    return this
}
