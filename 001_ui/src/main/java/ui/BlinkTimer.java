package ui;

import ui.utils.AnimationTimer;

/**
 * Blinks a message in the status line of a window a number of times, and then leaves it shown.
 */
class BlinkTimer extends AnimationTimer
{
  final ProjectWindow owner;
  final String message;
  final boolean showDefault;
  private final int blinks;
  private int count;

  /**
   * @param blinks how many times the message blinks
   */
  BlinkTimer(ProjectWindow owner, int interval, boolean start, int blinks, String name, String message, boolean showDefault)
  {
    // Two ticks per blink: one hides the message, one shows it.
    super(interval, start, blinks * 2, name);
    this.owner = owner;
    this.message = message;
    this.showDefault = showDefault;
    this.blinks = blinks;
  }

  @Override
  public void timerActionPerformed()
  {
    count++;
    // Example: with 3 blinks, ticks 1 to 5 alternate and tick 6 stops, so the message always ends
    // shown.
    if (count >= blinks * 2)
    {
      stop();
      owner.setStatus(message, showDefault);
      return;
    }
    // Odd ticks hide the message, even ticks show it again.
    owner.setStatus((count % 2 == 1) ? "" : message, showDefault);
  }
}
