package ui.constraints.dialog;

import java.awt.Component;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.event.DocumentListener;

import ui.data.design.DesignFileType;
import ui.data.design.DesignType;
import ui.dialogs.design.files.FileTypeComboBox;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.frmwork.tcl.TclNameUtil;
import ui.strings.Strings2;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;

/**
 * Form for the new file's type, name and location. Exactly one of locationCombo and
 * directoryChooser is created, chosen by useFixedDirectory.
 */
public class ConstraintsFilePanel extends FormBuilder {

    //
    // Constants
    //
    public static final String LOCAL_TO_PROJECT = "<Local to Project>";
    //
    // Data
    //

    /**
     * The text box with the file name.
     */
    private ResourceTextField fileNameField;
    /**
     * Combo box listing locations where file can be created.
     */
    private BlockDesignComboBoxBase locationCombo;
    /**
     * Path chooser field for choosing an alternative location.
     */
    private FileChooserField directoryChooser;
    /**
     * Indicates whether a fixed directory is to be used for the constraints file.
     */
    private boolean useFixedDirectory;
    /**
     * The initial (default) directory to use if not using the fixed directory.
     */
    private File initialDirectory;
    /**
     * The type of file the user wants to create.
     */
    private FileTypeComboBox fileTypeCombo;

    /**
     * Design type
     */
    private DesignType design;

    // Constants
    private static final String CHOOSE_LOCATION = "Choose Location...";
    private String m_title;
    private Component parentComponent;
    /**
     * Creates a new constraints file form in the specified container.
     *
     * @param initialDirectory the initial (default) location for the new file.
     * @param design the design type the constraints file is for.
     * @param title the title used in any error messages or confirmation dialogs.
     * @param container the component used as parent of the location chooser.
     * @param hasTitle whether the builder is being used in a group box or other titled container.
     * @param showFileLocationPanel whether to show a directory chooser instead of the location combo box.
     */
    public ConstraintsFilePanel(
        File        initialDirectory,
        DesignType  design,
        String      title,
        Component   container,
        boolean     hasTitle,
        boolean     showFileLocationPanel
    ) {
        super(hasTitle ? SwingUtils.titledBorder("File type, name and location") : null,
                new Insets(3, 3, 3, 3));
        this.initialDirectory = initialDirectory;
        this.design = design;
        m_title = title;
        parentComponent = container;

        // True means directoryChooser is built and locationCombo stays null. False means the
        // reverse.
        useFixedDirectory = showFileLocationPanel;

        init();
    }

    public void addDocumentListener(DocumentListener dl) {
        fileNameField.getDocument().addDocumentListener(dl);
    }

    public void removeDocumentListener(DocumentListener dl) {
        fileNameField.getDocument().removeDocumentListener(dl);
    }

    public boolean isLocalToProject() {

        // A null combo (fixed directory mode) never counts as local to the project.
        Object location = (locationCombo != null) ? locationCombo.getSelectedItem() : null;

        if (LOCAL_TO_PROJECT.equals(location)) {
            return true;
        }

        return false;
    }

    /**
     * Returns path of the new constraints file.
     *
     * @param addLocation If true then the current directory will be prepended to the file name.
     *
     * @return Path.
     */
    public String getPath(boolean addLocation) {
        String path = fileNameField.getText().trim();

        if (path.isEmpty()) {
            return null;
        }

        // A name without an extension gets one. It comes from the type combo only when the design
        // type offers a choice, else from the default file type; "pins" becomes "pins." plus that
        // extension.
        if (!StringUtils2.isValid(FileUtils2.getExtension(path))) {
            // Append extension based on file type when none was entered
            path += "." +
                    (
                        design != null && design.supportsFileTypeChoice() ?
                            ((DesignFileType)fileTypeCombo.getSelectedItem()).getDefaultExtension() :
                            DesignFileType.getDefaultType().getDefaultExtension()
                    );
        }

        // With a fixed directory "/w/c", "pins.<ext>" becomes "/w/c/pins.<ext>". Local to project
        // yields "<Local to Project>/pins.<ext>", a marker path rather than a real directory.
        if (addLocation) {
            if (useFixedDirectory) {
                path = FileUtils2.withTrailingSeparator(directoryChooser.getSelectedPath(false, false)) + path;
            } else if(locationCombo.getSelectedItem().equals(LOCAL_TO_PROJECT)) {
                path = LOCAL_TO_PROJECT + FileUtils2.unixSeparator + path;
            } else {
                path = FileUtils2.withTrailingSeparator((String) locationCombo.getSelectedItem()) + path;
            }
        }

        return path;
    }

    /**
     * Same directory choice as validateInput. Local to project falls back to initialDirectory, and
     * with no initialDirectory the file is just the bare relative name.
     */
    public File getFile() {
        String directory = null;

        if (useFixedDirectory) {
            directory = directoryChooser.getSelectedPath(false, false);
        } else if (!locationCombo.getSelectedItem().equals(LOCAL_TO_PROJECT)) {
            directory = (String) locationCombo.getSelectedItem();
        } else if (initialDirectory != null) {
            directory = FileUtils2.getPathString(initialDirectory, false);
        }

        if (directory != null) {
            return new File(FileUtils2.withTrailingSeparator(directory) + getPath(false));
        }

        return new File(getPath(false));
    }

    /**
     * Validates this form.
     *
     * @return Returns true if the data in the form is valid, false otherwise.
     *         In the latter case, it will also display an error message.
     */
    public boolean validateInput() {
        // The checks run in order: empty name, invalid characters, slashes, then an existing file.
        // Each one shows its own warning and stops at the first failure.
        String path = getPath(false);

        if ((path == null) || path.isEmpty()) {
            CustomOptionPane.showTextDialog(this,
                "Please enter a file name.", m_title, JOptionPane.WARNING_MESSAGE);
            return false;
        }

        // Check for illegal characters.
        if (!isValidFileName(path)) {
            return false;
        }

        StringBuffer message = new StringBuffer();

        // Any text validateName appends to message is shown ahead of the slash or already-exists
        // warning.
        TclNameUtil.validateName(path, message);

        // The name must be a plain file name; the directory comes only from the location widget.
        if (path.contains("/") || path.contains("\\")) {
            message.append(" '" + path + "' cannot have slashes.");
            CustomOptionPane.showMessageDialog(this, message,
                m_title, JOptionPane.WARNING_MESSAGE);
            return false;
        }

        // Check if the file already exists.

        String directory = null;

        if (useFixedDirectory) {
            directory = directoryChooser.getSelectedPath(false, false);
        } else if (!locationCombo.getSelectedItem().equals(LOCAL_TO_PROJECT)) {
            directory = (String) locationCombo.getSelectedItem();
        } else if (initialDirectory != null) {
            directory = FileUtils2.getPathString(initialDirectory, false);
        }

        // No directory means local to project with no initialDirectory, so the existence check is
        // skipped.
        if (directory != null) {
            File fileObj = new File(FileUtils2.withTrailingSeparator(directory) + path);

            if (fileObj.exists()) {
                message.append(" '" + path + "' already exists. Please enter another name.");
                CustomOptionPane.showMessageDialog(
                    this, message, m_title, JOptionPane.WARNING_MESSAGE);

                return false;
            }
        }

        return true;
    }

    //
    // Private functions:
    //

    /**
     * Checks that the specified file name is a valid path.
     * If it is not, a failure dialog is displayed and the function returns false.
     * @param fileName is the string being evaluated.
     * @return boolean is true if the specified string is a valid path.
     * No UI is displayed if it returns true.
     */
    private boolean isValidFileName(String fileName) {
        boolean result = FileUtils2.isValidPath(fileName);

        if (!result) {
            SwingUtils.showInvalidCharactersMessage(this, "in your file name");
        }

        return result;
    }

    /**
     * Initialises the contents of the form. All widgets are added to the content panel.
     */
    private void init() {
        // Rows run in order: file type, name, then location.
        int currentRow = 0;

        // Add the file type selector
        fileTypeCombo = new FileTypeComboBox(
            Arrays.asList(DesignFileType.getFileTypeChoice()),
            Strings2.CreateConstraintsFilePanel_FILE_TYPE
        );
        JLabel fileTypeLabel = addLabel(
            0, currentRow, "File type:", Strings2.CreateConstraintsFilePanel_FILE_TYPE,
            fileTypeCombo, null
        );
        addComponentRow(1, currentRow, fileTypeCombo, true);
        fileTypeLabel.setLabelFor(fileTypeCombo);
        ++currentRow;

        // Add the text box to capture the name
        fileNameField = addTextInput(
            0,
            currentRow,
            "File name:",
            "",
            Strings2.CreateConstraintsFilePanel_FILE_NAME,
            true,
            true
        );
        currentRow++;

        // Add the ComboBox to capture location
        ArrayList<String> entries = new LocationChoices(this, 3);

        // Only one location widget is created, so the other field stays null for the life of the
        // panel.
        if (useFixedDirectory) {
            addLabel(0, currentRow, "File location: ", Strings2.CreateConstraintsFilePanel_FILE_LOCATION);
            addComponentRow(
                1,
                currentRow++,
                (directoryChooser = new FileChooserField(getParent(), "Specify file directory", "",
                    true, Strings2.CreateConstraintsFilePanel_SPECIFY_FILE_DIRECTORY, true))
                ,
                true
            );
        } else {
            locationCombo = addComboBox(
                0,
                currentRow,
                "File location:",
                Strings2.CreateConstraintsFilePanel_FILE_LOCATION,
                entries.iterator(),
                LOCAL_TO_PROJECT,
                parentComponent,
                true
            );
        }

        // The last label is the location label, whichever location widget was added.
        getLastLabel().setDisplayedMnemonic('E');
        fileNameField.requestFocusInWindow();
    }

}
