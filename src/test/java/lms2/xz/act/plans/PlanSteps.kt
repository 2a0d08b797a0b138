package lms2.xz.act.plans

import lms2.xz.act.AppHost

/** Waits for a toast whose text holds [text]. */
fun AppHost.toast(text: String): AppHost {
    val seen = ArrayList<String>()
    return waitFor("toast \"$text\" (seen $seen)") { newToasts().also { seen.addAll(it) }.any { it.contains(text) } }
}

/** Waits until [text] is on screen. */
fun AppHost.see(text: String): AppHost = waitFor("\"$text\" on screen") { find(text) != null }

/** Swipes the top screen up, then down, most of a screen at a time, until [text] is on screen (a list lays out only the rows it shows). */
fun AppHost.reveal(text: String): AppHost {
    for (down in listOf(true, false)) repeat(10) {
        if (find(text) != null) return this
        if (down) swipe(0.5f, 0.8f, 0.5f, 0.2f) else swipe(0.5f, 0.2f, 0.5f, 0.8f)
    }
    throw AssertionError("\"$text\" is not on the list\n" + describe())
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
