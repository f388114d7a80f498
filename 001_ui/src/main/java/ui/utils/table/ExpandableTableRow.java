package ui.utils.table;

import com.jidesoft.grid.AbstractExpandableRow;
import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.ExpandableRow;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import ui.data.prefs.DataObject;
import ui.frmwork.Named;
import ui.utils.StringUtils2;
import ui.utils.table.grid.rows.RowListener;

/**
 * A row where table cell values are generated based on this row's data.
 */
public abstract class ExpandableTableRow<RowType extends AbstractExpandableRow> extends AbstractExpandableRow implements Comparable, Named {
	
    /**List of child rows.
     */
    private List<RowType> children;
    protected TableModelBase parentModel;

    private RowListener rowListener;
    

    public ExpandableTableRow() {
    }


    /**
     * Create row for the given model.
     */
    public ExpandableTableRow(TableModelBase model) {
        parentModel = model;
        // Touches the model's root on construction; the result is not kept.
        if (model != null)
            model.getRoot();
    }

    public ExpandableTableRow(RowListener l) {
         setRowListener(l);
     }

    public void setRowListener(RowListener l) {
        rowListener = l;
    }

    public RowListener getRowListener() {return rowListener;}

    /**
     * Return the child rows, creating the list on first use.
     */
    @Override
    public List<? extends RowType> getChildren() {
        // Never returns null, even after cleanup has discarded the list.
        if (children == null)
            children = new ArrayList<RowType>();
        return children;
    }


    /**
     * Typed retrieval method for row's children
     */
    public static <T> List<T> getChildrenOf(ExpandableRow row) {
        return row.getChildren();
    }
    

    /**
     * Populate children row list.
     */
    @Override
    public void setChildren(List<?> cs) {
        // Setting the same list again fires no event and does not reparent.
        if (children != cs) {
            List old_list = children;
            try {
                // An unchecked cast that cannot fail at runtime, so the catch never runs; element
                // types are checked only when used.
                children = (List<RowType>) cs;
            } catch (ClassCastException ex) {
                assert false;
                return;
            }
            if (children != null) {
                // Each child gets this row as parent, so getPath can walk up through them.
                for (RowType r : children)
                    r.setParent(this);
            }
            // Fired as "expanded" with the old and new lists, so listeners learn the children
            // changed.
            firePropertyChange("expanded", old_list, cs);
        }
    }

   /**
    * Add row to populate children row list. Returns the added row, or null if it has the wrong type.
    */
   public RowType addChildRow(int index, Object row) {
        RowType r;
        try {
            // A row of the wrong type yields null instead of an exception; the cast only fails
            // where RowType is known at runtime.
            r = (RowType) super.addChild(index, (RowType) row);    //Dependency on jide!
        } catch (ClassCastException ex) {
            r = null;
        }
        return r;
   }

    public DataObject getSourceRow() {
        return null;
    }


    public void cleanup() {
        clearChildren();
        // Nulls the list after clearing, so the row is detached from both children and parent.
        children = null;
        setParent(null);
    }

    public void clearChildren() {
        if (children != null)
            children.clear();
    }


    /**
     * Return a dot(.) separated hierarchy string of the containing rows' labels and this row's label.
     */
    public String getPath() {
        String lbl = getLabel(false);
        Expandable row = getParent();
        if (row instanceof ExpandableTableRow) {
            // Recurses while the parent is an ExpandableTableRow; e.g. labels a, b, c give
            // "a.b.c".
            return ((ExpandableTableRow) row).getPath() + "." + lbl;
        }
        return lbl;
    }

    
    /**
     * Return full qualified name
     */
    @Override
    public String getName(){
        return getLabel(true);
    }
    
    public abstract String getLabel(boolean full_name);

    /**
     * Return full label
     */
    @Override
    public String toString() {
        return getLabel(true);
    }



    @SuppressWarnings("unchecked")
    @Override
    public int compareTo(Object o) {
        Comparator cp = StringUtils2.getComparator();
        if (o instanceof ExpandableTableRow) {
            ExpandableTableRow er = (ExpandableTableRow) o;
            // Rows compare by short label with the shared comparator; anything else compares this
            // row with the object directly.
            return cp.compare(getLabel(false), er.getLabel(false));
        }
        return cp.compare(this, o);
    }


    @Override
    public Object getValueAt(int col_index) {
        return getCellValue(col_index);
    }

    public abstract Object getCellValue(int col_index);

    /**
     * Whether this is a leaf row; false by default.
     */
    public boolean isLeafRow() {
        return false;
    }

    @Override
    public Object addChild(int index, Object row) {
        // Routed through addChildRow so wrong-typed rows return null.
        return addChildRow(index, row);
    }

}
