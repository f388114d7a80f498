/*
 * Wraps one ConstraintsFilePanel to collect the type, name and location of a new constraints file.
 * The project-frame constructor shows the fixed-directory chooser when the project uses a fixed
 * constraints directory. The parent-dialog constructor always uses the location combo. onOk keeps
 * the dialog open until the panel validates, and getPath returns the panel's path only when isOK()
 * holds.
 */
package ui.constraints.dialog;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Insets;
import java.io.File;

import ui.data.design.DesignType;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.views.ProjectView;

/**
 * Create new constraints file dialog block.
 */
public class CreateConstraintsFileDialog extends BaseDialog {

    //
    // Constants
    //
    public static final String      LOCAL_TO_PROJECT = "<Local to Project>";
    //
    // Member variables.
    //
    /**
     * Stores the widgets that are displayed in this dialog.
     */
    private ConstraintsFilePanel panel;

    public CreateConstraintsFileDialog(ProjectView project, File initialDirectory, DesignType defaultIpType) {

        super(project.getFrame(), "Create Constraints File");

        // The panel is built before init, so it already exists when createContentPanel places it
        // in the layout.
        panel = new ConstraintsFilePanel(
                    initialDirectory,
                    defaultIpType,
                    getTitle(),
                    project.getFrame(),
                    false,
                    project.getProject() != null && project.getProject().usesFixedConstraintsDirectory()
                );

        init();
    }

    public CreateConstraintsFileDialog(
        Dialog parentDialog,
        File initialDirectory,
        DesignType defaultIpType) {
        super(parentDialog, "Create Constraints File");

        // Passing false as the last argument selects the location combo regardless of project
        // settings.
        panel = new ConstraintsFilePanel(initialDirectory, defaultIpType, getTitle(), parentDialog, false, false);

        init();
    }

    public String getPath(boolean addLocation) {
        // Gives null unless the dialog was confirmed, so callers can treat null as no file.
        return isOK() ? panel.getPath(addLocation) : null;
    }

    /**
     * Returns the description string for this dialog.
     *
     * @return the description string.
     */
    @Override
    protected String getDescription() {
        // Besides returning the text, this resets the dialog title each time it is called.
        setTitle("Create Constraints File");

        return "Create a new constraints file and add it to your project";

    }

    //
    // Overrides:
    //

    /**
     * Returns the help key.
     *
     * @return the help key.
     */
    @Override
    protected Resource getHelpKey() {
        String description = "Create a new constraints file and add it to your project.";
        return Strings2.CreateConstraintsFileDialog_CREATE_NEW_CONSTRAINTS_FILE_AND_ADD;
    }

    /**
     * Creates the contents panel for this dialog.
     *
     * @return the contents panel.
     */
    @Override
    protected Component createContentPanel() {
        FormBuilder builder = new FormBuilder(false, new Insets(3, 0, 0, 0));

        // The panel fills the single row of the builder.
        builder.addComponentRow(0, 0, panel, true);

        return builder;
    }

    @Override
    public void onOk() {
        // validateInput shows its own warning, and returning here keeps the dialog open for
        // correction.
        if (!panel.validateInput()) {
            return;
        }

        super.onOk();
    }
}
