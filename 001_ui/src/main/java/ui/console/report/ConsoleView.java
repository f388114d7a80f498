/*
 * Console output panel with a toolbar holding find, pause, copy and a run status label, set above
 * a read-only ConsoleEditor. Lines from ConsoleReport arrive through appendLine and are applied on
 * the event dispatch thread. The text scrolls to the end unless Pause is selected or scrolling is
 * suppressed. Document and caret listeners keep the find and copy buttons in step with the text.
 * After startMonitor, a Timer refreshes the status label until the event bus reports event type
 * 509 for the current run.
 */
package ui.console.report;

import com.jidesoft.editor.SyntaxDocument;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Timer;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;

import ui.analyzer.config.AppContext2;
import ui.report.kind.DocType;
import app.waveform.view.WaveformPanelBase;
import ui.runconfig.model.RunSession;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.AppEnvironment;
import ui.utils.SeparatorCommandBar;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.codeview.CodeView;
import ui.views.editor.actions.CodeEditorBase;

public class ConsoleView extends WaveformPanelBase implements ClusterEventListener {


	Toolbar toolBar;
	/**
	 * While true, ConsoleEditor skips scroll-bar and selection updates and appended text does not
	 * scroll to the end.
	 */
	boolean scrollSuppressed;

	private static final long REFRESH_INTERVAL_MS = 1000;
	private CodeView editorContainer;
	private ParamWidget pauseButton;
	private ResourceLabel statusLabel;
	private Timer refreshTimer; // periodic status refresh
	private ConsoleReport report;

	/**
	 * Creates a console panel managed by report
	 * @param report - model
	 */
	ConsoleView(ConsoleReport report) {
		super(report);
		// Created before init because createToolBar adds this label and refreshStatus sets its
		// text.
		statusLabel = new ResourceLabel("", (Resource)null);
		this.report = report;
		init();
		report.setConsoleView(this);
		// Connects to the report first and then replays the lines the report already holds, so
		// earlier output appears in this view.
		report.getLines().stream().forEach(this::appendLine);
		if ( getRun() != null )
			statusLabel.setText(getRun().getStatusText());
	}

	@Override
	public void addNotify() {
		super.addNotify();
		// Tells the report this panel was selected each time the panel joins a component
		// hierarchy.
		getReport().onSelect(this);
	}

	private void init() {
		// Order matters: the editor must be in its container before the toolbar reads the document
		// and the listeners attach to it.
		createEditorPanel();
		configureEditor();
		createToolBar();
		installListeners();
		// console panel - to read
		JPanel copyPanel = new JPanel(new BorderLayout());
		copyPanel.add(getEditor(), BorderLayout.CENTER);
		// editor
		JPanel cp = new JPanel(new BorderLayout());
		cp.add(copyPanel,BorderLayout.CENTER);
		// layout
		add(toolBar, BorderLayout.NORTH);
		add(cp, BorderLayout.CENTER);
	}

	@Override
	public void installListeners() {
		ConsoleDocumentListener dl = new ConsoleDocumentListener(this);
		getDocument().addDocumentListener(dl);
		ConsoleCaretListener cl = new ConsoleCaretListener(this);
		getEditor().getCaretModel().addCaretListener(cl);
		AppContext2.getEventBus().addListener(this);
	}


	private void createToolBar() {
		toolBar = new Toolbar(DocType.CONSOLE, AppContext2.getContext());
		SeparatorCommandBar tc = toolBar.getCommandBar();
		toolBar.setLayout(new FlowLayout(FlowLayout.LEFT));
		toolBar.add(tc);	
		///////////////////////
		// find / copy
		ConsoleActionListener handler = new ConsoleActionListener(this);
		ParamWidget pw = toolBar.addButton("find", "Find", (Resource)null, false);
		pw.setIcon(IconSet.FIND_IN_TEXT.getIcon());
		pw.addActionListener(handler);
		pauseButton = toolBar.addButton("pause", "Pause", (Resource)null, false);
		// Copy is a command button wired to the same handler, while the pause button is only read
		// through isSelected by append and scrollToEnd.
		toolBar.addCommandButton("copy", "Copy", (Resource)null, this, handler, "_frank_console_view");

		// status
        toolBar.add(statusLabel);
        
		// done
		updateButtons();
		refreshStatus();
	}



	final void updateButtons() {
		// Both buttons are enabled only when the document exists and holds at least one character.
		boolean canFind = getDocument() != null && getDocument().getLength() > 0;
		toolBar.setButtonEnabled("find", canFind);
		toolBar.setButtonEnabled("copy", canFind);
	}

	public void refreshStatus() {
		if (LookAndFeelManager.isSynthetica()) {
			if (toolBar != null) {
				toolBar.refresh();
			}
		}

		// Called when the toolbar is created, by the monitor task on its timer thread, and on the
		// run's event 509; with no run the label is cleared.
		if ( getRun() != null )
			statusLabel.setText(getRun().getStatusText());
		else
			statusLabel.setText(""); //$NON-NLS-1$
	}
	
	private void createEditorPanel() {
		editorContainer = new CodeView(DocType.CONSOLE, AppContext2.getContext(), "", false, false); //$NON-NLS-1$
	}
	
	private void configureEditor() {
		CodeEditorBase e = new ConsoleEditor(this, AppContext2.getContext(), true, null);
		e.setLineNumberVisible(false);
		e.setCopyVisibleTextOnly(true);
		e.setLineHighlight(false);
		editorContainer.setEditor(e);
	}
	
	public void clearConsole() {
		SyntaxDocument d = getEditor().getDocument();
		try {
			d.remove(0, d.getLength());
		} catch (BadLocationException e) {
			AppEnvironment.logError(e);
		}
	}

	//
	// Internal
	// ---------------------------------------------------------------------------------------------------------------------------------
	private SyntaxDocument getDocument() {
		return getEditor().getDocument();
	}
	
	public RunSession getRun() {
		return report.getRun();
	}

	public CodeEditorBase getEditor() {
		return editorContainer.getEditor();
	}

	
	private void sendToRun(String s) {
		if ( getRun() != null )
			getRun().writeInput(s);
	}
	

	public void append(String text) {
		// Off the event dispatch thread, the call reposts itself with invokeLater and returns, so
		// editor changes run on that thread in the order they arrive.
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(() -> append(text));
			return;
		}
		// Autoscroll is off for this append while paused or suppressed, and is then restored to
		// true.
		getEditor().setAutoscrolls(!pauseButton.isSelected() && !scrollSuppressed);
		getEditor().append(text);
		getEditor().setAutoscrolls(true);
		scrollToEnd();
	}
	
	/**
	 * Scroll to end
	 */
	 public void scrollToEnd() {
		if ( !scrollSuppressed && !pauseButton.isSelected() ) {
			int len = getEditor().getDocumentLength();
			// An empty selection at the document length moves the caret to the end; for example,
			// length 120 selects 120 to 120.
			getEditor().select(len, len, true);
		}
	}
	

	public void appendLine(String line) {
		append(String.format("%s\n", line)); //$NON-NLS-1$
	}

	@Override
	public void accepts(FrameworkEvent event) {
		switch ( event.getType() ) {
		case 509:
			// Only the current run's event counts: its status is refreshed one last time, and the
			// timer is cancelled, purged and dropped.
			if ( ((RunSession)event.getSource()).equals(getRun())) {
				refreshStatus();
				if ( refreshTimer != null ) {
					refreshTimer.cancel();
					refreshTimer.purge();
					refreshTimer = null;
				}
			}
			break;
		default:
			break;
		}
	}
	
	public void startMonitor() {
		ProfileLaunchMonitorTask monitor = new ProfileLaunchMonitorTask(this);
		refreshTimer = new Timer("Profile Launch Monitor"); //$NON-NLS-1$
		// The first run is immediate, then it repeats every 1000 ms on the timer's own thread.
		refreshTimer.schedule(monitor, 0, REFRESH_INTERVAL_MS);
	}


}
