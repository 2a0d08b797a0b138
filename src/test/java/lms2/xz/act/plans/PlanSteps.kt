package lms2.xz.act.plans

import android.view.inputmethod.EditorInfo
import android.widget.EditText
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
