/*
 * Turns a click on a link cell of the non-recommended table into an exemption request. It maps the
 * cell's stored row and column back to the model, looks up the path constraint there and chooses
 * an exemption from the model column. The table then hands that exemption to its crossing
 * listeners.
 */
package ui.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.tcl.constraints.model.PathConstraint;

/*
 * Listen to the link and apply the exemption of the clicked column.
 */
class NotRecommendedLinkListener implements ActionListener {
	/** container for this instance */
	final NotRecommendedLinkRenderer renderer; 
	/**
	 * Creates a new instance of NotRecommendedLinkListener
	 */
	NotRecommendedLinkListener(NotRecommendedLinkRenderer renderer) {
		this.renderer = renderer;
	}
	/**
	 * Apply the exemption for the clicked link cell
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (!(o instanceof SelectPathCell)) return;
		SelectPathCell link = (SelectPathCell)o;
		ConstraintTableModelBase model = renderer.model;
		// The cell holds the row it was drawn for; getActualRowAt maps that table row before the
		// model lookup.
		int row = renderer.table.getActualRowAt(link.getRow());
		Constraint constraint = model.getConstraintAt(row);
		if (constraint instanceof PathConstraint) {
			CrossingExemption exemption = null;
	        int column = link.getColumn();
	        // Switching on the model column keeps the mapping when columns are reordered, e.g.
	        // model column 6 gives UNSAFE wherever it is shown.
	        int tableColIndex = renderer.table.getBaseTable().convertColumnIndexToModel(column);
			switch (tableColIndex) {
				case 4 : {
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

			// A column outside 4 to 8 leaves the exemption null, so the click does nothing.
			if (exemption != null) {
				renderer.table.applyExemption(((PathConstraint)constraint).getId(), exemption);
			}
		}
	}
}
