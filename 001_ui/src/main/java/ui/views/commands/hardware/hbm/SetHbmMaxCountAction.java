package ui.views.commands.hardware.hbm;

import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.views.ProjectView;
import ui.views.commands.hardware.HardwareObjectsAction;

/**
 * Sets how many samples of the activity counters the selected high-bandwidth memory cores keep
 * and show in their charts.
 */
public class SetHbmMaxCountAction extends HardwareObjectsAction {

  /** The number of samples that the command sets. */
  private final int maxCount;

  public SetHbmMaxCountAction(ProjectView view, int maxCount) {
    super(view, "set_property", "get_hw_hbms", DataType.HW_HBM);
    this.maxCount = maxCount;
  }

  public int getMaxCount() {
    return maxCount;
  }

  @Override
  protected String buildCommand(List<DataObject> cores) {
    // For maxCount 1000 this gives "set_property ACTIVITY.MAX_SAMPLES 1000 " followed by the
    // cores.
    return "set_property ACTIVITY.MAX_SAMPLES " + maxCount + " " + objectsOf(cores);
  }

  @Override
  public String getActionName() {
    // The count is part of the name, so each count is its own action, for example
    // SetHbmMaxCount1000.
    return "SetHbmMaxCount" + maxCount;
  }
}
