package ui.data.coregen.config;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * One cell of a row that an editor lays itself into: the component, whether it fills the row,
 * whether it grows, its left gap (in units of the gap constraint), how many columns it spans and
 * whether the row wraps after it.
 */
public class ChangeEvent2 {

    private final JComponent component;
    private final boolean row;
    private final boolean growable;
    private final int gap;
    private final int span;
    private final boolean wrap;

    public ChangeEvent2(JComponent component, boolean row, boolean growable, int gap, int span, boolean wrap) {
        this.component = component;
        this.row = row;
        this.growable = growable;
        this.gap = gap;
        this.span = span;
        this.wrap = wrap;
    }

    public ChangeEvent2(JComponent component, boolean row, boolean growable, int gap, int span) {
        this(component, row, growable, gap, span, false);
    }

    public ChangeEvent2(Component component, boolean row, boolean growable, int gap, int span) {
        // Plain AWT components are wrapped, so the component kept may be a holder panel.
        this(wrap(component), row, growable, gap, span, false);
    }

    /** A plain AWT component is put in a panel of its own, so every cell holds a JComponent. */
    private static JComponent wrap(Component component) {
        if (component instanceof JComponent) {
            return (JComponent) component;
        }
        // The border layout makes the component fill the holder. Being non-opaque, the holder lets
        // the row's background show.
        JPanel holder = new JPanel(new java.awt.BorderLayout());
        holder.setOpaque(false);
        holder.add(component);
        return holder;
    }

    public JComponent getComponent() {
        return component;
    }

    public boolean isComponentVisible() {
        // For a wrapped AWT component this is the holder's visibility, not the component's.
        return component.isVisible();
    }

    /** Whether the cell takes the whole row. */
    public boolean isRow() {
        return row;
    }

    public boolean isGrowable() {
        return growable;
    }

    public int getGap() {
        return gap;
    }

    public boolean hasGap() {
        // A gap of zero or less means no gap.
        return gap > 0;
    }

    public int getSpan() {
        return span;
    }

    /** Whether the row wraps after this cell (pages and groups). */
    public boolean isWrap() {
        return wrap;
    }

    /**
     * A group panel with rows takes its layout's answer; any other cell expands when it spans a
     * column.
     */
    public boolean isExpanding() {
        ClockTreeModel group = null;
        if (component instanceof ClockTreeModel) {
            group = (ClockTreeModel) component;
        } else if (component instanceof ParamCollapsePane) {
            group = ((ParamCollapsePane) component).getEditor();
        }
        // A group with no cells falls back to its own span, like any other cell.
        if (group != null && group.getSink().countCells() > 0) {
            return group.getSink().isExpanding();
        }
        return span > 0;
    }

    /** The column constraint of the cell: "[grow,fill]" for expanding cells, else "[pref!]". */
    public String getConstraint() {
        return "[" + (isExpanding() || isGrowable() ? "grow,fill" : "pref!") + "]";
    }

    /** Whether the cell holds a bare panel (groups), which does not set the widths of columns. */
    public boolean isPlainPanel() {
        return component instanceof JPanel;
    }
}
