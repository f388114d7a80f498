package ui.frmwork;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringList;

/**
 * A template of an example project: its name and description, the categories it is listed
 * under, its files, and the customization GUI of the parameters it asks for.
 */
public class ProjectTemplate extends NativeObject implements ParamContext {

    public ProjectTemplate(long cPtr) {
        super(cPtr);
    }

    public String getName() {
        return prjcmdsi.ProjectTemplate_getName(getHandle());
    }

    public String getDisplayName() {
        return prjcmdsi.ProjectTemplate_getDisplayName(getHandle());
    }

    public String getDescription() {
        return prjcmdsi.ProjectTemplate_getDescription(getHandle());
    }

    /** The directory of the template, which its file and image paths are relative to. */
    public String getDirectory() {
        return prjcmdsi.ProjectTemplate_getDirectory(getHandle());
    }

    public String getImagePath() {
        return prjcmdsi.ProjectTemplate_getImagePath(getHandle());
    }

    /** The categories the template is listed under, outermost first. */
    public StringList getCategories() {
        return new StringList(prjcmdsi.ProjectTemplate_getCategories(getHandle()));
    }

    /** The files the template adds to a new project. */
    public StringList getFiles() {
        return new StringList(prjcmdsi.ProjectTemplate_getFiles(getHandle()));
    }

    // The preset of the template: the part or board that a new project of it is made for, and
    // the options that the preset sets for them.

    /** The names of the part and board that the preset is chosen for; empty until setSelection. */
    public StringList getSelectionNames() {
        return new StringList(prjcmdsi.ProjectTemplate_getSelectionNames(getHandle()));
    }

    /** Chooses the preset for the part, or for the board part and board ("" for no board). */
    public void setSelection(String partName, String boardName) {
        prjcmdsi.ProjectTemplate_setSelection(getHandle(), partName, boardName);
    }

    /** The data of the preset chosen with setSelection; null when the template has no preset for it. */
    public HCEDGuiData loadPresetData() {
        long data = prjcmdsi.ProjectTemplate_loadPresetData(getHandle());
        // A native handle of 0 means there is no data, so callers get null instead of a wrapper
        // around 0.
        return (data == 0) ? null : new HCEDGuiData(data);
    }

    /** Adds to errors a line for each option of the preset whose value is not valid. */
    public void collectErrors(StringList errors) {
        // errors must not be null, because its handle is passed to the native side.
        prjcmdsi.ProjectTemplate_collectErrors(getHandle(), errors.getHandle());
    }

    @Override
    public HCEDGuiData getGuiData() {
        long data = prjcmdsi.ProjectTemplate_getGuiData(getHandle());
        // As with loadPresetData, a handle of 0 gives null.
        return (data == 0) ? null : new HCEDGuiData(data);
    }

    /** Set while setValue runs. */
    private boolean updating;

    @Override
    public void setValue(String id, String value) {
        // Raised before the native call, so callbacks made during it see isUpdating true. It is
        // cleared in finally, so a call that throws cannot leave it set.
        updating = true;
        try {
            prjcmdsi.ProjectTemplate_setValue(getHandle(), id, value);
        } finally {
            updating = false;
        }
    }

    @Override
    public boolean isUpdating() {
        return updating;
    }

    @Override
    public boolean isValidValue(ParamItem item, String value) {
        // The item is checked by its id, the same key that setValue takes.
        return prjcmdsi.ProjectTemplate_isValidValue(getHandle(), item.getId(), value);
    }
}
