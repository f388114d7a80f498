package ui.views.commands.hardware.vio;

import java.util.List;

import ui.data.prefs.DataObject;
import ui.views.ProjectView;

/**
 * Reads the inputs of the selected VIO cores from the device again, and with the outputs variant
 * their output values too.
 */
public class RefreshVioInputsAction extends VioAction {

  /** Whether the output values are read too. */
  private final boolean withOutputs;

  public RefreshVioInputsAction(ProjectView view) {
    this(view, false);
  }

  public RefreshVioInputsAction(ProjectView view, boolean withOutputs) {
    super(view, "refresh_hw_vio");
    this.withOutputs = withOutputs;
  }

  @Override
  protected String buildCommand(List<DataObject> objects) {
    // The flag is added only in the outputs variant, giving for example refresh_hw_vio
    // -update_output_values 1 followed by the cores.
    return getTclCommand() + (withOutputs ? " -update_output_values 1 " : " ") + coresExpression();
  }

  @Override
  public String getActionName() {
    // Each variant has its own action name.
    return withOutputs ? "RefreshVioInputsOutputs" : "RefreshVioInputs";
  }
}
