package ui.data.coregen.axinoc.qos;

import java.util.Comparator;

/**
 * Ports without an INI strategy sort first, INI ports after, and names order each group; e.g.
 * non-INI "b" precedes INI "a".
 */
class ConnectionComparator
    implements Comparator
{
    final NocConfigEditor editor;

    ConnectionComparator(NocConfigEditor nocconfigeditor)
    {
        super();
        editor = nocconfigeditor;
    }

    public int compareByRouting(NocParamSet nocparamset, NocParamSet nocparamset1)
    {
        if(nocparamset.isIniStrategy() && !nocparamset1.isIniStrategy())
            return 1;
        if(!nocparamset.isIniStrategy() && nocparamset1.isIniStrategy())
            return -1;
        else
            return nocparamset.getName().compareTo(nocparamset1.getName());
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        return compareByRouting((NocParamSet)obj, (NocParamSet)obj1);
    }
}
