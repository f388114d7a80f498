/*
 * Command that applies its fixed probe name display type to the ChipscopeProbe objects in the
 * tab's selection by running a SetProbeNameDisplayTypeTask; other selected objects are ignored.
 */
package ui.views.actions;

import java.util.ArrayList;

import ui.boards.widgets.TaskRunner;
import ui.data.prefs.DataObject;
import ui.data.chipscope.ChipscopeProbe;
import ui.data.chipscope.ProbeDisplayType;
import ui.data.chipscope.ProbeList;
import ui.views.ProjectView;
import ui.views.commands.common.ViewCommandBase;

public class SetProbeNameDisplayTypeCommand extends ViewCommandBase {

  /**
   * Set once at construction, so each command instance is bound to one display type.
   */
  private ProbeDisplayType displayType;

  public SetProbeNameDisplayTypeCommand(ProjectView view, ProbeDisplayType type) {
    super(view);
    displayType= type;
  }

  @Override
  public boolean canRun() {
    return true;
  }

  @Override
  public void run() {
    ArrayList<ChipscopeProbe> al = new ArrayList<ChipscopeProbe>();
    for (DataObject dobj : tab.getDataSet().getSelection()) {
      if (dobj instanceof ChipscopeProbe) {
        al.add((ChipscopeProbe)dobj);
      }
    }
    // With no selected probes no task is started, so running with only non-probe objects selected
    // does nothing.
    if (al.isEmpty()) {
      return;
    }

    ProbeList probes = new ProbeList(al);

    SetProbeNameDisplayTypeTask task = new SetProbeNameDisplayTypeTask(this, probes, displayType);
    TaskRunner runner = new TaskRunner(parentWindow, task);
    runner.start();
  }

  @Override
  public String getActionName() {
    return "SetProbeNameDisplayType";
  }
}
