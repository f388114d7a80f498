/*
 * Clears the connections of every non-stream port when the action fires. It removes each port's
 * link to every stream port and, outside streaming mode, to every DDR name, then blanks the port's
 * CONNECTIONS value and repaints the parameter and QoS panels.
 */
package ui.data.coregen.axinoc.qos;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

class ClearConnectionsListener
    implements ActionListener
{
    final NocConfigEditor connect;

    ClearConnectionsListener(NocConfigEditor editor)
    {
        super();
        connect = editor;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        Iterator otherPortIt = connect.otherPorts.iterator();
        do
        {
            if(!otherPortIt.hasNext())
                break;
            NocParamSet port = (NocParamSet)otherPortIt.next();
            Iterator streamPortIt = connect.streamPorts.iterator();
            do
            {
                if(!streamPortIt.hasNext())
                    break;
                NocParamSet streamPort = (NocParamSet)streamPortIt.next();
                connect.removeConnection(port.getName(), streamPort.getName());
            } while(true);
            if(!connect.isStreaming())
            {
                String ddrName;
                // The removal call sits in the loop's update clause, so it runs once for each DDR
                // name right after that name is read.
                for(Iterator ddrNameIt = connect.ddrNames.iterator(); ddrNameIt.hasNext(); connect.removeConnection(port.getName(), ddrName))
                    ddrName = (String)ddrNameIt.next();

            }
            // The value is blanked even when the port had no stream or DDR targets, so after a
            // clear it is always empty.
            port.setFirstValue("CONNECTIONS", "");
        } while(true);
        connect.paramsPanel.repaint();
        connect.qosPanel.repaint();
    }
}
