package ui.customizerjni;

import java.util.ArrayList;
import java.util.List;

import ui.data.common.collections.StringList;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the parameters of a core instance, as its customizer's
 * spec holds them (see CustomizerBridge): their values, their defaults, the primary parameter (the
 * one that selects the kind of the core) and the values set but not yet applied.
 */
public class GuiParams extends CustomizerBridge {

  public GuiParams(long handle) {
    super(handle);
  }

  /**
   * A new, empty set of parameters.
   */
  public GuiParams() {
    super();
  }

  /** The parameters of the spec, as a set of parameters of a core. */
  public static GuiParams wrap(CustomizerBridge spec) {
    return spec instanceof GuiParams ? (GuiParams) spec : new GuiParams(spec.getHandle());
  }

  /** The table of the parameters (see getParamTable). */
  public ParamRegistry getRegistry() {
    return getParamTable();
  }

  /** The parameter that selects the kind of the core: the first of the spec. */
  /** The parameter that identifies the core's configuration (see getPrimaryParamName). */
  public String getKey() {
    return getPrimaryParamName();
  }

  public String getPrimaryParamName() {
    String primary = string("primaryParam");
    if (!primary.isEmpty()) {
      return primary;
    }
    List<DbObject> params = record().objects("params");
    return params.isEmpty() ? "" : params.get(0).getString("name");
  }

  /** The value of the parameter of the name; "" when there is none. */
  public String getParamValue(String name) {
    ParamEntry param = getParamTable().getParam(name);
    return param == null ? "" : param.getValue();
  }

  /** Sets the value of the parameter of the name, adding the parameter when there is none. */
  public void setParamValue(String name, String value) {
    getParamTable().getParam(name, true).setValue(value);
    record().list("pending").remove(name);
  }

  /** The parameter of the name (see ParamRegistry.getParam). */
  public ParamEntry lookup(String name) {
    return getParamTable().getParam(name);
  }

  /** The parameter of the name, added when create is set and there is none. */
  public ParamEntry lookup(String name, boolean create) {
    return getParamTable().getParam(name, create);
  }

  /** Sets the values of the handle's pairs on the parameters of their names. */
  public void applyHandle(ParamHandle handle) {
    ParamIterator iterator = handle.iterator();
    while (iterator.hasNext()) {
      ParamDef def = iterator.next();
      setParamValue(def.getName(), def.getValue());
    }
  }

  /** Marks every parameter's value as current again. */
  public void refresh() {
    for (DbObject param : record().objects("params")) {
      param.set("rangeChanged", true);
    }
  }

  /** Adds to the list the parameters whose values were set but not yet applied. */
  public void addPendingChanges(StringList changes) {
    for (String name : record().strings("pending")) {
      changes.pushBack(name);
    }
  }

  /** The parameters that have a default value. */
  public List<String> getDefaults() {
    List<String> names = new ArrayList<>();
    for (DbObject param : record().objects("params")) {
      if (param.has("default")) {
        names.add(param.getString("name"));
      }
    }
    return names;
  }

  /** The default value of the parameter of the name; "" when there is none. */
  public String getDefaultValue(String name) {
    ParamEntry param = getParamTable().getParam(name);
    return param == null ? "" : param.getDefaultValue();
  }
}
