/*
 * Asks the user for a mark color, starting from the default mark color. A chosen color is set on
 * the base class, and the base run then carries out the marking.
 */
package ui.views.commands.view.mark;

import java.awt.Color;

import javax.swing.JColorChooser;

import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.views.ProjectView;
import ui.views.commands.layout.blocks.AddrBlockIter;

/**
 * Marks the selected objects with a color that the user chooses.
 */
public class MarkAction extends AddrBlockIter {

  public MarkAction(ProjectView view) {
    super(view);
  }

  @Override
  protected void run() {
    Color chosen = JColorChooser.showDialog(view.getFrame(), "Mark Color",
        Preferences.getInstance().getColor(ColorKey.MARK_DEFAULT));
    // JColorChooser returns null on cancel, and then no color is set and nothing is marked.
    if (chosen != null) {
      setColor(chosen);
      super.run();
    }
  }

  @Override
  protected String getCommandName() {
    return "Mark";
  }
}
