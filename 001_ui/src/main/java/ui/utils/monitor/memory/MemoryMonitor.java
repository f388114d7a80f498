package ui.utils.monitor.memory;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import java.lang.management.ManagementFactory;
import java.util.Timer;
import java.util.TimerTask;

import ui.utils.AppEnvironment;

/**
 * Watches the Java heap: samples it on a timer while active, warns (once, in the log and on the
 * console) when it is almost full, and knows when it has run out. During a heavy operation the
 * warning waits until the operation ends, since such operations free most of what they take.
 */
public class MemoryMonitor {

	/** How often the heap is sampled. */
	private static final long SAMPLE_PERIOD_MS = 5000;
	/** The share of the maximum heap above which memory counts as low. */
	private static final double LOW_MEMORY_SHARE = 0.9;
	/** The free heap below which memory counts as exhausted. */
	private static final long OUT_OF_MEMORY_BYTES = 8L * 1024 * 1024;

	private static Timer timer;
	private static volatile boolean sampling = true;
	/**
	 * active and heavyOperation hold back only the low-memory warning; exhaustion found by
	 * checkOutOfMemory is recorded either way.
	 */
	private static volatile boolean active = true;
	private static volatile boolean heavyOperation;
	private static volatile boolean trimmed;
	private static volatile boolean outOfMemory;
	private static volatile boolean warned;
	private static volatile long lastUsed;
	private static volatile long peakUsed;
	/** Told when memory is found low (once until it recovers) or exhausted. */
	private static final List<Runnable> listeners = new CopyOnWriteArrayList<Runnable>();

	private MemoryMonitor() {
	}

	/** Starts sampling the heap every few seconds. */
	public static synchronized void start() {
		if (timer != null) {
			return;
		}
		// The timer thread is a daemon, so it never keeps the program from exiting. Repeated start
		// calls keep the one timer, and after cleanup a new one can be started.
		timer = new Timer("Memory Monitor", true);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// With sampling off the sample is skipped but the timer keeps running, so
				// setSampling(true) resumes without a new start.
				if (sampling) {
					update(false);
				}
			}
		}, SAMPLE_PERIOD_MS, SAMPLE_PERIOD_MS);
	}

	/** The listener runs when memory is found low or exhausted. */
	public static void addListener(Runnable listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public static void removeListener(Runnable listener) {
		listeners.remove(listener);
	}

	/**
	 * Listeners run on the thread that found the state: the timer thread for periodic samples,
	 * else the caller's. The copy-on-write list lets them be added or removed meanwhile.
	 */
	private static void fireLowMemory() {
		for (Runnable listener : listeners) {
			listener.run();
		}
	}

	/** Stops sampling. */
	public static synchronized void cleanup() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public static void setSampling(boolean on) {
		sampling = on;
	}

	/** Whether low memory is reported. */
	public static void setActive(boolean on) {
		active = on;
	}

	/** Marks a heavy operation; when it ends, a low memory state found meanwhile is reported. */
	public static void setHeavyOperation(boolean heavy) {
		heavyOperation = heavy;
		if (!heavy) {
			// Ending the heavy operation checks at once, so a warning held back during it is given
			// now rather than at the next sample.
			checkMemory(true);
		}
	}

	/** Whether logs and caches are kept short to save memory. */
	public static void setTrimmed(boolean on) {
		trimmed = on;
	}

	public static boolean isTrimmed() {
		return trimmed;
	}

	private static long used() {
		Runtime runtime = Runtime.getRuntime();
		return runtime.totalMemory() - runtime.freeMemory();
	}

	/** Samples the heap now; with {@code collect}, after a garbage collection. */
	public static void update(boolean collect) {
		if (collect) {
			System.gc();
		}
		lastUsed = used();
		// The peak only grows; it is kept for the log line and the system info.
		peakUsed = Math.max(peakUsed, lastUsed);
		checkMemory(true);
	}

	/** Samples the heap now and, with {@code log}, writes the sample to the log. */
	public static void snapshot(boolean log) {
		update(false);
		if (log) {
			AppEnvironment.log("Memory: " + mb(lastUsed) + " MB used, peak " + mb(peakUsed) + " MB, max "
					+ mb(Runtime.getRuntime().maxMemory()) + " MB");
		}
	}

	/**
	 * True when memory is low (used heap above nine tenths of the maximum, even after a garbage
	 * collection); with {@code warn}, the first time this happens it is reported.
	 */
	public static boolean checkMemory(boolean warn) {
		Runtime runtime = Runtime.getRuntime();
		// The cheap test comes first, and only above the line is a collection asked for, since
		// that is costly. With a 1024 MB maximum the line lies at about 922 MB used.
		if (used() < runtime.maxMemory() * LOW_MEMORY_SHARE) {
			return false;
		}
		System.gc();
		// Measured again after the collection, so garbage that can still be freed does not count
		// as low memory.
		boolean low = used() >= runtime.maxMemory() * LOW_MEMORY_SHARE;
		if (low && warn && active && !heavyOperation && !warned) {
			warned = true;
			String message = "WARNING: The program is low on memory (" + mb(used()) + " of "
					+ mb(runtime.maxMemory()) + " MB used). Close designs or reports that are not needed.";
			AppEnvironment.logWarning(message);
			AppEnvironment.printLine(message);
			fireLowMemory();
		}
		if (!low) {
			warned = false;
		}
		return low;
	}

	/**
	 * True when the heap is exhausted: less than a few megabytes free after a garbage
	 * collection. With {@code record}, the state is kept for isOutOfMemory.
	 */
	public static boolean checkOutOfMemory(boolean record) {
		Runtime runtime = Runtime.getRuntime();
		System.gc();
		// Measured against the maximum, not the heap allocated so far. With a 1024 MB maximum the
		// heap counts as exhausted above 1016 MB used.
		boolean exhausted = runtime.maxMemory() - used() < OUT_OF_MEMORY_BYTES;
		if (record && exhausted) {
			// Once recorded, the state is never cleared here, and the listeners hear of it only
			// the first time.
			boolean first = !outOfMemory;
			outOfMemory = true;
			if (first) {
				fireLowMemory();
			}
		}
		return exhausted;
	}

	public static boolean isOutOfMemory() {
		return outOfMemory;
	}

	/** The machine and the heap, for error reports: processors, memory and Java version. */
	public static String getSystemInfo() {
		Runtime runtime = Runtime.getRuntime();
		StringBuilder info = new StringBuilder();
		info.append("OS: ").append(AppEnvironment.getLinuxDistribution()).append(" (")
				.append(System.getProperty("os.arch")).append(")\n");
		info.append("Java: ").append(System.getProperty("java.version")).append(' ')
				.append(System.getProperty("java.vm.name")).append('\n');
		info.append("Processors: ").append(runtime.availableProcessors()).append('\n');
		info.append("Heap: ").append(mb(used())).append(" MB used, ").append(mb(runtime.totalMemory()))
				.append(" MB allocated, ").append(mb(runtime.maxMemory())).append(" MB maximum, peak ")
				.append(mb(peakUsed)).append(" MB\n");
		info.append("Non-heap: ")
				.append(mb(ManagementFactory.getMemoryMXBean().getNonHeapMemoryUsage().getUsed())).append(" MB used\n");
		return info.toString();
	}

	private static long mb(long bytes) {
		// Whole megabytes, rounded down: 1.9 MB shows as 1.
		return bytes / (1024 * 1024);
	}
}
