package ui.views.project.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import ui.TclConsole;
import ui.frmwork.CommandFailedException;
import ui.sdc.SdcCommands;
import ui.frmwork.designcmds;
import ui.project.Project;

/**
 * Runs a command on a design that is busy (a save while a task still works on it): a dialog waits,
 * with a Cancel button, until the design is free, then the command runs. Without a command the
 * design is saved.
 */
public class ProjectCommandDialog {

  /** How long the dialog waits for the design at most, in milliseconds. */
  private static final int MAX_WAIT_MS = 120000;
  /**
   * How often, in milliseconds, the timer checks the design; the dialog may close up to this late
   * after the design frees up.
   */
  private static final int POLL_MS = 250;

  private final String command;
  private final Project design;
  private final Component parent;

  public ProjectCommandDialog(String command, Project design, Component parent) {
    this.command = command;
    this.design = design;
    this.parent = parent;
  }

  /** Waits for the design and runs the command; fails when the user cancels or the wait times out. */
  public void execute() throws CommandFailedException {
    if (design == null) {
      throw new CommandFailedException("No design to run the command on.");
    }
    // The dialog is shown only for a busy design; a free design runs the command at once without
    // any dialog.
    if (design.isBusy() && !waitUntilFree()) {
      throw new CommandFailedException("The design is busy; the command was not run.");
    }
    // No command (null or empty) means a save: the current design is set from the floorplan first,
    // and the flag passed is whether the design is stale or dirty.
    if (command == null || command.isEmpty()) {
      SdcCommands.setCurrDesignFromFloorplan(design.getDesign());
      designcmds.HTCDesignCommands_saveDesign(design.isStale() || design.isDirty());
    } else if (TclConsole.getInstance().runCommand(command, true) != 0) {
      throw new CommandFailedException(TclConsole.getInstance().getResult());
    }
  }

  /** Shows the wait dialog until the design is free (true) or the user cancels or time runs out. */
  private boolean waitUntilFree() {
    Window owner = (parent instanceof Window) ? (Window) parent
        : (parent != null ? SwingUtilities.getWindowAncestor(parent) : null);
    JDialog dialog = new JDialog(owner, "Design Busy", JDialog.ModalityType.APPLICATION_MODAL);
    JProgressBar bar = new JProgressBar();
    bar.setIndeterminate(true);
    JButton cancel = new JButton("Cancel");
    // An array, because the listener lambda may only capture effectively final locals, yet it has
    // to set the flag.
    final boolean[] cancelled = {false};
    cancel.addActionListener(e -> {
      cancelled[0] = true;
      dialog.dispose();
    });
    JPanel panel = new JPanel(new BorderLayout(6, 6));
    panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    panel.add(new JLabel("Waiting for the design '" + design.getName() + "' to finish its task..."), BorderLayout.NORTH);
    panel.add(bar, BorderLayout.CENTER);
    panel.add(cancel, BorderLayout.SOUTH);
    dialog.getContentPane().add(panel);
    dialog.pack();
    dialog.setLocationRelativeTo(owner);
    final long start = System.currentTimeMillis();
    // Swing timer ticks run on the event thread, which the modal dialog keeps pumping. With 120000
    // ms and 250 ms that is at most about 480 checks before the dialog closes.
    Timer timer = new Timer(POLL_MS, e -> {
      if (!design.isBusy() || System.currentTimeMillis() - start > MAX_WAIT_MS) {
        dialog.dispose();
      }
    });
    timer.start();
    // Checked again: the design may have freed up since the caller's check, and a shown dialog
    // would then stay up until the next tick.
    if (design.isBusy()) {
      // Blocks until the dialog is disposed, either by Cancel or by the timer.
      dialog.setVisible(true);
    }
    timer.stop();
    // A timeout leaves cancelled false but the design still busy, so it returns false as well.
    return !cancelled[0] && !design.isBusy();
  }
}
