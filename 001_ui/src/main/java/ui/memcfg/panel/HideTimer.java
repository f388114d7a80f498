package ui.memcfg.panel;

import ui.utils.AnimationTimer;

/**
 * When the timer fires it hides the owner's tooltip if one is set and then stops, so it acts once
 * even if it was created repeating.
 */
class HideTimer extends AnimationTimer {
  final WriteCfgPanel owner;
  
  HideTimer(WriteCfgPanel owner,int delay, boolean repeat, boolean execute, 
      String threadName) {
    super(delay, repeat, execute, threadName);
    this.owner = owner;
  }
  
  public void timerActionPerformed() {
    if (owner.tooltip != null) {
      owner.tooltip.hide();
    }
    stop();
  }


}
