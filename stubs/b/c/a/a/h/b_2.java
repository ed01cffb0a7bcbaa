// Stand-in for Material's com.google.android.material.expandable.ExpandableWidget under the short
// name expand.listener imports; a() is isExpanded().
package b.c.a.a.h;

public interface b_2 {

    boolean a();
}
