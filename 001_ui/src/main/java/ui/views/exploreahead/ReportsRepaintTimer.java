/*
 * A repeating AnimationTimer bound to one ReportsTreeView, whose tick repaints that view's tree
 * only while AppEnvironment.isGuiReady() returns false.
 */
package ui.views.exploreahead;

import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;

class ReportsRepaintTimer extends AnimationTimer {

	final ReportsTreeView owner;
	
    ReportsRepaintTimer(ReportsTreeView comp, 
                         int interval, 
                         boolean isRepeats,
                         String name) {
        super(interval, isRepeats, name);
        owner = comp;
    }

	@Override
	public void timerActionPerformed() {
        if (!AppEnvironment.isGuiReady()) {
            owner.tree.repaint();
        }
	}
    
}
