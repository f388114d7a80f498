package ui.data.coregen.clockconfig.panel;

import java.util.HashMap;

import ui.customizerjni.HACGCGuiItem;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.protection.Bif;
import ui.data.coregen.protection.ParamInfo;

/**
 * The cells of the parameters of a clock tree table by parameter name: a cell is made and bound to
 * the model the first time its name is asked for (described from the model's parameter, see Bif).
 * A name that the model has no parameter of gets no cell.
 */
public class ParamCells extends HashMap<String, ParamCell> {

    private final HACGCJModel model;
    private transient HashMap<String, ParamInfo> descriptions;

    public ParamCells(HACGCJModel model) {
        this.model = model;
    }

    @Override
    public ParamCell get(Object key) {
        if (!(key instanceof String)) {
            return null;
        }
        String name = (String) key;
        ParamCell cell = super.get(name);
        if (cell != null) {
            return cell;
        }
        if (descriptions == null) {
            descriptions = Bif.forModel(model).getParamMap();
        }
        ParamInfo description = descriptions.get(name);
        if (description == null) {
            return null;
        }
        cell = new ParamCell(description);
        HACGCGuiItem item = HACGCJModel.toGuiParam(model.getIpCore().getParamTable().findParam(name, false));
        if (item instanceof HACGCGuiParam) {
            cell.bind(model, (HACGCGuiParam) item);
        }
        put(name, cell);
        return cell;
    }
}
