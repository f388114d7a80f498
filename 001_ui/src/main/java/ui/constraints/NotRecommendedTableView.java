/*
 * View for the non-recommended table. Model column ids 4 to 8 get a NotRecommendedLinkRenderer as
 * both renderer and editor, and every other column keeps the base behaviour. Link cells whose text
 * is "0" are shown and edited as disabled.
 */
package ui.constraints;

import java.awt.Component;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;

class NotRecommendedTableView extends ConstraintsTableBase {
 	final NotRecommendedTable table;
 	
 	NotRecommendedTableView(NotRecommendedTable table, AbstractConstraintsPanel parent, Resource source) {
 		super(parent, source);
 		this.table = table;
    }
    /**
     * 'Select Path' links.
     */
    @Override
	public TableCellRenderer getCellRenderer(int nCol) {
    	// The switch uses the id the model gives for this column, the same ids 4 to 8 that the
    	// link listener maps to exemptions.
    	int col = table.model.getColumnId(nCol);

    	switch (col) {
        case 4 :
        case 5 :
        case 6 :
        case 7 :
        case 8 :
        	// Each call builds a new renderer, and each one installs its own listener bound to the
        	// same table and model.
        	return new NotRecommendedLinkRenderer(table, table.model);
                
            default:
                return super.getCellRenderer(nCol);
        }
    }
    @Override
	public TableCellEditor getCellEditor(int nCol) {
    	int col = table.model.getColumnId(nCol);

    	switch (col) {
        case 4 :
        case 5 :
        case 6 :
        case 7 :
        case 8 :
        	// Using the link class as editor too gives the clickable cell the listener that
        	// applies the exemption.
        	return new NotRecommendedLinkRenderer(table, table.model);
        	
            default:
                return super.getCellEditor(nCol);
        }
    }
    /**
     * Control the active state of select path buttons.
     * Disable any that are zero.
     * @param editor editor to prepare
     * @param nRow the row to prepare
     * @param nCol the column to prepare
     */
    @Override
	public Component prepareEditor(TableCellEditor editor, int nRow, int nCol) {
        Component c = super.prepareEditor(editor, nRow, nCol);
        
        if (c instanceof SelectPathCell) {
			// Only text equal to "0" disables the cell, so a zero link cannot be clicked while it
			// is being edited.
			c.setEnabled(!((SelectPathCell) c).getText().equals("0"));
        }
        
        return c;
    }
    
    @Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
        Component c = super.prepareRenderer(renderer, row, col);
        
        if (c instanceof SelectPathCell) {
			// The renderer applies the same rule, so a zero link also looks disabled when it is
			// not being edited.
			c.setEnabled(!((SelectPathCell) c).getText().equals("0"));
        }
        
        return c;
    }
}
