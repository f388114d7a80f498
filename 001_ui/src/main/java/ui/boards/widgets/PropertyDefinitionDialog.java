package ui.boards.widgets;

import java.awt.Dialog;
import java.awt.Dimension;
import java.util.AbstractList;
import java.util.ArrayList;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import com.jidesoft.grid.Property;
import ui.utils.AppEnvironment;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.filterlist.FilterableList;

/**
 * This is a dialog to add properties to a property sheet. New properties are defined through a separate
 * edit dialog and are listed after the given names.
 *
 */
public class PropertyDefinitionDialog extends PropertyDialogBase {
	/**
	 * This creates a new general property sheet.
	 *
	 * @param parent This is the dialog to be the parent of this one.
	 * @param title The title of the dialog.
	 * @param properties The names to be displayed in the property name list.
	 * @param props The properties being edited.
	 * @param options The controls to be visible in the editor.
	 */
	public PropertyDefinitionDialog(Dialog parent, String title, AbstractList<String> properties, ArrayList<Property> props,
			int options) {
		super(parent, title, properties, props, options);
        // The options are replaced after the base constructor runs, so the options argument does
        // not choose the buttons.
        setOptions(DialogOption.APPLY_OK_CANCEL_OPTION);
        // The find button may be absent, depending on what the base class built.
        if (this.findButton != null) {
            this.findButton.setVisible(AppEnvironment.isShowBdFind());
        }
	}

    /*
     * (non-Javadoc)
     *
     * @see PropertyDialogBase#getPreferredSize()
     */
	@Override
    public Dimension getPreferredSize() {
        return SwingUtils.scale(new Dimension(400, 500));
    }

    /*
     * (non-Javadoc)
     *
     * @see PropertyDialogBase#createListModel()
     */
	@Override
    protected void createListModel() {
        listModel = new PropertyListModel(this);
    }

    /*
     * (non-Javadoc)
     *
     * @see PropertyDialogBase#runTask()
     */
	@Override
    public void runTask() {
        super.runTask();
    }

    /*
     * (non-Javadoc)
     *
     * @see PropertyDialogBase#onAdd()
     */
	@Override
    protected void onAdd() {
        // The edit dialog opens on a later pass of the event queue, after the current add event
        // has finished.
        SwingUtilities.invokeLater(() -> promptNewProperty());
    }

	/**
	 * Prompts the user to define a new property and adds it.
	 */
	private void promptNewProperty() {
		// The current filter text is passed on as the proposed name. The existing names are passed
		// so that the edit dialog can check them.
		PropertyEditDialog ped = new PropertyEditDialog(this, "Define Property", getFilterText(), predefinedNames, addedProperties);
		ped.showDialog();
		// A null result or a canceled dialog adds nothing.
		if (ped.isOK()) {
			Property p = ped.getResult();
			if (p != null) {
				// After the property is added, the filter is set to its name so that the new entry
				// is shown.
				this.addedProperties.add(p);
				((FilterableList) this.list).getFilterField().getTextField().setText(p.getName());
			}
		}
	}

	/**
	 * Gets the properties that were added.
	 *
	 * @return the added properties
	 */
	public ArrayList<Property> getAddedProperties() {
		// This returns the live list rather than a copy, so callers' changes affect the dialog.
		return this.addedProperties;
	}

	/**
	 * Helper method to get the text currently in the filter field, or an empty string.
	 *
	 * @return the filter text.
	 */
	private String getFilterText() {
		// An empty string is returned when the filter field or its text field is missing.
		String str = "";
		if (((FilterableList) this.list).getFilterField() != null) {
			JTextField textField = ((FilterableList) this.list).getFilterField().getTextField();
			if (textField != null) {
				str = textField.getText();
			}
		}

		return str;
	}
}
