/*
 * Collects a name for a new constraint set, an optional new constraints file and a make-active
 * choice, then saves in a background task. onOk checks the set name in order: non-empty, valid
 * name, valid Tcl name, not already used. It checks the file form only when a file name was typed.
 * Each failure shows a warning and returns before the dialog closes. SaveConstraintsTask later
 * reads the package-private project, fileForm and makeActiveCheckBox fields directly.
 */
package ui.constraints.dialog;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.JOptionPane;

import ui.data.design.DesignType;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.CommandId;
import ui.frmwork.tcl.TclNameUtil;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.resources.ResourceHelper;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.fields.ResourceTextField;
import ui.views.ProjectView;

/**
 * The dialog box that prompts the user for the name of the new constraints set.
 */
public class SaveConstraintsAsDialog extends BaseDialog {

    //
    // Member variables
    //
    ProjectView project;
    private ResourceTextField nameField;
    ResourceCheckBox makeActiveCheckBox;
    ConstraintsFilePanel fileForm;

    /**
     * Creates a new "Save Constraints As" dialog box.
     *
     * @param base the project view the dialog belongs to.
     */
    public SaveConstraintsAsDialog(ProjectView base) {

        super(base.getFrame(), CommandId.SAVE_DESIGN_AS.getText(true));
        this.project = base;
        buildContent();
        // Height is the larger of the natural height and 300, so a natural 250 gives 300. Both
        // values pass through scaledDimension.
        setPreferredSize(SwingUtils.scaledDimension(500, Math.max(getPreferredSize().height, 300)));
    }

    /**
     * Gets the text for displaying in the info area.
     *
     * @return A String to display in the info area.
     */
    @Override
    protected String getDescription() {
        return "Save constraints into a new constraints set.";
    }

    @Override
    protected Resource getHelpKey() {
        return ResourceStrings.SaveConstraintsAsDialog_SAVE_CONSTRAINTS_INTO_NEW_CONSTRAINTS;
    }

    /**
     * Creates the panel with the set name, the optional constraints file and the "Make active" option.
     *
     * @return the contents panel.
     */
    @Override
    protected Component createContentPanel() {
        int currentRow = 0;

        // Constraints set name field
        FormBuilder setPanel = createTitledForm(
            "Specify Constraints Set"
        );

        // Pre-filled with the name that getNewSetName(null) suggests, so the user can accept it as
        // is.
        nameField = setPanel.addTextInput(0,
                                           currentRow,
                                           "Constraints set name:",
                                           project.getProject().getDesignMgr().getNewSetName(null),
                                           ResourceStrings.SaveConstraintsAsDialog_CONSTRAINTS_SET_NAME,
                                           true,
                                           true);

        // Constraints file
        FormBuilder filePanel = createTitledForm(
            "Constraints file name and location (optional):"
        );

        // The file form is nested inside its own titled form, which takes the row after the name
        // field.
        filePanel.addComponentRow(0, 0, fileForm = createFileForm(), true);
        currentRow++;
        setPanel.addComponentRow(0, currentRow, filePanel, true);

        // Panel builder
        FormBuilder builder = new FormBuilder(false, new Insets(3, 0, 0, 0));
        builder.addComponentRow(0, 0, setPanel, true);

       ResourceHelper.lastPath = "Use the new Constraint Set to synthesize and implement";

        // Checked by default, so the new set is made active unless the user clears it.
        makeActiveCheckBox = builder.addCheckBox(0, 1,
            "Make active", true,
            ResourceStrings.SaveConstraintsAsDialog_MAKE_ACTIVE, true, false);

        return builder;
    }

    /**
     * Uses the same settings as AddConstraintsDialog's form: XDC design, no initial directory, and
     * a fixed directory only when the project requires one.
     */
    private ConstraintsFilePanel createFileForm() {
        return new ConstraintsFilePanel(
            null,
            DesignType.XDC,
            "Create constraints file",
            project.getFrame(),
            false,
            project.getProject() != null && project.getProject().usesFixedConstraintsDirectory()
        );
    }

    /**
     * Handles the user clicking the Ok button.
     */
    @Override
    public void onOk() {
        // Check the constraints set name
        String setName = nameField.getText().trim();

        if (setName.isEmpty()) {
            CustomOptionPane.showTextDialog(this,
                                                       "Please enter a name for the new Constraint Set.",
                                                       "Save Constraints As",
                                                       JOptionPane.WARNING_MESSAGE);
            return;
        }

        if (!StringUtils2.isValidName(setName)) {
            SwingUtils.showInvalidNameMessage((Component) this, "Save Constraints As", (String) null);
            return;
        }

        // validateName writes its reason into this buffer on failure. When it passes, the
        // already-exists text is appended to whatever the buffer holds.
        StringBuffer message = new StringBuffer();

        if (!TclNameUtil.validateName(setName, message)) {
            CustomOptionPane.showMessageDialog(this, message,
                "Save Constraints As", JOptionPane.WARNING_MESSAGE);

            return;
        }

        if (project.getProject().getDesignMgr().findConstraintSet(setName) != null) {
            message.append("'" + setName + "' already exists. Please enter another name.");
            CustomOptionPane.showMessageDialog(this, message,
            "Save Constraints As", JOptionPane.WARNING_MESSAGE);

            return;
        }

        // Check for constraints file
        String constrFileName = fileForm.getPath(false);

        // The file is optional. A blank name makes getPath(false) return null, so validation,
        // including the existing-file check, is skipped.
        if (StringUtils2.isValid(constrFileName)) {
            if (!fileForm.validateInput()) {
                return;
            }
        }

        super.onOk();

        // The task keeps this dialog and reads its file form and check box when it completes.
        SaveConstraintsTask task = new SaveConstraintsTask(this, project.getDialogOwner(), setName);
        TaskRunner runner = new TaskRunner(project.getFrame(), task, true, false);
        runner.startTask();
    }
}
