/*
 * Table model for the routed-to panel, where routedNames holds one target name per row. Bandwidth
 * cells are read from and written to the panel's routes map for that row's name, and the port's
 * connections are saved after each bandwidth change.
 */
package ui.data.coregen.axinoc.qos;

import java.util.HashMap;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

class RoutedToTableModel extends DefaultTableModel
{
    /**
     * List of target names kept parallel to the rows; addRoutedName and clear keep it in step with
     * them.
     */
    Vector<String> routedNames;
    final RoutedToPanel panel;

    RoutedToTableModel(RoutedToPanel routedtopanel)
    {
        super();
        routedNames = new Vector();
        panel = routedtopanel;
    }

    public void addRoutedName(String s)
    {
        routedNames.addElement(s);
        addRow(new Object[] {
            s
        });
    }

    final Vector<String> getRoutedNames()
    {
        return routedNames;
    }

    public void clear()
    {
        routedNames.clear();
        // Drops every row, so the rows and routedNames both end up empty.
        setNumRows(0);
    }

    @Override
    public int getColumnCount()
    {
        return RoutedToPanel.COLUMN_NAMES.length;
    }

    @Override
    public String getColumnName(int i)
    {
        return RoutedToPanel.COLUMN_NAMES[i];
    }

    @Override
    public Object getValueAt(int i, int j)
    {
        String s = routedNames.get(i);
        switch(j)
        {
        case 0: // '\0'
            return s;

        case 1: // '\001'
            HashMap hashmap = (HashMap)panel.routes.get(s);
            // Read bandwidth stored in the row's route.
            return hashmap.get("RBW");

        case 2: // '\002'
            HashMap hashmap1 = (HashMap)panel.routes.get(s);
            return hashmap1.get("WBW");
        }
        return "";
    }

    @Override
    public void setValueAt(Object obj, int i, int j)
    {
        String s = (String)obj;
        switch(j)
        {
        case 0: // '\0'
            String s1 = routedNames.get(i);
            // A change in letter case only is treated as no change. A real rename removes the old
            // route and adds the new one, so the new route starts with addRoute's defaults unless
            // routes already holds that name.
            if(!s1.equalsIgnoreCase(s))
            {
                panel.removeRoute(s1);
                routedNames.setElementAt(s, i);
                panel.addRoute(s);
            }
            break;

        case 1: // '\001'
            HashMap hashmap = (HashMap)panel.routes.get(routedNames.get(i));
            hashmap.put("RBW", s);
            panel.saveConnections();
            break;

        case 2: // '\002'
            HashMap hashmap1 = (HashMap)panel.routes.get(routedNames.get(i));
            hashmap1.put("WBW", s);
            panel.saveConnections();
            break;
        }
    }
}
