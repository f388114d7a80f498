/*
 * An analyzer session tied to its WaveformViewer; delete only makes the inherited delete
 * synchronized.
 */
package app.waveform.view;

import ui.views.vitis_transaction_analyzer.AnalyzerSession;

class TransactionAnalyzer extends AnalyzerSession {

    final WaveformViewer owner;

    TransactionAnalyzer(WaveformViewer owner) {
        this.owner = owner;
    }

    @Override
    public synchronized void delete() {
        super.delete();
    }
}
