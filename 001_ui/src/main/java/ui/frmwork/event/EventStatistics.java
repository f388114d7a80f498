package ui.frmwork.event;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import ui.utils.AppEnvironment;
import ui.utils.debug.ErrorLogger;
import ui.utils.files.FileUtils2;

/** Processor for Java GUI events.   Manages helpful heuristics such as
 * GUI event processing times. */
public class EventStatistics {

	/** Store number of GUI events dispatched.  Report on the number of GUI events by
	 * approximate duration so we can see if GUI event processing is getting too 
	 * long.
	 */
	private static HashMap<Long, Integer> eventBuckets = new HashMap<>();
	private static HashMap<Long, Integer> loopBuckets  = new HashMap<>();

	/** A long java event is probably going to cause a slow Gui */
	private static long longEventMs = 1000;
	
	private static Boolean enabledCache = null;
	
	/**
	 * Always false, so recordEvent and writeCsv return immediately.
	 */
	private static boolean isEnabled() {
		return false;
	}
	
	/** Record the duration of a dispatched GUI event in its 10 ms bucket */
	public static void recordEvent(long msStart, long msEnd, AWTEvent event) {
		if (!isEnabled()) return ;
		long duration = msEnd - msStart;
		
		// Record long time references
		if (duration >= longEventMs) {
			AppEnvironment.printLine("LONG_GUI_EVENT " + duration);
			AppEnvironment.printLine(">> "+event.toString());
		}
		
		// Rounds the duration to the nearest 10 ms and adds 10. Examples: 0 and 4 ms go to bucket
		// 10, 5 ms goes to 20, 23 ms goes to 30.
		Long bucket = ((duration + 15) - ((duration + 15) % 10));
		Integer i = eventBuckets.get(bucket);
		if (i == null) i = 0;
		eventBuckets.put(bucket, i+1);
	}
	
	/** Install the event logger for mouse and key events */
	public static void installDefaultListener() {
		installListener(AWTEvent.MOUSE_EVENT_MASK |AWTEvent.KEY_EVENT_MASK);
	}
	
	
	/** Install the mouse press logger */
	public static void installPressListener() {
		Toolkit.getDefaultToolkit().addAWTEventListener(new MousePressLogger(), AWTEvent.MOUSE_EVENT_MASK);
	}
	
	/** Install the event logger for the events in the mask */
	public static void installListener(long mask) {
    	// Each call adds a new logger, so calling this twice logs every event twice.
    	Toolkit.getDefaultToolkit().addAWTEventListener(new ComponentEventLogger(), mask);
	}
	
	/** Write out the GUI event statistics as csv */
	public static void writeCsv() {
		if (!isEnabled())
			return ;
		
		// Only the input event buckets are written. If the file cannot be opened, the error is
		// logged and nothing is written.
		File f = FileUtils2.toCanonicalFileFromPath(ErrorLogger.getLogFileName("csv", true));
		PrintWriter w = null;
		try { w = new PrintWriter(f); } 
		catch (FileNotFoundException e) {
			AppEnvironment.logError(e); return;
		}
		
		// Write out the measured java GUI event "buckets" of times
		// These are estimate elapsed times in ms for the swing thread
		// between dispatched events.
		writeBuckets(w, "Input Events", eventBuckets);
		w.flush();
		w.close();
	}
	
	private static void writeBuckets(PrintWriter w, String label, HashMap<Long, Integer> buckets) {
		w.println(label);		
		// Keys are sorted so rows appear in ascending duration order. Each row also goes to the
		// console.
		ArrayList<Long> ll = new ArrayList<Long>(buckets.keySet());
		Collections.sort(ll);
		Iterator<Long> iter = ll.iterator();
		while (iter.hasNext()) {
			long key = iter.next();
			Integer val = buckets.get(key);
			if (val == null)
				continue;
			w.println(key + ", " + val);
			AppEnvironment.printLine("GUI_EVENT_BUCKET " + key + " " + val);
		}
	}
}
