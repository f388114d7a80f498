/*
 * Builds the popup-menu items that act on a project view's selection: the Highlight and Mark
 * colour submenus, the unselect items, a Select submenu and one command item per action on
 * selected objects. Colour items are filled from the view's highlight model, the selection model's
 * mark colours and the preference colours, and each is wired to an action listener that holds this
 * menu, a colour and, where given, a collection of objects. The Unselect items call back through
 * UnselectAction and UnselectAllExceptAction into unselectAll and unselectAllExcept, which change
 * the shared selectionModel. Those changes happen inside one prepareChange, beginUpdate and
 * endUpdate bracket, followed by a single fireChanged. Static helpers sort objects by data type,
 * and filterSelectable reduces a mixed selection to what a schematic can show, writing a message
 * about what it leaves out. Subclasses hook in through onInit, the empty add*Items methods and the
 * overridable item getters.
 */
package ui.actions3;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import ui.data.prefs.Cell;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.prefs.BlockKind;
import ui.data.Design;
import ui.data.prefs.Netlist;
import ui.data.ahier.HierContainer;
import ui.data.ahier.HierSource;
import ui.data.ahier.NetCollector;
import ui.data.ahier.NetIterator;
import ui.data.chipscope.DebugChannel;
import ui.data.common.AppMode;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.Terminal;
import ui.data.timing.EllarelClock;
import ui.icons.ColorIcon;
import ui.icons.IconSet;
import ui.frmwork.AppCommand;
import ui.frmwork.CommandId;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.project.Project2;
import ui.utils.swing.Localizer;
import ui.views.ProjectView;
import ui.views.floorplan.NetSegment;
import ui.views.menu.BusPaths;

public class SelectionMenu
extends ViewMenuBase {
    /**
     * Taken from the view by init during construction and shared by the unselect methods and the
     * item builders; some builders read projectView.getSelectionModel() directly instead.
     */
    public CellSelection selectionModel;
    /**
     * Set only by the three-argument constructor; the other constructors leave it false.
     */
    boolean enabled = false;

    public SelectionMenu(ProjectView projectView, Collection<DataObject> collection, boolean enabled) {
        super(projectView, collection);
        this.enabled = enabled;
        this.init();
    }

    public SelectionMenu(ProjectView projectView, Collection<? extends DataObject> collection) {
        super(projectView, collection);
        this.init();
    }

    public SelectionMenu(ProjectView projectView) {
        super(projectView);
        this.init();
    }

    /**
     * Subclass hook that init calls from every constructor after selectionModel is set; it runs
     * before the subclass's own field initialisers, so an override must not rely on them.
     */
    protected void onInit() {
    }

    private void init() {
        this.selectionModel = this.projectView.getSelectionModel();
        this.onInit();
    }

    /**
     * Reads the selection model through the view rather than the field, and gives an empty string
     * when nothing is selected.
     */
    private String selectedTypeName() {
        DataObject dataObject = this.projectView.getSelectionModel().getSelectedObject();
        return dataObject != null ? dataObject.getTypeName() : "";
    }

    @Override
    public MenuItem createMenuItem() {
        MenuItem menuItem = super.createMenuItem();
        // When the view's Properties action is toggled on, the selected object's type name is put
        // before the item text: with a selected object whose type name is Net, "Copy" becomes "Net
        // Copy"; with nothing selected the prefix is empty.
        if (this.projectView.getAction(AppCommand.PROPERTIES).isSelected()) {
            String text = menuItem.getText();
            menuItem.setText(this.selectedTypeName() + " " + text);
        }
        return menuItem;
    }

    public MenuItem createUnhighlightItem() {
        // The same unhighlight command item that populateMenu adds after the Highlight submenu.
        return this.createCommandItem(CommandId.UNHIGHLIGHT_SELECTION);
    }

    /**
     * Builds the Highlight submenu for an explicit collection: whether it is enabled depends on
     * the view being able to highlight that collection, and every colour item's action is bound to
     * that same collection.
     */
    public void addHighlightMenu(JPopupMenu jPopupMenu, Collection<DataObject> collection) {
        CategoryMenu categoryMenu = new CategoryMenu("Highlight", ResourceStrings.SelectMenu_HIGHLIGHT);
        categoryMenu.setIcon(this.loadIcon(IconSet.HIGHLIGHT));
        categoryMenu.setEnabled(this.projectView.canHighlight(collection));
        this.addHighlightDefaultColor(categoryMenu);
        Iterator<MenuItem> iterator = this.createHighlightColorItems(collection);
        while (iterator.hasNext()) {
            categoryMenu.add(iterator.next());
        }
        jPopupMenu.add(categoryMenu);
    }

    /** Adds the items that move the view (zoom); a menu of a view that can zoom adds them. */
    public void addNavigationItems(JPopupMenu menu) {
    }

    /** Adds the items that select all the objects of a kind; a menu of a view with kinds adds them. */
    public void addSelectAllItems(JPopupMenu menu) {
    }

    /** Adds the items that open the source of the selected object; a menu of a view with sources adds them. */
    public void addSourceItems(JPopupMenu menu) {
    }

    /**
     * Adds, in order, the Highlight submenu, the unhighlight item, the Mark submenu and the
     * trailing item; a subclass can replace the last one through createTrailingItem.
     */
    public void populateMenu(JPopupMenu jPopupMenu) {
        CategoryMenu highlightMenu = new CategoryMenu("Highlight", ResourceStrings.SelectMenu_HIGHLIGHT);
        highlightMenu.setIcon(this.loadIcon(IconSet.HIGHLIGHT));
        // Enabled from the current selection rather than from a given collection, and the colour
        // items get null as their collection.
        highlightMenu.setEnabled(this.projectView.hasHighlightableSelection());
        this.addHighlightDefaultColor(highlightMenu);
        Iterator<MenuItem> highlightItems = this.createHighlightColorItems(null);
        while (highlightItems.hasNext()) {
            highlightMenu.add(highlightItems.next());
        }
        jPopupMenu.add(highlightMenu);
        jPopupMenu.add(this.createCommandItem(CommandId.UNHIGHLIGHT_SELECTION));
        CategoryMenu markMenu = new CategoryMenu("Mark", ResourceStrings.SelectMenu_MARK);
        markMenu.setIcon(this.loadIcon(IconSet.MARK));
        markMenu.setEnabled(this.projectView.canMark());
        // The Mark submenu has the same layout as Highlight, but takes its default colour and its
        // colours from the selection model.
        this.addMarkDefaultColor(markMenu);
        Iterator<MenuItem> markItems = this.createMarkColorItems(null);
        while (markItems.hasNext()) {
            markMenu.add(markItems.next());
        }
        jPopupMenu.add(markMenu);
        jPopupMenu.add(this.createTrailingItem());
    }

    /**
     * Puts the default-colour item first, with an icon in the highlight model's default colour,
     * then a separator before the colour items that callers add next.
     */
    public void addHighlightDefaultColor(JMenu jMenu) {
        MenuItem menuItem = this.createCommandItem(CommandId.HIGHLIGHT_DEFAULT_COLOR);
        menuItem.setIcon(new ColorIcon(this.projectView.getHighlightModel().getDefaultHighlightColor()));
        jMenu.add(menuItem);
        jMenu.addSeparator();
    }

    public void addMarkDefaultColor(JMenu jMenu) {
        MenuItem menuItem = this.createCommandItem(CommandId.MARK_DEFAULT_COLOR);
        menuItem.setIcon(new ColorIcon(this.projectView.getSelectionModel().getDefaultMarkColor()));
        jMenu.add(menuItem);
        jMenu.addSeparator();
    }

    /**
     * Same as the JMenu overload, but puts the default mark item straight into a popup rather than
     * into a submenu.
     */
    public void addMarkDefaultColor(JPopupMenu jPopupMenu) {
        MenuItem menuItem = this.createCommandItem(CommandId.MARK_DEFAULT_COLOR);
        menuItem.setIcon(new ColorIcon(this.projectView.getSelectionModel().getDefaultMarkColor()));
        jPopupMenu.add(menuItem);
        jPopupMenu.addSeparator();
    }

    public void addSelectionItems(JPopupMenu jPopupMenu) {
        // The separator goes in even when none of the six items is added. Each getter is called
        // twice, once for the check and once for the item that is added, so an override must build
        // items whose enabled state is the same on both calls.
        jPopupMenu.addSeparator();
        if (this.firstSelectionItem().isEnabled()) {
            jPopupMenu.add(this.firstSelectionItem());
        }
        if (this.secondSelectionItem().isEnabled()) {
            jPopupMenu.add(this.secondSelectionItem());
        }
        if (this.thirdSelectionItem().isEnabled()) {
            jPopupMenu.add(this.thirdSelectionItem());
        }
        if (this.fourthSelectionItem().isEnabled()) {
            jPopupMenu.add(this.fourthSelectionItem());
        }
        if (this.fifthSelectionItem().isEnabled()) {
            jPopupMenu.add(this.fifthSelectionItem());
        }
        if (this.sixthSelectionItem().isEnabled()) {
            jPopupMenu.add(this.sixthSelectionItem());
        }
    }

    /** Closes the Highlight / Unhighlight / Mark block of populateMenu. */
    protected MenuItem createTrailingItem() {
        return this.createCommandItem(CommandId.UNMARK_SELECTION);
    }

    /*
     * The items addSelectionItems offers, each shown only when it applies: the three unselect
     * items, then the selection commands of the view. An item whose command the view does not
     * handle comes back disabled and is left out.
     */
    protected MenuItem firstSelectionItem() {
        return this.createUnselectItem();
    }

    protected MenuItem secondSelectionItem() {
        return this.createUnselectAllExceptItem();
    }

    protected MenuItem thirdSelectionItem() {
        return this.createUnselectAllItem();
    }

    protected MenuItem fourthSelectionItem() {
        return this.createCommandItem(CommandId.SELECT_PRIMITIVES);
    }

    protected MenuItem fifthSelectionItem() {
        return this.createCommandItem(CommandId.SELECT_NET_DRIVER_PIN);
    }

    protected MenuItem sixthSelectionItem() {
        return this.createCommandItem(CommandId.SELECT_CLOCK_PATH);
    }

    public MenuItem createUnselectAllItem() {
        // Uses the application-wide UNSELECT_ALL command, unlike the Unselect item, which only
        // drops the target objects.
        return this.createCommandItem(AppCommand.UNSELECT_ALL);
    }

    /**
     * A "Select" submenu: one item per kind of object in the selection (narrowing the selection to
     * that kind), then one item per highlight colour in use (selecting what has that colour).
     * Disabled when it has no items.
     */
    public CategoryMenu createSubmenu() {
        CategoryMenu categoryMenu = new CategoryMenu("Select", (Resource)null);
        Iterator<MenuItem> named = this.createNamedItemList();
        while (named.hasNext()) {
            categoryMenu.add(named.next());
        }
        Iterator<MenuItem> colors = this.createColorItems();
        // The separator goes in only when both groups have items, so it never sits at the top or
        // bottom of the submenu.
        if (colors.hasNext() && categoryMenu.getItemCount() > 0) {
            categoryMenu.addSeparator();
        }
        while (colors.hasNext()) {
            categoryMenu.add(colors.next());
        }
        categoryMenu.setEnabled(categoryMenu.getItemCount() > 0);
        return categoryMenu;
    }

    public MenuItem createUnhighlightAllItem() {
        return this.createCommandItem(CommandId.UNHIGHLIGHT_ALL);
    }

    public MenuItem createUnselectItem() {
        MenuItem menuItem = new MenuItem(this.localize("Unselect"), ResourceStrings.SelectMenu_UNSELECT);
        menuItem.addActionListener(new UnselectAction(this));
        // Enabled only when the menu has target objects. Choosing it runs unselectAll, which
        // deselects just those targets and leaves the rest of the selection.
        menuItem.setEnabled(this.getTargetObjects().size() > 0);
        return menuItem;
    }

    protected String localize(String label) {
        if (this.selectedTypeName() == null) {
            return label;
        }
        if (this.getTargetObjects().size() == 0) {
            return label;
        }
        return label;
    }

    public MenuItem createUnselectAllExceptItem() {
        MenuItem menuItem = new MenuItem(this.localize("Unselect All Except"), ResourceStrings.SelectMenu_UNSELECT_ALL_EXCEPT);
        menuItem.addActionListener(new UnselectAllExceptAction(this));
        // Enabled only when some, but not all, of the selection are targets: with 5 selected and 2
        // targets it is on, and with 0 or 5 targets it is off.
        menuItem.setEnabled(this.getTargetObjects().size() > 0 && this.getTargetObjects().size() < this.selectionModel.getSelectionCount());
        return menuItem;
    }

    /**
     * Deselects each target object, naming this menu as the source of the change. The deselects
     * sit after prepareChange, between beginUpdate and endUpdate, and fireChanged is called once
     * at the end rather than for each object.
     */
    final void unselectAll() {
        Iterator<DataObject> iterator = this.getTargetObjects().iterator();
        this.selectionModel.prepareChange();
        this.selectionModel.beginUpdate();
        while (iterator.hasNext()) {
            DataObject dataObject = iterator.next();
            this.selectionModel.deselect(dataObject, (Object)this);
        }
        this.selectionModel.endUpdate();
        this.selectionModel.fireChanged(this);
    }

    final void unselectAllExcept() {
        // Works on copies of both lists, so deselecting cannot change the list being walked or the
        // list being tested.
        ArrayList<DataObject> selection = new ArrayList<DataObject>(this.selectionModel.getSelectedObjects());
        ArrayList<DataObject> targets = new ArrayList<DataObject>(this.getTargetObjects());
        this.selectionModel.prepareChange();
        this.selectionModel.beginUpdate();
        ArrayList<DataObject> objects = selection;
        int count = objects.size();
        for (int i = 0; i < count; ++i) {
            DataObject dataObject = objects.get(i);
            // contains compares with equals over the copied target list; each check is a linear
            // scan, so the loop costs the selection size times the target count.
            if (targets.contains(dataObject)) continue;
            this.selectionModel.deselect(dataObject, (Object)this);
        }
        this.selectionModel.endUpdate();
        this.selectionModel.fireChanged(this);
    }

    /**
     * Builds one item per block kind in the selection, in the collection's iteration order;
     * choosing an item runs a BlockKindAction for that kind. With no kinds it returns an empty
     * iterator.
     */
    public Iterator<MenuItem> createNamedItemList() {
        ArrayList<MenuItem> items = new ArrayList<MenuItem>(10);
        Collection<BlockKind> blockKinds = this.selectionModel.getBlockKinds();
        if (blockKinds.size() == 0) {
            return items.iterator();
        }
        // Mnemonics count up by character code from '1', one per kind.
        char c = '1';
        for (BlockKind blockKind : blockKinds) {
            String name = blockKind.getName();
            MenuItem menuItem = new MenuItem(name, (Resource)null);
            Localizer.register(menuItem, name);
            menuItem.setMnemonic(c++);
            menuItem.setEnabled(true);
            menuItem.addActionListener(new BlockKindAction(this, blockKind));
            items.add(menuItem);
        }
        return items.iterator();
    }

    /**
     * Builds items for the highlight colours in use: the default colour first, then the preference
     * colours that are in use under their preference numbers, then any other used colours,
     * numbered after the preference list. With no colours in use it returns an empty iterator.
     */
    public Iterator<MenuItem> createColorItems() {
        ArrayList<MenuItem> items = new ArrayList<MenuItem>(10);
        Collection<Color> usedColors = this.projectView.getHighlightModel().getUsedColors();
        if (usedColors.size() == 0) {
            return items.iterator();
        }
        ArrayList<Color> preferenceColors = new ArrayList<Color>();
        Collections.addAll(preferenceColors, Preferences.getInstance().getHighlightColors());
        int number = 0;
        Color defaultColor = Preferences.getInstance().getDefaultHighlightColor();
        if (usedColors.contains(defaultColor)) {
            // remove is called on the collection that getUsedColors returned; taking out the
            // default and each matched preference colour leaves only the remaining colours for the
            // last loop.
            usedColors.remove(defaultColor);
            String label = "Default";
            MenuItem menuItem = new MenuItem(label, (Resource)null);
            menuItem.setCheckable(false);
            Localizer.register(menuItem, label);
            menuItem.setMnemonic('d');
            menuItem.setEnabled(true);
            menuItem.addActionListener(new SelectHighlightColorAction(this, defaultColor));
            menuItem.setIcon(new ColorIcon(defaultColor));
            items.add(menuItem);
        }
        // Preference colors keep their numbering even when not in use
        char c = '1';
        for (Color preferenceColor : preferenceColors) {
            // The mnemonic and number advance for every preference colour, used or not. If only
            // the third preference colour is used, it is labelled "Color 3" with mnemonic '3'.
            if (++number > 1) {
                ++c;
            }
            if (!usedColors.contains(preferenceColor)) continue;
            usedColors.remove(preferenceColor);
            String label = "Color " + number;
            MenuItem menuItem = new MenuItem(label, (Resource)null);
            menuItem.setCheckable(false);
            Localizer.register(menuItem, label);
            menuItem.setMnemonic(c);
            menuItem.setEnabled(true);
            menuItem.addActionListener(new SelectHighlightColorAction(this, preferenceColor));
            menuItem.setIcon(new ColorIcon(preferenceColor));
            items.add(menuItem);
        }
        // Extra colours are numbered from one past the preference count: with four preference
        // colours the first extra colour is labelled "Color 5", and with none it is "Color 1".
        ++number;
        for (Color extraColor : usedColors) {
            String label = "Color " + number++;
            MenuItem menuItem = new MenuItem(label, (Resource)null);
            Localizer.register(menuItem, label);
            menuItem.setMnemonic(c++);
            menuItem.setEnabled(true);
            menuItem.addActionListener(new SelectHighlightColorAction(this, extraColor));
            menuItem.setIcon(new ColorIcon(extraColor));
            items.add(menuItem);
        }
        return items.iterator();
    }

    /**
     * Starts with the cycle-colours command, then adds one item per cycle colour of the highlight
     * model, labelled "Color 1", "Color 2" and so on with matching mnemonics, so three cycle
     * colours give four items. Each action holds its colour and the given collection, which
     * populateMenu passes as null.
     */
    public Iterator<MenuItem> createHighlightColorItems(Collection<DataObject> collection) {
        ArrayList<MenuItem> items = new ArrayList<MenuItem>(10);
        Iterator<Color> colors = this.projectView.getHighlightModel().getCycleColors().iterator();
        char c = '1';
        int number = 1;
        items.add(this.createCommandItem(CommandId.HIGHLIGHT_CYCLE_COLORS));
        while (colors.hasNext()) {
            Color color = colors.next();
            String label = "Color " + number++;
            MenuItem menuItem = new MenuItem(label, (Resource)null);
            menuItem.setCheckable(false);
            Localizer.register(menuItem, label);
            menuItem.setMnemonic(c++);
            menuItem.setEnabled(true);
            menuItem.addActionListener(new HighlightColorAction(this, color, collection));
            menuItem.setIcon(new ColorIcon(color));
            items.add(menuItem);
        }
        return items.iterator();
    }

    /**
     * Same layout as createHighlightColorItems, but the first item runs a
     * NonReusedCycleColorsAction on the view and each colour item runs a
     * NonReusedHighlightColorAction.
     */
    public Iterator<MenuItem> createNonReusedHighlightColorItems(Collection<DataObject> collection) {
        ArrayList<MenuItem> items = new ArrayList<MenuItem>(10);
        Iterator<Color> colors = this.projectView.getHighlightModel().getCycleColors().iterator();
        char c = '1';
        int number = 1;
        MenuItem cycleItem = new MenuItem("Highlight Non-Reused Cycle Colors", ResourceStrings.SelectMenu_HIGHLIGHT_NON_REUSED_CYCLE_COLORS);
        cycleItem.setCheckable(false);
        // The localizer key here is the resource's description, not the literal label.
        Localizer.register(cycleItem, ResourceStrings.SelectMenu_HIGHLIGHT_NON_REUSED_CYCLE_COLORS.getDescription());
        cycleItem.setEnabled(true);
        cycleItem.addActionListener(new NonReusedCycleColorsAction(this, this.projectView));
        items.add(cycleItem);
        while (colors.hasNext()) {
            Color color = colors.next();
            String label = "Color " + number++;
            MenuItem menuItem = new MenuItem(label, (Resource)null);
            menuItem.setCheckable(false);
            Localizer.register(menuItem, label);
            menuItem.setMnemonic(c++);
            menuItem.setEnabled(true);
            menuItem.addActionListener(new NonReusedHighlightColorAction(this, color, collection));
            menuItem.setIcon(new ColorIcon(color));
            items.add(menuItem);
        }
        return items.iterator();
    }

    /**
     * Same layout again for marking: the MARK_CYCLE_COLORS command comes first, and the colours
     * come from the selection model's mark colours.
     */
    public Iterator<MenuItem> createMarkColorItems(Collection<DataObject> collection) {
        ArrayList<MenuItem> items = new ArrayList<MenuItem>(10);
        Iterator<Color> colors = this.projectView.getSelectionModel().getMarkColors().iterator();
        char c = '1';
        int number = 1;
        items.add(this.createCommandItem(CommandId.MARK_CYCLE_COLORS));
        while (colors.hasNext()) {
            Color color = colors.next();
            String label = "Color " + number++;
            MenuItem menuItem = new MenuItem(label, (Resource)null);
            menuItem.setCheckable(false);
            Localizer.register(menuItem, label);
            menuItem.setMnemonic(c++);
            menuItem.setEnabled(true);
            menuItem.addActionListener(new MarkColorAction(this, color, collection));
            menuItem.setIcon(new ColorIcon(color));
            items.add(menuItem);
        }
        return items.iterator();
    }

    // Collects the objects that can be shown in a schematic; skipped ones are described in stringBuilder
    public static Collection<DataObject> filterSelectable(Collection<DataObject> collection, Design design, Project2 project2, StringBuilder stringBuilder) {
        // Looked up once, from the net of the first debug channel that has one, and then reused as
        // the context for every later channel.
        Netlist netlist = null;
        // The result is a list, so an object reached twice, such as a net probed by two channels,
        // appears twice. Types not named in the switch are dropped with no message.
        ArrayList<DataObject> selectable = new ArrayList<DataObject>(collection.size());
        // leafNetCount counts nets inside leaf cells, leafPinCount counts pins inside leaf cells,
        // and unconnectedNetCount counts nets without pins or ports. The matching strings keep
        // only the last such name, for the message used when the count is 1.
        int leafNetCount = 0;
        int leafPinCount = 0;
        String leafNetName = "";
        String leafPinName = "";
        String unconnectedNetName = "";
        int unconnectedNetCount = 0;
        for (DataObject dataObject : collection) {
            DataType dataType = (DataType)dataObject.getDataType();
            switch (dataType) {
                case CLOCK_NETWORK: 
                case PATH: 
                case TERMINAL: 
                case PHY_PIN: 
                case PHY_PORT: 
                case BUS_PORT: 
                case BUS_PIN: 
                case BUS_NET: 
                case NETLIST: 
                case PORT: 
                case PORT_BUS: 
                case FLOORPLAN: {
                    selectable.add(dataObject);
                    break;
                }
                case BUS_PATHS: {
                    // A bus-paths object is replaced by its paths.
                    selectable.addAll(((BusPaths)dataObject).getPaths());
                    break;
                }
                case INSTANCE: {
                    Cell cell = (Cell)dataObject;
                    // An internal instance is replaced by the external cell that the hierarchy
                    // maps it to.
                    if (cell.isInternal()) {
                        selectable.add(design.getHierarchy().getExternalCell(cell));
                        break;
                    }
                    selectable.add(cell);
                    break;
                }
                case INST_TERM: {
                    InstTerm instTerm = (InstTerm)dataObject;
                    // A pin on an internal instance is left out and counted as a leaf pin, and its
                    // hierarchy path becomes the name used in the message.
                    if (!instTerm.getInstance().isInternal()) {
                        selectable.add(instTerm);
                        break;
                    }
                    leafPinName = design.getHierarchy().getTermPath(instTerm);
                    ++leafPinCount;
                    break;
                }
                case ELLAREL_CLOCK: {
                    EllarelClock ellarelClock = (EllarelClock)dataObject;
                    // The clock is resolved to its source at index 0. A Terminal is kept, an
                    // InstTerm goes through the same leaf-pin test as INST_TERM, and any other
                    // result is dropped without being counted.
                    HierSource hierSource = design.getTimingModel().getClockResolver().resolve(ellarelClock, 0);
                    if (hierSource instanceof Terminal) {
                        selectable.add((Terminal)hierSource);
                        break;
                    }
                    if (!(hierSource instanceof InstTerm)) break;
                    InstTerm instTerm = (InstTerm)hierSource;
                    if (!instTerm.getInstance().isInternal()) {
                        selectable.add(instTerm);
                        break;
                    }
                    leafPinName = design.getHierarchy().getTermPath(instTerm);
                    ++leafPinCount;
                    break;
                }
                case NET: {
                    Net net = (Net)dataObject;
                    Cell cell = design.getHierarchy().getOwningCell(net);
                    // A net with no owning cell, or owned by a cell that is neither internal nor
                    // primitive, is kept only if it has at least one pin or port; otherwise it is
                    // counted as unconnected. Nets in internal or primitive cells are counted as
                    // leaf nets.
                    if (cell == null || !cell.isInternal() && !cell.isPrimitive()) {
                        if (net.getPinCount() <= 0 && net.getPortCount() <= 0) {
                            unconnectedNetName = net.getName();
                            ++unconnectedNetCount;
                            break;
                        }
                        selectable.add(net);
                        break;
                    }
                    leafNetName = design.getHierarchy().getNetPath(net);
                    ++leafNetCount;
                    break;
                }
                case NET_SEGMENT: {
                    // The segment is kept unless its net lies in an internal or primitive cell,
                    // which is detected by comparing leafNetCount with its value before the check.
                    // A segment with no net is kept.
                    int internalBefore = leafNetCount;
                    Net net = ((NetSegment)dataObject).getNet();
                    if (net != null) {
                        Cell cell = design.getHierarchy().getOwningCell(net);
                        if (cell != null && (cell.isInternal() || cell.isPrimitive())) {
                            leafNetName = design.getHierarchy().getNetPath(net);
                            ++leafNetCount;
                        }
                    }
                    if (leafNetCount != internalBefore) break;
                    selectable.add(dataObject);
                    break;
                }
                case DEBUG_CHANNEL: {
                    DebugChannel debugChannel = (DebugChannel)dataObject;
                    // The net comes from the probe net, else from the probe terminal's net, else
                    // from the channel source's net.
                    Net net = debugChannel.getProbeNet();
                    InstTerm instTerm = debugChannel.getProbeTerm();
                    if (net == null && instTerm != null) {
                        net = instTerm.getNet();
                    }
                    if (net == null) {
                        net = debugChannel.getSource().getNet();
                    }
                    if (net != null) {
                        if (netlist == null) {
                            netlist = project2.getNetlist(net);
                        }
                        selectable.add(net);
                        // Add the nets connected to the probed net as well
                        NetCollector netCollector = new NetCollector();
                        // Collects the nets connected to the probed net in the netlist's context
                        // and adds them after it.
                        net.getContext((HierContainer)netlist).collect(net, netCollector);
                        NetIterator netIterator = netCollector.netIterator();
                        netCollector.exclude(net);
                        while (netIterator.hasNext()) {
                            selectable.add(netIterator.nextNet());
                        }
                    }
                    // The probe terminal, when present, is added even if no net was found.
                    if (instTerm == null) break;
                    selectable.add(instTerm);
                }
            }
        }
        // The message lists unconnected nets, then leaf pins, then leaf nets, naming the object
        // when its count is 1, and then adds one closing sentence. For example, one leaf pin with
        // nothing selectable gives "Pin '<path>' is inside a leaf cell. Schematic could not be
        // generated." When all three counts are zero nothing is appended.
        if (leafPinCount > 0 || leafNetCount > 0 || unconnectedNetCount > 0) {
            if (unconnectedNetCount > 0) {
                if (unconnectedNetCount == 1) {
                    stringBuilder.append("Net '" + unconnectedNetName + "' does not have any connections to pins.");
                } else {
                    stringBuilder.append(unconnectedNetCount).append(" selected nets does not have any connections to pins.");
                }
            }
            if (leafPinCount > 0) {
                if (leafPinCount == 1) {
                    stringBuilder.append("Pin '" + leafPinName + "' is inside a leaf cell.");
                } else {
                    stringBuilder.append(leafPinCount).append(" selected pins are inside leaf cells.");
                }
            }
            if (leafNetCount > 0) {
                if (leafNetCount == 1) {
                    stringBuilder.append("Net '" + leafNetName + "' is inside a leaf cell.");
                } else {
                    stringBuilder.append(leafNetCount).append(" selected nets are inside leaf cells.");
                }
            }
            if (selectable.size() == 0) {
                stringBuilder.append(" Schematic could not be generated.");
            } else if (leafNetCount > 0 || leafPinCount > 0) {
                stringBuilder.append(" Nets and pins inside leaf cells cannot be displayed in the schematic.");
            } else {
                stringBuilder.append(" Unconnected nets cannot be displayed in the schematic.");
            }
        }
        return selectable;
    }

    /**
     * Decides on the first object whose type is listed: most listed types give true at once, and a
     * netlist gives true only if it is not empty. So a list that starts with an empty netlist
     * gives false even if a net follows it. Unlisted types are skipped, and an empty collection
     * gives false.
     */
    public static boolean hasConnectableItems(Collection<DataObject> collection) {
        for (DataObject dataObject : collection) {
            DataType dataType = (DataType)dataObject.getDataType();
            switch (dataType) {
                case CLOCK_NETWORK: 
                case PATH: 
                case TERMINAL: 
                case BUS_PORT: 
                case BUS_PIN: 
                case BUS_NET: 
                case PORT: 
                case PORT_BUS: 
                case INSTANCE: 
                case INST_TERM: 
                case NET: 
                case NET_SEGMENT: {
                    return true;
                }
                case NETLIST: {
                    return !((Netlist)dataObject).isEmpty();
                }
            }
        }
        return false;
    }

    /**
     * True for the six Vorplex instance data types; any other type gives false.
     */
    public static boolean isVorplexInstance(DataObject dataObject) {
        DataType dataType = (DataType)dataObject.getDataType();
        switch (dataType) {
            case VORPLEX_TILE_INSTANCE: 
            case VORPLEX_BEL_INSTANCE: 
            case VORPLEX_MEGATILE_INSTANCE: 
            case VORPLEX_MUX_INSTANCE: 
            case VORPLEX_SITE_INSTANCE: 
            case VORPLEX_HIER_INSTANCE: {
                return true;
            }
        }
        return false;
    }

    /**
     * True for the five Vorplex pin data types; any other type gives false.
     */
    public static boolean isVorplexPin(DataObject dataObject) {
        DataType dataType = (DataType)dataObject.getDataType();
        switch (dataType) {
            case VORPLEX_MEGATILE_PIN: 
            case VORPLEX_TILE_PIN: 
            case VORPLEX_SITE_PIN: 
            case VORPLEX_BEL_PIN: 
            case VORPLEX_HIER_PIN: {
                return true;
            }
        }
        return false;
    }

    /**
     * Depends only on the application mode, whatever the selection.
     */
    protected boolean isAvailable() {
        return AppMode.isActive();
    }

    // ------------------------------------------------------------------
    // The actions on the selected objects, in menu order (the scratch pad shows the first 16 when
    // they are enabled, the last two always)
    // ------------------------------------------------------------------

    /** Shows the schematic of the selected objects. */
    public MenuItem getActionItem1() {
        return createCommandItem(CommandId.SCHEMATIC);
    }

    /** Shows the connectivity of the selected objects. */
    public MenuItem getActionItem2() {
        return createCommandItem(CommandId.SHOW_CONNECTIVITY);
    }

    /** Shows the selected objects in the hierarchy. */
    public MenuItem getActionItem3() {
        return createCommandItem(CommandId.SHOW_HIERARCHY);
    }

    /** Selects the primitives of the selected cells. */
    public MenuItem getActionItem4() {
        return createCommandItem(CommandId.SELECT_PRIMITIVES);
    }

    /** Selects the driver pin of the selected nets. */
    public MenuItem getActionItem5() {
        return createCommandItem(CommandId.SELECT_NET_DRIVER_PIN);
    }

    /** Selects the clock path of the selected objects. */
    public MenuItem getActionItem6() {
        return createCommandItem(CommandId.SELECT_CLOCK_PATH);
    }

    /** Shows the location constraints of the selected cells. */
    public MenuItem getActionItem7() {
        return createCommandItem(CommandId.SHOW_LOC_CONSTRAINTS);
    }

    /** Shows the I/O nets of the selected objects. */
    public MenuItem getActionItem8() {
        return createCommandItem(CommandId.SHOW_IO_NETS);
    }

    /** Shows the bundle nets of the selected objects. */
    public MenuItem getActionItem9() {
        return createCommandItem(CommandId.SHOW_BUNDLE_NETS);
    }

    /** Shows the clock connections of the selected objects. */
    public MenuItem getActionItem10() {
        return createCommandItem(CommandId.SHOW_CLOCK_CONNECTIONS);
    }

    /** Zooms the device view to the selected objects. */
    public MenuItem getActionItem11() {
        return createCommandItem(CommandId.FIT_SELECTION);
    }

    /** Scrolls the device view to the selected objects. */
    public MenuItem getActionItem12() {
        return createCommandItem(CommandId.PAN_SELECTION);
    }

    /** Deletes the selected cells. */
    public MenuItem getActionItem13() {
        return createCommandItem(CommandId.DELETE_CELLS);
    }

    /** Deletes the selected nets. */
    public MenuItem getActionItem14() {
        return createCommandItem(CommandId.DELETE_NETS);
    }

    /** Deletes the selected ports. */
    public MenuItem getActionItem15() {
        return createCommandItem(CommandId.DELETE_PORTS);
    }

    /** Fixes the placement of the selected ports. */
    public MenuItem getActionItem16() {
        return createCommandItem(CommandId.FIX_PORTS);
    }

    /** Copies the selected objects. */
    public MenuItem getActionItem17() {
        return createCommandItem(AppCommand.COPY);
    }

    /** Deletes the selected objects. */
    public MenuItem getActionItem18() {
        return createCommandItem(AppCommand.DELETE);
    }

    /** Reports the timing through the selected objects. */
    public MenuItem getTimingItem1() {
        return createCommandItem(CommandId.REPORT_TIMING);
    }

    /** Edits the timing constraints of the selected objects. */
    public MenuItem getTimingItem2() {
        return createCommandItem(CommandId.EDIT_TIMING_CONSTRAINTS);
    }
}
