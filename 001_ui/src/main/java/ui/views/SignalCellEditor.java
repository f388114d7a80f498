package ui.views;

import ui.data.signal.PortSignal;

/**
 * Consumer fixed to lists of port signals.
 */
public interface SignalCellEditor extends ObjectListConsumer<PortSignal> {
}
