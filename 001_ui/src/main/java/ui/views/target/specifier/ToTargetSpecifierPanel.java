/*
 * Specializes the target specifier panel for path end points. It offers the same selectable types
 * as the start-point panel (timing cells, clocks, instance pins and ports) and also defaults to
 * instance pins.
 */
package ui.views.target.specifier;

import java.awt.Component;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.event.DocumentListener;

import ui.cells.types.CellTypes;
import ui.boards.reports.CellSelector;
import ui.messages.Messages;
import ui.views.ProjectView;

public class ToTargetSpecifierPanel extends TargetSpecifierPanel
{
    public ToTargetSpecifierPanel(ProjectView project, boolean bClocks, Component parent, DocumentListener documentListener, ItemListener itemListener)
    {
        // Uses the constructor without an index, so the row stays -1 and no add or remove buttons
        // are created.
        super(project, bClocks, parent, documentListener, itemListener);
        targetLabel.setTextAndResource("To: ", Messages.ToTargetSpecifierPanel_TO);
        targetLabel.setDisplayedMnemonic('T');
    }

    /**
     * Runs inside the superclass constructor, before this class's constructor body, so it must not
     * depend on subclass fields.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected CellSelector createSelector(ProjectView project, boolean bClocks, Component parent)
    {
        ArrayList types = new ArrayList(4);

        types.add(CellTypes.TIMING_CELL);
        types.add(CellTypes.CLOCK);
        types.add(CellTypes.INSTANCE_PIN);
        types.add(CellTypes.PORT);
        // Index 2 is INSTANCE_PIN, which becomes the default type.
        CellTypes defType = (CellTypes)types.get(2);

        String tip = "Specify a list of path endpoints or clocks";
        Messages msg = Messages.ToTargetSpecifierPanel_SPECIFY_LIST_OF_PATH_ENDPOINTS;
        String path = "Specify end points";
        CellSelector c = new CellSelector(project, types, defType, false, "Specify End Points", parent, Messages.ToTargetSpecifierPanel_SPECIFY_END_POINTS, tip, msg, true);
        return c;
    }
}
