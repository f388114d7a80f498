/*
 * Shows array-model blocks and their buffer endpoints as a tree table grouped in one of three ways
 * chosen by a group-by setting: by subgraph hierarchy, by cell (layout partitions when the model
 * has a layout, else array tiles), or as a flat sorted list. The constructor installs the table
 * model, builds the first tree and then builds the toolbar, whose group-by menu is given a
 * TreeRefreshTask that calls refreshTree again. Each build method clears the inherited treeModel
 * and refills it with row nodes: a PortNode for each block and a ConnectionNode for each of its
 * endpoints beneath it.
 */
package app.aie.buffer.tree;

import com.jidesoft.grid.SortableTable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JPopupMenu;

import fpga.aie.ArrayElementType;
import app.connection.AieBuffer;
import app.connection.AiePartition;
import app.connection.ArrayModel;
import app.connection.ArrayTile;
import app.connection.BlockInstance;
import app.connection.BufferEndpoint;
import app.connection.Subgraph;
import ui.analyzer.config.AppContext2;
import ui.boards.widgets.BaseTreeTableView;
import ui.views.ProjectView;
import ui.panel.selection.ListPanelBase;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.common.Folder;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.sort.ComparatorBase;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.table.ExpandableTableRow;

public class BufferTablePanel extends BaseTreeTableView<ProjectView, BufferColumnModel, BufferTableModel>
{
	/**
	 * Column indices shared with the row classes, which test the same numbers as literals; the two
	 * count indices drive isCountColumn.
	 */
	private final static int COLUMN_ITEM = 0;
	private final static int COLUMN_NAME = 1;
	private final static int COLUMN_INTERNAL_NAME = 2;
	private final static int COLUMN_KIND = 3;
	private final static int COLUMN_CLASS = 4;
	private final static int COLUMN_COUNT_FLAG = 5;
	private final static int COLUMN_FIRST_COUNT = 6;	
	private final static int COLUMN_SECOND_COUNT = 7;
	private final static int COLUMN_EXTRA = 8;
	
	private final static String PORTS_TABLE_KEY = "_aie_ports_table";
	
	/**
	 * Array model that every build method reads; it is fixed at construction from the context's
	 * container.
	 */
	private final ArrayModel netlist;
	
	private ViewContext context;
	private ResourceCheckBox panel;
	private Toolbar bufferTable;
	private BufferTableModel treeHandler;
	
	public BufferTablePanel(ViewContext context, Resource resource)
	{
		super(AppContext2.getServices(), true, resource);
		this.context = context;
		this.netlist = context.getContainer().getArrayModel();
		
		String title = "Buffer table";
		
		BufferTableModel model = new BufferTableModel(this);
		setTableModel(model);
		    
		AppContext2.getEventBus().register(this);
		
		// refreshTree reads netlist, so both assignments above must come before this call.
		refreshTree();
		buildTable();
	}
	
	@Override
	protected SortableTable createTable()
	{
		// Stores the column model in the inherited table field as well as returning it, because
		// ExpandCollapseAction reaches the table through that field.
		table = new BufferColumnModel(this, getResource());
		return table;
	}
	
	public Toolbar getBufferTable()
	{
		return bufferTable;
	}
	
	/**
	 * True only for columns 6 and 7; the column model uses it to choose the link renderer and
	 * editor, and ConnectionNode uses it to decide editability.
	 */
	final boolean isCountColumn(int col)
	{
		return col == COLUMN_FIRST_COUNT || col == COLUMN_SECOND_COUNT;
	}
	
	private Toolbar buildTable()
	{
		// Builds a toolbar with list-panel search support, expand and collapse buttons and a
		// group-by menu; one ExpandCollapseAction instance serves both buttons and tells them
		// apart by action command.
		bufferTable = new Toolbar("aie_buffer_table", null, getProject());
		
		ListPanelBase.install(bufferTable, this, PORTS_TABLE_KEY, false);
		ListPanelBase.install(bufferTable.findItem("search"), this);
		
		ExpandCollapseAction expandCollapse = new ExpandCollapseAction(this);
		bufferTable.addButton("collapse_all", "Collapse All", (Resource) null, null, expandCollapse, PORTS_TABLE_KEY);
		bufferTable.addButton("expand_all", "Expand All", (Resource) null, null, expandCollapse, PORTS_TABLE_KEY);
		bufferTable.addSeparator();
		
		Runnable task = new TreeRefreshTask(this);
		
		// Array and graph views keep separate group-by settings, and this key choice must match
		// the one in the grouping checks below, or the menu and the tree would read different
		// settings.
		String groupName = context.isArrayView() ?
			"FRANK_AIE_ARRAY_PORT_TABLE_GROUP_BY" : "FRANK_AIE_GRAPH_PORT_TABLE_GROUP_BY";
		context.addGroupByMenu(bufferTable, groupName, task);
		
		bufferTable.finishLayout();
		
		return bufferTable;
	}
	
	@Override
	protected void populateMenu(JPopupMenu menu)
	{
		// Adds the source items, then one select-all entry for each of four element types: block
		// instances, block ports, buffer instances and nets.
		AieContextMenu contextMenu = new AieContextMenu(context.getContainer());
		contextMenu.addSourceItems(menu);
		
		menu.add(contextMenu.createSelectAllItem(ArrayElementType.FRANK_AIE_BLOCK_INSTANCE));
		menu.add(contextMenu.createSelectAllItem(ArrayElementType.FRANK_AIE_BLOCK_INSTANCE_PORT));
		menu.add(contextMenu.createSelectAllItem(ArrayElementType.FRANK_AIE_BUFFER_INSTANCE));
		menu.add(contextMenu.createSelectAllItem(ArrayElementType.FRANK_AIE_NET));
	}
	
	@Override
	public Icon getIcon(DataObject row)
	{
		// Checks run in order and the first matching type wins; ArrayTile and AiePartition share
		// the tile icon, and any other row falls back to the top icon.
		if (row instanceof AieBuffer)
			return ((AieBuffer) row).getLayer().getIcon();
		
		if (row instanceof BlockInstance)
			return ((BlockInstance) row).getEditorType().getIcon();
		
		if (row instanceof Subgraph)
			return ((Subgraph) row).getLayer().getIcon();
		
		if (row instanceof BufferEndpoint)
			return ((BufferEndpoint) row).getEditorType().getIcon();
		
		if (row instanceof ArrayTile || row instanceof AiePartition)
			return IconSet.TILE.getIcon();
		
		return IconSet.TOP.getIcon();
	}
	
	final void refreshTree()
	{
		// Hierarchy grouping is tested first, then cell grouping, and if neither is on the flat
		// list is built; cell grouping uses partitions when the model has a layout.
		if (isHierarchyGrouping())
		{
			buildHierarchyTree();
		} else if (isCellGrouping())
		{
			// use partition if available, otherwise use tiles
			if (netlist.hasLayout())
				buildLayoutTree();
			else
				buildCellTree();
		} else
		{
			buildFlatList();
		}
		
		// Runs after every rebuild, so a regrouped tree always opens fully expanded.
		expandAll();
		updateView();
	
	}
	
	private boolean isHierarchyGrouping()
	{
		String groupName = context.isArrayView() ?
			"FRANK_AIE_ARRAY_PORT_TABLE_GROUP_BY" : "FRANK_AIE_GRAPH_PORT_TABLE_GROUP_BY";
		
		return context.isHierarchyOn(groupName);
	}
	
	private boolean isCellGrouping()
	{
		String groupName = context.isArrayView() ?
				"FRANK_AIE_ARRAY_PORT_TABLE_GROUP_BY" : "FRANK_AIE_GRAPH_PORT_TABLE_GROUP_BY";
			
		return context.isCellOn(groupName);
	}
	
	private boolean isPortGrouping()
	{
		String groupName = context.isArrayView() ?
				"FRANK_AIE_ARRAY_PORT_TABLE_GROUP_BY" : "FRANK_AIE_GRAPH_PORT_TABLE_GROUP_BY";
		return context.isPortOn(groupName);
	}
	
	public void buildHierarchyTree()
	{
		// Creates subgraph rows lazily: a subgraph gets an InstanceNode, along with any missing
		// ancestors, only when the first port of one of its blocks is reached, so subgraphs
		// without ported blocks produce no row. The adjusting flag brackets the bulk inserts.
		treeModel.clear();
		treeModel.setAdjusting(true);
		
		Deque<Subgraph> frontier = new ArrayDeque<Subgraph>();
		Map<Subgraph, BufferTableRow> instances = new HashMap<Subgraph, BufferTableRow>();
		
		// Walks every subgraph below the root breadth-first, because pop takes from the head while
		// addAll appends children to the tail.
		frontier.addAll(netlist.getRoot().getChildren());

		while (frontier.size() > 0)
		{
			Subgraph node = frontier.pop();
			frontier.addAll(node.getChildren());
			
			InstanceNode instanceNode = null;
			BufferTableRow parent = null;
			// Row already created for this subgraph as an ancestor of an earlier one; null means
			// its path still has to be built.
			BufferTableRow dummy = instances.isEmpty() ? null : instances.get(node);
			
			for (BlockInstance block : node.getNodes())
			{
				PortNode portRow = null;
				for (BufferEndpoint port : block.getPorts())
				{
					if (dummy == null)
					{
						// get the instance hierarchy path and add all missing parents
						Deque<Subgraph> instancePath = new ArrayDeque<Subgraph>();
						
						// Builds the path from the root's child down to node, so root > A > B >
						// node gives [A, B, node]; the root itself gets no row.
						instancePath.add(node);
						Subgraph parentNode = node.getParent();
						while (parentNode != netlist.getRoot())
						{
							instancePath.addFirst(parentNode);
							parentNode = parentNode.getParent();
						}
						
						// Each ancestor without a row gets a new InstanceNode under the previous
						// one, starting at top level with parent null, and existing rows are
						// reused as the next parent. Since node is last in the path and had no
						// row, instanceNode ends up as node's own row.
						for (Subgraph ancestor : instancePath)
						{
							if (instances.get(ancestor) == null)
							{
								instanceNode = new InstanceNode(this, ancestor);
								instances.put(ancestor, instanceNode);
								addRow(parent, instanceNode, true);
								
								parent = instanceNode;
							} else
							{
								parent = instances.get(ancestor);
							}
						}
						
						dummy = instanceNode;
					}
					
					// One PortNode per block, created on its first port, so a block without ports
					// adds no row here.
					if (portRow == null)
					{
						portRow = new PortNode(this, block);
						addRow(dummy, portRow, true);
					}
					
					ConnectionNode connectionRow = new ConnectionNode(this, port);
					addRow(portRow, connectionRow, true);
				}
			}
		}
		
		treeModel.setAdjusting(false);
		updateView();
		expandAll();
	}
	
	public void buildCellTree()
	{
		// Scans tiles column by column with x outer and y inner, so a 2x3 array visits (0,0),
		// (0,1), (0,2), (1,0) and so on. The blocks, buffers and nets of a tile share one list,
		// and a tile with none of them gets no row.
		treeModel.clear();

		for (int x = 0; x < netlist.getColumnCount(); x++)
		{
			for (int y = 0; y < netlist.getRowCount(); y++)
			{
				ArrayList<BlockInstance> blocks = new ArrayList<BlockInstance>();
				if (netlist.getTileBlocks(x, y) != null)
					blocks.addAll(netlist.getTileBlocks(x, y));
				if (netlist.getTileBuffers(x, y) != null)
					blocks.addAll(netlist.getTileBuffers(x, y));
				if (netlist.getTileNets(x, y) != null)
					blocks.addAll(netlist.getTileNets(x, y));

				if (blocks.size() != 0)
				{
					ArrayTile tile = new ArrayTile(x, y);
					TileRow tileRow = new TileRow(this, tile);
					
					for (BlockInstance block : blocks)
					{
						PortNode portRow = new PortNode(this, block);
						addRow(tileRow, portRow);
						
						for (BufferEndpoint port : block.getPorts())
						{
							ConnectionNode connectionRow = new ConnectionNode(this, port);
							addRow(portRow, connectionRow);
						}
					}

					// The tile row is added at top level only after its children are attached.
					addRow((ExpandableTableRow) null, (ExpandableTableRow) tileRow);
				}
			}
		}

		// Both cell groupings end with the programmable logic group after the array rows.
		addProgrammableLogicGroup();
	}
	
	public void buildLayoutTree()
	{
		treeModel.clear();

		// Partitions are sorted with ComparatorBase so the row order does not depend on map
		// iteration, and each partition gets a group row even when it has no blocks.
		ArrayList<AiePartition> partitions = new ArrayList<AiePartition>(netlist.getPartitions().values());
		Collections.sort(partitions, new ComparatorBase());
		
		for (AiePartition partition : partitions)
		{
			CellGroupNode groupNode = new CellGroupNode(this, partition);
			for (BlockInstance block : partition.getNodes())
			{
				PortNode portRow = new PortNode(this, block);
				addRow(groupNode, portRow);
				
				for (BufferEndpoint port : block.getPorts())
				{
					ConnectionNode connectionRow = new ConnectionNode(this, port);
					addRow(portRow, connectionRow);
				}
			}

			addRow((ExpandableTableRow) null, (ExpandableTableRow) groupNode);
		}

		addProgrammableLogicGroup();
	}
	
	private void addProgrammableLogicGroup()
	{
		// create programmable logic group
		Folder groupData = new Folder(DataType.NONE, "Programmable Logic");
		// Collects the blocks of every logic group under one "Programmable Logic" row; each map
		// value must be an ArrayList of BlockInstance or the cast fails.
		GroupNode groupNode = new GroupNode(this, groupData);
		
		Iterator<? extends Map.Entry<?, ?>> i =
			netlist.getLogicGroups().entrySet().iterator();
		
		while (i.hasNext())
		{
			Map.Entry<?, ?> entry = i.next();
			ArrayList<BlockInstance> blocks = (ArrayList<BlockInstance>) entry.getValue();
			
			for (BlockInstance block : blocks)
			{
				PortNode portRow = new PortNode(this, block);
				addRow(groupNode, portRow);
				
				for (BufferEndpoint port : block.getPorts())
				{
					ConnectionNode connectionRow = new ConnectionNode(this, port);
					addRow(portRow, connectionRow);
				}
			}
		}
		
		// The group row is added only when some logic group contributed a block, so an empty map
		// adds nothing.
		if (groupNode.getChildrenCount() > 0)
			addRow((ExpandableTableRow) null, (ExpandableTableRow) groupNode);
	}
	
	public void buildFlatList()
	{
		treeModel.clear();
		treeModel.setAdjusting(true);
		
		// Every block becomes a top-level PortNode in ComparatorBase order, with one
		// ConnectionNode per endpoint; a block without ports still gets a row.
		ArrayList<BlockInstance> blocks = new ArrayList<BlockInstance>(netlist.getBlocks().values());
		Collections.sort(blocks, new ComparatorBase());
		
		for (BlockInstance block : blocks)
		{
			PortNode portRow = new PortNode(this, block);
			BufferTableRow parent = null;
			BufferTableRow row = portRow;
			addRow(parent, row, true);
			
			for (BufferEndpoint port : block.getPorts())
			{
				ConnectionNode connectionRow = new ConnectionNode(this, port);
				addRow(portRow, connectionRow, true);
			}
		}
		
		treeModel.setAdjusting(false);
	}
}
