package ui.clearplacement;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

import ui.boards.widgets.FormBuilder;
import ui.data.Design;
import ui.frmwork.resources.Resource;
import ui.utils.setup.wizard.WizardPage;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.radio.ResourceRadioButton;

/**
 * The Clear Placement wizard's first page: whether the placement constraints (the fixed locations
 * of the cells and ports) are kept, cleared on the objects that are unplaced, or cleared alone,
 * with no object unplaced.
 */
class ClearConstraintsPage extends PlacementPage {
	/**
	 * Also the key under which getPageByTitle finds this page, here and in the previous wizard.
	 */
	public final static String clearConstraintsTitle = "Clear Placement Constraints";

	private ResourceRadioButton keepConstraintsButton;
	private ResourceRadioButton clearConstraintsButton;
	private ResourceRadioButton clearConstraintsOnlyButton;

	ClearConstraintsPage(PlacementWizard wizard, Design design) {
		super(wizard, design, clearConstraintsTitle);
	}

	@Override
	protected void collectSelectionLists() {
		// The choice does not depend on the selection.
	}

	public JComponent createWizardContent() {
		FormBuilder form = new FormBuilder(false, WizardPage.PADDING);
		FormBuilder choices = new FormBuilder();
		ButtonGroup group = new ButtonGroup();
		keepConstraintsButton = choices.addRadioButton(0, 0,
				"Unplace, and keep the placement constraints", (Resource) null, group, true, true, true);
		clearConstraintsButton = choices.addRadioButton(0, 1,
				"Unplace, and clear the placement constraints of the unplaced objects", (Resource) null,
				group, true, false, true);
		clearConstraintsOnlyButton = choices.addRadioButton(0, 2,
				"Only clear the placement constraints of all placed objects; unplace nothing",
				(Resource) null, group, true, false, true);
		// Every wizard appends a ClearConstraintsPage in setupPages, so the previous wizard's page
		// with this title is one. Its buttons are null if it never built its content, and
		// copySelection then leaves the defaults.
		PlacementWizard previous = wizard.previousWizard;
		if (previous != null) {
			ClearConstraintsPage other = (ClearConstraintsPage) previous.getPageByTitle(clearConstraintsTitle);
			PlacementWizard.copySelection(keepConstraintsButton, other.keepConstraintsButton);
			PlacementWizard.copySelection(clearConstraintsButton, other.clearConstraintsButton);
			PlacementWizard.copySelection(clearConstraintsOnlyButton, other.clearConstraintsOnlyButton);
		}
		choices.setBorder(SwingUtils.createTitledBorder("Placement Constraints"));
		form.addComponent(0, 0, choices, true);
		return form;
	}

	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();
		setDescription("Specify what becomes of the placement constraints", (Resource) null);
		// Nothing is unplaced when only the constraints are cleared.
		if (isClearConstraintsOnly()) {
			// Set after super.setupWizardButtons. PlacementWizard clears it on every page change,
			// so it applies only to Next from this page, and Back from the summary returns here.
			wizard.setNextPage(wizard.getPageByTitle(SummaryPage.summaryTitle));
		}
	}

	/** Whether the constraints of the unplaced objects are cleared too. */
	public boolean isClearConstraints() {
		// False until the content has been built.
		return clearConstraintsButton != null && clearConstraintsButton.isSelected();
	}

	/** Whether only the constraints are cleared, and no object is unplaced. */
	public boolean isClearConstraintsOnly() {
		return clearConstraintsOnlyButton != null && clearConstraintsOnlyButton.isSelected();
	}
}
