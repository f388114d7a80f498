/*
 * A developer action that calls utils.EnvUtils_isStandalone ten million times with the current
 * context handle. It times the loop with System.nanoTime and prints the total in seconds and the
 * average per call in nanoseconds.
 */
package ui;

import java.awt.event.ActionEvent;
import java.text.DecimalFormat;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.data.prefs.AppContext2;
import ui.data.common.utils;
import ui.utils.AppEnvironment;

class TimingAction extends AbstractAction
{
  final MainMenuBar w;

  TimingAction(MainMenuBar mainWindow) {
    super();
    w = mainWindow;
    putValue(Action.NAME, "time swig call (PAEnvUtils.isPlanAhead)");
  }

  public void actionPerformed(ActionEvent ae) {
    long ltime = 10000000L;
    long start = System.nanoTime();
    long context = AppContext2.getContext().getHandle();
    for (int i = 0; i < ltime; i++) {
      utils.EnvUtils_isStandalone(context);
    }
    long end = System.nanoTime();
    DecimalFormat formatter = new DecimalFormat("0.000");
    // For 2,500,000,000 ns elapsed, this prints 2.500 seconds in total and 250.000ns per call.
    float d = (end-start);
    float dd = d / ltime;
    AppEnvironment.printLine("elapsed time for "+ltime+" (10 million) swig calls: "+formatter.format(d/1000000000f)+" seconds");
    AppEnvironment.printLine("average time per call: "+formatter.format(dd)+"ns");
  }
}
