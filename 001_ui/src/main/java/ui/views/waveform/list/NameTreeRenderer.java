package ui.views.waveform.list;

public class NameTreeRenderer {
}
