package ui.customizerjni;

import java.util.List;

import ui.data.containers.DbObject;
import ui.data.coregen.NocComponent;

/**
 * Stand-in for the native design database: the core that a customizer edits, as the model holds
 * it: its parameters (a change of a parameter's propagation is kept with the parameter), the colors
 * its table cells are shown in, its settings, and its block with the core's ports.
 */
public class CustomizerDesign extends CustomizerObject {

  public CustomizerDesign(long handle) {
    super(handle);
  }

  @Override
  protected DbObject record() {
    return DbObject.at(getHandle(), "HACGCJModel");
  }

  private HACGCJModel model() {
    return new HACGCJModel(getHandle());
  }

  /** The parameter changed (its value or whether it is manual): the model's listeners are told. */
  public void updateParam(ParamEntry param) {
    if (param != null && !param.isManual() && param.isPropagated()) {
      param.setValue(param.getDefaultValue());
    }
    model().fireChanged();
  }

  /** The colors of the cells of the parameters. */
  public ColorProvider getColorProvider() {
    return new ColorProvider(model().spec().handle());
  }

  /** The settings of the core (values that the widgets keep, see ModelSettings). */
  public ModelSettings getSettings() {
    return new ModelSettings(model().spec().memberHandle("settings"));
  }

  /** The block of the core. */
  public CustomizerDesign getRootBlock() {
    return this;
  }

  /** The ports of the core, as the spec names them. */
  public List<NocComponent> getComponents() {
    return NocComponent.fromPorts(model().spec().objects("ports"));
  }
}
