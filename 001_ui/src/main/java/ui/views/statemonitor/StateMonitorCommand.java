package ui.views.statemonitor;

/**
 * A command of the state monitor that runs a step of the flow: it can be forced, which runs the
 * step again from its start without asking, even when its run has finished already.
 */
public interface StateMonitorCommand {
  /** Forces the next run of the step, or stops forcing it. */
  void setForced(boolean forced);
}
