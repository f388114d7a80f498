/*
 * Combo box renderer for the routed-to target column that lists every candidate name; choosing an
 * item also stops editing in the panel.
 */
package ui.data.coregen.axinoc.qos;

import ui.utils.gui.table.cells.ComboBoxCell;

class RoutedToRenderer extends ComboBoxCell
{
    final RoutedToTable parent;

    RoutedToRenderer(RoutedToTable routedtotable, Object aobj[])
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
