package ui.views.flow.ip;

import ui.frmwork.BackgroundTask;

/**
 * Opens the customizer GUI of a new IP: the parameters of the loaded customizer are brought up to
 * date away from the UI thread, then the host window shows the customizer.
 */
class OpenGuiTask extends BackgroundTask
{
  final IpCustomizeFlow flow;

  OpenGuiTask(IpCustomizeFlow flow)
  {
    super("Open IP Customizer");
    this.flow = flow;
  }

  @Override
  public Object construct() {
    // The parameters are refreshed in construct, away from the UI thread, so finished builds the
    // GUI on current values.
    if (flow.model != null) {
      flow.model.getParams().refresh();
    }
    return null;
  }

  @Override
  public void finished() {
    // A host that was closed in the meantime is skipped.
    if (flow.host != null) {
      flow.host.showGui();
    }
  }
}
