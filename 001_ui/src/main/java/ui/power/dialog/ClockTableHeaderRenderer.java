/*
 * Header renderer for the clock table: one JLabel is reused for every header cell, made opaque,
 * given the header background and the cell's text, and bordered with a one-pixel grid line on its
 * bottom and right edges.
 */
package ui.power.dialog;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;

class ClockTableHeaderRenderer extends JLabel implements TableCellRenderer
{
    ClockTableHeaderRenderer()
    {
        setHorizontalAlignment( LEADING );
        setName( "ClockTableTableHeader.renderer" );
    }

    public Component getTableCellRendererComponent( JTable table,
            Object value,
            boolean isSelected, boolean hasFocus,
            int row, int column )
    {
        Colors colors = null;

        setOpaque( true );

        setBackground( colors.getHeaderBackground() );

        final int indent = 1;

        setText( value.toString() );

        // On the Windows platform the grid line is wrapped in a compound border that adds 1 pixel
        // above and below and 3 pixels left and right of the text; on other platforms only the
        // grid line is set.
        if ( LookAndFeelManager.usesWindowsPlatform() )
        {
            // Top, left, bottom, right
            setBorder( BorderFactory.createCompoundBorder( SwingUtils.createMatteBorder( 0, 0, 1, 1, colors.getGridColor() ), SwingUtils.createEmptyBorder( indent, 3, indent, 3 ) ) );
        }
        else
        {
            // Top, left, bottom, right
            setBorder( SwingUtils.createMatteBorder( 0, 0, 1, 1, colors.getGridColor() ) );
        }

        return this;
    }

    @Override
    public Border getBorder()
    {
        Colors colors = null;
        return SwingUtils.createMatteBorder( 0, 0, 1, 1, colors.getGridColor() );
    }
}
