/*
 * A tree-table row that wraps one object: a data object, a reference to one, or any other value.
 * getSourceRow turns the wrapped object into a DataObject using the view's design. The cell
 * renderer and the scratch pad predicates work from that result.
 */
package ui.views.scratchpad;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataReference;
import ui.utils.table.ExpandableTableRow;
import ui.views.FloorplanView;

class TreeRowNode extends ExpandableTableRow {
    protected FloorplanView view;
    protected Object object;
    protected boolean generated;

    TreeRowNode(FloorplanView view, Object object) {
        this.view = view;
        this.object = object;
    }

    @Override
    public String getLabel(boolean before) {
        return object.toString();
    }

    @Override
    public Object getCellValue(int column) {
        assert column == 0 : "only one column in main table";
        // Returns the node itself, so the cell renderer receives the whole node and not a plain
        // value.
        return this;
    }

    public Object getObject() {
        return object;
    }

    @Override
    public DataObject getSourceRow() {
        // A DataReference is resolved again on every call. A reference that does not resolve, or
        // any other kind of object, gives null.
        if (getObject() instanceof DataObject)
            return (DataObject) getObject();
        if (getObject() instanceof DataReference)
            return ((DataReference) getObject()).resolve(view.getDesign());
        return null;
    }

    public boolean isGenerated() {
        return generated;
    }

    public void setGenerated(boolean generated) {
        this.generated = generated;
    }
}
