package ui.views.waveform;

public class WaveformFocusListener {
}
