package ui.frmwork;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeSelectionModel;

import ui.TclConsole;
import ui.data.experiment.ExperimentStep;
import ui.data.experiment.ReportSpec;
import ui.data.experiment.ReportTreeModel;
import ui.data.experiment.Run;
import ui.data.experiment.SpecIterator;
import ui.data.prefs.DataObject;

/**
 * The reports of runs, as a tree: a run, its steps, and the reports that each step writes (their
 * report configurations). It shows either the reports of one run (setRun) or a tree of the reports
 * of all the runs (setModel); the selected rows are also told as a list selection (see
 * getSelectionModel), for the panels that follow the selection. Generate Reports writes the
 * selected reports again (all of them when none is selected).
 */
public class ReportsView extends javax.swing.JPanel {

    private static final long serialVersionUID = 1L;

    /** The view or design that the reports are shown for (their dialogs show over it). */
    private final Object owner;

    private final JTree tree;
    private final DefaultListSelectionModel listSelection = new DefaultListSelectionModel();
    private Run run;
    private final List<DataObject> items = new ArrayList<DataObject>();
    /**
     * Nesting count of beginUpdate calls. While it is above 0, refreshTable only marks the view
     * stale.
     */
    private int updateDepth;
    /**
     * A refresh was asked for while deferred; endUpdate runs it once the depth is back to 0.
     */
    private boolean stale;
    /**
     * Path keys (see key) of the expanded and selected rows, kept across a rebuild of the model.
     */
    private final Set<String> savedExpanded = new HashSet<String>();
    private final Set<String> savedSelected = new HashSet<String>();

    public ReportsView(Object owner) {
        super(new BorderLayout());
        this.owner = owner;
        // An empty, hidden root, so the tree has a model before any contents are set.
        tree = new JTree(new DefaultTreeModel(new DefaultMutableTreeNode()));
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        // Several separate rows can be selected at once; mirrorSelection turns each into its own
        // list interval.
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        tree.setCellRenderer(new ReportRenderer());
        tree.addTreeSelectionListener(event -> mirrorSelection());
        add(new JScrollPane(tree), BorderLayout.CENTER);
    }

    public Object getOwner() {
        return owner;
    }

    public JTree getTree() {
        return tree;
    }

    /** The component that lists the reports (this view; its selection is told as a list selection). */
    public ReportsView getTable() {
        // Returns this view itself.
        return this;
    }

    /** The selected rows, as a list selection (the rows of the tree, top to bottom). */
    public ListSelectionModel getSelectionModel() {
        return listSelection;
    }

    public void addListSelectionListener(ListSelectionListener listener) {
        listSelection.addListSelectionListener(listener);
    }

    public void removeListSelectionListener(ListSelectionListener listener) {
        listSelection.removeListSelectionListener(listener);
    }

    private void mirrorSelection() {
        int[] rows = tree.getSelectionRows();
        // Listeners see the clear and the added rows as adjusting events, then one final event
        // when adjusting is switched off.
        listSelection.setValueIsAdjusting(true);
        listSelection.clearSelection();
        if (rows != null) {
            for (int row : rows) {
                // One interval per row, since the tree selection may have gaps; rows {1, 3} become
                // two one-row intervals.
                listSelection.addSelectionInterval(row, row);
            }
        }
        listSelection.setValueIsAdjusting(false);
    }

    //======================================================================
    // Contents
    //======================================================================

    /** Shows the tree of the reports of the runs (a tree model of runs, steps and reports). */
    public void setModel(ReportTreeModel model) {
        // Run and items are emptied here, so a later refreshTable would replace this model with an
        // empty tree.
        run = null;
        items.clear();
        // A ReportTreeModel that is not a TreeModel is shown as an empty tree.
        if (model instanceof TreeModel) {
            tree.setModel((TreeModel) model);
        } else {
            tree.setModel(new DefaultTreeModel(new DefaultMutableTreeNode()));
        }
    }

    /** Shows nothing. */
    public void clearModel() {
        run = null;
        items.clear();
        tree.setModel(new DefaultTreeModel(new DefaultMutableTreeNode()));
    }

    /** Shows the reports of the run (its steps and their reports). */
    public void setRun(Run run) {
        this.run = run;
        // Deferred when called between beginUpdate and endUpdate.
        refreshTable();
    }

    public Run getRun() {
        return run;
    }

    /** Reports to show besides those of the run (none once an empty list is given). */
    public void setItems(ArrayList<DataObject> reports) {
        // The list is copied, and null counts as empty. The tree changes only at the next
        // refreshTable.
        items.clear();
        if (reports != null) {
            items.addAll(reports);
        }
    }

    /** Changes to come are shown together, at the matching endUpdate. */
    public void beginUpdate() {
        updateDepth++;
    }

    public void endUpdate() {
        // An unmatched endUpdate leaves the depth at 0 and does not make it negative.
        if (updateDepth > 0) {
            updateDepth--;
        }
        // The refresh runs only at the outermost endUpdate, and only if one was asked for
        // meanwhile.
        if (updateDepth == 0 && stale) {
            refreshTable();
        }
    }

    /** The tree is built again from the run and the reports given, keeping what was expanded and selected. */
    public void refreshTable() {
        if (updateDepth > 0) {
            stale = true;
            return;
        }
        stale = false;
        // Saved before the model is replaced, because the keys are read from the rows of the old
        // tree.
        saveTreeState();
        DefaultMutableTreeNode root = new DefaultMutableTreeNode();
        // Reports already placed under a step of the run are not added again at the top level;
        // equality is by equals.
        Set<Object> shown = new HashSet<Object>();
        if (run != null) {
            DefaultMutableTreeNode runNode = new DefaultMutableTreeNode(run);
            root.add(runNode);
            for (ExperimentStep step : run.getSteps()) {
                DefaultMutableTreeNode stepNode = new DefaultMutableTreeNode(step);
                runNode.add(stepNode);
                SpecIterator specs = step.getSpecIterator();
                // A step whose iterator is null gets no report rows.
                while (specs != null && specs.hasNext()) {
                    ReportSpec spec = specs.nextSpec();
                    // false: report nodes allow no children, so they always show as leaves.
                    stepNode.add(new DefaultMutableTreeNode(spec, false));
                    shown.add(spec);
                }
            }
        }
        for (DataObject item : items) {
            if (!shown.contains(item)) {
                // Items that are not under the run go directly under the hidden root.
                root.add(new DefaultMutableTreeNode(item, false));
            }
        }
        tree.setModel(new DefaultTreeModel(root));
        // The new model loses the old expansion and selection; they are reapplied by path key.
        restoreTreeState();
    }

    /** The reports shown. */
    public List<DataObject> getItems() {
        List<DataObject> reports = new ArrayList<DataObject>();
        for (Object object : allObjects()) {
            // Only ReportSpec objects count; runs, steps and other items are left out.
            if (object instanceof ReportSpec) {
                reports.add((DataObject) object);
            }
        }
        return reports;
    }

    /** See getItems. */
    public List<DataObject> getReports() {
        return getItems();
    }

    /** The objects of the tree, top to bottom. */
    private List<Object> allObjects() {
        List<Object> objects = new ArrayList<Object>();
        TreeModel model = tree.getModel();
        collect(model, model.getRoot(), objects);
        return objects;
    }

    private static void collect(TreeModel model, Object node, List<Object> objects) {
        if (node == null) {
            return;
        }
        Object object = userObject(node);
        // The root built by refreshTable carries no object, so it is skipped.
        if (object != null) {
            objects.add(object);
        }
        for (int i = 0; i < model.getChildCount(node); i++) {
            collect(model, model.getChild(node, i), objects);
        }
    }

    private static Object userObject(Object node) {
        // Nodes of other tree models stand for themselves.
        return (node instanceof DefaultMutableTreeNode) ? ((DefaultMutableTreeNode) node).getUserObject() : node;
    }

    //======================================================================
    // Selection
    //======================================================================

    /**
     * The selected objects of the tree, top to bottom.
     *
     * @param withChildren the reports under a selected run or step count as selected too
     * @param reportsOnly only the reports
     */
    public ArrayList<DataObject> getSelectedItems(boolean withChildren, boolean reportsOnly) {
        // A report reached both through a selected step and through its own selected row is kept
        // once, in first-seen order.
        LinkedHashSet<DataObject> selected = new LinkedHashSet<DataObject>();
        TreePath[] paths = tree.getSelectionPaths();
        if (paths != null) {
            TreeModel model = tree.getModel();
            for (TreePath path : paths) {
                Object node = path.getLastPathComponent();
                List<Object> objects = new ArrayList<Object>();
                if (withChildren) {
                    collect(model, node, objects);
                } else {
                    objects.add(userObject(node));
                }
                for (Object object : objects) {
                    // Objects that are not DataObjects are always dropped. reportsOnly also drops
                    // runs and steps.
                    if (object instanceof DataObject && (!reportsOnly || object instanceof ReportSpec)) {
                        selected.add((DataObject) object);
                    }
                }
            }
        }
        return new ArrayList<DataObject>(selected);
    }

    /** The first selected object (see getSelectedItems); null for none. */
    public DataObject getSelectedItem(boolean withChildren, boolean reportsOnly) {
        ArrayList<DataObject> selected = getSelectedItems(withChildren, reportsOnly);
        return selected.isEmpty() ? null : selected.get(0);
    }

    /** See getSelectedItems. */
    public ArrayList<DataObject> getSelectedReports(boolean withChildren, boolean reportsOnly) {
        return getSelectedItems(withChildren, reportsOnly);
    }

    /** The first selected report; null for none. */
    public DataObject getSelectedReport() {
        return getSelectedItem(false, true);
    }

    /** The first selected object, whatever it is; null for none. */
    public DataObject getSelectedObject() {
        return getSelectedItem(false, false);
    }

    /** Adds the selected objects to the list. */
    public void collectSelection(ArrayList<Object> selection) {
        selection.addAll(getSelectedItems(false, false));
    }

    /** The step of the selection: a selected step, or the step of a selected report; null for none. */
    public ExperimentStep getSelectedStep() {
        TreePath path = tree.getSelectionPath();
        // Only the first selection path is used. Walking up from a report reaches its step.
        for (; path != null; path = path.getParentPath()) {
            Object object = userObject(path.getLastPathComponent());
            if (object instanceof ExperimentStep) {
                return (ExperimentStep) object;
            }
        }
        return null;
    }

    /** The run of the selection among the runs; null when the selection is of none of them. */
    public Run findRun(ArrayList<? extends Run> runs) {
        TreePath path = tree.getSelectionPath();
        for (; path != null; path = path.getParentPath()) {
            Object object = userObject(path.getLastPathComponent());
            // A report or a step gives the run it belongs to. If that run is not in runs, the walk
            // goes on up the path.
            Run found = (object instanceof Run) ? (Run) object
                    : (object instanceof ReportSpec) ? ((ReportSpec) object).getRun()
                    : (object instanceof ExperimentStep) ? ((ExperimentStep) object).getRun() : null;
            // A null runs accepts any run.
            if (found != null && (runs == null || runs.contains(found))) {
                return found;
            }
        }
        return null;
    }

    /** The step that a new report goes to when no step is selected: the first step of the run. */
    public ExperimentStep getDefaultRunStep() {
        // The first step in the tree, top to bottom. Only when the tree holds no step does it fall
        // back to run.getStep.
        for (Object object : allObjects()) {
            if (object instanceof ExperimentStep) {
                return (ExperimentStep) object;
            }
        }
        return (run == null) ? null : run.getStep();
    }

    //======================================================================
    // Tree state
    //======================================================================

    public void expandAll() {
        // getRowCount grows as rows open, so the rows revealed below are expanded too, and every
        // level ends up open.
        for (int row = 0; row < tree.getRowCount(); row++) {
            tree.expandRow(row);
        }
    }

    public void collapseAll() {
        // Bottom up, so collapsing a row does not shift the rows still to visit.
        for (int row = tree.getRowCount() - 1; row >= 0; row--) {
            tree.collapseRow(row);
        }
    }

    /**
     * A key joins the object texts of the path: root with no object, run "r1", step "s" gives
     * "//r1/s". Rows whose texts are equal share one key.
     */
    private static String key(TreePath path) {
        StringBuilder key = new StringBuilder();
        for (Object node : path.getPath()) {
            Object object = userObject(node);
            key.append('/').append(object == null ? "" : object.toString());
        }
        return key.toString();
    }

    /** Remembers which rows are expanded and selected (see restoreTreeState). */
    public void saveTreeState() {
        savedExpanded.clear();
        savedSelected.clear();
        TreeModel model = tree.getModel();
        Object root = model.getRoot();
        if (root == null) {
            return;
        }
        // Null when the root is not expanded, hence the guard in the loop.
        Enumeration<TreePath> expanded = tree.getExpandedDescendants(new TreePath(root));
        while (expanded != null && expanded.hasMoreElements()) {
            savedExpanded.add(key(expanded.nextElement()));
        }
        TreePath[] selected = tree.getSelectionPaths();
        if (selected != null) {
            for (TreePath path : selected) {
                savedSelected.add(key(path));
            }
        }
    }

    /** Expands and selects the rows that were when the state was saved; a new tree is shown expanded. */
    public void restoreTreeState() {
        // Nothing was expanded, as on a first build: everything is expanded, and no selection is
        // restored.
        if (savedExpanded.isEmpty()) {
            expandAll();
            return;
        }
        // Expansion goes first so the rows under expanded parents exist when the selection is
        // looked up. The count grows as rows open.
        for (int row = 0; row < tree.getRowCount(); row++) {
            if (savedExpanded.contains(key(tree.getPathForRow(row)))) {
                tree.expandRow(row);
            }
        }
        List<TreePath> selection = new ArrayList<TreePath>();
        for (int row = 0; row < tree.getRowCount(); row++) {
            TreePath path = tree.getPathForRow(row);
            if (savedSelected.contains(key(path))) {
                selection.add(path);
            }
        }
        tree.setSelectionPaths(selection.toArray(new TreePath[0]));
    }

    //======================================================================
    // Commands
    //======================================================================

    /** Writes the selected reports again (Tcl generate_reports); all of them when none is selected. */
    public void generateReports() {
        // true, true: reports under selected runs and steps count, and only reports.
        List<DataObject> reports = getSelectedItems(true, true);
        if (reports.isEmpty()) {
            reports = getItems();
        }
        if (reports.isEmpty()) {
            return;
        }
        StringBuilder names = new StringBuilder();
        for (DataObject report : reports) {
            // The cast holds because both lists contain only ReportSpec objects.
            names.append(' ').append(((ReportSpec) report).getName());
        }
        // The names, separated by spaces inside braces, form one Tcl list: {a b} for reports "a"
        // and "b".
        TclConsole.getInstance().evalTclCommand("generate_reports [get_report_configs {" + names.toString().trim() + "}]");
    }

    /** The view is closed. */
    public void cleanup() {
        clearModel();
        // Forgetting the saved state makes a later refresh start fully expanded.
        savedExpanded.clear();
        savedSelected.clear();
    }

    //======================================================================
    // The numbers of the native side (see ValueParser)
    //======================================================================

    /** See ValueParser.parseLong. */
    public static long toLong(String text) {
        return ValueParser.parseLong(text);
    }

    /** See ValueParser.parseDouble. */
    public static double toDouble(String text) {
        return ValueParser.parseDouble(text);
    }

    /** The rows: the name of the run, the step, or the report. */
    private static final class ReportRenderer extends DefaultTreeCellRenderer {

        private static final long serialVersionUID = 1L;

        @Override
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                boolean leaf, int row, boolean hasFocus) {
            Object object = userObject(value);
            String text;
            if (object instanceof Run) {
                text = ((Run) object).getName();
            } else if (object instanceof ExperimentStep) {
                text = ((ExperimentStep) object).getStepInfo().getDisplayName();
            } else if (object instanceof ReportSpec) {
                text = ((ReportSpec) object).getDisplayName();
            } else {
                text = (object == null) ? "" : object.toString();
            }
            // The text is passed as the value, so the default renderer draws it with its usual
            // icons and colours.
            return super.getTreeCellRendererComponent(tree, text, selected, expanded, leaf, row, hasFocus);
        }
    }
}
