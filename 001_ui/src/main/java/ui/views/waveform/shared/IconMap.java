package ui.views.waveform.shared;

public class IconMap {
}
