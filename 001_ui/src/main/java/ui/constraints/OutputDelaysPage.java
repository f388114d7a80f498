/*
 * Wizard step for output delays. The constructor registers SET_OUTPUT_DELAY, and
 * createWizardContent builds a DelayConstraintsPanel that refreshPanel reloads from the wizard
 * model. refreshConstraints writes the page's rows into the wizard's shared ConstraintValues.
 * Then, if some enabled IoDelayConstraint exists and the panel validates, it applies a merged
 * constraint list; with no enabled delay it clears the constraints. Before createWizardContent
 * runs, checkAll and isEditing treat the page as valid and not editing. setupWizardButtons points
 * Next at the combinational page.
 */
package ui.constraints;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.data.timing.constraints.model.CommandType;
import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.constraints.model.IoDelayConstraint;
import ui.data.timing.constraints.model.wizard.ConstraintGroup;
import ui.data.timing.constraints.model.wizard.ConstraintValues;
import ui.data.timing.constraints.model.wizard.OutputDelayConstraint;
import ui.messages.Messages;

/**************************************************************************************************************
 * WizardPage that handles specifying Output delays to help the user
 * detect constraints that may need to be specified.
 */
class OutputDelaysPage extends WizardPage {

	/**
	 * Null until createWizardContent runs, which is why checkAll and isEditing test it before use.
	 */
	private DelayConstraintsPanel wizardPanel;
	
	private static final String TITLE = "Output Delays";
	private static final String DESCRIPTION = "Output delays describe relative phase between reference clocks (usually board or forwarded clocks) and output signals at the FPGA boundary. " +
			"Inaccurate output delay values can make timing fail and affect implementation quality of results.";
	
	final TimingConstraintsWizard wizard;
	
	/********************************************************************************************************
	 * Constructor
	 */
	public OutputDelaysPage(TimingConstraintsWizard wizard) {
		
		super(wizard,TITLE,DESCRIPTION,
			 Messages.TimingConstraintsWizard_OUTPUT_DELAYS_DESCRIBE_RELATIVE_PHASE);
		
		this.wizard = wizard;
	
		commandTypes.add(CommandType.SET_OUTPUT_DELAY);
	}

	@Override
	public ConstraintGroup getConstraintGroup() {
		return ConstraintGroup.OUTPUT_DELAYS;
	}
	
	/********************************************************************************************************
	 * Returns the enabled delay constraints of this page's type.
	 */
	protected ArrayList<Constraint> getMatchingConstraints(ArrayList<Constraint> constraints) {
		// Keeps a constraint only if its type name equals this page's, it is an IoDelayConstraint
		// and it is enabled; from three matching delays with one disabled, two are returned.
		ArrayList<Constraint> output = new ArrayList<Constraint>();
		for (Constraint c : constraints) {
			if ( c.getTypeName().equals(getTypeName()) && (c instanceof IoDelayConstraint) && (((IoDelayConstraint) c).isEnabled()) )
				output.add(c);
		}
		return output;
	}
	
	/********************************************************************************************************
	 * Applies the page values to the model; if any delay constraint is enabled,
	 * the merged constraints are applied, otherwise the constraints are cleared.
	 */
	@Override
	protected void refreshConstraints() {
		
		// Returns at once while the page reports it is updating, so nothing is written back or
		// applied in that state.
		if (isUpdating()) return;
		 
		// The page's rows are copied into ConstraintValues before the checks below decide whether
		// anything is applied.
		applyToModel(getConstraintsList());
		
		// The scan covers every IoDelayConstraint in the model, not only output ones, and stops at
		// the first enabled one.
		boolean hasInputPorts = false;
		ArrayList<Constraint> allConstraints = wizard.getModel().getAllConstraints();
		for (Constraint c : allConstraints) {
			if ( (c instanceof IoDelayConstraint) && (((IoDelayConstraint) c).isEnabled()) ) { 
				hasInputPorts = true;
				break;
			}
		}
		// With no enabled delay at all, the constraints are cleared and validation is skipped
		// entirely.
		if (!hasInputPorts) {
			clearConstraints();
			return;
		}
		
		// Validates without warnings; a pass marks the page valid and applies, a failure marks it
		// invalid and applies nothing.
		if ( checkAll(false) ) {
			
			markValid(true);
			
			// The list is built in three steps: the current constraints merged with all model
			// constraints, then the related constraints, then this page's enabled delays from
			// getMatchingConstraints.
			ArrayList<Constraint> constraints = TimingConstraintsWizard
					.mergeConstraints(wizard.getCurrentConstraints(), allConstraints);
			constraints.addAll(TimingConstraintsWizard.getRelatedConstraints(allConstraints));
			
			constraints.addAll(getMatchingConstraints(allConstraints));
			
			applyConstraints(constraints,true);

		} else { 
			markInvalid(false);
		}
	}
	
	@Override
	protected ArrayList<Constraint> getConstraintsList() {
		return wizard.getModel().getConstraints();
	}
	
	@Override
	protected void applyToModel(ArrayList<Constraint> constraints) {

		// Raises the inherited applying flag before any values are written.
		applying = true;
		
		// Values are keyed by constraint id plus row index, so one delay constraint can hold
		// several rows; entries that are not OutputDelayConstraint are skipped.
		ConstraintValues values = wizard.getConstraintValues();
		for (Constraint c : constraints) {
			if (c instanceof OutputDelayConstraint) {

				OutputDelayConstraint delay = (OutputDelayConstraint) c;
				long id = delay.getId();
				int index = delay.getIndex();
				
				values.setEnabled(id,index, delay.isEnabled());
				values.setMinDelay(id, index, delay.getMinValue());
				// The max delay is taken from the constraint's own max value.
				values.setMaxDelay(id, index, delay.convert(delay.getMaxValue()));
				values.setInverted(id, index, delay.isInverted());
			}
		}
	}
	
	/********************************************************************************************************
	 * Need to add a panel to the content pane
	 */
	@Override
	public JComponent createWizardContent() {

		setupTable(getConstraintGroup(),false,true);
		
		// The panel receives this page, its type name and the wizard's shared panel context.
		wizardPanel = new DelayConstraintsPanel(wizard,this,getTypeName(),wizard.panelContext);
		
		// BorderLayout CENTER makes the delay panel fill the holder.
		JPanel panelHolder = new JPanel(new BorderLayout());
		panelHolder.add(wizardPanel, BorderLayout.CENTER);
		
		return panelHolder;
	}
	
	@Override
	protected void refreshPanel() {
		super.refreshPanel();
		// The base refresh runs first; then the panel reloads its rows from the current wizard
		// model.
		wizardPanel.load(wizard.getModel());
	}
	
	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();
		

		final String NEXT_LABEL = "Continue to the Combinational Delays page";//$NON-NLS-1$
		wizard.getNextButton().setToolTipText(Messages.TimingConstraintsWizard_CONTINUE_TO_COMBINATIONAL_DELAYS.getDescription());
		
		final String BACK_LABEL = "Return to the Input Delays page";//$NON-NLS-1$
		wizard.getBackButton().setToolTipText(Messages.TimingConstraintsWizard_RETURN_TO_INPUT_DELAYS_PAGE.getDescription());
		
		wizard.setNextPage(wizard.combinationalPage);
	}

	@Override
	public boolean checkAll(boolean warn) {

		// Valid when the panel does not exist yet; otherwise the panel decides, with warn passed
		// through.
		return (wizardPanel == null) || wizardPanel.checkAll(warn);

	}

	@Override
	protected boolean isEditing() {

		return (wizardPanel != null) && wizardPanel.isEditing();

	}

	@Override
	public ConstraintPanel getContentPanel() {
		return wizardPanel;
	}

	@Override
	public ConstraintType getConstraintType() {
		return ConstraintType.OUTPUT_CONSTRAINTS;
	}
}
