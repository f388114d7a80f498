/*
 * Background thread that waits 250 milliseconds, yields, then writes thread dumps through
 * ErrorLogger; an interrupt during the sleep only ends the wait early.
 */
package ui.frmwork.str.robot;

import ui.utils.debug.ErrorLogger;

class DelayedUnlockThread extends Thread
{
  
  DelayedUnlockThread(HRobot owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void run()
  {
    try {
      Thread.sleep(250L);
    } catch (Exception exception) {
    }
    Thread.yield();
    
    ErrorLogger.writeThreadDumps(false);
    return;
  }
  
  private final HRobot owner;
  
}
