package ui.constraints;

import java.awt.Component;

import javax.swing.JTable;

import com.jidesoft.grid.HyperlinkTableCellEditorRenderer;

import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.tcl.constraints.model.PathConstraint;

/**
 * Shows and edits a count of paths of the clock domain crossings table of the timing constraints
 * wizard as a link (see CountComponent); clicking it tells the listeners of the table which
 * category of the paths of the crossing was asked for (see CrossingExemption).
 */
public class CountCellRenderer extends HyperlinkTableCellEditorRenderer {

    private static final long serialVersionUID = 1L;

    final ClockDomainCrossingsTablePanel owner;
    final ConstraintTableModelBase model;

    public CountCellRenderer(ClockDomainCrossingsTablePanel owner, ConstraintTableModelBase model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public Component createTableCellEditorRendererComponent(JTable table, int row, int column) {
        // A new component is made for each cell so it keeps its own row and column, which the
        // click reads back.
        CountComponent component = new CountComponent(row, column);
        component.addActionListener(e -> clicked(component));
        return component;
    }

    /** The category of the column of the id; null for a column that is no count. */
    static CrossingExemption exemptionOf(int columnId) {
        // The switch takes a column id, not a shown column. An id without a case gives null, and
        // clicks on it are dropped.
        switch (columnId) {
        case ClockDomainCrossingsTableModel.ENDPOINTS_COLUMN: return CrossingExemption.ENDPOINTS;
        case ClockDomainCrossingsTableModel.SAFE_COLUMN: return CrossingExemption.SAFE;
        case ClockDomainCrossingsTableModel.UNSAFE_UNKNOWN_COLUMN: return CrossingExemption.UNSAFE;
        case ClockDomainCrossingsTableModel.NO_ASYNC_REG_COLUMN: return CrossingExemption.NO_ASYNC_REG;
        case ClockDomainCrossingsTableModel.MAX_DELAY_DATAPATH_ONLY_COLUMN: return CrossingExemption.MAX_DELAY;
        default: return null;
        }
    }

    private void clicked(CountComponent component) {
        // A disabled count asks for nothing, so its click is ignored.
        if (!component.isEnabled()) {
            return;
        }
        // The component's row is the shown row. getActualRowAt maps it to the model's row before
        // the constraint is read.
        Constraint constraint = model.getConstraintAt(owner.getActualRowAt(component.getRow()));
        CrossingExemption exemption = exemptionOf(owner.getColumnId(component.getColumn()));
        // Rows that are not path constraints, and columns that are not counts, tell the listeners
        // nothing.
        if (constraint instanceof PathConstraint && exemption != null) {
            owner.propagateChange(((PathConstraint) constraint).getId(), exemption);
        }
    }
}
