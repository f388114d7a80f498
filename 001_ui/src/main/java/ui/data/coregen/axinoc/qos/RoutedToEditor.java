/*
 * Combo box editor for the routed-to target column. As soon as an item is chosen, it stops editing
 * in the panel so the selection is committed.
 */
package ui.data.coregen.axinoc.qos;

import ui.utils.gui.table.cells.ComboBoxCell;

class RoutedToEditor extends ComboBoxCell
{
    final RoutedToTable parent;

    RoutedToEditor(RoutedToTable routedtotable, Object aobj[])
    {
        super(aobj);
        parent = routedtotable;
    }

    @Override
    public void onItemSelected()
    {
        parent.panel.stopCellEditing2();
    }

}
