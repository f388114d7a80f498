/*
 * JIDE table filter that hides port-constraint rows according to the owner's current filter mode.
 */
package ui.constraints;

import com.jidesoft.grid.AbstractTableFilter;

import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.model.constraints.types.PortConstraint;

class ModeTableFilter extends AbstractTableFilter<String> {
    final ConstraintTablePanel owner; // instantiator

    public ModeTableFilter(ConstraintTablePanel owner, String value) {
        super(value);
        this.owner = owner;
    }

    public boolean matchesMode(String value) {
        // Returning true filters the row out. A null value or a constraint that isn't a port
        // constraint is never filtered.
        boolean result = false;
        if (value != null) {
            int rowIndex = getRowIndex();
            Constraint constraint = owner.getTableModel().getConstraintAt(rowIndex);
            if (constraint instanceof PortConstraint) {
                PortConstraint portConstraint = (PortConstraint) constraint;
                // The mode is read on every call, so a change to owner.filterMode applies at the
                // next filtering pass.
                switch (owner.filterMode) {
                    case ALL:
                        break;
                    case VALID: {
                        boolean ignored = portConstraint.isIgnored();
                        boolean valid = portConstraint.isValid();
                        // In VALID mode, rows that are ignored or invalid are hidden; for example,
                        // a valid but ignored port is hidden.
                        result = ignored || !valid;
                        break;
                    }
                    case INVALID:
                        // In INVALID mode, valid rows are hidden, which leaves only the invalid
                        // ones.
                        result = portConstraint.isValid();
                        break;
                    case UNDEFINED:
                        // In UNDEFINED mode, connected ports are hidden, which leaves the
                        // unconnected ones.
                        result = portConstraint.isConnected();
                        break;
                }
            }
        }
        return result;
    }

    @Override
    public boolean isValueFiltered(Object value) {
        return matchesMode((String) value);
    }
}
