package ui.data.coregen.config;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;

/**
 * Edits the path of an existing file of the customizer: the browse button opens a file.
 */
public class FileOpenEditor extends FileBrowserEditor {

    public FileOpenEditor(HACGCJModel model, HACGCGuiParam param) {
        super(model, param);
    }

    @Override
    protected boolean isOpenDialog() {
        // Uses the standard open dialog instead of the "Select" dialog of FileBrowserEditor.
        return true;
    }
}
