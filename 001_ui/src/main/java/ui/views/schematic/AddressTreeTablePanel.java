package ui.views.schematic;

import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.grid.SortableTable;

import java.awt.Point;
import java.awt.dnd.DropTargetDragEvent;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

import javax.swing.JPopupMenu;
import javax.swing.JToolTip;
import javax.swing.Popup;
import javax.swing.PopupFactory;

import ui.actions.BlockDesignCommands;
import ui.panel.selection.table.TreeTablePanel;
import ui.data.prefs.BlockKinds;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.common.Folder;
import ui.data.addr.AddrBlock;
import ui.data.addr.AddrSegment;
import ui.data.design.AddrSpace;
import ui.data.design.AddrSpaceIterator;
import ui.data.addr.AddressMap;
import ui.data.addr.BlockObject;
import ui.data.Design;
import ui.frmwork.resources.Resource;
import ui.actions3.MenuItem;
import ui.project.Project2;
import ui.strings.Strings2;
import ui.resources.ResourceHelper;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.sort.ComparatorBase;

/**
 * This panel displays a tree of the address map. The root nodes are the masters; each master holds its enabled address
 * spaces, which hold their address segments, the unmapped slaves and the excluded segments. Slaves that are not
 * connected are listed in a separate folder.
 */
public class AddressTreeTablePanel extends TreeTablePanel {
    /**
     * Column indexes of the tree table; the editor and sortable model use the same numbers as
     * literals, so changing one means changing both.
     */
    private static final int COL_NAME = 0;
    private static final int COL_START = 1;
    private static final int COL_END = 2;
    private static final int COL_SIZE = 3;
    private static final int COL_PARENT = 4;
    private static final int COL_TYPE = 5;

    private static final int COL_COUNT = 6;

    /** the project, needed to create commands */
    Project2 project;

    /*
     * Tool tip shown while dragging; its location is set by hand.
     */
    private Popup popup;
    private JToolTip toolTip;

    /** store the last location of a drag, for the tool tip */
    private Point dragLocation;
    /**
     * Session that owns this panel; supplies the design, the selection, the read-only and busy
     * states.
     */
    SessionContext owner;
    /**
     * Shared by all panels, so a toggled grouping is used by every panel created afterwards.
     */
    private static boolean groupingDefault = false;
    boolean grouped = false;
    /** list of all of the slaves connected in the design */
    private ArrayList<AddrBlock> connectedSlaves = new ArrayList<>();
    /** list of all of the slaves connected in the design multiple times */
    private HashSet<AddrBlock> duplicateSlaves = new HashSet<>();

    /**
     * Also used to recognise the excluded folder on drag and drop, so the folder must be created
     * with exactly this name.
     */
    private static String EXCLUDED_SEGMENTS_LABEL = "Excluded Address Segments";

    /**
     * Set while rebuilding when at least one address space gets an "Unmapped Slaves" folder; reset
     * at the start of each rebuild.
     */
    private boolean hasUnmappedSlaves = false;

    /**
     * Build the tree table display
     * owner The container that this editor is in
     */
    public AddressTreeTablePanel(SessionContext owner) {
        // The panel is registered as a selection and project listener below, so the model must
        // exist before those listeners can fire.
        super(owner, true, Strings2.AddressTreeTablePanel_ADDRESS_TREE_TABLE);
        String s = "Address tree table";

        grouped = groupingDefault;

        this.project = owner.getProject();
        this.owner = owner;

        this.createModel();
        RolloverTableUtils.install(getTableComponent());

        owner.getSelection().addSelectionListener(this);

        // listen to project changes
        this.project.addProjectListener(this);

        setDragEnabled(true);
        setDropEnabled(true);
    }

    /**
     * Return <code>true</code> if there are slaves that are not available to the master
     *
     * @return <code>true</code> if there are slaves that are not available to the master
     */
    public boolean hasUnmappedSlaves() {
        return hasUnmappedSlaves;
    }

    /**
     * Create a drag object for the address segment.
     *
     * draggedObject Dragged object.
     * return Collection of objects that are dggged.
     */
    @Override
    protected Collection<DataObject> createDragItems(DataObject draggedObject) {
        // No drag while a background task runs or the session is read-only; returning null cancels
        // the drag.
        if (AppEnvironment.isBackgroundTaskActive() || owner.isReadOnly())
            return null;

        DataObject selection = container.getSelection().getFirstSelected();

        SlaveBlockEntry selectedMapping = null;
        AddrSegment selectedSegment = null;
        boolean selectedExcluded = false;

        // A selected slave only counts if the selection also holds a slave-and-space mapping
        // entry; a bare slave gives nothing to drag.
        if ((selection != null) && selection instanceof AddrBlock) {
            DataObject obj = container.getSelection().getFirstOfKind(BlockKinds.RSB_ADDR_BLOCK_ADDR_SPACE);

            if (obj != null) {
                selectedMapping = (SlaveBlockEntry) obj;
            }
        } else if (selection instanceof AddrSegment) {
            selectedSegment = (AddrSegment) selection;
            selectedExcluded = selectedSegment.isExcluded();
        }

        if ((selectedMapping == null) && (selectedSegment == null)) {
            hidePopup();
            return null;
        }

        // figure out what kind of object is the target of this drag
        boolean targetExcluded = false;
        AddrSpace targetBlock = null;

        if (draggedObject instanceof AddrSpace) {
            targetBlock = (AddrSpace) draggedObject;
        } else if (draggedObject instanceof AddrSegment) {
            // dropping onto an existing segment
            AddrSegment target = (AddrSegment) draggedObject;
            targetExcluded = target.isExcluded();

            // Excluded onto excluded is not a move, so the target stays null and the drag is
            // refused.
            if ((selectedExcluded && targetExcluded) == false) {
                targetBlock = target.getAddrSpace();
            }
        } else if (draggedObject instanceof Folder && !selectedExcluded) {
            // dropping onto a folder
            targetExcluded = draggedObject.getName().equals(AddressTreeTablePanel.EXCLUDED_SEGMENTS_LABEL);

            // The excluded folder holds its address space as its only related item, set in
            // addExcludedSegments, so the first item is the space.
            if (targetExcluded) {
                targetBlock = (AddrSpace) ((Folder) draggedObject).getItems().iterator()
                    .next();
            }
        }

        if (targetBlock == null) {
            hidePopup();
            return null;
        }

        // object must belong to the same address block as the selection
        if ((((selectedMapping == null) || selectedMapping.getBlock().equals(targetBlock)) == false)
            || (((selectedSegment == null) || selectedSegment.getAddrSpace().equals(targetBlock)) == false)) {
            hidePopup();
            return null;
        }

        // now go through the draggable items and get rid of items we are not allowed
        // to drag: items that are not in the same exclusive status as the target
        ArrayList<DataObject> rc = new ArrayList<>();

        for (DataObject obj : container.getSelection().getSelectedObjects()) {
            if (obj instanceof AddrSegment) {
                AddrSegment candidate = (AddrSegment) obj;

                // Only segments whose excluded state differs from the target are kept, since the
                // drop flips that state.
                if (candidate.isExcluded() != targetExcluded) {
                    // candidate is on the right side of exclusion
                    rc.add(candidate);
                }
            } else if ((obj instanceof SlaveBlockEntry) && ((SlaveBlockEntry) obj).getBlock().equals(targetBlock)) {
                rc.add(obj);
            }
        }

        if (rc.size() == 0) {
            hidePopup();
            return null;
        }

        // An excluded source is passed as "included", so its tip offers to include it again.
        showTip(targetBlock, targetExcluded, selectedExcluded);
        return rc;
    }

    /**
     * Show the tool tip for the drag event
     *
     * block Block being dragged on.
     * excluded Whether to exclude.
     * included Whether to include.
     */
    private void showTip(AddrSpace block, boolean excluded, boolean included) {
        hidePopup();
        toolTip = viewComponent.createToolTip();

        // Include is checked before exclude; when both flags are set the include text wins.
        if (included) {
            String s = "Include address segment in ";
            toolTip.setTipText(ResourceHelper.getResourceDescription(Strings2.AddressTreeTablePanel_INCLUDE_ADDRESS_SEGMENT_IN) + " " + Design.getQualifiedName(block));
        } else if (excluded) {
            String s = "Exclude address segment from ";
            toolTip.setTipText(ResourceHelper.getResourceDescription(Strings2.AddressTreeTablePanel_EXCLUDE_ADDRESS_SEGMENT) + " " + Design.getQualifiedName(block));
        } else {
            String s = "Create address segment for";
            toolTip.setTipText(ResourceHelper.getResourceDescription(Strings2.AddressTreeTablePanel_CREATE_ADDRESS_SEGMENT) + " " + Design.getQualifiedName(block));
        }

        // calculate the screen location from the drag location
        PopupFactory popupFactory = PopupFactory.getSharedInstance();
        Point p = viewComponent.getLocationOnScreen();

        // The tip is placed 25 pixels above the pointer. With no drag position yet, nothing is
        // shown.
        if (dragLocation != null) {
            p.x += dragLocation.x;
            p.y += (dragLocation.y - 25);

            popup = popupFactory.getPopup(viewComponent, toolTip, p.x, p.y);
            popup.show();
        } else {
            hidePopup();
        }
    }

    /**
     * Hide the popup
     *
     */
    private void hidePopup() {
        // Only clears state when a popup was shown, so a drag location recorded before any popup
        // is kept.
        if (popup != null) {
            popup.hide();

            popup = null;
            toolTip = null;
            dragLocation = null;
        }
    }

    /**
     * Remember where the the last drag was
     *
     * event Drag event.
     */
    @Override
    public void dragOver(DropTargetDragEvent event) {
        // Recorded before the superclass handles the event, so showTip, reached through
        // createDragItems, sees the current position.
        dragLocation = event.getLocation();
        super.dragOver(event);
    }

    /**
     * Handle drop events on this. This has to stay blocked as long as the command thread is running
     *
     * target Target of this drop
     * items Collection of items that are being dropped.
     */
    @Override
    protected void dropItems(DataObject target, Collection<DataObject> items) {
        hidePopup();

        // Drops are ignored while the session is busy so no command starts while another is still
        // running.
        if (owner.isBusy()) {
            return;
        }

        // If where we dropped it is a segment or is the excluded segment's folder, we know what to do already: we either
        // exclude address blocks or include address segments (associated with slave blocks
        boolean exclusionChange = false;

        // Dropping on an excluded segment or the excluded folder always means a change of
        // exclusion.
        if (((target instanceof AddrSegment) && ((AddrSegment) target).isExcluded()) || target.getName().equals(AddressTreeTablePanel.EXCLUDED_SEGMENTS_LABEL)) {
            exclusionChange = true;
        } else {
            // the first dropped segment decides
            for (DataObject obj : items) {
                if (obj instanceof AddrSegment) {
                    exclusionChange = ((AddrSegment) obj).isExcluded();
                    break;
                }
            }
        }

        if (exclusionChange) {
            // we are excluding or including address blocks
            ArrayList<AddrBlock> slaveBlocks = new ArrayList<>();
            ArrayList<AddrSpace> addressSpaces = new ArrayList<>();
            ArrayList<AddrSegment> segments = new ArrayList<>();
            boolean doExclusion = false;

            for (DataObject obj : items) {
                if (obj instanceof SlaveBlockEntry) {                
                    SlaveBlockEntry entry = (SlaveBlockEntry) obj;

                    slaveBlocks.add(entry.getSlave());
                    addressSpaces.add(entry.getBlock());
                }
                else if (obj instanceof AddrSegment) {
                    segments.add((AddrSegment) obj);
                    // The last dropped segment decides between excluding and including, since
                    // every segment overwrites this flag.
                    doExclusion = (((AddrSegment) obj).isExcluded() == false);
                }
            }

            // Dropped mapping entries take priority; segments dropped with them are then ignored.
            if (slaveBlocks.size() > 0) {
                // turn the dropped address blocks into assigned and excluded segments
                BlockDesignCommands.excludeAddrBlocks(project, owner.getDesign(), addressSpaces, slaveBlocks);
            } else if (segments.size() > 0) {
                // exclude or include the dropped segments
                if (doExclusion) {
                    BlockDesignCommands.excludeAddrSegments(project, owner.getDesign(), segments);
                } else {
                    BlockDesignCommands.includeAddrSegments(project, owner.getDesign(), segments);
                }
            }
        } else {
            // This was a standard assign operation: the target is a slave with a space. Go through sources and add them to target
            ArrayList<AddrBlock> slaveBlocks = new ArrayList<>();
            ArrayList<AddrSpace> addressSpaces = new ArrayList<>();

            for (DataObject obj : items) {
                if (obj instanceof SlaveBlockEntry) {
                    SlaveBlockEntry entry = (SlaveBlockEntry) obj;
                    slaveBlocks.add(entry.getSlave());
                    addressSpaces.add(entry.getBlock());

                    // One assign command is issued for each dropped mapping entry.
                    BlockDesignCommands.assignAddress(project, owner.getDesign(), entry.getBlock(), entry.getSlave());
                }
            }
        }
    }

    /**
     * Remove all of the items from the tree
     */
    @Override
    public void clearModel() {
        rootNode.clear();
    }

    public void reload() {
        rootNode.reloadNodes();
    }

    @Override
    protected SortableTable createTable() {
        table = new AddressTreeEditor(this, getResource());
        return table;
    }

    /**
     * Return the decimal size represented by the input string. Symbols can be used, like 10k
     *
     * input String representation of the input size.
     * return Decimal value of string.
     */
    final BigInteger parseSize(String input) {
        // A one-character input has an empty base, so base stays as the whole input and a plain
        // number such as "7" parses directly.
        String base = input;
        
        // Throws on an empty input, since substring gets a negative end.
        if (!StringUtils2.isEmpty(input.substring(0, input.length() - 1))) {
            base = input.substring(0, input.length() - 1);
        }
        
        BigInteger size = new BigInteger(base);
        int shift = 0;

        if (input.endsWith("K")) {
            // Kilo
            shift = 1;
        } else if (input.endsWith("M")) {
            // Mega
            shift = 2;
        } else if (input.endsWith("G")) {
            // Giga
            shift = 3;
        } else if (input.endsWith("T")) {
            // Tera
            shift = 4;
        } else if (input.endsWith("P")) {
            // Peta
            shift = 5;
        } else if (input.endsWith("E")) {
            // Exa
            shift = 6;
        } else {
            // Without a known suffix the whole input must be a decimal number, otherwise
            // BigInteger throws.
            size = new BigInteger(input);
        }

        // Each step multiplies by 1024, so "2K" gives 2048 and "1M" gives 1048576.
        for (int i = 0; i < shift; i++) {
            size = size.multiply(new BigInteger("1024"));
        }

        return size;
    }

    /**
     * We add the menu items specific to this table.
     *
     * The menu items managed by this editor's controller.
     */
    @Override
    protected void fillPopupMenu(JPopupMenu menu) {
        // An open cell edit is committed before the menu acts on the selection.
        if (table.isEditing() && (table.getCellEditor() != null)) {
            table.getCellEditor().stopCellEditing();
        }

        AddressMenuItems items = new AddressMenuItems((SessionContext) container, container.getSelection().getSelectedObjects());
        boolean isSvdDesign = owner.getDesign().isSvdDesign();
        MenuItem item;

        // SVD designs get only the show, grouping, export and import items; every item that
        // changes the map is left out.
        if (!isSvdDesign) {
            item = items.createAssignItem();

            if (item.isEnabled()) {
                menu.add(item);
            }
        }

        menu.add(items.createShowItem());

        if (!isSvdDesign) {
            menu.add(items.createUnassignItem());

            item = items.createExcludeItem();

            if (item.isEnabled()) {
                menu.add(item);
            }

            item = items.createIncludeItem();

            if (item.isEnabled()) {
                menu.add(item);
            }

            menu.add(items.createDuplicatesItem(duplicateSlaves));
            menu.addSeparator();

            menu.add(items.createAutoAssignItem());
        }

        menu.add(items.createGroupingItem(grouped, new GroupingToggleTask(this)));
        menu.add(this.createExportItem(container.getSelection().getSelectedObjects()));
        menu.add(this.createImportItem());
    }

    public MenuItem createExportItem(Collection<DataObject> objects) {
        MenuItem item = new MenuItem("Export to file", (Resource) null);

        item.addActionListener(new ExportActionListener(this, objects));
        // Export and import are disabled while a background task runs.
        item.setEnabled(AppEnvironment.isBackgroundTaskActive() == false);

        return item;
    }

    public MenuItem createImportItem() {
        MenuItem item = new MenuItem("Import from file", (Resource) null);

        item.addActionListener(new ImportActionListener(this));
        item.setEnabled(AppEnvironment.isBackgroundTaskActive() == false);

        return item;
    }

    /**
     * Return whether to group segments with the same slaves together.
     *
     * return <code>true</code> if grouping of segments is done.
     */
    protected boolean isGrouped() {
        return grouped;
    }

    /**
     * Toggle the grouping and rebuild the tree
     *
     */
    protected void toggleGrouping() {
        grouped = !grouped;
        // The choice is also stored as the default for panels created later.
        groupingDefault = grouped;

        rebuildModel();
        table.expandAll();
    }

    // create the tree model
    private void createModel() {
        super.installModel(new HeaderRenderer());
    }

    /**
     * Rebuild the tree from the address map of the design.
     */
    public void rebuildModel() {
        // All derived state is cleared first so an empty design leaves an empty tree.
        rootNode.clear();
        this.connectedSlaves.clear();
        this.duplicateSlaves.clear();
        hasUnmappedSlaves = false;
        
        if (owner.getDesign().isEmpty()) {
            return;
        }

        Design chip = owner.getDesign();
        AddressMap map = chip.getAddressMap();
        ArrayList<AddrBlock> unmappedList = map.getSlaves();
        ComponentUtils busInterfaceNode;

        // Notifications are held back while nodes are added and sent once by refresh at the end.
        rootNode.setAdjusting(true);

        for (BlockObject block : map.getMasterBlocks()) {
            busInterfaceNode = null;

            AddrSpaceIterator iterator = block.addrSpaceIterator();

            while (iterator.hasNext()) {
                // The master's node is created lazily, so masters without address spaces get no
                // node. It is made before the enabled check, so a master with only disabled spaces
                // still shows an empty node.
                if (busInterfaceNode == null) {
                    // create the folder now, since this master has slaves
                	if (block.equals(owner.getDesign().getExternalBlock()))  {
                        // display as external masters
                	    Folder rootFolder = new Folder(DataType.NONE, "External Masters");
                        busInterfaceNode = new ParamTableModelImpl(this, rootFolder);
                	} else {
                        busInterfaceNode = new HeaderRendererImpl(this, block);
                    }

                    busInterfaceNode.setAdjusting(true);
                    super.addNode(null, busInterfaceNode, true);
                }

                AddrSpace addrSpace = iterator.nextAddrSpace();

                if (addrSpace.isEnabled() == false) {                
                    continue;
                }
                AddressSpaceItem addressSpaceNode = new AddressSpaceItem(this, addrSpace);
                addressSpaceNode.setAdjusting(true);
                super.addNode(busInterfaceNode, addressSpaceNode, true);

                // now add slaves for the address space
                HashMap<Object, FileUris> block2FolderMap = new HashMap<>();
                Collection<AddrSegment> segments = owner.getDesign().getAddressMap().getSegments(addrSpace);
                // Starts with every slave of the map; whatever has no segment in this space is
                // left as unassigned.
                HashSet<AddrBlock> unassignedSlaves = new HashSet<>(unmappedList.size());

                unassignedSlaves.addAll(unmappedList);

                for (AddrSegment segment : segments) {
                    // Removed before the excluded check, so slaves with excluded segments are not
                    // listed as unmapped.
                    unassignedSlaves.remove(segment.getSlaveBlock());

                    // skip all excluded address segments: they are handled separately
                    if (segment.isExcluded())
                        continue;

                    // check to see if slave has more than one
                    if (connectedSlaves.contains(segment.getSlaveBlock())) {
                        duplicateSlaves.add(segment.getSlaveBlock());
                    } else {
                        connectedSlaves.add(segment.getSlaveBlock());
                    }

                    if (grouped) {
                        ArrayList<AddrBlock> slavesInGroup = map.getSegmentSlaves(segment);

                        // sort so that equal slave groups share one folder
                        Collections.sort(slavesInGroup, new ComparatorBase());

                        // The sorted list is used as the key; ArrayList equality is by content, so
                        // equal slave groups find the same folder.
                        FileUris blockFolder = block2FolderMap.get(slavesInGroup);

                        // if there is no folder for this slave group,
                        // create one
                        if (blockFolder == null) {
                            blockFolder = new FileUris(this, slavesInGroup);
                            block2FolderMap.put(slavesInGroup, blockFolder);
                            super.addNode(addressSpaceNode, blockFolder, true);
                        }

                        super.addNode(blockFolder, new AddressBlockItem(this, segment), true);
                    } else {
                        // now that we know it's an address segment property, add
                        // to the address space node
                        AddressBlockItem propertyNode = new AddressBlockItem(this, segment);

                        super.addNode(addressSpaceNode, propertyNode, true);
                    }
                }

                // handle slaves that are not assigned
                for (AddrSegment segment : addrSpace.getExcludedSegments()) {
                    unassignedSlaves.remove(segment.getSlaveBlock());
                }

                this.addUnmappedSlaves(addressSpaceNode, unassignedSlaves);
                this.addExcludedSegments(addressSpaceNode);
                addressSpaceNode.setAdjusting(false);
            }

            if (busInterfaceNode != null) {
                busInterfaceNode.setAdjusting(false);
            }
        }

        // Finally, add in unconnected address blocks.
        busInterfaceNode = null;

        // Lists slaves not connected to any master under one root folder, created only when there
        // is at least one.
        for (AddrBlock block : chip.getAddressMap().getUnconnectedSlaves()) {
            if (busInterfaceNode == null) {
                // create the folder for these guys
                Folder rootFolder = new Folder(DataType.NONE, "Unconnected Slaves");
                busInterfaceNode = new ParamTableModelImpl(this, rootFolder);
                super.addNode(null, busInterfaceNode, true);

                busInterfaceNode.setAdjusting(true);
            }

            SlaveNode slaveProp = new SlaveNode(this, block);
            super.addNode(busInterfaceNode, slaveProp, true);
        }

        if (busInterfaceNode != null) {
            busInterfaceNode.setAdjusting(false);
        }

        rootNode.setAdjusting(false);
        rootNode.refresh();
    }

    /**
     * Add the unmapped slaves for the specified address space
     *
     * spaceItem Parent folder.
     * slaves
     */
    private void addUnmappedSlaves(AddressSpaceItem spaceItem, Collection<AddrBlock> slaves) {
        // Adds an "Unmapped Slaves" folder only for slaves that are both addressable from this
        // space and still unassigned; the folder count shows how many.
        AddrSpace space = (AddrSpace) spaceItem.getDataObject();

        // the slaves in this map are NOT available
        ParamTableModelImpl unassignedSlaves = null;
        int unmappedCount = 0;

        // now add slaves for the address space
        AddressMap map = owner.getDesign().getAddressMap();
        Collection<AddrBlock> addressableSlaves = map.getAddressableSlaves(space);

        // If nothing exists, don't create a folder
        if (addressableSlaves.size() == 0)
            return;

        HashMap<Object, FileUris> block2FolderMap = new HashMap<>();

        // add unassigned slave nodes if necessary
        for (AddrBlock slave : addressableSlaves) {
            // check for slaves should not be shown
            if (slaves.contains(slave) == false)
                continue;

            // Unmapped slaves also count toward duplicates, so a slave shown in several spaces is
            // flagged.
            if (connectedSlaves.contains(slave)) {
                duplicateSlaves.add(slave);
            } else {
                connectedSlaves.add(slave);
            }

            if (unassignedSlaves == null) {
                Folder rootFolder = new Folder(DataType.NONE, "Unmapped Slaves");
                unassignedSlaves = new ParamTableModelImpl(this, rootFolder);

                super.addNode(spaceItem, unassignedSlaves, true);
                this.hasUnmappedSlaves = true;
            }

            unmappedCount++;

            if (grouped) {
                ArrayList<AddrBlock> slavesInGroup = map.getSlaveGroup(slave, (AddrSpace) spaceItem.getDataObject());

                // sort so that equal slave groups share one folder
                Collections.sort(slavesInGroup, new ComparatorBase());

                FileUris blockFolder = block2FolderMap.get(slavesInGroup);

                // if there is no folder for this slave group,
                // create one
                if (blockFolder == null) {
                    blockFolder = new FileUris(this, slavesInGroup);
                    block2FolderMap.put(slavesInGroup, blockFolder);
                    // Unlike the other group folders, this one is added with addChild instead of
                    // addNode.
                    super.addChild(unassignedSlaves, blockFolder);
                }

                super.addNode(blockFolder, new SlaveNode(this, slave, space), true);
            } else {
                super.addNode(unassignedSlaves, new SlaveNode(this, slave, space), true);
            }
        }

        // tell the user how many snodes are here
        if (unassignedSlaves != null) {
            ((Folder) unassignedSlaves.getDataObject()).setCount(unmappedCount);
        }
    }

    /**
     * Create the excluded segments for the address space.
     *
     * spaceItem Parent adding to.
     */
    private void addExcludedSegments(AddressSpaceItem spaceItem) {
        // Adds the excluded folder under the space only when the space has excluded segments, and
        // sets its count.
        AddrSpace space = (AddrSpace) spaceItem.getDataObject();

        ParamTableModelImpl excludeFolder = null;
        int childCount = 0;

        AddressMap map = owner.getDesign().getAddressMap();

        HashMap<Object, FileUris> block2FolderMap = new HashMap<>();

        // add the excluded address segments
        String folderText = "Excluded Address Segments";

        for (AddrSegment segment : space.getExcludedSegments()) {
            if (excludeFolder == null) {
                Folder rootFolder = new Folder(DataType.NONE, AddressTreeTablePanel.EXCLUDED_SEGMENTS_LABEL);

                // the folder refers to its address space
                rootFolder.setRelatedItems(Collections.singleton(spaceItem.getDataObject())
                    .iterator());
                excludeFolder = new ParamTableModelImpl(this, rootFolder);
                super.addNode(spaceItem, excludeFolder, true);
            }

            childCount++;

            if (grouped) {
                ArrayList<AddrBlock> slavesInGroup = map.getSegmentSlaves(segment);

                // sort so that equal slave groups share one folder
                Collections.sort(slavesInGroup, new ComparatorBase());

                FileUris blockFolder = block2FolderMap.get(slavesInGroup);

                // if there is no folder for this slave group,
                // create one
                if (blockFolder == null) {
                    blockFolder = new FileUris(this, slavesInGroup);
                    block2FolderMap.put(slavesInGroup, blockFolder);
                    super.addNode(excludeFolder, blockFolder, true);
                }

                super.addNode(blockFolder, new AddressBlockItem(this, segment), true);
            } else {
                super.addNode(excludeFolder, new AddressBlockItem(this, segment), true);
            }
        }

        // tell the user how many snodes are here
        if (excludeFolder != null) {
            ((Folder) excludeFolder.getDataObject()).setCount(childCount);
        }
    }
}
