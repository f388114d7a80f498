package ui.views.exploreahead;

import ui.data.experiment.Run;
import ui.utils.AnimationTimer;

/**
 * Repaints the panel while any run is running, then once more after the last one finishes.
 */
class RepaintTimer extends AnimationTimer {

    final ExploreAheadPanel panel;
    
    RepaintTimer(ExploreAheadPanel p, int t, boolean r, String n) {
        super(t, r, n);
        panel = p;
    }
    
    @Override
    public void timerActionPerformed() {
        // check if any runs are active
        boolean updateView = false;
        for( Run run : panel.getRuns() ) {
            if (run.isRunning()) {
                panel.runningActive = true;
                panel.repaint();
                updateView = true;
                break;
            }
        }
        
        // update once all runs become complete for a last view update
        if (!updateView && panel.runningActive) {
            panel.runningActive = false;
            panel.repaint();
        }
    }
};
