/*
 * Wraps a header renderer and moves its label's text to the top of the cell;
 * GenSettingTreePanel.wrapHeaderRenderer installs it. The delegate must return a JLabel, or the
 * cast throws ClassCastException.
 */
package ui.data.coregen.config.presets;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

class TopAlignRenderer implements TableCellRenderer{
    final TableCellRenderer delegate;
    final GenSettingTreePanel owner;
    TopAlignRenderer(GenSettingTreePanel theOwner, TableCellRenderer theDelegate) {
        owner = theOwner;
        delegate = theDelegate;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,  int row, int column){
        JLabel c = (JLabel)delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        c.setVerticalAlignment(SwingConstants.TOP);
        return c;
    }
}
