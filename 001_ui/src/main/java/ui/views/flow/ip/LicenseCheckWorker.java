/*
 * License check for IpCustomizeFlow. construct fetches warnings into the flow when the core needs
 * a check. finished shows them and sets the host's enabled state from them, or enables the host
 * outright when no check is needed.
 */
package ui.views.flow.ip;

import ui.frmwork.BackgroundTask;

class LicenseCheckWorker extends BackgroundTask
{
  LicenseCheckWorker(IpCustomizeFlow flowIn, String cmdName)
  {
    super(cmdName);
    flow = flowIn;
  }
  
  final IpCustomizeFlow flow;
  
  @Override
  public Object construct() {
    if (flow.ipCore.needsLicenseCheck())
    {
      try {
        // An interrupt pending at this point skips the fetch and leaves flow.warnings unchanged.
        Thread.sleep(0L);
        flow.warnings = flow.ipCore.fetchLicenseWarnings();
      }
      catch (InterruptedException e) {}
    }
    return null;
  }
  
  @Override
  public void finished() {
    if (flow.host != null)
    {
      if (flow.ipCore.needsLicenseCheck()) {
        flow.host.showWarnings(flow.warnings);
        // The host is enabled only when the warning list is non-empty.
        flow.host.setEnabledState(!flow.warnings.isEmpty());
      } else {
        flow.host.setEnabledState(true);
      }
    }
  }
}
