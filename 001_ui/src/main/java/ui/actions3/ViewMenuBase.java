package ui.actions3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ui.ProjectCommandHandler;
import ui.ProjectWindow;
import ui.TclConsole;
import ui.data.prefs.DataObject;
import ui.data.prefs.DesignData;
import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;
import ui.frmwork.AppCommand;
import ui.frmwork.CommandId;
import ui.frmwork.shortcuts.ResourceRegistry;
import ui.strings.UiStrings;
import ui.icons.IconSet;
import ui.utils.lnf.LookAndFeelManager;
import ui.views.ContentView;
import ui.views.ProjectView;

/**
 * Base for menus that can appear on a view.
 * 
 * <p/>
 * Provides access to a set of MenuItems that map to known Application Commands. These MenuItem's are linked to the menu item handlers.
 * 
 */
public class ViewMenuBase {

    /**
     * Public and mutable; the click listeners read it at click time to find handlers.
     */
    public ProjectView view;

    /** data manager. */
    protected DesignData dataManager;

    /** parent window. */
    public ProjectWindow canvas;

    /** data objects the menu refers to. */
    private Collection<? extends DataObject> dataObjects;

    /** command handler. */
    protected ProjectCommandHandler settings;

    /** The view again, under the names that the menus of this package give it. */
    public ProjectView projectView;
    /** The view, as the menus of the applications name it. */
    public ProjectView app;
    protected ProjectView toolkit;
    protected ProjectView menuToolkit;
    protected ProjectView designView;

    /** The window of the view, under the names that the menus and their tasks give it. */
    public ProjectWindow parentWindow;
    public ProjectWindow projectWindow;
    public ProjectWindow mainWindow;
    public ProjectWindow application;
    public ProjectWindow parent;

    /** The design data of the view, as the primitive menus name it. */
    protected DesignData design;

    /** The Tcl command handler, which groups the menu's commands into one undo step. */
    protected ProjectCommandHandler undoManager;

    /**
     * Creates a new instance of <code>ViewMenuBase</code>.
     * 
     * @param view
     *            Indicates the view selected on which menu needs to be loaded.
     */
    public ViewMenuBase(ProjectView view) {
        // Null data objects are allowed; getDataObjects turns them into an empty set.
        this(view, null);
    }

    /**
     * Creates a new instance of <code>ViewMenuBase</code>.
     * 
     * @param view
     *            Indicates the view selected on which menu needs to be loaded.
     * @param dataObjects
     *            a collection of data objects
     */
    public ViewMenuBase(ProjectView view, Collection<? extends DataObject> dataObjects) {
        // view must be non-null. The design, parent window and command handler are captured once
        // here, so later changes on the view are not seen by this menu.
        dataManager = view.getDesign();
        this.view = view;
        canvas = view.getParentWindow();
        // The console singleton must be a ProjectCommandHandler, or this cast throws
        // ClassCastException.
        settings = (ProjectCommandHandler) TclConsole.getInstance();
        this.dataObjects = dataObjects;
        projectView = app = toolkit = menuToolkit = designView = view;
        parentWindow = projectWindow = mainWindow = application = parent = canvas;
        design = dataManager;
        undoManager = settings;
        // Runs last, so init sees every field already assigned.
        init();
    }

    /**
     * Returns a set of data objects the menu refers to. The set will be empty if these are not available.
     * 
     * <p/>
     * The method never returns null.
     * 
     * @return a collection of data objects
     */
    public Collection<? extends DataObject> getDataObjects() {
        // Callers never need a null check. The empty set is immutable, while a supplied collection
        // is returned as is.
        return dataObjects != null ? dataObjects : Collections.emptySet();
    }

    /**
     * Returns appropriate icon from a set of icons depending on the current cross-platform look-n-feel.
     * 
     * @param is
     *            a set of icons
     * @return a platform-specific icon
     */
    protected Icon iconFor(IconSet is) {
        // Synthetica uses the primary icon; every other look and feel gets the alternate one.
        return LookAndFeelManager.isSynthetica() ? is.getIcon() : is.getAlternateIcon();
    }

    /**
     * Initialization hook; currently empty.
     */
    private void init() {
    }

    /**
     * Detaches this menu from the selection model.
     */
    protected void detach() {
        // Removes this menu from the selection model of the design captured at construction.
        dataManager.getSelectionModel().removeListener(this);
    }

    /**
     * Builds a creates a menu item associated with the specified command. This item will have a properly initialized action handler.
     * 
     * @param command
     *            the command to create an item for
     * 
     * @return an menu item that will trigger the command or <code>null</code> if no valid action handler is found
     */
    protected MenuItem createItem(ActionKey command) {
        // Returns null when the view has no handler for the command, and every getter built on
        // this inherits that. Each call builds a new item with its own listener, so items are
        // never shared between menus.
        ActionHandler handler = view.getActionHandler(command);
        if (handler == null)
            return null;
        return buildItem(view, command, handler);
    }

    /**
     * This provides a means of creating a menu item from the static context.
     * 
     * @param view
     *            the context of the action
     * @param command
     *            the command to create an item for
     * @return created menu item, or <code>null</code> if no action handler is found
     */
    public static MenuItem createItemFor(ProjectView view, ActionKey command) {
        // Same null rule as createItem, usable without a menu instance.
        ActionHandler handler = view.getActionHandler(command);
        if (handler == null)
            return null;
        return buildItem(view, command, handler);
    }

    /**
     * Creates a check box menu item.
     * 
     * <p/>
     * Such item reflects the state of a corresponding command and acts as a check box.
     * 
     * @param command
     *            the command to create an item for
     * @return created check box item, or <code>null</code> if no action handler is found
     */
    protected JCheckBoxMenuItem createCheckBoxItem(ActionKey command) {
        // Same null rule as createItem, producing a check box item.
        ActionHandler handler = view.getActionHandler(command);
        if (handler == null)
            return null;
        return buildCheckBoxItem(view, command, handler);
    }

    /**
     * Builds a <code>MenuItem</code> of normal style.
     * 
     * <p/>
     * The item will have it's action configured properly.
     * 
     * <p/>
     * The method never returns null.
     * 
     * @param cmd
     *            uniquely identifies a command
     * @param command
     *            a handler of an action
     * @return <code>MenuItem</code>
     */
    private static MenuItem buildItem(ContentView view, ActionKey cmd, ActionHandler command) {
        // Configuration comes first. The handler's caption, when non-null, then replaces the text
        // the item was constructed with.
        MenuItem mi = new MenuItem(cmd);
        configureItem(view, mi, cmd, command);

        // Use caption provided by the handler, if any
        if (command.getCaption() != null) {
            mi.setText(command.getCaption());
        }
        return mi;
    }

    /**
     * Builds a <code>JCheckBoxMenuItem</code> of normal style.
     * 
     * <p/>
     * The item will have it's action configured properly.
     * 
     * <p/>
     * The method never returns null.
     * 
     * @param cmd
     *            uniquely identifies a command
     * @param command
     *            a handler of an action
     * @return <code>JCheckBoxMenuItem</code>
     */
    private static JCheckBoxMenuItem buildCheckBoxItem(ContentView view, ActionKey cmd, ActionHandler command) {
        // Same steps as buildItem, with an ActionMenuItem serving as the check box.
        JCheckBoxMenuItem mi = new ActionMenuItem(cmd, false);
        configureItem(view, mi, cmd, command);

        // Use caption provided by the handler, if any
        if (command.getCaption() != null) {
            mi.setText(command.getCaption());
        }
        return mi;
    }

    /**
     * Configures an item.
     * 
     * <p/>
     * This includes setting such properties as item enable state, accelerator etc.
     * 
     * @param mi
     *            a menu item to be configured
     * @param cmd
     *            uniquely identifies a command
     * @param command
     *            a handler of an action
     */
    private static void configureItem(ContentView view, JMenuItem mi, ActionKey cmd, ActionHandler command) {
        // Only Toggleable items get setEnabled2, fed from the handler's read-only mode.
        if (mi instanceof Toggleable) {
            Toggleable t = (Toggleable) mi;
            t.setEnabled2(command.isReadOnlyMode());
        }
        // The listener holds this handler directly, so a click runs the handler found at build
        // time.
        mi.addActionListener(new ActionItemListener(command));
        // Enabled state and visibility are read once here. Visibility uses isAvailableByDefault,
        // not isAvailable as DebugNetMenu does.
        mi.setEnabled(command.canRunNow());
        mi.setVisible(command.isAvailableByDefault());
        // The shortcut comes from the registry by the command's key. A null keystroke leaves the
        // item without an accelerator.
        mi.setAccelerator(ResourceRegistry.getInstance().getKeyStroke(cmd.getKey()));
    }

    /**
     * Returns 'Delete' menu item.
     * 
     * @return MenuItem
     */
    public MenuItem getDeleteItem() {
        return createItem(AppCommand.DELETE);
    }

    /**
     * Returns 'Unmark Path Selection' menu item.
     * 
     * @return MenuItem
     */
    public MenuItem getUnmarkPathSelectionItem() {
        return createItem(CommandId.UNMARK_PATH_SELECTION);
    }

    /**
     * Returns 'Unplace' menu item.
     * 
     * @return MenuItem
     */
    public MenuItem getUnplaceItem() {
        return createItem(CommandId.UNPLACE);
    }

    /**
     * Returns a menu item that allows adding a new cell to the design.
     * 
     * @return MenuItem
     */
    public MenuItem getAddCellItem() {
        return createItem(CommandId.ADD_CELL);
    }

    /**
     * Returns a menu item that allows deleting a cell from the design.
     * 
     * @return MenuItem
     */
    public MenuItem getDeleteCellsItem() {
        return createItem(CommandId.DELETE_CELLS);
    }

    /**
     * Returns a menu item that allows adding a new net to the design.
     * 
     * @return MenuItem
     */
    public MenuItem getAddNetItem() {
        return createItem(CommandId.ADD_NET);
    }

    /**
     * Returns a menu item that allows deleting nets from the design.
     * 
     * @return MenuItem
     */
    public MenuItem getDeleteNetsItem() {
        return createItem(CommandId.DELETE_NETS);
    }

    /**
     * Returns a menu item that allows generating a report of the net route status.
     * 
     * @return MenuItem
     */
    public MenuItem getReportNetRouteStatusItem() {
        return createItem(CommandId.REPORT_NET_ROUTE_STATUS);
    }

    /**
     * Returns a menu item that creates a new port.
     * 
     * @return MenuItem
     */
    public MenuItem getAddPortItem() {
        return createItem(CommandId.ADD_PORT);
    }

    /**
     * Returns a menu item that allows deleting ports from the design.
     * 
     * @return MenuItem
     */
    public MenuItem getDeletePortsItem() {
        return createItem(CommandId.DELETE_PORTS);
    }

    /**
     * Returns a menu item that allows to connect ports to pins.
     * 
     * @return MenuItem
     */
    public MenuItem getConnectPinsPortsItem() {
        return createItem(CommandId.CONNECT_PINS_PORTS);
    }

    /**
     * Returns a menu item that allows to unconnect ports from pins.
     * 
     * @return MenuItem
     */
    public MenuItem getUnconnectPinsPortsItem() {
        return createItem(CommandId.UNCONNECT_PINS_PORTS);
    }

    /**
     * Returns a menu item that allows to lock LUT input pins.
     * 
     * @return MenuItem
     */
    public MenuItem getLockLutInputPinsItem() {
        return createItem(CommandId.LOCK_LUT_INPUT_PINS);
    }

    /**
     * Returns a menu item that allows to reassign LUT input pins.
     * 
     * @return MenuItem
     */
    public MenuItem getReassignLutInputPinsItem() {
        return createItem(CommandId.REASSIGN_LUT_INPUT_PINS);
    }

    /**
     * Returns a menu item that swaps pins.
     * 
     * @return MenuItem
     */
    public MenuItem getSwapPinsItem() {
        return createItem(CommandId.SWAP_PINS);
    }

    /**
     * Returns a menu item that allows moving a pin.
     * 
     * @return MenuItem
     */
    public MenuItem getMovePinItem() {
        return createItem(CommandId.MOVE_PIN);
    }

    /**
     * Returns a menu item that allows to select a net driver pin.
     * 
     * @return MenuItem
     */
    public MenuItem getSelectNetDriverPinItem() {
        return createItem(CommandId.SELECT_NET_DRIVER_PIN);
    }

    /**
     * Returns a menu item that allows to toggle inversion.
     * 
     * @return MenuItem
     */
    public MenuItem getToggleInversionItem() {
        return createItem(CommandId.TOGGLE_INVERSION);
    }

    /**
     * Returns 'Route' menu item.
     * 
     * @return MenuItem
     */
    public MenuItem getRouteItem() {
        return createItem(CommandId.ROUTE);
    }

    /**
     * Returns 'Unroute' menu item.
     * 
     * @return MenuItem
     */
    public MenuItem getUnrouteItem() {
        return createItem(CommandId.UNROUTE);
    }

    /**
     * Returns 'Fix Routing' menu item.
     * 
     * @return MenuItem
     */
    public MenuItem getFixRoutingItem() {
        return createItem(CommandId.FIX_ROUTING);
    }

    /**
     * Returns 'Unfix Routing' menu item.
     * 
     * @return MenuItem
     */
    public MenuItem getUnfixRoutingItem() {
        return createItem(CommandId.UNFIX_ROUTING);
    }

    /**
     * Returns 'Unroute All' menu item.
     * 
     * @return MenuItem
     */
    public MenuItem getUnrouteAllItem() {
        return createItem(CommandId.UNROUTE_ALL);
    }

    /**
     * Returns 'Swap Locations' menu item.
     * 
     * @return MenuItem
     */
    public MenuItem getSwapLocationsItem() {
        return createItem(CommandId.SWAP_LOCATIONS);
    }

    /**
     * Returns copy item.
     * 
     * @return MenuItem
     */
    public MenuItem getCopyItem() {
        return createItem(AppCommand.COPY);
    }

    /**
     * Returns paste item.
     * 
     * @return MenuItem
     */
    public MenuItem getPasteItem() {
        return createItem(AppCommand.PASTE);
    }

    /**
     * Returns design ahead item.
     * 
     * @return MenuItem
     */
    public MenuItem getDesignAheadItem() {
        return createItem(CommandId.DESIGN_AHEAD);
    }

    /**
     * Returns properties item.
     * 
     * @return MenuItem
     */
    public MenuItem getPropertiesItem() {
        return createItem(AppCommand.PROPERTIES);
    }

    /**
     * Returns schematic item.
     * 
     * @return MenuItem
     */
    public MenuItem getSchematicItem() {
        return createItem(CommandId.SCHEMATIC);
    }

    /**
     * Returns "Pan Selection" menu item.
     * 
     * @return MenuItem corresponding to the command
     */
    public MenuItem getPanSelectionItem() {
        return createItem(CommandId.PAN_SELECTION);
    }

    /**
     * Returns "Fit Selection" menu item.
     * 
     * @return MenuItem corresponding to the command
     */
    public MenuItem getFitSelectionItem() {
        return createItem(CommandId.FIT_SELECTION);
    }

    /**
     * Returns "Fit Highlight" menu item.
     * 
     * @return MenuItem corresponding to the command
     */
    public MenuItem getFitHighlightItem() {
        return createItem(CommandId.FIT_HIGHLIGHT);
    }

    /**
     * Returns "Fit Markers" menu item.
     * 
     * @return MenuItem corresponding to the command
     */
    public MenuItem getFitMarkersItem() {
        return createItem(CommandId.FIT_MARKERS);
    }

    /**
     * Returns show world view item.
     * 
     * @return MenuItem
     */
    public MenuItem getShowWorldViewItem() {
        return createItem(AppCommand.SHOW_WORLD_VIEW);
    }

    /**
     * Returns hide world view item.
     * 
     * @return MenuItem
     */
    public MenuItem getHideWorldViewItem() {
        return createItem(AppCommand.HIDE_WORLD_VIEW);
    }

    /**
     * Returns unselect all item.
     * 
     * @return MenuItem
     */
    public MenuItem getUnselectAllItem() {
        return createItem(AppCommand.UNSELECT_ALL);
    }

    /**
     * Adds 'Goto [Instantiation | Definition | Source]' items to the menu.
     * 
     * @param menu
     *            a menu to add items to
     */
    public void addGotoItems(JPopupMenu menu) {
        // The goto items sit between two separators, in source, instantiation, definition order.
        menu.addSeparator();
        MenuItem sourceItem = getGotoSourceItem();
        if (sourceItem != null)
            menu.add(sourceItem);
        MenuItem instantiationItem = getGotoInstantiationItem();
        if (instantiationItem != null)
            menu.add(instantiationItem);
        MenuItem definitionItem = getGotoDefinitionItem();
        if (definitionItem != null)
            menu.add(definitionItem);
        menu.addSeparator();
    }

    private MenuItem getGotoSourceItem() {
        return createItem(CommandId.GOTO_SOURCE);
    }

    public MenuItem getGotoInstantiationItem() {
        return createItem(CommandId.GOTO_INSTANTIATION);
    }

    private MenuItem getGotoDefinitionItem() {
        return createItem(CommandId.GOTO_DEFINITION);
    }

    /**
     * Returns the menu item that allows 'going to' XDC source that originated the currently selected constraints.
     * 
     * @return MenuItem
     */
    public MenuItem getGotoXdcSourceItem() {
        return createItem(CommandId.GOTO_XDC_SOURCE);
    }

    /**
     * Returns show connectivity item.
     * 
     * @return MenuItem
     */
    public MenuItem getShowConnectivityItem() {
        return createItem(CommandId.SHOW_CONNECTIVITY);
    }

    /**
     * Returns item to display active element hierarchy.
     * 
     * @return <code>MenuItem</code> corresponding to the command
     */
    public MenuItem getShowHierarchyItem() {
        return createItem(CommandId.SHOW_HIERARCHY);
    }

    // --------------------------------------------------------------
    // Submenu items (complex cases)
    // --------------------------------------------------------------

    /**
     * Returns <code>JMenu</code> that represents 'Vorplex Graphics Trace' category.
     * 
     * @return CategoryMenu
     */
    public CategoryMenu getVorplexGraphicsTraceMenu() {
        // Both Vorplex submenus carry the same "Vorplex Graphics" name; only their items differ.
        CategoryMenu menu = new CategoryMenu("Vorplex Graphics", null);
        menu.add(createItem(CommandId.VORPLEX_GRAPHICS_TRACE_MODE));
        menu.add(createItem(CommandId.VORPLEX_GRAPHICS_DRAW_ALL));
        return menu;
    }

    /**
     * Returns <code>JMenu</code> that represents 'Vorplex Graphics Trace Pin' category.
     * 
     * @return CategoryMenu
     */
    public CategoryMenu getVorplexGraphicsTracePinMenu() {
        CategoryMenu menu = new CategoryMenu("Vorplex Graphics", null);
        menu.add(createItem(CommandId.VORPLEX_GRAPHICS_TRACE_PIN_UP));
        menu.add(createItem(CommandId.VORPLEX_GRAPHICS_TRACE_PIN_DOWN));
        return menu;
    }

    /**
     * Returns create Pblocks item.
     * 
     * @return MenuItem
     */
    public MenuItem getCreatePblocksItem() {
        // Builds the same CREATE_PBLOCKS item as getPblocksCreateItem.
        return createItem(CommandId.CREATE_PBLOCKS);
    }

    public MenuItem getDrawPblockModeItem() {
        return createItem(CommandId.DRAW_PBLOCK_MODE);
    }

    public MenuItem getSetPblockSizeModeItem() {
        return createItem(CommandId.SET_PBLOCK_SIZE_MODE);
    }

    /**
     * Returns create Pblocks item.
     * 
     * @return MenuItem
     */
    public MenuItem getPblocksCreateItem() {
        // Same command as getCreatePblocksItem. This is the one the floorplanning menus below use.
        return createItem(CommandId.CREATE_PBLOCKS);
    }

    /**
     * Returns autocreate Pblocks item.
     * 
     * @return MenuItem
     */
    public MenuItem getAutocreatePblocksItem() {
        return createItem(CommandId.AUTOCREATE_PBLOCKS);
    }

    /**
     * Returns place Pblocks item.
     * 
     * @return MenuItem
     */
    public MenuItem getPlacePblocksItem() {
        return createItem(CommandId.PLACE_PBLOCKS);
    }

    /**
     * Returns clear placement item.
     * 
     * @return MenuItem
     */
    public MenuItem getClearPlacementItem() {
        return createItem(CommandId.CLEAR_PLACEMENT);
    }

    /**
     * Returns <code>JMenu</code> that represents 'Floorplanning' category.
     * 
     * @return CategoryMenu
     */
    public CategoryMenu getFloorplanningMenu() {
        // Same items and order as addFloorplanItems; keep the two in step.
        CategoryMenu menu = new CategoryMenu("Floorplanning", UiStrings.PABaseMenu_FLOORPLANNING);
        menu.add(getPblocksCreateItem());
        menu.add(getAutocreatePblocksItem());
        menu.add(getPlacePblocksItem());
        menu.addSeparator();
        menu.add(getClearPlacementItem());
        return menu;
    }

    /**
     * Adds floorplanning menu items to an existing set of items
     * 
     * @param menu
     *            menu to add to
     * 
     * @return the same menu but with added items
     */
    public CategoryMenu addFloorplanItems(CategoryMenu menu) {
        // Appends after anything already in the given menu and returns that same menu, not a copy.
        menu.add(getPblocksCreateItem());
        menu.add(getAutocreatePblocksItem());
        menu.add(getPlacePblocksItem());
        menu.addSeparator();
        menu.add(getClearPlacementItem());
        return menu;
    }

    /**
     * Returns unmark item.
     * 
     * @return MenuItem
     */
    public MenuItem getUnmarkSelectionItem() {
        return createItem(CommandId.UNMARK_SELECTION);
    }

    /**
     * Returns hide metrics item.
     * 
     * @return MenuItem
     */
    public MenuItem getHideMetricsItem() {
        return createItem(CommandId.HIDE_METRICS);
    }

    /**
     * Returns create pblock item.
     * 
     * @return MenuItem
     */
    public MenuItem getNewPblockItem() {
        return createItem(CommandId.NEW_PBLOCK);
    }

    public MenuItem getAutoplacePortsItem() {
        return createItem(CommandId.AUTOPLACE_PORTS);
    }

    public MenuItem getPlacePortsAreaModeItem() {
        return createItem(CommandId.PLACE_PORTS_AREA_MODE);
    }

    public MenuItem getPlacePortsBankModeItem() {
        return createItem(CommandId.PLACE_PORTS_BANK_MODE);
    }

    public MenuItem getSequentialPlacePortsModeItem() {
        return createItem(CommandId.SEQUENTIAL_PLACE_PORTS_MODE);
    }

    public MenuItem getAddNetsModeItem() {
        return createItem(CommandId.ADD_NETS_MODE);
    }

    public MenuItem getFedEnterAssignRoutingModeItem() {
        return createItem(CommandId.FED_ENTER_ASSIGN_ROUTING_MODE);
    }

    public MenuItem getFedExitAssignRoutingModeItem() {
        return createItem(CommandId.FED_EXIT_ASSIGN_ROUTING_MODE);
    }

    public MenuItem getFedAssignRoutingItem() {
        return createItem(CommandId.FED_ASSIGN_ROUTING);
    }

    /**
     * Returns create port interface item without an icon.
     * 
     * @return MenuItem.
     */
    public MenuItem getCreatePortInterfaceItem() {
        // Clears any icon the item was built with, so it shows text only.
        MenuItem mi = createItem(CommandId.CREATE_PORT_INTERFACE);
        if (mi != null)
            mi.setIcon(null);
        return mi;
    }

    /**
     * Returns set prohibit item with the prohibit site icon; the selection is not used.
     * 
     * @return MenuItem.
     */
    public MenuItem getSetProhibitSiteItem(Collection<DataObject> selection) {
        // SET_PROHIBIT backs this getter and the next two. Only the icon set here tells them
        // apart.
        MenuItem mi = createItem(CommandId.SET_PROHIBIT);
        if (mi != null)
            mi.setIcon(iconFor(IconSet.PROHIBIT_SITE));
        return mi;
    }

    /**
     * Returns set prohibit item with the prohibit BEL icon; the selection is not used.
     * 
     * @return MenuItem
     */
    public MenuItem getSetProhibitBelItem(Collection<? extends DataObject> selection) {
        MenuItem mi = createItem(CommandId.SET_PROHIBIT);
        if (mi != null)
            mi.setIcon(iconFor(IconSet.PROHIBIT_BEL));
        return mi;
    }

    /**
     * Plain SET_PROHIBIT item, keeping the icon it was built with; the selection is not used.
     */
    public MenuItem getSetProhibitItem(Collection<DataObject> selection) {
        return createItem(CommandId.SET_PROHIBIT);
    }

    /**
     * The selection is not used.
     */
    public MenuItem getClearProhibitItem(Collection<? extends DataObject> selection) {
        return createItem(CommandId.CLEAR_PROHIBIT);
    }

    public MenuItem getCreatePortsItem() {
        // The icon is cleared as in getCreatePortInterfaceItem.
        MenuItem mi = createItem(CommandId.CREATE_PORTS);
        if (mi != null)
            mi.setIcon(null);
        return mi;
    }

    public MenuItem getUnassignFromInterfaceItem() {
        return createItem(CommandId.UNASSIGN_FROM_INTERFACE);
    }

    public MenuItem getDciCascadeCreateItem() {
        return createItem(CommandId.DCI_CASCADE_CREATE);
    }

    public MenuItem getDciCascadeRemoveBanksItem() {
        return createItem(CommandId.DCI_CASCADE_REMOVE_BANKS);
    }

    /**
     * Returns find item.
     * 
     * @return MenuItem.
     */
    public MenuItem getFindItem() {
        return createItem(AppCommand.FIND);
    }


    /**
     * The objects the menu acts on: those it was built for, or the view's current selection when
     * it was built without any. Never null.
     */
    @SuppressWarnings("unchecked")
    public Collection<DataObject> getTargetObjects() {
        if (dataObjects != null && !dataObjects.isEmpty()) {
            return (Collection<DataObject>) dataObjects;
        }
        if (view.getSelectionModel() != null) {
            return new ArrayList<DataObject>(view.getSelectionModel().getSelectedObjects());
        }
        return new ArrayList<DataObject>();
    }

    /** Same as getTargetObjects; the name the popup menus use. */
    public Collection<DataObject> getSelectedObjects() {
        return getTargetObjects();
    }

    /** Same as getTargetObjects. */
    public Collection<DataObject> getObjects() {
        return getTargetObjects();
    }

    /** The objects of getTargetObjects, as a list of its own. */
    public List<DataObject> getSelection() {
        return new ArrayList<DataObject>(getTargetObjects());
    }

    /** Same as iconFor; null for a null icon set. */
    protected Icon getIcon(IconSet is) {
        return is == null ? null : iconFor(is);
    }

    /** Same as getIcon. */
    protected Icon loadIcon(IconSet is) {
        return getIcon(is);
    }

    /**
     * Like createItem, but never null: when the view has no handler for the command the item is
     * still built, disabled, so menus can test and add it unconditionally.
     */
    protected MenuItem createCommandItem(ActionKey command) {
        MenuItem item = createItem(command);
        if (item == null) {
            item = new MenuItem(command);
            item.setEnabled(false);
        }
        return item;
    }

    /**
     * The leading item of a context menu: the properties of the selected object.
     */
    public MenuItem createMenuItem() {
        return createCommandItem(AppCommand.PROPERTIES);
    }

    /** An item for the command, as createCommandItem: disabled when the view has no handler. */
    protected MenuItem createMenuItem(ActionKey command) {
        return createCommandItem(command);
    }


    // ------------------------------------------------------------------
    // Items that a view's object menus share (the scratch pad builds its menu from them)
    // ------------------------------------------------------------------

    /** An item for the command, shown only when the view has a handler for it. */
    protected MenuItem createOptionalItem(ActionKey command) {
        MenuItem item = createItem(command);
        if (item == null) {
            item = new MenuItem(command);
            item.setEnabled(false);
            item.setVisible(false);
        }
        return item;
    }

    /** Opens the window of the highlighted objects; shown when the view has one. */
    public MenuItem getSpecialItem1() {
        return createOptionalItem(CommandId.HIGHLIGHT_WINDOW);
    }

    /** Opens the window of the marked objects; shown when the view has one. */
    public MenuItem getSpecialItem2() {
        return createOptionalItem(CommandId.MARK_WINDOW);
    }

    /** Opens the properties window of the selected objects. */
    public MenuItem getSpecialItem3() {
        return createCommandItem(CommandId.PROPERTIES_WINDOW);
    }

    /** Places the selected ports in the chosen I/O bank (bank placement mode). */
    public MenuItem getBankItem() {
        return createCommandItem(CommandId.PLACE_PORTS_BANK_MODE);
    }

    /** Clears the placement of the ports in the I/O bank. */
    public MenuItem getBankResetItem() {
        return createCommandItem(CommandId.CLEAR_PLACEMENT);
    }

    /** The item after the metrics of the Metric submenu: hides the metrics shown. */
    public MenuItem getMetricItem() {
        return createCommandItem(CommandId.HIDE_METRICS);
    }
}
