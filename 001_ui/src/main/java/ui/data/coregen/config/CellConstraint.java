package ui.data.coregen.config;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * One cell of a row of a generated IP view (see LayoutBuilder): the component, whether it takes
 * the whole row, whether it grows, its left gap and how many columns it spans.
 */
public class CellConstraint {

    private final Component component;
    private final boolean row;
    private final boolean growable;
    private final int gap;
    private final int span;

    public CellConstraint(Component component, boolean row, boolean growable, int gap, int span) {
        this.component = component;
        this.row = row;
        this.growable = growable;
        this.gap = gap;
        this.span = span;
    }

    public Component getComponent() {
        return component;
    }

    public boolean isRow() {
        return row;
    }

    public boolean isGrowable() {
        return growable;
    }

    public int getGap() {
        return gap;
    }

    public int getSpan() {
        return span;
    }

    /** A cell that spans a column expands; the others keep their preferred size. */
    public boolean isExpanding() {
        // A span of zero or less keeps the cell at its preferred size.
        return span > 0;
    }

    public String getConstraint() {
        // "pref!" fixes the column at its preferred width. "grow,fill" lets it take spare width.
        return "[" + (isExpanding() || growable ? "grow,fill" : "pref!") + "]";
    }

    /**
     * Subclasses of JPanel count as plain panels too.
     */
    public boolean isPlainPanel() {
        return component instanceof JPanel;
    }
}
