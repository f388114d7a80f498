/*
 * Finds which ports the wizard should unplace. The page keeps the placed ports that are in the
 * design's selection, offers radio buttons for them, for all placed ports or for none, and reads
 * the chosen button back when asked. collectSelectionLists must run before createWizardContent,
 * because the list it fills decides whether the selected-ports button is built at all. When the
 * wizard was opened from an earlier one, the all-ports and no-ports choices are copied from the
 * earlier wizard's page.
 */
package ui.clearplacement;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

import ui.boards.widgets.FormBuilder;
import ui.data.Design;
import ui.data.prefs.DataObject;
import ui.data.signal.PortSignal;
import ui.frmwork.resources.Resource;
import ui.utils.setup.wizard.WizardPage;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.radio.ResourceRadioButton;

/**
 * The Clear Placement wizard's Unplace Ports page: the selected placed ports, all placed ports, or
 * none.
 */
class UnplacePortsPage extends PlacementPage {
	public final static String unplacePortsTitle = "Unplace Ports";

	private ArrayList<PortSignal> selectedPorts;
	private ResourceRadioButton unplaceSelectedButton;
	private ResourceRadioButton unplaceAllButton;
	private ResourceRadioButton doNotUnplaceButton;

	UnplacePortsPage(PlacementWizard wizard, Design design) {
		super(wizard, design, unplacePortsTitle);
	}

	@Override
	protected void collectSelectionLists() {
		// A fresh list on each call. It keeps only objects that are PortSignal and that the wizard
		// reports as placed, so unplaced ports in the selection are dropped.
		selectedPorts = new ArrayList<PortSignal>();
		for (DataObject object : design.getSelection().getObjects()) {
			if (object instanceof PortSignal && wizard.isPlacedPort((PortSignal) object)) {
				selectedPorts.add((PortSignal) object);
			}
		}
	}

	public JComponent createWizardContent() {
		FormBuilder form = new FormBuilder(false, WizardPage.PADDING);
		FormBuilder portsForm = new FormBuilder();
		ButtonGroup group = new ButtonGroup();
		int pos = 0;
		// The selected-ports button is built only when at least one selected port is placed.
		// Otherwise its field is left as it was, and getPortsToUnplace checks it for null.
		if (!selectedPorts.isEmpty()) {
			// For example, one port gives "Unplace selected port" and three give "Unplace 3
			// selected ports".
			String text = selectedPorts.size() == 1 ? "Unplace selected port"
					: "Unplace " + selectedPorts.size() + " selected ports";
			unplaceSelectedButton = portsForm.addRadioButton(0, pos++, text, (Resource) null, group, true,
					true, true);
		}
		unplaceAllButton = portsForm.addRadioButton(0, pos++, "Unplace all ports", (Resource) null, group,
				true, false, true);
		doNotUnplaceButton = portsForm.addRadioButton(0, pos, "Do not unplace any ports", (Resource) null,
				group, true, selectedPorts.isEmpty(), true);
		PlacementWizard previous = wizard.previousWizard;
		if (previous != null) {
			// The cast expects the earlier wizard to have a page with this title that is an
			// UnplacePortsPage.
			UnplacePortsPage other = (UnplacePortsPage) previous.getPageByTitle(unplacePortsTitle);
			PlacementWizard.copySelection(unplaceAllButton, other.unplaceAllButton);
			PlacementWizard.copySelection(doNotUnplaceButton, other.doNotUnplaceButton);
		}
		portsForm.setBorder(SwingUtils.createTitledBorder("Ports to Unplace"));
		form.addComponent(0, 0, portsForm, true);
		return form;
	}

	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();
		setDescription("Specify the ports to be unplaced", (Resource) null);
	}

	/** The ports to unplace, as chosen on this page. */
	public Collection<PortSignal> getPortsToUnplace() {
		// The buttons are checked in this order. If neither button is selected, or neither was
		// built, an empty list is returned.
		if (unplaceSelectedButton != null && unplaceSelectedButton.isSelected()) {
			return selectedPorts;
		}
		if (unplaceAllButton != null && unplaceAllButton.isSelected()) {
			// Returns the wizard's own collection of placed ports.
			return wizard.getAllPlacedPorts();
		}
		// A new empty list on each call.
		return new ArrayList<PortSignal>();
	}

	/** How many of the ports to unplace are fixed. */
	public int countFixedPorts() {
		int count = 0;
		// Reads the chosen button again on each call, so the count follows the current choice.
		for (PortSignal port : getPortsToUnplace()) {
			if (wizard.isFixedPort(port)) {
				count++;
			}
		}
		return count;
	}
}
