package ui.data.coregen.config.pages.clockconfig.panel;

import com.jidesoft.grid.SortableTable;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumn;

import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.customizerjni.ParamInfo;
import ui.frmwork.resources.Resource;
import ui.utils.swing.panels.LayoutPanel;

/**
 * Base of a panel that shows parameters of a customizer's model in a tree table: a header bar
 * (createHeaderBar, with a spacer) above the table (createTable) whose rows buildTree adds. The
 * entries of the parameters are made and bound on first use (see ConfigEntries); each hears
 * whether the configuration takes changes. nodeMap keeps the rows by their name in lower case. In
 * flat mode the clocks are not grouped.
 */
public abstract class CoreTreeTablePanel extends LayoutPanel {

    protected final HACGCJModel model;
    protected final boolean useTabs;
    private final Resource resource;
    protected AddrSegmentIter table;
    protected CacheKey treeModel;
    protected final List<ConfigListener> listeners = new ArrayList<ConfigListener>();
    protected final ConfigEntries rowSource;
    protected final HashMap<String, AddrSpace> nodeMap = new HashMap<String, AddrSpace>();
    /** Whether the rows are shown, so that a row added shows the values of its parameters. */
    protected boolean rowsVisible;
    private boolean flatMode;

    protected CoreTreeTablePanel(HACGCJModel model, boolean useTabs, Resource resource) {
        super(new BorderLayout());
        this.model = model;
        this.useTabs = useTabs;
        this.resource = resource;
        // Every entry that get creates is registered here as it is cached, so it hears changes in
        // handling. The contains check keeps one registration per entry.
        this.rowSource = new ConfigEntries(model) {
            @Override
            public ConfigEntry put(String key, ConfigEntry value) {
                if (!listeners.contains(value)) {
                    listeners.add(value);
                }
                return super.put(key, value);
            }
        };
    }

    public Resource getResource() {
        return resource;
    }

    /** Lays out the header bar and the table. */
    protected void initComponents() {
        // Clearing first lets initComponents run again without stacking a second header and table.
        removeAll();
        setLayout(new BorderLayout());
        JComponent header = createHeaderBar();
        if (header != null) {
            Box box = Box.createHorizontalBox();
            box.add(header);
            JComponent spacer = createSpacerComponent();
            if (spacer != null) {
                box.add(spacer);
            }
            add(box, BorderLayout.NORTH);
        }
        // The scroll pane wraps the table field, not the returned value, so an override of
        // createTable must assign table.
        createTable();
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    /** The bar above the table; none by default. */
    public JComponent createHeaderBar() {
        return null;
    }

    /** The component that fills the header bar after its controls. */
    protected JComponent createSpacerComponent() {
        return null;
    }

    /** The table of the panel; it is kept in table. */
    protected SortableTable createTable() {
        table = new AddrSegmentIter(this, getResource());
        return table;
    }

    /** Shows the rows of the model in the table. */
    public void setTreeModel(CacheKey treeModel) {
        this.treeModel = treeModel;
        if (table != null) {
            // The base createTable does not apply treeModel, so a model set before the table
            // exists reaches it only when set again.
            table.setModel(treeModel);
        }
    }

    /** Adds the rows and expands them. */
    protected void populateTree() {
        // treeModel must be set first. Clearing before buildTree keeps rows from being added
        // twice, and expandAll needs the rows to exist.
        treeModel.clear();
        buildTree();
        treeModel.expandAll();
        treeModel.refresh();
    }

    /** Sets the widths of the columns. */
    public abstract void setupColumns();

    /** The column of the table for the model index; null when the table shows none. */
    protected abstract TableColumn getColumn(int columnIndex);

    /** Adds the rows of the table. */
    protected abstract void buildTree();

    /** Sets the width of the column (model index). */
    protected void setColumnWidth(int column, int width) {
        TableColumn tableColumn = getColumn(column);
        // No width is set for a column the table does not show.
        if (tableColumn != null) {
            tableColumn.setPreferredWidth(width);
        }
    }

    public boolean isFlatMode() {
        return flatMode;
    }

    /** Shows the clocks without (or with) their groups. */
    public void setFlatMode(boolean flat) {
        // Setting the current mode again does nothing and does not rebuild.
        if (flat != flatMode) {
            flatMode = flat;
            // Rows kept from the other mode are dropped before the rebuild, so none are reused
            // under the wrong parent.
            nodeMap.clear();
            populateTree();
        }
    }

    /** Adds the row under the parent (a top row for none). */
    protected void addChildNode(AddrSpace parent, AddrSpace node) {
        treeModel.addRow(parent, node);
    }

    /** The entry of the parameter; null when the model has no parameter of that name. */
    public ConfigEntry getConfigEntry(String name) {
        // A null name returns null without a lookup.
        return name == null ? null : rowSource.get(name);
    }

    /** The parameter of the model of that name; null when it has none. */
    public ParamInfo getParamInfo(String name) {
        return name == null ? null : model.getIpCore().getParamTable().findParam(name, false);
    }

    /** Shows the value of the parameter again in its editor. */
    public void refreshParam(String name) {
        ConfigEntry entry = getConfigEntry(name);
        // Only editors that listen to the model refresh. An unbound entry has no editor, so
        // nothing happens.
        if (entry != null && entry.getEditor() instanceof ModelListener) {
            ((ModelListener) entry.getEditor()).refresh(model);
        }
    }
}
