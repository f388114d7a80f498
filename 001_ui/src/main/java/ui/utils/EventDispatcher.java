package ui.utils;

import ui.views.ContentView;
import ui.frmwork.ActionHandler;
import ui.TclConsole;
import java.awt.Container;
import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import ui.utils.files.watch.FileListener;

/**
 * Hands work to the desktop and the operating system: files, folders and web pages opened in the
 * programs the desktop chooses, tools and scripts started as processes, processes found and
 * stopped, the clipboard, short notifications, and work put on the event thread. Also reads the
 * build line ("SW Build 1234567 on Tue Mar  5 10:20:30 MST 2024") that logs start with.
 */
public class EventDispatcher {

	/** The build line: its number, then the date after "on". */
	private static final Pattern BUILD_LINE = Pattern.compile("Build\\s*:?\\s+(\\d+)\\s+on\\s+(.+)$");
	/** The date of a build line, as the tools write it. */
	private static final String BUILD_DATE_FORMAT = "EEE MMM d HH:mm:ss zzz yyyy";

	private EventDispatcher() {
	}

	// ---------------------------------------------------------------------------------------------
	// Event thread

	/** Runs the task on the event thread after the events waiting there (a notification of changes). */
	public static void post(Runnable task) {
		// A null task is dropped here; invokeLater below passes it on as given.
		if (task != null) {
			SwingUtilities.invokeLater(task);
		}
	}

	public static void invokeLater(Runnable task) {
		SwingUtilities.invokeLater(task);
	}

	/** Runs the task now when on the event thread, else waits until the event thread has run it. */
	public static void runOnEventThread(Runnable task) {
		// Running directly is required: invokeAndWait called from the event thread throws an Error
		// instead of running the task.
		if (SwingUtilities.isEventDispatchThread()) {
			task.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(task);
		} catch (InterruptedException e) {
			// The interrupt flag is restored; the queued task may still run after this returns.
			Thread.currentThread().interrupt();
		} catch (InvocationTargetException e) {
			// An exception thrown by the task reaches the caller as the cause of this one.
			throw new IllegalStateException(e.getCause());
		}
	}

	public static void sleep(int milliseconds) {
		try {
			Thread.sleep(milliseconds);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Process and machine

	public static long getProcessId() {
		return ProcessHandle.current().pid();
	}

	public static String getClasspath() {
		return System.getProperty("java.class.path");
	}

	public static Charset defaultCharset() {
		return Charset.defaultCharset();
	}

	public static Charset getDefaultCharset() {
		return Charset.defaultCharset();
	}

	/** Files larger than 1.5 GB may be opened for editing (RDI_LARGE_FILE_EDITING is set). */
	public static boolean isLargeFileEditingEnabled() {
		// Any value, even an empty one, turns it on.
		return System.getenv("RDI_LARGE_FILE_EDITING") != null;
	}

	/** The full path of the program on the PATH (with .exe, .bat or .cmd on Windows), or null. */
	public static String findExecutable(String name) {
		String path = System.getenv("PATH");
		if (path == null) {
			return null;
		}
		// On Windows the suffixed names are tried before the bare name; the first PATH folder
		// holding a match wins.
		String[] suffixes = AppEnvironment.isWindows() ? new String[] { ".exe", ".bat", ".cmd", "" } : new String[] { "" };
		for (String dir : path.split(File.pathSeparator)) {
			for (String suffix : suffixes) {
				File candidate = new File(dir, name + suffix);
				if (candidate.isFile() && candidate.canExecute()) {
					return candidate.getAbsolutePath();
				}
			}
		}
		return null;
	}

	/** The running processes whose command line contains the text, each as "pid command line". */
	public static List<String> findProcesses(String text) {
		List<String> found = new ArrayList<>();
		ProcessHandle.allProcesses().forEach(process -> {
			// A command line the system does not give reads as empty, so an empty search text
			// matches every process.
			String command = process.info().commandLine().orElse("");
			if (command.contains(text)) {
				found.add(process.pid() + " " + command);
			}
		});
		return found;
	}

	/** Asks the process with the given id to end. */
	public static void killProcess(int pid) {
		// A normal end request, not a forced one; it does not wait, and an unknown id does
		// nothing.
		ProcessHandle.of(pid).ifPresent(ProcessHandle::destroy);
	}

	/** All that the stream gives (a process's output or errors), read to its end; empty if it fails. */
	public static String toString(InputStream in) {
		if (in == null) {
			return "";
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Blocks until the stream ends; the stream is left open.
			in.transferTo(out);
			return out.toString(Charset.defaultCharset());
		} catch (IOException e) {
			return "";
		}
	}

	/** All that the process writes to its output, read until it ends. */
	public static StringBuilder readProcessOutput(Process process) throws IOException {
		// The stream is closed once read; this blocks until the process closes its output.
		try (InputStream in = process.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return new StringBuilder(out.toString(Charset.defaultCharset()));
		}
	}

	/**
	 * Starts a script (or any command line) in the folder. With {@code mergeErrors} its error
	 * output goes with its output; with {@code inheritOutput} both go to this program's console.
	 * The title and message name the job in the log. With {@code wait} the call returns when the
	 * script has ended. Null when it could not be started (the reason is shown).
	 */
	public static Process runScript(String command, File dir, boolean mergeErrors, boolean inheritOutput, String title,
			String message, boolean wait) {
		List<String> args = new ArrayList<>();
		if (AppEnvironment.isWindows()) {
			args.add("cmd.exe");
			args.add("/c");
		} else {
			args.add("/bin/sh");
			args.add("-c");
		}
		// The command is one argument to the shell, so the shell handles quoting, pipes and
		// redirection.
		args.add(command);
		return start(args, dir, mergeErrors, inheritOutput, title, message, wait);
	}

	/** Starts the tool file with the arguments (none when null) in the file's folder; see runScript. */
	public static Process launchTool(File tool, String[] arguments, boolean mergeErrors, boolean inheritOutput,
			String title, String message) {
		List<String> args = new ArrayList<>();
		args.add(tool.getAbsolutePath());
		if (arguments != null) {
			args.addAll(List.of(arguments));
		}
		// Never waits; unless inheritOutput is set, reading the output and error pipes is left to
		// the caller.
		return start(args, tool.getAbsoluteFile().getParentFile(), mergeErrors, inheritOutput, title, message, false);
	}

	private static Process start(List<String> args, File dir, boolean mergeErrors, boolean inheritOutput, String title,
			String message, boolean wait) {
		ProcessBuilder builder = new ProcessBuilder(args);
		if (dir != null) {
			builder.directory(dir);
		}
		builder.redirectErrorStream(mergeErrors);
		if (inheritOutput) {
			builder.inheritIO();
		} else if (wait) {
			// With wait and no inherited console nothing reads the output, so it is dropped;
			// otherwise a full pipe could stall the script and waitFor with it.
			builder.redirectOutput(ProcessBuilder.Redirect.DISCARD);
			builder.redirectError(ProcessBuilder.Redirect.DISCARD);
		}
		try {
			AppEnvironment.log(message + ": " + String.join(" ", args));
			Process process = builder.start();
			if (wait) {
				process.waitFor();
			}
			return process;
		} catch (IOException e) {
			showError(title, "Could not start " + String.join(" ", args) + ":\n" + e.getMessage());
			return null;
		} catch (InterruptedException e) {
			// The process stays running when the wait is interrupted; null is still returned.
			Thread.currentThread().interrupt();
			return null;
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Desktop

	public static void copyToClipboard(String text) {
		// Without a display the system clipboard can not be reached, so the text is dropped.
		if (GraphicsEnvironment.isHeadless()) {
			return;
		}
		StringSelection selection = new StringSelection(text);
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
	}

	/** The text begins with a protocol ("http://", "file:", "mailto:", ...). */
	public static boolean hasProtocol(String url) {
		// A Windows drive path such as "C:\temp" also counts as having a protocol.
		return url != null && url.matches("^[A-Za-z][A-Za-z0-9+.-]*:.*");
	}

	/** The text is a URL with a protocol and a host or path. */
	public static boolean isValidUrl(String url) {
		if (url == null || !hasProtocol(url)) {
			return false;
		}
		try {
			URI uri = new URI(url);
			// Opaque forms (mailto:...) have no host or path and pass through their
			// scheme-specific part.
			return uri.getScheme() != null && (uri.getHost() != null || uri.getPath() != null
					|| uri.getSchemeSpecificPart() != null);
		} catch (URISyntaxException e) {
			return false;
		}
	}

	/** Opens the web page in the desktop's browser. */
	public static void openURL(String url) {
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(hasProtocol(url) ? url : "http://" + url));
				return;
			}
			showError("Open URL", "No web browser is available to open " + url);
		} catch (IOException | URISyntaxException e) {
			showError("Open URL", "Could not open " + url + ":\n" + e.getMessage());
		}
	}

	public static void openUrl(String url) {
		openURL(url);
	}

	/** Opens the file in the program the desktop chooses for it. */
	public static void openFile(String path) {
		open(new File(path), "Open File");
	}

	public static void openImage(File image) {
		open(image, "Open Image");
	}

	public static void showFile(String path) {
		open(new File(path), "Show File");
	}

	public static void showExportedFile(String path) {
		open(new File(path), "Show Exported File");
	}

	/** Opens an output file of the given number of lines; an empty one is reported instead. */
	public static void openOutputFile(String path, int lineCount) {
		// Only a count of exactly zero is reported; any other count opens the file.
		if (lineCount == 0) {
			showMessage("Open Output", path + " is empty.");
			return;
		}
		open(new File(path), "Open Output");
	}

	/** Opens the flow log of a test: the file itself, or the newest .log file in the folder. */
	public static void showFlowLog(Window owner, File file) {
		File log = file;
		if (file.isDirectory()) {
			log = null;
			File[] logs = file.listFiles((dir, name) -> name.endsWith(".log"));
			if (logs != null) {
				for (File candidate : logs) {
					// The newest modified time wins; on a tie the first listed file stays. A
					// folder that can not be listed counts as having no log.
					if (log == null || candidate.lastModified() > log.lastModified()) {
						log = candidate;
					}
				}
			}
		}
		if (log == null) {
			JOptionPane.showMessageDialog(owner, "No log file in " + file, "Flow Log", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		open(log, "Flow Log");
	}

	/** Opens the file's folder (the folder itself when given one) in the desktop's file browser. */
	public static void openInFileBrowser(Window owner, File file) {
		// The absolute form gives a bare file name its working folder as parent instead of null.
		File dir = file.isDirectory() ? file : file.getAbsoluteFile().getParentFile();
		open(dir, "Open Folder");
	}

	public static void showInFileBrowser(Window owner, File file) {
		openInFileBrowser(owner, file);
	}

	private static void open(File file, String title) {
		if (!file.exists()) {
			showError(title, file + " does not exist.");
			return;
		}
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
				Desktop.getDesktop().open(file);
				return;
			}
			showError(title, "The desktop can not open " + file);
		} catch (IOException e) {
			showError(title, "Could not open " + file + ":\n" + e.getMessage());
		}
	}

	/**
	 * Shows a short message near the bottom right of the screen for the given number of seconds.
	 * Without a display it goes to the console.
	 */
	public static void showNotification(String title, String message, int seconds) {
		if (GraphicsEnvironment.isHeadless()) {
			AppEnvironment.printLine(title + ": " + message);
			return;
		}
		JWindow window = new JWindow();
		JLabel label = new JLabel("<html><b>" + title + "</b><br>" + message + "</html>");
		label.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(java.awt.Color.GRAY),
				BorderFactory.createEmptyBorder(8, 12, 8, 12)));
		window.getContentPane().add(label, BorderLayout.CENTER);
		window.pack();
		Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		// 20 pixels in from the bottom right of the usable screen area, which leaves out task
		// bars.
		window.setLocation(screen.x + screen.width - window.getWidth() - 20, screen.y + screen.height - window.getHeight() - 20);
		window.setVisible(true);
		// Less than one second counts as one; the timer disposes the window on the event thread.
		Timer close = new Timer(Math.max(1, seconds) * 1000, e -> window.dispose());
		close.setRepeats(false);
		close.start();
	}

	/** Tells that a file could not be written: in the log, and in a dialog when {@code show}. */
	public static void reportWriteFailure(File file, boolean show) {
		String message = "Could not write " + file + (file.getParentFile() != null && !file.getParentFile().canWrite()
				? ": the folder is not writable." : ".");
		AppEnvironment.logWarning(message);
		if (show) {
			showError("Write Error", message);
		}
	}

	private static void showError(String title, String message) {
		if (GraphicsEnvironment.isHeadless()) {
			System.err.println(title + ": " + message);
			return;
		}
		JOptionPane.showMessageDialog(null, message, title, JOptionPane.ERROR_MESSAGE);
	}

	private static void showMessage(String title, String message) {
		if (GraphicsEnvironment.isHeadless()) {
			System.out.println(title + ": " + message);
			return;
		}
		JOptionPane.showMessageDialog(null, message, title, JOptionPane.INFORMATION_MESSAGE);
	}

	// ---------------------------------------------------------------------------------------------
	// Files

	/** Tells the file watchers of the file that it changed. */
	public static void fireFileChanged(String path) {
		FileListener.fireFileChanged(path);
	}

	/** Copies the folder with everything in it; files already at the target are replaced. */
	public static void copyDirectory(File source, File target) throws IOException {
		Path from = source.toPath();
		Path to = target.toPath();
		try (Stream<Path> paths = Files.walk(from)) {
			for (Path path : (Iterable<Path>) paths::iterator) {
				// Resolving the relative path as text lets source and target lie on different file
				// systems. The source root itself maps to the target folder.
				Path destination = to.resolve(from.relativize(path).toString());
				// The walk visits a folder before what it holds, so the folder exists by the time
				// its files are copied.
				if (Files.isDirectory(path)) {
					Files.createDirectories(destination);
				} else {
					Files.copy(path, destination, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
				}
			}
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Build lines

	/** The build number of a build line, or null. */
	public static String parseBuildTag(String line) {
		// find rather than matches, so text before "Build" (such as "SW ") is allowed; trimming
		// first lets $ match past trailing blanks. "SW Build 1234567 on Tue Mar  5 10:20:30 MST
		// 2024" gives "1234567".
		Matcher m = line == null ? null : BUILD_LINE.matcher(line.trim());
		return m != null && m.find() ? m.group(1) : null;
	}

	/** The build date of a build line, or null. */
	public static Date parseBuildDateStamp(String line) {
		Matcher m = line == null ? null : BUILD_LINE.matcher(line.trim());
		if (m == null || !m.find()) {
			return null;
		}
		try {
			// Collapses "Mar  5" to "Mar 5" to fit the single spaces of the format. US English
			// reads the day and month names whatever the default locale. An unreadable date gives
			// null even when the build number is found.
			return new SimpleDateFormat(BUILD_DATE_FORMAT, Locale.US).parse(m.group(2).trim().replaceAll("\\s+", " "));
		} catch (ParseException e) {
			return null;
		}
	}

	/** The label a version text is filed under: its build number, or "local" for a developer build. */
	public static String getLabel(String versionText) {
		String tag = parseBuildTag(versionText);
		return tag != null ? tag : "local";
	}

	public static Date parseDate(String versionText) {
		return parseBuildDateStamp(versionText);
	}

	/** A version text without a build number comes from a developer build, which is not filed. */
	public static boolean isIgnored(String versionText) {
		return parseBuildTag(versionText) == null;
	}

	// ---------------------------------------------------------------------------------------------
	// Commands of recorded scripts

	/**
	 * Runs the command (the key of an action, in any case) in the active view, as a recorded
	 * script asks: through its handler in the view, when that can run now.
	 */
	public static void dispatch(String command) {
		ContentView view = UiActions.getActiveView();
		if (view == null || !StringUtils2.isValid(command)) {
			return;
		}
		// The command is lower-cased before lookup, so any case finds the same key; a missing or
		// disabled handler is skipped without notice.
		ActionHandler handler = view.findHandlerByKey(command.toLowerCase(Locale.ROOT));
		if (handler != null && handler.isEnabled()) {
			handler.execute();
		}
	}

	/** Selects the cell of that hierarchical name in the open design, through the Tcl console. */
	public static void dispatchHierarchy(String hierarchy) {
		if (!StringUtils2.isValid(hierarchy)) {
			return;
		}
		// Braces keep Tcl from substituting brackets or $ in the name, so such names reach
		// get_cells as written.
		TclConsole.getConsole().evaluate("select_objects [get_cells {" + hierarchy.trim() + "}]");
	}

	/** Opens the folder in the desktop's file browser; an error is shown over the parent. */
	public static void openDirectory(Container parent, File directory) {
		if (directory == null || !directory.isDirectory()) {
			JOptionPane.showMessageDialog(parent, directory + " is not a folder.", "Open Directory",
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
				Desktop.getDesktop().open(directory);
				return;
			}
			JOptionPane.showMessageDialog(parent, "The desktop can not open " + directory, "Open Directory",
					JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(parent, "Could not open " + directory + ":\n" + e.getMessage(),
					"Open Directory", JOptionPane.ERROR_MESSAGE);
		}
	}
}
