/*
 * License check for ReCustomizeFlow, based on the core reference of ipSource. construct fetches
 * warnings into the flow when a check is needed and ignores any exception, which leaves the
 * warnings unchanged. finished shows the warnings and sets the enabled state. Without a core
 * reference neither method acts.
 */
package ui.views.flow.ip;

import ui.data.coregen.IpCoreRef;
import ui.frmwork.BackgroundTask;

class ReCustomizeLicenseWorker extends BackgroundTask
{
  ReCustomizeLicenseWorker(ReCustomizeFlow flowIn, String cmdName) {
    super(cmdName);
    flow = flowIn;
  }
  
  final ReCustomizeFlow flow;
  
  @Override
  public Object construct() {
    if (flow.ipSource.getCoreRef() != null)
    {
      IpCoreRef ipCore = new IpCoreRef(flow.ipSource.getCoreRef());
      if (ipCore.needsLicenseCheck()) {
        try
        {
          flow.warnings = ipCore.fetchLicenseWarnings();
        }
        catch (Exception ex) {}
      }
    }
    return null;
  }
  
  @Override
  public void finished()
  {
    if ((flow.host != null) && (flow.ipSource.getCoreRef() != null)) {
      IpCoreRef ipCore = new IpCoreRef(flow.ipSource.getCoreRef());
      if (ipCore.needsLicenseCheck()) {
        flow.host.showWarnings(flow.warnings);
        // With warnings present, updateStatus decides the state; an empty list disables the host.
        if (!flow.warnings.isEmpty()) {
          flow.updateStatus(flow.ipSource);
        } else {
          flow.host.setEnabledState(false);
        }
      }
      else {
        // When no license check is needed, updateStatus alone decides the enabled state.
        flow.updateStatus(flow.ipSource);
      }
    }
  }
}
