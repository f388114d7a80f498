/*
 * Draws and edits the link cells of the recommended table. Each cell records its row and column so
 * RecommendedLinkListener can find the clicked constraint.
 */
package ui.constraints;

import com.jidesoft.grid.HyperlinkTableCellEditorRenderer;

import java.awt.Component;

import javax.swing.JTable;

import ui.strings.Strings2;

/**
 * Cell renderer for 'Select Path' cells.
 *
 */
public class RecommendedLinkRenderer extends HyperlinkTableCellEditorRenderer {
    /** back pointer to model to discover the edited path */
    ConstraintTableModelBase model;
    /**
     * The listener calls getActualRowAt, getBaseTable and propagateChange on this panel.
     */
    ClockDomainCrossingsTablePanel table;

	public RecommendedLinkRenderer(ClockDomainCrossingsTablePanel table, ConstraintTableModelBase model) {
		this.model = model;
		this.table = table;
		this.setActionListener(new RecommendedLinkListener(this));
	}
    
	@Override
	public Component createTableCellEditorRendererComponent(JTable table, int row, int col) {
		String s = "Select path"; 
		// A new cell is built on every call, carrying the row and column passed in.
		return new SelectPathCell(Strings2.ClockDomainCrossingsTableCellEditorRenderer_SELECT_PATH, row, col);
	}
}
