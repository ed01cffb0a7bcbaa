// Stand-in for Material's com.google.android.material.expandable.ExpandableWidget, with only the
// member expand.listener calls.
package com.google.android.material.expandable;

public interface ExpandableWidget {

    /**
     * Only isExpanded here; Material's interface also declares setExpanded.
     */
    boolean isExpanded();
}
