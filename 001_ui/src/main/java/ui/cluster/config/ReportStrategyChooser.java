/*
 * Tree combo box that lists the report strategies of one experiment, or of all experiments of a
 * type, in a user-defined group followed by a built-in group. With several experiments, strategies
 * are nested under a node per experiment. current holds the chosen strategy, and lastApplied is
 * used to skip applying the same one again. setupTree picks an initial choice and installs the
 * listeners. selectedItemChanged may ask the user before switching and applies the new strategy
 * later on the event thread.
 */
package ui.cluster.config;

import com.jidesoft.combobox.PopupPanel;
import com.jidesoft.combobox.TreeChooserPanel;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import ui.data.experiment.Experiment;
import ui.data.experiment.ReportStrategy;
import ui.data.experiment.RunManager;
import ui.data.experiment.StrategyIterator;
import ui.icons.IconSet;
import ui.frmwork.resources.Resource;
import ui.utils.AppEnvironment;
import ui.utils.swing.ComponentIconDecor;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.IconSide;
import ui.utils.swing.combo.ResourceTreeComboBox;
import ui.utils.swing.tree.TreeHelper;

public class ReportStrategyChooser extends ResourceTreeComboBox {
    /**
     * Source of experiments, strategies, support checks and strategy copies.
     */
    private RunManager repository = RunManager.getInstance();
    private ArrayList<Experiment> experiments ;
    private DefaultMutableTreeNode root;
    DefaultMutableTreeNode builtInNode;
    DefaultMutableTreeNode userNode;
    private DefaultTreeModel treeModel;
    JTree tree3;
    ReportStrategy current;
    private ReportStrategy lastApplied;
    /**
     * Strategies in the order they were added to the tree, user ones first. setupTree takes the
     * first entry as the default.
     */
    private ArrayList<ReportStrategy> allStrategies = new ArrayList<ReportStrategy>(30);
    /**
     * Names, taken by toString, of the built-in strategies; updateIcon uses them to choose the
     * icon.
     */
    private ArrayList<String> builtInNames = new ArrayList<String>(10);
    private static String USER_GROUP_TITLE = "User Defined Report Strategies";
    private static String APP_GROUP_TITLE = AppEnvironment.getAppName()+" Report Strategies";

    public ReportStrategyChooser(final Experiment experiment, Resource res) {
        super(res);

        experiments = new ArrayList<Experiment>(1);
        // A disabled experiment leaves the list empty, so both groups stay empty and no strategy
        // is chosen.
        if( experiment.isEnabled() )
            experiments.add(experiment);
        init();
    }

    public ReportStrategyChooser(final int type, Resource res) {
        super(res);
        experiments = repository.getExperiments(type);
        init();
    }

    /**
     * Clears the selection state, rebuilds the tree, makes the box read-only, and decorates it
     * with the factory icon at line start.
     */
    public void init() {
        allStrategies.clear();
        current = null;
        lastApplied = null;
        root = new DefaultMutableTreeNode("Report Strategies", true);
        setTreeModel(buildTreeModel());
        this.setEditable(false);
        lineEndButton = ComponentIconDecor.forComponent(this);
        lineEndButton.setIcon(IconSet.FACTORY_STRATEGY.getIcon(), IconSide.LINE_START, 0);
        this.addActionListener(new StrategyActionListener(this));
    }

    private DefaultTreeModel buildTreeModel(){
        treeModel = new DefaultTreeModel(root, true);

        // user defined strategies
        userNode = new DefaultMutableTreeNode(USER_GROUP_TITLE, true);
        // The user group is added and filled first, so it heads the tree and allStrategies.
        root.add(userNode);
        populateNodes(userNode, true);

        // built-in strategies
        builtInNode = new DefaultMutableTreeNode(APP_GROUP_TITLE, true);
        root.add(builtInNode);
        populateNodes(builtInNode, false);

        return treeModel;
    }

    /**
     * Skips disabled experiments and those with no strategies. Only strategies whose user-defined
     * flag equals the user argument are added, so each call fills just one group.
     */
    private void populateNodes(DefaultMutableTreeNode parent, boolean user) {
        // Put the strategies of each enabled experiment into the nodes
        // of the tree, grouped by experiment when there are several.

        for( Experiment e : experiments ) {
            if( !e.isEnabled() )
                continue;

            StrategyIterator iterator = repository.getStrategies(e);
            if( !iterator.hasNext() )
                continue;

            DefaultMutableTreeNode parentNode = null;
            // With one experiment, strategies go straight under the group; with more, each
            // experiment gets its own node.
            if( experiments.size() > 1 ) {
                parentNode = new DefaultMutableTreeNode(e);
            }
            while (iterator.hasNext()) {
                ReportStrategy s = iterator.nextStrategy();
                if( s.isUserDefined() == user) {
                    DefaultMutableTreeNode strategyNode = new DefaultMutableTreeNode(s,false);
                    if( parentNode != null ) {
                        parentNode.add(strategyNode );
                    } else {
                        parent.add(strategyNode );
                    }
                    allStrategies.add(s);

                    if( !s.isUserDefined() )
                        builtInNames.add(s.toString());
                }

                if( parentNode != null && parentNode.getChildCount()>0)
                    parent.add(parentNode);
            }
        }
    }

    @Override
    protected void setupTree(JTree tree) {
        // The root is hidden, so the two groups appear as top-level entries.
        super.setupTree(tree);

        tree3 = tree;
        tree3.setShowsRootHandles(true);
        tree3.setRootVisible(false);

        TreeHelper.installMatcher(tree3, new StrategyNodeFilter(this));

        // With nothing chosen yet, the first listed strategy becomes current. It is then replaced
        // by the tree's selected strategy if one is selected; otherwise it stays, because
        // getSelectedStrategy falls back to current.
        if( current == null && !allStrategies.isEmpty() ) {
            // With no strategies, current stays null and nothing is applied.
            current = allStrategies.get(0);
            resolveSelection(false);
            current = getSelectedStrategy();
        }

        // updateDisplay is false, so onApplied is not called for this initial choice; only the
        // shown text is set.
        if( current != null )
            applyStrategy(current, false, false, false);

        tree3.addPropertyChangeListener(new StrategyPropertyListener(this));
    }

    @Override
    public void setSelectedItem(Object anObject, boolean notify){
        // The icon is refreshed after every selection change.
        super.setSelectedItem(anObject, notify);
        updateIcon();
    }

    public TreeCellRenderer getCellRenderer(){
        return new StrategyCellRenderer(this);
    }

    @Override
    public PopupPanel createPopupComponent() {
        TreeChooserPanel popupPanel = (TreeChooserPanel) super.createPopupComponent();
        // The popup shows up to 15 rows before it scrolls.
        popupPanel.setMaximumRowCount(15);
        return popupPanel;
    }

    @Override
    protected void selectedItemChanged() {

        ReportStrategy rightClicked = getSelectedStrategy();

        if (current != null && rightClicked != null){
            // The user is asked only when leaving a legacy strategy that the repository no longer
            // supports. Any answer but 0 clears the tree selection and abandons the switch.
            if( !current.sameAs(rightClicked) &&
                current.getDescriptor().isLegacy() && !repository.isSupported(current) &&
                confirmApply(rightClicked) != 0){
                
                super.setClearSelectionOnListDataChanged(true);
                tree3.setSelectionPath(null);
                return;
            }
        }

        int option = 0;
        String choices[] = {"Keep Changes", "Overwrite Changes", "Cancel"};
        // The keep/overwrite prompt appears only when hasDisplayName is true and the shown text
        // differs from current's display name. The base hasDisplayName returns false, so option
        // stays 0 here.
        if (current != null && hasDisplayName(current) &&
            !current.getDisplayName(hasDisplayName(current)).equals(getSelectedItem())) {

            option = CustomOptionPane.showChoiceDialog(getParent(),
                    "You are about to apply a new report strategy to a run on which \n" +
                    "you have made changes. Would you like to keep your changes \n or overwrite them?\n",
                    "Select Report Strategy",
                    JOptionPane.YES_NO_CANCEL_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    choices,
                    0
                );
        }

        // Option 2 is Cancel, so nothing is applied.
        if (option == 2) {
            super.setClearSelectionOnListDataChanged(true);
        }
        else {
            ArrayList changes = null;
            super.selectedItemChanged();
            boolean keep = (option == 0);
            // Overwrite forces the apply, which applyStrategy would otherwise skip when current is
            // already the last applied strategy.
            boolean forceApply = (option == 1 && lastApplied != null && lastApplied == current);

            // If the base handling left no selected item, current's display name is restored
            // without notifying.
            if (getSelectedItem() == null)
                setSelectedItem(current.getDisplayName(hasDisplayName(current)), false);

            // The apply is deferred so the base class finishes its selection handling first;
            // selectedItemReminder is cleared after the apply.
            SwingUtilities.invokeLater(() -> {
                applyStrategy(getSelectedStrategy(), true, forceApply, true);
                selectedItemReminder = null;
                if (keep && changes != null) {
                    setSelectedItem(current.getDisplayName(hasDisplayName(current)), false);
                }
            });
        }
    }

    private int confirmApply(ReportStrategy rightClicked){

        String message = "Applying new report strategy \""+rightClicked.getDescriptor().toString()+
                "\" cannot be undone because the current report strategy \""+
                current.getDescriptor().toString()+"\" is no longer supported.\nOK to continue?\n",
               caption = "Apply Report Strategy";

        // selectedItemChanged treats a result of 0 as consent.
        return CustomOptionPane.showTypedDialog(getParent(),
                message,
                caption,
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE);
    }

    /**
     * Returns the node holding the given strategy below the given parent node,
     * or below its default group when the parent node is null.
     */
    DefaultMutableTreeNode findNode(ReportStrategy strategy, DefaultMutableTreeNode parentNode){

        if (parentNode == null){
            parentNode = strategy.isUserDefined()? userNode:builtInNode;
        }

        // Direct children and children one level below experiment nodes are both checked,
        // comparing with sameAs; the first match is returned.
        Enumeration e = parentNode.children();

        DefaultMutableTreeNode node3, n;
        while( e.hasMoreElements() ) {
            node3 = (DefaultMutableTreeNode) e.nextElement();

            if (node3.getUserObject() instanceof Experiment) {
                Enumeration e2 = node3.children();
                while( e2.hasMoreElements() ) {
                    n = (DefaultMutableTreeNode) e2.nextElement();
                    if (n.getUserObject() instanceof ReportStrategy &&
                            strategy.sameAs((ReportStrategy) n.getUserObject()) ) {
                        return n;
                    }
                }
            }

            if (node3.getUserObject() instanceof ReportStrategy &&
                    strategy.sameAs((ReportStrategy) node3.getUserObject()) ) {
                return node3;
            }
        }
        return null;
    }

    private ReportStrategy resolveSelection(boolean runOnwer) {
        if( tree3 == null )
            return current;

        // This uses the same lookup as getSelectedStrategy: the first selected node holding a
        // strategy, or else current.
        TreePath[] paths = tree3.getSelectionModel().getSelectionPaths();
        if (paths == null) {
            return current;
        }

        TreePath selected = null;
        for (TreePath treePath : paths) {
            selected = treePath;
            DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) selected.getLastPathComponent();
            Object whatever = treeNode.getUserObject();
            ReportStrategy clicked;
            if (whatever instanceof ReportStrategy) {
                clicked = (ReportStrategy) whatever;
                return clicked;
            }
        }

        // When the selection holds no strategy, for example a group node, current is selected
        // again in the tree through setStrategy.
        if( current != null )
            selectStrategy(current);

        return current;
    }

    public ReportStrategy getSelectedStrategy() {
        // This returns the user object of the first selected node holding a
        // strategy. If no selected node holds one, or nothing is selected,
        // it returns the current strategy.
        // It never returns null except when the current strategy is null.

        if( tree3 == null )
            return current;

        TreePath[] paths = tree3.getSelectionModel().getSelectionPaths();
        if (paths == null) {
            return current;
        }

        TreePath selected;
        
        for (TreePath treePath : paths) {
            selected = treePath;
            DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) selected.getLastPathComponent();
            Object whatever = treeNode.getUserObject();
            if (whatever instanceof ReportStrategy) {
                return (ReportStrategy) whatever;
            }
        }

        // This re-selection calls setStrategy, which ends in applyStrategy, so reading the
        // selection can change what is shown.
        if( current != null )
            selectStrategy(current);

        return current;
    }


    public void applyStrategy(ReportStrategy newStrategy, boolean updateDisplay, boolean forceApply, boolean clicked){

        // A null argument takes the tree's selected strategy.
        current = newStrategy == null? getSelectedStrategy(): newStrategy;
        
        // The comparison is by identity. A second call with the same object returns here unless
        // forced, so neither onApplied nor the shown text runs again.
        if (!forceApply && lastApplied != null && lastApplied == current){
            return;
        }
        // lastApplied is recorded before onApplied, so a hook that calls back in with the same
        // strategy returns early.
        lastApplied = current;
        
        if( updateDisplay )
            onApplied(clicked);

        this.setSelectedItem(current.getDisplayName(hasDisplayName(current)), false);
    }

    /** Shows that strategy as the chosen one (same as selectStrategy). */
    public void setSelectedStrategy(ReportStrategy newStrategy) {
        selectStrategy(newStrategy);
    }

    public void selectStrategy(ReportStrategy newStrategy) {
        setStrategy(newStrategy, false);
    }

    /**
     * Before the tree exists, this only applies the strategy. With forceRender, lastApplied is set
     * and the selection cleared, so the final applyStrategy returns early. The node is searched in
     * the user group, then in the built-in group, and is expanded, selected and scrolled into
     * view.
     */
    public void setStrategy(ReportStrategy newStrategy, boolean forceRender) {
        this.current = newStrategy;
        
        if( this.tree3 == null) {
            applyStrategy(this.current, false,false,false);
            return;
        }

        if (forceRender) {
           lastApplied = this.current;
           tree3.getSelectionModel().clearSelection();
        }

        DefaultMutableTreeNode node3 = findNode(this.current, this.userNode);
        if (node3 == null) {
            node3 = findNode(this.current, this.builtInNode);
        }

        if( node3 != null ) {
            TreePath path = new TreePath(node3.getPath());
            tree3.expandPath(path);
            tree3.getSelectionModel().setSelectionPath(path);
            tree3.scrollPathToVisible(path);
        }

        applyStrategy(this.current, false, false, false);
    }

    private void updateIcon() {
        if (current == null)
            return;

        ImageIcon icon;
        // Matching is by toString, so a user strategy with the same name as a built-in one gets
        // the factory icon.
        if (builtInNames.contains(current.toString())){

            icon = IconSet.FACTORY_STRATEGY.getIcon();
        } else {
            icon = IconSet.USER_STRATEGY.getIcon();
        }

        // lineEndButton may be null.
        if (lineEndButton != null){
            lineEndButton.setIcon(icon, IconSide.LINE_START, 0);
        }
    }

    /**
     * Returns null when the strategy is already in either group, or when it is legacy. Otherwise
     * the repository copies it under the same name.
     */
    public ReportStrategy createUserCopy(ReportStrategy rs){
        ReportStrategy copy = null;
        treeModel.getRoot();
        DefaultMutableTreeNode node = findNode(rs, builtInNode);

        if (node == null){
            node = findNode(rs, userNode);
        }

        if (node != null) {
            return null;
        }

        if (!rs.getDescriptor().isLegacy()) {
            copy = repository.copyStrategy(rs, rs.getName());
        }

        return copy;

    }
    /**
     * Called only when applyStrategy really applies a strategy with updateDisplay true.
     */
    public void onApplied(boolean clicked){
        // override to do custom things ahead of real applying
    }

    /**
     * Its result is passed to every getDisplayName call and gates the keep/overwrite prompt in
     * selectedItemChanged.
     */
    public boolean hasDisplayName(ReportStrategy rs){
        return false;
    }

    public void refreshUserNodes(){
        // populateNodes also appends the user strategies to allStrategies again.
        userNode.removeAllChildren();
        populateNodes(userNode, true);
        updateUI();
    }

    /**
     * Only the tree node is changed here; the repository is not called.
     */
    public void removeUserStrategy(ReportStrategy toRemove){
        DefaultMutableTreeNode node = findNode(toRemove, userNode);
        if (node != null){
            userNode.remove(node);
        }
    }
}
