/*
 * Wraps an animation timer whose every tick calls copy on the owning PCIe debug view; the delay,
 * repeat and start flags go straight to the base timer.
 */
package ui.views.pcieStateTree;

import ui.utils.AnimationTimer;

class ZoomFitTimer extends AnimationTimer {
    final PcieDebugView owner;

    ZoomFitTimer(PcieDebugView owner, int delay, boolean isRepeatTimer, boolean startDelay, String tip) {
        super(delay, isRepeatTimer, startDelay, tip);
        this.owner = owner;
    }

    @Override
    public void timerActionPerformed() {
        owner.copy();
    }
}
