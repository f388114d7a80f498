/*
 * Repeating animation timer that calls the monitor's refreshState on each tick; the monitor
 * creates it with a 3000 ms delay and registers it with the project.
 */
package ui.views.statemonitor;

import ui.utils.AnimationTimer;

/*
 * timer class that periodically refreshes the state monitor
 */
class StateMonitorTimer extends AnimationTimer {
  final StateMonitorView monitor;
  
  StateMonitorTimer( 
      final StateMonitorView monitor,
      final int delay, 
      final boolean repeats,
      final String name) {
    super(delay, repeats, name);
    this.monitor = monitor;
  }
  
  @Override
  public void timerActionPerformed()
  {
    monitor.refreshState();
  }
}
