package ui.views.commands.view.highlight;

import java.awt.Color;

import ui.frmwork.Preferences;
import ui.views.ProjectView;

/**
 * Highlights the selected objects in the next color of the highlight palette: each run takes the
 * color after the one of the run before.
 */
public class HighlightCycleColorsAction extends HighlightAction {

  /** The position in the palette of the color of the next run. */
  private int next = 0;

  public HighlightCycleColorsAction(ProjectView view) {
    super(view);
  }

  @Override
  protected Color nextColor() {
    Color[] colors = Preferences.getInstance().getHighlightColors();
    // An empty palette gives null, which the base treats as nothing to highlight.
    if (colors.length == 0) {
      return null;
    }
    // The modulo covers a palette that has shrunk since the last run: next 5 with 3 colors picks
    // index 2.
    Color color = colors[next % colors.length];
    next = (next + 1) % colors.length;
    return color;
  }

  @Override
  protected String getCommandName() {
    return "HighlightCycleColors";
  }
}
