package ui.data.coregen.axinoc.qos;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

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
     * Candidate targets: all stream port names, then all DDR names, in that order.
     */
    Vector<String> targetNames = new Vector<String>();
    HashMap<String, HashMap<String, String>> routes;
    private ParamEditor connections;
    private RoutedToTableModel routedModel;
    static final String COLUMN_NAMES[] = {
        "Routed To", "Read Bandwidth", "Write Bandwidth"
    };

    public RoutedToPanel(NocParamSet nocparamset, ParamEditor parameditor)
    {
        super("", null);
        connections = parameditor;
        signal = nocparamset;
        NocParamSet nocparamset1;
        for(Iterator iterator = connections.getStreamPorts().iterator(); iterator.hasNext(); targetNames.addElement(nocparamset1.getName()))
            nocparamset1 = (NocParamSet)iterator.next();

        for(Iterator iterator1 = connections.ddrNames.iterator(); iterator1.hasNext(); targetNames.addElement((String)iterator1.next()));
        // Keyed by target name; each value holds READ_WRITE_MODE, RBW and WBW for that route.
        routes = connections.getBusifParams(signal.getName());
        init();
        String s;
        // Initial rows follow the HashMap key order of routes, not the order of targetNames.
        for(Iterator iterator2 = routes.keySet().iterator(); iterator2.hasNext(); routedModel.addRoutedName(s))
            s = (String)iterator2.next();

        setPreferredHeight(SwingUtils.scale(200.0F));
    }

    public void refreshRoutedNames()
    {
        routedModel.clear();
        String s;
        for(Iterator iterator = routes.keySet().iterator(); iterator.hasNext(); routedModel.addRoutedName(s))
            s = (String)iterator.next();

    }

    @Override
    protected void init()
    {
        super.init();
        getAddButton().setTextVisible(false);
        getRemoveButton().setTextVisible(false);
        getTable().setAutoResizeMode(4);
        getTable().setRowHeight(SwingUtils.scale(22F));
    }

    @Override
    protected void onAdd()
    {
        // Adds at most one route per click: the first candidate not already listed. Does nothing
        // once every candidate is routed.
        for(Iterator iterator = targetNames.iterator(); iterator.hasNext();)
        {
            String s = (String)iterator.next();
            if(!routedModel.getRoutedNames().contains(s))
            {
                addRoute(s);
                routedModel.addRoutedName(s);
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
        // A row must be selected; updateButtons disables Remove when none is.
        int i = getTable().getSelectedRow();
        routedModel.removeRow(i);
        // The name is read after removeRow. This works because routedNames is a separate list that
        // removeRow does not change.
        String s = (String)routedModel.getRoutedNames().get(i);
        removeRoute(s);
        routedModel.routedNames.remove(i);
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
        int i = getTable().getSelectedRowCount();
        if(getRemoveButton() != null)
        {
            getRemoveButton().setEnabled(i != 0);
            getRemoveButton().repaint();
        }
        if(getAddButton() != null)
        {
            // Add stays enabled while there are fewer rows than candidate targets.
            getAddButton().setEnabled(routedModel.getRowCount() < targetNames.size());
            getAddButton().repaint();
        }
    }

    @Override
    protected BaseTable createTable()
    {
        routedModel = new RoutedToTableModel(this);
        String s = "Table";
        return new RoutedToTable(this, routedModel, ((MainMenuMgr) (null)).MasterInterfacesPanel_TABLE);
    }

    /**
     * Candidates with no route yet; these are the only choices offered when editing a target cell.
     */
    final Vector<String> getAvailableTargets()
    {
        Vector vector = new Vector(targetNames);
        vector.removeAll(routes.keySet());
        return vector;
    }

    final void stopCellEditing2()
    {
        if(getTable().isEditing())
            getTable().getCellEditor().stopCellEditing();
    }

    public void removeRoute(String s)
    {
        HashMap hashmap = (HashMap)routes.remove(s);
        saveConnections();
    }

    public void addRoute(String s)
    {
        HashMap hashmap = (HashMap)routes.get(s);
        if(hashmap == null)
        {
            // New routes default to read-write with bandwidth 5 for both directions; an existing
            // route keeps its values.
            hashmap = new HashMap();
            hashmap.put("READ_WRITE_MODE", "READ_WRITE");
            hashmap.put("RBW", "5");
            hashmap.put("WBW", "5");
            routes.put(s, hashmap);
        }
        saveConnections();
    }

    /**
     * Rewrites this signal's CONNECTIONS string from the editor after every route change.
     */
    final void saveConnections()
    {
        String s = connections.formatConnections(signal.getName());
        signal.setFirstValue("CONNECTIONS", s);
    }

}
