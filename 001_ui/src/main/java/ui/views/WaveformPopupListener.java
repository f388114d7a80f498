/*
 * Passes waveform events of type 402 on to the hardware view's showWaveformPopup. The event's
 * object is taken as the WaveformView and its source as the parent Component.
 */
package ui.views;

import java.awt.Component;

import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.views.waveform.WaveformView;

class WaveformPopupListener implements ClusterEventListener
{
  final HardwareDebugView hardwareView;

  WaveformPopupListener(HardwareDebugView hardwareView)
  {
    this.hardwareView = hardwareView;
  }

  @Override
  public void accepts(FrameworkEvent e)
  {
    if (e.getType() == 402)
    {
      WaveformView view = (WaveformView)e.getObject();
      // Waveform views hosted by another view are ignored, so each hardware view opens popups only
      // for its own waveforms.
      if(view.getHost()!=this.hardwareView)      {
        return;
      }
      hardwareView.showWaveformPopup((Component)e.getSource(), view);
    }
  }
}
