/*
 * First page of the example wizard. It adds a heading and an explanatory label, whose text
 * includes the application name, to the base intro content. When its buttons are set up, it fires
 * a fixed series of button events and installs TemplateNextAction, which hands control to the
 * source page.
 */
package ui.newproject.example;

import ui.messages.Messages;
import ui.utils.AppUtils;
import ui.utils.setup.wizard.WizardIntroPage;
import ui.utils.swing.label.StyledResourceLabel;
import ui.utils.text.TextUtils2;

public class TemplateIntroPage extends WizardIntroPage
{
	protected static final String DESCRIPTION = "This wizard will guide you through the creation of a new Vivado project from a predefined template.";

	final ExampleProjectWizard wizard;


	public TemplateIntroPage(ExampleProjectWizard wizard)
	{
		super("Create an Example Project", Messages.TemplateBDDesign_THIS_WIZARD_WILL_GUIDE_YOU_THROUGH);
		this.wizard = wizard;
	}


	@Override
	protected void initContentPane()
	{
		// The base content is built first, so the heading and label are added below what the base
		// page supplies.
		super.initContentPane();

		String TOC = "To create a project you will need to provide a name and a location for your project files. Next, you will specify the type of template project you would like to create and choose a default part.";
		// Read each time the content is built and placed into the label text.
		final String appName = AppUtils.getAppName();
		String TOEBD = "<html>To create a " + appName
				+ " project you will specify the type of template project you would like to create. Next, you will need to provide a name and a location for your project files and choose a default board.</html>";

		StyledResourceLabel heading = new StyledResourceLabel(TextUtils2.formatText(DESCRIPTION), Messages.TemplateBDDesign_THIS_WIZARD_WILL_GUIDE_YOU_THROUGH);
		addComponent(heading);
		// Tooltips are turned on so the full text can still be read when a label is cut short.
		heading.setShowTooltip(true);

		StyledResourceLabel l = new StyledResourceLabel(TOEBD, Messages.TemplateBDDesign_TO_CREATE_PROJECT_YOU_WILL_NEED);
		l.setShowTooltip(true);
		addComponent(l);
	}


	@Override
	public void setupWizardButtons()
	{
		super.setupWizardButtons();
		// Fired after the base setup so these events adjust the button state that setup leaves;
		// they run in the order 3299, 3302, 3307.
		fireButtonEvent(3299, "NEXT");
		fireButtonEvent(3302, "FINISH");
		fireButtonEvent(3307, "NEXT");
		// Installed last so it replaces any Next action the base setup put on the wizard.
		wizard.setNextAction(new TemplateNextAction(this, "Next >"));
	}
}
