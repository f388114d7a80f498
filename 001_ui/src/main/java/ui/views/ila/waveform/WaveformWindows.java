package ui.views.ila.waveform;

import ui.views.ProjectView;

/**
 * The waveform windows of the ILA cores that a view shows.
 */
public final class WaveformWindows {

  private WaveformWindows() {
  }

  /** Whether the view shows at least one waveform window. */
  public static boolean hasOpenWindows(ProjectView view) {
    // A null view, or a view without a flow navigator, counts as showing none.
    return view != null && view.getFlowNavigator() != null && !view.getFlowNavigator().getWaveformViews().isEmpty();
  }
}
