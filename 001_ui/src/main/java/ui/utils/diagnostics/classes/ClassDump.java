package ui.utils.diagnostics.classes;

import java.io.IOException;
import java.lang.management.ClassLoadingMXBean;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.management.JMException;
import javax.management.ObjectName;

import ui.utils.AppEnvironment;

/**
 * Writes the classes that the running program has loaded to a text file, for support: their
 * names alone, or their names with the number of instances and the bytes they take.
 * <p>
 * The lists come from the virtual machine's own diagnostic commands.
 */
public class ClassDump {

	/**
	 * The name of the virtual machine's diagnostic-command bean. Where the bean is missing, the
	 * calls fail and the file holds only the summary.
	 */
	private static final String DIAGNOSTIC_COMMAND = "com.sun.management:type=DiagnosticCommand";

	/**
	 * A line of the class hierarchy: the indentation and tree markers, the class name, a slash and
	 * its loader, and " (intf)" for an interface.
	 */
	private static final Pattern HIERARCHY_LINE = Pattern.compile("^[\\s|\\-]*(\\S+)/[^/\\s]+(\\s+\\(intf\\))?\\s*$");

	private ClassDump() {
	}

	/** Writes the sorted names of the loaded classes, one a line, to the file. */
	public static void dumpLoadedClasses(String fileName) {
		List<String> lines = new ArrayList<String>();
		lines.add(getSummary());
		// The summary goes first, then one name to a line.
		lines.addAll(getLoadedClassNames());
		write(fileName, lines);
	}

	/** Saves the sorted names of the loaded classes to the file (the same list as dumpLoadedClasses). */
	public static void saveLoadedClasses(String fileName) {
		dumpLoadedClasses(fileName);
	}

	/**
	 * Writes the loaded classes that have instances, with the number of instances and the bytes
	 * they take, the largest first, to the file.
	 */
	public static void dumpLoadedClassDetails(String fileName) {
		List<String> lines = new ArrayList<String>();
		lines.add(getSummary());
		String histogram = runDiagnosticCommand("gcClassHistogram");
		// When the command fails, the file holds only the summary.
		if (histogram != null) {
			// \R splits on any line break, whatever the platform.
			Collections.addAll(lines, histogram.split("\\R"));
		}
		write(fileName, lines);
	}

	/** The names of the loaded classes, sorted; empty when the machine cannot list them. */
	private static List<String> getLoadedClassNames() {
		List<String> names = new ArrayList<String>();
		String hierarchy = runDiagnosticCommand("vmClassHierarchy");
		if (hierarchy == null) {
			return names;
		}
		for (String line : hierarchy.split("\\R")) {
			Matcher matcher = HIERARCHY_LINE.matcher(line);
			if (matcher.matches() && !matcher.group(1).isEmpty()) {
				String name = matcher.group(1);
				// A name can occur on more than one line; only its first is kept.
				if (!names.contains(name)) {
					names.add(name);
				}
			}
		}
		// Sorted by String order, so upper-case names precede lower-case ones.
		Collections.sort(names);
		return names;
	}

	private static String getSummary() {
		ClassLoadingMXBean bean = ManagementFactory.getClassLoadingMXBean();
		return "Loaded classes: " + bean.getLoadedClassCount() + ", total loaded: " + bean.getTotalLoadedClassCount()
				+ ", unloaded: " + bean.getUnloadedClassCount();
	}

	/** Runs a diagnostic command of the virtual machine, without arguments; null when it fails. */
	private static String runDiagnosticCommand(String operation) {
		try {
			// The command takes one String[] of arguments; an empty array runs it without any. The
			// signature names that parameter's class.
			Object result = ManagementFactory.getPlatformMBeanServer().invoke(new ObjectName(DIAGNOSTIC_COMMAND),
					operation, new Object[] { new String[0] }, new String[] { String[].class.getName() });
			return result != null ? result.toString() : null;
		} catch (JMException | RuntimeException e) {
			AppEnvironment.logError(e);
			return null;
		}
	}

	private static void write(String fileName, List<String> lines) {
		try {
			// Creates the file or overwrites it, in UTF-8 whatever the platform's default.
			Files.write(Paths.get(fileName), lines, StandardCharsets.UTF_8);
		} catch (IOException e) {
			// A write failure is logged, not thrown.
			AppEnvironment.logError(e);
		}
	}
}
