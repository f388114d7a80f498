/*
 * Animation timer that, when it fires, detaches the frame of the parent window of the task's
 * owning tab and ignores any exception.
 */
package ui;

import ui.utils.AnimationTimer;

class LabtoolsProjectTimer extends AnimationTimer
  {
  final OpenProjectTask owner;

  LabtoolsProjectTimer(OpenProjectTask o, int delay, boolean scheduled, String timerName)
    {
    super(delay, scheduled, timerName);
    this.owner = o;
    }

  public void timerActionPerformed()
    {
    try
      { owner.owner.parentWindow.detachFrame(); }
    catch (final Exception ignored)
      {
      }
    }
  }
