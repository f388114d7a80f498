package ui.data.coregen.config;

import javax.swing.JFileChooser;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;

/**
 * Edits a folder path of the customizer: the browse button chooses a folder.
 */
public class DirBrowserEditor extends FileBrowserEditor {

    public DirBrowserEditor(HACGCJModel model, HACGCGuiParam param) {
        super(model, param);
    }

    @Override
    protected int getSelectionMode() {
        // Only folders can be chosen; the rest of the editing comes from FileBrowserEditor.
        return JFileChooser.DIRECTORIES_ONLY;
    }
}
