package ui.views.panels;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JPanel;

import ui.views.ProjectView;
import ui.views.tabs.FlowNavigator;
import ui.views.waveform.WaveformView;
import ui.views.workspace.DialogOwner;

/**
 * The main panel of a window, beside its views: it holds the flow navigator. It can close the
 * waveform windows of the window's views (when the hardware target they show goes away).
 */
public class DesignPanel extends JPanel {

  private final DialogOwner owner;

  public DesignPanel(DialogOwner owner) {
    super(new BorderLayout());
    this.owner = owner;
  }

  public DialogOwner getOwner() {
    return owner;
  }

  /**
   * The flow navigator of the window's current view (the one that opens and lists its code
   * views), or null while the window shows no view.
   */
  public FlowNavigator getFlowNavigator() {
    // Without an owner there is no current view, and both cases give a null navigator.
    ProjectView view = (owner != null) ? owner.getCurrentView() : null;
    return (view != null) ? view.getFlowNavigator() : null;
  }

  /** Closes every waveform window of the window's views, without saving them. */
  public void closeWaveforms() {
    if (owner == null) {
      return;
    }
    for (ProjectView view : owner.getViews()) {
      // A view without a navigator has no waveforms to close.
      if (view.getFlowNavigator() == null) {
        continue;
      }
      // Loops over a copy because removeWaveform is called on the navigator whose list is being
      // walked. False closes each window without saving.
      for (WaveformView waveform : new ArrayList<WaveformView>(view.getFlowNavigator().getWaveformViews())) {
        view.getFlowNavigator().removeWaveform(waveform, false);
      }
    }
  }
}
