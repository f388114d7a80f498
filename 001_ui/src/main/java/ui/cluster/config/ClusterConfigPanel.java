/*
 * Shows clusters in a check tree with two groups: clusters from ClusterStore.getUserClusters and
 * clusters from ClusterManager.getAppClusters, each shown as a leaf node. Selection is tracked in
 * selectedCluster, which this panel and ClusterSelectionListener both write, and is passed to a
 * host ClusterConfigPage when there is one. Toolbar buttons and popup items send command strings
 * to actionPerformed, which creates, copies or deletes clusters (create and delete go through Tcl
 * commands) or expands and collapses the tree. Framework events update the tree. Many changes
 * rebuild the whole tree, model and scroll pane, and then select a cluster again.
 */
package ui.cluster.config;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.TclConsole;
import ui.settings.pages.ClusterConfigPage;
import ui.data.experiment.Cluster;
import ui.data.experiment.ClusterIterator;
import ui.data.experiment.ClusterManager;
import ui.data.experiment.ClusterStore;
import ui.frmwork.Preferences;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.AppUtils;
import ui.utils.StringFilter;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.swing.tree.BaseCheckTree;
import ui.utils.swing.tree.TreeUtils;

public class ClusterConfigPanel extends JPanel implements ActionListener, ClusterEventListener {
    private final static String title= "Cluster Configuration";
    /**
     * Static and not final, so any change to it affects the group label of every panel built
     * afterwards.
     */
    protected static String userDefinedLabel= "User Defined Clusters";

    protected JPanel host;
    protected JScrollPane scrollPane;
    /**
     * Replaced on each rebuild; appNode and userNode are the two group nodes under a hidden root
     * whose user objects are Strings.
     */
    protected DefaultMutableTreeNode rootNode, appNode, userNode;
    protected DefaultTreeModel treeModel;
    protected BaseCheckTree tree;
    /**
     * Holds only user-defined clusters and is reloaded on every model build; selectCluster ignores
     * clusters not in it.
     */
    private ArrayList<Cluster> clusterList;
    private Cluster pendingCluster;
    private Toolbar toolBar;
    /**
     * Package-private because ClusterSelectionListener also writes it; rebuilds keep it, and only
     * bindTree and cleanup reset it to null.
     */
    Cluster selectedCluster;
    private TreeSelectionListener selectionListener;
    private MouseAdapter mouseListener;

    /**
     * While true, the selection listener drops events until one that adds a path, then clears this
     * flag.
     */
    boolean ignoreSelection= false;

    /**
     * Order matters: initLayout creates the tree and toolbar, initListeners creates the listener
     * objects, and bindTree attaches them and selects the first cluster. The panel registers for
     * cluster events last.
     */
    public ClusterConfigPanel(JPanel host) {
        super( new BorderLayout() );
        this.host= host;
        initLayout();
        initListeners();
        bindTree();
        ClusterManager.getInstance().addClusterEventListener(this);
    }

    /**
     * The cluster choice of a dialog (over the view) that launches runs: the clusters of the tool,
     * the one stored in the preferences selected.
     */
    public ClusterConfigPanel(java.awt.Component dialog, ui.views.ProjectView view, Resource resource) {
        // Builds a panel with no host, so notifySelected and notifyClusterChanged never reach a
        // settings page from this panel.
        this((JPanel) null);
        // If the stored name matches no cluster, selectClusterByName keeps the first cluster that
        // bindTree selected.
        selectClusterByName(Preferences.getInstance().getPreferenceString(Preferences.CLUSTER_CONF_NAME_KEY, ""));
    }

    /** Lets the clusters be chosen only while runs are launched on LSF. */
    public void setLsfEnabled(boolean enabled) {
        // Passing false disables both the tree and the toolbar through setTreeEnabled.
        setTreeEnabled(enabled);
    }

    /** Stores the selected cluster as the one that runs are launched on. */
    public void saveTo(Preferences preferences) {
        Cluster cluster = getSelectedCluster();
        // With no selection nothing is written, so the stored preference keeps its previous value.
        if (cluster != null) {
            preferences.setPreference(Preferences.CLUSTER_CONF_NAME_KEY, cluster.getName());
        }
    }

    protected void initLayout() {
        createTree();
        createToolbar();
        // The toolbar is wrapped with the current scroll pane; rebuildTree wraps the same toolbar
        // again with a new scroll pane.
        add(SwingUtils.withToolbar(toolBar, scrollPane), BorderLayout.CENTER);
    }

    private void createTree() {
        final String treeName= "Cluster Configurations Tree";
        // Created with no model; buildTreeModel installs one because tree is already non-null
        // here.
        tree= new BaseCheckTree((TreeModel) null, (Resource) null);
        buildTreeModel();
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.setCellRenderer(new NoIconTreeCellRenderer());
        // Expanded at build time, so every rebuild shows both groups open.
        tree.expandAll();
        scrollPane= new ScrollPaneFactory(tree);
    }

    /** Enables or disables the cluster tree and its toolbar together. */
    public void setTreeEnabled(boolean enabled) {
        if (tree != null) {
            tree.setEnabled(enabled);
        }
        if (toolBar != null) {
            toolBar.setEnabled(enabled);
        }
    }

    /**
     * Lets the caller hide the selection events caused by a programmatic change from the selection
     * listener.
     */
    public void setIgnoreSelection(boolean ignore) {
        ignoreSelection= ignore;
    }

    public void setSelectedCluster(Cluster cl) {
        selectedCluster= cl;
    }

    private void initListeners() {
        selectionListener=  new ClusterSelectionListener(this);
        mouseListener= new ClusterPopupListener(this);
    }

    private void bindTree() {
        selectedCluster= null;
        // Discontiguous selection allows several clusters to be chosen at once, which
        // deleteCluster relies on.
        tree.getSelectionModel().setSelectionMode( TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION );
        tree.getSelectionModel().addTreeSelectionListener(selectionListener);
        tree.addMouseListener(mouseListener);
        // This selection fires the listener, and selectFirstCluster also sets selectedCluster
        // itself and notifies the host.
        selectFirstCluster();
        updateButtons();
    }

    /**
     * Removes the tree's children and listeners, clears the scroll pane, and removes every
     * component from this panel, including the toolbar wrapper.
     */
    public void detachTree() {
        tree.removeAll();
        tree.removeTreeSelectionListener(selectionListener);
        tree.removeMouseListener(mouseListener);
        scrollPane.removeAll();
        removeAll();
    }

    /**
     * Creates a new tree and model but does not reset selectedCluster; the same listener objects
     * are attached again so selection still reaches this panel.
     */
    private void rebuildTree() {
        detachTree();
        createTree();
        tree.getSelectionModel().setSelectionMode( TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION );
        tree.getSelectionModel().addTreeSelectionListener(selectionListener);
        tree.addMouseListener(mouseListener);
        add(SwingUtils.withToolbar(toolBar, scrollPane), BorderLayout.CENTER);
    }

    private void selectClusterQuiet(Cluster cl) {
        refreshSelection(cl, false);
    }

    /**
     * Rebuilds the tree first, so the cluster is looked up in the new nodes; with null the first
     * cluster in the tree is selected.
     */
    private void refreshSelection(Cluster cl, boolean active) {
        rebuildTree();
        if (cl == null)
            selectFirstCluster();
        else
            selectCluster(cl, active);
        revalidate();
        updateButtons();
    }

    private void createToolbar() {
        toolBar= new Toolbar(title, this, null);
        // Both tree helpers use the same page key; ClusterNodeFilter leaves the group nodes out of
        // the filter.
        toolBar.addTreeControls(tree, scrollPane, new ClusterNodeFilter(this), 0, this, "_cluster_configuration_page");
        toolBar.attachTree(tree, this, "_cluster_configuration_page");
        // The command names "new", "remove" and "copy" must match the cases in actionPerformed and
        // the popup items.
        toolBar.addButton("new", "Create Cluster", (Resource) null);
        toolBar.addIconButton("remove", IconSet.REMOVE_ROW, "Delete Cluster", (Resource) null);
        toolBar.addButton("copy", "Copy Cluster", (Resource) null);
   }

    final void updateButtons() {
        if (toolBar != null) {
            // Delete is enabled when any selected cluster is user-defined; copy is enabled for one
            // copyable selection.
            toolBar.setButtonEnabled("remove", canDelete());
            toolBar.setButtonEnabled("copy", canCopy());
            toolBar.refresh();
        }
    }

    private ArrayList<Cluster> loadClusters() {
        // Reads the user clusters from the store each time; the result replaces clusterList in
        // populateNode.
        ClusterIterator ci= ClusterStore.getUserClusters();
        Cluster c;
        ArrayList<Cluster> clusters= new ArrayList<Cluster>();
        while (ci.hasNext()) {
            c= ci.nextCluster();
            clusters.add(c);
        }
        return clusters;
    }

    private void buildTreeModel() {
        // The user group is added before the app group, so depth-first searches reach user
        // clusters first.
        rootNode= new DefaultMutableTreeNode("Cluster Configurations", true );
        treeModel= new ClusterTreeModel(this, rootNode, true );
        userNode= new DefaultMutableTreeNode(userDefinedLabel, true );
        rootNode.add(userNode);
        populateNode(userNode, true);
        // The app group label is built from the application name, e.g. name X gives "X Clusters".
        String label= AppUtils.getAppName() + " Clusters";
        appNode= new DefaultMutableTreeNode(label, true );
        rootNode.add(appNode);
        populateNode(appNode, false);
        if (tree != null)
            tree.setModel(treeModel);
    }

    /**
     * Children go under the group node passed in. Each cluster
     * node is a leaf, because allowsChildren is false.
     */
    private void populateNode(DefaultMutableTreeNode groupNode, boolean forUser) {
        DefaultMutableTreeNode node;
        ClusterIterator ci;
        Cluster c;

        if (forUser) {
            // Only the user branch sets clusterList; app clusters never enter it.
            clusterList= loadClusters();
            for (Cluster cluster : clusterList) {
                node= new DefaultMutableTreeNode(cluster, false);
                groupNode.add(node);
            }
        } else {
            ci= ClusterManager.getInstance().getAppClusters();
            while (ci.hasNext()) {
                c= ci.nextCluster();
                node= new DefaultMutableTreeNode(c, false);
                groupNode.add(node);
            }
        }
    }

    /**
     * Returns a new list and never null; it is empty when nothing is selected.
     */
    final AbstractList<Cluster> getSelectedClusters() {
        ArrayList<Cluster> clusters= new ArrayList<Cluster>();
        TreePath[] paths= tree.getSelectionModel().getSelectionPaths();
        DefaultMutableTreeNode node;
        Object obj;

        if (paths == null)
            return clusters;
        for (TreePath path : paths) {
            node= (DefaultMutableTreeNode) path.getLastPathComponent();
            obj= node.getUserObject();
            // Group nodes hold String labels, so they are skipped even when selected.
            if (obj instanceof Cluster)
                clusters.add((Cluster) obj);
        }
        return clusters;
    }

    public Cluster getSelectedCluster() {
        return selectedCluster;
    }

    /**
     * Only sends the new and old cluster to a ClusterConfigPage host, and only when a cluster is
     * selected; other hosts get nothing.
     */
    final void notifyClusterChanged(Cluster cl, Cluster oldCluster, boolean active) {
        if (selectedCluster != null) {
            if (host != null)
                if (host instanceof ClusterConfigPage) {
                    ClusterConfigPage page= (ClusterConfigPage) host;
                    page.renameCluster(cl, oldCluster);
                }
        }
    }

    // Put the details window for cluster
    private void notifySelected(Cluster cl, boolean active) {
        // Does nothing without a selection or when the host is not a ClusterConfigPage.
        if (selectedCluster != null) {
            if (host != null)
                if (host instanceof ClusterConfigPage) {
                    ClusterConfigPage page= (ClusterConfigPage) host;
                    page.applyCluster(cl, active);
                }
        }
    }

    private void selectNode(DefaultMutableTreeNode userPopulatedNode) {
        if (userPopulatedNode == null)
            return;
        // The app group is expanded so that a selected app cluster is visible.
        if (appNode != null)
            if (appNode.getPath() != null)
                tree.expandPath( new TreePath(appNode.getPath()));
        // Clearing first leaves exactly one selected path; both steps fire the selection listener.
        tree.getSelectionModel().clearSelection();
        TreePath path= new TreePath(userPopulatedNode.getPath());
        tree.getSelectionModel().addSelectionPath(path);
        tree.scrollToNode(userPopulatedNode, scrollPane);
    }

    /**
     * depthFirstEnumeration visits children in order before their parents, so the first cluster
     * found is the first user cluster, or the first app cluster when the user group is empty. An
     * empty tree selects nothing and leaves selectedCluster as it was.
     */
    public void selectFirstCluster() {
        DefaultMutableTreeNode node;
        Object obj;
        Enumeration e= rootNode.depthFirstEnumeration();
        while (e.hasMoreElements()) {
            node= (DefaultMutableTreeNode) e.nextElement();
            obj= node.getUserObject();
            if (obj instanceof Cluster) {
                selectNode(node);
                selectedCluster= (Cluster)obj;                
                notifySelected(selectedCluster, false);
                break;
            }
        }
    }

    public void selectCluster(Object obj, boolean active) {
        if (clusterList == null)
            return;
        // Clusters not in the user list, including app clusters, are ignored without changing the
        // selection.
        if (! clusterList.contains(obj))
            return;

        DefaultMutableTreeNode node;
        Enumeration nodes= rootNode.depthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            node= (DefaultMutableTreeNode) nodes.nextElement();
            Object userObject= node.getUserObject();
            // Matches by Cluster.equals, not by identity, so an equal cluster object from a
            // rebuilt model still finds its node.
            if (userObject instanceof Cluster && (((Cluster)userObject).equals((Cluster)obj))) {
                selectNode(node);
                selectedCluster= (Cluster) obj;
                notifySelected(selectedCluster, active);
                break;
            }
        }
    }

    /**
     * Returns the first cluster node whose name matches exactly and is case-sensitive; when a name
     * exists in both groups the user cluster is returned, because that group is visited first.
     */
    public DefaultMutableTreeNode findNode(String name) {
        DefaultMutableTreeNode node;
        Object obj;
        if (StringUtils2.isValid(name)) {
            Enumeration e= rootNode.depthFirstEnumeration();
            while (e.hasMoreElements()) {
                node= (DefaultMutableTreeNode) e.nextElement();
            	obj= node.getUserObject();
                if (obj instanceof Cluster)
                    if (((Cluster)obj).getName().compareTo(name) == 0)
                        return node;
            }
        }
        return null;
    }

    final boolean canCopy() {
        AbstractList<Cluster> selectedClusters= getSelectedClusters();
        // Two or more selected clusters turn copy off, even if selectedCluster is copyable.
        if (selectedClusters == null || selectedClusters.size() > 1)
            return false;
        else
            return ((selectedCluster != null) && selectedCluster.isCopyable());
    }

    final boolean canDelete() {
        AbstractList<Cluster> selectedClusters= getSelectedClusters();
        // One user-defined cluster in a mixed selection is enough; deleteCluster then skips the
        // app clusters.
        return (selectedClusters != null && containsUserDefined(selectedClusters));
    }

    /**
     * Returns at the first user-defined cluster; an empty list gives false.
     */
    private boolean containsUserDefined(AbstractList<Cluster> selectedClusters) {
        if (selectedClusters == null)
            return false;
        else
            for (Cluster cl : selectedClusters)
                if (cl.isUserDefined())
                    return true;
            return false;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        String cmd= ev.getActionCommand();
        switch (cmd) {
            case "new":
                createCluster();
                break;
            case "remove":
                deleteCluster();
                break;
            case "copy":
                copyCluster();
                break;
            case "collapse_all":
                TreeUtils.collapseNodes(tree, scrollPane, new AllNodesFilter(this));
                break;
            case "expand_all":
                TreeUtils.expandNodes(tree, new ExpandAllFilter(this));
                break;
        }
        // Runs after every command, including unknown ones, so the button state follows the new
        // selection.
        updateButtons();
    }

    /**
     * Without a selection nothing happens.
     */
    private void copyCluster() {
        if (selectedCluster != null) {
            ClusterManager clusterSource= ClusterManager.getInstance();
            // Copy originally selected cluster
            StringFilter f= new ClusterNameValidator(this, clusterSource);
            // Candidate names are tested by ClusterNameValidator, which asks ClusterManager
            // whether each name is free.
            String newName= StringUtils2.makeUnique(selectedCluster.getName(), f, true);
            Cluster newCluster = clusterSource.copyCluster(host, selectedCluster, newName);
            // A null result leaves the tree unchanged; otherwise the tree is rebuilt and the copy
            // selected as active.
            if (newCluster != null) {
                refreshSelection(newCluster, true);
            }
        }
    }

    private void deleteCluster() {
        AbstractList<Cluster> selectedClusters= getSelectedClusters();
        ArrayList<String> clNames= new ArrayList<String>();
        boolean deletingCurrent= false;
        String curClusterName= ClusterStore.getCurrentClusterName();

        // Deletion works only inside a ClusterConfigPage host; with any other host the action does
        // nothing.
        if (host instanceof ClusterConfigPage) {
            // App clusters in the selection are skipped; only user-defined names are collected.
            for (Cluster cl : selectedClusters)
                if (cl.isUserDefined()) {
                    clNames.add(cl.getName());
                    // Records whether the cluster marked current in the store is among those being
                    // removed.
                    if (cl.getName().compareTo(curClusterName) == 0)
                        deletingCurrent= true;
                }
            if (clNames.size() == 0) {
                CustomOptionPane.showTextDialog(this, "Nothing to delete. Please select the cluster you want to delete.", "Nothing to Delete", JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            // One name gives "OK to delete cluster 'a'?"; three give "OK to delete these 3
            // selected clusters?".
            String msg= "OK to delete ";
            if (clNames.size() == 1)
                msg+= "cluster '" + clNames.get(0) + "'";
            else
                msg+= "these " + clNames.size() + " selected clusters";
            int ret= CustomOptionPane.showTypedDialog(this, msg + "?", "Delete Cluster", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (ret != JOptionPane.YES_OPTION)
                return;

            // Names are joined with spaces inside braces, e.g. a and b give
            // "remove_cluster_configurations [get_cluster_configurations {a b} ]".
            String cmd= "remove_cluster_configurations [get_cluster_configurations {" + String.join(" ", clNames) + "} ]";
            TclConsole.getInstance().execute(cmd);

            // If the current cluster was deleted, store the selected cluster as the preferred one.
            if (deletingCurrent) {
                // Rebuilds the tree and selects its first cluster, which then becomes the stored
                // cluster.
                selectClusterQuiet(null);
                Preferences prefs= Preferences.getInstance();
                Cluster cl= getSelectedCluster();
                // The check stops a cluster that was just deleted from being stored, in case the
                // rebuilt tree still lists it.
                if (cl != null && !clNames.contains(cl.getName()))
                    prefs.setPreference("CLUSTER_CONF_NAME", cl.getName());
            }

        }
    }

    /**
     * clName wins over the existing selection; the existing selection is used only when clName is
     * not found. The rebuild keeps selectedCluster.
     */
    public void selectClusterByName(String clName) {
        rebuildTree();
        Cluster cl;
        DefaultMutableTreeNode node= null;
        // The requested name is tried first; the current selection is used only when that name is
        // not found.
        node= findNode(clName);
        if (node == null && selectedCluster != null)
            node= findNode(selectedCluster.getName());
        if (node != null) {
            selectNode(node);
            selectedCluster= (Cluster) node.getUserObject();
            // Selections made by name are always reported to the host as not active.
            notifySelected(selectedCluster, false);
        }
        revalidate();
        updateButtons();
    }

    /**
     * The tree is not changed here; new clusters are added when accepts gets a cluster-added
     * event.
     */
    private void createCluster() {
        ClusterCreateDialog dlg= new ClusterCreateDialog(this, null);
        dlg.showDialog();
        if (dlg.isOK()) {
            // Values are pasted in as they are, e.g. name c1, submit s, kill k, type t give
            // "create_cluster_configuration -name c1 -submit_cmd { s } -kill_cmd { k } -type t".
            String cmd= "create_cluster_configuration -name " + dlg.getClusterName() + " -submit_cmd { " +
                        dlg.getSubmitCommand() + " } -kill_cmd { " + dlg.getKillCommand() + " } -type " +
                        dlg.getClusterType();
            TclConsole.getInstance().submit(cmd);
        }
    }

    // Event types: 170 = cluster added, 171 = cluster removed, 172 = cluster selected
    @Override
    public void accepts(FrameworkEvent fe) {
        int type= fe.getType();
        Object obj= fe.getObject();
        String name= null;

        // The node is added to the current model, and then selectClusterByName rebuilds the whole
        // tree from the store and selects the new cluster.
        if (type == 170) {
            if (obj instanceof Cluster) {
                DefaultMutableTreeNode node= new DefaultMutableTreeNode((Cluster) obj, false);
                clusterList.add((Cluster) obj);
                userNode.add(node);
                treeModel.nodeStructureChanged(userNode);
                selectClusterByName(((Cluster) obj).getName());
            }
        } else if (type == 171) {
            DefaultMutableTreeNode node= null;
            if (obj instanceof String)
                node= findNode((String) obj);
            else if (obj instanceof Cluster)
                node= findNode(((Cluster)obj).getName());
            if (node != null) {
                clusterList.remove((Cluster) node.getUserObject());
                userNode.remove(node);
                treeModel.nodeStructureChanged(userNode);
            }
        } else if (type == 172) {
            name= null;
            if (obj instanceof String)
                name= (String) obj;
            else if (obj instanceof Cluster)
                name= ((Cluster)obj).getName();
            if (StringUtils2.isValid(name))
                selectClusterByName(name);
        }
    }

    /**
     * Leaves tree, rootNode and scrollPane null, so most methods of this panel cannot run after
     * this call.
     */
    public void cleanup() {
        if (tree != null) {
            tree.removeAll();
            tree.removeTreeSelectionListener(selectionListener);
            tree.removeMouseListener(mouseListener);
        }
        if (scrollPane != null)
            scrollPane.removeAll();
        host= null;
        clusterList= null;
        selectedCluster= null;
        tree= null;
        treeModel= null;
        rootNode= appNode= null;
        scrollPane= null;
    }

    /**
     * Removing before adding stops the same listener from being registered twice; it is added to
     * the current tree only, and a rebuild attaches just the panel's own selection listener.
     */
    public void addSelectionListener(TreeSelectionListener l) {
        if (tree != null) {
            TreeSelectionModel sModel= tree.getSelectionModel();
            sModel.removeTreeSelectionListener(l);
            sModel.addTreeSelectionListener(l);
        }
    }
}
