package ui.views.waveform.controls;

public class ControlPanel {
}
