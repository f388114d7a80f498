/*
 * Lets the user pick a Tcl script and sources it through the program's Tcl console, with the
 * project window as the dialog's parent.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Asks for a Tcl script and sources it in the Tcl console.
 */
class RunScriptAction implements ActionListener
{
  final ProjectWindow owner;

  RunScriptAction(ProjectWindow owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    JFileChooser chooser = new JFileChooser();
    chooser.setDialogTitle("Run Tcl Script");
    chooser.setFileFilter(new FileNameExtensionFilter("Tcl Scripts", "tcl"));
    // A cancelled or failed dialog returns here, so no command runs.
    if (chooser.showOpenDialog(owner) != JFileChooser.APPROVE_OPTION)
    {
      return;
    }
    File script = chooser.getSelectedFile();
    // The braces make the path one literal Tcl word, so spaces or $ and [ in it are not split or
    // substituted.
    TclConsole.getInstance().runTclCommand(owner, "source {" + script.getPath() + "}", null);
  }
}
