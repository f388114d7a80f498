/*
 * Exit timer that ExceptionHandler creates with a 5000 ms delay. On firing it stops itself, turns
 * repeating off and exits with status -1.
 */
package ui;

import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;

class RegressionTimer extends AnimationTimer
{
    final ExceptionHandler handler;
        RegressionTimer(ExceptionHandler handler, int timeout, boolean repeats, String title)
        {
        super(timeout,repeats,title);
        this.handler = handler;
        }
    public void timerActionPerformed()
    {
        stop();
        setRepeats(false);        
        AppEnvironment.exitWithStatus(-1,false);
    }
}
