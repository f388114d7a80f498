package ui.customizerjni;

import java.awt.Component;
import java.util.List;

import javax.swing.JDialog;

import ui.data.containers.DbObject;
import ui.data.coregen.NocComponent;

/**
 * Stand-in for the native design database: what a customizer's model is shown and kept in: its
 * display (marked dirty when it is to be drawn again), its store of values (see ModelSettings),
 * the model of the core's ports, and the dialog and component it is shown in.
 */
public class ModelContext extends CustomizerObject {

  public ModelContext(long handle) {
    super(handle);
  }

  @Override
  protected DbObject record() {
    return DbObject.at(getHandle(), "HACGCJModel");
  }

  private HACGCJModel model() {
    return new HACGCJModel(getHandle());
  }

  /** The display of the customizer. */
  public ModelContext getDisplay() {
    return this;
  }

  /** Marks the display to be drawn again (true) or drawn (false). */
  public void setDirty(boolean dirty) {
    put("dirty", dirty);
  }

  public boolean isDirty() {
    return flag("dirty", false);
  }

  /** The values that the widgets of the customizer keep (see ModelSettings). */
  public ModelSettings getParamStore() {
    return new ModelSettings(model().spec().memberHandle("settings"));
  }

  /** The model of the core's ports. */
  public ModelContext getPortModel() {
    return this;
  }

  /** The ports of the core, as the spec names them. */
  public List<NocComponent> getPorts() {
    return NocComponent.fromPorts(model().spec().objects("ports"));
  }

  public Component getParentComponent() {
    return model().getParentComponent();
  }

  public JDialog getDialog() {
    return model().getDialog();
  }
}
