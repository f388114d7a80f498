/*
 * Shows a design's address connections as a sortable tree table, grouped by address network,
 * master block, address space and master interface, and filtered by path-visibility preferences.
 * rebuildRows first calls buildNetworkModels to get one RegionGroup per network, then walks each
 * group's block, segment and master groups, adding rows and the Unassigned, Excluded, Incomplete
 * Paths and External Masters folders. Dragging connections onto an address-space row or an
 * Excluded folder includes, excludes or assigns segments through BlockDesignCommands, and a popup
 * tip follows the pointer while the drag is over the table. Design events from ConfigRegistry and
 * preference events trigger rebuilds. A counter for nested script tasks makes the control suspend
 * once and rebuild once, when the outermost task ends. The duplicate-path sets and the column and
 * path flags are filled while rows are added, and reset() clears them before each rebuild.
 */
package ui.views.schematic;

import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableColumnChooser;

import java.awt.Point;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JPopupMenu;
import javax.swing.JToolTip;
import javax.swing.ListSelectionModel;
import javax.swing.Popup;
import javax.swing.PopupFactory;

import ui.actions.BlockDesignCommands;
import ui.actions3.MenuItem;
import ui.boards.widgets.BaseTreeTableView;
import ui.data.prefs.BlockKinds;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.addr.AddrBlock;
import ui.data.addr.AddrSegment;
import ui.data.design.AddrSpace;
import ui.data.addr.AddressGroup;
import ui.data.addr.AddressMap;
import ui.data.addr.BlockObject;
import ui.data.addr.Connection2;
import ui.data.Design;
import ui.data.addr.DesignItem;
import ui.data.addr.Filter2;
import ui.data.common.Folder;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.Preferences;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.project.Project2;
import ui.strings.Strings2;
import ui.resources.ResourceHelper;
import ui.icons.IconSet;
import ui.utils.AppEnvironment;
import ui.utils.collections.tuples.ValueRecord;

/**
 * Tree-table view of address connections. The constructor registers it with the selection manager,
 * the project, the preferences and, when a design exists, the ConfigRegistry, so events from all
 * of these reach onEvent or onFrameworkEvent.
 */
public class ViewCommands extends BaseTreeTableView<DesignContext, IpStatusPanel, AddressMapTableModel> implements FrameworkListener {

	Project2 project;
	DesignContext host;

	/**
	 * Replaced by every rebuildRows call. computeTotals reads it, so totals describe the most
	 * recent build; the constructor performs the first build.
	 */
	private ArrayList<RegionGroup> networkModels;

	/**
	 * These labels name the folder rows. Lookups compare names with equals, so getDropItems and
	 * onDrop recognise a drop on an Excluded folder only by this exact text.
	 */
	private static String unassignedLabel = "Unassigned";
	private static String incompletePathsLabel = "Incomplete Paths";
	private static String excludedLabel = "Excluded";
	private static String externalMastersLabel = "External Masters";

	/**
	 * Set in buildNetworkModels when an active connection is valid but not assigned, and cleared
	 * by reset before each rebuild.
	 */
	private boolean assignedPathsFound = false;
	/**
	 * Accumulated with OR over every connection passed to addPathRows. It decides whether table
	 * columns 6 and 7 stay hidden after a build.
	 */
	private boolean hasExtraColumns = false;

	// keep track of duplicate paths
	private HashSet<AddrBlock> duplicatePaths = new HashSet<AddrBlock>();
	/**
	 * Slave segments of non-excluded connections, in the order they were added. A second sighting
	 * moves the segment into duplicatePaths. For example, three connections to segment S leave S
	 * once in seenPaths and once in duplicatePaths.
	 */
	private ArrayList<AddrBlock> seenPaths = new ArrayList<AddrBlock>();

	// ConfigEventType.RSB_REMOVE_OBJECT listener
	private int containedObjectCount = 0;

	// ConfigEventType.RSB_SCRIPT_TASK listener
	private int scriptTaskDepth = 0;

	/**
	 * Non-null only while a drag tip is on screen. hideTip uses it to decide whether there is
	 * anything to hide.
	 */
	private Popup tipPopup;

	private JToolTip toolTip;

	/**
	 * Pointer position relative to the table, recorded by dragOver and cleared by hideTip.
	 * showAddressTip shows no popup until a newer dragOver has set it again.
	 */
	private Point dragLocation;
	
    /**
     * ctor
     * @param context
     */
    public ViewCommands(DesignContext context) {

		super(context, true, null);
		project = context.getProject();
		host = context;

		// build default model
		createModel();

		RolloverTableUtils.install(getTable());
		// Selection changes reach this view. getDropItems reads the primary selection, and
		// populateMenu and the export item read the selection from the same manager.
		context.getSelectionManager().addListener(this);

		project.addListener(this);

		setDragEnabled(true);
		setRootHandlesVisible(true);

		// All design-scoped event registrations depend on a design. Without one, only project and
		// preference listeners are attached.
		Design design = host.getDesign();
		if (design != null) {
			ConfigRegistry rB = ConfigRegistry.getInstance();

			// listen for script task events
			rB.addListener(ConfigEventType.RSB_SCRIPT_TASK, design.getDesignId(), this);

			// listen for network, property and object events
			rB.addListener(ConfigEventType.RSB_REMOVE_ADDRNETWORK, design.getDesignId(), this);
			rB.addListener(ConfigEventType.RSB_INSERT_ADDRNETWORK, design.getDesignId(), this);
			rB.addListener(ConfigEventType.RSB_PROPERTY_CHANGE, design.getDesignId(), this);
			rB.addListener(ConfigEventType.RSB_ADD_OBJECT, design.getDesignId(), this);
			rB.addListener(ConfigEventType.RSB_REMOVE_OBJECT, design.getDesignId(), this);
		}
		// add pref change listener
		Preferences pref = Preferences.getInstance();
		// Preference changes arrive through onFrameworkEvent, which rebuilds the view when one of
		// the listed address-editor keys changes.
		pref.addListener(this);

		// sort by the first column
		table.sortColumn(0);
	}

	/**
	 * Returns the dragged connections that may be dropped on the given parent,
	 * or null when the drop is not allowed.
	 */
	@Override
	protected Collection<DataObject> getDropItems(DataObject parent) {
		// The primary selection decides whether a drop is allowed, but the returned items come
		// from the drag source's selection. Both must hold connections for anything to be
		// returned.
		DataObject prim = context.getSelectionManager().getPrimarySelection();
		boolean canDrop = false;
		boolean showTip = false;
		boolean excluded = false;
		if (prim instanceof Connection2) {
			Connection2 conn = (Connection2) prim;
			if (conn.isValid()) {
				canDrop = true;
			}
		}

		if (canDrop) {
			Connection2 f = (Connection2) prim;
			// On an address-space row, a tip (and so a drop) is offered only when the row is the
			// connection's own master space and the connection is unassigned or excluded.
			if (parent instanceof AddrSpace) {
				boolean showCurrent = f.getMasterAddressSpace().equals(parent);
				if (showCurrent && (!f.isAssigned() || f.isExcluded()))
					showTip = true;
			}
			else if (parent instanceof Folder && parent.getName().equals(excludedLabel)) {
				if (!f.isExcluded()) {
					showTip = true;
					if (Preferences.getInstance().getBooleanPreference(
							PinGroup.SHOW_ADDRESS_SPACES.getPreferenceKey(),
							PinGroup.SHOW_ADDRESS_SPACES.getDefaultValue())) {
						Folder ff = (Folder) parent;
						// When address spaces are shown, an Excluded folder must belong to the
						// dragged connection's master space. addPathRows adds a space to a new
						// Excluded folder as soon as it creates it, so the folders it builds are
						// not empty.
						if (!f.getMasterAddressSpace().equals(ff.getContents().iterator().next()))
							showTip = false;
					}
				}

			}
		}
		// Returning null rejects the drop; any tip left from an earlier position is hidden first.
		if (!showTip) {
			hideTip();
			return null;
		} else {
			AddrSpace group = null;
			ArrayList<DataObject> toRes = new ArrayList<DataObject>();
			// group and excluded end up holding the values of the last connection in the drag
			// selection. With connections A then B selected, the tip text names B's master space.
			for (DataObject dd : getDragSource().getSelection()) {
				if (dd instanceof Connection2) {
					Connection2 f = (Connection2) dd;
					group = f.getMasterAddressSpace();
					excluded = f.isExcluded();
					toRes.add(f);
				}
			}
			if (toRes.size() == 0) {
				hideTip();
				return null;
			} else {
				// A Folder can reach this line only as an Excluded folder, because showTip is set
				// for no other folder. The flag therefore selects the exclude wording.
				showAddressTip(group, parent instanceof Folder, excluded);
			}
			return toRes;
		}
	}

	/**
	 * show tip depending on parent object
	 * @param group
	 * @param isExclude
	 * @param excluded
	 */
	private void showAddressTip(AddrSpace group, boolean isExclude, boolean excluded) {
		// Hiding first keeps at most one tip popup open while the pointer moves.
		hideTip();

		toolTip = table.createToolTip();
		// The excluded state of the dragged connection takes precedence over the drop target: an
		// excluded connection always gets the include text.
		if (excluded) {
			String s = "Include address segment in ";
			toolTip.setTipText(ResourceHelper.getResourceDescription(
					Strings2.AddressTreeTablePanel_INCLUDE_ADDRESS_SEGMENT_IN)
					+ " " + Design.getSpaceLabel(group));
		} else if (isExclude) {
			String s = "Exclude address segment from ";
			toolTip.setTipText(ResourceHelper.getResourceDescription(
					Strings2.AddressTreeTablePanel_EXCLUDE_ADDRESS_SEGMENT)
					+ " " + Design.getSpaceLabel(group));
		} else {
			String s = "Create address segment for";
			toolTip.setTipText(ResourceHelper.getResourceDescription(
					Strings2.AddressTreeTablePanel_CREATE_ADDRESS_SEGMENT)
					+ " " + Design.getSpaceLabel(group));
		}
		PopupFactory factory = PopupFactory.getSharedInstance();
		// The tip is placed at the table's screen origin plus the drag offset, 25 pixels higher. A
		// pointer at (40, 100) in a table at (300, 200) puts the tip at (340, 275).
		Point loc = table.getLocationOnScreen();
		if (dragLocation != null) {
			loc.x += dragLocation.x;
			loc.y += dragLocation.y - 25;
			tipPopup = factory.getPopup(table, toolTip, loc.x, loc.y);
			tipPopup.show();
		} else {
			// Without a recorded pointer position, no popup is created.
			hideTip();
		}
	}

	/**
	 * Hides the drag tool tip.
	 */
	private void hideTip() {
		// Hiding also forgets the drag location, so a new position must arrive through dragOver
		// before a tip can reappear.
		if (tipPopup != null) {
			tipPopup.hide();
			toolTip = null;
			tipPopup = null;
			dragLocation = null;
		}
	}

	@Override
	public void dragOver(DropTargetDragEvent dtde) {
		// The position is stored before delegating, so any tip shown afterwards uses the current
		// pointer location.
		dragLocation = dtde.getLocation();
		super.dragOver(dtde);
	}

	/**
	 * include, exclude or assign segments on drop
	 */
	@Override
	protected void onDrop(DataObject parent, Collection<DataObject> fromList) {
		// The tip is hidden even when the drop is then refused for a read-only host.
		hideTip();
		if (host.isReadOnly()) {
			return;
		}
		boolean isExclude = false;
		boolean isInclude = false;
		ArrayList<AddrBlock> rmrs = new ArrayList<AddrBlock>();
		ArrayList<AddrSpace> rms = new ArrayList<AddrSpace>();
		ArrayList<AddrSegment> ins = new ArrayList<AddrSegment>();
		// On an address space, excluded connections are collected for one include command. A
		// connection that is not excluded, is unassigned and is addressable is assigned at once,
		// with a separate command for each such connection.
		if (parent instanceof AddrSpace) {
			for (DataObject d : fromList) {
				if (d instanceof Connection2) {
					Connection2 pc = (Connection2) d;
					if (pc.isExcluded()) {
						isInclude = true;
						if (pc.getMasterSegment() != null)
							ins.add(pc.getMasterSegment());
						rms.add(pc.getMasterAddressSpace());
					} else {
						// assign an unassigned addressable path
						if (!pc.isAssigned() && pc.isAddressable()) {
							ArrayList<AddrBlock> ar = new ArrayList<AddrBlock>();
							ar.add(pc.getSlaveSegment());
							BlockDesignCommands.assignAddressSegments(project, host.getDesign(), ar);
						}
					}
				}
			}
		} else if (parent instanceof Folder && parent.getName().equals(excludedLabel)) {
			for (DataObject d : fromList) {
				if (d instanceof Connection2) {
					Connection2 pc = (Connection2) d;
					if (!pc.isExcluded()) {
						isExclude = true;
						if (pc.getMasterSegment() != null)
							ins.add(pc.getMasterSegment());
						rmrs.add(pc.getSlaveSegment());
						rms.add(pc.getMasterAddressSpace());
					}
				}
			}
		}
		// At most one of include and exclude runs, and only for a drop on the matching target.
		// Exclusion removes the segments first, then the blocks.
		if (isInclude) {
			BlockDesignCommands.includeAddrSegments(project, (Design)host.getDesign(), ins);
		} else if (isExclude) {
			BlockDesignCommands.excludeAddrSegments(project, (Design)host.getDesign(), ins);
			if (rmrs.size() > 0) {
				BlockDesignCommands.excludeAddrBlocks(project, (Design)host.getDesign(), rms, rmrs);
			}
		} 

	}

	/**
	 * rets true if any valid assigned paths
	 *
	 * @return
	 */
	public boolean hasAssignedPaths() {
		// Reflects the last build only. It is true when some active, valid connection is not
		// assigned.
		return assignedPathsFound;
	}

	/**
	 * refresh table model
	 */
	protected void refreshAll() {
		// reset rebuilds every row under the current preferences. The tree is then expanded and
		// the table notified, so listeners see the new rows.
		reset();
		expandAll();
		treeModel.fireTableDataChanged();

	}

	/**
	 * Runs the command of the address editor's filter button: the rows are built again under the
	 * path filters as they are now set.
	 */
	public void executeCommand() {
		refreshAll();
	}

	/**
	 * Refreshes the rows of the table model.
	 */
	public void refreshTableModel() {
		// Unlike refreshAll, this keeps the existing rows and the duplicate bookkeeping; only the
		// model's own refresh runs.
		treeModel.refresh();
	}

	@Override
	protected SortableTable createTable() {
		// The table field is assigned as well as returned, because the constructor and other
		// methods use the field directly.
		table = new IpStatusPanel(this, getResource());
		return table;
	}

	@Override
	protected ListSelectionModel createSelectionModel() {
		return new RowSelectionModel(this, table);
	}

	/**
	 * called when this component receives a drop or slightly before when it
	 * receives a dragEnter
	 *
	 * @param event
	 */
	@Override
	public void dragEnter(DropTargetDragEvent event) {
		// During a drag the table uses a drag-specific selection model. dragExit and completeDrop
		// swap a fresh RowSelectionModel back in.
		ListSelectionModel selectionModel = new DragRowSelectionModel(
				this, table);
		table.setSelectionModel(selectionModel);
		repaint();
	}

	@Override
	public void dragExit(DropTargetEvent event) {
		ListSelectionModel selectionModel = new RowSelectionModel(
				this, table);
		table.setSelectionModel(selectionModel);
		repaint();
	}

	@Override
	protected void completeDrop(DropTargetDropEvent dte, boolean success) {
		ListSelectionModel selectionModel = new RowSelectionModel(
				this, table);
		table.setSelectionModel(selectionModel);
		// Drag state from the base class is cleared before the drop is reported complete, so the
		// next drag starts without a stale target row.
		dragPoint = null;
		dropRow = null;

		dte.dropComplete(success);
		repaint();
	}

	/**
	 * Creates the table model and fills it.
	 */
	private void createModel() {
		// The model starts empty; rebuildRows fills it.
		treeModel = new AddressMapTableModel(this, new ArrayList<>());
		setTableModel(treeModel);
		rebuildRows();
	}

	/**
	 * Clears the model and the path bookkeeping, then rebuilds the rows.
	 */
	public void reset() {
		// Flags and duplicate sets must be cleared before rebuildRows, because addPathRows adds to
		// them. Without clearing, a segment seen in an earlier build would be flagged as a
		// duplicate after every rebuild.
		treeModel.clear();
		assignedPathsFound = false;
		hasExtraColumns = false;
		seenPaths.clear();
		duplicatePaths.clear();
		rebuildRows();
	}

	/**
	 * Builds one model per address network of the design.
	 */
	private ArrayList<RegionGroup> buildNetworkModels() {

		ArrayList<RegionGroup> models = new ArrayList<RegionGroup>();
		Design design = host.getDesign();
		if (design != null) {
			// The address map is updated before its networks are read, so the groups reflect the
			// design at the moment of the build.
			AddressMap accs = design.getAddressMap();
			accs.update(true);
			Collection<AddressGroup> networks = accs.getNetworks();
			for (Iterator<AddressGroup> networksIter = networks.iterator(); networksIter
					.hasNext();) {
				AddressGroup network = networksIter.next();
				RegionGroup group = new RegionGroup(this, network);

				Collection<Connection2> assigns = network.getConnections();
				for (Iterator<Connection2> assignsIter = assigns.iterator(); assignsIter
						.hasNext();) {
					Connection2 assign = assignsIter.next();
					// Inactive connections are skipped entirely: they are neither accumulated nor
					// able to set assignedPathsFound.
					if (assign.isActive()) {
						if (assign.isValid() && !assign.isAssigned())
							assignedPathsFound = true;
						group.accumulate(assign);
					} else
						continue;
				}
				// A network's group is kept even when it has no active connections; passesFilter
				// later hides it.
				models.add(group);
			}
		}
		return models;
	}

	/**
	 * returns accumulated number of elements of all network models
	 *
	 * @return
	 */
	protected ValueRecord<Integer, Integer, Integer, Integer> computeTotals() {
		// Sums four per-network counters in the order enabled, other, read-only and invalid. Two
		// networks with enabled counts 3 and 2 give a first value of 5.
		ValueRecord<Integer, Integer, Integer, Integer> totals =
				new ValueRecord<Integer, Integer, Integer, Integer>(Integer.valueOf(0),
						Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
		for (RegionGroup group : networkModels) {
			totals.setFirst(totals.getFirst() + group.getEnabledCount());
			totals.setSecond(totals.getSecond() + group.getOtherCount());
			totals.setThird(totals.getThird() + group.getReadOnlyCount());
			totals.setFourth(totals.getFourth() + group.getInvalidCount());
		}

		return totals;
	}

	/**
	 * A group passes when any category it contains is also switched on. A group holding only
	 * read-only entries is hidden when the excluded-paths preference is off.
	 */
	private boolean passesFilter(AddressStatsBase rGroup) {
		boolean showAssigned = Preferences.getInstance().getBooleanPreference(
				"RSB_ADDRESS_EDITOR_SHOW_ASSIGNED_PATHS", true);
		boolean showUnassigned = Preferences.getInstance().getBooleanPreference(
				"RSB_ADDRESS_EDITOR_SHOW_UNASSIGNED_PATHS", true);
		boolean showExcluded = Preferences.getInstance().getBooleanPreference(
				"RSB_ADDRESS_EDITOR_SHOW_EXCLUDED_PATHS", true);
		boolean showUnconnected = Preferences.getInstance().getBooleanPreference(
				"RSB_ADDRESS_EDITOR_SHOW_UNCONNECTED_PATHS", true);
		if ((showAssigned && rGroup.hasEnabled())
				|| (showUnassigned && rGroup.hasOther())
				|| (showExcluded && rGroup.hasReadOnly())
				|| (showUnconnected && rGroup.hasInvalid())) {
			return true;
		}

		return false;
	}

	/**
	 *  Rebuilds rows for table model.
	 */
	private void rebuildRows() {
		// The network models are rebuilt before the early return, so computeTotals stays current
		// even when every path filter is off.
		networkModels = buildNetworkModels();

		boolean showAssigned = Preferences.getInstance().getBooleanPreference("RSB_ADDRESS_EDITOR_SHOW_ASSIGNED_PATHS", true);
		boolean showUnassigned = Preferences.getInstance().getBooleanPreference("RSB_ADDRESS_EDITOR_SHOW_UNASSIGNED_PATHS", true);
		boolean showExcluded = Preferences.getInstance().getBooleanPreference("RSB_ADDRESS_EDITOR_SHOW_EXCLUDED_PATHS", true);
		boolean showUnconnected = Preferences.getInstance().getBooleanPreference("RSB_ADDRESS_EDITOR_SHOW_UNCONNECTED_PATHS", true);
		// With all four path filters off, no rows are added. Folder counts, column visibility and
		// afterRebuild are skipped as well.
		if (!showAssigned && !showUnassigned && !showExcluded && !showUnconnected) {
			// nothing to see here, move along
			return;
		}

		// rebuild segment folders in the region grid tree
		for (RegionGroup rg : networkModels) {
			if (!passesFilter(rg))
				continue;
			else {
				Preferences prefs = Preferences.getInstance();
				boolean showNetworks = prefs.getBooleanPreference(
						PinGroup.SHOW_NETWORKS.getPreferenceKey(), PinGroup.SHOW_NETWORKS.getDefaultValue());

				AddressMapRow networkParent = null;

				// Without network rows, networkParent stays null, and the lower levels attach at
				// the tree root.
				if (showNetworks) {
					networkParent = new AddressMapRow(this, (AddressMapTableModel) treeModel, rg.getRegion());
					addRow(null, networkParent);
				}

				for (BlockGroup bg : rg.getBlockGroups()) {
					if (!passesFilter(bg))
						continue;
					else {
						AddressMapRow blockParent;
						// A block level is added only when the preference is on and the group is
						// valid. A BlockObject reuses a matching node under the same parent; any
						// other block shares one External Masters folder. Otherwise, segment rows
						// attach directly to the network row or to the root.
						if (prefs.getBooleanPreference(PinGroup.SHOW_MASTER_BLOCKS.getPreferenceKey(),
								PinGroup.SHOW_MASTER_BLOCKS.getDefaultValue()) && bg.isValid()) {
							if (bg.getBlock() instanceof BlockObject) {
								blockParent = getOrCreateBlockNode(networkParent, (BlockObject) bg.getBlock());
							} else {
								blockParent = getOrCreateExternalMasters(networkParent);
							}
						} else {
							blockParent = networkParent;
						}

						for (SlaveSegmentGroup sg : bg.getSegments()) {
							if (!passesFilter(sg))
								continue;
							else {
								AddressMapRow segmentParent = blockParent;
								// An address-space row is added only when the preference is on and
								// the segment group is valid. Otherwise, the master-interface and
								// path rows hang from the block level.
								if (prefs.getBooleanPreference(PinGroup.SHOW_ADDRESS_SPACES.getPreferenceKey(),
										PinGroup.SHOW_ADDRESS_SPACES.getDefaultValue()) && sg.isValid()) {
									segmentParent = new AddressMapRow(this, (AddressMapTableModel) treeModel,
											sg.getSegment());
									addRow(blockParent, segmentParent);
								}

								for (MasterGroup mg : sg.getGroups()) {
									if (!passesFilter(mg))
										continue;
									else {
										AddressMapRow sbp = segmentParent;
										if (prefs.getBooleanPreference(
												PinGroup.SHOW_MASTER_INTERFACES.getPreferenceKey(),
												PinGroup.SHOW_MASTER_INTERFACES.getDefaultValue())) {
											// Master-interface rows appear only for valid groups.
											// Path rows of an invalid group attach to the segment
											// level instead.
											if (mg.isValid()) {
												sbp = new AddressMapRow(this, (AddressMapTableModel) treeModel,
														(DataObject) mg.getKey());
												addRow(segmentParent, sbp);
											}
										}
										ArrayList<Connection2> rows = mg.getItems();
										addPathRows((AddressGroup) rg.getRegion(), rows, sbp);
									}
								}
							}
						}
					}
				}
			}
		}

		// populate folder counts
		for (Object row : treeModel.getRows(true)) {
			if (row instanceof AddressMapRow) {
				AddressMapRow tr = (AddressMapRow) row;
				if (tr.getDataObject() instanceof Folder) {
					((Folder) tr.getDataObject()).setCount(tr.getChildrenCount());
				}
			}
		}


		// hide additional columns unless a path needs them
		if (!hasExtraColumns) {
			// Columns 6 and 7 are hidden unless some connection added in this build reported extra
			// attributes.
			TableColumnChooser.hideColumn(table, 6);
			TableColumnChooser.hideColumn(table, 7);
		} else
			TableColumnChooser.showAllColumns(table);

		afterRebuild(true);
	}

	/**
	 * Add connection rows to tree
	 *
	 * @param seg
	 * @param conns
	 * @param segmentParent
	 */
	private void addPathRows(AddressGroup seg, ArrayList<Connection2> conns,
			AddressMapRow segmentParent) {
		AddressMapRow pathParent;
		Preferences prefs = Preferences.getInstance();
		boolean showAssigned = prefs.getBooleanPreference("RSB_ADDRESS_EDITOR_SHOW_ASSIGNED_PATHS", true);
		boolean showUnassigned = Preferences.getInstance().getBooleanPreference("RSB_ADDRESS_EDITOR_SHOW_UNASSIGNED_PATHS", true);
		boolean showExcluded = Preferences.getInstance().getBooleanPreference("RSB_ADDRESS_EDITOR_SHOW_EXCLUDED_PATHS", true);
		boolean showUnconnected = Preferences.getInstance().getBooleanPreference("RSB_ADDRESS_EDITOR_SHOW_UNCONNECTED_PATHS", true);

		// A row object is created for every connection, even when the filters below do not add it
		// to the tree.
		for (Connection2 conn : conns) {
			pathParent = new AddressMapRow(this, (AddressMapTableModel) treeModel, conn);
			if (conn.isValid()) {
				// An excluded connection with excluded paths hidden does not stop here; it is
				// tested by the branches that follow.
				if (conn.isExcluded() && showExcluded) {
					// With excluded groups shown, the connection's master space is added to the
					// folder's contents, which getDropItems later reads to match drops.
					if (prefs.getBooleanPreference(PinGroup.SHOW_EXCLUDED_GROUPS.getPreferenceKey(),
							PinGroup.SHOW_EXCLUDED_GROUPS.getDefaultValue())) {
						AddressMapRow ar = getOrCreateGroup(segmentParent,
								excludedLabel);
						((Folder) ar.getDataObject())
								.addContent(conn.getMasterAddressSpace());
						addRow(ar, pathParent);
					} else
						insertRow(segmentParent, pathParent);
				} else if (!conn.isAssigned()) {
					if (showUnassigned) {
						if (prefs.getBooleanPreference(PinGroup.SHOW_UNASSIGNED_GROUPS.getPreferenceKey(), PinGroup.SHOW_UNASSIGNED_GROUPS.getDefaultValue())) {
							AddressMapRow ar = getOrCreateGroup(segmentParent, unassignedLabel);
							addRow(ar, pathParent);
						} else
							insertRow(segmentParent, pathParent);
					}
				} else if (conn.isAssigned() && !conn.isExcluded() && showAssigned) {
					insertRow(segmentParent, pathParent);
				}
			} else {
				// Invalid connections go into an Incomplete Paths folder when that grouping is on
				// and the network is not external; otherwise they are inserted among the plain
				// rows.
				boolean showInc = prefs.getBooleanPreference(
						PinGroup.SHOW_UNCONNECTED_GROUPS.getPreferenceKey(),
						PinGroup.SHOW_UNCONNECTED_GROUPS.getDefaultValue());
				if (showUnconnected) {
					if (showInc && !seg.isExternal()) {
						AddressMapRow ar = getOrCreateGroup(segmentParent,
								incompletePathsLabel);
						addRow(ar, pathParent);
					} else
						insertRow(segmentParent, pathParent);
				}

			}
			// Duplicates are tracked for every non-excluded connection, whether or not its row was
			// shown by the filters.
			if (!conn.isExcluded()) {
				if (seenPaths.contains(conn.getSlaveSegment())) {
					duplicatePaths.add(conn.getSlaveSegment());
				} else {
					seenPaths.add(conn.getSlaveSegment());
				}
			}
			hasExtraColumns = hasExtraColumns || conn.hasExtraAttributes();
		}
	}

	/**
	 * 
	 * @param parent
	 * @param rRow
	 */
	private void insertRow(AddressMapRow parent, AddressMapRow rRow) {
		// see if folders exist yet
		int index = findInsertIndex(parent);
		// Plain rows go in before the first folder child, so folders stay after them. For children
		// [P1, Unassigned], the index is 1 and the new row lands between P1 and the folder; with
		// no folder, the row is appended.
		if (index == -1) {
			addRow(parent, rRow);
		} else {
			if (parent != null) {
				insertChildRow(parent, rRow, index);
			} else {
				// this is at the tree root
				insertTopLevelRow(rRow, index, true);
			}
		}
	}

	/**
	 * @param parent
	 * @return index of the first folder row, or -1
	 */
	private int findInsertIndex(AddressMapRow parent) {
		// Only direct children of the parent, or of the root when the parent is null, are
		// searched.
		Collection<?> crs;
		if (parent != null) {
			crs = parent.getChildren();
		} else {
			crs = ((Expandable) treeModel.getRoot()).getChildren();
		}
		for (Object rr : crs) {
			if (rr instanceof AddressMapRow) {
				AddressMapRow rRow = (AddressMapRow) rr;
				if (rRow.getDataObject() instanceof Folder) {
					// this is a folder, so insert rows before this
					if (parent != null) {
						return parent.getChildIndex(rRow);
					} else {
						return ((Expandable) treeModel.getRoot())
								.getChildIndex(rRow);
					}
				}
			}
		}
		return -1;
	}

	/**
	 * Method getOrCreateBlockNode
	 * @param parent
	 * @param block
	 *
	 * @return AddressMapRow
	 */
	private AddressMapRow getOrCreateBlockNode(AddressMapRow parent, BlockObject block) {
		Collection<?> crs;
		if (parent != null) {
			crs = parent.getChildren();
		} else {
			crs = ((Expandable) treeModel.getRoot()).getChildren();
		}
		for (Object rr : crs) {
			if (rr instanceof AddressMapRow) {
				AddressMapRow rRow = (AddressMapRow) rr;
				// Matching uses equals among direct children only, so the same block under two
				// different network rows gets two nodes.
				if (rRow.getDataObject() instanceof BlockObject && ((BlockObject) rRow.getDataObject()).equals(block)) {
					return rRow;
				}
			}
		}
		AddressMapRow rRow = new AddressMapRow(this, (AddressMapTableModel) treeModel, block);
		addRow(parent, rRow);

		return rRow;
	}

	/**
	 * Method getOrCreateExternalMasters
	 * @param parent
	 *
	 * @return AddressMapRow
	 */
	private AddressMapRow getOrCreateExternalMasters(AddressMapRow parent) {
		Collection<?> crs;
		if (parent != null) {
			crs = parent.getChildren();
		} else {
			crs = ((Expandable) treeModel.getRoot()).getChildren();
		}
		for (Object rr : crs) {
			if (rr instanceof AddressMapRow) {
				AddressMapRow rRow = (AddressMapRow) rr;
				if (rRow.getDataObject() instanceof Folder && ((Folder) rRow.getDataObject()).getName().equals(externalMastersLabel)) {
					return rRow;
				}
			}
		}
		// Created on first use under each parent and found again by name afterwards.
		AddressMapRow rRow = new AddressMapRow(this, (AddressMapTableModel) treeModel, new Folder(DataType.NONE, externalMastersLabel));
		addRow(parent, rRow);
		return rRow;
	}

	/**
	 * Method getOrCreateGroup
	 *
	 * @param parent
	 * @param groupName
	 *
	 * @return AddressMapRow
	 */
	private AddressMapRow getOrCreateGroup(AddressMapRow parent, String groupName) {
		Collection<?> crs;
		if (parent != null) {
			crs = parent.getChildren();
		} else {
			crs = ((Expandable) treeModel.getRoot()).getChildren();
		}
		for (Object rr : crs) {
			if (rr instanceof AddressMapRow) {
				AddressMapRow rRow = (AddressMapRow) rr;
				// A folder is looked up by name under this parent only, so each segment or
				// interface level gets its own Unassigned, Excluded or Incomplete Paths folder.
				if (rRow.getDataObject() instanceof Folder
						&& ((Folder) rRow.getDataObject()).getName().equals(groupName)) {
					return rRow;
				}
			}
		}
		AddressMapRow rRow = new AddressMapRow(this, (AddressMapTableModel) treeModel, new Folder(DataType.NONE, groupName));
		addRow(parent, rRow);
		return rRow;
	}

	/**
	 * Hook for subclasses, called after the rows are rebuilt or cleared.
	 * @param expand
	 */
	protected void afterRebuild(boolean expand) {
	}

	/**
	 * Provide menu selections
	 * @param popup
	 */
	@Override
	protected void populateMenu(JPopupMenu popup) {
		// A pending cell edit is stopped first, so menu commands act on the edited value rather
		// than on an open editor.
		if (table.isEditing() && table.getCellEditor() != null) {
			table.getCellEditor().stopCellEditing();
		}
		EditorMenu editorMenu = new EditorMenu(context, context.getSelectionManager()
				.getSelection());

		Design design = host.getDesign();
		// With no design, the view is treated as unlocked.
		boolean isLocked = design != null ? design.isLocked() : false;

		popup.add(editorMenu.getDefaultItem());

		// A locked design gets only the default, export and import items.
		if (!isLocked) {
			MenuItem assignItem = editorMenu.getAssignItem();
			assignItem.setIcon(IconSet.RSB_ADDR_PATH_ASSIGNED.getIcon());
			if (assignItem.isEnabled())
				popup.add(assignItem);
			MenuItem unassignItem = editorMenu.getUnassignItem();
			unassignItem.setIcon(IconSet.RSB_ADDR_PATH.getIcon());
			if (unassignItem.isEnabled())
				popup.add(unassignItem);
			MenuItem excludeItem = editorMenu.getExcludeItem();
			if (excludeItem.isEnabled())
				popup.add(excludeItem);
			MenuItem includeItem = editorMenu.getIncludeItem();
			if (includeItem.isEnabled())
				popup.add(includeItem);
			// The duplicates item is always added for an unlocked design and receives the
			// duplicate set from the latest build.
			MenuItem duplicatesItem = editorMenu.getDuplicatesItem(duplicatePaths);

			popup.add(duplicatesItem);
			popup.addSeparator();
			popup.add(editorMenu.getExpandAllItem());
			popup.add(editorMenu.getCollapseAllItem());
		}
		// Export covers only the selected objects of the address-path kind.
		popup.add(createExportItem(context.getSelectionManager()
				.getSelectedOfKind(BlockKinds.RSB_ADDR_PATH)));
		popup.add(createImportItem());
	}

	/**
	 * @param selectedConns
	 * @return MenuItem
	 */
	public MenuItem createExportItem(Collection<DataObject> selectedConns) {
		MenuItem export = new MenuItem("Export to file" , null);
		export
				.addActionListener(new ShowSelectionDialogAction(this,
						selectedConns));
		// Enablement is decided when the menu is built, so a background task that starts later
		// does not disable an already open menu.
		export.setEnabled(!AppEnvironment.isBackgroundTaskActive());
		return export;
	}

	/**
	 * @return MenuItem
	 */
	public MenuItem createImportItem() {
		MenuItem inport = new MenuItem("Import from file", null);
		inport.addActionListener(new ShowDialogAction(this));
		inport.setEnabled(!AppEnvironment.isBackgroundTaskActive());
		return inport;
	}

	/**
	 * Suspends the control and clears its selected rows.
	 */
	private void clearAndSuspend() {
		// suspend the control
		beginUpdate();
		// beginUpdate here is paired with endUpdate in resumeUpdates; the selection is dropped
		// because its rows are about to be replaced.
		getSelectionState().getSelectedRows().clear();
		afterRebuild(false);
	}

	/**
	 * Rebuilds the rows and resumes the control.
	 */
	private void resumeUpdates() {
		// resume the control
		reset();
		// Rows are rebuilt through reset before updates resume, so the control shows the new tree
		// when it repaints.
		endUpdate();
	}

	/**
	 * Clears the model and calls super
	 */
	@Override
	public void cleanup() {
		// The model is cleared before the base class cleans up.
		treeModel.clear();
		super.cleanup();
	}

	/**
	 * Listens for script task, address network, property and object events
	 */
	@Override
	public void onEvent(ConfigNotification cfn) {
		ConfigEventType evt = (ConfigEventType) cfn.getEventType();

		switch (evt) {
		case RSB_SCRIPT_TASK:

			// Only the first pre-event suspends the view. For an outer task containing one nested
			// task, depth goes 1 then 2; the nested post lowers it to 1, and the outer post
			// rebuilds and resets it to 0.
			if (cfn.isNotPost()) {
				scriptTaskDepth++;
				if (scriptTaskDepth <= 1)
					clearAndSuspend();
			}
			if (cfn.isPost()) {
				if (scriptTaskDepth > 1) {
					scriptTaskDepth--;
					break;
				}
				resumeUpdates();
				scriptTaskDepth = 0;
			}
			break;
		// While a script task runs, network events are ignored; the rebuild at the end of the task
		// covers them.
		case RSB_REMOVE_ADDRNETWORK:
			if (scriptTaskDepth > 0)
				break;
			if (cfn.isNotPost()) {
				clearAndSuspend();
				break;
			}
			// After a network removal the rows are rebuilt and the control resumed, as in the
			// insert case.
			if (cfn.isPost()) {
				resumeUpdates();
			}
			break;
		case RSB_INSERT_ADDRNETWORK:
			if (scriptTaskDepth > 0)
				break;
			// Before an insertion, updates are suspended but the selection is kept. The post event
			// rebuilds and resumes.
			if (cfn.isNotPost()) {
				beginUpdate();
				break;
			}
			if (cfn.isPost()) {
				resumeUpdates();
			}
			break;
		case RSB_PROPERTY_CHANGE:
			if (scriptTaskDepth > 0)
				break;
			// Every property change causes a full suspend and rebuild.
			beginUpdate();
			resumeUpdates();
			break;
		case RSB_ADD_OBJECT:
			if (scriptTaskDepth > 0)
				break;
			// The break leaves only the loop. One rebuild is done when any added item is an
			// address segment.
			Filter2 f = new Filter2(cfn.getPrimaryData(), false);
			for (DesignItem dd : f.toList()) {
				if (dd instanceof AddrSegment) {
					beginUpdate();
					resumeUpdates();
					break;
				}
			}
			break;
		case RSB_REMOVE_OBJECT:
			if (scriptTaskDepth > 0)
				break;
			// Each pre-event raises the counter at most once, and only when it removes an address
			// segment. Each post-event while the counter is positive rebuilds and lowers it by
			// one.
			if (cfn.isNotPost()) {
				f = new Filter2(cfn.getPrimaryData(), false);
				for (DesignItem dd : f.toList()) {
					if (dd instanceof AddrSegment) {
						containedObjectCount++;
						break;
					}
				}
				if (containedObjectCount > 0)
					clearAndSuspend();
			}

			if (cfn.isPost()) {
				if (containedObjectCount > 0) {
					resumeUpdates();
					containedObjectCount--;
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Listens for pref changes
	 */
	@Override
	public void onFrameworkEvent(FrameworkEvent e) {
		// Events of any other type, and events with a null object, are ignored; only the listed
		// address-editor keys cause a rebuild.
		if (e.getType() == 245) {
			Object obj = e.getObject();
			if (obj != null) {
				if (obj.equals("RSB_ADDRESS_EDITOR_SHOW_ADDRESS_NETWORKS") ||
						obj.equals("RSB_ADDRESS_EDITOR_SHOW_ADDRESS_SPACES") ||
						obj.equals("RSB_ADDRESS_EDITOR_SHOW_MASTER_BLOCKS") ||
						obj.equals("RSB_ADDRESS_EDITOR_SHOW_MASTER_INTERFACES") ||
						obj.equals("RSB_ADDRESS_EDITOR_SHOW_UNASSIGNED_GROUPS") ||
						obj.equals("RSB_ADDRESS_EDITOR_SHOW_EXCLUDED_GROUPS") ||
						obj.equals("RSB_ADDRESS_EDITOR_SHOW_UNCONNECTED_GROUPS") ||
						obj.equals("RSB_ADDRESS_EDITOR_SHOW_ASSIGNED_PATHS") ||
						obj.equals("RSB_ADDRESS_EDITOR_SHOW_UNASSIGNED_PATHS") ||
						obj.equals("RSB_ADDRESS_EDITOR_SHOW_EXCLUDED_PATHS") ||
						obj.equals("RSB_ADDRESS_EDITOR_SHOW_UNCONNECTED_PATHS")) {
					refreshAll();
				}
			}
		}
	}
}
