/*
 * Orders ports so that those without INI strategy come before those with it, and ports with the
 * same strategy setting by name.
 */
package ui.data.coregen.axinoc.qos;

import java.util.Comparator;

class ConnectionComparator
    implements Comparator
{
    final NocConfigEditor editor;

    ConnectionComparator(NocConfigEditor configEditor)
    {
        super();
        editor = configEditor;
    }

    /**
     * Example: a non-INI port "b" sorts before an INI port "a", while two non-INI ports "a" and
     * "b" stay in name order.
     */
    public int compareByRouting(NocParamSet first, NocParamSet second)
    {
        if(first.isIniStrategy() && !second.isIniStrategy())
            return 1;
        if(!first.isIniStrategy() && second.isIniStrategy())
            return -1;
        else
            return first.getName().compareTo(second.getName());
    }

    @Override
    public int compare(Object first, Object second)
    {
        return compareByRouting((NocParamSet)first, (NocParamSet)second);
    }
}
