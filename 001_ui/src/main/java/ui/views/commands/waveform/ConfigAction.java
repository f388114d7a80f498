package ui.views.commands.waveform;

import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;
import ui.views.tabs.ViewPaneHost;
import ui.views.waveform.WaveformView;

/**
 * Base of the commands on a waveform configuration: they act on the waveform view that is attached
 * to them (the waveform editor that has the focus, or a view that asks whether it can be saved),
 * else on the waveform view in front of the project view.
 */
public abstract class ConfigAction extends ViewAction {

  /** The waveform view attached to the command, or null. */
  private WaveformView waveformView;

  public ConfigAction(ProjectView view) {
    super(view);
  }

  public WaveformView getWaveformView() {
    return waveformView;
  }

  public void setWaveformView(WaveformView waveformView) {
    this.waveformView = waveformView;
  }

  /** Attaches the waveform view that has the focus (null detaches it). */
  public void bindView(WaveformView waveformView) {
    // The attached view takes precedence over the front view until null detaches it.
    setWaveformView(waveformView);
  }

  /** The waveform view that the command acts on, or null when there is none. */
  protected WaveformView getTargetWaveform() {
    // An attached view always wins, even if it is no longer in front.
    if (waveformView != null) {
      return waveformView;
    }
    ViewPaneHost pane = view.getPaneHost();
    // Without a pane host there is no target, and the commands act on nothing.
    return pane != null ? pane.getCurrentWaveformView() : null;
  }

  /** Whether the configuration of the waveform view has changes to save. */
  public boolean isSaveEnabled() {
    WaveformView wave = getTargetWaveform();
    // A view whose executive is null has nothing to save, whatever isModified says. No target view
    // also means no save.
    return wave != null && wave.executive != null && wave.isModified();
  }
}
