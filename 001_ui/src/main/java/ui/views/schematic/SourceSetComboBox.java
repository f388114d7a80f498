/*
 * Combo box of the project's design-source and simulation sets, with a trailing "Create Simulation
 * Set..." item. Picking that item prompts on the event thread for a name. A valid new name is held
 * as a String just before the trailing item and selected, replacing an earlier typed name.
 * Existing, blank or invalid names fall back to an existing set or the first item.
 * CreateBlockDesignDialog later reads the String or ConstraintSet selection.
 */
package ui.views.schematic;

import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.data.design.ConstraintSet;
import ui.data.design.ConstraintSetInfo;
import ui.frmwork.resources.Resource;
import ui.frmwork.tcl.TclNameUtil;
import ui.strings.Strings2;
import ui.icons.IconSet;
import ui.utils.AppEnvironment;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

class SourceSetComboBox extends BlockDesignComboBoxBase {
	private static final String CREATE_SIM_SET_ITEM = "Create Simulation Set...";

	final CreateBlockDesignDialog dialog;

	public SourceSetComboBox(CreateBlockDesignDialog dialog, Resource accessible) {
		super(accessible);
		this.dialog = dialog;
		// Without a project the box stays empty, with no create item and no listener.
		if (dialog.project == null) {
			return;
		}

		DefaultComboBoxModel<Object> comboModel = new DefaultComboBoxModel<Object>();

		String widestName = "";

		for (Iterator<ConstraintSet> iterator = dialog.project.getDesignMgr().getFileSets().iterator(); iterator.hasNext();) {
			ConstraintSet sSet = iterator.next();

			ConstraintSetInfo simSetInfo = sSet.getInfo();
			// Only design-source and simulation sets are listed; other set kinds are skipped.
			if (simSetInfo.isDesignSources() || simSetInfo.isSimulation()) {
				comboModel.addElement(sSet);
				if (sSet.getName().length() > widestName.length()) {
					widestName = sSet.getName();
				}
			}
		}
		this.setModel(comboModel);

		// select the active simulation set, if there is one
		ConstraintSet set = dialog.project.getDesignMgr().getActiveSimSet();
		if (set != null) {
			setSelectedItem(set);
		}

		// Set after the model so the separator test sees the final item list.
		setRenderer(new SourceSetCellRenderer(this, getRenderer(), dialog));

		// Appended after the sets so it is always last; the renderer and the name insertion below
		// rely on that position.
		addItem(CREATE_SIM_SET_ITEM);

		// Added last, so the selections made during setup do not trigger the prompt.
		this.addActionListener(new SourceSetActionListener(this, dialog));
	}

	final void createSimulationSet() {
		// While a background task runs, the prompt is skipped and the box returns to the project's
		// current sim set, if any.
		if (AppEnvironment.warnIfBackgroundTaskRunning(dialog)) {
			ConstraintSet constraintSet = dialog.project.getCurrentSimSet();
			if (constraintSet != null) {
				setSelectedItem(constraintSet);
			}
			return;
		}

		SwingUtilities.invokeLater(() -> {
			String newName = (String) CustomOptionPane.promptInput(this.dialog, "Enter Simulation Set Name",
					Strings2.CreateNewDiagramDialog_ENTER_SIMULATION_SET_NAME, "Create Simulation Set", JOptionPane.PLAIN_MESSAGE,
					null, null, dialog.project.getDesignMgr().getDefaultSimSetName());
			// A cancelled or blank answer selects index 0, the first listed set.
			if ((newName == null) || (newName.trim().length() == 0)) {
				// User had enter for Default setting or canceled the dialog.
				this.setSelectedIndex(0);
				return;
			}

			// User entered a value into the dialog.
			newName = newName.trim();

			ConstraintSet existingSimSet = this.dialog.project.getDesignMgr().findSet(newName);
			if (existingSimSet != null) {
				String msg = "File Set: '" + newName + "' is already defined";
				CustomOptionPane.showTextDialog(this.dialog, msg, "Simulation Set Already Defined", JOptionPane.WARNING_MESSAGE);
				// An existing name is selected only if it is a simulation set or the active one;
				// otherwise the active sim set is selected instead.
				if (!(existingSimSet.isSimulation() || existingSimSet.equals(dialog.project.getDesignMgr().getActiveSimSet()))) {
					this.setSelectedItem(dialog.project.getDesignMgr().getActiveSimSet());
					return;
				}

				this.setSelectedItem(existingSimSet);
				return;
			}

			// new Sim set is okay
			StringBuffer errMesg = new StringBuffer();
			if (!TclNameUtil.isValidName(newName, errMesg)) {
				errMesg.append(" '" + newName + "' is not a valid simulation set name");
				CustomOptionPane.showMessageDialog(this.dialog, errMesg, "Invalid Simulation Set Name", JOptionPane.WARNING_MESSAGE);
				this.setSelectedItem(dialog.project.getDesignMgr().getActiveSimSet());
				return;
			}

			// Remove a previously entered Simulation Set Name
			int nItemPos = this.getItemCount() - 1 - 1;
			Object obj = this.getItemAt(nItemPos);
			if (obj instanceof String)
				this.removeItemAt(nItemPos);

			// now add the name before the last item and select it
			this.insertItemAt(newName, this.getItemCount() - 1);
			this.setSelectedItem(newName);
		});
	}

	@Override
	public String itemToString(Object aValue) {
		// Design-source sets show a fixed "Design Sources" label; other items use the default
		// text.
		if (aValue instanceof ConstraintSet) {
			if (((ConstraintSet) aValue).getInfo().isDesignSources()) {
				return "Design Sources";
			}
		}
		return super.itemToString(aValue);
	}

	@Override
	public IconSet getItemDescriptor(Object item) {
		if (item instanceof ConstraintSet) {
			ConstraintSet designObject = (ConstraintSet) item;

			return dialog.view.getIconSets().getIconFor(designObject);
		}
		// String items, such as typed names and the create entry, get a closed-folder icon.
		return IconSet.CLOSED_FOLDER;
	}
}
