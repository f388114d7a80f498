/*
 * Specializes the target specifier panel for path start points. The superclass constructor calls
 * createSelector, which builds a selector limited to timing cells, clocks, instance pins and
 * ports. This constructor then replaces the label text and mnemonic that the superclass set.
 */
package ui.views.target.specifier;

import java.awt.Component;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.event.DocumentListener;

import ui.cells.types.CellTypes;
import ui.boards.reports.CellSelector;
import ui.strings.ElfStrings;
import ui.resources.ResourceHelper;
import ui.views.ProjectView;

public class FromTargetSpecifierPanel extends TargetSpecifierPanel
{
    public FromTargetSpecifierPanel(ProjectView project, boolean bClocks, Component parent, DocumentListener documentListener, ItemListener itemListener)
    {
        super(project, bClocks, parent, documentListener, itemListener);
        targetLabel.setTextAndResource("From: ", ElfStrings.FromTargetSpecifierPanel_FROM);
        targetLabel.setDisplayedMnemonic('F');
    }

    /**
     * Runs inside the superclass constructor, before this class's constructor body, so it must not
     * depend on fields of this subclass.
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
        // Index 2 is INSTANCE_PIN, so instance pins are the default type offered.
        CellTypes defType = (CellTypes)types.get(2);

        String tip = "Specify a list of path endpoints or clocks";
        ElfStrings msg = ElfStrings.FromTargetSpecifierPanel_SPECIFY_LIST_OF_PATH_ENDPOINTS;
        ResourceHelper.lastPath = "Choose start points";
        CellSelector c = new CellSelector(project, types, defType, false, "Specify Start Points", parent, ElfStrings.FromTargetSpecifierPanel_SPECIFY_START_POINTS, tip, msg, true);
        return c;
    }
}
