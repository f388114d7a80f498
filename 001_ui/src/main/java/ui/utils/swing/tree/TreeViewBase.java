package ui.utils.swing.tree;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import ui.utils.swing.content.ContentPanel;
import ui.views.ContentView;
import ui.views.ReportView;

/**
 * A report shown as a navigation tree beside its section panels: the presenter (caption, toolbar
 * and tree) on the left and, on the right, the panel of the section whose node is selected.
 * Subclasses build the tree in createRootNode, which the constructor calls, and register one
 * ContentPanel per section in contentCache; a node shows the panel registered under its name.
 */
public abstract class TreeViewBase extends JPanel {

    private static final long serialVersionUID = 1L;

    /** The report or results the view shows. */
    protected Object owner;
    /** The project session of the view, when it has one. */
    protected Object session;
    /** Set while the view is alive; cleanup clears it. */
    protected Object activeState = Boolean.TRUE;
    protected final ContentPanelCache contentCache = new ContentPanelCache();
    protected TreeModel2 treeView;
    protected ViewPresenter presenter;

    private final JPanel contentHolder = new JPanel(new CardLayout());
    private final JSplitPane splitPane;
    private boolean frozen;
    private boolean modified;
    private ContentPanel shownPanel;

    /**
     * @param frozen whether the view shows saved results rather than live ones
     */
    protected TreeViewBase(Object owner, boolean frozen) {
        this(owner, null, frozen);
    }

    protected TreeViewBase(Object owner, Object session, boolean frozen) {
        super(new BorderLayout());
        this.owner = owner;
        this.session = session;
        this.frozen = frozen;
        // createNavigationTree, createRootNode and createPresenter run in this constructor, before
        // a subclass's own fields are set. They can rely only on owner, session, frozen and
        // contentCache.
        treeView = createNavigationTree();
        treeView.setRoot(createRootNode());
        // Added after the root is set, so selection changes while the tree is built do not reach
        // showSelectedSection.
        treeView.addSelectionListener(e -> showSelectedSection());
        presenter = createPresenter(treeView);
        presenter.installToolBar();
        // The presenter goes into the split pane, so it must be a component.
        splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, presenter, contentHolder);
        // The weight shares out width when the pane is resized: with 0.2 the tree gets a fifth of
        // any change.
        splitPane.setResizeWeight(getLayoutRatio());
        splitPane.setBorder(null);
        add(splitPane, BorderLayout.CENTER);
    }

    // ---------------------------------------------------------------------------------------------
    // Parts made by subclasses

    /**
     * Builds the tree of sections, registering their panels in contentCache.
     */
    protected abstract TreeNode2 createRootNode();

    protected abstract ViewPresenter createPresenter(TreeModel2 model);

    protected TreeModel2 createNavigationTree() {
        return new TreeModel2(this, null, null);
    }

    /**
     * The share of the width that the tree takes.
     */
    protected double getLayoutRatio() {
        return 0.2;
    }

    // ---------------------------------------------------------------------------------------------
    // Sections

    /**
     * The panel of the named section, or null.
     */
    public ContentPanel getSectionPanelByName(String name) {
        return contentCache.get(name);
    }

    /**
     * Shows the panel of the selected node; a node without a panel (a group) leaves the shown one.
     */
    protected void showSelectedSection() {
        TreeNode2 node = treeView.getSelectedNode();
        if (node == null) {
            return;
        }
        ContentPanel panel = getSectionPanelByName(node.getName());
        // Selecting the shown panel's node again leaves the panel in place instead of removing and
        // adding it.
        if (panel == null || panel == shownPanel) {
            return;
        }
        // The holder keeps one panel at a time, so the card layout shows the panel added next.
        contentHolder.removeAll();
        contentHolder.add(panel, node.getName());
        shownPanel = panel;
        // Components changed after the holder was shown, so it is laid out and painted again.
        contentHolder.revalidate();
        contentHolder.repaint();
    }

    public ContentPanel getShownPanel() {
        return shownPanel;
    }

    /**
     * Builds the tree again from the report.
     */
    public void rebuildTree() {
        // The old panel is taken down before createRootNode registers panels again.
        contentHolder.removeAll();
        shownPanel = null;
        treeView.setRoot(createRootNode());
        treeView.expandAll();
    }

    // ---------------------------------------------------------------------------------------------
    // Names

    public String getReportName() {
        // Each name defers to the next: report, default report, display, product, short name, then
        // the class's simple name. Overriding one changes every name above it.
        return defaultReportName();
    }

    public String defaultReportName() {
        return getDisplayName();
    }

    public String getDisplayName() {
        return getProductName();
    }

    public String getProductName() {
        return getShortName();
    }

    public String getShortName() {
        return getClass().getSimpleName();
    }

    public String getPanelName() {
        return getReportName();
    }

    public String getTitle() {
        return getDisplayName();
    }

    // ---------------------------------------------------------------------------------------------
    // Context

    public Object getOwner() {
        return owner;
    }

    /**
     * The view that hosts the report; by default the owner when it is one.
     */
    public ContentView getHost() {
        // A null owner, or one that is not a ContentView, gives null, which TreeModel2.getContext
        // passes on.
        return owner instanceof ContentView ? (ContentView) owner : null;
    }

    /**
     * The report view this panel sits in, or null while it sits in none.
     */
    public ReportView getView() {
        // Looked up through the parents on each call, so it follows the panel when it is moved.
        return (ReportView) SwingUtilities.getAncestorOfClass(ReportView.class, this);
    }

    public TreeModel2 getTreeModel() {
        return treeView;
    }

    public ViewPresenter getPresenter() {
        return presenter;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    /**
     * Cleans up the section panels and empties the tree.
     */
    public void cleanup() {
        contentCache.cleanup();
        contentHolder.removeAll();
        shownPanel = null;
        treeView.clear();
        // Null marks the view as no longer alive.
        activeState = null;
    }
}
