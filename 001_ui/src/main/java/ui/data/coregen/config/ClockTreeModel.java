package ui.data.coregen.config;

import java.awt.Component;
import java.util.List;

import javax.swing.border.Border;

import net.miginfocom.swing.MigLayout;

import ui.boards.widgets.TaskRunner;
import ui.customizerjni.GuiItem;
import ui.customizerjni.HACGCGuiGroup;
import ui.customizerjni.HACGCGuiItem;
import ui.customizerjni.HACGCGuiPage;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCGuiText;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.customizerjni.ParamHandle;
import ui.utils.StringUtils2;
import ui.utils.swing.borders.TitledLineBorder;
import ui.utils.swing.panels.LayoutPanel;

/**
 * The panel of a group of the customizer (a page, a group or a controlled pane): WidgetFactory
 * lays each item of the group into a row of the group's DockSink, and the panel places the cells
 * of the rows into the columns of a MigLayout. Editors of single parameters that show themselves
 * as a panel (ParamRadioPanel) extend it and build their own content instead.
 */
public class ClockTreeModel extends LayoutPanel implements ModelListener {

    /** The model of the customizer that the group belongs to. */
    protected HACGCJModel model;
    private final GuiItem baseParam;
    private final DockSink sink = new DockSink();
    private String selectedPage;

    public ClockTreeModel(HACGCJModel model, GuiItem item) {
        super(new MigLayout("hidemode 3,fillx,insets 0"));
        this.model = model;
        this.baseParam = item;
        setOpaque(false);
        // initialize runs before the fields of a subclass are set, so an override must not rely on
        // them (CorePanel overrides it to do nothing and builds its pages afterwards).
        initialize();
        // With no model the panel still builds its rows but is never told of changes.
        if (model != null) {
            model.addModelListener(this);
        }
    }

    /**
     * Builds the rows of the group from its items and lays them out. A group that has a title
     * gets a titled border; pages have none.
     */
    protected void initialize() {
        // Both are cleared first so that building again does not add the rows and components a
        // second time.
        sink.clear();
        removeAll();
        // An item that is not a customizer item leaves the panel empty.
        if (!(baseParam instanceof HACGCGuiItem)) {
            return;
        }
        HACGCGuiItem group = (HACGCGuiItem) baseParam;
        List<HACGCGuiItem> children = group.getChildren();
        // Number of children that are containers; every row of the group is told it.
        int numGroups = 0;
        for (HACGCGuiItem child : children) {
            if (isContainer(child)) {
                numGroups++;
            }
        }
        for (HACGCGuiItem child : children) {
            // Groups and texts take a row of their own; parameters share the columns of the group.
            boolean span = isContainer(child);
            // && binds before ||: a row of its own for texts, and for any item that is neither a
            // parameter nor a container.
            boolean spanRow = (child instanceof HACGCGuiText) || !(child instanceof HACGCGuiParam) && !span;
            boolean grow = false;
            WidgetFactory.getInstance().addComponent(model, child, sink, span, spanRow, grow, numGroups);
        }
        layoutCells();
        // Pages and groups with an empty or missing title get no border.
        if (!(baseParam instanceof HACGCGuiPage) && baseParam instanceof HACGCGuiGroup
                && StringUtils2.isValid(getLabel())) {
            setBorder(createTitledBorder(getLabel()));
        }
    }

    private static boolean isContainer(HACGCGuiItem item) {
        // Any item with children counts as a container, whatever its type.
        return item instanceof HACGCGuiGroup || item instanceof HACGCGuiPage || item.getChildren().size() > 0;
    }

    /** Places the cells of the rows into the columns of the layout. */
    protected void layoutCells() {
        // At least one column, so a group with no cells still compares its rows against one.
        int columns = Math.max(1, sink.getColumnCount());
        // A group without cells gets no column constraints; buildColumnConstraints is only asked
        // when there are cells.
        setLayout(new MigLayout("hidemode 3,fillx,insets 3", sink.countCells() > 0 ? sink.buildColumnConstraints() : ""));
        for (ChangeSink row : sink.getRows()) {
            List<ChangeEvent2> cells = row.getComponents();
            for (int i = 0; i < cells.size(); i++) {
                ChangeEvent2 cell = cells.get(i);
                StringBuilder constraint = new StringBuilder();
                if (cell.hasGap()) {
                    // Indents 15 pixels per gap level, e.g. gap 2 gives "gapleft 30".
                    append(constraint, "gapleft " + (15 * cell.getGap()));
                }
                boolean last = i == cells.size() - 1;
                // The last cell takes the remaining columns when its row or the cell is a row, or
                // the row is shorter than the widest row; e.g. in a group of 3 columns, the second
                // cell of a 2-cell row also covers the third column.
                if (last && (row.isRow() || cell.isRow() || cells.size() < columns)) {
                    append(constraint, "span");
                } else if (cell.getSpan() > 1) {
                    append(constraint, "span " + cell.getSpan());
                }
                if (cell.isRow() || cell.isGrowable() || cell.isExpanding()) {
                    append(constraint, "growx");
                }
                // Ends the row, so each ChangeSink starts on a new line of the layout.
                if (last) {
                    append(constraint, "wrap");
                }
                add(cell.getComponent(), constraint.toString());
            }
        }
    }

    private static void append(StringBuilder text, String constraint) {
        // Constraints are comma-separated, e.g. "gapleft 15,span,growx,wrap".
        if (text.length() > 0) {
            text.append(',');
        }
        text.append(constraint);
    }

    /** The border of a titled group. */
    protected Border createTitledBorder(String title) {
        return new TitledLineBorder(title);
    }

    /** The rows of the group. */
    public DockSink getSink() {
        return sink;
    }

    /** The item of the customizer that the panel shows. */
    public GuiItem getBaseParam() {
        return baseParam;
    }

    /** The title of the group: the display name of its item. */
    public String getLabel() {
        return baseParam == null ? null : baseParam.getDisplayName();
    }

    public HACGCJModel getModel() {
        return model;
    }

    /** The editor that applies the values that the controls of the group choose: the group itself. */
    public ClockTreeModel getEditor() {
        return this;
    }

    /**
     * Applies the values of the handle to the parameters of the core, in a task of its own (see
     * IpUpdateTask); immediate asks the service to update the core at once.
     */
    public void applyValues(ParamHandle handle, boolean immediate) {
        new TaskRunner(new IpUpdateTask(model, handle, immediate)).startTask();
    }

    /** Whether the panel is shown, so that its layout is to be worked out again after a change. */
    public boolean needsRevalidation() {
        return isShowing();
    }

    /** The page of the group that the page tree selected last. */
    public String getSelectedPage() {
        return selectedPage;
    }

    /** Told by the page tree that the page of the name is shown. */
    public void onPageSelected(String pageName) {
        selectedPage = pageName;
        if (model != null) {
            model.setSelectedPage(pageName);
        }
    }

    /** Told by the page tree that the page of the name was clicked, even when it was shown. */
    public void onPageClicked(String pageName) {
        // A click on the page already shown, or with no name, changes nothing.
        if (pageName != null && !pageName.equals(selectedPage)) {
            onPageSelected(pageName);
        }
    }

    /** Finds the group of the name (the name or the display name of its item) in this group. */
    public ClockTreeModel findGroup(String name) {
        // name must not be null. This group is matched by its name or display name before its
        // children are searched.
        if (baseParam != null && (name.equals(baseParam.getName()) || name.equals(baseParam.getDisplayName()))) {
            return this;
        }
        // Depth-first through nested group panels and collapse panes, in component order; the
        // first match wins.
        for (Component component : getComponents()) {
            ClockTreeModel group = null;
            if (component instanceof ClockTreeModel) {
                group = ((ClockTreeModel) component).findGroup(name);
            } else if (component instanceof ParamCollapsePane) {
                group = ((ParamCollapsePane) component).getEditor().findGroup(name);
            }
            if (group != null) {
                return group;
            }
        }
        return null;
    }

    /** Shows or hides the group as its item says. */
    @Override
    public void refreshState(HACGCJModel model) {
        if (baseParam != null) {
            setVisible(baseParam.isShown());
            setEnabled(baseParam.getEnabled());
        }
    }

    @Override
    public void updateFromModel(HACGCJModel model) {
        // The flag is cleared once the tooltip is set, so each change is applied once.
        if (baseParam != null && baseParam.isTooltipChanged()) {
            setToolTipText(baseParam.getTooltip());
            baseParam.setTooltipChanged(false);
        }
    }
}
