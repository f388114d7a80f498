/*
 * Builds the wizard's last page from two sources: the choices on the Clear Constraints page and
 * the wizard's lists of cells and ports to unplace. Nothing is kept between builds.
 */
package ui.clearplacement;

import ui.frmwork.resources.Resource;
import ui.utils.setup.wizard.WizardSummaryPage;

/**
 * The Clear Placement wizard's last page: what Finish will do (the cells and ports it unplaces,
 * and whether it clears the placement constraints).
 */
class SummaryPage extends WizardSummaryPage {
	public final static String summaryTitle = "Summary";

	private final PlacementWizard wizard;

	SummaryPage(PlacementWizard wizard) {
		super(summaryTitle);
		this.wizard = wizard;
	}

	@Override
	protected void buildPageContent() {
		// Emptied first, so each build of the page starts again from the current choices.
		clearContent();
		ClearConstraintsPage constraintsPage =
				(ClearConstraintsPage) wizard.getPageByTitle(ClearConstraintsPage.clearConstraintsTitle);
		// The constraints-only case returns early, so no counts are shown.
		if (constraintsPage.isClearConstraintsOnly()) {
			addTitleLabel("The placement constraints of all placed cells and ports will be cleared.",
					(Resource) null);
			addInfoLabel("No cell or port will be unplaced.", (Resource) null);
			return;
		}
		int cells = wizard.getCellsToUnplace().size();
		int ports = wizard.getPortsToUnplace().size();
		addTitleLabel("Finish will unplace:", (Resource) null);
		// The plural is used for every count but one. For example, 0 gives "0 cells", 1 gives "1
		// cell" and 2 gives "2 cells".
		addInfoLabel(cells + (cells == 1 ? " cell" : " cells"), (Resource) null);
		addInfoLabel(ports + (ports == 1 ? " port" : " ports"), (Resource) null);
		if (constraintsPage.isClearConstraints()) {
			addInfoLabel("and clear their placement constraints.", (Resource) null);
		}
	}
}
