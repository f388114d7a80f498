/*
 * Renders the icon columns 1 and 2 of the constraint table. Column 1 gets an icon chosen from the
 * port's kind, direction, connection and validity, and column 2 gets the shared fallback icon.
 */
package ui.constraints;

import java.awt.Component;

import javax.swing.JTable;

import ui.data.prefs.DataType;
import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.model.constraints.types.PortConstraint;
import ui.icons.IconSet;

class PortIconCellRenderer extends BaseTableCellRenderer {
    final ConstraintTableCellFactory factory; // instantiator

    PortIconCellRenderer(ConstraintTableCellFactory factory, AbstractConstraintsPanel panel) {
        super(panel);
        this.factory = factory;
    }

    @Override
    protected boolean isIconColumn(int column) {
        return column == 1 || column == 2;
    }

    /**
     * Picks the icon by bus port versus plain port, then connected versus unconnected, then valid
     * versus invalid, then input versus output. For example, a connected, invalid output bus port
     * gets BUSPORT_OUTPUT_ERROR. An unconnected port gets an UNKNOWN icon whatever its validity.
     */
    protected IconSet portIconFor(PortConstraint portConstraint) {
        IconSet result;
        boolean isInput = portConstraint.isInput();
        if (portConstraint.getDataType() == DataType.BUS_PORT)
            result = portConstraint.isConnected() ?
                    (portConstraint.isValid() ?
                            (isInput ? IconSet.BUSPORT_INPUT : IconSet.BUSPORT_OUTPUT) :
                            (isInput ? IconSet.BUSPORT_INPUT_ERROR : IconSet.BUSPORT_OUTPUT_ERROR))
                    : (isInput ? IconSet.BUSPORT_INPUT_UNKNOWN : IconSet.BUSPORT_OUTPUT_UNKNOWN);
         else
            result = portConstraint.isConnected() ?
                    (portConstraint.isValid() ?
                            (isInput ? IconSet.PORT_INPUT : IconSet.PORT_OUTPUT) :
                            (isInput ? IconSet.PORT_INPUT_ERROR : IconSet.PORT_OUTPUT_ERROR))
                    : (isInput ? IconSet.PORT_INPUT_UNKNOWN : IconSet.PORT_OUTPUT_UNKNOWN);
         return result;
    }

   @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The superclass configures the component first, and this method then only replaces its
        // icon.
        Component rendererComp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        int viewColumn = column;
        // The view column is mapped to a model id, so the icons stay on the right columns after
        // the columns are reordered.
        int modelColumn = factory.owner.getColumnId(viewColumn);
        if (isIconColumn(modelColumn)) {
            // The row is passed as given to the owner's getConstraintAt.
            Constraint constraint = factory.owner.getConstraintAt(row);
            if (constraint instanceof PortConstraint) {
                PortConstraint portConstraint = (PortConstraint) constraint;
                IconSet iconSet = null;
                if (modelColumn == 1)
                    iconSet = portIconFor(portConstraint);
                else if (modelColumn == 2)
                    iconSet = AbstractConstraintsPanel.fallbackIcon();
                // For a row that holds no port constraint, the icon set by the superclass is kept.
                if (iconSet != null)
                    setIcon(iconSet.getIcon());
            }
        }
        return rendererComp;
    }
}
