package ui.views.editor.actions;

import com.jidesoft.search.FindResult;
import com.jidesoft.search.FindResults;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import ui.boards.widgets.TaskRunner;
import ui.strings.UiStrings;
import ui.views.codeview.CodeView;
import ui.views.tabs.ViewPaneHost;

/**
 * The results of a find in files: the matches by file in a tree, a summary, and (in replace mode)
 * a Replace button that replaces the selected matches (all of them when none is selected) in the
 * background. Selecting a match shows it in its file; a double click (or the find key) opens the
 * file when it is not open.
 */
public class ReplaceDialog extends JPanel {
    private static final long serialVersionUID = 1L;

    /** The dialog that started the search, which shows and dismisses this panel. */
    final FindInFilesDialog context;
    final FindReplaceRequest replaceModel;
    final DefaultMutableTreeNode treeRoot = new DefaultMutableTreeNode("Results");
    final FindResultsTree resultsTree;
    final JButton replaceButton;
    /** The progress of the running replace, or null. */
    SearchProgressDialog progessDialog;
    private final JLabel summary = new JLabel(" ");
    private boolean replacing;

    public ReplaceDialog(FindInFilesDialog context, FindReplaceRequest model) {
        super(new BorderLayout());
        this.context = context;
        this.replaceModel = model;
        resultsTree = new FindResultsTree(this, new DefaultTreeModel(treeRoot), UiStrings.PACodeView_FIND_IN_FILES);
        resultsTree.addTreeSelectionListener(new TreeSelectionHandler(this));
        resultsTree.addMouseListener(new MouseClickHandler(this));
        resultsTree.addKeyListener(new KeyPressHandler(this));

        JPanel bar = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
        replaceButton = new JButton("Replace");
        replaceButton.addActionListener(e -> replaceSelected());
        // The button is only visible in replace mode; canReplace checks the mode again.
        replaceButton.setVisible(model.isReplace());
        bar.add(replaceButton);
        bar.add(new JButton(new ExpandResultsAction(this, "Expand All")));
        bar.add(new JButton(new CloseDialogAction(this, "Close")));
        bar.add(summary);
        add(bar, BorderLayout.NORTH);
        add(new JScrollPane(resultsTree), BorderLayout.CENTER);
    }

    // ======================================================================== the results

    public DefaultMutableTreeNode getResultsRoot() {
        return treeRoot;
    }

    /** Shows the results (replacing those shown before), the first level expanded. */
    public void addResults(ArrayList<FindResults> results) {
        // Old results go first; then only the first level is expanded.
        treeRoot.removeAllChildren();
        resultsTree.addResults(results);
        for (int i = 0; i < treeRoot.getChildCount(); i++) {
            resultsTree.expandPath(new TreePath(((DefaultMutableTreeNode) treeRoot.getChildAt(i)).getPath()));
        }
        updateSummary();
        if (replaceModel.isReplace()) {
            replaceButton.setEnabled(canReplace());
        }
    }

    /** Expands the node and every node below it. */
    public void expandNode(DefaultMutableTreeNode node) {
        Enumeration<?> all = node.depthFirstEnumeration();
        while (all.hasMoreElements()) {
            DefaultMutableTreeNode n = (DefaultMutableTreeNode) all.nextElement();
            // The root and leaves are skipped; only nodes with children are expanded.
            if (!n.isLeaf() && n != treeRoot) {
                resultsTree.expandPath(new TreePath(n.getPath()));
            }
        }
    }

    /** Shows or hides the summary of the results. */
    public void setResultsVisible(boolean visible) {
        if (visible) {
            updateSummary();
        }
        summary.setVisible(visible);
    }

    private void updateSummary() {
        List<FindResult> all = collectResults(treeRoot);
        int files = 0;
        Enumeration<?> nodes = treeRoot.depthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            Object o = ((DefaultMutableTreeNode) nodes.nextElement()).getUserObject();
            // A file group has an interpreter; the group of all results that searchAll builds has
            // none, so it is not counted.
            if (o instanceof FindResults && ((FindResults) o).getIntepreter() != null) {
                files++;
            }
        }
        // E.g. 1 match in 3 files gives "1 match in 3 files".
        summary.setText(all.size() + (all.size() == 1 ? " match" : " matches") + " in " + files + (files == 1 ? " file" : " files"));
    }

    private static List<FindResult> collectResults(DefaultMutableTreeNode node) {
        List<FindResult> list = new ArrayList<>();
        Enumeration<?> nodes = node.depthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            Object o = ((DefaultMutableTreeNode) nodes.nextElement()).getUserObject();
            if (o instanceof FindResult) {
                list.add((FindResult) o);
            }
        }
        return list;
    }

    /** The matches that Replace replaces: those below the selected nodes, else all. */
    List<FindResult> getTargetResults() {
        TreePath[] paths = resultsTree.getSelectionPaths();
        if (paths == null || paths.length == 0) {
            return collectResults(treeRoot);
        }
        List<FindResult> list = new ArrayList<>();
        for (TreePath p : paths) {
            for (FindResult r : collectResults((DefaultMutableTreeNode) p.getLastPathComponent())) {
                // Selecting a file and a match inside it would collect that match twice; it is
                // kept once, in the order first seen.
                if (!list.contains(r)) {
                    list.add(r);
                }
            }
        }
        return list;
    }

    /** Whether a replace can start: replace mode, none running, and a match to replace. */
    public boolean canReplace() {
        // Walks the tree on every call.
        return replaceModel.isReplace() && !replacing && !getTargetResults().isEmpty();
    }

    // ======================================================================== showing a match

    /**
     * Shows the selected match in its file: selects it in the open code view of the file; with
     * open set, the file is opened first when it is not open.
     */
    public void updateSelection(boolean open) {
        TreePath path = resultsTree.getSelectionPath();
        if (path == null) {
            return;
        }
        Object o = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
        // Only matches found in a CodeEditorBase can be shown; others are ignored.
        if (!(o instanceof FindResult) || !(((FindResult) o).getIntepreter() instanceof CodeEditorBase)) {
            return;
        }
        FindResult result = (FindResult) o;
        File file = ((CodeEditorBase) result.getIntepreter()).getFile();
        ViewPaneHost host = context.tab.getPaneHost();
        if (file == null || host == null) {
            return;
        }
        // The result's line is zero-based, hence the 1 added.
        CodeView cv = open ? host.openFile(file, false, true, result.getLine() + 1, true) : host.findCodeView(file);
        if (cv != null && cv.getEditor() != null) {
            CodeEditorBase editor = cv.getEditor();
            // Both ends are held within the document's current length, with start never past end.
            int end = Math.min(result.getEnd(), editor.getDocumentLength());
            editor.select(Math.min(result.getStart(), end), end, true);
        }
    }

    // ======================================================================== replacing

    private void replaceSelected() {
        List<FindResult> results = getTargetResults();
        if (results.isEmpty()) {
            return;
        }
        // The flag is set and the button disabled before the task starts, so a second click cannot
        // start another replace; onCompleted clears the flag.
        replacing = true;
        replaceButton.setEnabled(false);
        // The counts are reset on each run.
        context.totalCount = results.size();
        context.replacedCount = 0;
        progessDialog = new SearchProgressDialog(context.getDialogWindow(), "Replace in Files");
        ReplaceProgressListener listener = new ReplaceProgressListener(this);
        // Added before the task starts, so it hears every replace event; removed on completion, so
        // later replaces do not report to this progress dialog.
        replaceModel.addFindAndReplaceListener(listener);
        ReplaceInFilesTask task = new ReplaceInFilesTask(this, results) {
            @Override
            public void onCompleted(int status) {
                replaceModel.removeFindAndReplaceListener(listener);
                replacing = false;
                // The listener is removed and the flag cleared before the super call runs.
                super.onCompleted(status);
            }
        };
        // Shown before the task starts.
        progessDialog.setVisible(true);
        new TaskRunner(this, task).start();
    }

    /** Releases the tree. */
    public void cleanup() {
        resultsTree.cleanup();
    }
}
