/*
 * Acts on DONE by refreshing the owner's parameters and then running generateIp; every other
 * status, ABORTED included, is ignored.
 */
package ui.views.flow.ip;

import ui.data.common.TaskStatus;
import ui.frmwork.ProgressListener;

public class MigCallback implements ProgressListener
{
  final CoreCustomizeFlow owner;
  
  protected MigCallback(CoreCustomizeFlow owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void progressChanged(int status)
  {
    if (status == TaskStatus.DONE)
    {
      this.owner.refreshParams();
      this.owner.generateIp();
    }
  }
}
