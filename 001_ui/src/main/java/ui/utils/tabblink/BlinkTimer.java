/*
 * Timer for one Blinkable: each tick repaints the tab area of its JideTabbedPane and advances its
 * color step, doing neither while no tab pane is found.
 */
package ui.utils.tabblink;

import com.jidesoft.swing.JideTabbedPane;

import ui.utils.AnimationTimer;

class BlinkTimer extends AnimationTimer{
	final Blinkable blinkable;
	final BlinkManager manager;
	

	BlinkTimer(BlinkManager manager, int interval, boolean fixed, String name, Blinkable blinkable) {
		super(interval, fixed, name);
		this.manager = manager;
		this.blinkable = blinkable;
	}

	@Override
	public void timerActionPerformed() {
		JideTabbedPane tabPane = BlinkManager.getTabPane(blinkable);
		if (tabPane != null){
			tabPane.repaintTabAreaAndContentBorder();
			manager.advanceCount(blinkable);
		}
	}
}
