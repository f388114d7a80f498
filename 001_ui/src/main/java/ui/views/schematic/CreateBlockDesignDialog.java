/*
 * Dialog for a new block design: a name, a directory (local to the project or a chosen location)
 * and a source set. onOk reads the fields and rejects bad names through validateBlockDesignName,
 * leaving the dialog open. Otherwise it closes and hands the values to a CreateBlockDesignTask.
 * The task also reads project, view and blockDesign straight from this dialog.
 */
package ui.views.schematic;

import java.awt.Component;

import javax.swing.JOptionPane;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.data.prefs.AppContext2;
import ui.data.addr.BlockContainer2;
import ui.data.design.ConstraintSet;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.project.Project2;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;
import ui.views.workspace.DialogOwner;

public class CreateBlockDesignDialog extends BaseDialog {
	/**
	 * Shared sentinel; CreateBlockDesignTask compares the chosen directory to it and passes an
	 * empty directory when they match.
	 */
	public static final String LOCAL_TO_PROJECT = "<Local to Project>";
	private static final String CHOOSE_LOCATION = "Choose Location...";

	private ResourceTextField designNameField;

	DialogOwner view;
	private BlockDesignComboBoxBase directoryBox;
	private BlockDesignComboBoxBase sourceSetBox;

	Project2 project;
	/**
	 * Holds the chosen existing source set from onOk. CreateBlockDesignTask replaces it when it
	 * creates a new simulation set.
	 */
	ConstraintSet blockDesign;

	public CreateBlockDesignDialog(Component parent, DialogOwner view) {
		super(parent, "Create Block Design");

		this.view = view;
		this.project = view.getProject();

		this.init();
	}

	@Override
	protected String getPromptText() {
		return "Please specify name of block design.";
	}

	@Override
	protected Resource getHelpTitleResource() {
		return Strings2.CreateNewDiagramDialog_SPECIFY_NAME_OF_BLOCK_DESIGN;
	}

	@Override
	protected Component createContent() {
		FormBuilder b = createFormBuilder();

		int row = 0;
		// row++ moves each input to the next form row, so the directory box lands on row 1 and the
		// source set on row 2.
		designNameField = b.addTextInput(0, row++, "Design name:",
				view.getProject().getDesignMgr().getSuggestedDesignName(), Strings2.CreateNewDiagramDialog_DESIGN_NAME, true,
				true);

		// Capacity 3 only sizes the list; it holds two entries.
		DirectoryList options = new DirectoryList(this, 3);

		directoryBox = b.addComboBox(0, row++, "Directory:", Strings2.CreateNewDiagramDialog_DIRECTORY, options.iterator(), LOCAL_TO_PROJECT, this, true);

		// source set combo
		b.addLabel(0, row, "Specify source set:", Strings2.CreateNewDiagramDialog_SPECIFY_SOURCE_SET);
		sourceSetBox = new SourceSetComboBox(this, Strings2.CreateNewDiagramDialog_SPECIFY_SOURCE_SET);
		b.addComponentRow(1, row, sourceSetBox, true);

		return b;
	}

	@Override
	public String getName() {
		// Falls back to "block_design" when called before createContent has built the name field.
		return (designNameField == null) ? "block_design" : designNameField.getText();
	}

	@Override
	public void onOk() {
		String name = designNameField.getText();
		String dir = directoryBox.getSelectedText();

		// A ConstraintSet item is an existing set and goes to blockDesign. A String item is a
		// simulation set name the box holds but the project does not yet have, and it goes to
		// simFileSet.
		blockDesign = (sourceSetBox.getSelectedItem() instanceof ConstraintSet) ? (ConstraintSet) sourceSetBox.getSelectedItem() : null;
		String simFileSet = (sourceSetBox.getSelectedItem() instanceof String) ? (String) sourceSetBox.getSelectedItem() : null;

		// A failed check returns here with the dialog still open, so the user can correct the
		// name.
		if (!validateBlockDesignName())
			return;

		// Since valid name, close dialog
		super.onOk();

		// The task gets the raw directory text, which may be the LOCAL_TO_PROJECT sentinel.
		CreateBlockDesignTask task = new CreateBlockDesignTask(this, simFileSet, dir, name);
		new TaskRunner(view.getOwnerWindow(), task).startTask();

	}

	/**
	 * Runs the checks in order and stops at the first failure, showing its error and returning
	 * false. The checks are general validity, allowed characters, container naming rules, name
	 * form, and duplicates in the design manager.
	 */
	private boolean validateBlockDesignName() {
		final String product = AppContext2.getInstance().getProductName();
		String name = designNameField.getText();

		if (!StringUtils2.isValid(name)) {
			CustomOptionPane.showTextDialog(this, "Please enter a valid name.", product, JOptionPane.ERROR_MESSAGE);

			return false;
		}

		if (!StringUtils2.hasOnlyAllowedChars(name)) {
			SwingUtils.showInvalidCharsDialog(this, product, "for the diagram.");

			return false;
		}

		String err = BlockContainer2.validateName(name);
		if (err != null && err.length() > 0) {
			CustomOptionPane.showTextDialog(this, err, product, JOptionPane.ERROR_MESSAGE);
			return false;
		}

		if (!StringUtils2.isValidName(name, true)) {
			CustomOptionPane.showTextDialog(this, "Invalid name for diagram", product, JOptionPane.ERROR_MESSAGE);

			return false;
		}

		if (view.getProject().getDesignMgr().hasDesign(name)) {
			CustomOptionPane.showTextDialog(this, "A block design named '" + name + "' already exists. Please enter another name.", product,
					JOptionPane.ERROR_MESSAGE);
			return false;
		}

		// check that name is too long:
		if (name.length() > 25) {
			// For names over 25 characters, only choice index 1 ("Continue") lets the name
			// through. "Rename", closing the dialog, or any other result returns false. For
			// example, a 26-character name answered with "Rename" keeps the dialog open.
			if (1 != CustomOptionPane.showChoiceDialog(this,
					"The BD name you have specified is long. The Windows operating system has a path length limitation. It is recommended you use shorter names to reduce the likelihood of issues.",
					product, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, new Object[] { "Rename", "Continue" }, "Rename"))
				return false;
		}

		return true;
	}

}
