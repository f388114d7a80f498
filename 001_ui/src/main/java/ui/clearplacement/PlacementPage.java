package ui.clearplacement;

import ui.data.Design;
import ui.frmwork.resources.Resource;
import ui.utils.setup.wizard.WizardPage2;

/**
 * A page of the Clear Placement wizard that starts from the objects selected in the design: it
 * collects them (collectSelectionLists) when it is made and when the wizard updates its pages.
 */
abstract class PlacementPage extends WizardPage2 {
	/** The parent Clear Placement wizard. */
	protected final PlacementWizard wizard;
	/** The design whose placement is cleared. */
	protected final Design design;

	PlacementPage(PlacementWizard wizard, Design design, String title) {
		super(title);
		this.wizard = wizard;
		this.design = design;
		// Runs before the subclass's field initializers, so an override must not rely on its own
		// fields being set yet.
		collectSelectionLists();
	}

	/** Collects the objects of the design's selection that the page offers to unplace. */
	protected abstract void collectSelectionLists();

	/** Shows the text as the page's description; the resource names it. */
	public void setDescription(String description, Resource resource) {
		setDescription(description);
	}
}
