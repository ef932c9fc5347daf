package dev.parez.sidekick.preferences.ui

/** Maps a grid index to the stable key of the item at that position. */
class StaggeredLayoutItemKey(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    /**
     * Indexes outside items throw; key must return a stable, unique value per item.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
