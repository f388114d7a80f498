/*
 * Renders clock-table cells through NumberRenderer, then forces left horizontal alignment on the
 * label it produces; ConstrainedClocksTab installs it on the period column of the clock table.
 */
package ui.power.dialog;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.utils.widgets.table.renderers.NumberRenderer;

class CenteredCellRenderer extends NumberRenderer
{
    final PowerSettingsPanel dialog;

    public CenteredCellRenderer( PowerSettingsPanel dialog )
    {
        super();
        this.dialog = dialog;
    }

    @Override
    public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
    {
        // The base renderer runs first so its formatting and colors apply, and the alignment set
        // afterwards overrides whatever alignment it chose.
        Component c = super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
        if ( c instanceof JLabel )
        {
            ( ( JLabel )c ).setHorizontalAlignment( SwingConstants.LEFT );
        }
        return this;
    }
}
