package ui.views.commands.view.mark;

import java.awt.Color;

import ui.frmwork.Preferences;
import ui.views.ProjectView;
import ui.views.commands.layout.blocks.AddrBlockIter;

/**
 * Marks the selected objects with the next color of the mark palette: each run takes the color
 * after the one of the run before, so that successive marks differ.
 */
public class MarkCycleColorsAction extends AddrBlockIter {

  /** The position in the palette of the color of the next run. */
  private int next = 0;

  public MarkCycleColorsAction(ProjectView view) {
    super(view);
  }

  @Override
  protected void run() {
    Color[] colors = Preferences.getInstance().getColors();
    // An empty palette marks nothing and leaves the position as it is.
    if (colors.length == 0) {
      return;
    }
    // The modulo covers a palette that has shrunk since the last run: next 4 with 3 colors uses
    // index 1.
    setColor(colors[next % colors.length]);
    // The position advances before the marking, so the next run takes the next color.
    next = (next + 1) % colors.length;
    super.run();
  }

  @Override
  protected String getCommandName() {
    return "MarkCycleColors";
  }
}
