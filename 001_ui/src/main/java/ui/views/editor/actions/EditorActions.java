/*
 * Builds one Action object per editor command when the class loads, and registers each in an
 * ordered map under its command name; a static block then records default keystrokes for some of
 * those commands. initKeyBindings picks each command's keystroke from the UIManager or from the
 * defaults and stores it as the action's accelerator. bindKeys then copies the accelerators into
 * an editor's input and action maps, so initKeyBindings has to run before editors are bound. The
 * commands shown here find their editor from the ActionEvent when they fire. Static helpers supply
 * what several actions share: the word at the caret, the language server of a file, and style
 * changes through CodeEditorHolder.
 */
package ui.views.editor.actions;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.SyntaxStyleSchema;
import com.jidesoft.editor.caret.CaretPosition;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.BadLocationException;

import app.welmetix.Match;
import app.welmetix.ProjectSource;
import ui.ProjectWindow;
import ui.TclConsole;
import ui.frmwork.Preferences;
import ui.j.c.LanguageServerRegistry;
import ui.j.c.LanguageServerWrapper;
import ui.views.ContentView;
import ui.views.ProjectView;
import ui.views.delete.FindInFilesAction;
import ui.views.delete.ReplaceInFilesAction;

/**
 * The actions of the code editors, one instance of each for all editors (each acts on the editor
 * that fires it), by their command names; and the helpers that the actions share: the word at the
 * caret, the language server of an editor's file, the key bindings, and the styles of the editors.
 */
public final class EditorActions {

    /**
     * Static fields initialize in textual order, so this map and DEFAULT_KEYS must stay above
     * every register call. Otherwise register would run against a null map while the class loads.
     * Insertion order is kept, so getActions lists the commands in registration order.
     */
    private static final Map<String, Action> ACTIONS = new LinkedHashMap<>();
    /**
     * Keyed by command name, not by Action, and filled only by the static block below.
     * initKeyBindings falls back to it when the UIManager holds nothing for a command.
     */
    private static final Map<String, KeyStroke> DEFAULT_KEYS = new LinkedHashMap<>();

    // ------------------------------------------------------------------------ the plain edits
    public static final Action COPY = register(new EditCommand("Copy", "Copy", CodeEditor::clipboardCopy, false));
    /**
     * The boolean marks commands that change the text: these do nothing, and show as disabled,
     * while the editor is not editable. Copy passes false, so it still works in read-only editors.
     */
    public static final Action CUT = register(new EditCommand("Cut", "Cut", CodeEditor::clipboardCut, true));
    public static final Action PASTE = register(new ClipboardPasteAction());
    public static final Action DELETE = register(new EditCommand("Delete", "Delete", EditorActions::deleteSelection, true));
    public static final Action UNDO = register(new EditCommand("Undo", "Undo", CodeEditor::undo, true));
    public static final Action REDO = register(new RedoAction());
    public static final Action SELECT_ALL = register(new SelectAllAction());
    public static final Action DUPLICATE_LINE = register(new DuplicateSelectionAction());
    public static final Action DELETE_LINE = register(new EditCommand("Delete Line", "Delete Line", EditorActions::deleteLine, true));
    public static final Action INDENT_LINES = register(new IndentSelectionAction());
    public static final Action UNINDENT_LINES = register(new EditCommand("Unindent Lines", "Unindent Lines", EditorActions::unindentLines, true));
    public static final Action LINE_COMMENTS = register(new LineCommentsAction());
    public static final Action COMMENT_LINES = register(new EditCommand("Comment Lines", "Comment Lines", e -> commentLines(e, true), true));
    public static final Action UNCOMMENT_LINES = register(new EditCommand("Uncomment Lines", "Uncomment Lines", e -> commentLines(e, false), true));
    public static final Action REFORMAT_CODE = register(new ReformatCodeAction());
    public static final Action MOVE_TO_START = register(new MoveCaretToStartAction());
    public static final Action MOVE_TO_END = register(new MoveCaretToEndAction());
    public static final Action TOGGLE_LINE_NUMBERS = register(new ToggleLineNumbersAction());
    public static final Action TOGGLE_SPECIAL_CHARACTERS = register(new ToggleSpecialCharactersAction());
    /**
     * Passes false for changesText because switching the selection mode leaves the text alone, so
     * it stays enabled in read-only editors.
     */
    public static final Action TOGGLE_COLUMN_SELECTION_MODE = register(new EditCommand("Toggle Column Selection Mode",
            "Toggle Column Selection Mode", EditorActions::toggleColumnSelection, false));
    /** The column selection toggle, under the names that the views use for it. */
    public static final Action TOGGLE_COLUMN_SELECT = TOGGLE_COLUMN_SELECTION_MODE;
    /**
     * The three names refer to one object, registered once, so the map holds a single entry for
     * column selection and all three share one enabled state.
     */
    public static final Action COLUMN_SELECTION = TOGGLE_COLUMN_SELECTION_MODE;

    // ------------------------------------------------------------------------ files and finding
    public static final Action SAVE = register(new SaveFileAction());
    public static final Action SAVE_AS = register(new SaveFileAsAction());
    public static final Action FIND = register(new FindAction());
    public static final Action QUICK_FIND = register(new EditCommand("Quick Find", "Find", EditorActions::quickFind, false));
    /**
     * Passes false to open the find dialog; REPLACE_IN_FILES below passes true to open the replace
     * dialog. Both act on the project of the window, not on the editor.
     */
    public static final Action FIND_IN_FILES = register(new ProjectCommand("Find in Files", false));
    public static final Action REPLACE_IN_FILES = register(new ProjectCommand("Replace in Files", true));

    // ------------------------------------------------------------------------ language commands
    public static final Action INSERT_TEMPLATE = register(new InsertTemplateAction());
    public static final Action LANGUAGE_TEMPLATES = register(new LanguageTemplatesAction());
    public static final Action GOTO_DEFINITION = register(new GoToDefinitionAction());
    /** Go to definition, under the name of the key binding. */
    public static final Action SHOW_DEFINITION = GOTO_DEFINITION;
    public static final Action FIND_USAGES = register(new EditCommand("Find Usages", "Find Usages", EditorActions::findUsages, false));
    public static final Action RUN_TCL_COMMANDS = register(new RunTclAction());

    // ------------------------------------------------------------------------ simulation commands
    public static final Action ADD_TO_WAVE_WINDOW = register(new TclWordCommand("Add to Wave Window", "add_wave {%s}"));
    public static final Action SHOW_IN_WAVE_WINDOW = register(new ShowInWaveWindowAction());
    public static final Action SHOW_IN_OBJECTS = register(new TclWordCommand("Show in Objects", "select_objects {%s}"));
    public static final Action REPORT_DRIVERS = register(new TclWordCommand("Report Drivers", "report_drivers {%s}"));
    public static final Action FORCE_CONSTANT = register(new ForceConstantAction());
    public static final Action FORCE_CLOCK = register(new ForceClockAction());
    public static final Action REMOVE_FORCE = register(new TclWordCommand("Remove Force", "remove_forces [get_objects {%s}]"));

    static {
        // On most platforms this is Ctrl, and on macOS it is Command, so the same table gives the
        // shortcuts each platform expects.
        int menu = java.awt.Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx();
        defaultKey(COPY, KeyEvent.VK_C, menu);
        defaultKey(CUT, KeyEvent.VK_X, menu);
        defaultKey(PASTE, KeyEvent.VK_V, menu);
        defaultKey(DELETE, KeyEvent.VK_DELETE, 0);
        defaultKey(UNDO, KeyEvent.VK_Z, menu);
        defaultKey(REDO, KeyEvent.VK_Y, menu);
        defaultKey(SELECT_ALL, KeyEvent.VK_A, menu);
        defaultKey(SAVE, KeyEvent.VK_S, menu);
        defaultKey(FIND, KeyEvent.VK_F, menu);
        defaultKey(QUICK_FIND, KeyEvent.VK_F3, 0);
        defaultKey(FIND_IN_FILES, KeyEvent.VK_F, menu | InputEvent.SHIFT_DOWN_MASK);
        defaultKey(REPLACE_IN_FILES, KeyEvent.VK_R, menu | InputEvent.SHIFT_DOWN_MASK);
        defaultKey(DUPLICATE_LINE, KeyEvent.VK_D, menu);
        defaultKey(DELETE_LINE, KeyEvent.VK_E, menu);
        defaultKey(LINE_COMMENTS, KeyEvent.VK_SLASH, menu);
        // Tab and Shift+Tab are bound through the text's focused input map, so while an editor has
        // focus they run the indent commands instead of typing.
        defaultKey(INDENT_LINES, KeyEvent.VK_TAB, 0);
        defaultKey(UNINDENT_LINES, KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK);
        defaultKey(GOTO_DEFINITION, KeyEvent.VK_F12, 0);
        defaultKey(MOVE_TO_START, KeyEvent.VK_HOME, menu);
        defaultKey(MOVE_TO_END, KeyEvent.VK_END, menu);
    }

    private EditorActions() {
    }

    /**
     * Prefers the command key as the map key and falls back to the display name, storing that
     * fallback back as the command key. defaultKey and bindKeys rely on it being set. If a name is
     * already taken, putIfAbsent keeps the first action, but the new action is still returned to
     * its field.
     */
    private static Action register(Action action) {
        Object key = action.getValue(Action.ACTION_COMMAND_KEY);
        String name = key != null ? key.toString() : String.valueOf(action.getValue(Action.NAME));
        if (key == null) {
            action.putValue(Action.ACTION_COMMAND_KEY, name);
        }
        if (action.getValue(Action.NAME) == null) {
            // A missing display name is taken from the short description first, then from the
            // command name.
            Object text = action.getValue(Action.SHORT_DESCRIPTION);
            action.putValue(Action.NAME, text != null ? text : name);
        }
        ACTIONS.putIfAbsent(name, action);
        return action;
    }

    private static void defaultKey(Action action, int key, int modifiers) {
        // The cast relies on register having stored a String command key, so each action must be
        // registered before it gets a default key.
        DEFAULT_KEYS.put((String) action.getValue(Action.ACTION_COMMAND_KEY), KeyStroke.getKeyStroke(key, modifiers));
    }

    // ======================================================================== the actions

    /** The command names of the editor actions. */
    public static Enumeration<String> getActions() {
        return Collections.enumeration(ACTIONS.keySet());
    }

    /** The action of the command name, or null. */
    public static Action getAction(String command) {
        return ACTIONS.get(command);
    }

    /** The view that holds the editor that fired the event, or null. */
    public static ContentView getContentView(ActionEvent e) {
        // Yields null when the event did not come from a CodeEditorBase, for example a plain
        // CodeEditor.
        CodeEditor editor = CodeEditorBase.getCodeEditor(e);
        return editor instanceof CodeEditorBase ? ((CodeEditorBase) editor).getOwnerView() : null;
    }

    // ======================================================================== key bindings

    /**
     * Gives each action its key: the one that the shortcut settings hold for its command (under
     * "command.shortcut"), else its default key.
     */
    public static void initKeyBindings() {
        for (Map.Entry<String, Action> e : ACTIONS.entrySet()) {
            // The lookup key is the command name plus ".shortcut", for example "Copy.shortcut".
            // Each command's accelerator is recomputed from scratch on every call.
            Object custom = UIManager.get(e.getKey() + ".shortcut");
            // A KeyStroke is used as it is, and a String is parsed. A string that
            // KeyStroke.getKeyStroke cannot parse yields null, which leaves the command with no
            // key rather than its default.
            KeyStroke key = custom instanceof KeyStroke ? (KeyStroke) custom
                    : custom instanceof String ? KeyStroke.getKeyStroke((String) custom) : DEFAULT_KEYS.get(e.getKey());
            e.getValue().putValue(Action.ACCELERATOR_KEY, key);
        }
        // Runs after every accelerator is set, so editors that are already open get the new keys
        // at once.
        updateShortcuts();
    }

    /** Binds the keys of the actions in every open editor. */
    public static void updateShortcuts() {
        for (CodeEditorBase editor : CodeEditorHolder.getEditors()) {
            bindKeys(editor);
        }
    }

    /** Binds the keys of the actions in the editor's text. */
    public static void bindKeys(CodeEditorBase editor) {
        JComponent text = editor.getTextArea();
        InputMap inputs = text.getInputMap(JComponent.WHEN_FOCUSED);
        ActionMap actions = text.getActionMap();
        for (Map.Entry<String, Action> e : ACTIONS.entrySet()) {
            KeyStroke key = (KeyStroke) e.getValue().getValue(Action.ACCELERATOR_KEY);
            if (key != null) {
                // The input map sends the keystroke to the command name, and the action map sends
                // that name to the shared action. Commands without an accelerator are skipped, so
                // any mapping they already had stays as it was.
                inputs.put(key, e.getKey());
                actions.put(e.getKey(), e.getValue());
            }
        }
    }

    /** Brings the actions' enabled states and the editors' look up to date with the settings. */
    public static void refresh() {
        EditorAppearance.refreshEditors();
        // Only EditorAction instances have an editor-based state. Each one ends enabled if any
        // open editor enables it; if none does, the state from the last editor stays. With no open
        // editors, the state is left unchanged.
        for (Action action : ACTIONS.values()) {
            if (action instanceof EditorAction) {
                for (CodeEditorBase editor : CodeEditorHolder.getEditors()) {
                    ((EditorAction) action).updateState(editor);
                    if (action.isEnabled()) {
                        break;
                    }
                }
            }
        }
    }

    // ======================================================================== styles

    /** Paints the editor with the font and the schema of its language from the preferences. */
    public static void applyStyles(CodeEditorBase editor, Preferences preferences) {
        EditorAppearance.applyPreferences(editor, preferences);
    }

    /** The settings whose styles the editors paint with. */
    public static CodeEditorHolder getStyleSet() {
        // Returns the same object as CodeEditorHolder.getInstance, so styles set through it reach
        // every registered editor.
        return CodeEditorHolder.getCurrent();
    }

    /** Paints every open editor with the schema. */
    public static void applySchema(SyntaxStyleSchema schema) {
        // A null schema is ignored. Otherwise the converted schema replaces the current styles,
        // and setStyles repaints each registered editor with it.
        if (schema != null) {
            CodeEditorHolder.getCurrent().setStyles(StyleSchemes.convert(schema));
        }
    }

    // ======================================================================== language support

    /**
     * The language server of the editor's file, when the language-server mode is on and the server
     * of the file is running; empty otherwise (also while the server still starts).
     */
    public static Optional<LanguageServerWrapper> getLanguageServer(CodeEditorBase editor) {
        // All three checks come before the registry lookup, so switching the language-server mode
        // off hides every server even while one is running.
        if (editor == null || editor.getFile() == null || !CodeEditorHolder.getInstance().isLspEnabled()) {
            return Optional.empty();
        }
        CompletableFuture<? extends LanguageServerWrapper> server = LanguageServerRegistry.getServerForFile(editor.getFile());
        // A missing future, one still starting, or one that failed or was cancelled all give empty
        // rather than blocking the event thread. getNow cannot block once isDone holds, and
        // ofNullable turns a null result into empty.
        if (server == null || !server.isDone() || server.isCompletedExceptionally()) {
            return Optional.empty();
        }
        return Optional.ofNullable(server.getNow(null));
    }

    /** The match of the editor's assist at the caret, or null without an assist. */
    public static Match getMatchAt(CodeEditorBase editor) {
        ProjectSource assist = editor == null ? null : editor.getAssist();
        if (assist == null || editor.getFile() == null) {
            return null;
        }
        CaretPosition pos = editor.getCaretModel().getModelPosition();
        // Uses the caret's model position (line and column) rather than its character offset,
        // because the assist looks matches up by file path, line and column.
        return assist.getMatchAt(editor.getFile().getPath(), pos.line, pos.column);
    }

    /** The word (letters, digits, '_', '.', '/' and '$') at the caret; the selection if any; "". */
    public static String getWordAtCaret(CodeEditorBase editor) {
        if (editor == null) {
            return "";
        }
        String selected = editor.getSelectedText();
        // A selection that is not blank wins, trimmed of surrounding whitespace, so a user can act
        // on a name that holds characters outside the word set.
        if (selected != null && !selected.trim().isEmpty()) {
            return selected.trim();
        }
        String text = editor.getText();
        // The clamp keeps a caret past the text's end inside bounds. Example: in "a = sig_b.x;"
        // with the caret at 6, the scan goes back to 4 and forward to 11, giving "sig_b.x". A
        // caret between two spaces gives "".
        int caret = Math.min(editor.getCaretPosition(), text.length());
        int start = caret;
        int end = caret;
        while (start > 0 && isWordChar(text.charAt(start - 1))) {
            start--;
        }
        while (end < text.length() && isWordChar(text.charAt(end))) {
            end++;
        }
        return text.substring(start, end);
    }

    private static boolean isWordChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_' || c == '.' || c == '/' || c == '$';
    }

    // ======================================================================== the plain edits

    private static void deleteSelection(CodeEditor editor) {
        try {
            // With a selection, the whole span is removed. Otherwise the one character after the
            // caret is removed, and nothing happens at the end of the document.
            if (editor.hasSelection()) {
                int start = editor.getSelectionStart();
                editor.getDocument().remove(start, editor.getSelectionEnd() - start);
            }
            else if (editor.getCaretPosition() < editor.getDocumentLength()) {
                editor.getDocument().remove(editor.getCaretPosition(), 1);
            }
        }
        catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void deleteLine(CodeEditor editor) {
        int line = editor.getLineNumber(editor.getCaretPosition());
        int start = editor.getLineStartOffset(line);
        // The +1 reaches past the line's end offset so the following line break goes too. The min
        // keeps the range within the document.
        int end = Math.min(editor.getLineEndOffset(line) + 1, editor.getDocumentLength());
        // The last line has no break after it, so the break before it is removed instead; this
        // avoids leaving an empty line behind. A single-line document (start 0) is simply emptied.
        if (line == editor.getLineCount() - 1 && start > 0) {
            start--; // the last line: remove the line break before it
            end = editor.getDocumentLength();
        }
        try {
            editor.getDocument().remove(start, end - start);
        }
        catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int[] selectedLines(CodeEditor editor) {
        int first = editor.getLineNumber(editor.hasSelection() ? editor.getSelectionStart() : editor.getCaretPosition());
        int endOffset = editor.hasSelection() ? editor.getSelectionEnd() : editor.getCaretPosition();
        int last = editor.getLineNumber(endOffset);
        if (last > first && endOffset == editor.getLineStartOffset(last)) {
            last--; // a selection that ends at the start of a line leaves that line out
        }
        return new int[] {first, last};
    }

    private static void unindentLines(CodeEditor editor) {
        int[] lines = selectedLines(editor);
        // The clamp keeps at least one space removable when the editor reports a tab size of zero
        // or less.
        int tab = Math.max(1, editor.getTabSize());
        try {
            // Works from the bottom up, so each removal only shifts text below the lines still to
            // be handled.
            for (int line = lines[1]; line >= lines[0]; line--) {
                int start = editor.getLineStartOffset(line);
                String text = editor.getLineText(line);
                int n = 0;
                // A leading tab removes just that tab. Otherwise up to one tab size of spaces is
                // removed, stopping at the first non-space. Example, tab 4: six spaces lose four;
                // "  \tx" loses only its two spaces.
                if (text.startsWith("\t")) {
                    n = 1;
                }
                else {
                    while (n < tab && n < text.length() && text.charAt(n) == ' ') {
                        n++;
                    }
                }
                if (n > 0) {
                    editor.getDocument().remove(start, n);
                }
            }
        }
        catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts the line comment of the editor's language before each selected line, or takes it away. */
    private static void commentLines(CodeEditor editor, boolean comment) {
        String prefix = editor.getLineComment();
        // Without a line comment for the editor's language, neither direction changes anything.
        if (prefix == null || prefix.isEmpty()) {
            return;
        }
        int[] lines = selectedLines(editor);
        try {
            for (int line = lines[1]; line >= lines[0]; line--) {
                int start = editor.getLineStartOffset(line);
                String text = editor.getLineText(line);
                if (comment) {
                    // The prefix goes in at column 0, before any indent. Blank lines get it too,
                    // unless the editor is set to skip empty lines.
                    if (!text.trim().isEmpty() || !editor.isSkipsEmptyLinesOnLineComments()) {
                        editor.getDocument().insertString(start, prefix, null);
                    }
                }
                else {
                    int lead = 0;
                    while (lead < text.length() && Character.isWhitespace(text.charAt(lead))) {
                        lead++;
                    }
                    // The prefix is looked for after the indent and only the prefix is removed, so
                    // the indent stays. Example with "--": "  -- x" becomes "   x".
                    if (text.startsWith(prefix, lead)) {
                        editor.getDocument().remove(start + lead, prefix.length());
                    }
                }
            }
        }
        catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void toggleColumnSelection(CodeEditor editor) {
        if (editor instanceof CodeEditorBase) {
            CodeEditorBase e = (CodeEditorBase) editor;
            // Only a CodeEditorBase that supports column selection is switched; any other editor
            // ignores the command.
            if (e.supportsColumnSelection()) {
                e.setColumnSelectionMode(!e.isColumnSelectionMode());
            }
        }
    }

    private static void quickFind(CodeEditor editor) {
        // When an earlier find left search state, that search is repeated. Otherwise the editor's
        // own find is opened.
        if (editor instanceof CodeEditorBase && ((CodeEditorBase) editor).hasFindState()) {
            ((CodeEditorBase) editor).repeatFind();
        }
        else {
            editor.find();
        }
    }

    /** Finds the next use of the name at the caret in the editor, from the caret on. */
    private static void findUsages(CodeEditor editor) {
        if (editor instanceof CodeEditorBase) {
            CodeEditorBase e = (CodeEditorBase) editor;
            String word = getWordAtCaret(e);
            if (!word.isEmpty()) {
                int caret = e.getCaretPosition();
                String text = e.getText();
                // Searching from caret+1 skips the occurrence at the caret. When nothing follows,
                // the search wraps to the first occurrence in the text. It matches plain
                // substrings, so "sig" also selects part of "sig_b".
                int at = text.indexOf(word, caret + 1);
                if (at < 0) {
                    at = text.indexOf(word);
                }
                if (at >= 0) {
                    e.select(at, at + word.length());
                }
            }
        }
    }

    /** An editor command that runs a plain edit of the editor that fires it. */
    private static final class EditCommand extends EditorAction {
        private static final long serialVersionUID = 1L;
        private final Consumer<CodeEditor> edit;
        private final boolean changesText;

        EditCommand(String command, String text, Consumer<CodeEditor> edit, boolean changesText) {
            this.edit = edit;
            this.changesText = changesText;
            putValue(Action.ACTION_COMMAND_KEY, command);
            putValue(Action.NAME, text);
            putValue(Action.SHORT_DESCRIPTION, text);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            CodeEditor editor = CodeEditorBase.getCodeEditor(e);
            // The editable check is repeated here as well as in updateState, so a key binding
            // cannot change a read-only editor while the action still shows as enabled.
            if (editor != null && (!changesText || editor.isEditable())) {
                edit.accept(editor);
            }
        }

        @Override
        public void updateState(CodeEditorBase codeEditor) {
            // Overrides the base rule: there is no always-enabled case, and commands that change
            // text also need an editable editor.
            setEnabled(codeEditor != null && (!changesText || codeEditor.isEditable()));
        }
    }

    /** Find or replace in the files of the project of the view that holds the editor. */
    private static final class ProjectCommand extends EditorAction {
        private static final long serialVersionUID = 1L;
        private final boolean replace;

        ProjectCommand(String command, boolean replace) {
            this.replace = replace;
            putValue(Action.ACTION_COMMAND_KEY, command);
            putValue(Action.NAME, command + "...");
            putValue(Action.SHORT_DESCRIPTION, command + "...");
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            ProjectView project = null;
            // The project is found from the component that fired the event, by climbing to its
            // ProjectWindow. Without such a window nothing opens.
            Component source = e.getSource() instanceof Component ? (Component) e.getSource() : null;
            Object window = source == null ? null : SwingUtilities.getAncestorOfClass(ProjectWindow.class, source);
            if (window instanceof ProjectWindow) {
                project = ((ProjectWindow) window).getCurrentView();
            }
            if (project == null) {
                return;
            }
            // The dialog is built for each use from the current view and the event, so it always
            // reflects the window that fired the command.
            FindInFilesAction action = replace ? new ReplaceInFilesAction(project, e) : new FindInFilesAction(project, e);
            action.open();
        }
    }

    /** A simulator command on the name at the caret. */
    private static final class TclWordCommand extends EditorAction {
        private static final long serialVersionUID = 1L;
        private final String pattern;

        TclWordCommand(String command, String pattern) {
            this.pattern = pattern;
            putValue(Action.ACTION_COMMAND_KEY, command);
            putValue(Action.NAME, command);
            putValue(Action.SHORT_DESCRIPTION, command);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            CodeEditor editor = CodeEditorBase.getCodeEditor(e);
            if (editor instanceof CodeEditorBase) {
                String word = getWordAtCaret((CodeEditorBase) editor);
                if (!word.isEmpty()) {
                    // The command runs in the shared Tcl console and passes the editor along. A
                    // blank word sends nothing.
                    TclConsole.getInstance().runTclCommand(editor, String.format(pattern, word), null);
                }
            }
        }

        @Override
        public void updateState(CodeEditorBase codeEditor) {
            // Enabled only when there is a word or selection at the caret. This reads the editor's
            // whole text each time the state is brought up to date.
            setEnabled(codeEditor != null && !getWordAtCaret(codeEditor).isEmpty());
        }
    }
}
