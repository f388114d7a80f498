package ui.data.coregen.config.presets.protection;

import ui.customizerjni.HACGCGuiParam;
import ui.data.coregen.protection.ParamInfo;

/**
 * Description of a parameter read from the parameter files of a processing system (see the
 * clocking XmlParamReader): its id, display name, widget and description, with the group of the
 * GUI it belongs to. Subclasses make its editor when it is bound to the model.
 */
public class ParamDescriptor extends ParamInfo {

    /**
     * The id, name, widget type and description go to ParamInfo unchanged; the category and the
     * default value are set afterwards.
     */
    public ParamDescriptor(String paramId, String name, String widgetType, String description) {
        super(paramId, name, widgetType, description);
    }

    /** The group of the GUI that shows the parameter; null when the file gives none. */
    public String getCategory() {
        return category;
    }

    /**
     * May be null, and getCategory then returns null.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /** The default value that the file gives; null when it gives none. */
    public void setDefaultValue(String defaultValue) {
        // Stored as the file's text; the value is not parsed or checked here.
        this.defaultValue = defaultValue;
    }

    /** The GUI item of the parameter once it is bound; null before. */
    public HACGCGuiParam getParam() {
        return guiParam;
    }
}
