package plugin.order;

/**
 * Passed to EntryValueComparator's constructor, which does not use it.
 */
public class PluginSorter {
}
