/*
 * One constant int array of twelve entries, named for the recycler view attribute set.
 */
package androidx.recyclerview;

public final class R$styleable {
    public static final int[] RecyclerView = {16842948, 16842987, 16842993, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969173, 2130969476, 2130969528, 2130969539};
}
