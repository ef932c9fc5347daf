package dev.parez.sidekick.preferences.ui

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan

/** Maps a grid index to the span of the item at that position. */
class StaggeredLayoutItemSpan(
    private val span: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> StaggeredGridItemSpan {
    /**
     * Cast fails at runtime unless span returns a non-null StaggeredGridItemSpan for every item.
     */
    override fun invoke(index: Int): StaggeredGridItemSpan =
        span(items[index]) as StaggeredGridItemSpan
}
