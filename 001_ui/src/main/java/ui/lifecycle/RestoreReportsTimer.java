/*
 * Holds the reports chosen by RecentManager.restoreReports and, when the AnimationTimer fires,
 * opens them all in a "Restore Reports" dialog posted to the Swing event thread.
 */
package ui.lifecycle;

import java.util.List;

import javax.swing.SwingUtilities;

import ui.analyzer.config.AppContext2;
import ui.utils.AnimationTimer;

@SuppressWarnings("rawtypes")
class RestoreReportsTimer extends AnimationTimer {
   final List reports; 
   final RecentManager manager;
   
	RestoreReportsTimer(RecentManager manager, int delay, boolean ui, boolean bg, String name, final List rds) {
		super(delay, ui, bg, name);
		this.manager = manager;
		reports = rds;
	}

	@Override
   public void timerActionPerformed() {
      final List list = reports;
      SwingUtilities.invokeLater(() -> AppContext2.openReportsInDialog(list, "Restore Reports", "Restoring reports...", true, null));
   }
}
