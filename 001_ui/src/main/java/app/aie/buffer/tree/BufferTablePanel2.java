/*
 * Builds the buffer tree table: rows for blocks of the design, each with one child row per buffer
 * on its ports, grouped in one of three ways picked from the host's grouping setting. rebuildRows
 * clears the tree model and refills it by subgraph hierarchy, by tile, or as a flat sorted list of
 * function blocks. Tile grouping uses partitions and programmable-logic groups when the design has
 * a layout, and the tile coordinates stored on each buffer when it does not. The action bar
 * carries table settings, search, expand/collapse and the grouping control, whose preference key
 * depends on whether the host is in array mode.
 */
package app.aie.buffer.tree;

import com.jidesoft.grid.SortableTable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.Icon;
import javax.swing.JPopupMenu;

import ui.analyzer.config.AppContext2;
import fpga.aie.ArrayElementType;
import app.connection.AieBuffer;
import ui.aie.model.connection.AieDesign;
import app.connection.AiePartition;
import app.connection.ArrayTile;
import app.connection.BlockInstance;
import app.connection.BlockKind;
import app.connection.BufferEndpoint;
import app.connection.Subgraph;
import ui.boards.widgets.BaseTreeTableView;
import ui.views.ProjectView;
import ui.panel.selection.ListPanelBase;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.common.Folder;
import ui.frmwork.resources.Resources;
import ui.icons.IconSet;
import ui.utils.collections.tuples.Pair;
import ui.utils.sort.ComparatorBase;
import ui.utils.swing.controls.ToolbarGroup;
import ui.utils.swing.toolbar.ActionToolBar;

/**
 * Tree table view of the buffers
 * in order to support table grouping options
 *
 */
public class BufferTablePanel2 extends BaseTreeTableView<ProjectView, BufferTreeColumns, TreeTableModel2>
{
	private static final int NAME_COLUMN = 0;
	private static final int INTERNAL_NAME_COLUMN = 1;
	private static final int TYPE_COLUMN = 2;
	private static final int DIRECTION_COLUMN = 3;
	private static final int DATA_TYPE_COLUMN = 4;
	private static final int DATA_WIDTH_COLUMN = 5;
	private static final int BUFFERS_COLUMN = 6;
	private static final int CONNECTED_PORTS_COLUMN = 7;
	private static final int SPARE_COLUMN_8 = 8;
	private static final int SPARE_COLUMN_9 = 9;

	/**
	 * Preference key shared by the table settings and the expand/collapse actions.
	 */
	private static final String BUFFER_TABLE_KEY = "_aie_buffer_table";

	private final AieDesign model;
	/**
	 * Supplies the container, the array or graph mode and the current grouping choice.
	 */
	private BufferTableHost context;
	private ToolbarGroup toolbarGroup;
	private ActionToolBar actionBar;
	private TreeTableModel2 tableListener;

	public BufferTablePanel2(BufferTableHost context, Resources resource)
	{
		super(AppContext2.getInstance(), true, resource);
		this.context = context;
		this.model = context.getContainer().getDesign();
		String title = "Buffer table";
		// The context and table model must be in place before rebuildRows, which reads both; the
		// action bar is built last.
		setTableModel(new TreeTableModel2(this));
		AppContext2.getInstance().getEventBus().addListener(this);
		rebuildRows();
		createActionBar();
	}

	@Override
	protected SortableTable createTable()
	{
		table = new BufferTreeColumns(this, getResource());
		return (table);
	}

	public ActionToolBar getActionBar()
	{
		return (actionBar);
	}

	private ActionToolBar createActionBar()
	{
		actionBar = new ActionToolBar("aie_buffer_table", null, getProject());
		ListPanelBase.addTableSettings(actionBar, this, BUFFER_TABLE_KEY, false);
		ListPanelBase.bindSearch(actionBar.findComponent("search"), this);

		// One ExpandCollapseAction2 instance serves both the collapse and the expand entry.
		ExpandCollapseAction2 expandCollapse = new ExpandCollapseAction2(this);
		actionBar.addAction("collapse_all", "Collapse All", (Resources)null, null, expandCollapse, BUFFER_TABLE_KEY);
		actionBar.addAction("expand_all", "Expand All", (Resources)null, null, expandCollapse, BUFFER_TABLE_KEY);
		actionBar.addSeparator();

		TreeRefresher refresher = new TreeRefresher(this);
		// Array mode and graph mode keep separate grouping settings under these two keys, and each
		// isGroupBy method picks the key the same way.
		context.addGroupingControl(actionBar, context.isArrayMode() ? "FRANK_AIE_ARRAY_BUFFER_TABLE_GROUP_BY" : "FRANK_AIE_GRAPH_BUFFER_TABLE_GROUP_BY", refresher);

		actionBar.finish();
		return (actionBar);
	}

	@Override
	protected void populateMenu(JPopupMenu contextMenu)
	{
		AieContextMenu menu = new AieContextMenu(context.getContainer());
		menu.addSourceItems(contextMenu);

		// After the source items, one select-all item each for block instances, block ports,
		// buffer instances and nets.
		contextMenu.add(menu.createSelectAllItem(ArrayElementType.FRANK_AIE_BLOCK_INSTANCE));
		contextMenu.add(menu.createSelectAllItem(ArrayElementType.FRANK_AIE_BLOCK_INSTANCE_PORT));
		contextMenu.add(menu.createSelectAllItem(ArrayElementType.FRANK_AIE_BUFFER_INSTANCE));
		contextMenu.add(menu.createSelectAllItem(ArrayElementType.FRANK_AIE_NET));
	}

	@Override
	public Icon getIcon(DataObject dataObject)
	{
		// Checked in this order; anything matching none of the types, null included, gets the
		// top-level icon.
		if(dataObject instanceof AieBuffer)
			return (((AieBuffer)dataObject).getLayer().getIcon());
		else if(dataObject instanceof BlockInstance)
			return (((BlockInstance)dataObject).getEditorType().getIcon());
		else if(dataObject instanceof Subgraph)
			return (((Subgraph)dataObject).getLayer().getIcon());
		else if(dataObject instanceof ArrayTile || dataObject instanceof AiePartition)
			return (IconSet.TILE.getIcon());

		return (IconSet.TOP.getIcon());
	}

	final void rebuildRows()
	{
		// Cleared first so a rebuild never adds to the previous grouping's rows; rows are then
		// added between setAdjusting(true) and setAdjusting(false), after which the view is
		// updated and every row expanded.
		treeModel.clear();
		treeModel.setAdjusting(true);

        // Hierarchy grouping wins when set, then tile grouping; any other setting falls back to
        // the flat kernel list.
        if(isGroupByHierarchy())
		 	addHierarchyRows();
		else if(isGroupByTile())
		{
			// With a layout, tile grouping shows partitions and programmable-logic groups; without
			// one, it groups by the tile each buffer names.
			boolean hasPhysicals = model.hasLayout();

			if(hasPhysicals)
				addBlockRows();
			else
				addTileRows();
		}
		else
			addKernelRows();

		treeModel.setAdjusting(false);
		updateView();
		expandAll();
	}

	private boolean isGroupByHierarchy()
	{
		return(context.isHierarchyGroupSet(context.isArrayMode() ? "FRANK_AIE_ARRAY_BUFFER_TABLE_GROUP_BY" : "FRANK_AIE_GRAPH_BUFFER_TABLE_GROUP_BY"));
	}

	private boolean isGroupByTile()
	{
		return(context.isTileGroupSet(context.isArrayMode() ? "FRANK_AIE_ARRAY_BUFFER_TABLE_GROUP_BY" : "FRANK_AIE_GRAPH_BUFFER_TABLE_GROUP_BY"));
	}

	private boolean isGroupByDomain()
	{
		return(context.isDomainGroupSet(context.isArrayMode() ? "FRANK_AIE_ARRAY_BUFFER_TABLE_GROUP_BY" : "FRANK_AIE_GRAPH_BUFFER_TABLE_GROUP_BY"));
	}

	/**
	 * Walks every subgraph below the root, in no guaranteed order, and builds a path of subgraph
	 * rows down to each subgraph that has a port with input or output buffers. Blocks are nested under their
	 * subgraph and buffers under their block.
	 */
	public void addHierarchyRows()
	{
		// pop takes from the head while children are appended at the tail, so subgraphs are
		// visited level by level below the root.
		Deque<Subgraph> subgraphs = new ArrayDeque<>();
		// One row per subgraph, so an ancestor shared by several subgraphs is created once and
		// reused.
		Map<Subgraph, TreeRow> rowMap = new HashMap<>();

		subgraphs.addAll(model.getRoot().getChildren());

		while(subgraphs.size() > 0)
		{
			Subgraph subgraph = subgraphs.pop();
			subgraphs.addAll(subgraph.getChildren());

			TreeRow parent = null;
			TreeRow groupNode = rowMap.isEmpty() ? null : rowMap.get(subgraph);
			Collection<BlockInstance> nodes = subgraph.getNodes();

			for(BlockInstance node : nodes)
			{
				TreeRow nodeRow = null;
				Collection<BufferEndpoint> ports = node.getPorts();

				for(BufferEndpoint port : ports)
				{
					if(port.getInputBuffers() != null || port.getOutputBuffers() != null)
					{
						// Only the first port with buffers in a subgraph builds the chain; later
						// ports and blocks of that subgraph reuse groupNode.
						if(groupNode == null)
						{
							// build the chain of subgraphs from below the root down to this one
							Deque<Subgraph> hierarchy = new ArrayDeque<>();

							hierarchy.add(subgraph);
							Subgraph parentSubgraph = subgraph.getParent();

							// Collects ancestors up to but not including the root, outermost
							// first; for root > A > B the chain is [A, B], so A becomes a
							// top-level row and B its child.
							while(parentSubgraph != model.getRoot())
							{
								hierarchy.addFirst(parentSubgraph);
								parentSubgraph = parentSubgraph.getParent();
							}

							for(Subgraph hierarchyPart : hierarchy)
							{
								// Existing ancestor rows become the parent; missing ones are
								// created under the previous row, and the last created is this
								// subgraph's own row, left in groupNode.
								if(rowMap.get(hierarchyPart) == null)
								{
									groupNode = new SubgraphTreeRow(this, hierarchyPart);
									rowMap.put(hierarchyPart, groupNode);
									addRow(parent, groupNode, true);
									parent = groupNode;
								}

								else
									parent = rowMap.get(hierarchyPart);
							}
						}

						// A block row is made at the block's first port with buffers and shared by
						// its later ports.
						if(nodeRow == null)
						{
							nodeRow = new GraphTreeRow(this, node);
							addRow(groupNode, nodeRow, true);
						}

						if(port.getInputBuffers() != null)
						{
							for(AieBuffer buffer : port.getInputBuffers())
								addRow(nodeRow, new PortTreeRow(this, buffer, port), true);
						}
					}

					// Output buffers are attached to nodeRow, which is created above for any port
					// that has input or output buffers.
					if(port.getOutputBuffers() != null)
					{
						for(AieBuffer buffer : port.getOutputBuffers())
							addRow(nodeRow, new PortTreeRow(this, buffer, port), true);
					}
				}
			}
		}

	}
	
    public void addTileRows()
    {
        // Groups each buffer, paired with the port it came from, under the tile its tile column
        // and row name.
        Map<ArrayTile,ArrayList<Pair<AieBuffer,BufferEndpoint>>> buffersbyTile= new HashMap<>();
		
        Collection<BlockInstance> blocks = model.getBlockMap().entrySet()
						.stream()
						.filter((k) -> k.getValue().getKind().equals(BlockKind.FUNCTION))
						.map((k) -> k.getValue())
						.collect(Collectors.toList());
										
        for (BlockInstance b : blocks)
        {
            Collection<BufferEndpoint> ports = b.getPorts();

            for (BufferEndpoint port : ports)
            {
                for (AieBuffer buffer : port.getBuffers())
                {
                    Pair<AieBuffer, BufferEndpoint> p = new Pair<>(buffer,port);
                    ArrayList<Pair<AieBuffer,BufferEndpoint>> pl = new ArrayList<>();
                    pl.add(p);
                    // For a tile's first buffer putIfAbsent stores the new one-element list and
                    // returns null; afterwards it returns the stored list and the pair is appended
                    // there. Grouping relies on ArrayTile keys with the same column and row being
                    // equal.
                    pl = buffersbyTile.putIfAbsent(new ArrayTile(buffer.getTileCol(), buffer.getTileRow()), pl);
                    if(pl != null)
                    {
                        pl.add(p);
                    }
                }
            }
        }
                
        // At this point buffers are grouped by tile.
        for(int i = 0; i < model.getColumns(); i++)
		{
			// Tiles are visited column by column, rows within each column, which sets their order
			// in the tree; buffers naming a tile outside the design's columns and rows get no row.
			for(int j = 0; j < model.getRows(); j++)
			{
                // Fresh per tile, so a block with buffers in two tiles gets a row under each tile.
                HashMap<BlockInstance, GraphTreeRow> blockHM = new HashMap<>();
                ArrayList<Pair<AieBuffer,BufferEndpoint>> buffers = buffersbyTile.get(new ArrayTile(i,j));

                if(buffers != null)
				{
                    ArrayTile tile = new ArrayTile(i,j);
                    CategoryTreeRow tileHeader = new CategoryTreeRow(this,tile);

                    for(Pair<AieBuffer,BufferEndpoint> p : buffers)
                    {
                        GraphTreeRow blockRow = blockHM.get(p.getSecond().getBlockInstance());

                        if(blockRow == null)
                        {
                            blockRow = new GraphTreeRow(this,p.getSecond().getBlockInstance());
                            addRow(tileHeader,blockRow,true);
                            blockHM.put(p.getSecond().getBlockInstance(),blockRow);
                        }

                        PortTreeRow bufferRow = new PortTreeRow(this,p.getFirst(),p.getSecond());
                        addRow(blockRow,bufferRow,true);
                    }
                    if(tileHeader.getChildrenCount() > 0)
                        addRow(null,tileHeader,true);
                }
            }
        }
    }

	public void addBlockRows()
	{
		// Partitions are sorted with ComparatorBase, and each becomes a top-level row only if one
		// of its blocks has buffers.
		ArrayList<AiePartition> partitions = new ArrayList<>(model.getPartitionMap().values());
		Collections.sort(partitions, new ComparatorBase());

		for(AiePartition p : partitions)
		{
			NodeTreeRow partNode = new NodeTreeRow(this, p);

			Collection<BlockInstance> kids = p.getNodes();

			for(BlockInstance kid : kids)
				addFunctionRow(partNode, kid);

			if(partNode.getChildrenCount() > 0)
				addRow(null, partNode, true);
		}

		{
			addProgrammableLogicRows();
		}
	}

	private void addProgrammableLogicRows()
	{
		// All logic groups are merged under a single "Programmable Logic" row.
		Folder plFolder = new Folder(DataType.NONE, "Programmable Logic");
		GroupTreeRow plNode = new GroupTreeRow(this, plFolder);

		Map<?, ArrayList<BlockInstance>> logicMap = model.getLogicGroupMap();
		for(Map.Entry<?, ArrayList<BlockInstance>> kv : logicMap.entrySet())
		{
            ArrayList<BlockInstance> kids = kv.getValue();

			for(BlockInstance kid : kids)
				addFunctionRow(plNode, kid);
		}

		if(plNode.getChildrenCount() > 0)
			addRow(null, plNode, true);
	}

	public void addKernelRows()
	{
		treeModel.clear();
		
		List<BlockInstance> functions = new ArrayList<>();
		Map<String, BlockInstance> instances = model.getBlockMap();

        for (Map.Entry<String, BlockInstance> entry : instances.entrySet())
        {
            if(entry.getValue().getDescriptor().getCategory().equals(BlockKind.FUNCTION))
                functions.add(entry.getValue());
        }

		Collections.sort(functions, new ComparatorBase());

		for(BlockInstance function : functions)
			addFunctionRow((TreeRow)null, function);
	}

	private void addFunctionRow(TreeRow parentNode, BlockInstance function)
	{
		// One child row per buffer on each port; the block row is attached only if it got at least
		// one, so blocks without buffers never appear, and a null parent makes it top level.
		GraphTreeRow functionNode = new GraphTreeRow(this, function);

		Collection<BufferEndpoint> ports = function.getPorts();

		for(BufferEndpoint port : ports)
		{
			Collection<AieBuffer> buffers = port.getBuffers();
			if(buffers.size() > 0)
			{
				for(AieBuffer buffer : buffers)
					addRow(functionNode, new PortTreeRow(this, buffer, port), true);
			}
		}

		if(functionNode.getChildrenCount() > 0)
			addRow(parentNode, functionNode, true);
	}
}
