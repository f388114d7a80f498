/*
 * Specializes the target specifier panel for through points. It passes a row index to the
 * superclass, and the superclass builds the add and remove list buttons when that index is above
 * -1. It supplies a selector limited to timing cells, nets and instance pins, with nets as the
 * default type.
 */
package ui.views.target.specifier;

import java.awt.Component;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.event.DocumentListener;

import ui.cells.types.CellTypes;
import ui.boards.reports.CellSelector;
import ui.messages.Messages;
import ui.resources.ResourceHelper;
import ui.views.ProjectView;

public class ThruTargetSpecifierPanel extends TargetSpecifierPanel
{
    public ThruTargetSpecifierPanel(ProjectView project, boolean bClocks, Component parent, DocumentListener documentListener,
                                    ItemListener itemListener, int row)
    {
        // With a row of -1, no button panel is built, and getButtonPanel and getRemoveButton
        // return null.
        super(project, bClocks, parent, documentListener, itemListener, row);
        targetLabel.setTextAndResource("Through: ", Messages.ThruTargetSpecifierPanel_THROUGH);
        targetLabel.setDisplayedMnemonic('R');
    }

    /**
     * Runs inside the superclass constructor, before this class's constructor body, so it must not
     * depend on fields of this subclass.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected CellSelector createSelector(ProjectView project, boolean bClocks, Component parent)
    {
        ArrayList types = new ArrayList(3);

        types.add(CellTypes.TIMING_CELL);
        types.add(CellTypes.NET);
        types.add(CellTypes.INSTANCE_PIN);
        // Index 1 is NET, so nets are the default type offered.
        CellTypes defType = (CellTypes)types.get(1);

        String tip = "Specify a list of through pins, cells or nets";
        Messages msg = Messages.ThruTargetSpecifierPanel_SPECIFY_LIST_OF_THROUGH_PINS_CELLS;
        ResourceHelper.lastPath = "Choose through points";
        CellSelector c = new CellSelector(project, types, defType, false, "Specify Through Points", parent, Messages.ThruTargetSpecifierPanel_SPECIFY_THROUGH_POINTS, tip, msg, true);
        return c;
    }
}
