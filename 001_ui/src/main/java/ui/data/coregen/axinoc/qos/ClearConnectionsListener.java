package ui.data.coregen.axinoc.qos;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

/**
 * Removes each non-stream port's connections to all stream ports, and to every DDR when not
 * streaming.
 */
class ClearConnectionsListener
    implements ActionListener
{
    final NocConfigEditor connect;

    ClearConnectionsListener(NocConfigEditor nocconfigeditor)
    {
        super();
        connect = nocconfigeditor;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        Iterator iterator = connect.otherPorts.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            NocParamSet nocparamset = (NocParamSet)iterator.next();
            Iterator iterator1 = connect.streamPorts.iterator();
            do
            {
                if(!iterator1.hasNext())
                    break;
                NocParamSet nocparamset1 = (NocParamSet)iterator1.next();
                connect.removeConnection(nocparamset.getName(), nocparamset1.getName());
            } while(true);
            if(!connect.isStreaming())
            {
                String s;
                for(Iterator iterator2 = connect.ddrNames.iterator(); iterator2.hasNext(); connect.removeConnection(nocparamset.getName(), s))
                    s = (String)iterator2.next();

            }
            // The stored string is blanked whatever removeConnection returned, so CONNECTIONS is
            // always empty afterwards.
            nocparamset.setFirstValue("CONNECTIONS", "");
        } while(true);
        connect.paramsPanel.repaint();
        connect.qosPanel.repaint();
    }
}
