package dev.parez.sidekick.preferences.ui

/** Content type for a grid index; every item shares the same (null) type. */
class StaggeredLayoutItemType(
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Reads the item only so an out-of-range index throws here, not silently returns null.
        items[index]
        return null
    }
}
