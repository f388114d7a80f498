package ui.views.codeview;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.document.DocumentPane;
import com.jidesoft.document.IDocumentGroup;
import com.jidesoft.document.TdiGroup;
import com.jidesoft.editor.selection.SelectionListener;
import com.jidesoft.margin.MarginArea;
import com.jidesoft.status.LabelStatusBarItem;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideScrollPane;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentListener;

import ui.DockableMainPanel;
import ui.MainWindowHost;
import ui.icons.IconSet;
import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;
import ui.frmwork.AppCommand;
import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.strings.CommandStrings;
import ui.help.HelpStrings;
import ui.utils.AppEnvironment;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.setup.Design;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.color.Colors;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.config.ComponentHost;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.Command;
import ui.views.ContentView;
import ui.views.DockableView;
import ui.views.ViewSource;
import ui.views.ViewType;
import ui.views.tabs.ViewPaneHost;
import ui.views.editor.actions.CodeEditorBase;
import ui.views.editor.actions.ColumnPopupHandler;
import ui.views.editor.actions.EditorActions;
import ui.views.editor.actions.FileUris;
import ui.views.waveform.WaveformView;

/**
 *  Implementation of the view command for listing design source file.
 */
public class CodeView extends Command implements ActionListener {
	
	/**
	 *  TextArea to display design source file.
	 */
	protected CodeEditorBase editor;

	/**
	 * Focus listener on the editor.
	 */
	private transient FocusAdapter focusListener;
	
	/**
	 *  DocumentListener to track document changes.
	 */
	transient DocumentListener documentListener = new CodeDocumentListener(this);
	
	/**
	 *  Property listener on the editor.
	 */
	private transient PropertyChangeListener propertyListener;
	private transient SelectionListener selectionListener;
	
	/**
	 *  View is editable.
	 */
	private boolean editable;
	
	/**
	 *  Overridden file name.
	 */
	private String overrideFileName;
	
	/**
	 *  Set to true if the document for this view has been modified. 
	 */
	public boolean modified;
	
	private IconSet sourceFile;
	
	/**
	 *  "Column select" style selection mode selector.
	 */

	protected JideButton columnSelectButton;
	
	boolean updatePending = false;
	/** Set while a refresh of the view's state is queued; DocumentChangeListener coalesces through it. */
	boolean suppressed = false;
	private ValueCache breakpointMargin;
	ArrayList<Integer> breakpointLines;
	ArrayList<Integer> highlightedLines;
	int breakpointLine = -1;
	ComponentHost columnPopup;
	private ColumnPopupHandler popupHandler;
	private ParamWidget columnSelectToggle;
	private JideScrollPane scrollPane;
	private JLayeredPane layeredPane;
	private boolean readOnlyLabelEnabled = true;
	protected ResourceLabel readOnlyLabel;

	
	/**	
	 *  Map of AppCommand keys to the command actions specific to this view.
	 */	
	protected transient Map<ActionKey, ActionHandler> commandActions;
	
	public CodeView(ViewSource viewFactory, ContentView owner, String file, boolean editable, boolean temporary) {
		this(viewFactory, owner, file, editable, temporary, true);
	}

	/**
	 * A code view of the owner that shows no file of its own: a layout of panes (the debug layout
	 * of the hardware manager) that the subclass fills.
	 */
	protected CodeView(ContentView owner) {
		this(ViewType.CODE, owner, "", false, false);
	}
	/**
	 * Create a new CodeView.
	 * @param viewFactory ViewSource for the parent
	 * @param owner ContentView to tab off
	 * @param file Path to the file containing the design
	 * @param editable Client wants this view editable - true for writable.
	 * @param temporary true for an output view, which is never editable.
	 */

	public CodeView(ViewSource viewFactory, ContentView owner, String file, boolean editable, boolean temporary, boolean ignoreAUX) {
		super(viewFactory, owner, temporary, ignoreAUX);
		setFile(file);

		// A temporary (output) view is never editable, whatever the caller asked for.
		this.editable = editable && !temporary;
		// The toolbar is built before the content, so its buttons exist when the content is
		// initialised.
		initToolBar();
		
		initContent();
	}
	
	private void setFile(String file) {
		this.file = new File(file);
	}
	
	/**
	 * Inherit docs from superclass
	 */
	@Override
	public void attach(ContentView content) {
		super.attach(content);
		editor.attach(content);
		// Layout and visible-line counts are recomputed after the current event finishes, once the
		// attached content has been laid out.
		SwingUtilities.invokeLater(() -> {
			refreshLayout();
			editor.revalidate();
			editor.recalculateVisibleLines();
		});
	}
	
	public void addEditorTab(String name, boolean initialized, Resource icon) {
		CodeEditorBase newTab = new CodeEditorBase(owner, true, icon);
		newTab.setName(name);
		newTab.setFile(getFile());
		setEditor(newTab);
	}

	/**
	 * Return the printable object.
	 */
	@Override
	public Printable getPrintable() {
		// Large files are refused with a warning and a null printable, so callers must handle
		// null.
		if(FileUtils2.isLargeFile(file)) {
			CustomOptionPane.showTextDialog(this, "This file is too large to print.", "Print", JOptionPane.WARNING_MESSAGE);
			return null;
		} else {
			// A plain text area over the same document does the printing, with word wrap and the
			// editor's font and tab size.
			JTextArea textArea = new JTextArea(getEditor().getDocument());
			textArea.setFont(getEditor().getFont());
			textArea.setLineWrap(true);
			textArea.setWrapStyleWord(true);
			textArea.setTabSize(getEditor().getTabSize());
			return textArea.getPrintable(null, null);
		}
	}

	/**
	 * Return true if this view has a file backing (all have a file backing)
	 */
	@Override
	public boolean isFileBacked() {
		return true;
	}
	
	public AbstractButton findButton(String buttonName) {
		if (toolbar == null) return null;
		return toolbar.getButton(buttonName);
	}

	@Override
	public void refreshAll() {
		if (toolbar == null) return;
		super.refreshAll();
		toolbar.forEachButton(new ActionMapBinder(this));
	}

	public Object getPanel() {
		return panel;
	}

	/**
	 * Called when this code view is about to be shown.
	 */
	@Override
	public void onShow() {
		updateStatusBar(true);
		super.onShow();
	}

	/**
	 * Called when this code view is about to be hidden.
	 */
	@Override
	public void onHide() {
		updateStatusBar(false);
		super.onHide();
	}
	
	/**
	 * Called when the containing frame is closed.
	 */
	@Override
	public void onFrameClose() {
		cleanupCommandActions();
	}
	
	/**
	 * Inherit docs from super class.
	 */
	@Override
	public File getFile() {
		return file;
	}
	
	protected File defaultFile() {
		return null;
	}
	

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * @return canonical path of our file.
	 */
	public String getFileName()	{
		return FileUtils2.canonicalPathOf(file);
	}
	
	/**
	 * Change the file this view is pointing to.
	 * @param newFile The new file.
	 */
	public void changeFile(File newFile) {
		file = newFile;
		// The new file is being loaded now, so any pending reload is dropped.
		needsReload = false;
		
		// Force the pause button to reset by destroying it.
		if (pauseButton != null) pauseButton = null;
		// Determine if the new file is writable or not
		editable = !isOutputView() && FileUtils2.isWritableFile(file);
		
		// Load the content into the editor
		editor.changeFile(newFile);
		
		fileLabel.setText(FileUtils2.getAbsolutePathNormalized(newFile));
		Color fc = isEditable() ? Color.black : Colors.getReadOnlyTextColor();
		fileLabel.setForeground(fc);
		warningLabel.setVisible(false);
		// The caret is moved to the end so a long path shows its file name rather than its leading
		// folders.
		fileLabel.setCaretPosition(fileLabel.getText().length());
		
		setReady(true);

		// We are no longer referring to the previous file.
		overrideFileName = null;
		// This runs after overrideFileName is cleared so the state reflects the new file's own
		// name.
		updateState();

		// The view is removed and then added back so the pane host registers it under the new
		// file.
		unregisterView();

		this.owner.getPaneHost().addView(this);

	}
	
	/**
     * Update the file thats displayed by this view.
     * @param newFile
     */
	public synchronized void updateFile(File newFile) {
		this.file = newFile;
		
		this.editor.updateFile(newFile);

		setReady(true);
	}
	
	protected void unregisterView() {
		if (owner != null && owner.getPaneHost() != null) { 
			owner.getPaneHost().removeView(this);
		}
	}
	
	/**
	 * Save this views contents to file.
	 *
	 */
	public void save() throws IOException {
		
		// Exceptions from the editor propagate; saveWithErrorDialog catches them and shows a
		// dialog instead.
		getEditor().save();
	}
	
	public void saveWithErrorDialog(Window window) {
		try {
			// Attempt to save the file
			save();
		} catch (Exception saveException) {
			// Notify the user that an error occurred
			CustomOptionPane.showTextDialog(window,
					"Unable to save file " + FileUtils2.getNormalizedPath(this.getFile()),
					"Save File",
					JOptionPane.ERROR_MESSAGE);
		}		
	}
	
	/**
	 * Builds the view: its editor (showing the file, when there is one to read) in the center of
	 * the content panel, below the toolbar and the header.
	 */
	@Override
	protected void initContent() {
		editor = new CodeEditorBase(owner, false, null);
		if (file.isFile()) {
			editor.loadFile(file);
		} else {
			editor.setFile(file);
		}
		super.initContent();
		panel.add(editor, java.awt.BorderLayout.CENTER);
		updateEditable();
	}

	public CodeEditorBase getEditor() {
		return editor;
	}
	
	public void setEditor(CodeEditorBase newEditor) {
		editor = newEditor;
		
		// The editability and listeners are applied to the new editor; the old editor's listeners
		// are not removed here.
		updateEditable();
		
		addListeners();
		

	}
	
	public void reattachListeners(CodeEditorBase newEditor) {
		super.addListeners();
	}
	
	@Override
	public boolean isEditable() {
		return !isOutputView() && editable && !ProjectFileView.isConfigurableIpFile(file);
	}
	
	public boolean isModified() {
		return editor.isModified();
	}


	public TdiGroup getTdiGroup() {
		ViewPaneHost paneHost = owner.getPaneHost();
		DocumentPane pane = paneHost != null ? paneHost.getDocumentPane() : null;
		IDocumentGroup found = pane != null ? pane.getDocumentGroup(getDocumentKey()) : null;
		// Returns null when there is no pane host, no document pane, or the group found is not a
		// TdiGroup.
		return found != null && found instanceof TdiGroup? (TdiGroup)found: null;
	}
	
	/**
	 * Returns the index of the tab whose title equals this view's tab title, or -1 if there is no
	 * group or no match.
	 */
	public int getTabIndex() {
		String key = getTabTitle();
		TdiGroup group = getTdiGroup();
		if (group == null) return -1;
		for (int i = 0; i < group.getTabCount(); i++) {
			if (group.getTitleAt(i).equals(key)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 *  Set the caret position to the specified line.
	 */
	public void gotoLine(int gotoLine) {
		editor.getSelectionModel().clearSelection();
		// Callers pass 1-based line numbers, and the editor takes them 0-based, so line 10 becomes
		// index 9.
		editor.gotoLine(gotoLine - 1);
	}


	/**
	 * Creates the margin on first use and adds it to the editor's margin area; later calls return
	 * the same instance.
	 */
	public ValueCache ensureBreakpointMargin() {
		if (breakpointMargin != null) return breakpointMargin;
		breakpointMargin = new ValueCache(this);
		MarginArea area = (MarginArea) editor.getMarginArea();
		area.add(breakpointMargin);
		return breakpointMargin;
	}
	public void removeBreakpointMargin() {
		if (breakpointMargin == null) return;
		// Breakpoints are cleared before the margin is removed, so no highlight stays on a line
		// the margin no longer shows.
		clearBreakpoints();
		SwingUtils.cleanupComponent(breakpointMargin);
		MarginArea area = (MarginArea) editor.getMarginArea();
		area.remove(breakpointMargin);
		breakpointMargin = null;
		breakpointLines = null;
		highlightedLines = null;
		editor.revalidate();
		refreshLayout();
	}
	public boolean hasBreakpointMargin() { 
		return breakpointMargin != null;
	}
	public ValueCache getBreakpointMargin() {
		return breakpointMargin;
	}
	public void hideBreakpointMargin() {
		if (breakpointMargin != null) breakpointMargin.setVisible(false);
	}
	public void showBreakpointMargin() {
		if (breakpointMargin != null) breakpointMargin.setVisible(true);
	}

	/**
	 * Callback for the value cache.
	 */
	public void onMarginClick(int lineNumber) {
	}
	public void setBreakpointLines(ArrayList<Integer> lines) { 
		breakpointLines = lines;
		if (breakpointMargin != null) breakpointMargin.repaint(); 
	}
	public void refreshBreakpoint() {
		setBreakpointLine(breakpointLine);
	}
	public void setHighlightedLines(ArrayList<Integer> lines) { 
		highlightedLines = lines;
		if (breakpointMargin != null) breakpointMargin.repaint();
	}
	/**
	 * n is 1-based, and -1 means no breakpoint line, which clears the editor's line highlight.
	 */
	public void setBreakpointLine(int n) {
		breakpointLine = n;
		if (breakpointMargin != null) breakpointMargin.repaint();
		if (n == -1) {
			getEditor().clearLineHighlight();
		} else {
			Color color = Preferences.getInstance().getColor(ColorKey.CODE_EDITOR_BREAKPOINT_BACKGROUND);
			// A fresh Color is built from the preference's RGB value before it is passed to the
			// editor.
			getEditor().highlightLine(n - 1, new Color(color.getRGB()), true);
		}
	}
	public void clearBreakpoint() {
		setBreakpointLine(-1);
	}
	public void clearBreakpoints() {
		if (breakpointLines != null) breakpointLines.clear();
		breakpointLines = null;
		breakpointLine = -1;
		if (breakpointMargin != null) breakpointMargin.repaint();
		getEditor().clearLineHighlight();
	}
	/**
	 * The margin is repainted only when the execution line is cleared to -1.
	 */
	public void setExecutionLine(int n) { this.executionLine = n; if (n == -1 && breakpointMargin != null) breakpointMargin.repaint(); }
	int executionLine;

	public void setDocumentSource(IconSet file) {
		this.documentSource = file;
	}
	IconSet documentSource;

	/** Updates the state of the view from its editor. */
	protected void refreshState() {
		updateState();
	}

	/** Removes the listeners that addListeners put on the editor; addListeners puts them back. */
	public void detachListeners() {
		editor.removePropertyChangeListener(propertyListener);
		editor.getDocument().removeDocumentListener(documentListener);
		editor.removeFocusListener(focusListener);
		editor.removeSelectionListener(selectionListener);
	}

	/**
	 * Cleanup stuff we may have created in reference to this view.
	 */
	@Override
	synchronized public void cleanup() {

		// Handler delegates are detached while commandActions still holds its keys, because
		// cleanupCommandActions iterates over them.
		cleanupCommandActions();
		if(commandActions != null) {
			commandActions.clear();
			commandActions = null;
		}

		removeBreakpointMargin();

		// These removals mirror addListeners; listeners added there without a stored reference
		// stay attached.
		editor.removePropertyChangeListener(propertyListener);
		editor.getDocument().removeDocumentListener(documentListener);
		editor.removeFocusListener(focusListener);
		editor.removeSelectionListener(selectionListener);
		editor.cleanup();
		super.cleanup();
	}
	
	
	public boolean hasToolBar() {
		return toolbar != null;
	}
	
	@Override
	public void actionPerformed(ActionEvent event) {
		
		String actionCommand = event.getActionCommand();
		
		if(actionCommand.equals("pause")) {
			// Unpausing, which deselects the toggle, reloads the file so the output caught up
			// while paused is shown.
			if(pauseButton != null && !pauseButton.isSelected()) {
				reload();
			}
		}else if(actionCommand.equals("column_select")) {
			boolean currentSelectionModeVal = getEditor().isColumnSelectionMode();
			getEditor().setColumnSelectionMode(!currentSelectionModeVal);
		}
	}
	
	/**
	 * Set a file name to be shown for this view instead of the name of its file.
	 * @param overrideFileName the name to show, or null to show the file's name
	 */
	public void setOverrideFileName(String overrideFileName) {
		this.overrideFileName = overrideFileName;
	}
	
	
	public String getDisplayName() {
		if(hasOverrideFileName()) {
			return overrideFileName;
		}else {
			return getFile().getName();
		}
	}
	
	public void setSourceFile(IconSet file) {
		this.sourceFile = file;
	}
	
	public IconSet getSourceFile() {
		return sourceFile;
	}
	
	@Override
	protected boolean isBuffered() {
		return false;
	}
	
	public boolean hasOverrideFileName() {
		return overrideFileName != null;
	}
	
	public void initToolBar() {
		toolbar = new Toolbar(getViewSource(), this, owner);
		toolbar.setOrientation(SwingConstants.HORIZONTAL);
		// Output views get pause, find, copy, column select and a read-only label; other views get
		// editing buttons only when canEdit() is true.
		if(isOutputView()) {
			// Pause Button
			String pauseTooltip = "Pause output";
			pauseButton = toolbar.addToggleButton("pause", pauseTooltip, HelpStrings.CodeView_PAUSE_OUTPUT, false);

			// Find Button
			toolbar.add(new ResourceJideButton(EditorActions.FIND, HelpStrings.HInputHandler_FIND_TEXT_IN_CURRENT_FILE));
			
			// Copy Button
			toolbar.add(new ResourceJideButton(EditorActions.COPY, CommandStrings.RDICommands_COPY));

			// Column Select Button
			columnSelectButton = createColumnSelectButton();
			toolbar.add(columnSelectButton);
			
			// Add horizontal space and the Read-only label section
			toolbar.getButtonPanel().addExpansion();
			addReadOnlyLabel(toolbar);
		}else {
			beforeToolBarInit();
			
			// Find
			String findTooltip = "Find text in the file";
			toolbar.add(new ParamWidget(EditorActions.FIND, (Resource) null));
			
			if(canEdit()) {
				toolbar.add(new ResourceJideButton(EditorActions.SAVE, 
						CommandStrings.RDICommands_SAVE_FILE));
				toolbar.addSeparator();
				// Undo, Redo and Cut
				toolbar.add(new ResourceJideButton(EditorActions.UNDO,
						CommandStrings.RDICommands_UNDO));
				toolbar.add(new ResourceJideButton(EditorActions.REDO, 
						CommandStrings.RDICommands_REDO));
				toolbar.add(new ResourceJideButton(EditorActions.CUT, 
						CommandStrings.RDICommands_CUT));
			}
			
			// Copy
			toolbar.add(new ResourceJideButton(EditorActions.COPY, 
					CommandStrings.RDICommands_COPY));
			if(canEdit()) {
				// Paste and Delete
				toolbar.add(new ResourceJideButton(EditorActions.PASTE, CommandStrings.RDICommands_PASTE));
				toolbar.add(new ResourceJideButton(EditorActions.DELETE, 
						CommandStrings.RDICommands_DELETE));
				// Comments
				toolbar.addSeparator();
				toolbar.add(new ResourceJideButton(EditorActions.
						LINE_COMMENTS, 
						CommandStrings.RDICommands_LINE_COMMENT));
			}
			// Make code viewer for column selection
			columnSelectButton = createColumnSelectButton();
			toolbar.add(columnSelectButton);
			
			if (AppEnvironment.isFastPath() && !AppEnvironment.isAnalyzerMode()) {
				// Reformat code action
				toolbar.add(new ResourceJideButton(EditorActions.REFORMAT_CODE, 
														HelpStrings.HInputHandler_REFORMAT_CODE));
			}
			addExtraToolItems();
			toolbar.addSeparator();
		}
		// The column-select toggle is taken from the toolbar after all buttons are added, so it
		// exists for both layouts.
		columnSelectToggle = toolbar.getToggleButton();
		columnSelectToggle.addActionListener(new ColumnSelectToggleListener(this));
		toolbar.refreshAll();
		toolbar.finishLayout();
	}

	protected void addExtraToolItems() {
		
	}

	public boolean canEdit() {
		return true;
	}
	
	public void addReadOnlyLabel(Toolbar toolbar) {
		readOnlyLabel = new ResourceLabel("Read-only", HelpStrings.CodeView_READ_ONLY);
		readOnlyLabel.setForeground(Colors.getReadOnlyLabelColor());
		readOnlyLabel.setBorder(SwingUtils.createEmptyBorder(0, 7, 0, 7));
		toolbar.getButtonPanel().add(readOnlyLabel);
		// The label shows only when enabled and the view is read-only; it is never updated again
		// here.
		readOnlyLabel.setVisible(isReadOnlyLabelEnabled() && !isEditable());
	}
	
	/**
	 * Return true if and only if the "READ-ONLY" label is enabled.
	 */
	public boolean isReadOnlyLabelEnabled() {
		return readOnlyLabelEnabled;
	}

	/**
	 * Set whether the "READ-ONLY" label is enable or not. If not enabled,
	 * the label will never show even if the view is read-only.
	 */
	protected void setReadOnlyLabelEnabled(boolean enable) {
		readOnlyLabelEnabled = enable;
	}
	
	/**
	 * Set the visibility of the "READ-ONLY" label.
	 */
	protected void setReadOnlyLabelVisible(boolean val) {
		// readOnlyLabel exists only after addReadOnlyLabel, which only output views call, so other
		// views must not call this.
		readOnlyLabel.setVisible(val);
	}
	
	/**
	 * Subclasses can run stuff when this method is called.
	 */
	protected void beforeToolBarInit() {
	}
	 
	/**
	 * Create the special popup pane used to select columns of text in the editor text area.
	 */
	public ComponentHost createPopupPane(JPanel panel) {
		// With no editor, no popup is built and the existing columnPopup, which may be null, is
		// returned.
		if (editor != null) {
			columnPopup = new ComponentHost(this.getContentView());
			columnPopup.setInheritsPopupMenu(true);
			popupHandler = new ColumnPopupHandler(columnPopup, this.getContentView(), this);
			columnPopup.setContent(popupHandler, panel);
			columnPopup.setPopupVisible(false);
		}
		return columnPopup;
	}
	

	public void hideColumnPopup() {
		if (this.columnPopup != null) {
			columnPopup.setPopupVisible(false);
		}
		if (this.columnSelectToggle != null) {
			columnSelectToggle.setSelected(false);
		}
	}

	/**
	 * @return a button to toggle column selection mode, used for cut/paste of columns of text from the editor.
	 */
	protected ParamWidget createColumnSelectButton() {
		boolean selectedVal = false;
		if(getEditor() != null) {
			selectedVal = getEditor().isColumnSelectionMode();
		}
		
		String tooltip = "Toggle column selection mode";
		ParamWidget columnSelectButton = new ParamWidget(EditorActions.TOGGLE_COLUMN_SELECT, HelpStrings.CodeView_TOGGLE_COLUMN_SELECTION_MODE);
		// The button starts enabled only when the editor is already in column selection mode, and
		// is disabled when there is no editor.
		columnSelectButton.setEnabled(selectedVal);
		
		return columnSelectButton;
	}
	
	/**
	 * Show or hide this code editor within the status bar.
	 */
	final void updateStatusBar(boolean isShow) {
		Window w = getWindow();
		assert w != null;
		if(w == null) {
			return;
		}

		MainWindowHost record = AppEnvironment.getRecordForWindow(w);
		if(record == null) {
			// If the view's window has no record, the active window's record is used instead.
			record = AppEnvironment.getRecordForWindow(AppEnvironment.getActiveWindow());
		}

		assert record != null;
		if(record == null)
			return;

		Design panelState = record.getPanelState();
		assert panelState != null;
		if(panelState == null) {
			return;
		}
		
		if(this.owner == null) {
			return;		
		}else if(this.owner.getApplication() == null) {
			return;
		}else if(this.owner.getApplication().getPanelState() == null)
			return;

		if(isShow) {
			this.owner.getApplication().getPanelState().showEditor(this.editor);
		} else if ((this.owner.getPaneHost() != null) && (this.owner.getPaneHost().getController() instanceof WaveformView)) {
			// Display existing pos info upon returning to waveform window from another
			LabelStatusBarItem leftItem = this.owner.getApplication().getPanelState().getLeftItem();
			if (leftItem != null && leftItem.isVisible()) {
				this.owner.getApplication().getPanelState().clearEditor();
				leftItem.setVisible(true);
			} else {
				this.owner.getApplication().getPanelState().clearEditor();
			}
		} else {
			this.owner.getApplication().getPanelState().clearEditor();
		}
		
	}
	
	/**
	 * Entry point for adding state listeners (AppCommand listeners)
	 */
	@Override
	public void addListeners() {
		//Track changes to the Editor's properties.
		//Mark the document dirty when it is modified.
		editor.addPropertyChangeListener(propertyListener = new EditorPropertyListener(this));
		if(this.getEditor() != null && this.getEditor().getDocument() != null) {
			this.getEditor().getDocument().addDocumentListener(documentListener);
		}
		editor.addFocusListener(focusListener = new EditorFocusListener(this));
		editor.addSelectionListener(selectionListener = new EditorSelectionListener(this));
		editor.addPropertyChangeListener("columnSelectionEnabled", 
				new ColumnSelectionListener(this));
		
		// The map is rebuilt on every call, so only handlers from the latest call are reachable
		// for cleanup.
		commandActions = new HashMap<>(7);

		SaveAction saveAction = new SaveAction(this, owner);
		commandActions.put(AppCommand.SAVE_FILE, saveAction);
		
		MainMenuBar saveAsAction = new MainMenuBar(this, owner);
		commandActions.put(AppCommand.SAVE_FILE_AS, saveAsAction);
		
		CacheKey copy = new CacheKey(this, owner);
		commandActions.put(AppCommand.COPY, copy);
		
		PasteAction paste = new PasteAction(this, owner);
		commandActions.put(AppCommand.PASTE, paste);
		
		DeleteAction delete = new DeleteAction(this, owner);
		commandActions.put(AppCommand.DELETE, delete);
		
		UndoAction undo = new UndoAction(this, owner);
		commandActions.put(AppCommand.UNDO, undo);
		
		RedoAction redo = new RedoAction(this, owner);
		commandActions.put(AppCommand.REDO, redo);
		
		CutAction cutAction = new CutAction(this, owner);
		commandActions.put(AppCommand.CUT, cutAction);

		TrimTrailingWhitespaceAction ttwsa = new TrimTrailingWhitespaceAction(this, owner);
		commandActions.put(AppCommand.TRIM_TRAILING_WHITESPACE, ttwsa);

		TrimLeadingWhitespaceAction tlwsa = new TrimLeadingWhitespaceAction(this, owner);
		commandActions.put(AppCommand.TRIM_LEADING_WHITESPACE, tlwsa);
		
		TrimLeadingAndTrailingWhitespaceAction tlatwsa = new TrimLeadingAndTrailingWhitespaceAction(this, owner);
		commandActions.put(AppCommand.TRIM_LEADING_AND_TRAILING_WHITESPACE, tlatwsa);
		
		TabToSpaceAction t2s = new TabToSpaceAction(this, owner);
		commandActions.put(AppCommand.TAB_TO_SPACE, t2s);

		SpaceToTabAction s2t = new SpaceToTabAction(this, owner);
		commandActions.put(AppCommand.SPACE_TO_TAB, s2t);

		// This focus listener is not stored, so cleanup() cannot remove it.
		editor.addFocusListener(new ReadOnlyFocusListener(this));
	}
		
	/**
	 * Hands the editor's commands (save, copy, paste, undo, ...) to the owner's handlers of those
	 * commands, which run them from the menus and the toolbar while this view is the one the user
	 * works in (from the moment its editor gets the focus); see cleanupCommandActions.
	 */
	final void installCommandActions() {
		if (owner == null || commandActions == null) {
			return;
		}
		for (Map.Entry<ActionKey, ActionHandler> entry : commandActions.entrySet()) {
			ActionHandler controllerAction = owner.findHandler(entry.getKey());
			if (controllerAction != null) {
				controllerAction.setDelegate(entry.getValue());
			}
		}
	}

	/**
	 * commandActions must be non-null here when owner is set, or iterating over it throws.
	 */
	final void cleanupCommandActions() {
		if(owner == null) {
			return;
		}
		for(ActionKey akey : commandActions.keySet()) {
			ActionHandler controllerAction = owner.findHandler(akey);
			if (controllerAction != null) {
				controllerAction.setDelegate(null);
			}
		}
	}
	 
	/**
	 * Set the editable bit (must be editable for text modification to be allowed in
	 * the code view).
	 */
	protected void updateEditable() {
		editor.setEditable(isEditable());
		// An unreadable file that is also read-only gets no current-line highlight.
		if (!isEditable() && !file.canRead()) {
			editor.setLineHighlight(false);
		}
	}

	
	/**
	 * Update the editable state and the modified flag of this view.
	 */
	@Override
	public synchronized void updateState() {
		updateEditable();

		// The layout and toolbar are refreshed only when the modified flag changes, not on every
		// update.
		if (modified != editor.isModified()) {
			modified = editor.isModified();
			if(owner != null && owner.getApplication() != null)
				owner.getApplication().loadLayout();
			toolbar.refreshAll();
		}
		super.updateState();
	}
	
	/**
     * Suppress further refreshes.
     * @param suppressed True to suppress refresh, false otherwise.
     */
	synchronized public void setRefreshSuppressed(boolean suppressed) {
        refreshSuppressed = suppressed;
    }

	@Override
	public String getSelectedText() {
		return getEditor().getSelectedText();
	}
	
	public CodeView duplicate() {
		return new CodeView(this.getViewSource(), this.getContentView(), FileUtils2.getAbsolutePathNormalized(this.getFile()), this.isEditable(), this.isOutputView());
	}
	
	/**
	 * Reload file contents into the code editor from disk.
	 */
	@Override
	public void reload() {
		
		try {
			// The caret offset is restored after the reload, so it points to the same offset in
			// the new text, not the same text.
			int caretPosition = editor.getCaretPosition();
			updateFile(file);
			editor.setCaretPosition(caretPosition);
			editor.scrollToCaret();
			setReady(true);

			// Multiple views may be viewing the same file
			ViewPaneHost paneHost = owner.getPaneHost();
			if(paneHost != null) {
				// Other views of the same canonical path reload from the editor content, and this
				// view is skipped since it just reloaded.
				for (CodeView codeView : paneHost.findCodeViews(FileUtils2.canonicalPathOf(file))) {
					if(codeView != this) {
						codeView.getEditor().reloadContent();
						codeView.refreshView();
					}
				}
			}
		}catch(FileUris | IllegalStateException exception) {
			
		}
	}
	
	/**
	 * Drops the unsaved edits: the editor reads the file again and the view is no longer
	 * modified.
	 */
	public void discardChanges() {
		if (editor == null) {
			return;
		}
		editor.reloadContent();
		updateState();
	}

	/** The main panel of the window that shows the view, or null while the view has no owner. */
	public DockableMainPanel getDesignSession() {
		return owner != null ? owner.getApplication() : null;
	}

	public DockableView getDockable() {
		return editor.getDockable();
	}
	
	@Override
	public DockableFrame getDockableFrame() {
		return getDockable();
	}

	/**
	 * Adds an action of the view's host to the view's editor: the editor's action map holds it
	 * under the action's name, so a shortcut bound to that name in the editor runs it.
	 */
	public void addAction(final ActionHandler action) {
		editor.getActionMap().put(action.getActionName(), new javax.swing.AbstractAction(action.getActionName()) {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				action.runWithHandling();
			}
		});
	}
}
