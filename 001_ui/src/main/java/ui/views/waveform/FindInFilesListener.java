package ui.views.waveform;

public class FindInFilesListener {
}
