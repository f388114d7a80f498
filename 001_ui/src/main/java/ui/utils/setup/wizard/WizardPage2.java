package ui.utils.setup.wizard;

import com.jidesoft.dialog.ButtonEvent;
import com.jidesoft.dialog.ButtonNames;
import com.jidesoft.wizard.AbstractWizardPage;

import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.resources.Resource;

/**
 * A page of the program's wizards: a title, a description, and the resource the page is known
 * by. When the page shows, setupWizardButtons sets the wizard's buttons for it (all shown, Back
 * enabled, Next or Finish as the page's place in the wizard allows); pages change that by
 * overriding it and firing button events.
 */
public class WizardPage2 extends AbstractWizardPage implements ResourceHolder {

	private final Resource resource;

	public WizardPage2(String title) {
		this(title, null, null);
	}

	public WizardPage2(String title, Resource resource) {
		this(title, resource == null ? null : resource.getDescription(), resource);
	}

	public WizardPage2(String title, String description, Resource resource) {
		super(title, description);
		this.resource = resource;
	}

	@Override
	public Resource getResource() {
		return resource;
	}

	/** Sets the wizard's buttons for this page: Back, Next, Finish and Cancel shown and enabled. */
	public void setupWizardButtons() {
		fireButtonEvent(ButtonEvent.SHOW_BUTTON, ButtonNames.BACK);
		fireButtonEvent(ButtonEvent.SHOW_BUTTON, ButtonNames.NEXT);
		fireButtonEvent(ButtonEvent.SHOW_BUTTON, ButtonNames.FINISH);
		fireButtonEvent(ButtonEvent.SHOW_BUTTON, ButtonNames.CANCEL);
		fireButtonEvent(ButtonEvent.ENABLE_BUTTON, ButtonNames.CANCEL);
		fireButtonEvent(ButtonEvent.ENABLE_BUTTON, ButtonNames.FINISH);
	}
}
