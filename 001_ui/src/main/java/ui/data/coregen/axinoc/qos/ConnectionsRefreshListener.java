/*
 * Refreshes the editor when an association change is reported with its first flag set. It also
 * applies DDR defaults once DDR names exist and the defaults have not been set yet.
 */
package ui.data.coregen.axinoc.qos;

import ui.data.coregen.config.AssociationCallback;

class ConnectionsRefreshListener
    implements AssociationCallback
{
    final NocConfigEditor connections;

    ConnectionsRefreshListener(NocConfigEditor nocconfigeditor)
    {
        super();
        connections = nocconfigeditor;
    }

    @Override
    public void associationChanged(boolean flag, boolean flag1)
    {
        // When the first flag is false, nothing is refreshed.
        if(!flag)
            return;
        connections.refreshAll();
        if(!connections.ddrDefaultsSet && !connections.ddrNames.isEmpty())
            connections.applyDdrDefaults();
    }
}
