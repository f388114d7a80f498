/*
 * Fills in the CONNECTIONS value of each non-stream port when the action fires. For every pairing
 * of that port with a stream port, it asks the editor to build a connection string. Outside
 * streaming mode, when the port has no DDR route yet, it also builds one to the first DDR name. It
 * reads the editor's otherPorts, streamPorts, ddrNames and busifParams, then repaints the
 * parameter and QoS panels so the new values show.
 */
package ui.data.coregen.axinoc.qos;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;

class ApplyConnectionsListener
    implements ActionListener
{
    /**
     * The editor whose port lists, DDR names and panels this listener reads and updates.
     */
    final NocConfigEditor addSlaveButton;

    ApplyConnectionsListener(NocConfigEditor editor)
    {
        super();
        addSlaveButton = editor;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        boolean bothIni = false;
        Iterator otherPortIt = addSlaveButton.otherPorts.iterator();
        do
        {
            if(!otherPortIt.hasNext())
                break;
            NocParamSet port = (NocParamSet)otherPortIt.next();
            String portName = port.getName();
            String connections = null;
            Iterator streamPortIt = addSlaveButton.streamPorts.iterator();
            do
            {
                if(!streamPortIt.hasNext())
                    break;
                NocParamSet streamPort = (NocParamSet)streamPortIt.next();
                String masterName = port.getName();
                bothIni = port.isIniStrategy() && streamPort.isIniStrategy();
                // buildConnections runs for every stream port; connections keeps the string returned
                // by the last one.
                connections = addSlaveButton.buildConnections(masterName, streamPort.getName(), port.isIniStrategy(), streamPort.isIniStrategy());
            } while(true);
            // The DDR fallback applies only in non-streaming mode and when at least one DDR name
            // exists, since ddrNames.get(0) below needs a non-empty list.
            if(!addSlaveButton.isStreaming() && !addSlaveButton.ddrNames.isEmpty())
            {
                boolean routesToDdr = false;
                // This map's keys are the targets already routed from this port; finding any DDR
                // name among them means the port already reaches a DDR.
                HashMap portParams = (HashMap)addSlaveButton.busifParams.get(portName);
                Iterator ddrNameIt = addSlaveButton.ddrNames.iterator();
                do
                {
                    if(!ddrNameIt.hasNext())
                        break;
                    String ddrName = (String)ddrNameIt.next();
                    if(!portParams.containsKey(ddrName))
                        continue;
                    routesToDdr = true;
                    break;
                } while(true);
                // The fallback links only to the first DDR name, and its result replaces the
                // string left by the stream loop.
                if(!routesToDdr)
                    connections = addSlaveButton.buildConnections(portName, addSlaveButton.ddrNames.get(0), port.isIniStrategy(), false);
            }
            // A null or empty string leaves the stored CONNECTIONS value unchanged, for example
            // when there are no stream ports and the DDR fallback did not run.
            if(connections != null && !connections.isEmpty())
                port.setFirstValue("CONNECTIONS", connections);
        } while(true);
        addSlaveButton.paramsPanel.repaint();
        addSlaveButton.qosPanel.repaint();
    }
}
