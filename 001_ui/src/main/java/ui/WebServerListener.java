/*
 * Listener that runs the Tcl command opening the web server through the shared Tcl console each
 * time it fires.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebServerListener implements ActionListener {
    final ProjectWindow owner;
    WebServerListener(ProjectWindow owner)
    {
        this.owner=owner;
    }
    public void actionPerformed(ActionEvent evt)
    {
      String cmd = "common::webserver -open";
      TclConsole.getInstance().evalTclCommand(cmd);	
    }
}
