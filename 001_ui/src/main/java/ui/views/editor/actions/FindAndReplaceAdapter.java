package ui.views.editor.actions;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.search.FindAndReplaceTarget;
import com.jidesoft.search.FindResultIntepreter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.swing.text.BadLocationException;

import ui.views.ContentView;
import ui.views.codeview.CodeView;
import ui.views.tabs.FlowNavigator;
import ui.views.tabs.ViewPaneHost;

/**
 * The files that a find or replace in files steps through, as one target: the file of the editor
 * that the search started from comes first, then the other files of the source. Each file is read
 * in an editor: the editor of its open code view, or an editor of its own that holds the
 * replacements until it is saved. Files larger than {@link #MAX_FILE_SIZE} are stepped over without
 * being read. The search can be canceled; it stops after the file it reads.
 */
public class FindAndReplaceAdapter implements FindAndReplaceTarget, CancelableSearch {

    /** The largest file that is searched. */
    public static final long MAX_FILE_SIZE = 20L * 1024 * 1024;

    private final CodeEditor startEditor;
    private final CodeView view;
    /** The flow navigator whose code views are the open files, when no view was given. */
    private final FlowNavigator navigator;
    private final List<File> files = new ArrayList<>();
    /**
     * One editor per file for the whole search, so replacements survive stepping to other files
     * and back. Cleared only when the files are read anew.
     */
    private final Map<File, CodeEditorBase> editors = new HashMap<>();
    private Supplier<? extends Collection<File>> fileSource;
    private int index;
    /**
     * Volatile, because cancel comes from a thread other than the one that runs the search.
     */
    private volatile boolean canceled;
    /**
     * Starts true, so the first refresh reads the files.
     */
    private boolean targetChanged = true;

    public FindAndReplaceAdapter(CodeEditor startEditor, CodeView view) {
        this.startEditor = startEditor;
        this.view = view;
        this.navigator = null;
    }

    /** Searches from the start editor through the files, finding open ones among the navigator's views. */
    public FindAndReplaceAdapter(CodeEditor startEditor, FlowNavigator navigator) {
        this.startEditor = startEditor;
        this.view = null;
        this.navigator = navigator;
    }

    /** Sets where the files to search come from; they are read at the next refresh. */
    public void setFileSource(Supplier<? extends Collection<File>> fileSource) {
        this.fileSource = fileSource;
        targetChanged = true;
    }

    /** Marks the files as changed, so that the next refresh reads them again. */
    public void setTargetChanged(boolean changed) {
        targetChanged = changed;
    }

    public boolean isTargetChanged() {
        return targetChanged;
    }

    /**
     * Reads the files anew (when they changed) and goes back to the first: the start editor's file,
     * then the files of the source in their order.
     */
    public void refreshTarget() {
        // When the files are unchanged, only the position and the cancel flag reset. The cached
        // editors, with their replacements, are kept.
        if (targetChanged) {
            files.clear();
            editors.clear();
            // The start editor's file leads only when the editor is a CodeEditorBase that has a
            // file.
            File first = startEditor instanceof CodeEditorBase ? ((CodeEditorBase) startEditor).getFile() : null;
            if (first != null) {
                files.add(first);
            }
            if (fileSource != null) {
                for (File f : fileSource.get()) {
                    // Null files are skipped, and a file that is already listed, the start file
                    // included, keeps its first place.
                    if (f != null && !files.contains(f)) {
                        files.add(f);
                    }
                }
            }
            targetChanged = false;
        }
        index = 0;
        canceled = false;
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** The number of files that the search steps through. */
    public int getFileCount() {
        return files.size();
    }

    /** The file that is searched now, or null. */
    public File getCurrentFile() {
        // next() can move the index to files.size(), where there is no current file.
        return index < files.size() ? files.get(index) : null;
    }

    public File getFile() {
        return getCurrentFile();
    }

    /** The name of the file that is searched now. */
    public String getCurrentName() {
        File f = getCurrentFile();
        return f == null ? "" : f.getName();
    }

    /** Whether the file that is searched now is too large to search. */
    public boolean isOversized() {
        File f = getCurrentFile();
        // File.length() is 0 for a missing file, so a missing file never counts as oversized. A
        // file of exactly 20 MiB (20,971,520 bytes) is still searched.
        return f != null && f.length() > MAX_FILE_SIZE;
    }

    /** Whether the file is one of the searched files; if so, it becomes the current one. */
    public boolean containsFile(File file) {
        // Moves the current position only on a match; otherwise the index is left unchanged.
        int i = files.indexOf(file);
        if (i < 0) {
            return false;
        }
        index = i;
        return true;
    }

    /** The editor that holds the current file (and the replacements made in it). */
    public CodeEditorBase createEditor() {
        return editorFor(getCurrentFile());
    }

    private CodeEditorBase editorFor(File file) {
        if (file == null) {
            return null;
        }
        CodeEditorBase editor = editors.get(file);
        if (editor != null) {
            return editor;
        }
        // The start editor serves its own file, so replacements show in the editor the search came
        // from.
        if (startEditor instanceof CodeEditorBase && file.equals(((CodeEditorBase) startEditor).getFile())) {
            editor = (CodeEditorBase) startEditor;
        }
        if (editor == null) {
            CodeView open = findOpenView(file);
            if (open != null) {
                editor = open.getEditor();
            }
        }
        // With no open view, a new editor reads the file from disk; its changes stay there until
        // it is saved.
        if (editor == null) {
            editor = new CodeEditorBase();
            editor.loadFile(file);
        }
        // Cached, so later calls for the file return this same editor.
        editors.put(file, editor);
        return editor;
    }

    private CodeView findOpenView(File file) {
        // The navigator is searched in preference to the view's pane host.
        if (navigator != null) {
            return navigator.findCodeView(file);
        }
        ContentView content = view == null ? null : view.getContentView();
        ViewPaneHost host = content == null ? null : content.getPaneHost();
        return host == null ? null : host.findCodeView(file);
    }

    // ======================================================================== the target

    @Override
    public String getTargetName() {
        File f = getCurrentFile();
        return f == null ? "" : f.getPath();
    }

    @Override
    public String getText() {
        // Checked before editorFor, so a canceled search or an oversized file yields no match and
        // no editor is read.
        if (canceled || isOversized()) {
            return "";
        }
        CodeEditorBase editor = editorFor(getCurrentFile());
        return editor == null ? "" : editor.getText();
    }

    @Override
    public int getCaretPosition() {
        CodeEditorBase editor = editorFor(getCurrentFile());
        return editor == null ? 0 : editor.getCaretPosition();
    }

    @Override
    public void highlight(int start, int end) {
        CodeEditorBase editor = editorFor(getCurrentFile());
        if (editor != null) {
            editor.select(start, end);
        }
    }

    @Override
    public void replace(int start, int end, String replacement) {
        CodeEditorBase editor = editorFor(getCurrentFile());
        if (editor == null) {
            return;
        }
        try {
            // The removal comes first, so a bad range throws before the document changes.
            editor.getDocument().remove(start, end - start);
            editor.getDocument().insertString(start, replacement, null);
        }
        catch (BadLocationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public boolean hasNext() {
        // After cancel there are no more files, even when some are left.
        return !canceled && index + 1 < files.size();
    }

    @Override
    public void next() {
        // Stops one past the last file, where the current file is null.
        if (index < files.size()) {
            index++;
        }
    }

    @Override
    public FindResultIntepreter getIntepreter() {
        // Null when there is no current file.
        return editorFor(getCurrentFile());
    }
}
