/*
 * The Find in Files dialog, which also serves as Replace in Files, and the shared results window
 * that it fills. The constructor builds the input panel from a FindReplaceRequest, and may prefill
 * the search text with the start editor's selection. openResultsTab points the request's
 * FindAndReplaceAdapter at the project's source files and runs searchAll on a SwingWorker while a
 * progress dialog shows. When the worker finishes, showResults puts a ReplaceDialog panel into a
 * tab of the results window. The find and replace histories, the results window and its tabs are
 * static, so every dialog instance shares them.
 */
package ui.views.editor.actions;

import com.jidesoft.search.FindResults;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import ui.ProjectWindow;
import ui.frmwork.Preferences;
import ui.strings.UiStrings;
import ui.views.ProjectView;
import ui.views.codeview.CodeView;
import ui.views.workspace.DialogOwner;

/**
 * The Find in Files dialog (Replace in Files in replace mode): what to find (and the replacement),
 * the search options, and whether the results open in a new tab. Find searches the files of the
 * project in the background, with a progress dialog, and shows the results in a results panel
 * (with replace controls in replace mode) in the results window of the project.
 */
public class FindInFilesDialog extends JDialog implements ComboBoxHelper {
    private static final long serialVersionUID = 1L;

    /** The extensions of the source files that are searched. */
    private static final Set<String> SOURCE_EXTENSIONS = new HashSet<>(Arrays.asList("v", "vh", "sv", "svh", "vhd",
            "vhdl", "xdc", "sdc", "ucf", "tcl", "tsm", "c", "cpp", "cc", "h", "hpp", "txt", "xci", "bd", "prj"));
    /** The folders that the tool writes its own results into, which are not searched. */
    private static final String[] GENERATED_SUFFIXES = {".runs", ".cache", ".gen", ".sim", ".hw", ".ip_user_files", ".srcs/utils_1"};

    /**
     * Newest first, with at most 20 entries, kept by remember. Each new FindPanel copies a history
     * into its combo when it is built, so texts added later appear only in dialogs opened
     * afterwards.
     */
    private static final LinkedList<String> findHistory = new LinkedList<>();
    private static final LinkedList<String> replaceHistory = new LinkedList<>();
    /**
     * Created by showResults on first use, and created again once the old window is no longer
     * displayable. Every dialog adds its tabs to the same window.
     */
    private static JDialog resultsWindow;
    private static JTabbedPane resultsTabs;

    /** The panel of the inputs; saveData copies them into the request. */
    final class FindPanel extends JPanel {
        private static final long serialVersionUID = 1L;
        final JComboBox<String> findCombo = new JComboBox<>(findHistory.toArray(new String[0]));
        final JComboBox<String> replaceCombo = new JComboBox<>(replaceHistory.toArray(new String[0]));
        final JCheckBox caseBox = new JCheckBox("Match case");
        final JCheckBox wordsBox = new JCheckBox("Whole words only");
        final JCheckBox regexBox = new JCheckBox("Regular expression");
        final JCheckBox wildcardsBox = new JCheckBox("Wildcards");

        /**
         * A null initial text shows as an empty find field.
         */
        FindPanel(String initialText) {
            super(new GridBagLayout());
            GridBagConstraints c = new GridBagConstraints();
            c.insets = new Insets(3, 3, 3, 3);
            c.anchor = GridBagConstraints.WEST;
            c.gridy = 0;
            c.gridx = 0;
            add(new JLabel("Find what:"), c);
            c.gridx = 1;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.weightx = 1;
            findCombo.setEditable(true);
            findCombo.setSelectedItem(initialText == null ? "" : initialText);
            add(findCombo, c);
            // The replace row exists only in replace mode, and saveData reads replaceCombo under
            // the same check, so the two conditions must stay in step.
            if (_findAndReplace.isReplace()) {
                c.gridy++;
                c.gridx = 0;
                c.fill = GridBagConstraints.NONE;
                c.weightx = 0;
                add(new JLabel("Replace with:"), c);
                c.gridx = 1;
                c.fill = GridBagConstraints.HORIZONTAL;
                c.weightx = 1;
                replaceCombo.setEditable(true);
                replaceCombo.setSelectedItem(_findAndReplace.getReplaceText());
                add(replaceCombo, c);
            }
            JPanel options = new JPanel(new GridBagLayout());
            options.setBorder(BorderFactory.createTitledBorder("Options"));
            GridBagConstraints o = new GridBagConstraints();
            o.anchor = GridBagConstraints.WEST;
            o.gridx = 0;
            o.gridy = 0;
            options.add(caseBox, o);
            o.gridy++;
            options.add(wordsBox, o);
            o.gridy++;
            options.add(regexBox, o);
            o.gridy++;
            options.add(wildcardsBox, o);
            // Regular expression and wildcards exclude each other, and the listeners are attached
            // before the request's flags are applied. If the request has both flags set, selecting
            // regexBox changes nothing, then selecting wildcardsBox clears regexBox, so only
            // wildcards stays on.
            regexBox.addItemListener(e -> {
                if (regexBox.isSelected()) {
                    wildcardsBox.setSelected(false);
                }
            });
            wildcardsBox.addItemListener(e -> {
                if (wildcardsBox.isSelected()) {
                    regexBox.setSelected(false);
                }
            });
            caseBox.setSelected(_findAndReplace.isCaseSensitive());
            wordsBox.setSelected(_findAndReplace.isWholeWords());
            regexBox.setSelected(_findAndReplace.isUseRegex());
            wildcardsBox.setSelected(_findAndReplace.isUseWildcards());
            c.gridy++;
            c.gridx = 0;
            c.gridwidth = 2;
            c.fill = GridBagConstraints.HORIZONTAL;
            add(options, c);
            findCombo.getEditor().getEditorComponent().addFocusListener(new ComboBoxFocusListener(FindInFilesDialog.this, findCombo));
        }

        /** Copies the inputs into the request and keeps the texts in the histories. */
        void saveData() {
            // For an editable combo, the editor's item is the text as typed, so a text not yet
            // committed to the combo's selection is still taken.
            Object find = findCombo.getEditor().getItem();
            _findAndReplace.setFindText(find == null ? "" : find.toString());
            // Empty texts are not stored; remember ignores them.
            remember(findHistory, _findAndReplace.getFindText());
            if (_findAndReplace.isReplace()) {
                Object replacement = replaceCombo.getEditor().getItem();
                _findAndReplace.setReplaceText(replacement == null ? "" : replacement.toString());
                remember(replaceHistory, _findAndReplace.getReplaceText());
            }
            _findAndReplace.setCaseSensitive(caseBox.isSelected());
            _findAndReplace.setWholeWords(wordsBox.isSelected());
            _findAndReplace.setUseRegex(regexBox.isSelected());
            _findAndReplace.setUseWildcards(wildcardsBox.isSelected());
        }
    }

    /** The view of the project whose files are searched. */
    final ProjectView tab;
    /**
     * The request is shared by the panel, the background search and the results panel; saveData
     * writes the panel's options into it.
     */
    final FindReplaceRequest _findAndReplace;
    final FindPanel _findAndReplacePanel;
    final JCheckBox newTabCheckBox = new JCheckBox("Open results in a new tab");
    /** Closes the dialog (without stopping a running search). */
    final javax.swing.JButton closeButton;
    /** The progress of the running search, or null. */
    SearchProgressDialog progressDialog;
    /** The number of files searched so far. */
    int filesSearched;
    /** The occurrences replaced so far, of the total, while a replace runs. */
    int replacedCount;
    /**
     * The total against which replacedCount is counted while a replace runs.
     */
    int totalCount;
    /**
     * Holds the last search worker; openResultsTab will not start another while this one is not
     * done.
     */
    private SwingWorker<FindResults, Void> search;

    public FindInFilesDialog(ProjectView view, String title, FindReplaceRequest request) {
        // Modeless, so the editors stay usable while the dialog is open. There is no owner when
        // the view has no project window.
        super(view.getProjectWindow() == null ? null : SwingUtilities.getWindowAncestor(view.getProjectWindow()), title, ModalityType.MODELESS);
        this.tab = view;
        this._findAndReplace = request;
        String initial = request.getFindText();
        // Only a selection within one line replaces the request's find text; a selection spanning
        // several lines keeps the request's own text.
        if (request.getTarget() instanceof FindAndReplaceAdapter) {
            CodeEditorBase start = ((FindAndReplaceAdapter) request.getTarget()).createEditor();
            if (start != null && start.getSelectedText() != null && !start.getSelectedText().contains("\n")) {
                initial = start.getSelectedText();
            }
        }
        _findAndReplacePanel = new FindPanel(initial);
        // Whether results open in a new tab comes from the preferences, and is off when the
        // preference is not set.
        newTabCheckBox.setSelected(Preferences.getInstance().getBooleanPreference("FindInFilesOpenNewTab", false));

        // In replace mode the find button reads "Find..." rather than "Find".
        javax.swing.JButton find = new ButtonPopupAdapter(this, new FindInFilesAction(this, request.isReplace() ? "Find..." : "Find"),
                request.isReplace() ? UiStrings.PACodeView_REPLACE_IN_FILES : UiStrings.PACodeView_FIND_IN_FILES);
        closeButton = new PopupActionAdapter(this, new CloseDialogAction2(this, "Close"), UiStrings.PACodeView_FIND);

        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(_findAndReplacePanel, BorderLayout.CENTER);
        JPanel south = new JPanel(new BorderLayout());
        south.add(newTabCheckBox, BorderLayout.WEST);
        JPanel buttonRow = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonRow.add(find);
        buttonRow.add(closeButton);
        south.add(buttonRow, BorderLayout.SOUTH);
        content.add(south, BorderLayout.SOUTH);
        setContentPane(content);
        // Enter in the dialog presses the find button.
        getRootPane().setDefaultButton(find);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        addWindowListener(new DialogCloseAdapter(this));
    }

    /**
     * Moves an existing text to the front rather than storing it twice, then trims to 20. For
     * example, remembering "c" in [a, b, c] gives [c, a, b]; a 21st distinct text drops the
     * oldest.
     */
    private static void remember(LinkedList<String> history, String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        history.remove(text);
        history.addFirst(text);
        while (history.size() > 20) {
            history.removeLast();
        }
    }

    // ======================================================================== combo popups

    @Override
    public void comboFocusChanged(JComboBox<?> comboBox, boolean focused) {
        if (!focused) {
            showPopupList(comboBox, false);
        }
    }

    /** Shows the history list of the combo box, or hides every history list (for a null box). */
    public void showPopupList(JComboBox<?> comboBox, boolean show) {
        // A null box hides the popups of both combos.
        if (comboBox == null) {
            _findAndReplacePanel.findCombo.hidePopup();
            _findAndReplacePanel.replaceCombo.hidePopup();
            return;
        }
        // A popup is shown only for a combo on screen that has history items; in every other case
        // it is hidden.
        if (show && comboBox.isShowing() && comboBox.getItemCount() > 0) {
            comboBox.showPopup();
        }
        else {
            comboBox.hidePopup();
        }
    }

    // ======================================================================== the search

    /** Whether a search can start: there is something to find. */
    public boolean isResultTabRequested() {
        // Reads the request rather than the combo, so saveData must run first for typed text to
        // count.
        return !_findAndReplace.getFindText().isEmpty();
    }

    /** Stops the running search, if any. */
    public void stopSearch() {
        // Cancelling the adapter stops it after the file it is reading: hasNext turns false and
        // getText returns an empty string.
        if (_findAndReplace.getTarget() instanceof CancelableSearch) {
            ((CancelableSearch) _findAndReplace.getTarget()).cancel();
        }
        if (progressDialog != null) {
            progressDialog.getProgressMonitor().cancel();
        }
    }

    /**
     * Searches the files of the project in the background, then shows the results in a results
     * panel: in a new tab of the results window when asked for, else in place of the current tab.
     */
    public void openResultsTab() {
        // A call made while a search is still running is ignored.
        if (search != null && !search.isDone()) {
            return;
        }
        if (_findAndReplace.getTarget() instanceof FindAndReplaceAdapter) {
            FindAndReplaceAdapter adapter = (FindAndReplaceAdapter) _findAndReplace.getTarget();
            // refreshTarget calls collectProjectFiles at once, so the folder walk runs on the
            // calling thread before the worker starts. Marking the target changed forces the file
            // list to be rebuilt, and the refresh also resets the position and the cancel flag.
            adapter.setFileSource(this::collectProjectFiles);
            adapter.setTargetChanged(true);
            adapter.refreshTarget();
        }
        // Resets the counter for the new search.
        filesSearched = 0;
        // The dialog stays hidden while the search runs; only the progress dialog shows.
        setVisible(false);
        progressDialog = new SearchProgressDialog(getOwner(), getTitle());
        FindProgressListener listener = new FindProgressListener(this);
        // The listener is added for this one search and removed in done() whatever the outcome, so
        // listeners do not pile up over repeated searches.
        _findAndReplace.addFindAndReplaceListener(listener);
        search = new SwingWorker<FindResults, Void>() {
            @Override
            protected FindResults doInBackground() {
                // Runs off the event thread, and the whole search happens in this one call.
                return _findAndReplace.searchAll();
            }

            @Override
            protected void done() {
                _findAndReplace.removeFindAndReplaceListener(listener);
                // Cleared before closing, so a later stopSearch no longer reaches this search's
                // progress monitor.
                SearchProgressDialog dialog = progressDialog;
                progressDialog = null;
                if (dialog != null) {
                    dialog.closeDialog();
                }
                try {
                    // get() rethrows a failure of searchAll as an ExecutionException. A search
                    // that was cancelled still shows whatever searchAll returned.
                    showResults(get());
                }
                catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                catch (ExecutionException e) {
                    // Falls back to toString when the cause has no message.
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    String message = cause.getMessage() != null ? cause.getMessage() : cause.toString();
                    JOptionPane.showMessageDialog(getOwner(), message, getTitle(), JOptionPane.ERROR_MESSAGE);
                }
            }
        };
        // The worker is started before the progress dialog is shown.
        search.execute();
        progressDialog.setVisible(true);
    }

    /** The source files of the project: the open documents, then the sources in its folder. */
    Collection<File> collectProjectFiles() {
        // A LinkedHashSet keeps insertion order and drops duplicates, so open documents come first
        // and a file met again in the walk keeps its first place.
        Set<File> files = new LinkedHashSet<>();
        ProjectWindow window = getWorkspace();
        if (window != null && window.getDockableList() != null) {
            for (CodeView cv : window.getDockableList()) {
                if (cv.getFile() != null) {
                    files.add(cv.getFile());
                }
            }
        }
        // The project folder is the parent directory of the project reference; without a window or
        // a project, only open documents are searched.
        File dir = window != null && window.getProjectRef() != null ? window.getProjectRef().getParentDirectory() : null;
        if (dir != null && dir.isDirectory()) {
            try {
                Files.walkFileTree(dir.toPath(), new SimpleFileVisitor<Path>() {
                    @Override
                    public FileVisitResult preVisitDirectory(Path d, BasicFileAttributes attrs) {
                        // Backslashes become slashes so that a suffix such as ".srcs/utils_1" also
                        // matches Windows paths. A folder named "top.runs" is skipped with
                        // everything beneath it.
                        String name = d.toString().replace('\\', '/');
                        for (String suffix : GENERATED_SUFFIXES) {
                            if (name.endsWith(suffix)) {
                                return FileVisitResult.SKIP_SUBTREE;
                            }
                        }
                        return FileVisitResult.CONTINUE;
                    }

                    @Override
                    public FileVisitResult visitFile(Path f, BasicFileAttributes attrs) {
                        // The extension is matched in lower case. "Top.V" gives "v" and is taken,
                        // "Makefile" has no dot and is skipped, and "a.tar.gz" gives "gz" and is
                        // skipped.
                        String name = f.getFileName().toString().toLowerCase(Locale.ROOT);
                        int dot = name.lastIndexOf('.');
                        if (dot >= 0 && SOURCE_EXTENSIONS.contains(name.substring(dot + 1))) {
                            files.add(f.toFile());
                        }
                        return FileVisitResult.CONTINUE;
                    }

                    @Override
                    public FileVisitResult visitFileFailed(Path f, IOException e) {
                        return FileVisitResult.CONTINUE;
                    }
                });
            }
            catch (IOException e) {
                // the folder is searched as far as it could be read
            }
        }
        // Returned as a list in the set's order; the adapter then moves the start editor's file to
        // the front.
        return new ArrayList<>(files);
    }

    private void showResults(FindResults results) {
        // One results panel per search, holding this search's single result set.
        ReplaceDialog panel = new ReplaceDialog(this, _findAndReplace);
        List<FindResults> list = new ArrayList<>();
        list.add(results);
        panel.addResults(new ArrayList<>(list));
        ResultsContainer container = new ResultsContainer();
        container.add(panel, BorderLayout.CENTER);
        String title = (_findAndReplace.isReplace() ? "Replace: " : "Find: ") + _findAndReplace.getFindText();
        // A window that was disposed is replaced by a new one with new tabs.
        if (resultsWindow == null || !resultsWindow.isDisplayable()) {
            resultsWindow = new JDialog(getOwner(), "Find in Files Results", ModalityType.MODELESS);
            resultsTabs = new JTabbedPane();
            resultsWindow.setContentPane(resultsTabs);
            resultsWindow.setSize(700, 400);
            resultsWindow.setLocationRelativeTo(getOwner());
        }
        // Unless a new tab was asked for, the selected tab is cleaned up and removed first. If it
        // was the only tab, the window hides and is shown again below.
        if (!newTabCheckBox.isSelected() && resultsTabs.getSelectedIndex() >= 0) {
            dismiss((ResultsContainer) resultsTabs.getSelectedComponent());
        }
        resultsTabs.addTab(title, container);
        resultsTabs.setSelectedComponent(container);
        panel.setResultsVisible(true);
        resultsWindow.setVisible(true);
    }

    /** Takes the results panel away from the results window, and hides the window once empty. */
    public void dismiss(ResultsContainer container) {
        // A null container leaves everything as it is.
        if (container == null) {
            return;
        }
        // Each results panel in the container is cleaned up before the tab is removed.
        for (java.awt.Component c : container.getComponents()) {
            if (c instanceof ReplaceDialog) {
                ((ReplaceDialog) c).cleanup();
            }
        }
        if (resultsTabs != null) {
            resultsTabs.remove(container);
            // The window is only hidden, not disposed, so the next search reuses it.
            if (resultsTabs.getTabCount() == 0 && resultsWindow != null) {
                resultsWindow.setVisible(false);
            }
        }
    }

    // ======================================================================== the project

    /** The workspace of the project view. */
    public DialogOwner getViews() {
        return tab.getViews();
    }

    /** The window of the project. */
    public ProjectWindow getWorkspace() {
        return tab.getProjectWindow();
    }

    /** The window that the dialogs of the search belong to. */
    public Window getDialogWindow() {
        return getOwner();
    }
}
