/*
 * Wizard step for physically exclusive clock groups. It registers SET_CLOCK_GROUPS and places a
 * ClockGroupsPanel inside a FormBuilder, which refreshPanel reloads from the wizard model.
 * applyToModel copies each clock group's enabled state into the shared ConstraintValues and marks
 * the group exclusive. checkAll always returns true, so validation never blocks leaving this page.
 * setupWizardButtons sets the tooltips and points Next at the logically exclusive page.
 */
package ui.constraints;

import java.util.ArrayList;

import javax.swing.JComponent;

import ui.boards.widgets.FormBuilder;
import ui.data.timing.model.constraints.types.ClockGroupConstraint;
import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.constraints.model.wizard.ConstraintGroup;
import ui.data.timing.constraints.model.wizard.ConstraintValues;
import ui.data.timing.constraints.model.CommandType;
import ui.messages.Messages;
import ui.utils.setup.wizard.WizardConstants;

/**************************************************************************************************************
 * WizardPage for physically exclusive clock groups.
 */
class PhysicallyExclusiveGroupsPage extends WizardPage {

	/**
	 * Null until createWizardContent runs; isEditing tests it before use.
	 */
	private ClockGroupsPanel clockGroupsPanel;
	
	final TimingConstraintsWizard wizard;
	
	private static final String TITLE = "Physically Exclusive Clock Groups";
	private static final String DESCRIPTION = "Physically exclusive clocks are clocks that do not exist in the design at the same time.";
	
	/********************************************************************************************************
	 * Constructor
	 */
	public PhysicallyExclusiveGroupsPage(TimingConstraintsWizard wizard) {
		
		super(wizard,TITLE,DESCRIPTION,Messages.TimingConstraintsWizard_PHYSICALLY_EXCLUSIVE_CLOCKS_CLOCKS);
		
		this.wizard = wizard;
			
		commandTypes.add(CommandType.SET_CLOCK_GROUPS);
	}

	@Override
	public ConstraintGroup getConstraintGroup() {
		return ConstraintGroup.PHYSICALLY_EXCLUSIVE_CLOCK_GROUPS;
	}
	
		
	/*********************************************************************************************************
	 * Need to add a panel to the content pane
	 */
	@Override
	public JComponent createWizardContent() {
		
		// This page uses the two-argument setupTable form, unlike the delay and primary clock
		// pages.
		setupTable(getConstraintGroup(),false);
		
		FormBuilder builder = new FormBuilder(false,WizardConstants.PANEL_INSETS);
		
		// The panel gets this page, its type name and the wizard's shared panel context.
		clockGroupsPanel = new ClockGroupsPanel(wizard,this,getTypeName(),wizard.panelContext);
		
		builder.add(clockGroupsPanel);
		
		return builder;
	}

	@Override
	protected void refreshPanel() {
		super.refreshPanel();
		// The base refresh runs first; then the panel reloads the groups from the current wizard
		// model.
		clockGroupsPanel.load(wizard.getModel());
	}

	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();
		

		final String NEXT_LABEL = "Continue to the Logically Exclusive Clock Groups With No Interaction page";//$NON-NLS-1$
		wizard.getNextButton().setToolTipText(Messages.TimingConstraintsWizard_CONTINUE_TO_LOGICALLY_EXCLUSIVE.getDescription());
		
		final String BACK_LABEL = "Return to the Combinational Delays page";//$NON-NLS-1$
		wizard.getBackButton().setToolTipText(Messages.TimingConstraintsWizard_RETURN_TO_COMBINATIONAL_DELAYS_PAGE.getDescription());
		
		
		// Next always leads to the logically exclusive page; nothing here chooses between pages.
		selectNextPage(); 
	}
	
	private void selectNextPage() {
		wizard.setNextPage(wizard.logicallyExclusivePage);
	}

	@Override
	public boolean checkAll(boolean warnings) {
		
		// The warnings flag is ignored and the result is always true.
		return true;
	}

	/********************************************************************************************************
	 * Marks every clock group constraint as exclusive and copies its enabled state.
	 */
	@Override
	protected void applyToModel(ArrayList<Constraint> constraints) {

		// Only ClockGroupConstraint entries are handled; values are keyed by id alone, so a
		// repeated id keeps the last group's enabled state.
		for (Constraint c : constraints) {
			if (c instanceof ClockGroupConstraint) {
				
				ClockGroupConstraint group = (ClockGroupConstraint) c;
				long id = group.getId();
				
				ConstraintValues values = wizard.getConstraintValues();
				values.setGroupEnabled(id, group.isEnabled());
				// Every group handled here is flagged exclusive, whatever its enabled state.
				values.setExclusive(id, true);
			}
		}
	}
	
	@Override
	protected boolean isEditing() {
		return (clockGroupsPanel != null) && clockGroupsPanel.isEditing();
	}

	@Override
	public ConstraintPanel getContentPanel() {
		return clockGroupsPanel;
	}

	@Override
	public ConstraintType getConstraintType() {
		return ConstraintType.PHYSICALLY_EXCLUSIVE;
	}
}
