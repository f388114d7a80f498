/*
 * Keeps a repository's items as cards in a quick-filterable list and as rows of a grouped tree
 * table, with a split pane for the selected card's details and install and uninstall buttons that
 * follow the table selection. Items come from the ItemsSource named by currentFilter and are
 * grouped by display name in indexItems. They then become sorted cards in the list model, and the
 * table tree is rebuilt from whatever cards the list currently holds, so the list must be rebuilt
 * before the table. Config and framework events drive clearing, reloading and reselection, and the
 * listeners the constructor registers are removed by cleanup. Grouping choices come from
 * preference keys that differ for the example-design repository.
 */
package ui.boards.info;

import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.list.FilterableListModel;
import com.jidesoft.list.ListModelWrapperUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.PlanAheadBaseTab;
import ui.actions3.MenuItem;
import ui.icons.IconSet;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.Preferences;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.xhub.Item;
import ui.frmwork.xhub.ParentApp;
import ui.utils.AppUtils;
import ui.utils.StringUtils2;
import ui.utils.pages.FilterPanelBase;
import ui.utils.pages.PagePanel;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.filterlist.FilterableList;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.table.DataTable;
import ui.utils.table.ExpandableTableRow;
import ui.utils.table.TableModelBase;

public class CatalogPanel extends JPanel implements ClusterEventListener, FrameworkListener {

    /**
     * Read by AllItemsFilter and by the name tests that pick preference keys and labels;
     * onRepositoryChanged replaces it and reloads.
     */
    ParentApp repository;
    /**
     * The table tree is built from this list's current elements, not from the item lists, so
     * filtering the list changes the tree.
     */
    FilterableList filterPanel;
    /**
     * Created in createListModel and refilled by setListItems with freshly built cards.
     */
    private DefaultListModel listModel;
    DataTable table;
    /**
     * Group rows hold a plain name as their value and item rows hold an AppInfo; the selection
     * helpers rely on this to skip group rows.
     */
    TableModelBase<ObjectCell> rowModel;
    /**
     * Supplies the workspace given to every new card and to the install and uninstall actions.
     */
    final PlanAheadBaseTab host;
    /**
     * With the ALL filter this is the very allItems list returned by AllItemsFilter, so clearing
     * one clears the other.
     */
    private ArrayList<Item> currentItems;
    /**
     * Maps a StatusFilter name to the source that supplies its items; currentFilter is the lookup
     * key.
     */
    private final HashMap<String, ItemsSource> filters = new HashMap<>();
    final ArrayList<Item> allItems = new ArrayList<>();
    final ArrayList<Item> pendingItems = new ArrayList<>();
    final ArrayList<Item> itemBuffer = new ArrayList<>();
    final ArrayList<Item> itemList = new ArrayList<>();
    /**
     * Display name to every item sharing it; only the first item of each group becomes a card.
     */
    private HashMap<String, ArrayList<Item>> itemsByName = new HashMap<>();
    DetailSplit detailSplit;
    String currentFilter;
    /**
     * String form of the last chosen row's value, set in init and on table clicks, and matched
     * ignoring case by restoreSelection after a rebuild.
     */
    String selectedKey;
    /**
     * Both flags true give the vendor-then-category tree; otherwise buildFlatTree groups by
     * whichever flag is set, or not at all.
     */
    boolean groupByVendor;
    boolean groupByCategory;
    /**
     * When set, it is repopulated with the selected item after install, update or uninstall
     * events.
     */
    AppInfoPanel detailPanel;

    //----------------------------------------------------------------------------------------------------------------------

    public CatalogPanel(PlanAheadBaseTab host, ParentApp repository) {
        super(new BorderLayout());
        this.host = host;
        this.repository = repository;
        // The repository is assigned first because both preference keys depend on whether it is
        // the example-design one; both flags default to true.
        groupByVendor = Preferences.getInstance().getBoolean(getVendorGroupKey(), true);
        groupByCategory = Preferences.getInstance().getBoolean(getCategoryGroupKey(), true);
        // Components are built before any listener is registered, so events reaching onEvent and
        // accepts find the table, list and split already in place.
        init();
        
        // register for  cluster events...
        Preferences.getInstance().addClusterListener(this);
        ConfigRegistry registry = ConfigRegistry.getInstance();
        // Five event types are watched: onEvent treats store refresh and directory change
        // together, and the three item events together.
        registry.addListener(ConfigEventType.XHUB_XITEM_INSTALL, null, this);
        registry.addListener(ConfigEventType.XHUB_XITEM_UNINSTALL, null, this);
        registry.addListener(ConfigEventType.XHUB_XITEM_UPDATE, null, this);
        registry.addListener(ConfigEventType.XHUB_XSTORE_REFRESH, null, this);
        registry.addListener(ConfigEventType.XHUB_XSTORE_DIR_CHANGE, null, this);
        
        addComponentListener(new ResizeListener(this));
        
    }

    //----------------------------------------------------------------------------------------------------------------------

    private void init() {
        // Each status filter name is bound to one source; currentFilter starts at the ALL entry,
        // whose source is AllItemsFilter.
        filters.put(StatusFilter.ALL.getName(), new AllItemsFilter(this));
        filters.put(StatusFilter.INSTALLED.getName(), new CatalogAppSource(this));
        filters.put(StatusFilter.UPDATES.getName(), new UpdateAppSource(this));
        filters.put(StatusFilter.NOT_INSTALLED.getName(), new InstalledAppSource(this));
        currentFilter = StatusFilter.ALL.getName();
        // Order matters: itemsByName must be filled before createFilterPanel makes cards from it,
        // and the table must exist before createFilterPanel, whose refreshTable fills it from
        // those cards.
        indexItems();
        createTable();
        createFilterPanel();
        // createDetailSplit also registers CardSelectionListener, which uses detailSplit, so the
        // split exists before any card selection can fire.
        FilterPanelBase split = createDetailSplit();
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(split, BorderLayout.CENTER);
        add(panel, BorderLayout.CENTER);
        // Selection steps through rows 0, 1 and, when there are at least three rows, row 2; with
        // three or more rows, row 2 ends selected and its value's string is kept as selectedKey.
        table.selectRow(0);
        if (table.getRowCount()>0)
            table.selectRow(1);
        if (table.getRowCount()>2) {
            table.setRowSelectionInterval(2, 2);
            int i = table.getSelectedRow();
            // A null row at that index leaves selectedKey unset.
            ObjectCell value = rowModel.getRow(i);        
            if (value!=null)
                selectedKey = value.value.toString();
        }
        // Button states are computed later on the event thread, after this selection is in place.
        updateButtonStates();
    }

    //----------------------------------------------------------------------------------------------------------------------

    private void indexItems() {
        // currentFilter must be a key of filters; a missing key gives a null source and a
        // NullPointerException on the next line.
        ItemsSource source = filters.get(currentFilter);
        currentItems = source.getApps();
        // Rebuilt from scratch each time, so names of items that left the source do not linger.
        itemsByName.clear();
        // Example: display names "X", "Y", "X" give "X" mapped to two items and "Y" to one, and
        // later only one card for "X".
        for (Item item : currentItems) {
            ArrayList<Item> list = itemsByName.get(item.getDisplayName());
            if (list == null)
                itemsByName.put(item.getDisplayName(), list = new ArrayList<>());
            list.add(item);
        }
    }

    //----------------------------------------------------------------------------------------------------------------------

    private void createFilterPanel() {
        filterPanel = new FilterableList(null);
        ListModel model = createListModel();
        filterPanel.setModel(model);
        // Text changes go to SearchTextListener and focus on the text field to
        // FocusRefreshListener.
        filterPanel.getQuickFilterField().addPropertyChangeListener(new SearchTextListener(this));
        filterPanel.getQuickFilterField().getTextField().addFocusListener(new FocusRefreshListener(this));
        // The tree is built here from the cards just placed in the model.
        refreshTable();
    }

    //----------------------------------------------------------------------------------------------------------------------

    private void createTable() {
        // Selection changes go to AppSelectionListener, and clicks and popup triggers go to
        // TableMouseListener.
        table = new IconColumnModel(this, null);
        table.setRestoreSelectionAndRowHeightAutomatically(true);
        table.setShowGrid(false);
        table.getSelectionModel().addListSelectionListener(new AppSelectionListener(this));
        table.addMouseListener(new TableMouseListener(this));
        // Starts empty; refreshTable fills it.
        rowModel = new CellTableModel(this, new ArrayList<ObjectCell>());
        table.setModel(rowModel);
        RolloverTableUtils.install(table);
    }

    //----------------------------------------------------------------------------------------------------------------------

    final void onTableClick() {
        // nothing to do on double click
    }

    //----------------------------------------------------------------------------------------------------------------------

    final void populateContextMenu(JPopupMenu menu) {
        // Each action is added at most once, because each loop stops at the first qualifying item.
        // Example: one installed item without an update plus one uninstalled item give both
        // entries; an empty selection adds nothing, and TableMouseListener then shows no popup.
        ArrayList<Item> list = getSelectedItems();
        if (list.size() > 0) {
            MenuItem installItem = new MenuItem(new InstallAction(this, host.getWorkspace()), null);
            for (Item item : list) {
                if (!AppUtils.isInstalled(item) || AppUtils.hasUpdate(item)) {
                    menu.add(installItem);
                    break;
                }
            }
            // An item with an update qualifies for both actions, matching updateButtonStates.
            MenuItem uninstallItem = new MenuItem(new UninstallAction(this, host.getWorkspace()), null);
            for (Item item : list) {
                if (AppUtils.isInstalled(item) || AppUtils.hasUpdate(item)) {
                    menu.add(uninstallItem);
                    break;
                }
            }
        }
    }

    //----------------------------------------------------------------------------------------------------------------------

    final void updateButtonStates() {
        // Runs later on the event thread, so it reads the selection as it stands when the task
        // runs, not at call time.
        SwingUtilities.invokeLater(() -> {
            ArrayList<Item> list = getSelectedItems();
            // The toolbar has to offer buttons named install and uninstall, since both are used
            // without a null check.
            AbstractButton uninstall = detailSplit.actions.toolbar.getButton("uninstall");
            AbstractButton install = detailSplit.actions.toolbar.getButton("install");
            // Both start disabled, so an empty or group-only selection leaves both off; after that
            // an item can only turn a button on. Example: one installed item without an update
            // enables only uninstall.
            install.setEnabled(false);
            uninstall.setEnabled(false);
            for (Item item : list) {
                if (AppUtils.isInstalled(item))
                    uninstall.setEnabled(true);
                else
                    install.setEnabled(true);
                // update is offered for both
                if (AppUtils.hasUpdate(item)) {
                    uninstall.setEnabled(true);
                    install.setEnabled(true);
                }
            }
            detailSplit.actions.toolbar.revalidate();
            detailSplit.actions.toolbar.repaint();
        });
    }

    //----------------------------------------------------------------------------------------------------------------------

    Icon getStatusIcon(AppInfo appInfo) {
        // Three outcomes: installed with an update gives the stale icon, installed without one the
        // green check, and not installed its own icon; updates are checked only for installed
        // items.
        if (appInfo.isInstalled())
            return AppUtils.hasUpdate(appInfo.app) ? IconSet.RUN_STALE.getIcon() : IconSet.CHECKMARK_GREEN.getIcon();
        else
            return IconSet.NOT_INSTALLED.getIcon();
    }

    //----------------------------------------------------------------------------------------------------------------------

    private ListModel createListModel() {
        listModel = new DefaultListModel();
        // listModel is assigned before the rebuild because setListItems fills that field.
        rebuildListModel();
        return listModel;
    }

    //----------------------------------------------------------------------------------------------------------------------

    private void refreshTable() {
        // get selected row BEFORE tree is cleared: we'll try to restore it later
        int selected = -1;
        // do not save tree state when in filter view
        if (filterPanel.getQuickFilterField().getText().isEmpty()) {
            // Expand state and selection are saved only with an empty quick filter, so a filtered
            // view does not overwrite the state restored afterwards.
            rowModel.saveExpandState();
            selected = table.getSelectedRow();
        }
        rowModel.clear();
        // there are two modes for the tree:
        // 1. group by vendor, and show categories under each vendor
        // 2. group by vendor or by category only, or show a flat list
        if (groupByVendor && groupByCategory)
            buildVendorTree();
        else
            buildFlatTree();
        // restore tree state (expanded / collapsed rows) if NOT in filter mode...
        if (filterPanel.getQuickFilterField().getText().isEmpty())
            rowModel.restoreExpandState();
        // Listeners hear of the new rows only once the tree is complete and its expand state is
        // restored.
        rowModel.fireTableDataChanged();
        // The old index is reused only while still in range; since the tree was rebuilt, it may
        // now point at a different row.
        if (selected >= 0 && table.getRowCount() > selected)
            table.setRowSelectionInterval(selected, selected);
    }

    //----------------------------------------------------------------------------------------------------------------------

    private void buildVendorTree() {
        // --------------------------------------------------------------------------------
        // collect items into hierarchical set of rows (vendor -> category -> app)
        // --------------------------------------------------------------------------------
        HashMap<String, ObjectCell> vendorRows = new HashMap<>();
        // Keyed by vendor name followed by category name, e.g. "Alpha" and "Boards" give
        // "AlphaBoards", so one category under two vendors makes two separate rows.
        HashMap<String, ObjectCell> categoryRows = new HashMap<>();
        ObjectCell miscRow = null;
        ObjectCell miscVendorRow = null;
        // each row in the filter panel corresponds to an item...
        var collection = filterPanel.getElements();
        // Cards may arrive wrapped in a scroll pane factory, whose viewport view is unwrapped
        // before the card test; any other element is skipped.
        for (Object element : collection) {
            if (element instanceof ScrollPaneFactory)
                element = ((ScrollPaneFactory) element).getViewport().getView();
            // add vendors to map
            if (element instanceof ItemCard) {
                ItemCard itemCard = (ItemCard) element;
                // Each card becomes a leaf row holding an AppInfo for its item.
                ObjectCell row = new ObjectCell(this, new AppInfo(itemCard.getApp()));
                // first get vendor row
                String vendorName = itemCard.getVendorName();
                ObjectCell vendorRow = vendorRows.get(vendorName);
                if (vendorRow == null) {
                    vendorRow = new ObjectCell(this, vendorName);
                    vendorRows.put(vendorName, vendorRow);
                }
                // now get category row
                String categoryName = getGroupName(itemCard);
                // put all the miscellaneous items in a new category.
                // Note: keep track of the vendor to which the category should be added.
                if (categoryName.equalsIgnoreCase("Miscellaneous")) {
                    if (miscRow == null)
                        miscRow = new ObjectCell(this, "Miscellaneous");
                    // Overwritten by every vendor that has such items, so the last one in element
                    // order receives the shared row.
                    miscVendorRow = vendorRow;
                }
                ObjectCell categoryRow = categoryRows.get(vendorName+categoryName);
                // Prevent Miscellaneous category from being added to any vendor -- this category will be added later
                if (!categoryName.equalsIgnoreCase("Miscellaneous")) {
                    if (categoryRow == null) {
                        categoryRow = new ObjectCell(this, categoryName);
                        categoryRows.put(vendorName+categoryName, categoryRow);
                        // Categories are appended in first-seen order, not sorted.
                        vendorRow.addChildRow(vendorRow.getChildrenCount(), categoryRow);
                    }
                    categoryRow.addChildRow(categoryRow.getChildrenCount(), row);
                }
                else
                    miscRow.addChildRow(miscRow.getChildrenCount(), row);
            }
        }
        // --------------------------------------------------------------------------------
        // add miscellaneous category (if any)
        // --------------------------------------------------------------------------------
        // Place miscellaneous at the end of the category list of the last vendor that had such items
        if (miscRow != null)
            miscVendorRow.addChildRow(miscVendorRow.getChildrenCount(), miscRow);
        
        // --------------------------------------------------------------------------------
        // sort (in reverse order) and add vendors to the tree
        // --------------------------------------------------------------------------------
        ArrayList<String> vendors = new ArrayList<>(vendorRows.keySet());
        // Example: vendors "Alpha" and "Beta" are added as Beta then Alpha; categories and items
        // inside keep element order.
        Collections.sort(vendors, Collections.reverseOrder());
        for (String name : vendors)
            rowModel.addRow(vendorRows.get(name));
    }

    //----------------------------------------------------------------------------------------------------------------------

    private void buildFlatTree() {
        // --------------------------------------------------------------------------------
        // collect items into list
        // --------------------------------------------------------------------------------
        // each row in the filter panel corresponds to an item...
        // when grouping is on, items are added under a parent vendor or category row
        HashMap<String, ObjectCell> rows = new HashMap<>();

        var collection = filterPanel.getElements();
        for (Object element : collection) {
            if (element instanceof ScrollPaneFactory)
                element = ((ScrollPaneFactory) element).getViewport().getView();
            if (element instanceof ItemCard) {
                ItemCard itemCard = (ItemCard) element;
                ObjectCell row = new ObjectCell(this, new AppInfo(itemCard.getApp()));
                // Item rows here are leaves marked not expandable.
                row.setExpandable(false);
                String appName = itemCard.getAppName();
                String parentName = "";
                String categoryName = getGroupName(itemCard);
                // When both flags are set, refreshTable takes buildVendorTree instead, so here at
                // most one flag is true.
                if (groupByVendor) {
                    parentName = itemCard.getVendorName();
                }
                else if (groupByCategory)
                    parentName = categoryName;
                ObjectCell parent = rows.get(parentName);
                // With no grouping, the condition fails and parent stays null, so each item
                // becomes a top-level row keyed by app name; a later card with the same app name
                // replaces the earlier one in the map.
                if (parent == null && (groupByVendor || groupByCategory)) {
                    parent = new ObjectCell(this, parentName);
                    rows.put(parentName, parent);
                }
                if (parent != null)
                    parent.addChildRow(parent.getChildrenCount(), row);
                else
                    rows.put(appName, row);
            }
        }

        // --------------------------------------------------------------------------------
        // sort  and add items to the tree
        // --------------------------------------------------------------------------------
        ArrayList<String> vendors = new ArrayList<>(rows.keySet());
        // Keys sort in natural String order, uppercase before lowercase, so group rows, or item
        // rows without grouping, appear alphabetically.
        Collections.sort(vendors);
        for (String name : vendors)
            rowModel.addRow(rows.get(name));
    }

    //----------------------------------------------------------------------------------------------------------------------

    private String getGroupName(ItemCard itemCard) {
        String appName = itemCard.getAppName();
        String categoryName = appName;
        // Example: "Zed Board Rev" gives "Zed"; "Ellarel Foo Bar" gives "Foo". A name without a
        // space is kept whole.
        String[] tokens = categoryName.split(" ");
        // by default the first word of the name is used
        if (categoryName.contains(" "))
            categoryName = tokens[0];
        // for names that start with the vendor prefix, use the second word instead
        if (categoryName.equalsIgnoreCase("Ellarel") && tokens.length > 1)
            categoryName = tokens[1];
        // --------------------------------------------------------------------------------
        // adjust some special cases
        // --------------------------------------------------------------------------------
        if (appName.contains("Kintex") && (appName.contains("Ultrascale+") || appName.contains("UltraScale+")))
            categoryName = "Kintex UltraScale+";
        else if (appName.contains("Kintex") && (appName.contains("Ultrascale") || appName.contains("UltraScale")))
            categoryName = "Kintex UltraScale";
        else if (appName.startsWith("Kintex-7"))
            categoryName = "Kintex-7";
        else if (appName.contains("Virtex-7"))
            categoryName = "Virtex-7";
        else  if (appName.contains("Virtex") && (appName.contains("Ultrascale+") || appName.contains("UltraScale+")))
            categoryName = "Virtex UltraScale+";
        else if (appName.contains("Virtex") && (appName.contains("Ultrascale") || appName.contains("UltraScale")))
            categoryName = "Virtex UltraScale";
        else if ((appName.contains("Zynq") || appName.contains("ZYNQ")) && (appName.contains("Ultrascale+") || appName.contains("UltraScale+")))
            categoryName = "Zynq UltraScale+";
        else if ((appName.contains("Zynq") || appName.contains("ZYNQ")) && (appName.contains("Ultrascale") || appName.contains("UltraScale")))
            categoryName = "Zynq UltraScale";
        else if (appName.equalsIgnoreCase("MiniZed") || appName.contains("PicoZed"))
            categoryName = "Zynq 7000";
        else if (appName.contains("Ultra96"))
            categoryName = "Zynq UltraScale+";
        // --------------------------------------------------------------------------------
        // cut the name at an underscore that comes before the first space
        // --------------------------------------------------------------------------------
        int endIndex = categoryName.indexOf(" ");
        int underscoreIndex = categoryName.indexOf("_");
        if (endIndex < 0) endIndex = categoryName.length();
        if (underscoreIndex > 0 && endIndex > 0 && underscoreIndex < endIndex)
            categoryName = categoryName.split("_")[0];
        // This one name, compared ignoring case, becomes Miscellaneous, which buildVendorTree
        // gathers into its single shared group.
        if ("Alveo".equalsIgnoreCase(categoryName))
            categoryName = "Miscellaneous";
        return categoryName;
    }

    //----------------------------------------------------------------------------------------------------------------------

    final void reload() {
        // Order matters: indexItems refreshes itemsByName, updateList rebuilds the cards from it,
        // and restoreSelection rebuilds the table from those cards and then reselects.
        indexItems();
        updateList();
        restoreSelection();
    }

    //----------------------------------------------------------------------------------------------------------------------

    public void clearFilter() {
        // Does nothing while the list has not been created yet.
        if (filterPanel != null)
            filterPanel.getQuickFilterField().setText("");
    }

    //----------------------------------------------------------------------------------------------------------------------

    final void restoreSelection() {
        refreshTable();
        // if in filter mode, expand all and select the first row that has no children
        if (!filterPanel.getQuickFilterField().getText().isEmpty()) {
            // After expandAll, the first leaf sits at a row index equal to its depth. Example:
            // vendor, category, item gives depth 2, so row 2 is selected; a first row without
            // children gives 0, and nothing is selected.
            table.expandAll();
            int firstRowDepth = getFirstRowDepth();
            if (firstRowDepth>0)
                table.setRowSelectionInterval(firstRowDepth,firstRowDepth);
            return;
        }
        // restore selection from last viewing, matched by the row's value
        if (StringUtils2.isValid(selectedKey)) {
            List rows = rowModel.getRows(true);
            for (int i=0; i<rows.size(); i++) {
                ExpandableTableRow row = (ExpandableTableRow) rows.get(i);
                ObjectCell value = (ObjectCell) row;
                if (value.value.toString().equalsIgnoreCase(selectedKey)) {
                    table.setSelectedRow(row);
                    break;
                }
            }
        }
    }

    //----------------------------------------------------------------------------------------------------------------------

    private int getFirstRowDepth() {
        int rowDepth = 0;
        // Follows the first child at each level, counting steps until a row without children.
        ExpandableTableRow row = rowModel.getRow(0);
        while (row!=null && row.hasChildren()) {
            rowDepth++;
            row = (ExpandableTableRow) row.getChildAt(0);
        }
        return rowDepth;
    }

    //----------------------------------------------------------------------------------------------------------------------

    public void onRepositoryChanged(ParentApp repository) {
        // AllItemsFilter reads the new repository only once allItems is empty, as after
        // clearItems.
        this.repository = repository;
        reload();
    }

    //----------------------------------------------------------------------------------------------------------------------

    private void updateList() {
        Item selectedItem = getSelectedItem(); // before items are cleared and re-added
        ListModel model = filterPanel.getModel();
        // The list's model may be wrapped; the JIDE helper finds the FilterableListModel inside,
        // and a model without one leaves filtersApplied false.
        model = ListModelWrapperUtils.getActualListModel(model, FilterableListModel.class);
        boolean filtersApplied = model instanceof FilterableListModel && ((FilterableListModel) model).isFiltersApplied();
        // Filtering is off while the cards are rebuilt and is turned back on only if it was on
        // before.
        if (filtersApplied)
            ((FilterableListModel) model).setFiltersApplied(false);
        rebuildListModel(); // sort, etc.
        if (filtersApplied)
            ((FilterableListModel) model).setFiltersApplied(true);
        // The match runs against the table rows present now, since reload rebuilds the table only
        // afterwards in restoreSelection.
        selectItem(selectedItem);
    }

    //----------------------------------------------------------------------------------------------------------------------

    private void rebuildListModel() {
        ArrayList<Item> list = new ArrayList<>();
        // Only the first item of each display-name group becomes a card; map order does not matter
        // because setListItems sorts.
        for (String name : itemsByName.keySet())
            list.add(itemsByName.get(name).get(0));
        setListItems(list);
    }

    //----------------------------------------------------------------------------------------------------------------------

    private void selectItem(Item item) {
        // Scans visible rows in order and selects the first whose AppInfo item equals the given
        // one; group rows are skipped, and a null item matches nothing. Buttons are refreshed
        // either way.
        int rows = table.getRowCount();
        for (int i=0; i<rows; i++) {
            ObjectCell row = (ObjectCell) table.getRowModel().getRow(i);
            if (row.value instanceof AppInfo) {
                AppInfo appInfo = (AppInfo) row.value;
                if (appInfo.app.equals(item)) {
                    table.setRowSelectionInterval(i,i);
                    break;
                }
            }
        }
        updateButtonStates();
    }

    //----------------------------------------------------------------------------------------------------------------------

    private void refreshAfterChange() {
        // The item is read before the data-changed event so it can be reselected after the table
        // redraws.
        Item selected = getSelectedItem();
        rowModel.fireTableDataChanged();
        table.repaint();
        table.revalidate();
        if (selected != null)
            selectItem(selected);
        updateButtonStates();
    }

    //----------------------------------------------------------------------------------------------------------------------

    private Item getSelectedItem() {
        // Only the first selected row counts; a group row gives null, the same as no selection.
        int i = table.getSelectedRow();
        if (i >= 0) {
            ObjectCell row = (ObjectCell) table.getRowModel().getRow(i);
            Item item = row.value instanceof AppInfo ? ((AppInfo) row.value).app : null;
            return item;
        }
        return null;
    }

    //----------------------------------------------------------------------------------------------------------------------

    @Override
    public void onEvent(ConfigNotification notification) {
        ConfigEventType type = (ConfigEventType) notification.getEventType();
        // A store refresh or directory change clears the view when it starts, and clears and
        // reloads again once completed. Item install, update and uninstall act only when
        // completed, refreshing selection, details and buttons.
        if (notification.isCompleted()) {
            if (type == ConfigEventType.XHUB_XSTORE_REFRESH || type == ConfigEventType.XHUB_XSTORE_DIR_CHANGE) {
                clearItems();
                reload();
            }
            else if (type == ConfigEventType.XHUB_XITEM_UPDATE || type == ConfigEventType.XHUB_XITEM_INSTALL || type == ConfigEventType.XHUB_XITEM_UNINSTALL) {
                Item selectedItem = getSelectedItem();
                selectItem(selectedItem);
                if (detailPanel!=null && selectedItem!=null)
                    detailPanel.populate(selectedItem);
                updateButtonStates();
            }
        }
        else if (type == ConfigEventType.XHUB_XSTORE_REFRESH || type == ConfigEventType.XHUB_XSTORE_DIR_CHANGE)
            clearItems();
    }

    //----------------------------------------------------------------------------------------------------------------------

    public void clearItems() {
        // Emptying allItems makes AllItemsFilter reread the repository on its next call.
        allItems.clear();
        pendingItems.clear();
        // With the ALL filter, currentItems is allItems and is already empty here.
        currentItems.clear();
        ((DefaultListModel) filterPanel.getQuickFilterField().getListModel()).clear();
        rowModel.clear();
        // Any card the detail area showed is gone, so the placeholder takes its place.
        detailSplit.setContent(createEmptyDetail());
    }

    //----------------------------------------------------------------------------------------------------------------------

    @Override
    public void accepts(FrameworkEvent event) {
        // event type 295 triggers a refresh of the table
        if (event.getType()==295) {
            // Any other event type is ignored.
            refreshAfterChange();
        }
    }

    //----------------------------------------------------------------------------------------------------------------------

    private FilterPanelBase createDetailSplit() {
        detailSplit = new DetailSplit(this, filterPanel, false, filterPanel.getResource());
        // CardSelectionListener sets content on detailSplit, so the split is assigned before the
        // listener is added.
        filterPanel.addListSelectionListener(new CardSelectionListener(this));
        detailSplit.setProportionalLayout(true);
        // With proportional layout on, the split keeps this 0.45 share as the panel resizes.
        double proportions[] = {0.45};
        detailSplit.setProportions(proportions);
        return detailSplit;
    }

    //----------------------------------------------------------------------------------------------------------------------

    final Component createEmptyDetail() {
        // placeholder "Details" panel shown when nothing is selected
        LayoutPanel panel = SwingUtils.createTitledPanel("Details", false);
        JLabel label = new ResourceLabel("No content", null);
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setForeground(Color.gray);
        // The label takes the panel's preferred width and its own height, so the centred text
        // spans the whole panel.
        label.setPreferredSize(new Dimension(panel.getPreferredSize().width, label.getPreferredSize().height));
        panel.add(label, BorderLayout.CENTER);
        return panel;
    }

    //----------------------------------------------------------------------------------------------------------------------

    public void showDetails(Object listElement) {
        // attach the element's detail pane to the quick filter field, collapsed
        if (listElement instanceof ItemCard) {
            // Any element that is not a card is ignored.
            ItemCard wrapper = (ItemCard) listElement;
            PagePanel detailPane = wrapper.getDetailPane();
            detailPane.attachFilter(filterPanel.getQuickFilterField());
            detailPane.setExpanded(false);
            detailPane.repaint();
        }
    }

   //----------------------------------------------------------------------------------------------------------------------

    void attachDetails(FilterableList filterPanel) {
        // attach the detail pane of every element to the quick filter field
        var collection = filterPanel.getElements();
        // Uses the quick filter field of the list passed in; elements with no detail pane are
        // skipped.
        for (Object element : collection) {
            PagePanel page = CatalogPanel.findDetailPane(element);
            if (page != null)
                page.attachFilter(filterPanel.getQuickFilterField());
        }
    }

    //----------------------------------------------------------------------------------------------------------------------

    public static PagePanel findDetailPane(Object component) {
        // Three shapes are accepted: a card's own detail pane, a page panel itself, or a scroll
        // pane whose view is a page panel. Anything else, null included, gives null.
        if (component instanceof ItemCard) {
            return ((ItemCard) component).getDetailPane();
        }
        else if (component instanceof PagePanel) {
            return (PagePanel) component;
        }
        else if (component instanceof JScrollPane && ((JScrollPane) component).getViewport().getView() instanceof PagePanel) {
            return (PagePanel) ((JScrollPane) component).getViewport().getView();
        }
        return null;
    }

    //----------------------------------------------------------------------------------------------------------------------

    public static AppInfoPanel findDetailView(Object component) {
        // Only cards carry an info panel; any other object, null included, gives null.
        if (component instanceof ItemCard) {
            return ((ItemCard) component).getInfoPanel();
        }
        return null;
    }

    //----------------------------------------------------------------------------------------------------------------------

    private void setListItems(Collection<Item> items) {
        // Every call builds new ItemCard objects, so earlier cards and their detail panes are
        // replaced rather than reused.
        listModel.clear();
        ArrayList<Item> list = new ArrayList<>(items);
        // Sorted by display name, case sensitive, before wrapping, so the list order follows the
        // comparator.
        Collections.sort(list, new ItemComparator(this));
        for (Item item : list) {
            ItemCard card = new ItemCard(host.getWorkspace(), item);
            listModel.addElement(card);
        }
    }

    //----------------------------------------------------------------------------------------------------------------------

    @Override
    public Dimension getPreferredSize() {
        // A fixed base size of 950 by 500, passed through SwingUtils.scaledDimension, regardless
        // of content.
        return SwingUtils.scaledDimension(950, 500);
    }

    //----------------------------------------------------------------------------------------------------------------------

    public void cleanup() {
        // Undoes the cluster and config registrations made in the constructor.
        Preferences.getInstance().removeClusterListener(this);
        ConfigRegistry.getInstance().removeListener(this);
    }

    //----------------------------------------------------------------------------------------------------------------------

    final ArrayList<Item> getSelectedItems() {
        ArrayList<Item> selected = new ArrayList<>();
        // Collects the item of every selected row in row order, skipping group rows whose value is
        // a plain name.
        int[] rows = table.getSelectedRows();
        for (int i : rows) {
            ObjectCell row = (ObjectCell) table.getRowModel().getRow(i);
            if (row.value instanceof AppInfo)
                selected.add(((AppInfo) row.value).app);
        }
        return selected;
    }

    //----------------------------------------------------------------------------------------------------------------------

    final boolean isExampleDesign() { return repository.getName().equalsIgnoreCase(AppUtils.EXAMPLE_DESIGN_NAME); }

    //----------------------------------------------------------------------------------------------------------------------

    final String getTargetName() { return isExampleDesign() ? "example design" : "board"; }

    //----------------------------------------------------------------------------------------------------------------------

    final String getTargetTitle() { return isExampleDesign() ? "Example Design" : "Board"; }

    //----------------------------------------------------------------------------------------------------------------------

    final String getVendorGroupKey() { return isExampleDesign() ? "GROUP_BY_VENDOR" : "GROUP_BY_VENDOR_BOARD"; }

    //----------------------------------------------------------------------------------------------------------------------

    final String getCategoryGroupKey() { return isExampleDesign() ? "GROUP_BY_CATEGORY" : "GROUP_BY_CATEGORY_BOARD"; }

    //----------------------------------------------------------------------------------------------------------------------

    final String getCategoryName() { return repository.getName().equalsIgnoreCase(AppUtils.EXAMPLE_DESIGN_NAME) ? "Design Type" : "Device Family"; }

}
