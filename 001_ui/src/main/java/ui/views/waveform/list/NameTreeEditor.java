package ui.views.waveform.list;

public class NameTreeEditor {
}
