package plugin.order;

/**
 * Passed to PluginInfoComparator's constructor, which does not use it.
 */
public class PluginSorter {
}
