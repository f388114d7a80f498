/*
 * Filters the CDC table model down to the rows the non-recommended table shows, and gives column 3
 * its own tooltip.
 */
package ui.constraints;

import ui.data.timing.clockconstr.Constraint;
import ui.data.design.ConstraintSet;
import ui.data.timing.tcl.constraints.model.PathConstraint;
import ui.strings.Strings2;

public class NotRecommendedTableModel extends ClockDomainCrossingsTableModel {

	public NotRecommendedTableModel(ConstraintSet cset) {
		super(cset);
	}
	
	@Override
	protected boolean isEligible(Constraint constraint) {
		boolean eligible = super.isEligible(constraint);
		
		// keep only non-recommended path constraints
		if (constraint instanceof PathConstraint) {
			// For a path constraint this replaces the inherited result: it is eligible exactly
			// when it is not recommended, even if super rejected it.
			eligible = !((PathConstraint)constraint).isRecommended();
		}
		
		return eligible;
	}
	
	@Override
	public String getColumnTooltip(int col) {
		String s = null;
		switch (col) {
			case 3 : {
				s = "The existing constraints or issue that prevents a constraint recommendation."; 
				// Column 3 returns the localized text at once; every other column falls through to
				// the inherited tooltip.
				return localize(Strings2.ClockDomainCrossingsNotRecommendedTableModel_EXISTING_CONSTRAINTS_OR_ISSUE_THAT);
			}
			default : {
				s = super.getColumnTooltip(col);
				break;
			}
		}
		return s;
	}
}
