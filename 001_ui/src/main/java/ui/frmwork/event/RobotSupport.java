package ui.frmwork.event;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.AppEnvironment;
import ui.utils.Clock;

/** Monitors the EventQueue of the GUI, reporting slow event dispatch and
 *  GUI hangs.
 *  
 *  <p>
 *  
 *  WARNING: This class is a "Hot Path" within the application and is executed inordinant
 *  number of times per second.  Be careful about method overhead here.
 */
public class RobotSupport extends EventQueue {
	
	/**
	 * Default hang threshold of 10 000 ms, restored by resetHangThreshold.
	 */
	private static int slowThresholdMs = 10 * 1000;

	// Singleton instance of this EventQueue accessed from static methods
	private static RobotSupport instance = null;

    /**
     * 0 means monitoring has not started yet. Along with stackDump, stackReported, nestingDepth,
     * hangThreshold and lastHeartbeat, it is read and written by HangMonitorThread without
     * locking.
     */
    long lastDispatchTime = 0;
    private int slowEventCount = 0;
    
    /**
     * Set once and never cleared, so at most one hang report is produced per run. Setting it also
     * makes the monitor thread exit.
     */
    boolean stackReported = false;
    
    // Stack traces of all threads, sampled by the monitor thread when the gui seems busy
    String stackDump;
    
    /** Raised by processes that normally run slow and want to temporarily dial
     *  back the hang threshold. The counter controls re-entry for nested code. */
    int nestingDepth = 0;

    /** Controls the amount of time before reporting a hang monitor. */
    int hangThreshold = 0;
    
    /** Monitor thread can tell if we're down based on a heartbeat */
    long lastHeartbeat = 0;
    
    /** Initialize the Robot Event Queue
     * 
     * This seems to work fine when called from the gui thread only.  It gets
     * installed on the event queue.
     */
    public static synchronized void initialize() {
    	// Synchronized and guarded, so the queue is pushed only once.
    	if (instance != null)
    		return ;
    	
    	instance = new RobotSupport();
    	resetHangThreshold();
    }
    
    private RobotSupport() {
    	// Get the GUI Event queue and install ourselves in there.
    	EventQueue queue = Toolkit.getDefaultToolkit().getSystemEventQueue();
        queue.push(this);
    }
    
    /** Event dispatch hook that checks each event for GUI lag before
     * dispatching it.
     */
    @Override
    protected void dispatchEvent(AWTEvent aEvent) {
    	// Exceptions are logged and not rethrown, so one failing event does not stop the queue.
    	// Command failures get a plain log line; everything else is logged as an error.
    	try {
			checkEvent(aEvent);
			super.dispatchEvent(aEvent);
        } catch (Exception ex) {
        	if ( RobotScriptWriter.isCommandFailure(ex)) {
        		AppEnvironment.log(ex.toString());
			} else {
				AppEnvironment.logError(ex);
			}
		} 
    }
    
    /** Raised by processes that normally run slow and want to temporarily dial
     *  back the hang threshold. The counter controls re-entry for nested code. */
    public static void setNested(boolean nested) {
    	if (instance == null)
    		return ;
    	instance.updateNesting(nested);
    }    
    
    // Other names of setNested, as the slow operations call it around their work.

    public static void setBusy(boolean busy) {
    	setNested(busy);
    }

    public static void setActive(boolean active) {
    	setNested(active);
    }

    public static void setRunning(boolean running) {
    	setNested(running);
    }

    public static void setSuspended(boolean suspended) {
    	setNested(suspended);
    }

    public static void setSuppressed(boolean suppressed) {
    	setNested(suppressed);
    }

    /** Releases every nesting that slow operations raised, so the hang monitor watches the
     *  GUI with its normal threshold again (a long task that ends calls this). */
    public static void releaseRobot() {
    	if (instance == null)
    		return ;
    	instance.nestingDepth = 0;
    	// Time spent while nested is not counted against the current event.
    	if (instance.lastDispatchTime != 0)
    		instance.lastDispatchTime = Clock.now();
    }

    /** Set the hang threshold larger for longer running operations */
    public static void setHangThreshold(int ms) {
    	// Requires initialize to have run first, because instance is used without a null check.
    	// The same applies to resetHangThreshold.
    	instance.hangThreshold = ms;
    }

    /** Set the hang threshold back to normal */
    public static void resetHangThreshold() {
    	instance.hangThreshold = slowThresholdMs;
    }
    
    /** Control Utility for the GuiThreadWatchog mechanism. This mechanism becomes impacted by normally
     * long-running processes.  So we reset the hang thread timeout when started or stopped by client. 
     */
    private void updateNesting(boolean start) {
    	// Restarts the timer so time spent before the nesting change is not counted against the
    	// current event.
    	if (lastDispatchTime != 0)
    		lastDispatchTime = Clock.now();
    	
    	// Update the nesting counter
    	nestingDepth += (start ? 1 : -1);
    	// Clamped so extra setNested(false) calls cannot drive the depth negative and block stack
    	// sampling later.
    	if (nestingDepth < 0)
    		nestingDepth = 0;
    }

	/** Measure the time spent since the last event and report slow events
	 * or a hung GUI.
	 * @param aEvent the swing event
	 */
	public void checkEvent(AWTEvent aEvent) {

		// On the first event, start a monitor thread that can produce stack traces
		// for what's going on in the gui thread.
		if (lastDispatchTime == 0) {

			// Monitoring starts only once a window is open. Until then lastDispatchTime stays 0
			// and every event returns here.
			if (AppEnvironment.getOpenWindows().size() == 0) {
				return; // ignore processing during bootstrap
			}
			
			// Kick off the hang-monitor thread, which samples stacks
			// of long-running java events
			lastHeartbeat = Clock.now();
			new HangMonitorThread(this, "Monitor HEventQueue")
				.start(1);
			
			lastDispatchTime = Clock.now();
			return ;
		}

		// Grab a timestamp (expensive to get so we do this once)
		long now = Clock.now();

		// Store off how long the last event took to process on the GUI, so we can
		// watch and report on performance.
		long lastEventMs = now - lastDispatchTime;
		EventStatistics.recordEvent(lastDispatchTime, now, aEvent);

		// Report the event
		if ( lastEventMs > 1000) {
			
			// Sift out only interesting user-events to perform the count
			if (!stackReported 
				&& ( (aEvent instanceof MouseEvent)
					|| (aEvent instanceof FocusEvent)))
				slowEventCount ++;
			
			AppEnvironment.log("WARNING: HEventQueue.dispatchEvent() is taking  "+ lastEventMs + " ms.");
			
		} else {
			slowEventCount = 0;
		}

		// If we've seen several slow user-events now, or we have to wait way too
		// long for one event log the calling tread.

		if (!stackReported  
			&& ( (slowEventCount == 10) || (lastEventMs > hangThreshold))) {
			
			// Just grab the stack traces from the AWT-Eventqueue Thread,
			// dump them in a blob, and kill the message loop for the monitor thread
			String trace = "";
			boolean onAwtThread = false;
			// stackDump is null when the monitor has not sampled since the last event, for example
			// when nestingDepth was above 0.
			if (stackDump == null) {
				// No stack was sampled; report the hang only if the monitor
				// thread's heartbeat is recent.
				if ( (slowEventCount == 0) 
						&& (now - lastHeartbeat) < 2000) {
					stackReported = true;
					String s = "No stack";
					AppEnvironment.warnGuiLag(lastEventMs, s);
				}
			} else {
				// Every line is logged. The trace passed to warnGuiLag keeps only lines from a
				// "Thread: AWT-EventQueue" header up to the next "Thread: " header.
				for (String line : stackDump.split("\n")) {
					AppEnvironment.log(line);
					if (line.contains("Thread: "))
						onAwtThread = line.contains("Thread: AWT-EventQueue");
					if (!onAwtThread) continue;
					trace += line + "\n";
				}

				stackReported = true;
				AppEnvironment.warnGuiLag(lastEventMs, trace);
			}
		}
			
		// Clear out old stack traces so they can be prepared at the next
		// polling interval.
		stackDump = null;
		
		// Update the timestamp to indicate that we've seen this transaction
		lastDispatchTime = now;
	}
}
