/*
 * Dockable design-hierarchy view. It shows a check tree on the design's shared tree model, inside
 * a scroll pane, inside a list panel with a toolbar. Selection events from other sources queue
 * matching items in pendingBlocks, and a later event type expands and reveals them, then
 * refreshes. A right click builds a context menu through BlockEditor whose entries depend on
 * read-only state, the primary item's type and the selected kinds. The listener registrations made
 * here are removed in cleanup.
 */
package ui.views.schematic;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.TclConsole;
import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.data.prefs.BlockKind;
import ui.data.prefs.BlockKinds;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.addr.BlockContainer;
import ui.data.addr.BlockObject;
import ui.data.design.Connection;
import ui.data.Design;
import ui.data.design.DesignContainer;
import ui.data.addr.DesignItem;
import ui.data.addr.DesignListener;
import ui.data.addr.HierarchyObject;
import ui.data.addr.Instance;
import ui.data.addr.InterfacePin;
import ui.data.addr.Net;
import ui.frmwork.CommandId;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.resources.Resource;
import ui.panel.selection.ListPanelBase;
import ui.strings.ResourceStrings;
import ui.utils.AppEnvironment;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.swing.tree.BaseCheckTree;
import ui.views.ReportView;
import ui.views.ViewType;

public class SystemTreePanel extends ReportView implements DesignListener, ClusterEventListener, FrameworkListener
    {
	BaseCheckTree tree;
    
    transient SessionContext context;
    
    ScrollPaneFactory scrollPane;

    private ListPanelBase toolbarContainer;
      
    private JideButton hierarchyButton;
    
    transient CellSelection selection;

    /**
     * Items from outside selection events waiting to be revealed. Event type 1 fills it up to
     * MAX_ITEMS, and event type 7 drains it.
     */
    private ArrayList<DataObject> pendingBlocks = new ArrayList<DataObject>();
    
    /**
     * Root of the design's tree model. RootCollapseVetoListener compares collapse events against
     * this node.
     */
    DefaultMutableTreeNode rootNode;

    private DefaultTreeModel treeModel;

    /**
     * Upper bound on pendingBlocks. For example, a selection of 500 nets queues only the first
     * 100.
     */
    private static final int MAX_ITEMS = 100;
	/**
	 * False while a load is in progress and true otherwise, as set by setLoadState.
	 */
	boolean collapsed = true;
	
	/**
	 * Only created under the Synthetica look and feel, where it replaces hierarchyButton as the
	 * auto-follow switch.
	 */
	ResourceCheckBox hierarchyCheckbox;
    
    public SystemTreePanel(SessionContext context)
        {
        super(ViewType.SYSTEMTREE, context);
        
        // Model and root come from the project's design, so the tree shows the same nodes that
        // findTreeNode returns.
        this.rootNode = context.getProject().getDesign().getRootNode();
        this.treeModel = (DefaultTreeModel) context.getProject().getDesign().getTreeModel();
        String title = "System Tree";
        int selectionMode = TreeSelectionModel.CONTIGUOUS_TREE_SELECTION;
        Resource resource = ResourceStrings.SystemTreeView_SYSTEM_TREE;
        tree = new BaseCheckTree(this.treeModel, resource);

        this.context = context;
        selection = this.context.getSelection();
        // scrollPane must exist before SystemTreeContainer is built, because the container adds
        // it.
        scrollPane = new ScrollPaneFactory(tree);
        scrollPane.setMinimumSize(new Dimension(100,100));
        
        if (LookAndFeelManager.isSynthetica())
        	SwingUtils.configureScrollPane(scrollPane);
        
        // toolbarContainer is assigned inside add, so buildToolbar can attach the toolbar to it on
        // the next line.
        add(toolbarContainer = new SystemTreeContainer(this, ResourceStrings.SystemTreeView_SYSTEM_TREE));
		buildToolbar();
		add(toolbar, BorderLayout.NORTH);

        tree.bindSelection(selection, this);
        // The custom selection model is installed first, because the selection mode is set on
        // whichever model is current.
        tree.setSelectionModel(new HierarchySelectionModel(this, tree));
	    tree.getSelectionModel().setSelectionMode(selectionMode);
	    tree.setCellRenderer(new SystemTreeRenderer(this.context));
	    tree.setLargeModel(true);
        selection.addListener(this);
        tree.addMouseListener(new TreeMouseListener(this));
        // The veto listener keeps the root node from collapsing.
        tree.addTreeWillExpandListener(new RootCollapseVetoListener(this));
        this.context.getDesign().addListener(this);
        }
    
    public DefaultMutableTreeNode findNode(DataObject item)
    	{
    	return context.getProject().getDesign().findTreeNode(item);
    	}
    
    public DataObject toBlock(TreePath path)
    	{
    	// Returns the node's user object when it is a DataObject, and null otherwise.
    	DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();
    	if (node.getUserObject() instanceof DataObject)
    		{
    		DataObject item = (DataObject)node.getUserObject();
    		return item;
    		}
    	return null;
    	}
    
    @Override
    public boolean isEmpty()
        {
        // True when the root has no children.
        return rootNode.getChildCount() == 0;
        }
    
     @Override
	 public void configureFrame(DockableFrame frame)
	     {
	    frame.setTabTitle("Design");
	    super.configureFrame(frame);
	    }

     private void buildToolbar()
		 {
		// Also assigns the inherited toolbar field, which the constructor adds to the north edge
		// after this method returns.
		final Toolbar toolbar = this.toolbar = new Toolbar(ViewType.SYSTEMTREE, toolbarTitle);
		ListPanelBase.attach(toolbarContainer, toolbar, this, "_system_hierarchy");
		toolbar.addTree(tree, scrollPane, this, "_system_hierarchy");
		HierarchyToggleAction toggleAction = new HierarchyToggleAction(this);
		// Without Synthetica a toggle button switches auto-follow; with Synthetica a checkbox
		// does, starting selected. At most one of hierarchyButton and hierarchyCheckbox is set,
		// and accepts reads whichever exists.
		if (!LookAndFeelManager.isSynthetica())
			hierarchyButton = toolbar.addItem(true, this, toggleAction, "_system_hierarchy");
		toolbar.addItem(CommandId.OPEN_HIERARCHY_BLOCK, this, "_system_hierarchy");
		if (LookAndFeelManager.isSynthetica())
			{
			ArrayList checks = new ArrayList();
			hierarchyCheckbox = new ResourceCheckBox(new HierarchyCheckAction(this), (Resource) null);
			hierarchyCheckbox.setSelected(true);
			checks.add(hierarchyCheckbox);
			toolbar.addCheckboxes(checks);
			}
		}
     
 	final boolean selectBlock(DataObject block)
 	    {
 		// Returns true only when the block has a node and that node was revealed. A null block, or
 		// one with no node, gives false.
 		if (block != null)
 			{
 	        DefaultMutableTreeNode node = findNode(block);
 	        
 	        if (node != null)
 	            {
 	            tree.revealNode(node, scrollPane);
 	            return true;
 	            }
 			}
 	        return false;
 		}
     
   
    /*
     * Listener methods
     */

    @Override
    public void accepts(FrameworkEvent a)
    	{
    	int type = a.getType();
    	// Type 1 queues items from another source's selection, and type 7 reveals the queue. Other
    	// event types do nothing.
    	switch (type)
    		{
    		case 1:
    			{
    			Object source = a.getSource();
    			// Auto-follow counts as on when neither toggle control exists.
    			boolean auto = true;
    			if (hierarchyButton != null)
    				auto = hierarchyButton.isSelected();
    			else if (hierarchyCheckbox != null)
    				auto = hierarchyCheckbox.isSelected();
    			// Events whose source is this panel are ignored, so the tree's own selections are
    			// not echoed back into it.
    			if (pendingBlocks.size() < MAX_ITEMS && source != this && auto)
    				{
    				Collection<DataObject> items = (Collection<DataObject>)a.getObject();
    				for (DataObject item : items)
    					{
    					BlockKind kind = item.getKind();
						// The cap is checked per item as well, because the queue can fill partway
						// through one event.
						if (pendingBlocks.size() >= MAX_ITEMS)
							break;
    					// Only the seven listed block, net, connection, port and interface kinds
    					// are queued; any other kind is skipped.
    					if (kind == BlockKinds.RSB_BLOCK
    							|| kind == BlockKinds.RSB_NET
    							|| kind == BlockKinds.RSB_INTERFACE_CONN
    							|| kind == BlockKinds.RSB_EXTERNAL_INTERFACE
    							|| kind == BlockKinds.RSB_BLOCK_INTERFACE
    							|| kind == BlockKinds.RSB_BLOCK_PORT
    							|| kind == BlockKinds.RSB_EXTERNAL_PORT
    							)
    						{
    						pendingBlocks.add(item);
    						}
    					}
    		        }
    			break;
    			}
    		case 7:
    			{
    			updateSelection();
    			// The queue is cleared only after updateSelection has used it.
    			pendingBlocks.clear();
    			refreshState();
    			repaint();
    			}
    		}
    	}
    
    @Override
    public void onEvent(ConfigNotification i)
    	{
    	}
    
    @Override
    public void setLoadState(boolean isLoad)
        {
        if (isLoad)
            {
            // During a load, tree expansion is frozen; it is thawed once loading ends.
            collapsed = false;
            tree.freezeExpansion();
            }
        else
            {
            collapsed = true;
            tree.thawExpansion();
            }
        }
    
    private void updateSelection()
        {
        // makeVisible expands the ancestors of each queued node, and nodes with no tree node are
        // skipped. The first found node is revealed, and then the node of the primary selection.
        DefaultMutableTreeNode first = null;
        int i = 0;
        for (DataObject block : pendingBlocks)
            {
            DefaultMutableTreeNode node = findNode(block);
            if (node == null)
            	continue;
            if (first == null)
            	first = node;
            
            TreeNode[] path = node.getPath();
            TreePath treePath = new TreePath(path);
            tree.makeVisible(treePath);
            if (i++ > MAX_ITEMS)
            	break;
            }
        if (first != null)
            {
            selectNode(first);
            selectActiveNode();
            }
        refreshState();
        }
    
    private void selectNode(DefaultMutableTreeNode node)
    	{
    	tree.revealNode(node, scrollPane);
    	}

	private void selectActiveNode()
		{
		// Nothing is revealed when the primary selection has no tree node.
		DefaultMutableTreeNode activeNode = findNode(selection.getPrimary());
		if (activeNode != null)
			{
			selectNode(activeNode);
			}
		}
    
    final void showPopup(MouseEvent event)
        {
	    Design design = context.getDesign();
	    boolean isReadOnly = design.isReadOnly();
        JPopupMenu menu =  new PopupMenu();
        BlockKind[] filterFlags = {BlockKinds.RSB_BLOCK, BlockKinds.RSB_BLOCK_INTERFACE, BlockKinds.RSB_EXTERNAL_INTERFACE, 
        		BlockKinds.RSB_BLOCK_PORT, BlockKinds.RSB_EXTERNAL_PORT, BlockKinds.RSB_INTERFACE_CONN, 
        		BlockKinds.RSB_HIERBLOCK, BlockKinds.RSB_SYSTEM, BlockKinds.RSB_NET};
        CellSelection selection = context.getSelection();
        ArrayList items = selection.ofKinds(filterFlags);
        BlockEditor editor = new BlockEditor(context, items);

        menu.add(editor.createOpenItem());
        if (!isReadOnly)
        	menu.add(editor.createEditItem());
        menu.addSeparator();

        DataObject primary = selection.getPrimary();
        MenuItem rename = editor.createRenameItem();
        if (rename.isEnabled() && !isReadOnly)	
			menu.add(rename);
        // The net item needs an editable design, no background task, and a running Tcl event loop.
        // The primary item must also be a non-container block, an interface pin or an instance.
        if (!isReadOnly && !AppEnvironment.isBackgroundTaskActive() && TclConsole.getInstance().isTclEventLoopRunning() && (primary != null 
        			&& ((primary instanceof BlockObject && !(primary instanceof BlockContainer)) || (primary instanceof InterfacePin) || (primary instanceof Instance))))
        	{
    		ArrayList<String> matchedNets = new ArrayList<String>();
    		ArrayList<String> eligibleNets = new ArrayList<String>();
			// When resolveNames returns true, both lists must hold at least one entry, since the
			// first of each is read.
			if (design.getNetResolver().resolveNames((DesignItem)primary, matchedNets, eligibleNets))
				{
		        menu.add(editor.createNetItem((DesignItem)primary, matchedNets.get(0), eligibleNets.get(0)));
				}
        	}
        // Connect and disconnect are offered for instances, connections and nets. Split is offered
        // for the first two only.
        if (!isReadOnly && (primary != null && (primary instanceof Instance || primary instanceof Connection || primary instanceof Net)) )
        	{
        	menu.add(editor.createConnectItem());
        	menu.add(editor.createDisconnectItem());
        	if (!(primary instanceof Net))
        		{
        		menu.add(editor.createSplitItem());
        		}
        	}
        MenuItem info = editor.createInfoItem();
        if (info.isVisible())
        	menu.add(info);
        HierarchyObject hierarchyObject = null;
        if (primary != null && primary instanceof HierarchyObject)
        	{
        	hierarchyObject = (HierarchyObject)primary;
        }
        if (hierarchyObject != null)
        	{
            // Add expand if 'primary' contains other hierarchy objects.
            if (hierarchyObject.hasChildren())
            	menu.add(editor.createExpandAllItem());
            // Add collapse if 'primary' contains ports or nets.
            if (hierarchyObject.hasNetBlocks() || hierarchyObject.hasPortBlocks())
            	menu.add(editor.createCollapseAllItem());
        	}
        else
        	{
        	// Primary items that are not hierarchy objects get a placeholder entry when the editor
        	// supplies one.
        	MenuItem placeholderItem = editor.createPlaceholderItem();
        	if (placeholderItem != null)
        		menu.add(placeholderItem);
        	}

        if (primary instanceof BlockObject && ((BlockObject)primary).isCollapsed())
        	menu.add(editor.createCopyItem());
        // Flatten is offered only for an expanded container with at least one child.
        if (!isReadOnly && primary instanceof BlockContainer && !((BlockContainer)primary).isCollapsed() && ((BlockContainer)primary).getContainer().getChildren().size() > 0)
        	menu.add(editor.createFlattenItem());
        // Wire and unwire appear for selected nets or interface connections, except in bus mode on
        // a hierarchical design.
        if (!isReadOnly && (selection.containsKind(BlockKinds.RSB_NET) || selection.containsKind(BlockKinds.RSB_INTERFACE_CONN)) && (!AppEnvironment.isBusMode() || !design.isHierarchical()))
	        {
	        menu.add(editor.createNetWireItem());
            menu.add(editor.createNetUnwireItem());
	        }
        if (!isReadOnly && (selection.containsKind(BlockKinds.RSB_INTERFACE_CONN)) && (!AppEnvironment.isBusMode() || !design.isHierarchical()))
	        {
	//		Add interface options
	        menu.add(editor.createInterfaceItem());
	        menu.add(editor.createInterfaceUnwireItem());
	        }
        // In bus mode, bus items are offered for interface connections whether or not the design
        // is hierarchical.
        if (AppEnvironment.isBusMode() && !isReadOnly && selection.containsKind(BlockKinds.RSB_INTERFACE_CONN))
	        {
	//		Add bus options
	        menu.add(editor.createBusItem());
	        menu.add(editor.createBusUnwireItem());
	        }
        // Offered when the primary block's component path contains the text ":microblaze".
        if (!isReadOnly && primary != null && primary instanceof BlockObject && ((BlockObject)primary).getComponentPath().contains(":microblaze"))
	        {
	        menu.add(editor.createMicroblazeItem());
	        }
        
        // The parent container starts as the design's active container. A group node takes the
        // container two from the end of its path: root, container, group gives 3 components and
        // index 1. A member takes the container three from the end: root, container, group, port
        // gives 4 components and index 1. An expanded container is its own parent, and any other
        // block uses its parent container.
        DesignContainer parent = null;
        if (!isReadOnly)
        	{
	        parent = design.getActiveContainer();
	        if (primary != null && (primary.getKind().equals(BlockKinds.RSB_EXTERNAL_INTERFACES) || primary.getKind().equals(BlockKinds.RSB_EXTERNAL_PORTS) || primary.getKind().equals(BlockKinds.RSB_INTERFACE_CONNS) || primary.getKind().equals(BlockKinds.RSB_NETS)))
				{
				TreePath path = tree.getPathForRow(tree.rowOf(primary));
				if (path != null && path.getPathCount() > 2)
					{
					DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)path.getPathComponent(path.getPathCount()-2);
					if (treeNode.getUserObject() instanceof BlockContainer)
						parent = ((BlockContainer)treeNode.getUserObject()).getContainer();
					}
				}
	        else if (primary != null && (primary.getKind().equals(BlockKinds.RSB_BLOCK_PORT) || primary.getKind().equals(BlockKinds.RSB_BLOCK_INTERFACE) || primary.getKind().equals(BlockKinds.RSB_INTERFACE_CONNS) || primary.getKind().equals(BlockKinds.RSB_NET)))
				{
				TreePath path = tree.getPathForRow(tree.rowOf(primary));
				if (path != null && path.getPathCount() > 3)
					{
					DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)path.getPathComponent(path.getPathCount()-3);
					if (treeNode.getUserObject() instanceof BlockContainer)
						parent = ((BlockContainer)treeNode.getUserObject()).getContainer();
					}
				}
	        else if (primary != null && primary instanceof BlockContainer && !((BlockContainer)primary).isCollapsed())
	        	parent = ((BlockContainer)primary).getContainer();
	        else if (primary != null && primary instanceof BlockObject)
	        	parent = ((BlockObject)primary).getParentContainer();
	        
	        if (primary instanceof BlockObject)
	        	{
	            MenuItem openFolder = editor.createOpenFolderItem();
	            if (openFolder.isEnabled())
	                {
	    	        menu.add(openFolder);
	    	        menu.addSeparator();
	                }
	        	}
	        MenuItem collapseItem = editor.createCollapseItem();
	        if (collapseItem.isEnabled())
		        menu.add(collapseItem);
	        MenuItem expandItem = editor.createExpandItem();
	        if (expandItem.isEnabled())
		        menu.add(expandItem);
	        
	        menu.add(editor.createContainerItem(design, parent));
	        if (!isReadOnly)
	        	{
	       	    if (primary == null || !(primary instanceof Connection))
		       	    menu.add(editor.createAddItem(design, parent, null));
	       	    if (primary == null || !(primary instanceof Instance))
	       	    	menu.add(editor.createRemoveItem(design, parent, null));
	        	}
	        menu.add(editor.createSettingsItem());
        	}
        
        // The menu is shown only when it has at least one entry.
        if (menu.getComponentCount() > 0)
	        SwingUtils.showMenu(menu, tree, event);
        }
   
	@Override
	public void cleanup()
		{
		// Unregisters from the bus, the selection and the design before the base cleanup runs.
		ConfigRegistry.getEventBus().removeListener(this);
		selection.removeListener(this);
		context.getDesign().removeListener(this);
		super.cleanup();
		}
    }
