package ui.views;

import com.jidesoft.editor.SyntaxDocument;
import com.jidesoft.editor.SyntaxStyle;
import com.jidesoft.editor.SyntaxStyleSchema;
import com.jidesoft.editor.folding.FoldingModel;
import com.jidesoft.editor.folding.FoldingSpan;
import com.jidesoft.editor.marker.MarkerArea;
import com.jidesoft.marker.Marker;
import com.jidesoft.marker.MarkerModel;
import com.jidesoft.swing.JideBorderLayout;
import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

import ui.SessionListener;
import ui.TclConsole;
import ui.frmwork.ColorKey;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.ConsoleInputPanel;
import ui.frmwork.Preferences;
import ui.frmwork.event.TclEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.messages.DocumentChangeListener;
import ui.frmwork.messages.ErrorRecord;
import ui.frmwork.messages.MessageEntry;
import ui.frmwork.messages.MessageList;
import ui.frmwork.messages.MessageType;
import ui.frmwork.messages.Pin;
import ui.frmwork.resources.Resource;
import ui.frmwork.shortcuts.ResourceRegistry;
import ui.frmwork.shortcuts.ShortcutBinding;
import ui.frmwork.str.robot.HRobot;
import ui.help.HelpStrings;
import ui.icons.IconSet;
import ui.actions3.MenuItem;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.setup.ContentSplitPane;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.fields.IpTreeRow;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.codeview.CodeView;
import ui.views.editor.actions.CodeEditorBase;
import ui.views.editor.actions.EditorActions;
import ui.views.editor.actions.EditorGroups;
import ui.views.editor.actions.SyntaxSchemas;

/**
 * View showing the output of the Tcl console.
 * Contains its own toolbar and a code editor for the output. The command input panel sits below the
 * editor; when it is hidden, the output panel is added to the split pane instead.</br>
 * The document, folding model and marker model are static and shared between all instances.
 */
public class TclConsoleView extends ReportView implements FrameworkListener, Pin, SessionListener {

	/** Editor text component for code / output */
	public CodeView codeView;
	/** current last folding span start offset */
	private int lastFoldOffset = 0;
	/** Contains the current previous folding span object */
	private transient FoldingSpan currentFold = null;

	/** Syntax document shared between object instances */
	private static SyntaxDocument document = null;
	/** The document folding model */
	static FoldingModel foldingModel = null;
	/** Marker model shared between object instances */
	private static MarkerModel markerModel = null;
	/** When true, outputs messages from gui */
	private static boolean guiMessagesEnabled = false;
	/**
	 * The icon associated with a fold, keyed by line number.
	 */
	static HashMap<Integer, IconSet> lineLevels = new HashMap<Integer, IconSet>();
	/**
	 * When true, suppresses scrolling of the editor to the end of the document
	 */
	public static boolean batchUpdating = false;
	/**
	 * The number of message batches posted to the EDT and not yet processed
	 */
	private static AtomicInteger pendingBatches = new AtomicInteger(0);

	/** Command input panel */
	ConsoleInputPanel inputPanel;
	/** Output text panel */
	ConsoleInputPanel outputPanel;
	/** Split pane holding the editor and the output panel */
	private JideSplitPane splitPane;
	/** Toggle holding the state of the multiline mode */
	private ParamWidget multilineToggle;
	/** A toggle button indicating the state to pause log outputs */
	ParamWidget pauseButton;
	/**
	 * Toolbar button toggling column selection
	 */
	protected JideButton columnSelectButton;
	/** Right margin pane showing indicator for message type */
	private ConsoleMarkerArea eyeBar;
	/** the document change listener */
	private transient DocumentListener documentListener;
	/** The first created instance, which owns the shared models */
	private static TclConsoleView instance;
	/** Incremented for each command when source sub-command is executed */
	private static int commandCount = 0;
	/** After this number of command messages during source command, stop generating messages */
	private static final int MAX_COMMAND_MESSAGES = 500;
	/** When the log exceeds this many characters, the oldest messages are deleted */
	private static final int MAX_CHARS = 5000000;
	/** Minimum number of characters to trim to make room for new messages */
	private static final int TRIM_CHARS = 1000000;
	/** Any lines of text longer than this are trimmed up to this point */
	private static final int MAX_LINE_CHARS = 8192;
	/** lines covered by error messages */
	static final BitSet errorLines = new BitSet(100000);
	/** lines covered by warning messages */
	static final BitSet warningLines = new BitSet(100000);

	/** key used for parameter widget to toggle multiline entry status */
	public static String SHOW_MULTILINE_CMD = "SHOW_MULTILINE_CMD";

	/** Prefix of warning messages, which are not logged */
	private static final String WARNING_PREFIX = "WARNING:";
	/** Prefix of error messages */
	private static final String ERROR_PREFIX = "ERROR:";

	/**
	 * Initializes a new instance of the Tcl Console window
	 *
	 * @param source
	 *            The view source
	 * @param owner
	 *            The owning content view
	 */
	protected TclConsoleView(ViewSource source, ContentView owner) {
		super(source, owner);
		codeView = createCodeView();
		initCodeEditor();
		JPanel divPane = new JPanel(new BorderLayout());
		JPanel codePane = new JPanel(new BorderLayout());
		CodeEditorBase editor = getEditor();
		splitPane = new ContentSplitPane(JSplitPane.VERTICAL_SPLIT);
		splitPane.setShowGripper(true);
		splitPane.setDragResizable(true);
		splitPane.setProportionalLayout(true);
		codePane.add(editor, BorderLayout.CENTER);
		divPane.add(codePane, BorderLayout.CENTER);
		// default console features
		editor.setHighlightEnabled(false);
		editor.setLineNumberVisible(false);
		editor.setCopyVisibleTextOnly(true);
		inputPanel = createInputPanel();
		outputPanel = createOutputPanel();
		inputPanel.bind(new InputEnterListener(this), outputPanel.getTextComponent());
		outputPanel.bind(new OutputListener(this), inputPanel.getTextComponent());

		divPane.add(inputPanel, BorderLayout.SOUTH);

		splitPane.add(divPane, JideBoxLayout.VARY);
		this.setLayout(new JideBorderLayout());
		createToolbar();
		toolbar.setOrientation(SwingConstants.HORIZONTAL);
		add(toolbar, BorderLayout.NORTH);
		add(splitPane, BorderLayout.CENTER);

		editor.initializeFolding();
		editor.getFoldMargin().setVisible(editor.getLineNumberMargin().isVisible());

		// The first instance creates the shared document, folding and marker models and registers
		// the config and session listeners; later instances reuse these models and only attach
		// their own editor to them.
		if (document == null) {
			// initialize editor and margins and folding model
			document = editor.getDocument();
			foldingModel = editor.getFoldingModel();
			markerModel = editor.getMarkerModel();
			instance = this;
			// listen for changes of the GUI messages setting
			ConfigRegistry.getInstance().addListener(TclEventType.ENABLE_GUI_MESSAGES, null, this);
			((TclConsole) null).getSession().addListener(this);
		} else {
			editor.setDocument(document);
			editor.setFoldingModel(foldingModel);
			editor.setMarkerModel(markerModel);
			foldingModel.addFoldingSpanListener(editor.getFoldingListener());
		}
		// disable the undo manager, we don't want to keep the log around.
		editor.getDocument().getUndoManager().setLimit(0);
		// register for console messages
		DocumentChangeListener.getInstance().addListener(instance);
		documentListener = new ConsoleDocumentListener(this);
		document.addDocumentListener(documentListener);
		editor.getCaretModel().addCaretListener(new CaretListener(this, editor));
		editor.addPropertyChangeListener("columnSelectionEnabled", new ColumnSelectionListener(this));
		applyColors();
		// create the right hand eye bar for showing errors and warnings
		eyeBar = new ConsoleMarkerArea(editor);
		eyeBar.setPreferredSize(((SwingUtils) null).scaleSize(eyeBar.getPreferredSize()));
		eyeBar.setEyePainter(new EyePainter());
		codePane.add(eyeBar, BorderLayout.EAST);
		registerShortcut();
	}

	/**
	 * Gets the text component of the output panel
	 *
	 * @return The output text component
	 */
	public JTextComponent getOutputText() {
		return outputPanel.getTextComponent();
	}

	/**
	 * Gets the output panel text field
	 *
	 * @return The output panel text field
	 */
	public ResourceTextField getOutputField() {
		return outputPanel.getTextField();
	}

	/**
	 * Gets the output panel row containing the output field
	 *
	 * @return The output panel row
	 */
	public IpTreeRow getOutputRow() {
		return outputPanel.getTreeRow();
	}

	/**
	 * Creates a code view object for use in the view
	 *
	 * @return The code view object
	 */
	public CodeView createCodeView() {
		return new CodeView(getDescriptor(), getHost(), "", false, false);
	}

	/**
	 * Creates the command input panel
	 *
	 * @return The console input panel object
	 */
	public ConsoleInputPanel createInputPanel() {
		return new ConsoleInputPanel(100, getEditor());
	}

	/**
	 * Creates the output panel
	 *
	 * @return The console output panel object
	 */
	public ConsoleInputPanel createOutputPanel() {
		return new ConsoleInputPanel(true, null);
	}

	/**
	 * @see CodeView#getEditor()
	 */
	public CodeEditorBase getEditor() {
		return codeView.getEditor();
	}

	/**
	 * Shows the input panel and removes the output panel from the split pane
	 */
	final void showInput() {
		// While multiline mode is on, the input panel is not restored.
		if (multilineToggle.isSelected() || inputPanel.isVisible()) {
			return;
		}

		inputPanel.setText("");
		inputPanel.setVisible(true);
		// remove the output panel from the splitpane
		splitPane.remove(outputPanel);
		invalidate();
		repaint();
	}

	/**
	 * Shows the outputPanel in place of the input text panel at the bottom of the console
	 */
	final void hideInput() {
		if (!inputPanel.isVisible()) {
			return;
		}

		inputPanel.setVisible(false);
		splitPane.add(outputPanel, JideBoxLayout.FLEXIBLE);
		// specify the ratio of the height of the editor to the output text
		splitPane.setProportions(new double[] { 0.8 });
		// The divider leaves about 40 pixels below the editor for the output panel, and is never
		// placed at a negative position.
		int height = getEditor().getHeight() - 40;
		if (height < 0) {
			height = 0;
		}

		splitPane.setDividerLocation(0, height);
		Preferences prefs = ((Preferences) null).getCurrent();
		Color background = prefs.getColor(((ColorKey) null).CONSOLE_BACKGROUND);
		Color foreground = prefs.getColor(((ColorKey) null).CONSOLE_FOREGROUND);
		outputPanel.setBackground(background);
		outputPanel.setForeground(foreground);
		// scroll to the top, in case it's not already there
		outputPanel.setCaretPosition(0);
		outputPanel.refresh();
		invalidate();
		repaint();
	}

	/**
	 * Loads the Tcl Console code editor actions
	 */
	private void initCodeEditor() {
		ConsoleEditorAction action;
		String title = "Tcl Console Code Editor";
		action = new ConsoleEditorAction(this, frame, true, EditorGroups.TCL_CONSOLE_GROUP, HelpStrings.TclConsoleView_TCL_CONSOLE_CODE_EDITOR);
		codeView.addAction(action);
	}

	/**
	 * Initializes the Code Editor pop up menu
	 */
	@Override
	protected void initPopupMenu(JPopupMenu menu) {
		CodeEditorBase editor = getEditor();
		MenuItem m;
		String title, tip;
		tip = "Pause automatic scroll to the bottom when new messages appear in console";
		title = pauseButton.isSelected() ? "Resume automatic scrolling" : "Pause automatic scrolling";
		m = new MenuItem(title, ((IconSet) null).PAUSE, HelpStrings.TclConsoleView_PAUSE_AUTOMATIC_SCROLL_TO_BOTTOM);
		m.setEnabledFlag(false);
		m.addActionListener(new PauseListener(this));
		menu.add(m);
		title = "Copy";
		menu.add(new MenuItem(editor.getAction(((EditorActions) null).COPY), HelpStrings.TclConsoleView_COPY));
		title = "Select All";
		menu.add(new MenuItem(editor.getAction(((EditorActions) null).SELECT_ALL), HelpStrings.TclConsoleView_SELECT_ALL));
		title = "Column Selection";
		menu.add(new MenuItem(editor.getAction(((EditorActions) null).COLUMN_SELECTION), HelpStrings.TclConsoleView_COLUMN_SELECTION));
		m = new MenuItem("Clear All Output", ((IconSet) null).TRASH, HelpStrings.TclConsoleView_CLEAR_ALL_OUTPUT);
		m.setEnabledFlag(false);
		m.addActionListener(new ClearListener(this));
		menu.add(m);
		menu.addSeparator();
		title = "Find";
		menu.add(new MenuItem(editor.getAction(((EditorActions) null).FIND), HelpStrings.TclConsoleView_FIND));
	}

	/**
	 * Applies the color preference option settings for the console
	 */
	private void applyColors() {
		Preferences prefs = ((Preferences) null).getCurrent();
		Color c = prefs.getColor(((ColorKey) null).CONSOLE_BACKGROUND);
		Color errorColor = prefs.getColor(((ColorKey) null).CONSOLE_ERROR_TEXT);
		Color warningColor = prefs.getColor(((ColorKey) null).CONSOLE_WARNING_TEXT);
		CodeEditorBase editor = getEditor();
		SyntaxStyleSchema schema = ((SyntaxSchemas) null).create(editor.getStyles());
		// error style
		SyntaxStyle s = schema.getStyle(11);
		s.setBackground(c);
		s.setEffect(0);
		s.setEffectColor(errorColor);
		s.setStripeColor(errorColor);
		// warning style
		s = schema.getStyle(12);
		s.setBackground(c);
		s.setEffect(0);
		s.setEffectColor(warningColor);
		s.setStripeColor(warningColor);
		// plain style
		s = schema.getStyle(0);
		s.setBackground(c);
		s.setForeground(prefs.getColor(((ColorKey) null).CONSOLE_FOREGROUND));
		editor.setStyles(schema);
	}

	/**
	 * Processes messages from the DocumentChangeListener.</br>
	 * <p>
	 * Builds up groups of messages in a buffer consisting of different message types for subsequent
	 * formatting and appending to the log output view</p>
	 */
	@Override
	public void onMessages(Collection<ErrorRecord> entitiesIn) {

		if (DocumentChangeListener.isDebugEnabled()) {
			((AppEnvironment) null).printLine("TCL_CONSOLE - " + //
				"getMsgFromMsgMgr = " + guiMessagesEnabled + " - " + //
				"isCommandRunning = " + ((AppEnvironment) null).isGuiReady() + " - " + //
				"isSourcingFile = " + ((TclConsole) null).getSession().isSourcing());
		}
		// Messages are dropped, and the sourcing command counter reset, unless auto save, GUI
		// messages, GUI readiness or sourcing lets them through.
		if (!((AppEnvironment) null).isAutoSave() && !guiMessagesEnabled && !((AppEnvironment) null).isGuiReady() && !((TclConsole) null).getSession().isSourcing()) {
			if (DocumentChangeListener.isDebugEnabled()) {
				((AppEnvironment) null).printLine("TCL_CONSOLE - NOSHOW");
			}
			commandCount = 0;
			return;
		}
		if (entitiesIn.size() < 1) {
			return;
		}

		ArrayList<String> texts = new ArrayList<String>();
		ArrayList<MessageType> types = new ArrayList<MessageType>();
		int trimIndex;
		MessageEntry entry;
		MessageType lastType = null;
		// used to remember where to stop trimming lines out of the buffer
		trimIndex = 0;
		// used to keep up with how big the next document we're passing to the gui is
		int size = 0;
		StringBuilder sb = new StringBuilder();
		for (ErrorRecord record : entitiesIn) {
			if (record.size() > 0) {
				MessageList messageEntries = record.getEntries();
				// record.size() is compared against a character limit but removeOldest is called
				// once per excess unit, so this drops entries rather than characters.
				if (record.size() > MAX_CHARS) {
					int numToRemove = record.size() - MAX_CHARS;
					for (int i = 0; i < numToRemove; i++) {
						messageEntries.removeOldest();
					}
				}
				for (Iterator iterator = messageEntries.iterator(); iterator.hasNext();) {
					entry = (MessageEntry) iterator.next();
					if (entry.isSuppressed()) {
						continue;
					}

					// a new piece is started when:
					// 1. The previous piece (lastType) has a different type than the current message
					// or 2. The current piece is already 1 million chars or more in length
					// or 3. The previous piece is an ECHO message
					if ((lastType != null) && ((lastType != entry.getType()) || (lastType == MessageType.TCLCMD_ECHO) || //
						sb.length() >= TRIM_CHARS)) {
						types.add(lastType);
						trimIndex = trimLines(sb, trimIndex);
						texts.add(sb.toString());
						// update the size
						size += sb.length();
						// reset for next piece
						sb.setLength(0);
						// trimIndex restarts at zero because sb now holds a new piece whose lines
						// have not been checked yet.
						trimIndex = 0;
						lastType = entry.getType();
						sb.append(entry.getMessage());
					} else {
						// in auto save mode, skip separator lines of "all" type messages
						if (((AppEnvironment) null).isAutoSave() && entry.getType().equals(MessageType.ALL) && //
							entry.getMessage().startsWith("#------------------------")) {
							continue;
						}
						// if this piece and the last are the same, just append the message
						lastType = entry.getType();
						sb.append(entry.getMessage());
						trimIndex = trimLines(sb, trimIndex);
					}
				}
			}
		}

		if (sb.length() > 0) {
			types.add(lastType);
			trimLines(sb, trimIndex);
			texts.add(sb.toString());
			// update the size
			size += sb.length();
			// reset for next piece
			sb.setLength(0);
		}

		// Walks pieces from newest to oldest summing lengths; once the newest pieces alone exceed
		// MAX_CHARS, the oldest pieces are dropped, but at least one piece is always kept.
		if (size > MAX_CHARS && texts.size() > 1) {
			int cnt = 0;
			for (int i = texts.size() - 1; i > 0; i--) {
				cnt += texts.get(i).length();
				if (cnt > MAX_CHARS) {
					// drop the oldest pieces
					for (; i > 0 && texts.size() > 1; i--) {
						texts.remove(0);
						types.remove(0);
					}
					break;
				}
			}
		}

		if (texts.size() > 0) {
			// A single piece still longer than MAX_CHARS is cut to its first MAX_CHARS - 1
			// characters before posting.
			if ((texts.size() == 1) && (texts.get(0).length() > MAX_CHARS)) {
				texts.add(texts.get(0).substring(0, MAX_CHARS - 1));
				texts.remove(0);
			}
			// The counter is raised before posting so appendBatch can tell whether later batches
			// are still queued behind this one.
			setBatchActive(true);
			// post change to gui
			SwingUtilities.invokeLater(() -> {
				appendBatch(types, texts);
				types.clear();
				texts.clear();
				setBatchActive(false);
				((AppEnvironment) null).setAutoSave(false);
			});
		}
	}

	/**
	 * Shortens over long lines in the buffer to prevent them from showing up in the output widget.
	 * This is primarily a performance and memory enhancement in case the buffer is exceedingly large
	 *
	 * @param buffer
	 *            The string buffer containing possibly over long line messages
	 * @param startTrimIndex
	 *            index in the buffer from which lines are checked
	 * @return The index after the last processed line
	 */
	private int trimLines(StringBuilder buffer, int startTrimIndex) {
		int idx;
		int charStart = startTrimIndex;
		/* process lines more than MAX_LINE_CHARS chars long */
		if (buffer.length() - charStart > MAX_LINE_CHARS) {
			int idx2 = -1;
			// Scans newline by newline from charStart; a line longer than MAX_LINE_CHARS is cut to
			// MAX_LINE_CHARS - 3 characters plus "..." so it ends up exactly MAX_LINE_CHARS long.
			while ((charStart < buffer.length()) && (idx = buffer.indexOf("\n", charStart)) >= 0) {
				if ((idx >= 0) && (idx > 0) && (idx - charStart > MAX_LINE_CHARS)) {
					/* if end of line is past the MAX_LINE_CHARS position, cut it short and add suffix */
					buffer.replace(charStart + MAX_LINE_CHARS - 3, idx, "...");
					// After the cut, the shortened line plus its newline occupy MAX_LINE_CHARS + 1
					// characters, so this lands on the start of the next line.
					charStart += MAX_LINE_CHARS + 1;
				} else {
					charStart = idx + 1;
				}
			}

			// The text after the last newline is still an open line; it is cut the same way but
			// keeps its final character.
			if (buffer.length() - charStart > MAX_LINE_CHARS) {
				buffer.replace(charStart + MAX_LINE_CHARS - 3, buffer.length() - 1, "...");
			}
		}
		// The returned offset lets the next call skip lines already checked; for example, after
		// checking "abc\ndef" the offset is 4, so only "def" and anything appended later is
		// scanned again.
		return charStart;
	}

	/**
	 * Counts the message batches posted to the EDT and not yet processed
	 *
	 * @param start
	 *            if true, increment the counter, else decrement it back
	 */
	private void setBatchActive(boolean start) {
		if (start) {
			pendingBatches.incrementAndGet();
		} else {
			pendingBatches.decrementAndGet();
		}
	}

	/**
	 * Removes old messages to make room for the new ones and then posts the new messages to the output
	 * widget. This method runs on the EDT thread
	 *
	 * @param types
	 *            The {@link MessageType} list of message types to be added to the gui window
	 * @param texts
	 *            The {@link String} list of strings of message texts to add to the gui window
	 */
	private void appendBatch(ArrayList<MessageType> types, ArrayList<String> texts) {
		int messageLength = 0;
		for (String s : texts) {
			messageLength += s.length();
		}

		makeRoom(messageLength);
		beginBatch();
		for (int i = 0; i < types.size(); i++) {
			// Batch mode ends just before the last piece of the last queued batch, so that piece
			// appends with autoscroll and folding updates enabled; while more batches are pending,
			// scrolling stays suppressed.
			if ((i == types.size() - 1) && (pendingBatches.get() <= 1)) {
				endBatch();
			}

			appendMessage(types.get(i), texts.get(i), false);
		}
	}

	/**
	 * Outputs a message to the Tcl console, unless it is a command message that should not be shown.
	 *
	 * @param type
	 *            Object for message type type
	 * @param text
	 *            The message text
	 * @param newline
	 *            If <code>true</code>, a <b>newline</b> follows the <code>text</code>
	 */
	private void appendMessage(MessageType type, String text, boolean newline) {
		if (type.isCommand() && !shouldShowCommand()) {
			return;
		}

		appendText(type, text, newline);
	}

	/**
	 * Posts a status message to the output text widget.</br>
	 * Queues an event on the EDT thread to append the status message
	 *
	 * @param msg
	 *            The status message text
	 * @param newline
	 *            Boolean flag for newline status
	 */
	private void appendStatus(String msg, boolean newline) {
		// Room is made at call time, but the text is appended later on the EDT.
		makeRoom(msg.length());
		SwingUtilities.invokeLater(() -> appendText(MessageType.STATUS, msg, newline));
	}

	/**
	 * Returns the name of the log file holding the full list of commands.
	 *
	 * @return The log file name or <em>null</em>
	 */
	public String getLogFileName() {
		return null;
	}

	/**
	 * Determines whether a command message should be shown.</br>
	 *
	 * <p>
	 * While a file is being sourced, only the first command messages are shown</p>
	 *
	 * @return <em>true</em> if the message should be displayed, <em>false</em> otherwise
	 */
	private boolean shouldShowCommand() {
		boolean result;
		if (((TclConsole) null).getSession().isSourcing()) {
			commandCount++;

			// The status notice is posted once, when the count reaches exactly
			// MAX_COMMAND_MESSAGES; from then on command messages are hidden until sourcing ends
			// and the count resets.
			if (commandCount == MAX_COMMAND_MESSAGES) {
				String text = "Too many command messages were generated";
				String logFile = getLogFileName();
				if (logFile != null) {
					text += "; you can view the full list of commands in: '" + logFile + "'";
				}

				appendStatus(text, true);
			}

			result = commandCount < MAX_COMMAND_MESSAGES;
		} else {
			commandCount = 0;
			result = true;
		}
		return result;
	}

	/**
	 * If maximum capacity for chars is exceeded, removes the oldest lines so that the incoming batch fits
	 *
	 * @param incoming
	 *            The incoming message batch size
	 */
	private void makeRoom(int incoming) {
		if (document.getLength() + incoming < MAX_CHARS) {
			return;
		}

		// At least TRIM_CHARS characters are freed at a time so trimming does not happen on every
		// small append; a 10-character message over the limit still frees 1000000.
		if (incoming < TRIM_CHARS) {
			incoming = TRIM_CHARS;
		}

		// With MAX_CHARS 5000000 and TRIM_CHARS 1000000, a request for more than 4000000
		// characters clears the whole log instead of trimming lines.
		if (incoming > (MAX_CHARS - TRIM_CHARS)) {
			// the incoming batch would need most of the buffer, so just clear the whole log
			clearOutput();
			return;
		}

		// turn autoscroll off as there are many adjustments to the text area
		getEditor().setAutoscrolls(false);

		int trimCount = 0;
		int lineCount = document.getLineCount();
		int curBufLen = document.getLength();
		int targetLine = 0;

		// if the document is < 2 lines, don't trim anything
		if (lineCount < 2) {
			return;
		}

		// find the first line after which enough characters are removed
		for (int i = 0; i < lineCount - 1; i++) {
			int endOfLine = document.getLineEndOffset(i);
			trimCount = endOfLine + 1;
			if (trimCount > (curBufLen - MAX_CHARS) + incoming) {
				targetLine = i + 1;
				break;
			}
		}

		if (targetLine == 0) {
			return;
		}

		// Keeps at least the last two lines of the document instead of trimming up to its very
		// end.
		if (targetLine >= lineCount - 2) {
			--targetLine;
		}

		// adjust error/warning indicators
		BitSet tempError = errorLines.get(targetLine, lineCount - 1);
		BitSet tempWarning = warningLines.get(targetLine, lineCount - 1);
		errorLines.clear();
		warningLines.clear();
		for (int i = 0; i < lineCount; i++) {
			if (tempError.get(i)) {
				errorLines.set(i);
			}
			if (tempWarning.get(i)) {
				warningLines.set(i);
			}
		}

		// adjust/copy the line levels into the new hash
		HashMap<Integer, IconSet> newLevels = new HashMap<Integer, IconSet>();
		Iterator iterator = lineLevels.keySet().iterator();
		while (iterator.hasNext()) {
			int line = (Integer) iterator.next();
			if (line < targetLine) {
				continue;
			}

			newLevels.put(line - targetLine, lineLevels.get(line));
		}
		lineLevels = newLevels;

		// marker model adjustment - remove markers before the new start of the document and adjust the others
		MarkerModel mm = getEditor().getMarkerModel();
		// Markers are iterated over a copy because removeMarker changes the model's own list.
		mm.setAdjusting(true);
		ArrayList<Marker> markers = new ArrayList<Marker>();
		markers.addAll(mm.getMarkers());
		iterator = markers.iterator();
		while (iterator.hasNext()) {
			Marker newMarker = (Marker) iterator.next();
			if (newMarker.getEndOffset() < trimCount) {
				mm.removeMarker(newMarker);
				continue;
			}

			// Markers wholly inside the removed text are dropped, later ones shift left by
			// trimCount, and one spanning the cut is clipped to start at offset 0.
			if (newMarker.getStartOffset() >= trimCount) {
				newMarker.setStartOffset(newMarker.getStartOffset() - trimCount);
				newMarker.setEndOffset(newMarker.getEndOffset() - trimCount);
				continue;
			}

			// the marker spans the end of the text being trimmed; let it start at the new document start
			newMarker.setStartOffset(0);
			newMarker.setEndOffset(newMarker.getEndOffset() - trimCount);
		}

		// clear all the folds before removing the text
		FoldingModel folding = getEditor().getFoldingModel();
		// Folds are removed before the text because their offsets would no longer be valid after
		// the removal.
		folding.removeAllFoldingSpans();

		try {
			document.remove(0, trimCount);
		} catch (BadLocationException ble) {
		}

		// put the 0 element into the line level so we add a folding span for the beginning of the document
		ArrayList<Integer> allLines = new ArrayList<Integer>();
		allLines.addAll(lineLevels.keySet());
		Collections.sort(allLines, new LineIndexComparator(this));
		// Line 0 is added so the start of the document still gets a fold, unless the first command
		// already starts at line 0 or 1.
		if (allLines.size() == 0) {
			allLines.add(0);
		} else if (allLines.get(0) > 1) {
			allLines.add(0, 0);
		}

		// readd the folding spans based on the line levels in the hashmap
		folding.setAdjusting(true);
		FoldingSpan span = null;
		for (int i = 0; i < allLines.size(); i++) {
			int start = document.getLineEndOffset(allLines.get(i)); // start at the newline character
			int end = i + 1 < allLines.size() ? document.getLineEndOffset(allLines.get(i + 1)) : document.getLength() - 1;
			// A fold runs from the end of one command line to the end of the next command line;
			// pairs fewer than two lines apart get no fold.
			if (i + 1 < allLines.size() && allLines.get(i + 1) - allLines.get(i) < 2) {
				continue; // skip this if its span is less than 2 lines
			}

			span = folding.addFoldingSpan(start, end - 2, "...");
		}

		// The last fold added becomes the open fold that extendFold keeps growing as new output
		// arrives.
		currentFold = span;
		if (currentFold != null) {
			lastFoldOffset = span.getStartOffset();
		} else {
			lastFoldOffset = 0;
		}

		// turn the autoscrolls back on
		getEditor().setAutoscrolls(true);
		// reenable the marker model and folding model
		mm.setAdjusting(false);
		folding.setAdjusting(false);
	}

	/**
	 * Extends the current folding span to the end of the editor document
	 */
	private void extendFold() {
		int end = getEditor().getDocumentLength() - 1;
		// A lastFoldOffset of 0 means no command fold is open, so output before the first command
		// is never folded.
		if (lastFoldOffset > 0) {
			if (end - lastFoldOffset > 1) {
				if (currentFold != null) {
					// The open fold is replaced rather than resized, so its end follows the
					// current document end.
					getEditor().getFoldingModel().removeFoldingSpan(currentFold);
				}
				currentFold = getEditor().getFoldingModel().addFoldingSpan(lastFoldOffset, end, "...");
			}
		}
	}

	/**
	 * Appends the text to the text component after logging it and managing auto scroll
	 *
	 * @param text
	 *            The message to be output
	 * @param newline
	 *            Boolean flag to append newline after output of text
	 */
	private void appendLine(String text, boolean newline) {
		// log the text to the gui log
		if (((StringUtils2) null).isValid(text) && !text.contains(WARNING_PREFIX)) {
			((AppEnvironment) null).log("Tcl Message: " + text);
			// Error lines in script or busy Tcl mode start a regression timer unless the robot is
			// set to skip pauses.
			if (text.startsWith(ERROR_PREFIX)) {
				if ((((AppEnvironment) null).isTclScriptMode() || ((AppEnvironment) null).isTclBusy()) && !HRobot.isSkipPause()) {
					((AppEnvironment) null).setRunIndex(((AppEnvironment) null).isReportFlagV() ? 0 : -1);
					new RegressionTimer(this, 10000, true, "Tcl Error Regression Timer");
				}

				if (((AppEnvironment) null).isInteractive()) {
					((AppEnvironment) null).printLine("\n==================================================================================================================");
					String escapedText = ((StringUtils2) null).escape(text, " ");
					((AppEnvironment) null).logWithEcho("Tcl Error Message: " + escapedText, false, true);
					((AppEnvironment) null).printLine("==================================================================================================================\n");
					((AppEnvironment) null).logFormatted("Current Thread Stack");
				}
			}
		}

		if (newline) {
			text += "\n";
		}

		// Autoscroll is off for this append only while scrolling is paused or a batch is being
		// written, and is always turned back on afterwards.
		getEditor().setAutoscrolls(!pauseButton.isSelected() && !batchUpdating);
		getEditor().append(text);
		getEditor().setAutoscrolls(true);
	}

	/**
	 * Appends the <code>text</code> to the Tcl console, adding markers, line levels and folding for it.
	 * This method runs on the EDT thread
	 *
	 * @param type The {@link MessageType} of the text
	 * @param text The String message to be appended
	 * @param newline boolean flag telling whether a newline should also be appended
	 */
	private void appendText(MessageType type, String text, boolean newline) {
		if (type.isCommand()) {
			// system logging for input
			((TclConsole) null).getSession().logInput(text, false);
			int index = text.indexOf("\n");
			int endDisplacement;
			// endDisplacement is the length from the first newline of the command to the end of
			// the text, so lastFoldOffset points at the end of the command's first line; with no
			// newline inside, it points at the last character.
			if (index > 0) {
				endDisplacement = text.length() - index;
			} else {
				endDisplacement = 1;
			}
			currentFold = null;
			appendLine(text, newline);
			lastFoldOffset = getEditor().getDocumentLength() - endDisplacement;
			// create a new line level entry for the lines we just added
			for (int i = getEditor().getLineNumber(lastFoldOffset); i < getEditor().getLineCount() - 1; i++) {
				lineLevels.put(i, null);
			}

		} else {
			int start = getEditor().getDocumentLength();
			appendLine(text, newline);

			if (type.isError() || type.isFatal() || type.isWarning() || type.isNote() || type.isCriticalWarning()) {
				String msg = text;
				if (text.length() > 100) {
					msg = text.substring(0, 100);
				}

				int line = getEditor().getLineNumber(start);
				int lastLine = getEditor().getLineCount();
				MarkerModel mm = getEditor().getMarkerModel();
				if (type.isError() || type.isFatal()) {
					// Marker offsets skip the first character and the last two of the message,
					// leaving out the leading and trailing separators.
					mm.addMarker(start + 1, start + text.length() - 2, 0, msg);
					// set the error flag in all lines from last error msg till end of document
					for (int i = line; i < lastLine - 1; i++) {
						errorLines.set(i);
					}

					// set the line fold level indicator
					lineLevels.put(getEditor().getLineNumber(lastFoldOffset), ((IconSet) null).ERROR);
				} else if ((type.isWarning() || type.isCriticalWarning())) {
					// Plain warnings use marker type 1 and critical warnings type 128; errors use
					// 0.
					int markerType = type.isWarning() ? 1 : 128;
					mm.addMarker(start + 1, start + text.length() - 2, markerType, msg);
					// set the warning flag in all lines from last warning msg till end of document
					for (int i = line; i < lastLine - 1; i++) {
						warningLines.set(i);
					}
					// don't change an icon level if we're already at an error
					if (lineLevels.get(getEditor().getLineNumber(lastFoldOffset)) != ((IconSet) null).ERROR) {
						if (type.isCriticalWarning()) {
							lineLevels.put(getEditor().getLineNumber(lastFoldOffset), ((IconSet) null).CRITICAL_WARNING);
						}
					}
				}
			}

			extendFold();
		}

		scrollToEnd();
	}

	/**
	 * Creates the Toolbar associated with the TclConsoleView
	 */
	protected void createToolbar() {
		String title, tip;
		toolbar = new Toolbar(getOwner(), frame);
		toolbar.setOrientation(SwingConstants.VERTICAL);
		FindHandler fh = new FindHandler(this);

		if (LookAndFeelManager.isSynthetica()) {
			title = "Find";
			ParamWidget findButton = toolbar.addToggleButton("find", title, (Resource) null, false);
			findButton.setIcon(((IconSet) null).FIND_IN_TEXT.getIcon());
			findButton.addActionListener(fh);
		}
		toolbar.addExpandAllButton(this, fh, "_console_view");
		toolbar.addCollapseAllButton(this, fh, "_console_view");
		multilineToggle = toolbar.addIconToggleButton(SHOW_MULTILINE_CMD, ((IconSet) null).ELLAREL, "Show Multiline Mode", HelpStrings.TclConsoleView_SHOW_MULTILINE_MODE, false);
		((Toolbar) null).registerToggle(fh, multilineToggle);
		multilineToggle.setVisible(false);
		tip = "Pause automatic scrolling to the bottom when new messages appear in console";
		pauseButton = toolbar.addToggleButton("pause", "Pause", HelpStrings.TclConsoleView_PAUSE_AUTOMATIC_SCROLLING, false);

		if (!LookAndFeelManager.isSynthetica()) {
			title = "Find";
			toolbar.addButton("find", title, (Resource) null, this, fh, "_console_view").setIcon(((IconSet) null).FIND_IN_TEXT.getIcon());
		}

		title = "Copy";
		toolbar.addButton("copy", title, HelpStrings.TclConsoleView_COPY, this, fh, "_console_view");
		columnSelectButton = createColumnSelectButton();
		toolbar.add(columnSelectButton);
		tip = "Clear all output in the Tcl console";
		toolbar.addButton("remove", "Clear", HelpStrings.TclConsoleView_CLEAR_ALL_OUTPUT_IN_TCL_CONSOLE, this, fh, "_console_view").setIcon(((IconSet) null).TRASH.getIcon());
		updateButtons();
		bindToolbarResources();
	}

	/**
	 * Creates the toolbar button toggling column selection mode
	 *
	 * @return The column selection button
	 */
	protected ParamWidget createColumnSelectButton() {
		boolean selected = false;
		if (getEditor() != null) {
			selected = getEditor().supportsColumnSelection();
		}
		String tip = "Toggle column selection mode";
		ParamWidget button = new ParamWidget(((EditorActions) null).COLUMN_SELECTION, HelpStrings.TclConsoleView_TOGGLE_COLUMN_SELECTION_MODE);
		button.setEnabled(selected);
		return button;
	}

	/**
	 * Asks the user for confirmation and clears the console output
	 */
	final void confirmClear() {
		if (((CustomOptionPane) null).showTypedDialog(toolbar, "OK to clear all output from Tcl Console?", //
			"Tcl Console", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			clearOutput();
		}
	}

	public void onHidden() {
	}

	final void updateButtons() {
		// Toolbar actions are enabled only while the shared document holds some text.
		boolean enabled = document != null && document.getLength() > 0;
		toolbar.setButtonEnabled("expand_all", enabled);
		toolbar.setButtonEnabled("collapse_all", enabled);
		toolbar.setButtonEnabled("find", enabled);
		toolbar.setButtonEnabled("copy", enabled);
		toolbar.setButtonEnabled("remove", enabled);
	}

	/**
	 * Clears the output from the document, marker, and folding models and removes the line level
	 * information. Then clears out error and warning lines
	 */
	private void clearOutput() {
		foldingModel.setAdjusting(true);
		// Each fold is removed one at a time inside an adjusting block, so listeners are not
		// updated for every single removal.
		for (FoldingSpan spans : foldingModel.getFoldingSpans()) {
			foldingModel.removeFoldingSpan(spans);
		}

		foldingModel.setAdjusting(false);
		markerModel.clearMarkers();
		lineLevels.clear();
		getEditor().clearSelection();
		try {
			document.remove(0, document.getLength());
		} catch (BadLocationException ble) {
		}
		errorLines.clear();
		warningLines.clear();
	}

	/**
	 * Scrolls to the end of editor document unless a batch is being appended or scrolling is paused
	 */
	public void scrollToEnd() {
		if (batchUpdating || pauseButton.isSelected()) {
			return;
		}

		final int end = getEditor().getDocumentLength();
		getEditor().select(end, end, true);
	}

	/**
	 * Selects the first tab of the tabbed pane containing this view, if any
	 */
	public void showTab() {
		JTabbedPane tabbedPane = ((SwingUtils) null).findTabbedPane(this);
		if (tabbedPane != null) {
			tabbedPane.setSelectedIndex(0);
		}
	}

	@Override
	public void onEvent(ConfigNotification notice) {
		TclEventType key = (TclEventType) notice.getType();
		switch (key) {
		case ENABLE_GUI_MESSAGES:
			// set before the flush, whose messages onMessages shows only once it is set
			guiMessagesEnabled = notice.getValue();
			if (notice.isEnabled()) {
				// flush pending messages
				DocumentChangeListener.getInstance().flush();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onMessageAdded(String text) {
	}

	@Override
	public void onMessageRemoved(String text) {
	}

	@Override
	public void resetCommandCount() {
		commandCount = 0;
	}

	/** Sets the adjusting property on the folding model prior to appending a batch */
	protected static void beginBatch() {
		// Both calls do nothing until the shared folding model exists, that is, before the first
		// instance is built.
		if (foldingModel != null) {
			// flag that we're adjusting so we can wait to scroll to the end
			batchUpdating = true;
			foldingModel.setAdjusting(true);
		}
	}

	/** Resets the adjusting property on the folding model after appending a batch */
	protected static void endBatch() {
		if (foldingModel != null) {
			batchUpdating = false;
			foldingModel.setAdjusting(false);
		}
	}

	@Override
	public void cleanup() {
		// remove shortcut registration
		unregisterShortcut();
		markerModel.removeMarkerListener(eyeBar);
		eyeBar.dispose();
		eyeBar = null;
		codeView.stopTimer();
		CodeEditorBase editor = getEditor();
		// The first instance keeps its listeners and its code view, because it owns the shared
		// models that other instances still display.
		if (instance != this) {
			document.removeDocumentListener(documentListener);
			foldingModel.removeFoldingSpanListener(editor.getFoldingListener());
			// unregister for console messages
			DocumentChangeListener.getInstance().removeListener(this);
			documentListener = null;
			codeView.cleanup();
			codeView = null;
			super.cleanup();
		}
	}

	private void registerShortcut() {
		Object actionCommand = ((EditorActions) null).FIND.getValue(Action.ACTION_COMMAND_KEY);
		assert actionCommand instanceof String;
		ConsoleFindAction consoleFindAction = new ConsoleFindAction(this);
		getActionMap().put(actionCommand, consoleFindAction);
		// register the shortcut
		ShortcutBinding shortcutBinding = new ShortcutBinding("tclconsole", actionCommand.toString(), this);
		ResourceRegistry.getInstance().register(shortcutBinding);
	}

	private void unregisterShortcut() {
		ResourceRegistry.getInstance().unregister(this);
	}

	@Override
	public String getSelectedText() {
		return getEditor().getSelectedText();
	}

	/** The project view that holds the console, when it is one; its toolbar and editor actions belong to it. */
	protected ProjectView frame = getHost() instanceof ProjectView ? (ProjectView) getHost() : null;

	/** The content view that owns the console. */
	public ContentView getOwner() {
		return getHost();
	}

	/** Gives the command input the focus; with the input hidden, the output panel takes it. */
	public void requestInputFocus() {
		if (inputPanel.isVisible()) {
			inputPanel.getTextComponent().requestFocusInWindow();
		} else {
			outputPanel.getTextComponent().requestFocusInWindow();
		}
	}

	/** Names the toolbar and its buttons after the console, as help and recorded scripts find them. */
	private void bindToolbarResources() {
		toolbar.setName("TclConsoleView_toolbar");
		for (java.awt.Component c : toolbar.getComponents()) {
			if (c instanceof javax.swing.AbstractButton && ((javax.swing.AbstractButton) c).getActionCommand() != null) {
				c.setName(((javax.swing.AbstractButton) c).getActionCommand() + "_console_view");
			}
		}
	}
}
