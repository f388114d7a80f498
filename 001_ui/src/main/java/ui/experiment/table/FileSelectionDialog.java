package ui.experiment.table;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.util.Collections;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.filechooser.FileNameExtensionFilter;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.DialogOption;
import ui.boards.widgets.FileChooserField;
import ui.data.common.TaskStatus;
import ui.data.labtools.AddrSegmentIter;
import ui.frmwork.TaskListener;
import ui.project.Project2;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.views.table.FileCellEditor.ChooserSettings;

/**
 * Chooses the file (or folder) of a cell of a table: the settings give the title, the file
 * extensions offered and whether a folder is chosen. On OK the choice goes into the selection and
 * the listener is told that the choice is done (TaskStatus.DONE).
 */
public class FileSelectionDialog extends BaseDialog {

    private final Project2 project;
    private final TaskListener listener;
    private final AddrSegmentIter selection;
    private final boolean mustExist;
    private final FileChooserField fileChooser;

    /**
     * @param parent    the component the dialog is shown over
     * @param project   the project the file belongs to; relative paths are read from its directory
     * @param settings  the title, the extensions and whether a folder is chosen
     * @param value     the path shown first
     * @param listener  told when the choice is made
     * @param selection receives the chosen file
     * @param save      whether the file is one to write (it need not exist)
     * @param mustExist whether the chosen file must exist
     */
    public FileSelectionDialog(Component parent, Project2 project, ChooserSettings settings, String value,
            TaskListener listener, AddrSegmentIter selection, boolean save, boolean mustExist) {
        // Without settings or a title the dialog is titled "Select File".
        super(parent, settings != null && settings.getTitle() != null ? settings.getTitle() : "Select File",
                DialogOption.OK_CANCEL_OPTION);
        this.project = project;
        this.listener = listener;
        this.selection = selection;
        // A file to save never has to exist, whatever mustExist says.
        this.mustExist = mustExist && !save;
        boolean directories = settings != null && settings.isDirectories();
        this.fileChooser = new FileChooserField(this, getTitle(), value != null ? value : "", save,
                (ui.frmwork.resources.Resource) null, directories);
        // Without settings there are no extensions, so no filter is set.
        String[] extensions = settings != null ? settings.getExtensions() : new String[0];
        // Folders get no extension filter. The filter is named after the extensions, so {"xdc",
        // "tcl"} gives "xdc, tcl".
        if (!directories && extensions.length > 0) {
            fileChooser.setFileFilters(Collections.singletonList(
                    new FileNameExtensionFilter(String.join(", ", extensions), extensions)));
        }
        init();
    }

    @Override
    protected Component createContentPanel() {
        JPanel content = new JPanel(new BorderLayout());
        content.add(fileChooser, BorderLayout.CENTER);
        return content;
    }

    @Override
    protected void onOk() {
        String path = fileChooser.getPath();
        if (!StringUtils2.isValid(path)) {
            CustomOptionPane.showTextDialog(this, "Please select a file.", getTitle(), JOptionPane.ERROR_MESSAGE);
            return;
        }
        File file = new File(path);
        // A relative path is resolved against the project directory, so "constrs/top.xdc" becomes
        // that file under the project. Without a project directory it stays relative to the
        // working directory.
        if (!file.isAbsolute() && project != null && project.getProjectDirectory() != null) {
            file = new File(project.getProjectDirectory(), path);
        }
        // exists() also accepts a folder of that name.
        if (mustExist && !file.exists()) {
            // The message shows the path as typed, not the resolved one.
            CustomOptionPane.showTextDialog(this, "The file '" + path + "' does not exist.", getTitle(), JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (selection != null) {
            // The selection receives the resolved file, not the typed path.
            selection.setFile(file);
        }
        super.onOk();
        if (listener != null) {
            listener.taskEnded(TaskStatus.DONE);
        }
    }
}
