/*
 * Intro page of the timing constraints wizard. The constructor sets the heading and description,
 * and initContentPane lists the wizard's steps under three headings: Clocks, Input and Output
 * Ports, and Clock Domain Crossings. Explanatory paragraphs follow the list. setupWizardButtons
 * fires the first page's button events and installs a NextAction bound to this page, so Next calls
 * the wizard's goNext. cleanup does nothing.
 */
package ui.constraints;

import java.awt.Insets;

import javax.swing.ImageIcon;

import ui.boards.widgets.FormBuilder;
import ui.icons.IconSet;
import ui.messages.Messages;
import ui.utils.setup.wizard.WizardIntroPage;

/**************************************************************************************************************
 * WizardIntroPage with title, description, and an overview of the wizard pages.
 */
class WelcomePage extends WizardIntroPage {
		
	private static final String DESCRIPTION = 
			"The Timing Constraints Wizard guides you through creating timing constraints per Examplecorp design methodology. It analyzes your design for missing timing constraints and makes recommendations. " +
			"You need to review and understand all of the recommendations to ensure they are appropriate for your design.";
	
	final TimingConstraintsWizard wizard;
	
	/********************************************************************************************************
	 * Constructor with a title and description
	 * 
	 */
	public WelcomePage(TimingConstraintsWizard wizard) {
		
		super("Identify and Recommend Missing Timing Constraints",
			  DESCRIPTION,
			  Messages.TimingConstraintsWizard_TIMING_CONSTRAINTS_WIZARD_GUIDES);
		
		// NextAction reads this field to reach goNext, so it must be set before setupWizardButtons
		// runs.
		this.wizard = wizard;
	}
	
	public void cleanup() {
		// No cleanup
	}
	
	@Override
	protected void initContentPane() {
		
		super.initContentPane();
		
		// Insets of two pixels above and below each row, with none at the sides.
		FormBuilder builder = new FormBuilder(false,new Insets(2,0,2,0));
		builder.setOpaque(false);
		
		// Headings go in column 0 and items in column 1; row advances after each heading or item
		// is added.
		int row = 0;
		String CLOCKS = "Clocks";
		builder.addHeading(0, row++, "<html><b>"+CLOCKS+":</b></html>",Messages.TimingConstraintsWizard_CLOCKS,true); 
		// The separator does not advance row, so it shares row 1 with the Primary Clocks item.
		builder.addSeparator(0,row,false);
		
		String PRIMARY = "Primary Clocks";
		// One arrow icon is reused for every item.
		ImageIcon arrow = IconSet.REFERENCED_SOURCE_MINI.getImageIcon();
		builder.addItem(1, row++, PRIMARY,Messages.TimingConstraintsWizard_PRIMARY_CLOCKS,arrow,true);
		
		String GENERATED = "Generated Clocks";
		builder.addItem(1, row++, GENERATED,Messages.TimingConstraintsWizard_GENERATED_CLOCKS,arrow,true);
		
		String FORWARDED = "Forwarded Clocks";
		builder.addItem(1, row++, FORWARDED,Messages.TimingConstraintsWizard_FORWARDED_CLOCKS,arrow,true);
		
		String FEEDBACK = "External Feedback Delays";
		builder.addItem(1, row++, FEEDBACK,Messages.TimingConstraintsWizard_EXTERNAL_FEEDBACK_DELAYS,arrow,true);
		
		String IO_PORTS = "Input and Output Ports";
		builder.addHeading(0, row++, "<html><b>"+IO_PORTS+":</b></html>",Messages.TimingConstraintsWizard_INPUT_AND_OUTPUT_PORTS,true);
		
		String IN = "Input Delays";
		builder.addItem(1, row++, IN,Messages.TimingConstraintsWizard_INPUT_DELAYS,arrow,true);
		
		String OUT = "Output Delays";
		builder.addItem(1, row++, OUT,Messages.TimingConstraintsWizard_OUTPUT_DELAYS,arrow,true);
		
		String COMB = "Combinational Delays";
		builder.addItem(1, row++, COMB,Messages.TimingConstraintsWizard_COMBINATIONAL_DELAYS,arrow,true);
		
		String CROSSINGS_TITLE = "Clock Domain Crossings";
		builder.addHeading(0, row++, "<html><b>"+CROSSINGS_TITLE+":</b></html>",Messages.TimingConstraintsWizard_CLOCK_DOMAIN_CROSSINGS,true);
		
		String PHYS = "Physically Exclusive Clock Groups";
		builder.addItem(1, row++, PHYS,Messages.TimingConstraintsWizard_PHYSICALLY_EXCLUSIVE_CLOCK_GROUPS,arrow,true);
		
		String LOGICALLY_NO = "Logically Exclusive Clock Groups with no Interactions";
		builder.addItem(1, row++, "Logically Exclusive Clock Groups with No Interaction",Messages.TimingConstraintsWizard_LOGICALLY_EXCLUSIVE_CLOCK_GROUPS_WITH,arrow,true);
		
		String LOGICALLY_YES = "Logically Exclusive Clock Groups with Interactions";
		builder.addItem(1, row++, "Logically Exclusive Clock Groups with Interaction",Messages.TimingConstraintsWizard_LOGICALLY_EXCLUSIVE_CLOCK_GROUPS_WITH_INTERACTIONS,arrow,true);
		
		String ASYNC = "Asynchronous Clock Domain Crossings";
		// The last item does not advance row, since nothing else is added to the builder.
		builder.addItem(1, row, ASYNC,Messages.TimingConstraintsWizard_ASYNCHRONOUS_CLOCK_DOMAIN_CROSSINGS,arrow,true);
		
		// The builder goes in before the paragraphs, so the page list appears above them.
		addComponent(builder);
		
		String HEADER = "Clicking 'Next' on a page applies the constraints to the design in memory, so that missing constraints on subsequent pages can be identified. " +
				"Each page may require considerable runtime to discover missing constraints.";
		// Paragraphs appear in call order: this runtime note first, then the report and
		// Finish/Cancel notes.
		addParagraph(HEADER,Messages.TimingConstraintsWizard_CLICKING_NEXT_ON_PAGE_APPLIES);
		
		String PARAGRAPH_1 = 
			"The Clock Networks report is available on every page to help you review the constraints. " +
			"Schematics and timing path reports are available on the Asynchronous Clock Domain Crossings page."; //$NON-NLS-1$
		String PARAGRAPH_2 = 
			"To leave the Wizard and automatically save the new constraints to the target XDC file, click Finish. To discard the new constraints click Cancel.";
		
		addParagraph(PARAGRAPH_1,Messages.TimingConstraintsWizard_CLOCK_NETWORKS_REPORT_AVAILABLE);
		addParagraph(PARAGRAPH_2,Messages.TimingConstraintsWizard_TO_LEAVE_WIZARD_AND_AUTOMATICALLY);
	
	}
	
	@Override
	public void setupWizardButtons() {
		
		super.setupWizardButtons();
		
		// Initial button states of the first page
		fireButtonEvent(3302,"BACK");
		// Each event pairs a numeric code with a button label; the sequence covers Back, Finish,
		// Skip to Finish and Next.
		fireButtonEvent(3300,"BACK");
		fireButtonEvent(3302,"FINISH");
		fireButtonEvent(3300,"FINISH");
		fireButtonEvent(3301,"Skip to Finish >>"); 
		fireButtonEvent(3299,"Skip to Finish >>"); 
		fireButtonEvent(3307,"NEXT");
	
		// Replaces the wizard's Next action with one that calls goNext through this page's wizard
		// field.
		wizard.setNextAction(new NextAction(this,"Next >"));
		
		final String NEXT_LABEL = "Continue to the Create Clocks page";//$NON-NLS-1$ 
		wizard.getNextButton().setToolTipText(Messages.TimingConstraintsWizard_CONTINUE_TO_CREATE_CLOCKS_PAGE.getDescription());
	}
}
