package ui.views.waveform.state;

public class StateManager {
}
