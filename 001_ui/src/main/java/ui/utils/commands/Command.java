package ui.utils.commands;

import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryUsage;
import java.lang.management.RuntimeMXBean;
import java.lang.management.ThreadMXBean;
import java.util.Map;
import java.util.TreeMap;

import ui.utils.AppEnvironment;

/**
 * Describes the running program for the headers of scripts and logs and for support: the
 * environment it runs in (program, Java, system, user, folders) and its state (memory, threads,
 * garbage collection), as lines of text.
 */
public class Command {

	/**
	 * Integer division by this drops the rest, so 1.9 MB in use shows as 1 MB.
	 */
	private static final long MEGABYTE = 1024L * 1024L;
	/**
	 * Each line ends in the platform's separator; trimming the result drops the last one.
	 */
	private static final String NEW_LINE = System.lineSeparator();

	/**
	 * Only static methods; never instantiated.
	 */
	private Command() {
	}

	/**
	 * The environment: the program and its version, the operating system, the user and the
	 * working folder; with {@code withJava} also the Java runtime, its arguments and the class
	 * path; with {@code withVariables} also the environment variables, sorted.
	 */
	public static String getEnvironmentInfo(boolean withJava, boolean withVariables) {
		StringBuilder builder = new StringBuilder(800);
		appendLine(builder, "Application", AppEnvironment.getAppName() + " " + AppEnvironment.getVersionString());
		appendLine(builder, "OS", System.getProperty("os.name") + " " + System.getProperty("os.version") + " ("
				+ System.getProperty("os.arch") + ")");
		appendLine(builder, "User", AppEnvironment.getUserName());
		appendLine(builder, "Process ID", String.valueOf(AppEnvironment.getPid()));
		appendLine(builder, "Working directory", AppEnvironment.getWorkingDirectoryPath());
		if (withJava) {
			RuntimeMXBean runtime = ManagementFactory.getRuntimeMXBean();
			appendLine(builder, "Java", System.getProperty("java.version") + " (" + System.getProperty("java.vendor") + ")");
			appendLine(builder, "Java home", System.getProperty("java.home"));
			appendLine(builder, "JVM", runtime.getVmName() + " " + runtime.getVmVersion());
			appendLine(builder, "JVM arguments", String.join(" ", runtime.getInputArguments()));
			appendLine(builder, "Class path", runtime.getClassPath());
		}
		if (withVariables) {
			// A TreeMap copy sorts the variables by name, so the order is the same from run to
			// run.
			for (Map.Entry<String, String> variable : new TreeMap<String, String>(System.getenv()).entrySet()) {
				appendLine(builder, variable.getKey(), variable.getValue());
			}
		}
		// trim drops the last separator and any blanks at either end.
		return builder.toString().trim();
	}

	/**
	 * The state of the program: how long it has run and the processors it has; with
	 * {@code withThreads} the number of threads; with {@code withMemory} the heap and the memory
	 * outside it; with {@code withCollections} the work of each garbage collector.
	 */
	public static String getStatusInfo(boolean withThreads, boolean withMemory, boolean withCollections) {
		StringBuilder builder = new StringBuilder(400);
		Runtime runtime = Runtime.getRuntime();
		// Uptime is in milliseconds and the fraction is dropped: 61999 ms shows as 61 s.
		appendLine(builder, "Up time", (ManagementFactory.getRuntimeMXBean().getUptime() / 1000) + " s");
		appendLine(builder, "Processors", String.valueOf(runtime.availableProcessors()));
		if (withThreads) {
			ThreadMXBean threads = ManagementFactory.getThreadMXBean();
			appendLine(builder, "Threads", threads.getThreadCount() + " (peak " + threads.getPeakThreadCount() + ", daemon "
					+ threads.getDaemonThreadCount() + ")");
		}
		if (withMemory) {
			MemoryUsage heap = ManagementFactory.getMemoryMXBean().getHeapMemoryUsage();
			MemoryUsage other = ManagementFactory.getMemoryMXBean().getNonHeapMemoryUsage();
			// The max comes from the Runtime, not from the heap usage; the non-heap line has no
			// max.
			appendLine(builder, "Heap", (heap.getUsed() / MEGABYTE) + " MB used, " + (heap.getCommitted() / MEGABYTE)
					+ " MB committed, " + (runtime.maxMemory() / MEGABYTE) + " MB max");
			appendLine(builder, "Non-heap", (other.getUsed() / MEGABYTE) + " MB used, " + (other.getCommitted() / MEGABYTE)
					+ " MB committed");
		}
		if (withCollections) {
			for (GarbageCollectorMXBean collector : ManagementFactory.getGarbageCollectorMXBeans()) {
				// Both figures are totals since start; either is -1 when the collector does not
				// report it.
				appendLine(builder, "GC " + collector.getName(), collector.getCollectionCount() + " collections, "
						+ collector.getCollectionTime() + " ms");
			}
		}
		return builder.toString().trim();
	}

	private static void appendLine(StringBuilder builder, String name, String value) {
		builder.append(name).append(": ").append(value).append(NEW_LINE);
	}
}
