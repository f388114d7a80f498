/*
 * Wizard step for primary clocks. It registers CREATE_CLOCK and SET_INPUT_JITTER, builds a
 * PrimaryClocksPanel, and fills the panel's summary from the wizard's clock recommendations.
 * applyToModel copies each PrimaryClockConstraint into the shared ConstraintValues. A clock is
 * marked defined only when its enabled flag or name differs from the stored one, and the model is
 * notified once if any clock changed. The page is skippable, and Next points at the generated
 * clocks page.
 */
package ui.constraints;

import java.util.ArrayList;

import javax.swing.JComponent;

import ui.boards.widgets.FormBuilder;
import ui.data.timing.constraints.model.CommandType;
import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.constraints.model.wizard.ConstraintGroup;
import ui.data.timing.constraints.model.wizard.ConstraintValues;
import ui.data.timing.constraints.model.wizard.PrimaryClockConstraint;
import ui.messages.Messages;
import ui.utils.setup.wizard.WizardConstants;

/**************************************************************************************************************
 * WizardPage for primary clocks.
 */
class PrimaryClocksPage extends WizardPage {

	public static final String TITLE = "Primary Clocks";
	
	/**
	 * Null until createWizardContent runs; checkAll and isEditing test it before use.
	 */
	private PrimaryClocksPanel primaryClocksPanel;
	
	private static final String DESCRIPTION = "Primary clocks usually enter the design though input ports. Specify the period and optionally a name and waveform (rising and falling edge times) to describe the duty cycle if not 50%.";

	final TimingConstraintsWizard wizard;
	
	/********************************************************************************************************
	 * Constructor
	 */
	public PrimaryClocksPage(TimingConstraintsWizard wizard) {
		
		super(wizard,TITLE,DESCRIPTION,Messages.TimingConstraintsWizard_PRIMARY_CLOCKS_USUALLY_ENTER_DESIGN);
		
		this.wizard = wizard;
		
		commandTypes.add(CommandType.CREATE_CLOCK);
		commandTypes.add(CommandType.SET_INPUT_JITTER);
	}

	@Override
	public ConstraintGroup getConstraintGroup() {

		return ConstraintGroup.PRIMARY_CLOCKS;
	}
	
	/*********************************************************************************************************
	 * Need to add a panel to the content pane
	 */
	@Override
	public JComponent createWizardContent() {
		
		setupTable(getConstraintGroup(),false,true);
		
		FormBuilder builder = new FormBuilder(false,WizardConstants.PANEL_INSETS);
		
		primaryClocksPanel = new PrimaryClocksPanel(wizard,this,getTypeName(),wizard.panelContext);
		
		builder.add(primaryClocksPanel);
		
		// Called only after the panel is assigned, because updateSummary writes into it.
		updateSummary();
		
		return builder;
	}
	
	/*********************************************************************************************************
	 * Shows the recommendation texts for primary, generated and forwarded clocks.
	 */
	protected void updateSummary() {
		// Joins the primary, generated and forwarded texts with two spaces, and only for the kinds
		// that have recommendations; for example, primary plus forwarded gives "P  F".
		String summary = "";

		if ( wizard.recommendations.hasPrimaryClock() ) {
			summary += wizard.recommendations.getPrimaryClockText();
		}
			
		if ( wizard.recommendations.hasGeneratedClock() ) {
			if ( !summary.isEmpty() ) summary += "  ";
			summary += wizard.recommendations.getGeneratedClockText();
		}
			
		if ( wizard.recommendations.hasForwardedClock() ) {
			if ( !summary.isEmpty() ) summary += "  ";
			summary += wizard.recommendations.getForwardedClockText();
		}
		
		// With no recommendations the panel's summary is left untouched; inside this branch the
		// visibility argument is always true.
		if ( !summary.isEmpty() ) {			
			primaryClocksPanel.setSummary(summary,null);
			primaryClocksPanel.setSummaryVisible(!summary.isEmpty()); 
		}
	}
	
	@Override
	protected void refreshPanel() {
		super.refreshPanel();
		primaryClocksPanel.load(wizard.getModel());
	}

	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();
		

		final String NEXT_LABEL = "Continue to the Generated Clocks page";//$NON-NLS-1$
		wizard.getNextButton().setToolTipText(Messages.TimingConstraintsWizard_CONTINUE_TO_GENERATED_CLOCKS_PAGE.getDescription());
		
		final String BACK_LABEL = "Return to the Welcome page";//$NON-NLS-1$
		wizard.getBackButton().setToolTipText(Messages.TimingConstraintsWizard_RETURN_TO_WELCOME_PAGE.getDescription());
		
		wizard.setNextPage(wizard.generatedClocksPage);
	}
		
	@Override
	public boolean checkAll(boolean warnings) {
		// Valid when the panel does not exist yet; otherwise the panel decides.
		return primaryClocksPanel == null || primaryClocksPanel.checkAll(warnings);
	}
	
	@Override
	protected boolean isSkippable() {
		// Marks this page as one the wizard may skip.
		return true;
	}
	
	@Override
	protected ArrayList<Constraint> getConstraintsList() {
		return wizard.getModel().getConstraints();
	}
	
	/********************************************************************************************************
	 * Copies the clock values into the wizard's constraint values and notifies the
	 * model when a clock's enabled state or name changed.
	 */
	@Override
	protected void applyToModel(ArrayList<Constraint> constraints) {

		ConstraintValues values = wizard.getConstraintValues();
		// Collects changes across the loop so notifyChanged runs at most once per call.
		boolean changed = false;
		for (Constraint c : constraints) {
			if (c instanceof PrimaryClockConstraint) {
				
				PrimaryClockConstraint clock = (PrimaryClockConstraint) c;
				
				long id = clock.getId();
				
				// For a changed clock, the enabled flag, defined flag and name are stored; for an
				// unchanged one, only defined is set to false and the stored enabled flag and name
				// stay as they were.
				if (isClockChanged(values, clock)) {
					changed = true;
					
					values.setEnabled(id, clock.isEnabled());
					values.setClockDefined(id, true);
					values.setClockName(id,clock.getClockName());
				} else {
					values.setClockDefined(id, false);
				}
				
				// A missing period, rise edge, fall edge or jitter is stored as -1; a clock with
				// no jitter, for example, gets jitter -1.
				values.setPeriod(id, (clock.getPeriod() == null) ? -1 : clock.getPeriod());
				values.setWaveformRise(id, (clock.getRiseEdge()== null) ? -1 : clock.getRiseEdge());
				values.setWaveformFall(id,(clock.getFallEdge()== null) ? -1 : clock.getFallEdge());
				values.setJitter(id,(clock.getJitter() == null) ? -1 : clock.getJitter());
			}
		}
		if (changed)
			wizard.getModel().notifyChanged();
	}
	
	/**
	 * Reports a change when the enabled flag or the name differs from the values stored for this
	 * id; the clock's name must be non-null, since equals is called on it.
	 */
	private boolean isClockChanged(ConstraintValues values, PrimaryClockConstraint clock) {
		long id = clock.getId();
		return ((clock.isEnabled() != values.getEnabled(id)) ||
				!(clock.getClockName().equals(values.getClockName(id))) ) ;
	}
	
	@Override
	protected boolean isEditing() {
		return (primaryClocksPanel != null) && primaryClocksPanel.isEditing();
	}

	@Override
	public ConstraintPanel getContentPanel() {
		return primaryClocksPanel;
	}

	@Override
	public ConstraintType getConstraintType() {
		return ConstraintType.PRIMARY_CLOCKS;
	}

}
