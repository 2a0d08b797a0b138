package lms2.xz.act.costom;

/**
 * 防连点，规则同 {@link OnThrottleClickListener}
 */
public abstract class OnThrottleClickListener2 extends OnThrottleClickListener {
}
