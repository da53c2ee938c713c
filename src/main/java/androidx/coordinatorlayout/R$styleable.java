/*
 * Two constant int arrays, of two and seven entries, named for coordinator layout attribute sets.
 */
package androidx.coordinatorlayout;

public final class R$styleable {
    public static final int[] CoordinatorLayout = {2130969163, 2130969552};
    public static final int[] CoordinatorLayout_Layout = {16842931, 2130969174, 2130969175, 2130969176, 2130969225, 2130969235, 2130969236};
}
