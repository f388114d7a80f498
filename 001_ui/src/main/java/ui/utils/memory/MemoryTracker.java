package ui.utils.memory;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryUsage;

import ui.utils.AppEnvironment;

/**
 * Follows the memory that the program takes: each snapshot logs the heap in use, how much more
 * or less it is than at the snapshot before, and the heap's limits, so that what a large object
 * (a floorplan, say) leaves behind after it is let go shows in the log.
 */
public class MemoryTracker {

	private static final long MEGABYTE = 1024L * 1024L;

	/** The heap in use at the last snapshot; -1 before the first. */
	private static long lastUsed = -1;

	private MemoryTracker() {
	}

	/** Logs the heap now in use, and the change since the last snapshot. */
	public static synchronized void snapshot() {
		MemoryMXBean bean = ManagementFactory.getMemoryMXBean();
		MemoryUsage heap = bean.getHeapMemoryUsage();
		long used = heap.getUsed();
		StringBuilder line = new StringBuilder("Memory: ");
		line.append(used / MEGABYTE).append(" MB used");
		if (lastUsed >= 0) {
			long change = used - lastUsed;
			// The sign is written apart and the size divided after abs, so a drop of 1.5 MB reads
			// "-1 MB" and any change under 1 MB reads "+0" or "-0".
			line.append(" (").append(change >= 0 ? "+" : "-").append(Math.abs(change) / MEGABYTE).append(" MB)");
		}
		line.append(", ").append(heap.getCommitted() / MEGABYTE).append(" MB committed");
		// getMax is -1 when the heap has no defined limit; the part is then left out.
		if (heap.getMax() > 0) {
			line.append(", ").append(heap.getMax() / MEGABYTE).append(" MB max");
		}
		lastUsed = used;
		AppEnvironment.printLine(line.toString());
	}
}
