package ui.utils.setup.wizard;

import com.jidesoft.dialog.ButtonEvent;
import com.jidesoft.dialog.ButtonNames;
import com.jidesoft.wizard.AbstractWizardPage;

import java.awt.BorderLayout;

import javax.swing.JComponent;

import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.resources.Resource;

/**
 * A page of the program's wizards: a title, a description, and the resource the page is known
 * by. Its content is what createWizardContent makes, built when the page first shows. When the
 * page shows, setupWizardButtons sets the wizard's buttons for it (all shown, Back
 * enabled, Next or Finish as the page's place in the wizard allows); pages change that by
 * overriding it and firing button events.
 */
public class WizardPage2 extends AbstractWizardPage implements ResourceHolder {

	/**
	 * The resource the page is known by; may be null.
	 */
	private final Resource resource;
	private Resource descriptionResource;
	private WizardPage owner;

	public WizardPage2(String title) {
		this(title, null, null);
	}

	public WizardPage2(String title, Resource resource) {
		// A null resource gives a null description.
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

	/** Shows the text as the page's description; the resource is the string it was made from. */
	public void setDescription(String description, Resource resource) {
		// Only this method sets it; setDescription(String) alone keeps the resource set before.
		this.descriptionResource = resource;
		setDescription(description);
	}

	/** The resource of the description last set with setDescription(String, Resource), or null. */
	public Resource getDescriptionResource() {
		return descriptionResource;
	}

	/** Makes the content of the page; called once, when the page is first shown. None here. */
	public JComponent createWizardContent() {
		return null;
	}

	@Override
	protected void initContentPane() {
		JComponent content = createWizardContent();
		// A null content leaves the CENTER area empty. Other areas, such as the intro page's NORTH
		// column, are not touched.
		if (content != null) {
			getWizardContent().add(content, BorderLayout.CENTER);
		}
	}

	/** The wizard that shows this page (null until the page is added to one). */
	public WizardPage getOwner() {
		return owner;
	}

	/**
	 * Package-private: only WizardPage.initWizard sets it, for each page of its list.
	 */
	void setOwner(WizardPage owner) {
		this.owner = owner;
	}

	/** Sets the wizard's buttons for this page: Back, Next, Finish and Cancel shown and enabled. */
	public void setupWizardButtons() {
		// Back and Next are only shown here; their enabled state stays as last set, for subclasses
		// to change after calling this.
		fireButtonEvent(ButtonEvent.SHOW_BUTTON, ButtonNames.BACK);
		fireButtonEvent(ButtonEvent.SHOW_BUTTON, ButtonNames.NEXT);
		fireButtonEvent(ButtonEvent.SHOW_BUTTON, ButtonNames.FINISH);
		fireButtonEvent(ButtonEvent.SHOW_BUTTON, ButtonNames.CANCEL);
		fireButtonEvent(ButtonEvent.ENABLE_BUTTON, ButtonNames.CANCEL);
		fireButtonEvent(ButtonEvent.ENABLE_BUTTON, ButtonNames.FINISH);
	}
}
