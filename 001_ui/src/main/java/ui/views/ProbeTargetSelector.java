package ui.views;

import ui.data.labtools.TargetRef;
import ui.tcl.TargetActions;

/**
 * The hardware target of a probe editor of the hardware debug view: the target whose device holds
 * the editor's debug core. Selecting it makes it the active target of the hardware manager, so that
 * the editor's probes are read from it.
 */
public class ProbeTargetSelector {

  private final HardwareDebugView view;
  /** The target; null when no target of the hardware session holds the core. */
  private final TargetRef target;

  public ProbeTargetSelector(HardwareDebugView view, TargetRef target) {
    this.view = view;
    this.target = target;
  }

  public HardwareDebugView getView() {
    return view;
  }

  public TargetRef getTarget() {
    return target;
  }

  public boolean hasTarget() {
    return target != null;
  }

  /** Makes the target the active target of the hardware manager and refreshes the targets. */
  public void selectTarget() {
    // Without a target nothing happens.
    if (target != null) {
      // The target is made active before the refresh, so the refreshed targets show the new active
      // one.
      TargetActions.setActive(target.getHandle(), true);
      TargetActions.refresh();
    }
  }
}
