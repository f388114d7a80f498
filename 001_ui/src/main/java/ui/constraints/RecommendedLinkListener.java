/*
 * Handles a click on a link cell of the recommended table. It maps the cell's row and model column
 * to a path constraint and an exemption, then passes both to the table panel's propagateChange.
 */
package ui.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.tcl.constraints.model.PathConstraint;

/*
 * Listen to the link and propagate the exemption of the clicked column.
 */
class RecommendedLinkListener implements ActionListener {
	
	final RecommendedLinkRenderer renderer; 

	RecommendedLinkListener(RecommendedLinkRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (!(o instanceof SelectPathCell)) return;
		SelectPathCell link = (SelectPathCell)o;
		ConstraintTableModelBase model = renderer.model;
		// The cell's stored row goes through getActualRowAt before the model lookup.
		int row = renderer.table.getActualRowAt(link.getRow());
		
		Constraint constraint = model.getConstraintAt(row);
		if (constraint instanceof PathConstraint) {
			CrossingExemption exemption = null;
	        int column = link.getColumn();
	        // Model columns 4 to 8 map to the same exemptions as in the non-recommended listener;
	        // e.g. model column 8 gives MAX_DELAY.
	        int tableColIndex = renderer.table.getBaseTable().convertColumnIndexToModel(column);
			switch (tableColIndex) {
				case 4 :{
					exemption = CrossingExemption.ENDPOINTS;
					break;
				}
				case 5 : {
					exemption = CrossingExemption.SAFE;
					break;
				}
				case 6 : {
					exemption = CrossingExemption.UNSAFE;
					break;
				}
				case 7 : {
					exemption = CrossingExemption.NO_ASYNC_REG;
					break;
				}
				case 8 : {
					exemption = CrossingExemption.MAX_DELAY;
					break;
				}
			}
			
			// Any other column leaves the exemption null, so nothing is propagated.
			if (exemption != null) {
				renderer.table.propagateChange(((PathConstraint)constraint).getId(), exemption);
			}
		}
	}
}
