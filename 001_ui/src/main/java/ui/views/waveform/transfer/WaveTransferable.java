package ui.views.waveform.transfer;

public class WaveTransferable {
}
