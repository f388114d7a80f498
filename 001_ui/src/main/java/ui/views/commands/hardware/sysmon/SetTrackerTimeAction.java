/*
 * Sets TRACKER_TIME_MS on the selected system monitors from one fixed TrackerTime, and each
 * instance is bound to a single span.
 */
package ui.views.commands.hardware.sysmon;

import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.views.ProjectView;
import ui.views.commands.hardware.HardwareObjectsAction;

/**
 * Sets the time span that the plots of the selected system monitors show.
 */
public class SetTrackerTimeAction extends HardwareObjectsAction {

  private final TrackerTime time;

  public SetTrackerTimeAction(ProjectView view, TrackerTime time) {
    super(view, "set_property", "get_hw_sysmons", DataType.HW_SYSMON);
    this.time = time;
  }

  public TrackerTime getTime() {
    return time;
  }

  @Override
  protected String buildCommand(List<DataObject> monitors) {
    // The enum holds minutes and the property takes milliseconds, so M5 gives 5 * 60000 = 300000.
    return "set_property TRACKER_TIME_MS " + time.getMilliseconds() + " " + objectsOf(monitors);
  }

  @Override
  public String getActionName() {
    // The span is part of the name, as in SetTrackerTimeM10.
    return "SetTrackerTime" + time.name();
  }
}
