package lms2.xz.act

import android.widget.ViewAnimator
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup

/**
 * Robolectric's own ViewAnimator shadow counts the shown child apart from the widget, so a ViewSwitcher's
 * getNextView (which reads the widget's count) always hands out the same child and a TextSwitcher shows every
 * other text blank. This shadow implements nothing: switching runs the widget's own code, as on a device.
 */
@Implements(ViewAnimator::class)
class ShadowViewAnimatorDevice : ShadowViewGroup()
