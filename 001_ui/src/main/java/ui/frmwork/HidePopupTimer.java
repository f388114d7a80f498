/*
 * AnimationTimer whose tick hides the owning panel's tooltip popup and then stops the timer, so
 * each start hides the popup once.
 */
package ui.frmwork;

import ui.utils.AnimationTimer;

class
HidePopupTimer
extends AnimationTimer
{
  final CommandInputPanel owner;

  HidePopupTimer(
    CommandInputPanel owner,
    int delay,
    boolean isRepeat,
    boolean
      coalesce,
    String name)
  {
    super(delay, isRepeat, coalesce, name);
    this.owner = owner;
  }

  @Override
  public void
  timerActionPerformed()
  {
    this.owner.getTooltipPopup().hide();
    this.stop();
  }
};
