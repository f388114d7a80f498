package ui.views.flow.ip;

import ui.frmwork.BackgroundTask;

/**
 * Opens the customizer GUI of an IP that is customized again: the parameters of the loaded
 * customizer are brought up to date away from the UI thread, then the host window shows the
 * customizer, enabled only as far as the state of the IP allows (see ReCustomizeFlow.updateStatus).
 */
class ReCheckWorker extends BackgroundTask
{
  final ReCustomizeFlow flow;

  ReCheckWorker(ReCustomizeFlow flow)
  {
    super("Open IP Customizer");
    this.flow = flow;
  }

  @Override
  public Object construct() {
    if (flow.model != null) {
      flow.model.getParams().refresh();
    }
    return null;
  }

  @Override
  public void finished() {
    // A host that was closed in the meantime is skipped, and so is the status update.
    if (flow.host != null) {
      flow.host.showGui();
      // The status is updated after showGui, so the enabled state applies to the customizer just
      // built.
      flow.updateStatus(flow.ipSource);
    }
  }
}
