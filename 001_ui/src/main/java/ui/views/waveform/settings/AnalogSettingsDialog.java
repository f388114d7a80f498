package ui.views.waveform.settings;

public class AnalogSettingsDialog {
}
