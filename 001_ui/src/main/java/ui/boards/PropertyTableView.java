/*
 * Shows the settings of automation rules, option sources or a given list of properties as rows of
 * a categorized, editable property grid, and writes edited values back to their sources. A build
 * step turns each visible, non-ignored setting into a typed property in one shared list. A rebuild
 * step wraps that list in a new table model, sets it on the table and, on the first load, places
 * the table in a property pane with a description area. The write-back, comparison, change-listing
 * and range-check methods walk the sources again and take one property per setting from that list,
 * so sources must come in the order used to build it. Collapsed categories and the widths of both
 * columns carry over from one reload to the next.
 */
package ui.boards;

import com.jidesoft.converter.EnumConverter;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.Property;
import com.jidesoft.grid.PropertyPane;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableSearchable;
import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeListener;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.table.TableModel;

import ui.boards.table.FilterableList;
import ui.panel.selection.ListPanelBase;
import ui.data.common.AttributeValue;
import ui.data.common.AttrSpec;
import ui.data.common.AppMode;
import ui.data.common.AutomationRule;
import ui.data.common.DataSourceIterator;
import ui.data.common.EnumItem;
import ui.data.common.OptionSource;
import ui.data.experiment.ExperimentTask;
import ui.data.experiment.Run;
import ui.icons.IconSet;
import ui.frmwork.AppCommand;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.resources.ResourceHelper;
import ui.utils.AppEnvironment;
import ui.utils.SeparatorCommandBar;
import ui.utils.StringUtils2;
import ui.utils.UiActions;
import ui.utils.files.ExtensionFileFilter;
import ui.utils.files.FileUtils2;
import ui.utils.setup.UiBootstrap;
import ui.utils.setup.properties.BooleanProperty;
import ui.utils.setup.properties.ColorValue;
import ui.utils.setup.properties.DoubleEnumProperty;
import ui.utils.setup.properties.DoubleProperty;
import ui.utils.setup.properties.EnumProperty;
import ui.utils.setup.properties.FileProperty;
import ui.utils.setup.properties.IntegerProperty;
import ui.utils.setup.props.Property2;
import ui.utils.setup.properties.PropertyTableModelBase;
import ui.utils.table.TableHelper;
import ui.utils.lnf.BorderProvider;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.label.MultilineResourceLabel;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.toolbar.Toolbar;

/**
 * Keeps one property list, one table and, after the first load, one property pane. Each reload
 * replaces the list and the model but keeps the table and the pane. The view is also the listener
 * for the description toggle and for category expansion changes.
 */
public class PropertyTableView extends ListPanelBase implements ActionListener, TreeExpansionListener {

    /**
     * The grid that shows the properties; it is created once in the constructor and receives a new
     * model on each reload.
     */
    PropertyTableView2 table;

    /** The table of the view (the same as table), for the selection model that follows its rows. */
    public PropertyTableView2 grid;
    /**
     * Widths of the name and value columns. rebuildTable reads them from the table just before a
     * new model is set and applies them again afterwards, so a reload keeps the widths the columns
     * had.
     */
    private int nameColumnWidth;
    private int valueColumnWidth;
    /**
     * Created on the first rebuildTable call and null before it, so getScrollPane, hideDescription
     * and the toggle action need a prior load.
     */
    PropertyPane propertyPane;
    /**
     * Optional listener from the caller; rebuildTable removes it and adds it again on each reload,
     * so it stays registered once.
     */
    private MouseListener mouseListener;
    /**
     * Optional listener from the caller; it is added to each new table model that rebuildTable
     * creates.
     */
    private PropertyChangeListener propertyChangeListener;
    /**
     * The rows in build order, one entry per visible, handled setting, source after source. The
     * field is null until the first load, and every read of it depends on that load.
     */
    ArrayList<Property2> properties;
    /**
     * Display text of the category rows the user collapsed; the set survives reloads and
     * restoreExpansion matches it against the new rows by text.
     */
    private HashSet<String> collapsedPaths = new HashSet<String>();
    /**
     * Value passed to the table model's setOrder. Each build resets it to 0 and sets it to 2 when
     * exactly one source or one property was loaded.
     */
    private int order = 0;
    private Toolbar toolBarHost;
    /**
     * Created once by attachDescriptionToggle and kept hidden there; it carries the toggle command
     * to actionPerformed.
     */
    private JideButton descriptionToggle = null;
    JComponent editorComponent;
    /**
     * Cleared when any loaded setting is undefined, in which case its name is shown with a
     * trailing "*". Each reload sets it back to true before building, and isEditable returns it.
     */
    private boolean fullyDefined = true;
    boolean changed = false;
    /**
     * Resource for each key found while building, filled together with keysByProperty. Nothing in
     * this class removes entries, so they accumulate over reloads.
     */
    Map<String, Resource> editorsByKey = new HashMap<String, Resource>();
    /**
     * Key under which the resource of each property was stored in editorsByKey.
     */
    Map<Property2, String> keysByProperty = new HashMap<Property2, String>();
    /**
     * Model of the current rows. Each reload replaces it, and resetFromSources reuses it, so
     * resetFromSources needs a prior reload.
     */
    private PropertyTableModelBase tableModel;
    MultilineResourceLabel helper;
    /** The description panel of the property pane, published by DescriptionPane once built. */
    JPanel descriptionPanel;
    /** The component laid out again when the description changes size: this view. */
    JComponent contentPanel = this;
    /** True while the mouse is over the color icon of a value cell (TooltipMouseMotionListener). */
    boolean overColorIcon = false;

    /**
     * Creates the table with a back reference to this view and hooks click and mouse-motion
     * handling to it. No rows, model or pane exist until one of the reload methods runs.
     */
    public PropertyTableView(PropertyChangeListener propertyChangeListener, MouseListener mouseListener,
            Resource resource) {
        super(resource);
        this.mouseListener = mouseListener;
        this.propertyChangeListener = propertyChangeListener;
        this.table = new PropertyTableView2(this);
        this.grid = this.table;
        this.table.addMouseListener(new TableClickListener(this));
        this.table.addMouseMotionListener(new TooltipMouseMotionListener(this));
    }

    /**
     * Lets the base panel filter rows through the table itself.
     */
    @Override
    public FilterableList getFilterableList() {
        return table;
    }

    /**
     * Only valid once the first load has created the pane.
     */
    public JScrollPane getScrollPane() {
        return propertyPane.getScrollPane();
    }

    /**
     * On the first call, creates the description toggle button in the host toolbar and reorders
     * the bar. On every call, it hides that button and installs the given toggle component, bound
     * to it, with this view as the action listener. Later calls reuse the button and only bind
     * again.
     */
    public void attachDescriptionToggle(JComponent toggle, Toolbar toolBarHost) {
        this.toolBarHost = toolBarHost;
        if (descriptionToggle == null) {
            descriptionToggle =
                    this.toolBarHost.createToggleButton(AppCommand.TOGGLE_DESCRIPTION_AREA_DISPLAY, "SHOW_DESCRIPTION_AREA");
            // Rebuilds the command bar with its last two components swapped: components A, B, C, D
            // come back as A, B, D, C. The bar needs at least two components, or the index count -
            // 2 drops below zero.
            SeparatorCommandBar surrentBar = this.toolBarHost.getCommandBar();
            Component[] controls = surrentBar.getComponents();
            int count = controls.length;
            surrentBar.removeAll();
            Component temp = controls[count - 1];
            controls[count - 1] = controls[count - 2];
            controls[count - 2] = temp;
            for (Component control : controls) {
                surrentBar.add(control);
            }
            surrentBar.validate();
        }
        // The toolbar button stays hidden here; syncDescriptionArea shows it again while the
        // property pane is visible.
        descriptionToggle.setVisible(false);
        Toolbar.install(toggle, Toolbar.bindAction((ActionListener) this, (AbstractButton) descriptionToggle));
    }

    /**
     * Mirrors the pane's visibility on the toggle button and applies the stored
     * "SHOW_DESCRIPTION_AREA" preference, which is false when unset. Each step is skipped while
     * the pane does not exist yet.
     */
    public void syncDescriptionArea() {
        if ((descriptionToggle != null) && (propertyPane != null)) {
            descriptionToggle.setVisible(this.propertyPane.isVisible());
        }
        if (propertyPane != null) {
            propertyPane.setShowDescription(Preferences.getInstance().getBooleanPreference(
                    "SHOW_DESCRIPTION_AREA", false));
        }
    }

    /**
     * Flips the description area for each action whose command is the toggle key and ignores other
     * commands. It uses the pane, so it must follow a load.
     */
    public void actionPerformed(ActionEvent e) {
        // This event is triggered by the description area toggle button
        if (e.getActionCommand().equals(getToggleCommand())) {
            propertyPane.setShowDescription(!propertyPane.isShowDescription());
        }
    }

    /**
     * The command key shared by the toggle button created in attachDescriptionToggle and by
     * actionPerformed.
     */
    private String getToggleCommand() {
        return AppCommand.TOGGLE_DESCRIPTION_AREA_DISPLAY.getKey();
    }

    /**
     * True only when the point lies on the value column and that cell holds a non-empty string
     * that contains a path separator and passes the file path check. Non-string values such as
     * booleans or numbers give false.
     */
    private boolean isHyperlinkAt(Point point) {
        Point cellPoint = TableHelper.pointToCell(table, point);
        if (cellPoint == null) {
            return false;
        }
        int row = cellPoint.y;

        // cellPoint holds the column in x and the row in y; only column 1, the value column,
        // counts.
        if (cellPoint.x != 1) {
            return false;
        }
        final TableModel model = table.getModel();
        // The value is read straight from the model, so it is the stored value, not the rendered
        // text.
        if (!(model.getValueAt(row, 1) instanceof String)) {
            return false;
        }
        String value = (String) model.getValueAt(row, 1);
        if (StringUtils2.isEmpty(value)) {
            return false;
        }

        if (!FileUtils2.containsSeparator(value)) {
            return false;
        }
        return FileUtils2.isValidFilePath(value);
    }

    /**
     * Predicate that tests whether there is a non-empty string in the value
     * column located at the given screen coordinates.
     */
    private boolean isTextCellAt(Point point) {
        Point cellPoint = TableHelper.pointToCell(table, point);
        if (cellPoint == null) {
            return false;
        }
        int row = cellPoint.y;

        // The name column is column 0; only value cells count.
        if (cellPoint.x != 1) {
            return false;
        }
        final TableModel model = table.getModel();
        if (!(model.getValueAt(row, 1) instanceof String)) {
            return false;
        }

        return !StringUtils2.isEmpty((String) model.getValueAt(row, 1));
    }

    /**
     * Returns true if the browse icon
     * is displayed at the given screen coordinates.
     */
    final boolean isBrowseIconAt(Point point) {
        // Applies the same value-cell string test as isTextCellAt, but excludes file properties
        // and then narrows the hit to the rightmost icon-width pixels of the cell.
        Point cellPoint = TableHelper.pointToCell(table, point);
        if (cellPoint == null) {
            return false;
        }
        int row = cellPoint.y;

        if (cellPoint.x != 1) {
            return false;
        }
        // File properties are excluded.
        if (table.getPropertyAt(row) instanceof FileProperty) {
            return false;
        }

        final TableModel model = table.getModel();
        if (!(model.getValueAt(row, 1) instanceof String)) {
            return false;
        }

        // If there is a non-empty string in the value column,
        // we show the browse icon at the right end of the cell.
        if (StringUtils2.isEmpty((String) model.getValueAt(row, 1))) {
            return false;
        }

        // The hit zone runs back from the cell's right edge by the icon width. For a cell at x
        // 200, width 150 and a 16-pixel icon, x1 is 334, so a point at x 340 is on the icon and
        // one at 330 is not.
        Rectangle r = table.getCellRect(row, 1, true);
        int x1 = r.x + r.width - IconSet.getBrowseIcon().getIconWidth();
        return point.x > x1;
    }

    /**
     * Scans the current rows in order for the first string-valued property (ColorValue) whose
     * value equals the given text. It returns null when nothing matches or when the text is null,
     * and it needs properties to be built.
     */
    final Property2 findStringProperty(String name) {
        for (Property2 prop : properties) {
            if (prop instanceof ColorValue) {
                String value = (String) prop.getValue();
                if (value != null && value.equals(name)) {
                    return prop;
                }
            }
        }
        return null;
    }

    /** Called as the user starts to edit a value of the table, before its editor opens. */
    public void prepareEdit() {
    }

    /**
     * Resets fullyDefined first because the build step only ever clears it. It then builds rows
     * from the rules and swaps in a new model, the same pattern the other two reload methods
     * follow.
     */
    public void reloadFromSources(Iterator<AutomationRule> sources, boolean editable) {
        fullyDefined = true;
        buildFromSources(sources, editable);
        rebuildTable();
    }

    /**
     * The caller's list is not kept; buildFromProperties stores a copy of each element.
     */
    public void reloadFromProperties(ArrayList<Property2> properties, boolean editable) {
        fullyDefined = true;
        buildFromProperties(properties, editable);
        rebuildTable();
    }

    /**
     * Same as reloadFromSources, but reads values from option sources, which marks no setting as
     * undefined and registers no resources.
     */
    public void reloadFromOptions(Iterator<OptionSource> optionSources, boolean editable) {
        fullyDefined = true;
        buildFromOptions(optionSources, editable);
        rebuildTable();
    }

    /**
     * Uses the pane, so it needs a prior load.
     */
    public void hideDescription() {
        propertyPane.setShowDescription(false);
    }

    /**
     * Refreshes values in place. Unlike the reload methods, it keeps the current model, clears the
     * table filters, replaces the model's properties with a fresh build and fires a structure
     * change. All rows come back editable, and fullyDefined is not reset first.
     */
    public void resetFromSources(Iterator<AutomationRule> optionSources) {
        this.table.clearFilters();
        tableModel.releaseProperties();
        buildFromSources(optionSources, true);
        tableModel.setOriginalProperties(properties);
        tableModel.fireTableStructureChanged();
    }

    /**
     * Try to locate and register a resource key that corresponds to the
     * given property based on the name of the property and its category.
     * 
     * @param prop - The property to which we want to associate a key.
     */
    private void registerEditorKey(Property2 prop) {
        // Keys come from category text of the form "Section (Name)". The part before " (" is tried
        // first and the text inside the parentheses is the fallback. Categories without " (" get
        // no key.
        String category = prop.getCategory();
        if (!StringUtils2.isValid(category)) {
            return;
        }
        String propName = prop.getName();
        int pos1 = category.indexOf(" (");
        if (pos1 == -1) {
            return;
        }
        String section = category.substring(0, pos1).trim();
        if (!StringUtils2.isValid(section)) {
            return;
        }
        // The section has spaces replaced by underscores, is lowercased, and then has hyphens
        // replaced, so "Place - Route" becomes "place___route" before it is joined with the
        // property name.
        String key = ResourceHelper.buildEngineKey(section.replace(' ', '_').toLowerCase().replace('-', '_'), propName);
        Resource resource = ResourceHelper.createResource(key);
        if (resource == null) {
            // Try the text between the parentheses instead
            int pos2 = category.indexOf(")");
            if (pos2 == -1 || pos2 <= pos1 + 2) {
                return;
            }
            String prodName = category.substring(pos1 + 2, pos2).trim();
            if (!StringUtils2.isValid(prodName)) {
                return;
            }
            key = ResourceHelper.buildEngineKey(prodName.toLowerCase(), propName);
            resource = ResourceHelper.createResource(key);
        }
        // A key is recorded, in both maps, only when it yields a resource.
        if (resource != null) {
            keysByProperty.put(prop, key);
            editorsByKey.put(key, resource);
        }
    }

    /**
     * Create a list of properties from a collection of AutomationRule objects (each
     * one corresponding to a "section" in the properties table.)
     *
     * @param optionSources - The collection of source objects.
     */
    private void buildFromSources(Iterator<AutomationRule> optionSources, boolean editable) {
        // Each non-null rule adds one property per visible setting of a handled type, in setting
        // order. count tracks the non-null rules and decides order at the end. properties is a new
        // list, so earlier rows are dropped.
        int count = 0;
        order = 0;
        properties = new ArrayList<Property2>();
        while (optionSources.hasNext()) {
            AutomationRule source = optionSources.next();
            if (source == null) {
                continue;
            }
            count++;
            String optCode = source.getCode();
            String category = source.getCategory();
            Iterator<AttrSpec> settings = source.getSettings().iterator();
            while (settings.hasNext()) {
                AttrSpec setting = settings.next();
                if (!setting.isVisible()) {
                    continue;
                }
                int type = setting.getType();
                Property2 property = null;
                String description = setting.getDescription();
                String name = setting.getName();
                // itemKey joins the rule code and the plain setting name, such as "synth.effort"
                // for code "synth" and setting "effort". It is taken before any "*" suffix and
                // names the converters and editor contexts for the setting.
                String itemKey = optCode + '.' + name;
                // An undefined setting is shown as "name*", and the whole view then reports false
                // from isEditable.
                if (!source.isDefined(setting)) {
                    name += "*";
                    fullyDefined = false;
                }
                if (type == AttributeValue.BOOLEAN) {
                    property = new BooleanProperty(name, description, category, source.getBoolean(setting));
                } else if (type == AttributeValue.FILE) {
                    String startDir = setting.getStartDirectory();
                    String[] fileTypes = setting.getFileTypes();
                    EditorContext editorContext = new EditorContext(itemKey);
                    // A file filter is built only when the setting lists file types; otherwise
                    // null is passed on.
                    ExtensionFileFilter filters = (fileTypes == null) ? null : new ExtensionFileFilter(fileTypes, startDir);
                    // A remote file editor is registered only in client mode, for a remote-file
                    // setting, while a project is open; every other case gets the local editor.
                    // Both use the same editor context, which the property then carries.
                    if (AppMode.isClientMode() && setting.isRemoteFile() && hasSession()) {
                        UiBootstrap.registerRemoteFileEditor(filters, startDir, editorContext);
                    } else {
                        UiBootstrap.registerLocalFileEditor(filters, startDir, editorContext);
                    }
                    property =
                            new FileProperty(name, description, category, source.getFile(setting), fileTypes, startDir,
                                    itemKey, setting.isRemoteFile());
                    property.setEditorContext(editorContext);
                    UiBootstrap.registerEditorContext(editorContext);
                } else if (type == AttributeValue.STRING) {
                    property = new ColorValue(name, description, category, source.getString(setting));
                } else if (type == AttributeValue.ENUM) {
                    EnumItem item = source.getEnumItem(setting);
                    // Each enum-like setting gets its own converter named after itemKey,
                    // registered globally. The property points to the converter through its
                    // converter context and through an editor context with the converter's name.
                    // The same three steps repeat for integer and double settings that have
                    // choices.
                    EnumConverter converter = UiBootstrap.createEnumConverter(itemKey, setting);
                    UiBootstrap.registerEnumConverter(converter);
                    property = new EnumProperty(setting, name, description, category, item.getId(), itemKey);
                    property.setConverterContext(converter.getContext());
                    property.setEditorContext(new EditorContext(converter.getName()));
                } else if (type == AttributeValue.INTEGER) {
                    // Integer settings with a choice list become enum properties that hold the
                    // chosen id. Plain integers keep their value along with the setting's min and
                    // max.
                    if (setting.hasIntegerChoices()) {
                        int id = source.getInt(setting);
                        EnumConverter converter = UiBootstrap.createEnumConverter(itemKey, setting);
                        UiBootstrap.registerEnumConverter(converter);
                        property = new EnumProperty(setting, name, description, category, id, itemKey);
                        property.setConverterContext(converter.getContext());
                        property.setEditorContext(new EditorContext(converter.getName()));
                    } else {
                        property =
                                new IntegerProperty(name, description, category, source.getInt(setting),
                                        setting.getIntMin(), setting.getIntMax());
                    }
                } else if (type == AttributeValue.DOUBLE) {
                    // Double settings with choices keep the double value itself, not an item id.
                    if (setting.hasDoubleChoices()) {
                        double enumValue = source.getDouble(setting);
                        EnumConverter converter = UiBootstrap.createEnumConverter(itemKey, setting);
                        UiBootstrap.registerEnumConverter(converter);
                        property = new DoubleEnumProperty(setting, name, description, category, enumValue, itemKey);
                        property.setConverterContext(converter.getContext());
                        property.setEditorContext(new EditorContext(converter.getName()));
                    } else {
                        property =
                                new DoubleProperty(name, description, category, source.getDouble(setting),
                                        setting.getDoubleMin(), setting.getDoubleMax());
                    }
                } else if (type == AttributeValue.IGNORED) {
                    // Ignored option
                    continue;
                } else {
                    // Unknown types log a warning and leave property null, so no row is added for
                    // that setting.
                    AppEnvironment.logWarning("Invalid OptSpec type " + type);
                }
                if (property != null) {
                    // A row is editable only when the view is loaded as editable and the setting
                    // is not read-only.
                    property.setEditable(editable && !setting.isReadOnly());
                    properties.add(property);
                    // Associate a Resource with the newly created property.
                    String key = ResourceHelper.buildEngineKey(optCode, name);
                    Resource resource = ResourceHelper.createEngineResource(optCode, name);
                    if (resource != null) {
                        keysByProperty.put(property, key);
                        editorsByKey.put(key, resource);
                    }
                }
            }
        }
        // With exactly one non-null rule, order becomes 2; otherwise it stays 0.
        if (count == 1) {
            this.order = 2;
        }
    }

    /**
     * Reload the properties of the current table from a collection of OptionSource
     * objects.
     */
    private void buildFromOptions(Iterator<OptionSource> optionSources, boolean editable) {
        // Follows the same walk as buildFromSources over option sources, with these differences:
        // null sources are not skipped, nothing is marked with "*", fullyDefined is not touched,
        // and no resources are registered. Rows take the editable flag without a read-only check.
        properties = new ArrayList<Property2>();
        int count = 0;
        order = 0;
        while (optionSources.hasNext()) {
            OptionSource optionSource = optionSources.next();
            count++;
            String optCode = optionSource.getCode();
            String category = optionSource.getCategory();
            Iterator<AttrSpec> options = optionSource.getSettings().iterator();
            while (options.hasNext()) {
                AttrSpec opts = options.next();
                if (!opts.isVisible()) {
                    continue;
                }
                int type = opts.getType();
                Property2 property = null;
                String description = opts.getDescription();
                String name = opts.getName();
                String itemKey = optCode + '.' + name;
                if (type == AttributeValue.BOOLEAN) {
                    property = new BooleanProperty(name, description, category, opts.getBooleanValue());
                } else if (type == AttributeValue.FILE) {
                    String startDir = opts.getStartDirectory();
                    String[] fileTypes = opts.getFileTypes();
                    EditorContext editorContext = new EditorContext(itemKey);
                    ExtensionFileFilter filters = (fileTypes == null) ? null : new ExtensionFileFilter(fileTypes, startDir);
                    if (AppMode.isClientMode() && opts.isRemoteFile() && hasSession()) {
                        UiBootstrap.registerRemoteFileEditor(filters, startDir, editorContext);
                    } else {
                        UiBootstrap.registerLocalFileEditor(filters, startDir, editorContext);
                    }
                    // The file value comes from the path of the source's file object.
                    property =
                            new FileProperty(name, description, category, opts.getFileValue().getPath(), fileTypes,
                                    startDir, itemKey, opts.isRemoteFile());
                    property.setEditorContext(editorContext);
                    UiBootstrap.registerEditorContext(editorContext);
                } else if (type == AttributeValue.STRING) {
                    property = new ColorValue(name, description, category, opts.getStringValue());
                } else if (type == AttributeValue.ENUM) {
                    // The stored enum text is matched against each item's value. The loop leaves
                    // enumValue on the matching item, or on the last item when none matches. The
                    // id falls back to -1 only when the source lists no items.
                    String value = opts.getEnumValue();
                    EnumItem enumValue = null;
                    Iterator<EnumItem> enumItems = opts.getEnumItems();
                    while (enumItems.hasNext()) {
                        enumValue = enumItems.next();
                        if (enumValue.getVal().equals(value)) {
                            break;
                        }
                    }
                    EnumConverter converter = UiBootstrap.createEnumConverter(itemKey, opts);
                    UiBootstrap.registerEnumConverter(converter);
                    property =
                            new EnumProperty(opts, name, description, category, (enumValue != null) ? enumValue
                                    .getId() : -1, itemKey);
                    property.setConverterContext(converter.getContext());
                    property.setEditorContext(new EditorContext((converter.getName())));
                } else if (type == AttributeValue.INTEGER) {
                    if (opts.hasIntegerChoices()) {
                        int enumValue = opts.getIntValue();
                        EnumConverter converter = UiBootstrap.createEnumConverter(itemKey, opts);
                        UiBootstrap.registerEnumConverter(converter);
                        property = new EnumProperty(opts, name, description, category, enumValue, itemKey);
                        property.setConverterContext(converter.getContext());
                        property.setEditorContext(new EditorContext(converter.getName()));
                    } else {
                        property =
                                new IntegerProperty(name, description, category, opts.getIntValue(),
                                        opts.getIntMin(), opts.getIntMax());
                    }
                } else if (type == AttributeValue.DOUBLE) {
                    if (opts.hasDoubleChoices()) {
                        double enumValue = opts.getDoubleValue();
                        EnumConverter converter = UiBootstrap.createEnumConverter(itemKey, opts);
                        UiBootstrap.registerEnumConverter(converter);
                        property = new DoubleEnumProperty(opts, name, description, category, enumValue, itemKey);
                        property.setConverterContext(converter.getContext());
                        property.setEditorContext(new EditorContext(converter.getName()));
                    } else {
                        property =
                                new DoubleProperty(name, description, category, opts.getDoubleValue(),
                                        opts.getDoubleMin(), opts.getDoubleMax());
                    }
                } else if (type == AttributeValue.IGNORED) {
                    // Ignored option
                    continue;
                } else {
                    AppEnvironment.logWarning("Invalid OptSpec type " + type);
                }
                property.setEditable(editable);
                properties.add(property);
            }
        }
        // As in buildFromSources, a single source gives order 2.
        if (count == 1) {
            this.order = 2;
        }
    }

    /**
     * Reload the properties of the current table from a passed list of Property
     * objects.
     */
    private void buildFromProperties(ArrayList<Property2> properties, boolean editable) {
        // Clears order and the list first, so a null input leaves an empty list and the table
        // shows no rows. fullyDefined is cleared when any copied name ends with "*".
        order = 0;
        this.properties = new ArrayList<Property2>();
        if (properties == null) {
            return;
        }
        for (Property2 property : properties) {
            // Each row is the object returned by copy(), set to the given editable flag and given
            // a resource key derived from its category.
            property = property.copy();
            property.setEditable(editable);
            this.properties.add(property);
            // Associate a Resource with the newly created property.
            registerEditorKey(property);
            if (property.getName().endsWith("*")) {
                fullyDefined = false;
            }
        }
        // A single input property gives order 2.
        if (properties.size() == 1) {
            this.order = 2;
        }
    }

    public MultilineResourceLabel getHelper() {
        return helper;
    }

    /**
     * The property model, table, and propertyPane are created or reinitialized.
     */
    private void rebuildTable() {
        // A fresh model is built over the current rows on each call. order and the caller's change
        // listener are applied to it before it is set on the table.
        tableModel = new PropertyTableModel(this, properties);
        tableModel.setOrder(order);
        Dimension size = table.getPreferredSize();
        // The preferred viewport is a scaled 400 wide and 20 pixels high per row, so 12 rows ask
        // for 240 pixels.
        size.setSize(SwingUtils.scale(400.0F), properties.size() * 20);
        table.setPreferredScrollableViewportSize(size);
        if (propertyChangeListener != null) {
            tableModel.addPropertyChangeListener(propertyChangeListener);
        }
        // Widths are read before setModel because setting a model can recreate the table's
        // columns. They are written back below as preferred widths.
        nameColumnWidth = table.getColumnModel().getColumn(0).getWidth();
        valueColumnWidth = table.getColumnModel().getColumn(1).getWidth();
        table.setModel(tableModel);
        // First-level rows are expanded, then restoreExpansion applies the recorded collapsed
        // categories to the new rows.
        table.expandFirstLevel();
        table.addTreeExpansionListener(this);
        restoreExpansion();
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        table.getColumnModel().getColumn(0).setPreferredWidth(nameColumnWidth);
        // The minimum name width is the captured width capped at 50: a 120-pixel column may shrink
        // to 50, and a 30-pixel one keeps 30.
        table.getColumnModel().getColumn(0).setMinWidth(
                Math.min(nameColumnWidth, 50));
        table.getColumnModel().getColumn(1).setPreferredWidth(valueColumnWidth);
        // Disabled rows are painted with black text.
        table.setDisabledForeground(Color.black);
        if (mouseListener != null) {
            // Removing the listener before adding it keeps the caller's listener registered once
            // across reloads.
            table.removeMouseListener(mouseListener);
            table.addMouseListener(mouseListener);
        }

        // Recursive search lets typed searches match rows inside categories as well as top-level
        // rows.
        final PropertyTableSearchable search = new PropertyTableSearchable(table);
        search.setRecursive(true);

        // The pane is made once. Later rebuilds reuse it with the new model already on the table,
        // and the pane's own toolbar stays hidden.
        if (propertyPane == null) {
            propertyPane = new DescriptionPane(this, table);
            if (LookAndFeelManager.isSynthetica()) {
                propertyPane.getScrollPane().setBorder(BorderProvider.createScrollPaneBorder());
            }
            propertyPane.getToolBar().setVisible(false);
            // With a toolbar host and no registered resources, the description area follows the
            // saved preference; in every other case it is shown.
            if (toolBarHost != null && (editorsByKey == null || editorsByKey.isEmpty())) {
                // Without registered resources the description area follows the user preference.
                propertyPane.setShowDescription(Preferences.getInstance().getBooleanPreference(
                        "SHOW_DESCRIPTION_AREA", false));
            } else {
                propertyPane.setShowDescription(true);
            }
            add(propertyPane, BorderLayout.CENTER);
        }
        // Lays the view out again so the new row count takes effect at once.
        invalidate();
        doLayout();
    }

    /**
     * Calculates appropriate widths for the columns of the property table.
     */
    private void computeColumnWidths(AbstractList<Property2> list) {
        JLabel hyperlink;
        String propertyName;
        String propertyValue;
        int col0Width = 0;
        int col1Width = 0;
        // Measures every name and value text with one label and keeps the widest of each. It then
        // pads both by 5 percent with truncation to int, so a widest name of 201 pixels becomes
        // 211. The results go into the fields that rebuildTable refills from the table.
        hyperlink = new ResourceLabel((Resource) null);
        for (Property2 property : list) {
            propertyName = property.getName();
            propertyValue = property.getValueText();
            hyperlink.setText(propertyName);
            col0Width = Math.max(col0Width, hyperlink.getPreferredSize().width);
            hyperlink.setText(propertyValue);
            col1Width = Math.max(col1Width, hyperlink.getPreferredSize().width);
        }
        col0Width *= 1.05;
        col1Width *= 1.05;
        nameColumnWidth = col0Width;
        valueColumnWidth = col1Width;
    }

    /**
     * Ends any edit in progress so the editor's value reaches its property before values are read.
     * writeValues, writeValuesExcept and collectChanges call it first.
     */
    public void stopEditing() {
        table.editingStopped(new ChangeEvent(this));
    }

    /**
     * Writes the view's own rows back to the rules, which must arrive in the order used to build
     * them.
     */
    public void applyValues(Iterator<AutomationRule> step) {
        Iterator<Property2> properties = this.properties.iterator();
        writeValues(properties, step);
    }

    /**
     * Writes each changed value back through the write hooks and leaves unchanged settings
     * untouched. One property is taken for every visible, non-ignored setting across all rules, so
     * rules and properties must line up with the build. A property iterator that runs out throws
     * NoSuchElementException.
     */
    public void writeValues(Iterator<Property2> properties, Iterator<AutomationRule> step) {
        stopEditing();

        // For each optionSource, read the corresponding properties
        // We assume that the optSources have an identical structure to those used
        // to create the properties. This means the numbers of items properties
        // should match.
        while (step.hasNext()) {
            AutomationRule source = step.next();
            Iterator<AttrSpec> settings = source.getSettings().iterator();
            while (settings.hasNext()) {
                AttrSpec setting = settings.next();
                if (!setting.isVisible()) {
                    continue;
                }
                int type = setting.getType();
                if (type == AttributeValue.IGNORED) {
                    continue;
                }
                Property property = properties.next();
                if (type == AttributeValue.BOOLEAN) {
                    BooleanProperty actual = (BooleanProperty) property;
                    Boolean boolValue = (Boolean) actual.getValue();
                    if (boolValue != source.getBoolean(setting)) {
                        writeBoolean(source, setting, boolValue.booleanValue());
                    }
                } else if (type == AttributeValue.FILE) {
                    FileProperty actual = (FileProperty) property;
                    String fileValue = actual.getValue();
                    // An empty file property is compared as "", so it counts as unchanged when the
                    // source's file is "".
                    if (fileValue == null) {
                        fileValue = "";
                    }
                    if (!fileValue.equals(source.getFile(setting))) {
                        writeFile(source, setting, fileValue);
                    }
                } else if (type == AttributeValue.STRING) {
                    ColorValue actual = (ColorValue) property;
                    String stringValue = actual.getValue();
                    if (!stringValue.equals(source.getString(setting))) {
                        writeString(source, setting, stringValue);
                    }
                } else if (type == AttributeValue.ENUM) {
                    EnumProperty enumProperty = (EnumProperty) property;
                    Integer enumValue = (Integer) enumProperty.getValue();
                    // Enum rows hold an item id. The comparison is by id, and the write passes the
                    // text that id maps to.
                    if (!enumValue.equals(source.getEnumItem(setting).getId())) {
                        writeEnum(source, setting, enumProperty.getValueAsString(enumValue.intValue()));
                    }
                } else if (type == AttributeValue.INTEGER) {
                    IntegerProperty actual = (IntegerProperty) property;
                    Integer integerValue = (Integer) actual.getValue();
                    if (integerValue.intValue() != source.getInt(setting)) {
                        writeInt(source, setting, integerValue.intValue());
                    }
                } else if (type == AttributeValue.DOUBLE) {
                    DoubleProperty actual = (DoubleProperty) property;
                    Double doubleValue = (Double) actual.getValue();
                    if (doubleValue.doubleValue() != source.getDouble(setting)) {
                        writeDouble(source, setting, doubleValue.doubleValue());
                    }
                }
            }
        }
    }

    /**
     * Same as writeValues, but skips a step; double settings are not written.
     * 
     * @param properties - An iterator for the set of properties to write out
     * @param step - An iterator for the parent steps (of type AutomationRule)
     * @param skipStep - The code of the step to skip. If it is "bitgen", steps
     *            with the code "write_bitstream" are skipped as well.
     */
    public void writeValuesExcept(Iterator<Property2> properties, Iterator<AutomationRule> step, String skipStep) {
        // Same walk and comparisons as writeValues, apart from the skipped steps and the double
        // settings described in the method comment.
        stopEditing();

        // For each optionSource, read the corresponding properties
        // We assume that the optSources have an identical structure to those used
        // to create the properties. This means the numbers of items properties
        // should match.
        while (step.hasNext()) {
            AutomationRule source = step.next();
            // The skipped step, and for "bitgen" also "write_bitstream", is passed over without
            // taking properties from the iterator. The given iterator must therefore hold no rows
            // for those steps.
            if (skipStep != null && source.getCode().equals(skipStep)) {
                continue;
            } else if (skipStep != null && skipStep.equals("bitgen")) {
                if (source.getCode().equals("write_bitstream")) {
                    continue;
                }
            }
            Iterator<AttrSpec> settings = source.getSettings().iterator();
            while (settings.hasNext()) {
                AttrSpec setting = settings.next();
                if (!setting.isVisible()) {
                    continue;
                }
                int type = setting.getType();
                if (type == AttributeValue.IGNORED) {
                    continue;
                }
                // Double settings still take their property here, but no double branch follows, so
                // nothing is written for them.
                Property property = properties.next();
                if (type == AttributeValue.BOOLEAN) {
                    BooleanProperty actual = (BooleanProperty) property;
                    Boolean boolValue = (Boolean) actual.getValue();
                    if (boolValue.booleanValue() != source.getBoolean(setting)) {
                        writeBoolean(source, setting, boolValue.booleanValue());
                    }
                } else if (type == AttributeValue.FILE) {
                    FileProperty actual = (FileProperty) property;
                    String fileValue = actual.getValue();
                    if (fileValue == null) {
                        fileValue = "";
                    }
                    if (!fileValue.equals(source.getFile(setting))) {
                        writeFile(source, setting, fileValue);
                    }
                } else if (type == AttributeValue.STRING) {
                    ColorValue actual = (ColorValue) property;
                    String stringValue = actual.getValue();
                    if (!stringValue.equals(source.getString(setting))) {
                        writeString(source, setting, stringValue);
                    }
                } else if (type == AttributeValue.ENUM) {
                    EnumProperty enumProperty = (EnumProperty) property;
                    Integer enumValue = (Integer) enumProperty.getValue();
                    if (!enumValue.equals(source.getEnumItem(setting).getId())) {
                        writeEnum(source, setting, enumProperty.getValueAsString(enumValue.intValue()));
                    }
                } else if (type == AttributeValue.INTEGER) {
                    IntegerProperty actual = (IntegerProperty) property;
                    Integer integerValue = (Integer) actual.getValue();
                    if (integerValue.intValue() != source.getInt(setting)) {
                        writeInt(source, setting, integerValue.intValue());
                    }
                }
            }
        }
    }

    /**
     * Computes the list of changed settings as consecutive name/value pairs.
     */
    public ArrayList<String> collectChanges(Iterator<AutomationRule> step) {
        stopEditing();
        // The result holds name/value pairs in setting order, for example ["effort", "3",
        // "verbose", "true"] when two settings changed. The names are the setting names without
        // any "*".
        ArrayList<String> changes = new ArrayList<String>();

        // For each optionSource, read the corresponding properties
        // We assume that the optSources have an identical structure to those used
        // to create the properties. This means the numbers of items properties
        // should match.
        Iterator<Property2> properties = this.properties.iterator();
        while (step.hasNext()) {
            AutomationRule source = step.next();
            Iterator<AttrSpec> settings = source.getSettings().iterator();
            while (settings.hasNext()) {
                AttrSpec setting = settings.next();
                if (!setting.isVisible()) {
                    continue;
                }
                int type = setting.getType();
                if (type == AttributeValue.IGNORED) {
                    continue;
                }
                Property property = properties.next();
                if (type == AttributeValue.BOOLEAN) {
                    BooleanProperty actual = (BooleanProperty) property;
                    Boolean boolValue = (Boolean) actual.getValue();
                    if (boolValue != source.getBoolean(setting)) {
                        changes.add(setting.getName());
                        changes.add(boolValue ? "true" : "false");
                    }
                } else if (type == AttributeValue.FILE) {
                    FileProperty actual = (FileProperty) property;
                    String fileValue = actual.getValue();
                    if (fileValue == null) {
                        fileValue = "";
                    }
                    if (!fileValue.equals(source.getFile(setting))) {
                        changes.add(setting.getName());
                        changes.add(fileValue);
                    }
                } else if (type == AttributeValue.STRING) {
                    ColorValue actual = (ColorValue) property;
                    String stringValue = actual.getValue();
                    if (!stringValue.equals(source.getString(setting))) {
                        changes.add(setting.getName());
                        changes.add(stringValue);
                    }
                } else if (type == AttributeValue.ENUM) {
                    EnumProperty enumProperty = (EnumProperty) property;
                    Integer enumValue = (Integer) enumProperty.getValue();
                    if (!enumValue.equals(source.getEnumItem(setting).getId())) {
                        changes.add(setting.getName());
                        changes.add(enumProperty.getValueAsString(enumValue.intValue()));
                    }
                } else if (type == AttributeValue.INTEGER) {
                    IntegerProperty actual = (IntegerProperty) property;
                    Integer integerValue = (Integer) actual.getValue();
                    if (integerValue.intValue() != source.getInt(setting)) {
                        changes.add(setting.getName());
                        changes.add(integerValue.toString());
                    }
                } else if (type == AttributeValue.DOUBLE) {
                    DoubleProperty actual = (DoubleProperty) property;
                    Double doubleValue = (Double) actual.getValue();
                    // Doubles are compared with Double.equals, so 0.0 and -0.0 count as different
                    // and NaN counts as equal to NaN.
                    if (!doubleValue.equals(source.getDouble(setting))) {
                        changes.add(setting.getName());
                        changes.add(doubleValue.toString());
                    }
                }
            }
        }
        return changes;
    }

    /**
     * Sets the boolean setting on the given source.
     *
     * @param source  - A AutomationRule object
     * @param setting - The OptSpec object whose value to modify
     * @param value   - The value to set the "setting" to
     */
    protected void writeBoolean(AutomationRule source, AttrSpec setting, boolean value) {
        // The write hooks are protected so that a subclass can change how a value reaches the
        // rule; writeValues and writeValuesExcept route every write through them.
        source.setBoolean(setting, value);
    }

    /**
     * Sets the int setting on the given source.
     *
     * @param source  - A AutomationRule object
     * @param setting - The OptSpec object whose value to modify
     * @param value   - The value to set the "setting" to
     */
    protected void writeInt(AutomationRule source, AttrSpec setting, int value) {
        source.setInt(setting, value);
    }

    /**
     * Sets the double setting on the given source.
     *
     * @param source  - A AutomationRule object
     * @param setting - The OptSpec object whose value to modify
     * @param value   - The value to set the "setting" to
     */
    protected void writeDouble(AutomationRule source, AttrSpec setting, double value) {
        source.setDouble(setting, value);
    }

    /**
     * Sets the enum setting on the given source.
     *
     * @param source  - A AutomationRule object
     * @param setting - The OptSpec object whose value to modify
     * @param value   - The value to set the "setting" to
     */
    protected void writeEnum(AutomationRule source, AttrSpec setting, String value) {
        source.setEnum(setting, value);
    }

    /**
     * Sets the string setting on the given source.
     *
     * @param source  - A AutomationRule object
     * @param setting - The OptSpec object whose value to modify
     * @param value   - The value to set the "setting" to
     */
    protected void writeString(AutomationRule source, AttrSpec setting, String value) {
        source.setString(setting, value);
    }

    /**
     * Sets the file setting on the given source.
     *
     * @param source  - A AutomationRule object
     * @param setting - The OptSpec object whose value to modify
     * @param value   - The value to set the "setting" to
     */
    protected void writeFile(AutomationRule source, AttrSpec setting, String value) {
        source.setFile(setting, value);
    }

    /**
     * Returns true as soon as a row's value differs from its setting. It returns false when all
     * compared values are equal, when a row's name does not match its setting, or when rows run
     * out. The shared iterator keeps its position, so the next rule continues with the following
     * rows.
     */
    private boolean matchesProperties(AutomationRule engineAction, Iterator<Property2> propertyIterator) {
        Iterator<AttrSpec> settings = engineAction.getSettings().iterator();
        while (settings.hasNext()) {
            AttrSpec setting = settings.next();
            if (!setting.isVisible()) {
                continue;
            }
            String settingName = setting.getName();
            int type = setting.getType();
            if (type == AttributeValue.IGNORED) {
                continue;
            }
            if (!propertyIterator.hasNext()) {
                return false;
            }
            Property property = propertyIterator.next();
            String propertyName = property.getName();
            // A trailing "*" marks an undefined setting from the build step, so it is stripped
            // before the names are compared.
            if (propertyName.endsWith("*")) {
                propertyName = propertyName.substring(0, propertyName.length() - 1);
            }
            if (!settingName.equals(propertyName)) {
                return false;
            }
            // Values are compared only when the row has the expected class; any other pairing
            // counts as equal.
            if (type == AttributeValue.BOOLEAN) {
                if (property instanceof BooleanProperty) {
                    Boolean boolValue = (Boolean) ((BooleanProperty) property).getValue();
                    if (boolValue.booleanValue() != engineAction.getBoolean(setting)) {
                        return true;
                    }
                }
            } else if (type == AttributeValue.FILE) {
                if (property instanceof FileProperty) {
                    String fileValue = ((FileProperty) property).getValue();
                    // Empty or invalid file names on either side become null, so "" against a
                    // missing file counts as equal.
                    if (!StringUtils2.isValid(fileValue)) {
                        fileValue = null;
                    }
                    String fileName = engineAction.getFile(setting);
                    if (!StringUtils2.isValid(fileName)) {
                        fileName = null;
                    }
                    if (fileValue == null ? fileName != null : !fileValue.equals(fileName)) {
                        return true;
                    }
                }
            } else if (type == AttributeValue.STRING) {
                if (property instanceof ColorValue) {
                    String name = ((ColorValue) property).getValue();
                    if (!name.equals(engineAction.getString(setting))) {
                        return true;
                    }
                }
            } else if (type == AttributeValue.ENUM) {
                if (property instanceof EnumProperty) {
                    Integer id = (Integer) ((EnumProperty) property).getValue();
                    if (!id.equals(engineAction.getEnumItem(setting).getId())) {
                        return true;
                    }
                }
            } else if (type == AttributeValue.INTEGER) {
                if (property instanceof IntegerProperty) {
                    Integer value = (Integer) ((IntegerProperty) property).getValue();
                    if (value.intValue() != engineAction.getInt(setting)) {
                        return true;
                    }
                }
            } else if (type == AttributeValue.DOUBLE) {
                if (property instanceof DoubleProperty) {
                    Double value = (Double) ((DoubleProperty) property).getValue();
                    if (!value.equals(engineAction.getDouble(setting))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean differsFrom(DataSourceIterator iter) {
        // An empty view never differs. Otherwise the rows are consumed in order across all rules,
        // and the first rule with a differing value ends the walk with true.
        if (properties.isEmpty()) {
            return false;
        }
        Iterator<Property2> propertyIterator = properties.iterator();
        while (iter.hasNext()) {
            AutomationRule engineAction = iter.nextRule();
            if (matchesProperties(engineAction, propertyIterator)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same as differsFrom, for a plain iterator of rules.
     */
    public boolean differsFromSources(Iterator<AutomationRule> sources) {
        if (properties.isEmpty()) {
            return false;
        }
        Iterator<Property2> propertyIterator = properties.iterator();
        if (propertyIterator == null) {
            return false;
        }
        while (sources.hasNext()) {
            AutomationRule engineAction = sources.next();
            if (matchesProperties(engineAction, propertyIterator)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects copies of the changed rows from all rules, in order. It returns an empty list when
     * the view is empty or nothing changed.
     */
    public ArrayList<Property2> changedProperties(Iterator<AutomationRule> sources) {
        ArrayList<Property2> changedCopies = new ArrayList<Property2>();
        if (properties.isEmpty()) {
            return changedCopies;
        }
        Iterator<Property2> propertyIterator = properties.iterator();
        if (propertyIterator == null) {
            return changedCopies;
        }
        while (sources.hasNext()) {
            AutomationRule engineAction = sources.next();
            ArrayList<Property2> sourceChanges = changedPropertiesOf(engineAction, propertyIterator);
            if (sourceChanges != null && sourceChanges.size() > 0) {
                for (Property2 property : sourceChanges) {
                    changedCopies.add(property.copy());
                }
            }
        }
        return changedCopies;
    }

    /**
     * Lists the rows of one rule that differ from it and advances the shared iterator as it goes.
     * A row whose name does not match its setting is listed as changed, and the list ends early
     * when rows run out.
     */
    private ArrayList<Property2> changedPropertiesOf(AutomationRule engineAction,
            Iterator<Property2> propertyIterator) {
        ArrayList<Property2> list = new ArrayList<>();

        Iterator<AttrSpec> settings = engineAction.getSettings().iterator();
        while (settings.hasNext()) {
            AttrSpec setting = settings.next();
            if (!setting.isVisible()) {
                continue;
            }
            String settingName = setting.getName();
            int type = setting.getType();
            if (type == AttributeValue.IGNORED) {
                continue;
            }
            if (!propertyIterator.hasNext()) {
                return list;
            }
            Property2 property = propertyIterator.next();
            String propertyName = property.getName();
            if (propertyName.endsWith("*")) {
                propertyName = propertyName.substring(0, propertyName.length() - 1);
            }
            if (!settingName.equals(propertyName)) {
                list.add(property);
                continue;
            }
            if (type == AttributeValue.BOOLEAN) {
                if (property instanceof BooleanProperty) {
                    Boolean boolValue = (Boolean) ((BooleanProperty) property).getValue();
                    if (boolValue.booleanValue() != engineAction.getBoolean(setting)) {
                        list.add(property);
                    }
                }
            } else if (type == AttributeValue.FILE) {
                if (property instanceof FileProperty) {
                    String fileValue = ((FileProperty) property).getValue();
                    if (!StringUtils2.isValid(fileValue)) {
                        fileValue = null;
                    }
                    String fileName = engineAction.getFile(setting);
                    if (!StringUtils2.isValid(fileName)) {
                        fileName = null;
                    }
                    if (fileValue == null ? fileName != null : !fileValue.equals(fileName)) {
                        list.add(property);
                    }
                }
            } else if (type == AttributeValue.STRING) {
                if (property instanceof ColorValue) {
                    String name = ((ColorValue) property).getValue();
                    if (!name.equals(engineAction.getString(setting))) {
                        list.add(property);
                    }
                }
            } else if (type == AttributeValue.ENUM) {
                if (property instanceof EnumProperty) {
                    Integer id = (Integer) ((EnumProperty) property).getValue();
                    if (!id.equals(engineAction.getEnumItem(setting).getId())) {
                        list.add(property);
                    }
                }
            } else if (type == AttributeValue.INTEGER) {
                if (property instanceof IntegerProperty) {
                    Integer value = (Integer) ((IntegerProperty) property).getValue();
                    if (value.intValue() != engineAction.getInt(setting)) {
                        list.add(property);
                    }
                }
            } else if (type == AttributeValue.DOUBLE) {
                if (property instanceof DoubleProperty) {
                    Double value = (Double) ((DoubleProperty) property).getValue();
                    if (!value.equals(engineAction.getDouble(setting))) {
                        list.add(property);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Copies each incoming value into the first row with the same name and category. An incoming
     * name with "*" also matches the same local name without it: local "effort" and incoming
     * "effort*" compare as "effort*". Rows with a null category never match, and each incoming
     * property costs one pass over the rows.
     */
    public void copyValuesFrom(ArrayList<Property2> newPropList) {
        for (Property newProperty : newPropList) {
            for (Property2 localProperty : properties) {
                String propertyName = localProperty.getName();
                String newPropertyName = newProperty.getName();
                if (newPropertyName.endsWith("*") && !propertyName.endsWith("*")) {
                    propertyName += "*";
                }
                String categoryName = localProperty.getCategory();
                String newCategoryName = newProperty.getCategory();
                if (propertyName.compareTo(newPropertyName) == 0 && categoryName != null
                        && categoryName.compareTo(newCategoryName) == 0) {
                    localProperty.setValue(newProperty.getValue());
                    break;
                }
            }
        }
    }

    // TreeExpansionListener methods

    public void treeExpanded(TreeExpansionEvent event) {
        // Expansion state is keyed by the node's display text, so categories with the same text
        // share one entry.
        String path = event.getPath().getLastPathComponent().toString();
        collapsedPaths.remove(path);
    }

    public void treeCollapsed(TreeExpansionEvent event) {
        String path = event.getPath().getLastPathComponent().toString();
        // The set keeps a single entry per text, however often that category is collapsed.
        collapsedPaths.add(path);
    }

    /**
     * Restores the expansion state of the tree for those nodes that were
     * previously collapsed.
     */
    private void restoreExpansion() {
        // For each recorded text, the first row with that text gets expandRow(i, false). Texts not
        // found among the new rows are skipped, and their entries stay in the set for later
        // reloads.
        for (String path : collapsedPaths) {
            for (int i = 0; i < table.getRowCount(); i++) {
                if (table.getRowAt(i).toString().equals(path)) {
                    table.expandRow(i, false);
                    break;
                }
            }
        }
    }

    /**
     * Acknowledge the table in empty state (no properties displayed)
     */
    public boolean isEmpty() {
        // properties is null before the first load, so this needs a prior load.
        return properties.size() == 0;
    }

    /**
     * Checks that the integer and double property values lie within the ranges
     * of their OptSpec objects and shows an error dialog otherwise.
     *
     * @param optionSources - The collection of OptionSources that define the integer and
     *            double options and their property ranges
     */
    public boolean validateRanges(Iterator<OptionSource> optionSources) {
        // Walks option sources in build order, one row per visible, non-ignored setting, and stops
        // at the first out-of-range value after showing an error dialog. Bounds are inclusive:
        // with min 1 and max 10, 10 passes and 11 fails with "effort property value 11 not within
        // range 1 - 10". Settings with choices are not range-checked, and cell editing is not
        // stopped first.
        Iterator<Property2> properties = this.properties.iterator();
        while (optionSources.hasNext()) {
            OptionSource optionSource = optionSources.next();
            Iterator<AttrSpec> settings = optionSource.getSettings().iterator();
            while (settings.hasNext()) {
                AttrSpec setting = settings.next();
                if (!setting.isVisible()) {
                    continue;
                }
                int type = setting.getType();
                if (type == AttributeValue.IGNORED) {
                    continue;
                }
                Property property = properties.next();
                if (type == AttributeValue.INTEGER) {
                    IntegerProperty actual = (IntegerProperty) property;
                    Integer integerValue = (Integer) actual.getValue();
                    if (!setting.hasIntegerChoices()) {
                        if ((integerValue.intValue() > setting.getIntMax()) || (integerValue.intValue() < setting.getIntMin())) {
                            CustomOptionPane.showTextDialog(this, setting.getName()
                                    + " property value " + integerValue
                                    + " not within range " + setting.getIntMin()
                                    + " - " + setting.getIntMax(), "Error", JOptionPane.ERROR_MESSAGE);
                            return false;
                        }
                    }
                } else if (type == AttributeValue.DOUBLE) {
                    DoubleProperty actual = (DoubleProperty) property;
                    Double doubleValue = (Double) actual.getValue();
                    if (!setting.hasDoubleChoices()) {
                        if ((doubleValue > setting.getDoubleMax()) || (doubleValue < setting.getDoubleMin())) {
                            CustomOptionPane.showTextDialog(this, setting.getName()
                                    + " property value " + doubleValue
                                    + " not within range " + setting.getDoubleMin()
                                    + " - " + setting.getDoubleMax(), "Error", JOptionPane.ERROR_MESSAGE);
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Return the list of properties held by the current view.
     */
    public ArrayList<Property2> getProperties() {
        // Returns the live list, not a copy, so changes the caller makes change the view's rows.
        return properties;
    }

    public ArrayList<Property2> getFilteredProperties(Run run) {
        // With a task filter, rows whose category contains the task's category name are left out;
        // for example, task category "Implementation" drops a row in "Implementation (Tool A)".
        // When the task has no valid category name, or every row is left out, the full list is
        // returned.
        if (run.hasTaskFilter()) {
            ArrayList<Property2> filteredProperties = new ArrayList<Property2>();
            ExperimentTask experimentTask = run.getExperiment().getTask();
            String description = "";
            if (experimentTask != null) {
                description = experimentTask.getCategoryName();
            }
            if (StringUtils2.isValid(description)) {
                for (Property2 property : properties) {
                    String category = property.getCategory();
                    if (StringUtils2.isValid(category)) {
                        if (category.contains(description)) {
                            continue;
                        }
                    }
                    filteredProperties.add(property);
                }
            }
            if (filteredProperties.size() > 0) {
                return filteredProperties;
            }
        }
        return properties;
    }

    /**
     * Return a property list iterator for the current view.
     */
    public Iterator<Property2> propertyIterator() {
        // Iterates the live list in build order, which is what the write-back methods expect.
        return properties.iterator();
    }

    /**
     * Same object as the table and grid fields.
     */
    public PropertyTable getPropertyTable() {
        return table;
    }

    public JComponent getEditorComponent() {
        return editorComponent;
    }

    /**
     * Commits the active cell editor, if there is one, through the editor itself; stopEditing goes
     * through the table instead.
     */
    public void stopCellEditing() {
        if (table.getCellEditor() != null) {
            table.getCellEditor().stopCellEditing();
        }
    }

    /**
     * Reports whether every loaded setting was defined, not whether individual rows accept edits.
     */
    public boolean isEditable() {
        return fullyDefined;
    }

    public void onAttached() {
    }

    public void onDetached() {
    }

    /**
     * Paints the browse icon at the right end of the given cell rectangle.
     */
    public void paintBrowseIcon(JTable table, Graphics g2d, Rectangle r) {
        // Draws the icon 3 pixels left of the cell's right edge and 2 below its top. A cell at x
        // 200, width 150 with a 16-pixel icon puts it at x 331, while isBrowseIconAt's hit zone
        // starts past x 334.
        final int iw = IconSet.getBrowseIcon().getIconWidth();
        int x0 = r.x + r.width - (iw + 3);
        int y0 = r.y + 2;
        IconSet.getBrowseIcon().paintIcon(table, g2d, x0, y0);
    }

    final boolean hasSession() {
        // A session means an open project; file settings may then get remote editors.
        return UiActions.getProject() != null;
    }

    // -------------------------------------------------------------------------------------------
    // Names the dialogs and panels use
    // -------------------------------------------------------------------------------------------

    /** Loads the settings of the sources as rows (same as reloadFromSources). */
    public void addItems(Iterator<AutomationRule> sources, boolean editable) {
        reloadFromSources(sources, editable);
    }

    /** Same as reloadFromSources; any iterator of rules is taken. */
    @SuppressWarnings("unchecked")
    public void setRows(Iterator<?> sources, boolean editable) {
        // The unchecked cast leaves the element type to the caller; elements that are not rules
        // fail once the build reads them.
        reloadFromSources((Iterator<AutomationRule>) sources, editable);
    }

    /** Loads other sources in place of the rows shown (same as resetFromSources). */
    public void replaceItems(Iterator<AutomationRule> sources) {
        resetFromSources(sources);
    }

    /** The edited settings, as name/value pairs (same as collectChanges). */
    public ArrayList<String> collectChangedValues(Iterator<AutomationRule> sources) {
        return collectChanges(sources);
    }

    /** Same as collectChangedValues. */
    public ArrayList<String> getChangedItems(Iterator<AutomationRule> sources) {
        return collectChanges(sources);
    }

    /** The table of the view. */
    public PropertyTableView2 getTableView() {
        return table;
    }

    /** Lays the view out again and repaints it. */
    public void refreshView() {
        revalidate();
        repaint();
    }

    /** Repaints the table after a value was changed under it. */
    public void refresh() {
        table.repaint();
        refreshView();
    }

    /** True when the point (in table coordinates) lies on a cell of the table. */
    public boolean isPointInTable(Point point) {
        // rowAtPoint and columnAtPoint return -1 off the cells, so points below the last row or
        // right of the columns give false.
        return point != null && table.rowAtPoint(point) >= 0 && table.columnAtPoint(point) >= 0;
    }

    /** A click there resets a color value: it must hit the color icon of a value cell. */
    public boolean acceptsClick(Point point) {
        return isPointInTable(point) && overColorIcon;
    }

    /** The color property whose value is that text, or null. */
    public Property2 findValue(String value) {
        return findStringProperty(value);
    }

    /** Same as findValue. */
    public Property2 lookupColor(String value) {
        return findStringProperty(value);
    }

    public int getRowCount() {
        // Counts the table's rows, which may include category rows and leave out collapsed ones,
        // so the count can differ from the size of properties.
        return table.getRowCount();
    }

    /** The property shown in that row. */
    public Object getObject(int row) {
        // The row is a table row as currently shown, not an index into properties.
        return table.getPropertyAt(row);
    }
}
