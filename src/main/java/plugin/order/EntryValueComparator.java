/*
 * Compares two map entries by subtracting their Integer values; the constructor's argument is
 * ignored and nothing is kept.
 */
package plugin.order;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Map;

/**
 * Orders Map.Entry objects ascending by their Integer values.
 */
public class EntryValueComparator implements Comparator, Serializable {
    public EntryValueComparator(PluginSorter sorter) {}

    @Override
    public int compare(Object o1, Object o2) {
        // Entries whose values are not Integer throw ClassCastException.
        Map.Entry i1 = (Map.Entry) o1;
        Map.Entry i2 = (Map.Entry) o2;
        // Values 30 and -5 give 35, a positive result, so the -5 entry sorts first.
        return ((Integer) i1.getValue()).intValue() - ((Integer) i2.getValue()).intValue();
    }
}
