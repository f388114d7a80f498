/*
 * Lists the targets one source port routes to, each with read and write bandwidth, and lets the
 * user add, remove or change them. The candidates are the editor's stream port names followed by
 * its DDR names. The routes map is the port's bus interface parameter map, keyed by target name.
 * Each add, remove or rename, and each bandwidth edit made through the model, is followed by
 * saveConnections, which stores the editor's formatted connections as the port's CONNECTIONS
 * value.
 */
package ui.data.coregen.axinoc.qos;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JTable;

import ui.resources.MainMenuMgr;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panels.TableCombinedPanel;
import ui.utils.table.BaseTable;

/**
 * Shows a NoC source's outgoing connections
 */

public class RoutedToPanel extends TableCombinedPanel
{
    private NocParamSet signal;
    /**
     * Every possible target, with stream ports first and DDR names after; onAdd picks from it in
     * this order.
     */
    Vector<String> targetNames = new Vector<String>();
    /**
     * Maps each routed target name to its route settings, which addRoute starts with
     * READ_WRITE_MODE, RBW and WBW keys.
     */
    HashMap<String, HashMap<String, String>> routes;
    private ParamEditor connections;
    private RoutedToTableModel routedModel;
    static final String COLUMN_NAMES[] = {
        "Routed To", "Read Bandwidth", "Write Bandwidth"
    };

    public RoutedToPanel(NocParamSet port, ParamEditor editor)
    {
        super("", null);
        connections = editor;
        signal = port;
        NocParamSet streamPort;
        for(Iterator streamPortIt = connections.getStreamPorts().iterator(); streamPortIt.hasNext(); targetNames.addElement(streamPort.getName()))
            streamPort = (NocParamSet)streamPortIt.next();

        // The loop body is empty; the update clause adds each DDR name.
        for(Iterator ddrNameIt = connections.ddrNames.iterator(); ddrNameIt.hasNext(); targetNames.addElement((String)ddrNameIt.next()));
        routes = connections.getBusifParams(signal.getName());
        // init creates the table through createTable, which sets routedModel, so it must run
        // before names are added below.
        init();
        String targetName;
        for(Iterator targetIt = routes.keySet().iterator(); targetIt.hasNext(); routedModel.addRoutedName(targetName))
            targetName = (String)targetIt.next();

        setPreferredHeight(SwingUtils.scale(200.0F));
    }

    /**
     * Rebuilds the table rows from the current route keys, in the map's iteration order.
     */
    public void refreshRoutedNames()
    {
        routedModel.clear();
        String targetName;
        for(Iterator targetIt = routes.keySet().iterator(); targetIt.hasNext(); routedModel.addRoutedName(targetName))
            targetName = (String)targetIt.next();

    }

    @Override
    protected void init()
    {
        super.init();
        getAddButton().setTextVisible(false);
        getRemoveButton().setTextVisible(false);
        getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        getTable().setRowHeight(SwingUtils.scale(22F));
    }

    @Override
    protected void onAdd()
    {
        // Adds the first candidate not yet routed. For example, with stream ports S1 and S2 and S1
        // already routed, it adds S2; if every candidate is routed, nothing happens.
        for(Iterator targetIt = targetNames.iterator(); targetIt.hasNext();)
        {
            String targetName = (String)targetIt.next();
            if(!routedModel.getRoutedNames().contains(targetName))
            {
                addRoute(targetName);
                routedModel.addRoutedName(targetName);
                break;
            }
        }

    }

    @Override
    protected boolean hasAddButton()
    {
        return true;
    }

    @Override
    protected boolean hasMoveButtons()
    {
        return false;
    }

    @Override
    protected void doRemove()
    {
        int row = getTable().getSelectedRow();
        routedModel.removeRow(row);
        // The name comes from the model's own list, which removeRow leaves untouched, so it is
        // read before that list entry is removed.
        String targetName = routedModel.getRoutedNames().get(row);
        removeRoute(targetName);
        routedModel.routedNames.remove(row);
    }

    @Override
    protected void doMoveUp()
    {
    }

    @Override
    protected void doMoveDown()
    {
    }

    @Override
    protected void updateButtons()
    {
        int selectedCount = getTable().getSelectedRowCount();
        if(getRemoveButton() != null)
        {
            getRemoveButton().setEnabled(selectedCount != 0);
            getRemoveButton().repaint();
        }
        if(getAddButton() != null)
        {
            // Add stays enabled only while there are fewer rows than candidates.
            getAddButton().setEnabled(routedModel.getRowCount() < targetNames.size());
            getAddButton().repaint();
        }
    }

    @Override
    protected BaseTable createTable()
    {
        routedModel = new RoutedToTableModel(this);
        String tableName = "Table";
        return new RoutedToTable(this, routedModel, ((MainMenuMgr) (null)).MasterInterfacesPanel_TABLE);
    }

    /**
     * Candidates without a route yet, in candidate order; these are the choices offered by the
     * target column editor.
     */
    final Vector<String> getAvailableTargets()
    {
        Vector available = new Vector(targetNames);
        available.removeAll(routes.keySet());
        return available;
    }

    final void stopCellEditing2()
    {
        // Commits any pending edit so that a combo selection is written through the model.
        if(getTable().isEditing())
            getTable().getCellEditor().stopCellEditing();
    }

    public void removeRoute(String targetName)
    {
        HashMap route = (HashMap)routes.remove(targetName);
        saveConnections();
    }

    /**
     * An existing route keeps its settings, while a new route gets read-write mode with both
     * bandwidths set to "5".
     */
    public void addRoute(String targetName)
    {
        HashMap route = (HashMap)routes.get(targetName);
        if(route == null)
        {
            route = new HashMap();
            route.put("READ_WRITE_MODE", "READ_WRITE");
            route.put("RBW", "5");
            route.put("WBW", "5");
            routes.put(targetName, route);
        }
        saveConnections();
    }

    final void saveConnections()
    {
        String value = connections.formatConnections(signal.getName());
        signal.setFirstValue("CONNECTIONS", value);
    }

}
