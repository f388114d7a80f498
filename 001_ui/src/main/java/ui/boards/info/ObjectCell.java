/*
 * Expandable table row that wraps one value for a catalog table. It returns that same value for
 * every column and builds its label from the value.
 */
package ui.boards.info;

import ui.utils.table.ExpandableTableRow;

class ObjectCell extends ExpandableTableRow {
    Object value;
    final CatalogPanel owner;

    public ObjectCell(CatalogPanel catalogPanel, Object value) {
        owner = catalogPanel;
        this.value = value;
    }

    @Override
    public String getLabel(boolean isParent) {
        // AppInfo values show their display name, any other value shows toString, and a null value
        // shows an empty label.
        if((this.value != null) && (this.value instanceof AppInfo))
            return ((AppInfo)this.value).getDisplayName();
        else
            return (this.value != null ? this.value.toString() : "");
    }

    @Override
    public Object getCellValue(int column) {
        return this.value;
    }
}
