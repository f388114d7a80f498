/*
 * Lets the user pick where unsaved constraints are written: a new file described by a
 * ConstraintsFilePanel, or an existing project constraints file chosen from a combo. One
 * DialogListener is registered on both radios, on the file-name document and on the combo popup.
 * Each event calls update, which enables the input that matches the selected radio. It also turns
 * Ok on only when that input holds a usable value. getFile and isLocalToProject report the choice,
 * and closeDialog unregisters the listener before delegating.
 */
package ui.constraints.dialog;

import java.awt.Component;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;

import ui.data.design.BlockDesign;
import ui.data.design.DesignFileType;
import ui.data.design.DesignType;
import ui.data.design.SourceAttrs;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.utils.StringUtils2;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.ProjectView;

public class AddConstraintsDialog extends BaseDialog {
    //
    // Constants
    //
    private static final String TITLE = "Save Constraints";

    public static final String LOCAL_TO_PROJECT = "<Local to Project>";

    private ProjectView project;

    private ResourceRadioButton createNewRadio;
    private ResourceRadioButton selectExistingRadio;

    private ConstraintsFilePanel newFileForm;
    private BlockDesignComboBoxBase existingFileCombo;
    /**
     * Set only by getFileChoices when no existing file qualifies, and null otherwise. The identity
     * checks in getFile and update then cannot match a real item.
     */
    private ConstraintsFileItem placeholderItem;

    private DialogListener listener;

    public AddConstraintsDialog(ProjectView initial
        ) {
        super(initial.getFrame(), TITLE);
        project = initial;
        buildContent();

        // Runs once to set the initial enabled state of the inputs and the Ok button before any
        // listener event has fired.
        update();
    }

    /**
     * Delegates to the new-file form even when the existing-file radio is selected. It is true
     * only when that form's location combo shows the local-to-project entry.
     */
    public boolean isLocalToProject() {
        return newFileForm.isLocalToProject();
    }

    public File getFile() {
        File cp_file = null;

        if (createNewRadio.isSelected()) {
            // Return the new constraints path
            cp_file = newFileForm.getFile();
        } else {
            // Return the selected item path
            Object elem = existingFileCombo.getSelectedItem();

            // update enables Ok in this branch only for a non-placeholder selection, so a real
            // ConstraintsFileItem is expected here.
            assert elem instanceof ConstraintsFileItem && elem != placeholderItem;

            cp_file = ((ConstraintsFileItem)elem).getConstraintsFile().getFile();
        }

        return cp_file;
    }

    @Override
    public void closeDialog()
    {
        // Remove listeners
        createNewRadio.removeItemListener(listener);
        // The listener instance from createContentPanel is removed from each widget, so none of
        // them calls back into this dialog after it closes.
        newFileForm.removeDocumentListener(listener);
        selectExistingRadio.removeItemListener(listener);
        existingFileCombo.removePopupMenuListener(listener);

        super.closeDialog();
    }

    @Override
    public void onOk() {
        if (createNewRadio.isSelected()) {
            // Only the new-file branch needs checking. validateInput shows its own warning, and
            // returning early keeps the dialog open. The existing-file branch was already
            // restricted by update.
            if (!newFileForm.validateInput()) {
                return;
            }
        }

        super.onOk();
    }

    /**
     * Gets the text for displaying in the info area.
     *
     * @return A String to display in the info area.
     */
    @Override
    protected String getDescription() {
        return "Select a target file to write new unsaved constraints to. Choosing an existing file will update that file with the new constraints.";
    }

    @Override
    protected Resource getHelpKey() {
        return Strings2.AddedConstraintsWithoutTargetDialog_SELECT_TARGET_FILE_TO_WRITE_NEW_UNSAVED;
    }

    @Override
    protected Component createContentPanel() {
        // Created first because each widget registers it as soon as it is built.
        listener = new DialogListener(this);

        int currentRow = 0;

        FormBuilder topPanel = new FormBuilder();
        ButtonGroup bg = new ButtonGroup();

        createNewRadio = topPanel.addRadioButton(0, currentRow++, "Create a new file",
            Strings2.AddedConstraintsWithoutTargetDialog_CREATE_NEW_FILE, bg,
            true, false, false);

        createNewRadio.addItemListener(listener);

        // Form to enter new file's name and location
        newFileForm = createFileForm();

        // The left inset of 50 indents the new-file form under its radio button.
        FormBuilder sp1 = new FormBuilder(
            null,
            new Insets(0, 50, 6, 50)
        );

        sp1.addComponentRow(1, 0, newFileForm, true);

        topPanel.addComponentRow(0, currentRow++, sp1, true);

        newFileForm.addDocumentListener(listener);

        // Select an existing file
        selectExistingRadio = topPanel.addRadioButton(0, currentRow++,
            "Select an existing file",
            Strings2.AddedConstraintsWithoutTargetDialog_SELECT_EXISTING_FILE, bg,
            true, true, false);

        selectExistingRadio.addItemListener(listener);

        // Combo for existing files
        FormBuilder sp2 = new FormBuilder(
            null,
            new Insets(0, 50, 6, 50)
        );

        existingFileCombo = sp2.addComboBox2(
            1, 0, null,
            Strings2.AddedConstraintsWithoutTargetDialog_SELECT_EXISTING_FILE,
            getFileChoices().iterator(), false, true
        );

        topPanel.addComponentRow(0, currentRow, sp2, true);

        // Selects the last entry. With three qualifying files that is index 2, and with none it is
        // the placeholder.
        existingFileCombo.setSelectedIndex(existingFileCombo.getItemCount() - 1);
        // Opening or closing the popup removes the placeholder through DialogListener.
        existingFileCombo.addPopupMenuListener(listener);
        existingFileCombo.setRenderer(new ConstraintsFileRenderer(this));

        return topPanel;
    }

    final void update() {
        // getExistingFileItems re-queries the project on every call. The existing-file radio is
        // only ever disabled here, never re-enabled.
        if (getExistingFileItems().isEmpty()) {
            // Disable the existing file option when there is no file to choose
            if (selectExistingRadio.isEnabled()) {
                selectExistingRadio.setEnabled(false);
            }

            if (selectExistingRadio.isSelected()) {
                // Selecting a grouped radio deselects the other and fires an item event, so update
                // re-enters through DialogListener with the create option selected.
                createNewRadio.setSelected(true);
            }
        }

        boolean createNewSelected = createNewRadio.isSelected();

        newFileForm.setEnabled(createNewSelected);
        existingFileCombo.setEnabled(!createNewSelected);

        // Enable the Ok button
        boolean enableOk = false;

        // getPath(false) returns null when the trimmed name is empty, so a blank or
        // whitespace-only name leaves Ok disabled.
        if (createNewRadio.isSelected() &&
            StringUtils2.isValid(newFileForm.getPath(false))) {
            // Valid when a name has been entered
            enableOk = true;
        } else if (selectExistingRadio.isSelected()) {
            // Valid when a File is selected
            Object object = existingFileCombo.getSelectedItem();
            // The placeholder counts as no selection, just like null.
            enableOk = object != null && object != placeholderItem;
        }

        okButton.setEnabled(enableOk);
    }

    private List<ConstraintsFileItem> getFileChoices() {
        List<ConstraintsFileItem> items = new ArrayList<ConstraintsFileItem>();

        for (BlockDesign file : getExistingFileItems()) {
            if (!file.getFileType().isExcluded()) {
                items.add(new ConstraintsFileItem(file));
            }
        }

        if (items.isEmpty()) {
            // The assignment inside add keeps a reference, so the placeholder can later be
            // recognised by identity and removed.
            items.add(placeholderItem = new ConstraintsFileItem(null));
        }

        return items;
    }

    private List<BlockDesign> getExistingFileItems() {
        List<BlockDesign> items = new ArrayList<BlockDesign>();
        // When a file type depends on the default type, that file is listed only if this flag is
        // set.
        boolean verilogEnabled = DesignFileType.getDefaultType().isEnabled();

        for (BlockDesign file : project.getDesignSession().getSourceManager().getConstraintsFiles()) {
            DesignFileType fileType = file.getFileType();

            // Debug XDC check.
            boolean isDebugXdc = (file.getAttributes().getXdcType() == SourceAttrs.get_HDDASrcAttrs_XdcType_XDC_DEBUG());


            // Keeps constraints-type files that are not debug XDC and not excluded.
            if (fileType.isConstraintsType() && !isDebugXdc && !fileType.isExcluded() &&
                (!fileType.dependsOnDefaultType() || verilogEnabled)) {
                items.add(file);
            }
        }

        return items;
    }

    /**
     * The form gets a null initial directory. With the local-to-project location, its getFile
     * therefore yields a bare relative name. The fixed-directory chooser is used only when a
     * project exists and uses a fixed constraints directory.
     */
    private ConstraintsFilePanel createFileForm() {
        Object initialPath = null;
        DesignType designType = DesignType.XDC;

        return new ConstraintsFilePanel(
            null,
            designType,
            "Create constraints file",
            project.getFrame(),
            false,
            project.getProject() != null && project.getProject().usesFixedConstraintsDirectory()
        );
    }

    final void removePlaceholder() {
        // The containsItem check makes repeated popup events harmless after the first removal.
        if (existingFileCombo.containsItem(placeholderItem)) {
            existingFileCombo.removeItem(placeholderItem);
        }
    }
}
