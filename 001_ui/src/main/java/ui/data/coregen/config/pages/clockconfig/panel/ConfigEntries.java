package ui.data.coregen.config.pages.clockconfig.panel;

import java.util.HashMap;

import ui.customizerjni.HACGCGuiItem;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.protection.Bif;
import ui.data.coregen.protection.ParamInfo;

/**
 * The entries of the parameters of a clock configuration table by parameter name: an entry is made
 * and bound to the model the first time its name is asked for (described from the model's
 * parameter, see Bif). A name that the model has no parameter of gets no entry.
 */
public class ConfigEntries extends HashMap<String, ConfigEntry> {

    private final HACGCJModel model;
    /**
     * The descriptions are loaded on the first lookup that misses. Being transient, they are null
     * after deserialisation and are loaded again on the next miss.
     */
    private transient HashMap<String, ParamInfo> descriptions;

    public ConfigEntries(HACGCJModel model) {
        this.model = model;
    }

    @Override
    public ConfigEntry get(Object key) {
        // Non-String keys, including null, return null instead of throwing.
        if (!(key instanceof String)) {
            return null;
        }
        String name = (String) key;
        ConfigEntry entry = super.get(name);
        if (entry != null) {
            return entry;
        }
        if (descriptions == null) {
            descriptions = Bif.forModel(model).getParamMap();
        }
        ParamInfo description = descriptions.get(name);
        // Nothing is cached for an undescribed name, so each later call looks it up again.
        if (description == null) {
            return null;
        }
        entry = new ConfigEntry(description);
        HACGCGuiItem item = HACGCJModel.toGuiParam(model.getIpCore().getParamTable().findParam(name, false));
        // If the model's parameter is not a GUI parameter, the entry stays unbound, with a null
        // editor and label.
        if (item instanceof HACGCGuiParam) {
            entry.bind(model, (HACGCGuiParam) item);
        }
        // Going through put lets a subclass hear every entry as it is created.
        put(name, entry);
        return entry;
    }
}
