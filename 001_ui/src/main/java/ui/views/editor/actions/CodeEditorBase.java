package ui.views.editor.actions;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.action.InputHandler;
import com.jidesoft.editor.language.LanguageSpec;
import com.jidesoft.editor.language.LanguageSpecManager;
import com.jidesoft.editor.marker.MarkerArea;
import com.jidesoft.editor.selection.SelectionEvent;
import com.jidesoft.editor.selection.SelectionListener;
import com.jidesoft.editor.tokenmarker.TokenMarker;
import com.jidesoft.marker.Marker;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.DefaultHighlighter;

import app.welmetix.ProjectSource;
import ui.actions3.PopupMenu;
import ui.frmwork.resources.Resource;
import ui.j.b.AbstractCommentScanner;
import ui.j.b.AbstractParseMessageSource;
import ui.views.ContentView;
import ui.views.DockableView;
import ui.views.tabs.ViewPaneHost;

/**
 * The code editor of the design tool: the text editor with its file (loading, saving, the kind of
 * source that it holds), the view that it is shown in, finding, the highlighted line, and the
 * hooks that a language-aware editor overrides (hover text, completion, syntax markers).
 */
public class CodeEditorBase extends CodeEditor {
    private static final long serialVersionUID = 1L;

    /** Whether the context menu is offered; subclasses build their own menus on it. */
    protected boolean popupEnabled = true;
    /** Set once the scroll bars were first laid out for the text. */
    protected boolean _scrollBarsInitialized;

    private ContentView owner;
    private final boolean hideIfEmpty;
    private final Resource resource;
    private File file;
    private boolean modified;
    private boolean loading;
    private boolean modifiable = true;
    private boolean previewMode;
    private boolean highlightEnabled = true;
    private boolean copyVisibleTextOnly;
    private boolean findPanelOpen;
    private String findText;
    private Object lineHighlight;
    private TokenMarker activeTokenMarker;
    private MarkerArea markerArea;
    private MarkerAreaBase markerTips;
    private final List<Runnable> saveListeners = new ArrayList<>();
    private final List<Runnable> reloadTasks = new ArrayList<>();
    private final ModificationListener modificationListener = new ModificationListener();

    public CodeEditorBase() {
        this(null, false, null);
    }

    /**
     * An editor shown in the view; with hideIfEmpty set, the editor shows only while it has text.
     * The resource names the editor to help and the recorder.
     */
    public CodeEditorBase(ContentView owner, boolean hideIfEmpty, Resource resource) {
        this.owner = owner;
        this.hideIfEmpty = hideIfEmpty;
        this.resource = resource;
        // This listener marks the editor modified on edits; setDocument moves it to each new
        // document.
        getDocument().addDocumentListener(modificationListener);
        // A non-null tooltip registers the text area with Swing's tooltip manager, so hover tips
        // are asked for at all.
        getTextArea().setToolTipText("");
        // cleanup unregisters the editor again.
        CodeEditorHolder.register(this);
    }

    // ======================================================================== the project's assist

    /**
     * The assist of the project: the parser that knows the declarations of the project's sources;
     * null where there is none (a subclass that knows its project gives it).
     */
    protected ProjectSource getProjectSource() {
        return null;
    }

    /** The assist of the project, or null. */
    public ProjectSource getAssist() {
        return getProjectSource();
    }

    // ======================================================================== the editor of an event

    /** The code editor that fired the event, or that holds its source. */
    public static CodeEditor getCodeEditor(ActionEvent event) {
        CodeEditor editor = InputHandler.getCodeEditor(event);
        // a button of a code view's toolbar acts on the editor of that view
        if (editor == null && event != null && event.getSource() instanceof java.awt.Component) {
            // The cast holds because getAncestorOfClass returns only a CodeView or null.
            ui.views.codeview.CodeView view = (ui.views.codeview.CodeView) javax.swing.SwingUtilities
                    .getAncestorOfClass(ui.views.codeview.CodeView.class, (java.awt.Component) event.getSource());
            editor = (view != null) ? view.getEditor() : null;
        }
        return editor;
    }

    /**
     * The name of the language of the file, as the language manager knows it by the file's
     * extension; "Plain" when it knows none.
     */
    public static String getLanguageName(File file) {
        String extension = extensionOf(file);
        // The extension is already lower case, so "TOP.V" maps the same as "top.v".
        LanguageSpec spec = LanguageSpecManager.getInstance().getLanguageSpecByExtension(extension);
        if (spec != null) {
            return spec.getName();
        }
        // Used only when the language manager knows no spec for the extension.
        switch (extension) {
            case "v":
            case "vh":
            case "verilog":
                return "Verilog";
            case "sv":
            case "svh":
                return "SystemVerilog";
            case "vhd":
            case "vhdl":
                return "VHDL";
            case "tcl":
                return "Tcl";
            case "xdc":
            case "sdc":
                return "XDC";
            case "ucf":
                return "UCF";
            case "tsm":
                return "TSM";
            default:
                return "Plain";
        }
    }

    private static String extensionOf(File file) {
        // A null file, or a name without a dot, gives an empty extension, which maps to "Plain".
        // For example, "top.SV" gives "sv".
        if (file == null) {
            return "";
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    // ======================================================================== the owner

    public void attach(ContentView owner) {
        this.owner = owner;
    }

    public ContentView getOwnerView() {
        return owner;
    }

    /** The dockable frame that shows the editor, or null while no frame holds it. */
    public DockableView getDockable() {
        return (DockableView) SwingUtilities.getAncestorOfClass(DockableView.class, this);
    }

    /**
     * The action for a menu of this editor: it runs the editor action on this editor (a menu item
     * is not inside the editor, so the action could not find the editor from the event) and shows
     * the action's texts, icon and enabled state.
     */
    public Action getAction(final Action action) {
        final CodeEditorBase editor = this;
        AbstractAction bound = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent event) {
                // Only the source is replaced by this editor; id, command, time and modifiers are
                // kept.
                action.actionPerformed(new ActionEvent(editor, event.getID(), event.getActionCommand(),
                        event.getWhen(), event.getModifiers()));
            }

            @Override
            public boolean isEnabled() {
                return action.isEnabled();
            }
        };
        // The values are copied once, so later changes to the wrapped action's texts or icon do
        // not show.
        for (String key : new String[] {Action.NAME, Action.SHORT_DESCRIPTION, Action.LONG_DESCRIPTION,
                Action.SMALL_ICON, Action.ACTION_COMMAND_KEY, Action.ACCELERATOR_KEY}) {
            bound.putValue(key, action.getValue(key));
        }
        // The editor action updates its state for this editor before the menu reads it.
        if (action instanceof EditorAction) {
            ((EditorAction) action).updateState(this);
        }
        return bound;
    }

    /** The pane host of the view that shows the editor, or null. */
    public ViewPaneHost getPaneHost() {
        return owner != null ? owner.getPaneHost() : null;
    }

    public Resource getResource() {
        return resource;
    }

    /** Runs the listener each time the editor saved its file. */
    public void attach(Runnable saveListener) {
        // Adding the same listener twice has no effect, so it runs once per save.
        if (!saveListeners.contains(saveListener)) {
            saveListeners.add(saveListener);
        }
    }

    public void detach(Runnable saveListener) {
        saveListeners.remove(saveListener);
    }

    /** Runs the task each time the editor reloaded its file from disk. */
    public void addReloadTask(Runnable task) {
        // Adding the same task twice has no effect, so it runs once per reload.
        if (!reloadTasks.contains(task)) {
            reloadTasks.add(task);
        }
    }

    public void addSelectionListener(SelectionListener listener) {
        getSelectionModel().addSelectionListener(listener);
    }

    public void removeSelectionListener(SelectionListener listener) {
        getSelectionModel().removeSelectionListener(listener);
    }

    /** The selection changed: the actions bound to the editor follow it. */
    public void selectionChanged(SelectionEvent event) {
        getTextArea().repaint();
    }

    // ======================================================================== the file

    public File getFile() {
        return file;
    }

    /** The file the editor stands for, without reading it. */
    public void setFile(File file) {
        this.file = file;
        // Only the name and colouring follow the file; the text is left as it is.
        setFileName(file != null ? file.getPath() : null);
        updateSyntaxMarker(file);
    }

    /** The file named by the editor's file name, for an editor that has no file of its own. */
    public File getPathFallback() {
        String name = getFileName();
        // An empty or null name gives null rather than a file for the current directory.
        return name != null && !name.isEmpty() ? new File(name) : null;
    }

    /** The language of the editor's file. */
    public String getFileType() {
        return getLanguageName(file);
    }

    public void open(File file) {
        loadFile(file);
    }

    /** Shows the file: the editor stands for it and reads its text. */
    public void loadFile(File file) {
        setFile(file);
        loadContent();
    }

    /** Reads the text of the editor's file. */
    public void loadContent() {
        if (file == null) {
            return;
        }
        try {
            // The whole file is read as UTF-8; bytes that are not valid UTF-8 become replacement
            // characters.
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            // The flag is on around setText so the document events of the load do not mark the
            // editor modified. The finally block clears it even when setText throws.
            loading = true;
            try {
                setText(text);
            } finally {
                loading = false;
            }
            setModified(false);
        } catch (IOException e) {
            // The read fails before setText, so the text and modified state stay as they were.
            throw new FileUris("The file " + file + " could not be read", e);
        }
        if (hideIfEmpty) {
            // This is skipped when the read throws; an empty file hides the editor.
            setVisible(getDocumentLength() > 0);
        }
    }

    /** Reads the file again, keeping the caret's place, and runs the reload tasks. */
    public void reloadContent() {
        int caret = getCaretPosition();
        loadContent();
        // The caret is clamped because the file may have shrunk. For example, caret 500 with a new
        // length of 300 gives 300.
        setCaretPosition(Math.min(caret, getDocumentLength()));
        // The loop runs over a copy, so a task may add tasks while it runs.
        for (Runnable task : new ArrayList<>(reloadTasks)) {
            task.run();
        }
    }

    /** The editor now stands for another file, which holds the same text (a rename). */
    public void changeFile(File newFile) {
        // Unlike updateFile, the modified state is kept.
        setFile(newFile);
    }

    /** The file was written under another name: the editor now stands for it. */
    public void updateFile(File newFile) {
        setFile(newFile);
        setModified(false);
    }

    /** Another document: the editor follows the changes of the new one. */
    @Override
    public void setDocument(com.jidesoft.editor.SyntaxDocument document) {
        // The listener leaves the old document before the swap, so edits of a dropped document do
        // not mark this editor.
        getDocument().removeDocumentListener(modificationListener);
        super.setDocument(document);
        document.addDocumentListener(modificationListener);
    }

    public boolean isModified() {
        return modified;
    }

    private void setModified(boolean modified) {
        boolean old = this.modified;
        this.modified = modified;
        // The event fires only when the value really changes.
        firePropertyChange("modified", old, modified);
    }

    /** Writes the text to the editor's file and tells the save listeners. */
    public void save() throws IOException {
        if (file == null) {
            // Without a file nothing is written, the listeners are not told, and the editor stays
            // modified.
            return;
        }
        // The file is truncated. writeTo closes the stream first, and closing it again here has no
        // effect.
        try (FileOutputStream out = new FileOutputStream(file)) {
            save(out);
        }
    }

    /** Writes the text to the stream as the editor's saved state. */
    public void save(OutputStream out) throws IOException {
        writeTo(out);
        // These run only after the write succeeded, so a failed write leaves the editor modified
        // and the listeners untold.
        setModified(false);
        // The loop runs over a copy, so a listener may detach itself while it runs.
        for (Runnable listener : new ArrayList<>(saveListeners)) {
            listener.run();
        }
    }

    /** Writes the text to the stream, and closes it. */
    public void writeTo(OutputStream out) throws IOException {
        // Closing the writer also closes the caller's stream.
        try (Writer writer = new OutputStreamWriter(out, StandardCharsets.UTF_8)) {
            writer.write(getText());
        }
    }

    public void writeTo(FileOutputStream out) throws IOException {
        // The cast is needed: without it this overload would call itself and recurse.
        writeTo((OutputStream) out);
    }

    /** Hands the edits made so far on to the save listeners, which keep copies of the text. */
    public void flush() {
        // This runs the save listeners without writing the file and without clearing the modified
        // state.
        for (Runnable listener : new ArrayList<>(saveListeners)) {
            listener.run();
        }
    }

    /** Finishes a pending edit: the text typed so far counts as the editor's text. */
    public void commitText() {
        if (getTextArea().getInputContext() != null) {
            // This commits text an input method is still composing, so the listeners see it.
            getTextArea().getInputContext().endComposition();
        }
        flush();
    }

    public boolean isVerilogFile() {
        return "Verilog".equals(getFileType());
    }

    public boolean isSystemVerilogFile() {
        return "SystemVerilog".equals(getFileType());
    }

    public boolean isVhdlFile() {
        return "VHDL".equals(getFileType());
    }

    public boolean isUcfFile() {
        return "UCF".equals(getFileType());
    }

    /** A trigger state machine file of the hardware debug cores. */
    public boolean isTriggerFile() {
        return "TSM".equals(getFileType());
    }

    // ======================================================================== editing

    public boolean isInputEnabled() {
        return isEditable() && modifiable;
    }

    /** A read-only editor is not modifiable: its text can be selected and copied only. */
    public void setModifiable(boolean modifiable) {
        this.modifiable = modifiable;
        // Input needs both flags, and setPreviewMode overrides this one.
        setEditable(modifiable);
    }

    public boolean canCut() {
        return isInputEnabled() && hasSelection();
    }

    public boolean canPaste() {
        // The system clipboard is asked on each call.
        return isInputEnabled()
                && Toolkit.getDefaultToolkit().getSystemClipboard().isDataFlavorAvailable(DataFlavor.stringFlavor);
    }

    /** A preview shows sample text: it is not edited and shows no caret line. */
    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
        // Leaving preview makes the editor modifiable again, whatever setModifiable set before.
        setModifiable(!previewMode);
        setHighlightCurrentLine(!previewMode);
    }

    /** Without highlighting the text shows in plain style. */
    public void setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
        if (!highlightEnabled) {
            setTokenMarker(null);
        } else {
            // Turning highlighting back on derives the colouring from the file again.
            updateSyntaxMarker(file);
        }
    }

    /** With the option set, copying a folded region copies only the text that shows. */
    public void setCopyVisibleTextOnly(boolean copyVisibleTextOnly) {
        this.copyVisibleTextOnly = copyVisibleTextOnly;
    }

    public boolean isCopyVisibleTextOnly() {
        return copyVisibleTextOnly;
    }

    /** Comments can be toggled where the language has a line comment. */
    public boolean isLineCommentable() {
        String comment = getLineComment();
        return comment != null && !comment.isEmpty();
    }

    /** Indents the selected lines, or the caret's line, by one tab stop. */
    public void indentBlock() {
        int firstLine = getSelectionStartLine();
        int lastLine = getSelectionEndLine();
        if (lastLine > firstLine && getSelectionEnd() == getLineStartOffset(lastLine)) {
            lastLine--;
        }
        String indent = isReplaceTabWithSpace() ? " ".repeat(getTabSize()) : "\t";
        // The loop runs bottom-up, so each insert does not shift the start offsets of the lines
        // still to do.
        for (int line = lastLine; line >= firstLine; line--) {
            try {
                getDocument().insertString(getLineStartOffset(line), indent, null);
            } catch (BadLocationException e) {
                // Lines already indented keep their indent.
                return;
            }
        }
    }

    /**
     * Lays the code out again: trailing blanks go and the indentation of each line is made of tab
     * stops of the editor's kind. A language-aware editor formats by its language.
     */
    public void reformatCode() {
        // The limit of -1 keeps trailing empty strings, so a final newline and blank last lines
        // survive.
        String[] lines = getText().split("\n", -1);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            // \s also matches \r, so CRLF lines lose their carriage return here.
            String line = lines[i].replaceAll("\\s+$", "");
            int indent = 0;
            int start = 0;
            while (start < line.length() && (line.charAt(start) == ' ' || line.charAt(start) == '\t')) {
                // A tab counts as a full tab size, not up to the next stop. With tab size 4, a
                // space then a tab counts 5.
                indent += line.charAt(start) == '\t' ? getTabSize() : 1;
                start++;
            }
            String lead = isReplaceTabWithSpace() ? " ".repeat(indent)
                    : "\t".repeat(indent / getTabSize()) + " ".repeat(indent % getTabSize());
            text.append(lead).append(line.substring(start));
            if (i < lines.length - 1) {
                text.append('\n');
            }
        }
        int caret = getCaretPosition();
        // loading is not set here, so the new text marks the editor modified.
        setText(text.toString());
        // The caret is clamped because the reformatted text may be shorter.
        setCaretPosition(Math.min(caret, getDocumentLength()));
    }

    /** Runs an edit of the document as one change of the editor. */
    public void runEdit(Runnable edit) {
        edit.run();
        getTextArea().repaint();
    }

    /** The editor's code can be inspected when its file is a known source and it is showing. */
    public boolean isInspectable() {
        return file != null && !"Plain".equals(getFileType());
    }

    /** Checks the code of the file again: its syntax markers are built anew. */
    public void inspectCode() {
        updateSyntaxMarker(file);
        getTextArea().repaint();
    }

    // ======================================================================== lines and selection

    public int getSelectionStartLine() {
        return getLineNumber(getSelectionStart());
    }

    public int getSelectionEndLine() {
        return getLineNumber(getSelectionEnd());
    }

    public void clearSelection() {
        getSelectionModel().clearSelection();
    }

    public void select(int start, int end) {
        select(start, end, true);
    }

    /** Selects the line, without its line break. */
    public void selectLine(int line) {
        if (line < 0 || line >= getLineCount()) {
            return;
        }
        int end = getLineEndOffset(line);
        if (end > getLineStartOffset(line) && line < getLineCount() - 1) {
            end--;
        }
        select(getLineStartOffset(line), end, true);
    }

    /** Puts the caret at the start of the line and shows it. */
    public void gotoLine(int line) {
        if (line < 0 || line >= getLineCount()) {
            return;
        }
        setCaretPosition(getLineStartOffset(line));
        scrollToCaret();
    }

    /** The column of the line at the x position of the text area. */
    public int xToColumn(int line, int x) {
        if (line < 0 || line >= getLineCount()) {
            return 0;
        }
        int y = getLineHeight() * line + getLineHeight() / 2;
        // A point left of the line's start gives column 0 rather than a negative one.
        return Math.max(0, xyToOffset(x, y) - getLineStartOffset(line));
    }

    /** The first line that shows at the top of the editor. */
    public int getFirstLine() {
        Rectangle view = getScrollPane().getViewport().getViewRect();
        return getLineHeight() > 0 ? view.y / getLineHeight() : 0;
    }

    public void setFirstLine(int line) {
        int y = Math.max(0, line) * getLineHeight();
        // The horizontal scroll position is kept.
        getScrollPane().getViewport().setViewPosition(new java.awt.Point(getScrollPane().getViewport().getViewPosition().x, y));
    }

    /** The number of lines that show at once. */
    public int getVisualLineCount() {
        int height = getScrollPane().getViewport().getExtentSize().height;
        return getLineHeight() > 0 ? height / getLineHeight() : 0;
    }

    /** The size of the editor changed: the text area and its margins are laid out again. */
    public void recalculateVisibleLines() {
        getTextArea().revalidate();
        getScrollPane().revalidate();
        repaint();
    }

    public void updateScrollBars() {
        _scrollBarsInitialized = true;
        getScrollPane().revalidate();
    }

    /** The component that paints the text, for listeners of the mouse over it. */
    public JTextArea getPainter() {
        return getTextArea();
    }

    public boolean isColumnSelectionMode() {
        return getSelectionModel().isColumnSelectionMode();
    }

    public void setColumnSelectionMode(boolean columnSelectionMode) {
        getSelectionModel().setColumnSelectionMode(columnSelectionMode);
    }

    /** Column selection needs the fixed-width font of the editor. */
    public boolean supportsColumnSelection() {
        FontMetrics metrics = getTextArea().getFontMetrics(getTextArea().getFont());
        // Equal widths of a narrow and a wide glyph mean a monospaced font.
        return metrics.charWidth('i') == metrics.charWidth('W');
    }

    /** Long lines wrap at the edge of the editor instead of scrolling. */
    public void setWordWrap(boolean wrap) {
        getTextArea().setLineWrap(wrap);
        getTextArea().setWrapStyleWord(wrap);
    }

    // ======================================================================== highlights

    /** Marks the line with the colour, and with scroll set brings it into view. */
    public void highlightLine(int line, Color color, boolean scroll) {
        // The old highlight goes first, even when the new line is out of range, so at most one
        // line is marked.
        clearLineHighlight();
        if (line < 0 || line >= getLineCount()) {
            return;
        }
        try {
            lineHighlight = getTextArea().getHighlighter().addHighlight(getLineStartOffset(line),
                    getLineEndOffset(line), new DefaultHighlighter.DefaultHighlightPainter(color));
        } catch (BadLocationException e) {
            lineHighlight = null;
        }
        if (scroll) {
            gotoLine(line);
        }
    }

    public void clearLineHighlight() {
        if (lineHighlight != null) {
            getTextArea().getHighlighter().removeHighlight(lineHighlight);
            lineHighlight = null;
        }
    }

    public void setLineHighlight(boolean highlight) {
        setHighlightCurrentLine(highlight);
    }

    public void setCaretLineHighlight(boolean highlight) {
        setHighlightCurrentLine(highlight);
    }

    /** Sets the folding model up anew for the text. */
    public void initializeFolding() {
        getFoldingModel().addFoldingSpanListener(getFoldingListener());
        getFoldMargin().setVisible(isLineNumberVisible());
    }

    /** The area beside the text that shows the markers of the whole file. */
    public MarkerArea getMarkerArea() {
        if (markerArea == null) {
            // The marker area is created on first use and then reused.
            markerArea = new MarkerArea(this) {
                private static final long serialVersionUID = 1L;

                @Override
                public String getToolTipText(MouseEvent event) {
                    // Tips from the document take precedence over the marker area's own.
                    String tip = markerTips != null ? markerTips.getToolTipText(this) : null;
                    return tip != null ? tip : super.getToolTipText(event);
                }
            };
        }
        return markerArea;
    }

    /** The document that shows the editor gives the tips of its marker area. */
    public void setMarkerTips(MarkerAreaBase tips) {
        this.markerTips = tips;
    }

    /** The default look of an editor of the tool: line numbers, the caret line, tab stops of 4. */
    public void applyDefaults() {
        setLineNumberVisible(true);
        setHighlightCurrentLine(true);
        setTabSize(4);
        setReplaceTabWithSpace(false);
    }

    // ======================================================================== find

    /** Opens the find bar with the selected text. */
    @Override
    public void find() {
        String selected = getSelectedText();
        // An empty selection keeps the last text looked for.
        if (selected != null && !selected.isEmpty()) {
            findText = selected;
        }
        findPanelOpen = true;
        super.find();
    }

    /** Finds the next match of the last text looked for. */
    public void findNext() {
        if (findText != null) {
            // The search is not case-sensitive.
            findNext(findText, false);
        } else {
            // With nothing looked for yet, the find bar opens instead.
            find();
        }
    }

    @Override
    public boolean findNext(String text, boolean caseSensitive) {
        // The text is remembered so findNext can repeat it.
        findText = text;
        return super.findNext(text, caseSensitive);
    }

    public boolean hasFindState() {
        return findText != null && !findText.isEmpty();
    }

    public void repeatFind() {
        findNext();
    }

    public boolean isFindActive() {
        return findPanelOpen && hasFindState();
    }

    public boolean isFindPanelOpen() {
        return findPanelOpen;
    }

    public void hideFindPanel() {
        findPanelOpen = false;
        requestFocusInWindow();
    }

    // ======================================================================== language hooks

    /** The source of syntax messages that the hover shows; the plain editor has none. */
    protected AbstractParseMessageSource getHoverProvider() {
        return null;
    }

    /** The scanner that offers completions; the plain editor has none. */
    protected AbstractCommentScanner getCompletionProvider() {
        return null;
    }

    /** The text for the mouse position: the markers of its line. */
    protected String getHoverText(MouseEvent e) {
        int line = yToLine(e.getY());
        if (line < 0 || line >= getLineCount()) {
            return null;
        }
        int start = getLineStartOffset(line);
        int end = getLineEndOffset(line);
        StringBuilder text = new StringBuilder();
        for (Marker marker : getMarkerModel().getMarkers()) {
            // A marker counts for the line when it starts before the line's end and ends at or
            // after its start. Tips of several markers are joined by line breaks.
            if (marker.getStartOffset() < end && marker.getEndOffset() >= start && marker.getToolTipText() != null) {
                text.append(text.length() > 0 ? "\n" : "").append(marker.getToolTipText());
            }
        }
        // null means no tip at all.
        return text.length() > 0 ? text.toString() : null;
    }

    @Override
    public String getToolTipText(MouseEvent e) {
        return getHoverText(e);
    }

    /** The completion list shown while typing; the plain editor offers none. */
    protected com.jidesoft.editor.ListDataCodeEditorIntelliHints<String> createIntelliHints() {
        return null;
    }

    protected void hideIntelliHints(com.jidesoft.editor.ListDataCodeEditorIntelliHints<String> hints) {
        if (hints != null) {
            hints.hideHintsPopup();
        }
    }

    /** The language constructs that the editor's checks do not know. */
    protected List<String> getUnsupportedItems() {
        return Collections.emptyList();
    }

    /** Colours the text by the language of the file. */
    public void updateSyntaxMarker(File file) {
        if (!highlightEnabled) {
            return;
        }
        // No file, or a language without a spec, leaves the text uncoloured.
        LanguageSpec spec = file != null ? LanguageSpecManager.getInstance().getLanguageSpec(getLanguageName(file)) : null;
        TokenMarker marker = spec != null ? spec.getTokenMarker() : null;
        applyTokenMarker(marker);
        // A language without a line comment keeps the previous one.
        if (spec != null && spec.getLineComment() != null) {
            setLineComment(spec.getLineComment());
        }
    }

    /** The token marker that colours the text now. */
    protected TokenMarker getActiveTokenMarker() {
        return activeTokenMarker;
    }

    protected void applyTokenMarker(TokenMarker marker) {
        // This token marker needs the document before it is installed.
        if (marker instanceof BaseTokenMarker) {
            ((BaseTokenMarker) marker).setDocument(getDocument());
        }
        activeTokenMarker = marker;
        setTokenMarker(marker);
    }

    /** The markers of the syntax checks made with another token marker are dropped. */
    protected void clearSyntaxMarkers(TokenMarker marker) {
        // Markers stay when the checks came from the active marker.
        if (marker != activeTokenMarker) {
            getMarkerModel().clearMarkers();
        }
    }

    // ======================================================================== context menu

    @Override
    public JPopupMenu getComponentPopupMenu() {
        if (!popupEnabled) {
            return null;
        }
        // The menu is built anew each time, so its items follow the current editable state.
        PopupMenu menu = new PopupMenu();
        populatePopupMenu(menu);
        return menu;
    }

    /** Fills the context menu: the clipboard commands and select all. */
    protected void populatePopupMenu(PopupMenu menu) {
        // Cut and Paste show only when input is enabled; Copy always shows.
        if (isInputEnabled()) {
            menu.add(menuItemFor(DefaultEditorKit.cutAction, "Cut"));
        }
        menu.add(menuItemFor(DefaultEditorKit.copyAction, "Copy"));
        if (isInputEnabled()) {
            menu.add(menuItemFor(DefaultEditorKit.pasteAction, "Paste"));
        }
        menu.addSeparator();
        menu.add(menuItemFor(DefaultEditorKit.selectAllAction, "Select All"));
    }

    private JMenuItem menuItemFor(String actionKey, String text) {
        // These are the text area's own Swing actions, looked up by their standard keys.
        Action action = getTextArea().getActionMap().get(actionKey);
        JMenuItem item = new JMenuItem(action);
        item.setText(text);
        return item;
    }

    // ======================================================================== cleanup

    public void cleanup() {
        // After this, getPaneHost returns null and no save, reload or highlight is left.
        CodeEditorHolder.unregister(this);
        saveListeners.clear();
        reloadTasks.clear();
        clearLineHighlight();
        owner = null;
    }

    private final class ModificationListener implements DocumentListener {
        @Override
        public void insertUpdate(DocumentEvent e) {
            changed();
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            changed();
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
        }

        private void changed() {
            // Only the first change after a load or save fires the event; text set while loading
            // is ignored.
            if (!loading && !modified) {
                setModified(true);
            }
        }
    }

}
