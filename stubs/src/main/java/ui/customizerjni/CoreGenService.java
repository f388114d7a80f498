package ui.customizerjni;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the service that applies the values of a customizer's
 * parameters to its core. It sets the values in the model (which tells its listeners) and is
 * "updating" from the first value it applies until finishUpdate.
 */
public class CoreGenService extends CustomizerObject {

  public CoreGenService(long handle) {
    super(handle);
  }

  @Override
  protected DbObject record() {
    return DbObject.at(getHandle(), "HACGCJModel");
  }

  private HACGCJModel model() {
    return new HACGCJModel(getHandle());
  }

  /** Whether values are being applied. */
  public boolean isUpdating() {
    return flag("updating", false);
  }

  /** Applies the values of the handle's pairs to the parameters of their names. */
  public void applyParam(ParamHandle handle, boolean immediate) {
    put("updating", true);
    ParamIterator iterator = handle.iterator();
    while (iterator.hasNext()) {
      ParamDef def = iterator.next();
      model().setParamValue(def.getName(), def.getValue());
    }
  }

  /** Applies the value to the parameter of the name. */
  public void updateParam(String name, String value, boolean immediate) {
    put("updating", true);
    model().setParamValue(name, value);
  }

  /** Applies the value to the parameter of the name. */
  public void setParam(String name, String value) {
    updateParam(name, value, false);
  }

  /** The values are applied: the service is no longer updating. */
  public void finishUpdate() {
    put("updating", false);
  }

  /**
   * Applies the values of the parameters of the core's bus interfaces (the parameters that the
   * spec marks as interface parameters, by their attribute "interface") to the core: each gets
   * the value that its interface gives it, and the model's listeners are told.
   */
  public void applyInterfaceParams() {
    HACGCJModel model = model();
    for (DbObject param : model.spec().objects("params")) {
      ParamEntry entry = new ParamEntry(param.handle());
      String interfaceValue = entry.getAttribute("interfaceValue");
      if (!entry.getAttribute("interface").isEmpty() && !interfaceValue.isEmpty()) {
        model.setParamValue(entry.getName(), interfaceValue);
      }
    }
  }
}
