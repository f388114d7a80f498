package ui.data.coregen.config;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.StringUtils2;
import ui.utils.files.ExtensionFileFilter;
import ui.utils.swing.button.ResourceButton;

/**
 * Edits a file path of the customizer: a text field and a browse button that chooses the file. The
 * chosen path is written to the model as the text of the field.
 */
public class FileBrowserEditor extends ParamTextEditor {

    private final ResourceButton browseButton;

    public FileBrowserEditor(HACGCJModel model, HACGCGuiParam param) {
        super(model, param, (Resource) null);
        browseButton = new ResourceButton((Resource) null);
        browseButton.setIcon(IconSet.DOT_DOT_DOT.getIcon());
        browseButton.setToolTipText("Browse");
        browseButton.setMaximumSize(browseButton.getPreferredSize());
        browseButton.addActionListener(this);
        add(browseButton, BorderLayout.EAST);
    }

    /** The files that the chooser selects: files (JFileChooser.FILES_ONLY). */
    protected int getSelectionMode() {
        return JFileChooser.FILES_ONLY;
    }

    /** Whether the chooser opens a file (true) or names one to save (false). */
    protected boolean isOpenDialog() {
        return false;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() != browseButton) {
            super.actionPerformed(event);
            return;
        }
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(getSelectionMode());
        // The shared filters are added on each click, because every click builds a new chooser.
        for (ExtensionFileFilter filter : ParamEditorUtils.getExtensions()) {
            chooser.addChoosableFileFilter(filter);
        }
        String current = getText();
        // A path is preselected only when the field holds one, so an empty field opens the chooser
        // at its default folder.
        if (StringUtils2.isValid(current)) {
            chooser.setSelectedFile(new File(current));
        }
        int answer = isOpenDialog() ? chooser.showOpenDialog(this) : chooser.showDialog(this, "Select");
        // Only an approved choice with a selected file is written, as an absolute path; Cancel
        // changes nothing.
        if (answer == JFileChooser.APPROVE_OPTION && chooser.getSelectedFile() != null) {
            setText(chooser.getSelectedFile().getAbsolutePath());
            commitText();
        }
    }

    @Override
    public void refreshState(HACGCJModel model) {
        super.refreshState(model);
        // browseButton is still null while the super constructor runs, so a refresh from there
        // skips it.
        if (browseButton != null) {
            browseButton.setEnabled(isValueEditable());
        }
    }
}
