package ui.utils.setup.wizard;

import com.jidesoft.dialog.ButtonEvent;
import com.jidesoft.dialog.ButtonNames;

import ui.frmwork.resources.Resource;

/**
 * The first page of a wizard, telling what the wizard does: no Back and no Finish, only Next.
 */
public class WizardIntroPage extends WizardPage2 {

	public WizardIntroPage(String title, Resource resource) {
		super(title, resource);
	}

	public WizardIntroPage(String title, String description, Resource resource) {
		super(title, description, resource);
	}

	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();
		fireButtonEvent(ButtonEvent.DISABLE_BUTTON, ButtonNames.BACK);
		fireButtonEvent(ButtonEvent.DISABLE_BUTTON, ButtonNames.FINISH);
		fireButtonEvent(ButtonEvent.ENABLE_BUTTON, ButtonNames.NEXT);
	}
}
