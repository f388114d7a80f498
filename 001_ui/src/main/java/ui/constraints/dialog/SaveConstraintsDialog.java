/*
 * Yes/No/Cancel prompt asking whether edited constraints should update the existing constraint
 * files or go into a new constraint set. The Yes and No buttons are relabelled Update and Create.
 * closeDialog records whether Create was chosen, and isCreateNewSet reports it. savePreference
 * stores the choice under one preference key when Remember preference is ticked.
 * getSavedPreference reads it back, ignoring case.
 */
package ui.constraints.dialog;

import java.awt.Component;
import java.util.Arrays;

import javax.swing.JPanel;

import ui.design.widgets.DialogOptions;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.OkDialog;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.strings.DialogStrings;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.ProjectView;

/**
 * The dialog box that asks the user whether to update the existing constraint files
 * or create a new constraint set.
 */
public class SaveConstraintsDialog extends OkDialog {

    //
    // Constants
    //
    private static final String TITLE = "Save Constraints";
    //
    // Member Variables
    //
    /**
     * Indicates whether to create a new constraint set.
     */
    private boolean createNewSet;
    /**
     * Whether to remember the choice.
     */
    private ResourceCheckBox rememberCheckBox;

    /**
     * Creates a new "Save Constraints" dialog box.
     *
     */
    public SaveConstraintsDialog(ProjectView initial) {
        super(initial.getFrame(), 3, TITLE);

        setOptionType(DialogOptions.YES_NO_CANCEL_OPTION);
        buildContent();

        // Width is 450 scaled, and the height is trimmed 20 below the preferred height.
        setDialogSize(SwingUtils.scale(450.0F), getPreferredSize().height - 20);
    }

    public boolean isCreateNewSet() {
        return createNewSet;
    }

    @Override
    public void closeDialog() {
        // Read before super.closeDialog so the chosen button is still known. It is true only when
        // isNoSelected reports the Create button.
        createNewSet =  isNoSelected();

        super.closeDialog();
    }

    public String getSavedPreference() {
        String pref = Preferences.getInstance().getStringProperty(
                                    "ASK_UPDATE_CREATE_CONSTRS_FILE", null);

        // A stored "ALWAYS_UPDATE" returns "always_update". A missing key or any other value
        // returns null, so callers only ever see the two canonical strings or null.
        if (StringUtils2.isValid(pref)) {
            if (pref.toLowerCase().equals("always_update".toLowerCase())) {
                return "always_update";
            } else if (pref.toLowerCase().equals("always_create".toLowerCase())) {
                return "always_create";
            } else {
                return null;
            }
        }

        return null;
    }

    public void savePreference() {
        if (rememberCheckBox.isSelected()) {
            // Any other outcome stores an empty string. That matches neither value
            // getSavedPreference accepts, so it reads back as null.
            String preference = isYesSelected() ?
                "always_update" : isNoSelected() ? "always_create" : "";

            Preferences.getInstance().setPreference("ASK_UPDATE_CREATE_CONSTRS_FILE",
                                                    preference);
        }
    }

    /**
     * Gets the text for displaying in the info area.
     *
     * @return A String to display in the info area.
     */
    @Override
    protected String getDescription() {
        return "Some existing constraints have been edited or deleted. " +
            "Do you want to Update the existing constraint files to reflect these changes or " +
            "Create a new constraint set?" +
            "\n\nCreating a new constraint set will make copies of existing constraint files " +
            "and update these copies.";
    }

    @Override
    protected Resource getHelpKey() {
        String msg = "Some existing constraints have been edited or deleted. " +
            "Do you want to Update the existing constraint files to reflect these changes or " +
            "Create a new constraint set? Creating a new constraint set will make copies of " +
            "existing constraint files and update these copies.";
        return DialogStrings.ModifiedConstraintsWithoutTargetDialog_SOME_EXISTING_CONSTRAINTS_HAVE_BEEN;
    }

    @Override
    protected Component createContentPanel() {
        FormBuilder panel = new FormBuilder();

        // Unchecked by default, so nothing is stored unless the user opts in.
        rememberCheckBox = panel.addCheckBox(0, 0, "Remember preference", false,
            DialogStrings.ModifiedConstraintsWithoutTargetDialog_REMEMBER_PREFERENCE, true, true);

        return panel;
    }

    @Override
    protected void addButtons(JPanel panel) {
        super.addButtons(panel);

        // Yes becomes Update and No becomes Create. savePreference and closeDialog rely on this
        // mapping.
        getYesButton().setResourceText(
            " Update ",
            DialogStrings.ModifiedConstraintsWithoutTargetDialog_UPDATE
        );

        getNoButton().setResourceText(
            " Create ",
            DialogStrings.ModifiedConstraintsWithoutTargetDialog_CREATE
        );

        // Fixes the order as Update, Create, Cancel.
        setButtonOrder(Arrays.asList(
            getYesButton(),
            getNoButton(),
            getCancelButton()
        ));
    }

}
