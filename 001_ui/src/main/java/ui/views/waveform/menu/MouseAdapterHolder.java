package ui.views.waveform.menu;

public class MouseAdapterHolder {
}
