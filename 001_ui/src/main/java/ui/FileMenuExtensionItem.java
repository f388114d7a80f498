package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.actions3.MenuItem;
import ui.frmwork.resources.Resource;

/**
 * File menu item of the extension feature: it runs the Tcl procedure <code>file_menu_extension</code> that the
 * feature's script defines. Like the flow menu, it probes the Tcl interpreter (each time the File
 * menu opens), so the item is enabled only while the procedure is defined.
 */
class FileMenuExtensionItem extends MenuItem implements ActionListener
{
  static final String PROCEDURE = "file_menu_extension";

  final MainMenuBar owner;

  FileMenuExtensionItem(MainMenuBar owner)
  {
    super("Extensions...", (Resource) null);
    this.owner = owner;
    setEnabled(isDefined());
    // the procedure may be defined later (in the Tcl Console, by a script): checked again whenever the File menu opens
    owner.fileMenu.addOpenHandler(() -> setEnabled(isDefined()));
    addMouseListener(MainMenuManager.mouseListener);
    addActionListener(this);
  }

  /** Whether the Tcl interpreter knows the procedure. */
  static boolean isDefined()
  {
    TclConsole c = TclConsole.getInstance();
    // Defined only when the probe succeeds with status 0 and returns a non-empty result; an error
    // or empty result counts as undefined.
    return c != null && c.evalTclCommandSilently("rdi::info_commands " + PROCEDURE) == 0
        && c.getTclResult().length() > 0;
  }

  public void actionPerformed(ActionEvent e)
  {
    // Checked again at click time, since the procedure may be gone since the menu opened; the item
    // then disables itself rather than run it.
    if (isDefined()) {
      TclConsole.getInstance().evalTclCommand(PROCEDURE);
    } else {
      setEnabled(false);
    }
  }
}
