package ui.views.schematic;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.DropMode;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.actions.BlockDesignCommands;
import ui.base.panels.BasePanel;
import ui.boards.widgets.TaskRunner;
import ui.data.prefs.BlockKind;
import ui.data.prefs.BlockKinds;
import ui.data.prefs.Board;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.prefs.ResourceItem;
import ui.data.prefs.Selection;
import ui.data.board.BlockContainer2;
import ui.data.board.BlockObject;
import ui.data.prefs.BoardComponent;
import ui.data.board.BoardPart;
import ui.data.board.BoardSource;
import ui.data.board.BoardView;
import ui.data.addr.DesignItem;
import ui.data.board.DesignItemNames;
import ui.data.addr.DesignListener;
import ui.data.design.DesignLookup;
import ui.data.board.InterfacePin;
import ui.data.board.Link;
import ui.data.board.PartInterface;
import ui.data.board.PartInterfaceIterator;
import ui.data.common.AppMode;
import ui.data.common.Folder;
import ui.data.common.collections.StringList;
import ui.data.device.board.BoardInterface;
import ui.data.device.busif.BusInterface;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.icons.IconSet;
import ui.actions3.MenuItem;
import ui.utils.AppEnvironment;
import ui.utils.collections.tuples.Pair;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.tree.BaseCheckTree;
import ui.utils.swing.tree.TreeTransferHandler;
import ui.utils.swing.tree.TreeUtils;
import ui.utils.swing.tree.model.SettingsTreeModel;
import ui.utils.swing.tree.model.SettingsTreeNode;

public class BoardTreePanel extends BasePanel implements DesignListener
{
	SessionContext context; // current design/board
	
	private SettingsTreeNode rootNode;

	protected BoardSource boardSource;
	private StringList pendingNames; // of part names
	private ArrayList<String> componentNames = new ArrayList<>(); // of component name
	private HashMap<String, BoardPart> partsByName; // board parts by name
	private HashMap<String, BoardComponent> componentsByName = new HashMap<>();  // board components by id
	private BlockContainer2 boardModel;
	private BoardView boardView;
	
	// false while the panel is suspended or rebuilt by the filter toggle
	boolean suppressRefresh = true;

	private final HashMap<String, SettingsTreeNode> nodeIndex = new HashMap<>();   // track all board tree nodes

	boolean filterUnconnected = false;
	private boolean hasConnections = false;
	
	public BoardTreePanel(SessionContext session)
	{
		super(session, Strings2.BoardTreePanel_BOARD_TREE_PANEL);
		
		context = session;
		
		// need boardModel and boardSource
		DesignLookup lu = DesignLookup.forDesign(session.getDesign());
		boardModel = context.getDesign().getBoardModel();
		boardSource = lu.getBoardContext().getBoardSource();
		
		pendingNames = new StringList();
		
		configureRenderer();
		
		// after renderer and tree
		createModel();

		// Listeners are registered only after the model exists, so an early event finds a root
		// node to work on.
		context.getDesign().addDesignListener(this);

		// rebuild or clear on board/IP data refresh
		ConfigRegistry.getEventBus().addListener(ConfigEventType.RSB_BITABEN_IPREPODATA_REFRESH, null, this);
		ConfigRegistry.getEventBus().addListener(ConfigEventType.RSB_BITABEN_BOARDDATA_REFRESH, null, this);
		
		// rebuild when the board is modified
		ConfigRegistry.getEventBus().addListener(ConfigEventType.BOARD_MODIFIED,
			context.getProject(), this);
		
		
		tree.addKeyListener(new BoardTreeKeyListener(this));
		configureTree();
	}

	/** suspend (clear) or resume (rebuild) the panel */
	@Override
	public void setSuspended(boolean suspended)
	{
		if (suspended)
		{
			// detach from model
			suppressRefresh = false;
			// Expansion state is saved before clearing, so resuming can restore it; an empty tree
			// is left alone.
			if (rootNode.getChildCount() > 0)
			{
				tree.saveExpansionState();
				clearTree();
			}
		}
		else
		{
			// attach to model (visible again)
			suppressRefresh = true;
			// Saved only when nodes exist, so an empty tree never overwrites the state kept at
			// suspension.
			if (rootNode.getChildCount() > 0)
				tree.saveExpansionState();
			rebuild();
			tree.restoreExpansionState();
		}
	}
	
	/**
	 * Returns null when the selected node holds something other than a DataObject, such as a
	 * folder or the root without a board. The last path component must be a DefaultMutableTreeNode
	 * or the cast fails.
	 */
	public DataObject getPartAt(TreePath path)
	{
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
		if (node.getUserObject() instanceof DataObject)
		{
			return (DataObject) node.getUserObject();
		}
		return null;
	}

	public void configureTree() 
	{
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		// DropMode.ON drops onto an existing node rather than between nodes.
		tree.setDropMode(DropMode.ON);
		tree.setTransferHandler(new TreeTransferHandler());
		tree.setDragEnabled(true);
		tree.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mousePressed(MouseEvent e)
			{
				showPopup(e);
			}

			@Override
			public void mouseReleased(MouseEvent e)
			{
				showPopup(e);
			}
		});
	}

	/**
	 * The context menu of a row: a board interface that the design does not connect yet can be
	 * connected to the design's IP (see connectItem).
	 */
	private void showPopup(MouseEvent e)
	{
		TreePath path = e.isPopupTrigger() ? tree.getPathForLocation(e.getX(), e.getY()) : null;
		DataObject target = (path != null) ? getPartAt(path) : null;
		if (!(target instanceof BoardInterface))
		{
			return;
		}
		tree.setSelectionPath(path);
		JPopupMenu popup = new JPopupMenu();
		MenuItem connect = new MenuItem("Connect Board Part Interface...", IconSet.RSB_BLOCK_INTERFACE, (Resource) null);
		connect.setEnabled(!context.getDesign().isConnected(target));
		connect.addActionListener(new TargetActionListener(this, target));
		popup.add(connect);
		popup.show(tree, e.getX(), e.getY());
	}
	
	private void loadBoardData()
	{
		// Cleared first so a missing board source, board or view leaves no stale view behind.
		boardView = null;
		if (boardSource != null && owner.getProject().getBoard() != null)
		{
			boardView = boardSource.getBoardView(context.getDesign());
			if (boardView != null)
			{
				// The name list is replaced and the component collections cleared, so a rebuild
				// starts from the current board only.
				pendingNames = new StringList();
				componentNames.clear();
				componentsByName.clear();
				
				boardView.collectPartNames(pendingNames);
				// A fresh map per load; a name listed twice keeps the part from its last lookup.
				partsByName = new HashMap<String, BoardPart>();
				for (String partName : pendingNames)
				{
					partsByName.put(partName, boardView.getBoardPart(partName));
				}

				// Components are collected only in component mode; otherwise both component
				// collections stay empty.
				if (AppMode.isComponentMode())
				{
					for (BoardComponent boardComponent : boardView.getBoardComponents())
					{
						// Components are keyed by resource item id. A repeated id appears twice in
						// the list, but the map keeps only the last component.
						componentNames.add(boardComponent.getResourceItem().getId());
						componentsByName.put(boardComponent.getResourceItem().getId(), boardComponent);
					}
				}
			}
		}
	}

	@Override
	protected BaseCheckTree createTree()
	{
		// Sets the inherited tree field as well as returning it, since configureRenderer and
		// configureTree use the field directly.
		tree = new BoardTree(this, getResource());
		return tree;
	}

	private void configureRenderer()
	{
		tree.bindSelection(selection, this);
		
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.setCellRenderer(new BoardTreeCellRenderer(this, context));
		// Large-model mode lets the tree skip caching every row's size, which helps with big
		// boards.
		tree.setLargeModel(true);
	}

	public void toggleFilter()
	{
		filterUnconnected = !filterUnconnected;
		// Lowered for the rebuild and raised afterwards, matching the suspended state described on
		// the field.
		suppressRefresh = false;
		rebuild();
		suppressRefresh = true;
	}
	
	public boolean isFilterEnabled()
	{
		return filterUnconnected;
	}

	public boolean isConnected()
	{
		return hasConnections;
	}

	private void createModel()
	{
		loadBoardData();
		
		// new root node/model
		if (context.getProject().getBoard() != null )
		{
			rootNode = new SettingsTreeNode(context.getProject().getBoard());
			// The root is indexed under its display string. Without a board its user object is
			// null and it is not indexed.
			nodeIndex.put(rootNode.toString(), rootNode);
		}
		else
		{
			rootNode = new SettingsTreeNode(null);
		}

		// populate tree
		refreshTree(rootNode);

		// create and register the model
		enm_placeholder();
	}

	/** Shows the parts of the board in the tree: the rows of their interfaces are expanded. */
	private void enm_placeholder()
	{
		tree.expandFirstLevel();
	}

	/**
	 * Fills the root with the board's items before the tree shows it: in component mode the
	 * board's components, else a folder for each part of the board with the part's interfaces (the
	 * board's bus interfaces of that part). While the filter is on, only the items that the design
	 * connects are listed, and parts without such an item are left out.
	 */
	@Override
	protected void refreshTree(SettingsTreeNode node)
	{
		node.removeAllChildren();
		nodeIndex.clear();
		if (node.getUserObject() != null)
		{
			nodeIndex.put(node.toString(), node);
		}
		hasConnections = false;
		Board board = context.getProject().getBoard();
		if (boardView != null && board != null)
		{
			if (AppMode.isComponentMode())
			{
				for (String id : componentNames)
				{
					ResourceItem component = componentsByName.get(id).getResourceItem();
					boolean connected = context.getDesign().isConnectedComponent(component);
					hasConnections |= connected;
					if (connected || !filterUnconnected)
					{
						addNode(node, component);
					}
				}
			}
			else
			{
				for (String partName : pendingNames)
				{
					BoardPart part = partsByName.get(partName);
					if (part == null)
					{
						continue;
					}
					SettingsTreeNode partNode = new SettingsTreeNode(new Folder(DataType.NONE, partName));
					for (PartInterfaceIterator interfaces = part.getInterfaces(); interfaces.hasNext();)
					{
						BusInterface busInterface = board.getBusInterface(interfaces.next().getName());
						if (busInterface == null)
						{
							continue;
						}
						boolean connected = context.getDesign().isConnected(busInterface);
						hasConnections |= connected;
						if (connected || !filterUnconnected)
						{
							addNode(partNode, busInterface);
						}
					}
					if (partNode.getChildCount() > 0 || !filterUnconnected)
					{
						node.add(partNode);
						nodeIndex.put(partName, partNode);
					}
				}
			}
		}
		super.refreshTree(node);
	}

	/** The board or its data changed: the board is read again, unless the panel is suspended. */
	@Override
	public void onEvent(ConfigNotification event)
	{
		if (suppressRefresh)
		{
			boardSource = DesignLookup.forDesign(context.getDesign()).getBoardContext().getBoardSource();
			createModel();
		}
	}

	/** The design changed (its board connections, say): the rows are made again. */
	@Override
	public void rebuild(boolean initialRebuild)
	{
		if (suppressRefresh)
		{
			rebuild();
		}
	}

	/** Adds a row of the item below the node, indexed by its text. */
	private void addNode(SettingsTreeNode parent, DataObject item)
	{
		SettingsTreeNode child = new SettingsTreeNode(item);
		parent.add(child);
		nodeIndex.put(child.toString(), child);
	}

	/**
	 * Connects the board item to the design: a board component, or a board interface of a part,
	 * through the board connection dialog, where the user picks what it connects to.
	 */
	public void connectItem(DataObject target)
	{
		if (target instanceof BoardComponent)
		{
			new ConnectBoardPartDialog(context, (BoardComponent) target).showDialog();
		}
		else if (target instanceof BoardInterface)
		{
			BoardInterface boardInterface = (BoardInterface) target;
			// the part of the design's board model (not the board view's part of this tree)
			var part = context.getDesign().getBoardModel().findPart(boardInterface.getName());
			if (part != null)
			{
				new ConnectBoardPartDialog(context, boardInterface, part).showDialog();
			}
		}
	}

	/**
	 * Disconnects the items from the board: the design objects among them (the ports and
	 * interfaces that the board connections made) are deleted from the block design; board parts
	 * and folders are left as they are. The tree is rebuilt afterwards.
	 */
	public void disconnectSelection(Collection items)
	{
		ArrayList<DataObject> objects = new ArrayList<>();
		for (Object item : items)
		{
			if (item instanceof DesignItem && item instanceof DataObject)
			{
				objects.add((DataObject) item);
			}
		}
		if (objects.isEmpty())
		{
			return;
		}
		BlockDesignCommands.deleteObjects(context.getProject(), context.getRsbDesign(), objects);
		rebuild();
	}
}
