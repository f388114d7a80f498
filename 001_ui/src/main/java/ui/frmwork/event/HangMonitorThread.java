package ui.frmwork.event;

import ui.frmwork.BackgroundTask;
import ui.utils.AppEnvironment;
import ui.utils.Clock;
import ui.utils.debug.ErrorLogger;

/** Monitor object that runs outside of the GUI thread and samples the
 * stack traces of all java threads when the GUI has not returned control
 * of an event for half of the hang threshold.
 */
 class HangMonitorThread extends BackgroundTask {
	
	final RobotSupport monitored;

	HangMonitorThread(final RobotSupport agent, String name) {
		super(name);
		monitored = agent;
	}
	
	@Override
	public Object construct() {
        try { 
        	while(true) {
        		Thread.sleep (500);
    			Thread.yield();
        		
    	        long now = Clock.now();
    	        
    	        // If more than 2 seconds have elapsed since the last heartbeat
    	        // this thread was probably suspended - so restart the dispatch timer
    	        if ((now - monitored.lastHeartbeat) > 2000 ) {
    	        	monitored.lastDispatchTime = now;
    	        }
    	        monitored.lastHeartbeat = now;
    	        
    			// Sample the stacks once the gui has been busy with one event
    	        // for more than half of the hang threshold.
    	        long delta = (now - monitored.lastDispatchTime);
    			// Samples at most once per event, only after monitoring has started, and only
    			// while no code has raised nesting. With the default 10 000 ms threshold,
    			// hangThreshold >> 1 means sampling begins after 5000 ms.
    			if ((monitored.stackDump == null) 
    					&& (monitored.lastDispatchTime != 0) 
    					&& (delta > (monitored.hangThreshold >> 1))
    					&& (monitored.nestingDepth == 0)) {
    				monitored.stackDump = ErrorLogger.dumpAllThreads();
    			}
    			if (AppEnvironment.isShutdown() || monitored.stackReported)
    				return null;
        	}
        } catch (Exception e) { }
        return null;
    }

}
