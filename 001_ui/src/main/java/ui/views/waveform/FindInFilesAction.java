package ui.views.waveform;

public class FindInFilesAction {
}
