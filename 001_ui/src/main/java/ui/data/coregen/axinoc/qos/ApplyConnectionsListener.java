package ui.data.coregen.axinoc.qos;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Fills CONNECTIONS for every non-stream port from its links to stream ports. When not streaming
 * and no DDR route exists, it adds a default route to the first DDR name.
 */
class ApplyConnectionsListener
    implements ActionListener
{
    final NocConfigEditor addSlaveButton;

    ApplyConnectionsListener(NocConfigEditor nocconfigeditor)
    {
        super();
        addSlaveButton = nocconfigeditor;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        boolean flag = false;
        Iterator iterator = addSlaveButton.otherPorts.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            NocParamSet nocparamset = (NocParamSet)iterator.next();
            String s = nocparamset.getName();
            String s2 = null;
            Iterator iterator2 = addSlaveButton.streamPorts.iterator();
            do
            {
                if(!iterator2.hasNext())
                    break;
                NocParamSet nocparamset1 = (NocParamSet)iterator2.next();
                String s1 = nocparamset.getName();
                flag = nocparamset.isIniStrategy() && nocparamset1.isIniStrategy();
                // buildConnections runs for every stream port; s2 keeps the string returned by the
                // last one.
                s2 = addSlaveButton.buildConnections(s1, nocparamset1.getName(), nocparamset.isIniStrategy(), nocparamset1.isIniStrategy());
            } while(true);
            // A port that already routes to any DDR keeps its routes; otherwise it gets a route to
            // ddrNames.get(0).
            if(!addSlaveButton.isStreaming() && !addSlaveButton.ddrNames.isEmpty())
            {
                boolean flag1 = false;
                // Every name in otherPorts is expected to have a busifParams entry here.
                HashMap hashmap = (HashMap)addSlaveButton.busifParams.get(s);
                Iterator iterator1 = addSlaveButton.ddrNames.iterator();
                do
                {
                    if(!iterator1.hasNext())
                        break;
                    String s3 = (String)iterator1.next();
                    if(!hashmap.containsKey(s3))
                        continue;
                    flag1 = true;
                    break;
                } while(true);
                if(!flag1)
                    s2 = addSlaveButton.buildConnections(s, (String)addSlaveButton.ddrNames.get(0), nocparamset.isIniStrategy(), false);
            }
            // A null or empty result leaves the port's existing CONNECTIONS value as it was.
            if(s2 != null && !s2.isEmpty())
                nocparamset.setFirstValue("CONNECTIONS", s2);
        } while(true);
        addSlaveButton.paramsPanel.repaint();
        addSlaveButton.qosPanel.repaint();
    }
}
