package ui.views.waveform.cursor;

public class CursorHandler {
}
