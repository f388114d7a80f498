/*
 * A dialog that lists candidate automations in a checkbox tree, lets the user tick the ones to
 * run, shows the options of the highlighted automation on the right, and on OK starts a task for
 * them. The constructor works out which candidates are hidden and which are preselected, and
 * records each schematic view's zoom and scroll. rebuildTree turns that state into tree nodes, and
 * pendingPaths carries the paths to tick into createContent or onShowHiddenToggled. showOptions,
 * saveOptions and validateOptions share optionComponents and currentOptionSet, so the fields shown
 * on screen are written back before another automation replaces them. onOk and onCancel both put
 * the views and the selection back.
 */
package ui.views.schematic;

import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.boards.widgets.TaskRunner;
import ui.panel.selection.ListPanelBase;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.addr.BlockContainer;
import ui.data.addr.BlockContainer2;
import ui.data.addr.BlockObject;
import ui.data.addr.Bridge;
import ui.data.addr.Bus;
import ui.data.Design;
import ui.data.addr.DesignItem;
import ui.data.addr.EngineMgrRegistry;
import ui.data.addr.InterfacePin;
import ui.data.addr.InterfacePort;
import ui.data.addr.Link;
import ui.data.addr.Net;
import ui.data.addr.RuleOptionsLookup;
import ui.data.common.AttrSpec;
import ui.data.common.AttributeValue;
import ui.data.common.AutomationRule;
import ui.data.common.Folder;
import ui.data.common.collections.ItemIterator;
import ui.data.common.collections.StringList;
import ui.frmwork.FrameworkManager;
import ui.frmwork.XGuiObject;
import ui.frmwork.resources.Resource;
import ui.frmwork.paramui.ParamTreePanel;
import ui.strings.Strings2;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.collections.tuples.Pair;
import ui.utils.base.types.TriState;
import ui.utils.lnf.BorderProvider;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.setup.ComponentWrapper;
import ui.utils.setup.ContentSplitPane;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.color.Colors;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.panels.LabeledList;
import ui.utils.swing.panels.titled.DescriptionPanel;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.swing.tree.model.SettingsTreeNode;
import ui.utils.swing.tree.tristate.TriStateTree;
import ui.views.messages.model.MessageList;

public class ApplyAutomationDialog extends BaseDialog
{
	private static final String connectionRunTitle = "Run Connection Automation";
	private static final String blockRunTitle = "Run Block Automation";

	/**
	 * Zoom and scroll position of every open schematic view, captured in the constructor so
	 * restoreViewStates can put them back when the dialog closes.
	 */
	transient HashMap<SchematicView, Pair<Point, Float>> savedViewStates = new HashMap<SchematicView, Pair<Point, Float>>();
	transient DesignContext editorContext;
	transient Design design;
	/**
	 * Picks the window title, the help text and the title key, and its negation is passed to
	 * getHiddenAutomations.
	 */
	boolean connectionMode;

	TriStateTree checkTree;
	private DefaultTreeModel treeModel;
	/**
	 * Every candidate passed in. Tree nodes are built in this order before sorting, and the counts
	 * in updateButtons are taken against its size.
	 */
	private transient ArrayList<DesignItem> automations;
	private JPanel optionsPanel;
	/**
	 * Form widget for each built-in attribute of the automation now shown. showOptions clears and
	 * refills it; validateOptions and saveOptions read it.
	 */
	private transient HashMap<AttrSpec, JComponent> optionComponents = new HashMap<AttrSpec, JComponent>();
	/**
	 * Option set the form fields are written back to. It stays null when the automation has no
	 * built-in options.
	 */
	private transient AutomationRule currentOptionSet;
	/**
	 * Automation whose options are on screen, or null while the overlay prompt is showing.
	 */
	private transient DesignItem currentAutomation;
	private ListPanelBase dialogSupport;
	private Toolbar dialogSettings;
	private JPanel treePanel;
	/**
	 * Ticked automations, kept free of duplicates by the constructor and setAutomationSelected.
	 */
	transient ArrayList<DesignItem> selectedAutomations = new ArrayList<DesignItem>();
	/**
	 * Per-automation caches kept across showOptions calls, so edits to one automation survive
	 * switching to another and back.
	 */
	transient HashMap<DesignItem, AutomationRule> optionSetByAutomation = new HashMap<DesignItem, AutomationRule>();
	transient HashMap<DesignItem, ParamTreePanel> optionPanelByAutomation = new HashMap<DesignItem, ParamTreePanel>();
	transient HashMap<DesignItem, XGuiObject> optionsProviderByAutomation = new HashMap<DesignItem, XGuiObject>();
	private Folder rootObject;
	private ArrayList<DataObject> initialSelection = new ArrayList<DataObject>();
	private ResourceCheckBox hideAssistanceCheckBox;
	/**
	 * Candidates the design's settings mark as hidden, minus any that are selected in the editor,
	 * so it is always a subset of automations.
	 */
	private transient ArrayList<DesignItem> hiddenAutomations = new ArrayList<DesignItem>();
	private ResourceCheckBox showHiddenCheckBox;
	private boolean showHidden = false;
	/**
	 * Tree paths of nodes to tick once the tree exists. rebuildTree refills it; createContent and
	 * onShowHiddenToggled apply it.
	 */
	private ArrayList<TreePath> pendingPaths = new ArrayList<TreePath>();
	ArrayList<DesignItem> extraAutomations = new ArrayList<DesignItem>();
	private ComponentWrapper overlayPanel;
	String message = null;
	FrameworkManager changeTracker;

	boolean initialized = true;

	/**
	 * Steps run in order: hidden list, then preselection, then the single-candidate rule, then
	 * showHidden, because each step reads the lists built before it.
	 */
	public ApplyAutomationDialog(final Component aParent, final DesignContext aWorkArea, final boolean aConnectionMode, final ArrayList<DesignItem> aAutomations)
	{
		super(aParent, aConnectionMode ? connectionRunTitle : blockRunTitle);

		editorContext = aWorkArea;
		design = editorContext.getDesign();
		changeTracker = FrameworkManager.getInstance();
		connectionMode = aConnectionMode;
		automations = aAutomations;

		//initialize
		ArrayList<DesignItem> unHiddenList = design.getAutomationSettings().getHiddenAutomations(design, !connectionMode);
		// Keeps only hidden entries that are also candidates; the settings may list items this
		// dialog was not given.
		for (DesignItem hiddenItem : unHiddenList)
		{
			if (automations.contains(hiddenItem))
			{
				hiddenAutomations.add(hiddenItem);
			}
		}
		// An editor-selected candidate is preticked, and it is never treated as hidden even if the
		// settings hide it.
		for (DataObject selected : editorContext.getSelectionManager().getSelectionList())
		{
			if (selected instanceof DesignItem)
			{
				DesignItem selectedItem = (DesignItem) selected;
				if (automations.contains(selectedItem))
				{
					selectedAutomations.add(selectedItem);
				}
				hiddenAutomations.remove(selectedItem);
			}
		}
		// With only one candidate, it is ticked whether or not it was selected in the editor.
		if (automations.size() == 1)
		{
			if (!selectedAutomations.contains(automations.get(0)))
			{
				selectedAutomations.add(automations.get(0));
			}
		}

		// Hidden items start visible only when every candidate is hidden. For example, 3 hidden of
		// 3 gives true and 2 of 3 gives false, so the tree never opens empty just because of
		// hiding.
		showHidden = hiddenAutomations.size() == automations.size();

		for (SchematicView view : editorContext.getCanvasManager().getSchematicViews())
		{
			Point scrollPosition = view.getScrollPosition();
			Float scaleFactor = view.getScaleFactor();

			savedViewStates.put(view, new Pair<Point, Float>(scrollPosition, scaleFactor));
		}

		// The editor selection is copied so restoreViewStates can reinstate it after the dialog
		// closes.
		initialSelection.addAll(editorContext.getSelectionManager().getSelectedObjects());
		initDialog();
		// updateButtons returns early while the OK button does not exist yet.
		updateButtons();

	}

	/**
	 * Builds the tree panel on the left and the options overlay on the right, adds the check boxes
	 * at the bottom, then ticks the preselected nodes.
	 */
	@Override
	protected Component createContent()
	{
		// The first build runs before checkTree exists, so rebuildTree skips its model
		// notification and leaves the paths to tick in pendingPaths.
		rebuildTree();

		JPanel rootPanel = new JPanel(new BorderLayout(5, 5));

		JideSplitPane split = new ContentSplitPane(JideSplitPane.HORIZONTAL_SPLIT);

		String title = "Checkbox Tree";
		checkTree = new StatefulTree(this, Strings2.ApplyRSBMultiAutomationDialog_CHECKBOX_TREE, treeModel);

		checkTree.addTreeSelectionListener(new SelectionHandler(this));

		checkTree.addVetoListener(new VetoListener(this));

		this.dialogSupport = new TreePanel(this, Strings2.ApplyRSBMultiAutomationDialog_CHECKBOX_TREE);
		// Must run after dialogSupport is assigned, because the toolbar is installed on it.
		setupDialogState();

		treePanel = new JPanel(new BorderLayout());

		treePanel.add(SwingUtils.createToolbarPanel(dialogSettings, dialogSupport), BorderLayout.CENTER);

		//optionsPanel
		optionsPanel = new JPanel(new BorderLayout(5, 5));
		SwingUtils.setPreferredWidth(optionsPanel, SwingUtils.scale(700.0F));

		// The overlay message covers the empty options panel until showOptions hides it;
		// clearOptions shows it again.
		overlayPanel = new ComponentWrapper(optionsPanel);
		overlayPanel.setBackground(Colors.getPanelBackground());
		String selectInterfaceMsgText = "Select " + (connectionMode ? "an interface pin" : "a block") + " on the left panel to view its options";
		overlayPanel.setOverlayMessage(selectInterfaceMsgText, Strings2.ApplyRSBMultiAutomationDialog_SELECT_INTERFACE_PIN);
		overlayPanel.setOverlayVisible(true);
		Border panelBorder = LookAndFeelManager.isSynthetica() ?
				BorderProvider.getPanelBorder() :
				SwingUtils.createLineBorder(Colors.sec);
		overlayPanel.setBorder(BorderFactory.createCompoundBorder(panelBorder, SwingUtils.createEmptyBorder(10, 10, 10, 10)));

		split.add(treePanel, "flexible");
		split.add(overlayPanel, "flexible");

		rootPanel.add(split, BorderLayout.CENTER);

		JPanel southPanel = new JPanel(new BorderLayout());
		// updateButtons reads this box: when it is checked, OK stays enabled even with nothing
		// ticked, and onOk then hides the unticked automations.
		hideAssistanceCheckBox = new ResourceCheckBox("Do not show Designer Assistance bar for these automation again",
				false, Strings2.ApplyRSBMultiAutomationDialog_DO_NOT_SHOW_DESIGNER_ASSISTANCE_BAR);
		hideAssistanceCheckBox.addActionListener(new ButtonUpdateListener(this));
		southPanel.add(hideAssistanceCheckBox, BorderLayout.NORTH);

		// The show-hidden box exists only when something is hidden, and onShowHiddenToggled reads
		// it, so that handler is only reachable in that case.
		if (hiddenAutomations.size() > 0)
		{
			String showHiddenString = "Show hidden automation";
			showHiddenCheckBox = new ResourceCheckBox("Show '" + hiddenAutomations.size() + "' hidden automation",
					showHidden, Strings2.ApplyRSBMultiAutomationDialog_SHOW_HIDDEN_AUTOMATION);
			southPanel.add(showHiddenCheckBox, BorderLayout.SOUTH);
			showHiddenCheckBox.addActionListener(new UpdateStateListener(this));
		}

		// Each preselected path is ticked. When there is exactly one, it also becomes the tree
		// selection, so that automation is the one highlighted.
		for (TreePath selection : pendingPaths)
		{
			checkTree.setState(selection, TriState.True);
			if (pendingPaths.size() == 1)
			{
				checkTree.getSelectionModel().setSelectionPath(selection);
			}
		}
		// Cleared so a later pass does not tick these paths again.
		pendingPaths.clear();

		return rootPanel;
	}

	/**
	 * Returns the path of every leaf in checkTree, starting from its root. onOk uses it to list
	 * the automations shown in the tree.
	 */
	private ArrayList<TreePath> collectLeafPaths()
	{
		ArrayList<TreePath> paths = new ArrayList<TreePath>();
		collectLeaves(checkTree, null, paths);
		return paths;
	}

	/**
	 * Walks the tree depth first from aAccumulateTree, or from the root when it is null. The
	 * contains checks stop a leaf being recorded twice: the loop adds a leaf child, then the
	 * recursive call on that child finds it already present. For example, with root→A where A is a
	 * leaf, the loop adds [root, A] and the call on [root, A] returns without adding it again. A
	 * childless root yields the single path [root].
	 */
	private void collectLeaves(JTree aTree, TreePath aAccumulateTree, ArrayList<TreePath> aPaths)
	{
		Object root = aTree.getModel().getRoot();
		TreePath startingPoint = aAccumulateTree;
		if (aAccumulateTree == null)
		{
			startingPoint = new TreePath(root);
		}
		TreeNode node = (TreeNode) startingPoint.getLastPathComponent();
		if (node.isLeaf() && !aPaths.contains(startingPoint))
		{
			aPaths.add(startingPoint);
			return;
		}

		Enumeration childes = node.children();
		while (childes.hasMoreElements())
		{
			TreeNode childNode = (TreeNode) childes.nextElement();
			TreePath accumulateTree = startingPoint.pathByAddingChild(childNode);
			if (childNode.isLeaf() && !aPaths.contains(accumulateTree))
			{
				aPaths.add(accumulateTree);
			}
			collectLeaves(aTree, accumulateTree, aPaths);
		}
	}

	/**
	 * Rebuilds the tree when the show-hidden box changes. Turning it off unticks hidden items, so
	 * nothing invisible is still set to run.
	 */
	final void onShowHiddenToggled()
	{
		showHidden = showHiddenCheckBox.isSelected();
		if (!showHidden)
		{
			selectedAutomations.removeAll(hiddenAutomations);
		}

		// rebuildTree replaces the child nodes, so the expansion state is saved before it and
		// restored after it; otherwise the tree would collapse.
		checkTree.saveExpansionState();
		rebuildTree();
		checkTree.restoreExpansionState();
		// The ticks are reapplied but the selection is left alone. rebuildTree clears pendingPaths
		// again on its next run.
		for (TreePath selection : pendingPaths)
		{
			checkTree.setState(selection, TriState.True);
		}
		updateButtons();
	}

	/**
	 * Creates the vertical toolbar and gives the expand-all and collapse-all actions one shared
	 * handler.
	 */
	private void setupDialogState()
	{
		ExpandCollapseListener2 expandAllHandler = new ExpandCollapseListener2(this);

		dialogSettings = new Toolbar("ApplyRSBMultiAutomationDialog", null, null, JToolBar.VERTICAL);
		ListPanelBase.installToolbar(dialogSupport, dialogSettings, treePanel, "_rsb_multi_run_automation_dlg");
		dialogSettings.addExpandAllAction(expandAllHandler, treePanel, "_rsb_multi_run_automation_dlg");
		dialogSettings.addCollapseAllAction(expandAllHandler, treePanel, "_rsb_multi_run_automation_dlg");
	}

	@Override
	protected String getHelpText()
	{
		return connectionMode ?
				"Automatically make connections in your design by checking the boxes of the interfaces to connect. Select an interface on the left to display its " +
						"configuration options on the right."
				: "Automatically make connections in your design by checking the boxes of the blocks to connect. Select a block on the left to display its " +
						"configuration options on the right."
						;
	}

	@Override
	protected Resource getTitleKey()
	{
		return connectionMode ? Strings2.ApplyRSBMultiAutomationDialog_AUTOMATICALLY_MAKE_CONNECTIONS_IN_YOUR :
				Strings2.ApplyRSBMultiAutomationDialog_AUTOMATICALLY_MAKE_CONNECTIONS_IN_YOUR_DESIGN;
	}


	/**
	 * Rebuilds the children of a single root node from automations. Interface ports go under
	 * "External Interface" and bridges under "External Ports". Links, pins and blocks go under
	 * their block instance hierarchy at the top level. Buses and nets go under a connections
	 * folder, nested by owner block. Hidden items are skipped unless showHidden is on. Nodes for
	 * already ticked items are recorded in pendingPaths, and option GUIs are loaded at the end.
	 */
	private void rebuildTree()
	{
		changeTracker.reset();
		// Snapshot of the ticked items, used to decide which new nodes get ticked.
		ArrayList<DesignItem> itemsToSelect = new ArrayList<DesignItem>();
		itemsToSelect.addAll(selectedAutomations);
		pendingPaths.clear();

		SettingsTreeNode rootNode;
		// The root node and model are created once. Later passes reuse the same root and only
		// clear its children, so checkTree keeps the same model.
		if (treeModel == null)
		{
			String rootData = "All Automation selected";
			// Placeholder label; updateButtons rewrites it with the current counts.
			rootObject = new Folder(DataType.NONE, "All Automation (" + selectedAutomations.size() + " out of " + automations.size() + " selected)");
			rootObject.setSelectable(false);

			rootNode = new SettingsTreeNode(rootObject);
			treeModel = new DefaultTreeModel(rootNode);
		}
		else
		{
			rootNode = (SettingsTreeNode) treeModel.getRoot();
		}
		rootNode.removeAllChildren();

		/**
		 * Lookup maps to hold intermediate (non-leaf level nodes in the tree)
		 */
		SettingsTreeNode portsNode = null;
		SettingsTreeNode interfacesNode = null;
		SettingsTreeNode conns = null;
		// Map each block to its node, so a block shared by several items appears only once and its
		// children gather under it.
		HashMap<BlockObject, SettingsTreeNode> instanceNodes = new HashMap<BlockObject, SettingsTreeNode>();
		HashMap<BlockContainer, SettingsTreeNode> blockNodes = new HashMap<BlockContainer, SettingsTreeNode>();

		boolean hasNet = false;
		boolean hasBus = false;
		ArrayList<SettingsTreeNode> pendingSelect = new ArrayList<SettingsTreeNode>();

		// Each item is placed by its runtime type; a type that none of the branches match gets no
		// node.
		for (DesignItem item : automations)
		{
			if (!showHidden && hiddenAutomations.contains(item))
			{
				continue;

			}
			if (item instanceof InterfacePort)
			{
				if (interfacesNode == null)
				{
					interfacesNode = new SettingsTreeNode(new Folder(DataType.NONE, "External Interface"));
				}
				SettingsTreeNode node = new SettingsTreeNode(item);
				interfacesNode.add(node);

				if (itemsToSelect.contains(item))
				{
					pendingSelect.add(node);
				}

				TreePath treePath = node.getTreePath();
				continue;
			}

			if (item instanceof Bridge)
			{
				if (portsNode == null)
				{
					portsNode = new SettingsTreeNode(new Folder(DataType.NONE, "External Ports"));
				}
				SettingsTreeNode node = new SettingsTreeNode(item);
				portsNode.add(node);

				if (itemsToSelect.contains(item))
				{
					pendingSelect.add(node);
				}
				continue;
			}

			// Links and interface pins hang under their parent block, and a block automation is
			// represented by its own block node.
			if (item instanceof Link || item instanceof InterfacePin || item instanceof BlockObject)
			{
				BlockObject parentBlock = null;
				if (item instanceof Link)
				{
					parentBlock = ((Link) item).getParentBlock();
				}
				else
				{
					if (item instanceof InterfacePin)
					{
						parentBlock = ((InterfacePin) item).getParentBlock();
					}
					else
					{
						parentBlock = (BlockObject) item;
					}
				}

				// Climbs from the parent block through its owner blocks until it reaches a block
				// that already has a node or one in the root container. Inserting at index 0
				// orders the stack from the top down. For example, block C inside B inside A, with
				// none built yet, gives [A, B, C]. A then joins the root, B goes under A and C
				// under B, and the parent becomes C's node. If A was already built, the stack is
				// [B, C].
				SettingsTreeNode parent = instanceNodes.get(parentBlock);
				if (parent == null)
				{
					ArrayList<BlockObject> lookupStack = new ArrayList<BlockObject>();
					BlockObject currentBlock = parentBlock;
					while (currentBlock != null)
					{
						if (instanceNodes.get(currentBlock) != null)
						{
							break;
						}
						else
						{
							lookupStack.add(0, currentBlock);
							if (currentBlock.getContainer().isRoot())
							{
								break;
							}
							currentBlock = currentBlock.getContainer().getOwnerBlock();
						}
					}

					for (BlockObject block : lookupStack)
					{
						SettingsTreeNode node = new SettingsTreeNode(block);
						instanceNodes.put(block, node);
						if (block.getContainer().isRoot())
						{
							rootNode.add(node);
						}
						else
						{
							SettingsTreeNode nodeParent = instanceNodes.get(block.getContainer().getOwnerBlock());
							nodeParent.add(node);
						}

					}
					parent = instanceNodes.get(lookupStack.get(lookupStack.size() - 1));

				}

				// A block's node was created by the climb above, so it is looked up rather than
				// added a second time.
				if (item instanceof BlockObject)
				{
					if (itemsToSelect.contains(item))
					{
						pendingSelect.add(instanceNodes.get(item));
					}
				}
				else
				{
					SettingsTreeNode itemNode = new SettingsTreeNode(item);
					parent.add(itemNode);
					if (itemsToSelect.contains(item))
					{
						pendingSelect.add(itemNode);
					}
				}
				continue;
			}

			// Same climb as for blocks, but over blockNodes, and top-level blocks are attached to
			// the connections folder instead of the root. Buses and nets in the root container go
			// straight into the folder.
			if (item instanceof Bus || item instanceof Net)
			{

				BlockContainer2 containerBlock = null;
				{
					if (item instanceof Bus)
					{
						containerBlock = ((Bus) item).getContainer();
						hasBus = true;
					}
					else
					{
						containerBlock = ((Net) item).getContainer();
						hasNet = true;
					}
				}
				if (conns == null)
				{
					Folder connsFolder = new Folder(DataType.NONE, "Interface and Net Connections");
					conns = new SettingsTreeNode(connsFolder);
				}

				SettingsTreeNode newNode = new SettingsTreeNode(item);
				if (containerBlock.equals(design.getRootContainer()))
				{
					conns.add(newNode);
				}
				else
				{
					BlockContainer parentBlock = containerBlock.getOwnerBlock();
					SettingsTreeNode parent = blockNodes.get(parentBlock);

					if (parent == null)
					{
						ArrayList<BlockContainer> lookupStack = new ArrayList<BlockContainer>();
						BlockContainer currentBlock = parentBlock;
						while (currentBlock != null)
						{
							if (blockNodes.get(currentBlock) != null)
							{
								break;
							}
							else
							{
								lookupStack.add(0, currentBlock);
								if (currentBlock.getContainer().isRoot())
								{
									break;
								}
								currentBlock = currentBlock.getContainer().getOwnerBlock();
							}
						}

						for (BlockContainer block : lookupStack)
						{
							SettingsTreeNode node = new SettingsTreeNode(block);
							blockNodes.put(block, node);
							if (block.getContainer().isRoot())
							{
								conns.add(node);
							}
							else
							{
								SettingsTreeNode nodeParent = blockNodes.get(block.getContainer().getOwnerBlock());
								nodeParent.add(node);
							}

						}
						parent = blockNodes.get(lookupStack.get(lookupStack.size() - 1));
					}

					parent.add(newNode);
				}

				if (itemsToSelect.contains(item))
				{
					pendingSelect.add(newNode);
				}

				continue;
			}
		}

		// The folder is renamed when only one kind is present: nets only gives "Net Connections",
		// buses only gives "Interface Connections", and both keep the combined name.
		if (conns != null)
		{
			if (!hasNet || !hasBus)
			{
				if (hasNet)
				{
					conns.setUserObject(new Folder(DataType.NONE, "Net Connections"));
				}
				else
				{
					conns.setUserObject(new Folder(DataType.NONE, "Interface Connections"));
				}
			}
		}

		// The block nodes are sorted first. The group folders are then inserted at index 0 in the
		// order connections, ports, interfaces, so the final order is External Interface, External
		// Ports, connections, then the sorted blocks.
		rootNode.sort();

		if (conns != null)
		{
			conns.sort();
			rootNode.insert(conns, 0);
		}

		if (portsNode != null)
		{
			rootNode.insert(portsNode, 0);
			portsNode.sort();
		}

		if (interfacesNode != null)
		{
			interfacesNode.sort();
			rootNode.insert(interfacesNode, 0);
		}

		//select all originally selected automation
		for (SettingsTreeNode node : pendingSelect)
		{
			pendingPaths.add(node.getTreePath());
		}

		// No listener needs telling on the first build, which runs before checkTree exists.
		if (checkTree != null)
		{
			treeModel.nodeStructureChanged((DefaultMutableTreeNode) treeModel.getRoot());
		}
		loadRuleOptions();
	}

	/**
	 * Creates the custom options GUI for each visible automation that has custom options. This
	 * only happens when AppEnvironment.isAlwaysTrueO() is true.
	 */
	private void loadRuleOptions()
	{
		RuleOptionsLookup lookupProvider = EngineMgrRegistry.getMgrForDesign(design).getEngineMgr().getRuleOptions();

		for (DesignItem item : automations)
		{
			if (!showHidden && hiddenAutomations.contains(item))
			{
				continue;
			}

			if (AppEnvironment.isAlwaysTrueO())
			{
				if (lookupProvider.hasCustomOptions(item) && !optionsProviderByAutomation.containsKey(item))
				{
					// Runs on every rebuild, but each visible item's options GUI is created only
					// once and kept in the map.
					optionsProviderByAutomation.put(item, lookupProvider.createOptionsGui(item));
				}
			}
		}
	}

	/**
	 * Keeps the ticked list free of duplicates, then refreshes the OK button and the counts.
	 */
	void setAutomationSelected(DesignItem aAutomation, boolean aSelect)
	{
		if (aSelect)
		{
			if (!selectedAutomations.contains(aAutomation))
			{
				selectedAutomations.add(aAutomation);
			}
		}
		else
		{
			selectedAutomations.remove(aAutomation);
		}

		updateButtons();

	}

	/**
	 * Refreshes the OK button, the root label and the hide box from the current counts. For
	 * example, with 5 candidates, 2 hidden, 2 ticked and showHidden off, showCount is 3, the label
	 * reads "2 out of 3", leftOverCount is 1, and the hide text says "remaining '1'".
	 */
	final void updateButtons()
	{
		if (getOkButton() == null)
		{
			return;
		}
		getOkButton().setEnabled(selectedAutomations.size() > 0 || hideAssistanceCheckBox.isSelected());
		int showCount = automations.size();
		if (!showHidden)
		{
			showCount = automations.size() - hiddenAutomations.size();
		}
		// When exactly one item is visible and no options are shown, that item's node is selected
		// so its options open.
		if (showCount == 1 && currentAutomation == null)
		{
			for (DesignItem item : automations)
			{
				// hidden automations are not in the tree unless shown
				if (hiddenAutomations.contains(item) && !showHidden)
				{
					continue;
				}
				TreePath path = findTreePath((SettingsTreeNode) treeModel.getRoot(), item);
				checkTree.getSelectionModel().setSelectionPath(path);
			}
		}
		rootObject.setName("All Automation (" + selectedAutomations.size() + " out of " + showCount + " selected)");

		int leftOverCount = automations.size() - selectedAutomations.size() - hiddenAutomations.size();
		if (selectedAutomations.size() > 0)
		{
			if (leftOverCount > 0)
			{
				hideAssistanceCheckBox.setText("Do not prompt 'Designer Assistance' for the remaining '" + (showCount - selectedAutomations.size())
						+ "' automation");
			}
		}
		else
		{
			hideAssistanceCheckBox.setText("Do not prompt 'Designer Assistance' for these automation");
		}
		if (leftOverCount == 0)
		{
			hideAssistanceCheckBox.setText("Do not prompt 'Designer Assistance' ");
		}
		// With nothing left over there is nothing to hide, so the box is disabled.
		hideAssistanceCheckBox.setEnabled(leftOverCount > 0);
	}


	/**
	 * Reverse lookup by equals over the cached option sets. It returns null when aOptionSet is
	 * null or is not cached.
	 */
	private DesignItem findAutomation(AutomationRule aOptionSet)
	{
		for (Map.Entry<DesignItem, AutomationRule> entry : optionSetByAutomation.entrySet())
		{
			if (aOptionSet == null || entry == null)
			{
				continue;
			}
			if (aOptionSet.equals(entry.getValue()))
			{
				return entry.getKey();
			}
		}
		return null;
	}

	/**
	 * Returns false after the first warning, so onOk keeps the dialog open. A custom GUI reports
	 * its own errors as text. Built-in options check only INTEGER fields: empty, not a number, or
	 * outside the inclusive minimum and maximum when a range is set. For example, with a range of
	 * 1 to 16, "20" gives the range message and "x1" gives the number message. The HashMap order
	 * decides which field is reported first.
	 */
	final boolean validateOptions()
	{
		DesignItem item = currentOptionSet != null ? findAutomation(currentOptionSet) : currentAutomation;
		// When no option set is current, the shown automation is used; if it has no custom GUI,
		// the built-in field check runs.
		if (optionsProviderByAutomation.containsKey(item))
		{
			XGuiObject xGuiObject = optionsProviderByAutomation.get(item);
			StringList actionList = new StringList();
			xGuiObject.getModel().collectErrors(actionList);
			String message = actionList.toText();
			if (StringUtils2.isValid(message))
			{
				CustomOptionPane.showTextDialog(
						this, message, "Invalid option", JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}
		else
		{
			for (AttrSpec spec : optionComponents.keySet())
			{
				int type = spec.getType();
				if (type == AttributeValue.INTEGER)
				{
					ResourceTextField textField = (ResourceTextField) optionComponents.get(spec);

					String value = textField.getText().trim();
					String invalid = "";

					if (value.isEmpty())
					{
						invalid = "Value for '" + spec.getDescription() + "' cannot be empty.";
					}
					else
					{
						try
						{
							int intValue = Integer.parseInt(value);

							if (spec.isRangeChecked())
							{
								//check to see if it is in range
								if (intValue < spec.getMinValue() || intValue > spec.getMaxValue())
								{
									invalid = "Invalid value '" + value + "' for '" + spec.getDescription() +
											"'. Valid range is between " + spec.getMinValue() + " and " +
											spec.getMaxValue() + ".";
								}
							}
						}
						catch (NumberFormatException e)
						{
							invalid = "Invalid number '" + value + "' for '" +
									spec.getDescription() + "'.";
						}
					}

					if (invalid.length() > 0)
					{
						CustomOptionPane.showTextDialog(this, invalid,
								"Invalid option", JOptionPane.WARNING_MESSAGE);
						textField.requestFocus();
						return false;
					}
				}
			}
		}

		return true;
	}

	/**
	 * Writes the shown widgets into currentOptionSet. It does nothing when that set is null.
	 * STRING values come only from combo boxes, and BOOLEAN and INTEGER values are always written.
	 */
	private void saveOptions()
	{
		if (currentOptionSet == null)
		{
			return;
		}
		for (AttrSpec spec : optionComponents.keySet())
		{
			int type = spec.getType();
			if (type == AttributeValue.STRING)
			{
				JComponent component = optionComponents.get(spec);
				if (component instanceof BlockDesignComboBoxBase)
				{
					BlockDesignComboBoxBase combo = (BlockDesignComboBoxBase) component;
					String selected = (String) combo.getSelectedItem();
					currentOptionSet.setValue(spec, selected);
				}
			}
			if (type == AttributeValue.BOOLEAN)
			{
				ResourceCheckBox c = (ResourceCheckBox) optionComponents.get(spec);
				currentOptionSet.setValue(spec, c.isSelected());
			}

			if (type == AttributeValue.INTEGER)
			{
				ResourceTextField c = (ResourceTextField) optionComponents.get(spec);
				// parseInt expects text that validateOptions has accepted.
				currentOptionSet.setValue(spec, Integer.parseInt(c.getText().trim()));
			}
		}
	}

	/**
	 * Empties the options area and brings back the prompt. Resetting currentAutomation lets
	 * showOptions rebuild the form for any automation and lets updateButtons auto-select again.
	 */
	final void clearOptions()
	{
		optionsPanel.removeAll();
		optionsPanel.revalidate();
		overlayPanel.setOverlayVisible(true);
		this.currentAutomation = null;
		repaint();
	}

	/**
	 * Builds the options area for aAutomation. The first rule ID from getRuleInfo is used
	 * throughout, so at least one is expected. The previous automation's fields are saved before
	 * optionComponents is cleared.
	 */
	void showOptions(DesignItem aAutomation)
	{
		if (aAutomation.equals(currentAutomation))
		{
			//option shown already do nothing
			return;
		}

		saveOptions();
		RuleOptionsLookup multiLookup = EngineMgrRegistry.getMgrForDesign(design).getEngineMgr().getRuleOptions();
		ArrayList<String> docLinks = new ArrayList<String>();
		ArrayList<String> ruleIDs = new ArrayList<String>();
		multiLookup.getRuleInfo(aAutomation, docLinks, ruleIDs);

		// Option sets are created on first view and cached, so later views show the edited values
		// rather than fresh defaults.
		currentOptionSet = optionSetByAutomation.get(aAutomation);

		String noOptionsString = "Missing Options";
		String optionDescription = noOptionsString;
		this.optionComponents.clear();
		if (currentOptionSet == null)
		{
			currentOptionSet = EngineMgrRegistry.getMgrForDesign(design).getEngineMgr().getRuleOptions()
					.createRuleOptions(aAutomation, ruleIDs.get(0));
			if (currentOptionSet == null)
			{
				// The error dialog is skipped when a custom GUI will supply the options instead.
				if (!AppEnvironment.isAlwaysTrueO() || !multiLookup.hasCustomOptions(aAutomation))
				{
					optionDescription =
							"'" + aAutomation.getFullName() + "' block does not have options for rule '" + ruleIDs.get(0) + "'.";
					CustomOptionPane.showTextDialog(this, optionDescription, noOptionsString, JOptionPane.ERROR_MESSAGE);
				}
			}
			else
			{
				optionSetByAutomation.put(aAutomation, currentOptionSet);
			}
		}

		this.currentAutomation = aAutomation;

		//load options
		ScrollablePanel formLayout;
		formLayout = new ScrollablePanel(false, new Insets(3, 3, 3, 3));

		formLayout.getScrollPane().setBorder(SwingUtils.createTitledBorder("Options"));
		FormBuilder builder = formLayout.getInnerPanel();
		// The custom GUI path reuses one ParamTreePanel per automation, keeping its state across
		// switches.
		if (AppEnvironment.isAlwaysTrueO() && multiLookup.hasCustomOptions(aAutomation))
		{
			XGuiObject optionsGui = optionsProviderByAutomation.get(aAutomation);

			if (optionsGui != null)
			{
				ParamTreePanel treePanel;
				if (optionPanelByAutomation.get(aAutomation) == null)
				{
					treePanel = new ParamTreePanel(optionsProviderByAutomation.get(aAutomation));
					optionPanelByAutomation.put(aAutomation, treePanel);
				}
				else
				{
					treePanel = optionPanelByAutomation.get(aAutomation);
				}

				builder.addComponentRow(0, 0, treePanel, true);

			}

		}
		else
		{
			int col = 0;
			int row = 0;
			if (currentOptionSet != null)
			{
				for (AttrSpec attr : currentOptionSet.getAttributes())
				{
					int type = attr.getType();
					String label = attr.getDescription() + ":";

					String enumName = new OptGroupKey(ruleIDs.get(0) + "_" + attr.getName()).getEnumName();
					ArrayList list = new ArrayList();
					// A writable string with more than one allowed value becomes a combo box.
					// Otherwise it becomes a text field, editable only when writable and no value
					// list exists.
					if (type == AttributeValue.STRING)
					{
						ItemIterator it = attr.getValueIterator();

						while (it.hasNext())
						{
							list.add(it.next());
						}

						if (list.size() > 1 && !attr.isReadOnly())
						{
							BlockDesignComboBoxBase comboBox = builder.addComboBoxRow(col, row, label, (Resource) null, list.iterator(), false, false);
							String selected = currentOptionSet.getSelectedValue(attr);

							// A short current value would make the combo box narrow, so a
							// prototype string sets its width.
							if (selected.length() < 10)
							{
								comboBox.setPrototypeDisplayValue("Select Value");
							}
							comboBox.addActionListener(new PrototypeListener(this, comboBox));
							comboBox.setName(enumName);
							builder.addLabel(2, row++, "", (Resource) null, true);
							comboBox.setSelectedItem(selected);
							optionComponents.put(attr, comboBox);
						}
						else
						{
							ResourceTextField textField =
									builder.addTextFieldRow(col, row++, label, currentOptionSet.getValueString(attr), (Resource) null,
											!attr.isReadOnly() && list.size() == 0, true);
							textField.setName(enumName);
							optionComponents.put(attr, textField);
						}
					}
					else
					{
						// A boolean gets a separate label and a check box one column to the right.
						// INTEGER and HEX attributes get text fields, and other types get no
						// widget.
						if (type == AttributeValue.BOOLEAN)
						{
							builder.addLabel(col, row, label, (Resource) null, false);
							ResourceCheckBox checkBox = builder.addCheckBoxRow(col + 1, row, "", currentOptionSet.getBooleanValue(attr), (Resource) null, !attr.isReadOnly(), false);
							checkBox.setName(enumName);
							builder.addLabel(2, row++, "", (Resource) null, true);
							optionComponents.put(attr, checkBox);
						}
						else
						{
							if (type == AttributeValue.INTEGER)
							{
								ResourceTextField textField = builder.addTextFieldRow(col, row++, label, currentOptionSet.getValueString(attr), (Resource) null, !attr.isReadOnly(), true);
								textField.setName(enumName);
								optionComponents.put(attr, textField);
							}
							else
							{
								if (type == AttributeValue.HEX)
								{
									ResourceTextField textField =
											builder.addTextFieldRow(col, row++, label, currentOptionSet.getHexValue(attr), (Resource) null, !attr.isReadOnly(), true);
									textField.setName(enumName);
									optionComponents.put(attr, textField);
								}
							}
						}
					}
				}


				// Change listeners are attached only after every widget exists and its starting
				// value is set.
				for (Object o : optionComponents.values())
				{
					if (o instanceof BlockDesignComboBoxBase)
					{
						((BlockDesignComboBoxBase) o).addActionListener(new RefreshListener(this));
					}
					else
					{
						if (o instanceof ResourceTextField)
						{
							((ResourceTextField) o).addKeyListener(new TypeRefreshAdapter(this));
						}
						else
						{
							if (o instanceof ResourceCheckBox)
							{
								((ResourceCheckBox) o).addActionListener(new ReloadListener(this));
							}
						}
					}
				}
			}
		}


		// Description order: the rule's own description, then the option set's, then
		// optionDescription, which holds either "Missing Options" or the error text.
		JPanel descriptionPanel = new DescriptionPanel("Description", new BorderLayout(5, 5));
		String description = EngineMgrRegistry.getMgrForDesign(design).getEngineMgr().getRuleOptions()
				.getRuleDescription(currentAutomation, ruleIDs.get(0));
		if (description.length() == 0 && currentOptionSet != null)
		{
			description = currentOptionSet.getDescription();
		}
		LabeledList label = new LabeledList(description.length() != 0 ? description.trim() : optionDescription,
				Strings2.ApplyRSBMultiAutomationDialog_DESCRIPTION);

		label.setBorder(SwingUtils.createEmptyBorder(3, 0, 7, 0));
		descriptionPanel.add(label, BorderLayout.CENTER);

		// The overlay is hidden only after the new form is ready, and revalidate then lays it out.
		overlayPanel.setOverlayVisible(false);
		optionsPanel.removeAll();
		Border panelBorder = LookAndFeelManager.isSynthetica() ?
				BorderProvider.getPanelBorder() :
				SwingUtils.createLineBorder(Colors.sec);
		optionsPanel.setBorder(BorderFactory.createCompoundBorder(panelBorder, SwingUtils.createEmptyBorder(7, 7, 7, 7)));
		optionsPanel.add(descriptionPanel, BorderLayout.NORTH);
		optionsPanel.add(formLayout, BorderLayout.CENTER);
		optionsPanel.revalidate();
		invalidate();
	}

	/**
	 * Ticks the automation whose options are shown, if it is not already ticked.
	 */
	final void selectAutomation()
	{
		if (!selectedAutomations.contains(currentAutomation))
		{
			TreePath path = findTreePath((SettingsTreeNode) treeModel.getRoot(), currentAutomation);
			checkTree.setState(path, TriState.True);
			updateButtons();
		}
	}

	/**
	 * Depth-first search below prentNode that compares each node's user object with equals. It
	 * returns the first match, or null; prentNode itself is never compared.
	 */
	private TreePath findTreePath(SettingsTreeNode prentNode, DataObject aObjectToFind)
	{
		// Traverse children

		for (int i = 0; i < prentNode.getChildCount(); i++)
		{
			SettingsTreeNode child = (SettingsTreeNode) prentNode.getChildAt(i);
			if (child.getUserObject().equals(aObjectToFind))
			{
				return child.getTreePath();
			}
			if (child.getChildCount() > 0)
			{
				TreePath found = findTreePath(child, aObjectToFind);
				if (found != null)
				{
					return found;
				}
			}
		}

		// Not found
		return null;
	}

	/**
	 * The editor selection is restored first. Scale is set before scroll so each saved position is
	 * applied at its saved zoom.
	 */
	private void restoreViewStates()
	{
		editorContext.getSelectionManager().setSelection(initialSelection.iterator(), this);
		for (SchematicView view : savedViewStates.keySet())
		{
			view.setScaleFactor(savedViewStates.get(view).getSecond().floatValue());
			view.setScrollPosition(savedViewStates.get(view).getFirst());
		}
	}

	/**
	 * Drops the cached custom GUIs and panels, detaching the panels' listeners, before closing the
	 * dialog and restoring the views.
	 */
	@Override
	public void onCancel()
	{
		for (DesignItem item : automations)
		{
			if (optionsProviderByAutomation.containsKey(item))
			{
				optionsProviderByAutomation.remove(item);
			}
			if (optionPanelByAutomation.containsKey(item))
			{
				//cleanup
				optionPanelByAutomation.get(item).removeListeners();
				optionPanelByAutomation.remove(item);
			}
		}

		changeTracker.reset();
		super.onCancel();
		restoreViewStates();
	}

	/**
	 * Invalid options keep the dialog open. Otherwise the options are saved, the hide settings
	 * updated and the dialog closed, then the views restored and the run task started.
	 */
	@Override
	public void onOk()
	{
		if (!validateOptions())
		{
			return;
		}

		saveOptions();
		boolean hide = hideAssistanceCheckBox.isSelected();

		// With the hide box checked, every unticked candidate is hidden. Ticked ones are always
		// unhidden, so running an automation clears its hidden flag.
		for (DesignItem item : automations)
		{
			if (!selectedAutomations.contains(item) && hide)
			{
				design.getAutomationSettings().hideAutomation(design, item);
				continue;
			}
			if (selectedAutomations.contains(item))
			{
				design.getAutomationSettings().unhideAutomation(design, item);
			}

		}

		super.onOk();

		restoreViewStates();

		// The task receives every DesignItem that is a leaf in the tree, ticked or not, along with
		// a flag for the hide box.
		ArrayList<TreePath> paths = collectLeafPaths();
		ArrayList<DesignItem> treeAutomations = new ArrayList<DesignItem>();
		for (TreePath path : paths)
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
			if (node.getUserObject() instanceof DesignItem)
			{
				DesignItem automation = (DesignItem) node.getUserObject();
				treeAutomations.add(automation);
			}
		}

		// Undo is allowed only when more than one automation is ticked.
		final boolean okToUndo = selectedAutomations.size() > 1;

		MessageList messages = new MessageList(true);
		AutomationRunTask task = new AutomationRunTask(this, okToUndo, treeAutomations, messages, hide);
		new TaskRunner(getParent(), task).startTask();

	}



}
