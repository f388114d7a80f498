/*
 * A report child table that chooses its column-layout resource key from its report section and
 * gives location-aware cell editors the screen position of the mouse click while an edit starts.
 */
package ui.views.buspath;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import ui.frmwork.resources.Resource;

/**
 * This class is necessary, to allow for an editor with a location hint
 *
 *
 */
class ColumnGroupTable extends ReportTableBase
{
    /**
     * May be null, in which case getResourceKey returns null.
     */
    final ReportSection reportSection;
    final HierarchicalChildFactory factory; // needed to access outer context ot the factory

    ColumnGroupTable(HierarchicalChildFactory factory, TableModel model, Resource resource, ReportSection reportSection)
    {
        super(factory.owner, model, resource);
        this.factory = factory;
        this.reportSection = reportSection;
    }

    @Override
    public String getResourceKey()
    {
        // A null section, or any section other than the three listed, yields a null key.
        if (reportSection == null)
        {
            return null;
        }
        switch (reportSection)
        {
            case Source_Clock_Path:
                return "PathReport_Source_ClockPath_Table_Columns";
            case Data_Path:
                return "PathReport_DataPath_Table_Columns";

            case Destination_Clock_Path:
                return "PathReport_Destination_ClockPath_Table_Columns";
        }
        return null;
    }

    @Override
    public boolean editCellAt(int row, int col, EventObject e)
    {
        TableCellEditor editor = getCellEditor(row, col);
        // The hint is set before super.editCellAt so the editor can read the click position while
        // editing starts.
        if ((editor instanceof LocationAwareCellEditor) && (e instanceof MouseEvent))
        {
            LocationAwareCellEditor lae = (LocationAwareCellEditor) editor;
            lae.setLocationHint(((MouseEvent) e).getLocationOnScreen());
        }
        boolean rez = super.editCellAt(row, col, e);
        // The hint is cleared afterwards so a later edit started by keyboard or by code does not
        // reuse a stale location.
        if ((editor instanceof LocationAwareCellEditor) && (e instanceof MouseEvent))
        {
            LocationAwareCellEditor lae = (LocationAwareCellEditor) editor;
            lae.setLocationHint(null);
        }
        return rez;
    }

    /** The background of the margin around the table in its section: the table's own background. */
    Color getMarginBackground()
    {
        return getBackground();
    }
}
