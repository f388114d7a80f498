/*
 * Robot whose waitForIdle returns at once while the owner's guiMode is set and otherwise waits as
 * a normal Robot does.
 */
package ui.frmwork.str.robot;

import java.awt.AWTException;
import java.awt.Robot;

class IdleSkippingRobot extends Robot
{
  IdleSkippingRobot(HRobot owner) throws AWTException
  {
    this.owner = owner;
  }

  @Override
  public synchronized void waitForIdle()
  {
    if (owner.guiMode) {
      return;
    } else {
      super.waitForIdle();
    }
    return;
  }

  private final HRobot owner;
}
