package ui.data.coregen.customizer.widgets.preset;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.config.PresetComboEditor;
import ui.frmwork.resources.Resource;

/**
 * Chooses a preset of a part of the core (a sub-preset): the presets that the parameter lists;
 * choosing one writes its name to the parameter and sets the values that the preset gives (see
 * PresetComboEditor), leaving the other parameters as they are.
 */
public class SubPresetComboEditor extends PresetComboEditor {

    /**
     * All behaviour is PresetComboEditor's; the model, the parameter and the resource are passed
     * on unchanged.
     */
    public SubPresetComboEditor(HACGCJModel model, HACGCGuiParam param, Resource resource) {
        super(model, param, resource);
    }
}
