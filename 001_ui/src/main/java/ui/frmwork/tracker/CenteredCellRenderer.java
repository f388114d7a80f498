/*
 * Renders JTable cells through the standard Swing default renderer and then right-aligns their
 * text, holding a TestTracker reference set at construction.
 */
package ui.frmwork.tracker;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

@SuppressWarnings("serial")
class CenteredCellRenderer extends DefaultTableCellRenderer {
	
	// Reference to the tracker.
	final TestTracker tracker;
	
	//-----------------------------------------------------------------------------------------
	// Constructor
	//-----------------------------------------------------------------------------------------

	// Pre:  ptracker not null.
	// Post: Intializes the cell renderer.
	private CenteredCellRenderer(TestTracker ptracker) {
		super();
		tracker = ptracker;
    }
    
    //-----------------------------------------------------------------------------------------
    // Callbacks
    //-----------------------------------------------------------------------------------------

    // Callback: Getting component to display, right aligned.
	@Override
	public Component getTableCellRendererComponent(
		JTable           table, 
		Object           value,
		boolean          isSelected, 
		boolean          hasFocus,
		int              row, 
		int              column) {
		
		// The cast to JLabel always holds, since DefaultTableCellRenderer is itself a JLabel and
		// returns itself configured for the given value, selection and focus.
		JLabel cell = (JLabel)super.getTableCellRendererComponent(
					table, value, isSelected, hasFocus, row, column);
		// Set after the super call, so the label already holds the cell's text and colors when the
		// alignment is applied; the same label serves every cell, so this runs on each call.
		cell.setHorizontalAlignment(SwingConstants.RIGHT);
		return cell;
	}
}
