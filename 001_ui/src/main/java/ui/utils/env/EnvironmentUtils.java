package ui.utils.env;

import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import ui.utils.AppEnvironment;
import ui.utils.messages.MessageCollector;
import ui.utils.notify.SummaryFilter;
import ui.views.crossprobe.MessageSeverity;

/**
 * Where the messages of an operation on files go (a file that is missing, not a report, already
 * open, ...). The shared instance shows each message when it comes; an instance made with
 * {@code new EnvironmentUtils(false)} collects them, drops those its filters match, and shows
 * them all together in one dialog when asked. While a collector is set active, messages sent
 * to the shared instance go to it.
 */
public class EnvironmentUtils implements MessageCollector {

	/** One message: the file it is about, its title, its text and its severity. */
	public static class Message {
		private final String file;
		private final String title;
		private final String text;
		private final MessageSeverity severity;

		Message(String file, String title, String text, MessageSeverity severity) {
			this.file = file;
			this.title = title;
			this.text = text;
			this.severity = severity;
		}

		/** The message's kind, from its title: "Compile Summary Already Open" is compile_summary_already_open. */
		public String getId() {
			// Lower-cased in the root locale, so the id does not depend on the user's language.
			// Each run of characters other than a-z and 0-9 becomes one underscore.
			return title == null ? "" : title.trim().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_");
		}

		public String getFile() {
			return file;
		}

		public String getTitle() {
			return title;
		}

		public String getText() {
			return text;
		}

		public MessageSeverity getSeverity() {
			return severity;
		}
	}

	/**
	 * Shows every message at once and never collects, so showMessages on it finds nothing.
	 */
	private static final EnvironmentUtils shared = new EnvironmentUtils(true);
	/**
	 * volatile, so a collector set on one thread is seen by senders on others.
	 */
	private static volatile EnvironmentUtils active;

	private final boolean immediate;
	private final List<Message> messages = new ArrayList<>();
	private final List<SummaryFilter> filters = new ArrayList<>();

	/**
	 * @param immediate true to show each message when it comes, false to collect them until
	 *            showMessages()
	 */
	public EnvironmentUtils(boolean immediate) {
		this.immediate = immediate;
	}

	// ---------------------------------------------------------------------------------------------
	// The shared instance

	/** The active collector, or the shared instance that shows messages at once. */
	public static EnvironmentUtils getInstance() {
		// Read once, so a concurrent setActive cannot change it between the check and the return.
		EnvironmentUtils collector = active;
		return collector != null ? collector : shared;
	}

	/**
	 * This and the next four return getInstance().
	 */
	public static EnvironmentUtils current() {
		return getInstance();
	}

	public static EnvironmentUtils getDefault() {
		return getInstance();
	}

	public static EnvironmentUtils getEnvironment() {
		return getInstance();
	}

	public static EnvironmentUtils getMessenger() {
		return getInstance();
	}

	public static EnvironmentUtils getCrossProbeExecutor() {
		return getInstance();
	}

	/** Makes the collector receive what is sent to the shared instance; null ends that. */
	public static void setActive(EnvironmentUtils collector) {
		// Only getInstance reads this; a caller that kept the shared instance still has its
		// messages shown at once.
		active = collector;
	}

	/** The title of the application's message dialogs. */
	public static String getAppTitle() {
		return AppEnvironment.getAppName();
	}

	// ---------------------------------------------------------------------------------------------
	// Messages

	public void addFilter(SummaryFilter filter) {
		filters.add(filter);
	}

	/**
	 * Replaces the filters; null leaves none.
	 */
	public void setFilters(SummaryFilter[] newFilters) {
		filters.clear();
		if (newFilters != null) {
			for (SummaryFilter filter : newFilters) {
				filters.add(filter);
			}
		}
	}

	@Override
	public void addMessage(File file, String title, String text, MessageSeverity severity) {
		// A null file is passed on as null; the path is taken as given.
		addMessage(file == null ? null : file.getPath(), title, text, severity);
	}

	/** Takes a message: shown now by an immediate instance, else kept unless a filter drops it. */
	public void addMessage(String file, String title, String text, MessageSeverity severity) {
		Message message = new Message(file, title, text, severity);
		// A message that a filter matches is neither logged nor shown.
		for (SummaryFilter filter : filters) {
			if (filter.matches(message)) {
				return;
			}
		}
		// Every message that passes the filters is logged, even when a collector shows it only
		// later.
		AppEnvironment.log((severity == null ? "" : severity.name().toUpperCase(Locale.ROOT) + ": ") + title + ": "
				+ text + (file == null ? "" : " (" + file + ")"));
		if (immediate) {
			// A single message keeps its own title and has no title prefix in the text.
			show(List.of(message));
		} else {
			// Messages can come from other threads; the list is guarded by itself.
			synchronized (messages) {
				messages.add(message);
			}
		}
	}

	public void report(File file, String title, String text, MessageSeverity severity) {
		addMessage(file, title, text, severity);
	}

	public void show(File file, String title, String text, MessageSeverity severity) {
		addMessage(file, title, text, severity);
	}

	public void showMessage(File file, String title, String text, MessageSeverity severity) {
		addMessage(file, title, text, severity);
	}

	/** The messages collected so far. */
	public List<Message> getMessages() {
		synchronized (messages) {
			// A copy, so the caller can go through it while messages keep coming.
			return new ArrayList<>(messages);
		}
	}

	public boolean hasMessages() {
		synchronized (messages) {
			return !messages.isEmpty();
		}
	}

	/** Shows the collected messages in one dialog (nothing when there are none) and forgets them. */
	public void showMessages() {
		List<Message> collected;
		synchronized (messages) {
			// Copied and cleared under one lock, so a message that comes meanwhile goes into the
			// next batch instead of being lost.
			collected = new ArrayList<>(messages);
			messages.clear();
		}
		if (!collected.isEmpty()) {
			show(collected);
		}
	}

	public void show() {
		showMessages();
	}

	private static void show(List<Message> list) {
		// info ranks lowest, and a null severity never raises it, so the dialog is at least
		// informational.
		MessageSeverity worst = MessageSeverity.info;
		StringBuilder text = new StringBuilder();
		String title = null;
		for (Message message : list) {
			// With one message, its title is the dialog's. With more, each text is prefixed by its
			// own title and the dialog takes the application's name.
			if (title == null) {
				title = message.getTitle();
			}
			if (text.length() > 0) {
				text.append("\n\n");
			}
			if (list.size() > 1 && message.getTitle() != null) {
				text.append(message.getTitle()).append(": ");
			}
			text.append(message.getText());
			if (message.getSeverity() != null && rank(message.getSeverity()) > rank(worst)) {
				worst = message.getSeverity();
			}
		}
		if (list.size() > 1) {
			title = getAppTitle();
		}
		// Without a screen, or with dialogs turned off, the text goes to the output and nothing
		// waits for the user.
		if (GraphicsEnvironment.isHeadless() || AppEnvironment.isSuppressDialogs()) {
			AppEnvironment.printLine(title + ": " + text);
			return;
		}
		// A message of a background task is shown on the event thread, the task going on.
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(() -> show(list));
			return;
		}
		Object body = text.toString();
		// More than three messages go in a wrapping, read-only area of 12 rows by 60 columns
		// inside a scroll pane, so a long batch scrolls.
		if (list.size() > 3) {
			JTextArea area = new JTextArea(text.toString(), 12, 60);
			area.setEditable(false);
			area.setLineWrap(true);
			area.setWrapStyleWord(true);
			body = new JScrollPane(area);
		}
		// The active window owns the dialog; with none (null), JOptionPane uses its default frame.
		Window owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		JOptionPane.showMessageDialog(owner, body, title, dialogType(worst));
	}

	private static int rank(MessageSeverity severity) {
		// The order that picks the worst severity: error, then critical_warning, then warning,
		// then the rest.
		switch (severity) {
		case error: return 3;
		case critical_warning: return 2;
		case warning: return 1;
		default: return 0;
		}
	}

	private static int dialogType(MessageSeverity severity) {
		// A critical warning shows as a warning, since JOptionPane has no kind between warning and
		// error.
		switch (severity) {
		case error: return JOptionPane.ERROR_MESSAGE;
		case critical_warning:
		case warning: return JOptionPane.WARNING_MESSAGE;
		default: return JOptionPane.INFORMATION_MESSAGE;
		}
	}
}
