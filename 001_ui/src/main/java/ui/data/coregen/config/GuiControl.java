package ui.data.coregen.config;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.border.Border;

import net.miginfocom.swing.MigLayout;

import ui.utils.StringUtils2;
import ui.utils.swing.borders.TitledLineBorder;
import ui.utils.swing.panels.LayoutPanel;
import ui.xpeguajni.GuiElement;
import ui.xpeguajni.ModelListener;
import ui.xpeguajni.XPG_GuiImage;
import ui.xpeguajni.XPG_GuiParam;
import ui.xpeguajni.XPG_GuiText;
import ui.xpeguajni.XPG_JModel;
import ui.xpeguajni.XPG_WidgetType;

/**
 * The panel of a group of a generated IP view (XPG_JModel): each element of the group gets an
 * editor that lays its cells into a row (a LayoutBuilder), and the panel places the cells of the
 * rows into the columns of a MigLayout. A group whose elements are pages shows them as tabs.
 * Editors that show a single parameter as a panel (RangeSelector) extend it and build their own
 * content instead.
 */
public class GuiControl extends LayoutPanel implements ModelListener {

    /** The model of the view that the group belongs to. */
    protected XPG_JModel model;
    private final GuiElement element;
    private final List<LayoutBuilder> rows = new ArrayList<LayoutBuilder>();
    private final List<GuiControl> pages = new ArrayList<GuiControl>();
    private TabbedContainer tabs;
    private int selectedTab;

    public GuiControl(XPG_JModel model, GuiElement element) {
        // The tabbed form keeps these zero insets; layoutCells replaces the layout with one that
        // has insets of 3.
        super(new MigLayout("hidemode 3,fillx,insets 0"));
        this.model = model;
        this.element = element;
        setOpaque(false);
        // This runs from the constructor, so an override of initialize or createEditor runs before
        // the subclass's own fields are set.
        initialize();
        if (model != null) {
            // A control built without a model is never refreshed by model changes.
            model.addListener(this);
        }
    }

    /** Builds the rows of the group from its elements and lays them out. */
    protected void initialize() {
        // Clearing everything first lets initialize run again without duplicating rows or tabs.
        rows.clear();
        pages.clear();
        removeAll();
        if (element == null) {
            return;
        }
        List<GuiElement> children = element.getChildren();
        // Tabs are used only when there is at least one child and every child is a page; a mix is
        // laid out as rows.
        boolean tabbed = !children.isEmpty();
        for (GuiElement child : children) {
            tabbed &= child.isPage();
        }
        if (tabbed) {
            tabs = new TabbedContainer(this);
            tabs.registerListener(model);
            for (GuiElement child : children) {
                GuiControl page = new GuiControl(model, child);
                pages.add(page);
                tabs.addTab(child.getDisplayName(), page);
            }
            tabs.addChangeListener(event -> tabs.setTabIndex(tabs.getSelectedIndex()));
            add(tabs, "grow,push");
            return;
        }
        for (GuiElement child : children) {
            // A child that has children of its own is laid out as a whole row.
            boolean group = !child.getChildren().isEmpty();
            LayoutBuilder row = new LayoutBuilder(group);
            Component editor = createEditor(child);
            if (editor instanceof ParamEditor2) {
                ((ParamEditor2) editor).contribute(row, group, group || child instanceof XPG_GuiText, false,
                        "", "wrap", "gapleft 15");
            } else if (editor != null) {
                // Other editors take a single growable cell with no gap.
                row.addCell(new CellConstraint(editor, true, false, 0, 1));
            }
            rows.add(row);
        }
        layoutCells();
        // Only named groups get the titled border; other containers stay without one.
        if (element.isGroup() && StringUtils2.isValid(element.getDisplayName())) {
            setBorder(createBorder(element.getDisplayName()));
        }
    }

    /** The editor of an element of the group: null for elements that show nothing (data). */
    protected Component createEditor(GuiElement child) {
        if (child instanceof XPG_GuiParam) {
            XPG_GuiParam param = (XPG_GuiParam) child;
            XPG_WidgetType type = param.getWidgetType();
            if (type == XPG_WidgetType.XPG_GUI_COMBO_BOX) {
                return new ComboBoxEditor2(model, param, null);
            } else if (type == XPG_WidgetType.XPG_GUI_RADIO_GROUP) {
                return new RangeSelector(model, param);
            } else if (type == XPG_WidgetType.XPG_GUI_CHECK_BOX) {
                return new CheckBoxEditor(model, param, null);
            } else if (type == XPG_WidgetType.XPG_GUI_HEX_EDIT) {
                return new HexEditor(model, param, null);
            }
            return new ParamTextField(model, param, null);
        } else if (child instanceof XPG_GuiText) {
            XPG_GuiText text = (XPG_GuiText) child;
            return text.isHtml() ? new HtmlLabel(model, text, null) : new TextAreaLabel(model, text, null);
        } else if (child instanceof XPG_GuiImage) {
            return new ImagePanel(model, (XPG_GuiImage) child);
        } else if (!child.getChildren().isEmpty()) {
            return new GuiControl(model, child);
        }
        return null;
    }

    /** Places the cells of the rows into the columns of the layout. */
    private void layoutCells() {
        // The column count is the cell count of the longest row, and at least 1.
        int columns = 1;
        for (LayoutBuilder row : rows) {
            columns = Math.max(columns, row.getCells().size());
        }
        setLayout(new MigLayout("hidemode 3,fillx,insets 3"));
        for (LayoutBuilder row : rows) {
            List<CellConstraint> cells = row.getCells();
            for (int i = 0; i < cells.size(); i++) {
                CellConstraint cell = cells.get(i);
                StringBuilder constraint = new StringBuilder();
                if (cell.getGap() > 0) {
                    // Each gap level indents by 15 pixels; a gap of 2 gives "gapleft 30".
                    constraint.append("gapleft ").append(15 * cell.getGap()).append(',');
                }
                boolean last = i == cells.size() - 1;
                // For example, with rows of 3 cells and 1 cell, columns is 3, so the lone cell
                // spans all three.
                if (last && (row.isRow() || cell.isRow() || cells.size() < columns)) {
                    constraint.append("span,");
                }
                if (cell.isRow() || cell.isGrowable() || cell.isExpanding()) {
                    constraint.append("growx,");
                }
                if (last) {
                    constraint.append("wrap");
                }
                add(cell.getComponent(), constraint.toString());
            }
        }
    }

    /** The border of a titled group. */
    protected Border createBorder(String title) {
        return new TitledLineBorder(title);
    }

    protected GuiElement getGuiElement() {
        return element;
    }

    public XPG_JModel getModel() {
        return model;
    }

    /** The name of the element that the panel shows. */
    public String getSourceName() {
        return getGuiElement() != null ? getGuiElement().getName() : null;
    }

    /** The pages of a group shown as tabs. */
    public List<GuiControl> getPages() {
        return pages;
    }

    /** Told by the tabs of the group that the tab of the index is chosen. */
    public void onTabSelected(int index) {
        selectedTab = index;
        if (index >= 0 && index < pages.size()) {
            pages.get(index).revalidate();
        }
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    /** Shows or hides the group as its element says. */
    @Override
    public void refreshState(XPG_JModel model) {
        if (element != null) {
            setVisible(element.getVisible());
            // A locked element is shown disabled even when the model marks it enabled.
            setEnabled(element.getEnabled() && !element.getLocked());
        }
    }

    @Override
    public void updateTooltip(XPG_JModel model) {
        // The flag is cleared after use, so the tooltip is set again only after the next change.
        if (element != null && element.isTooltipChanged()) {
            setToolTipText(element.getTooltip());
            element.setTooltipChanged(false);
        }
    }
}
