package ui.utils.swing.spinner;

/**
 * Hears that the value of a spinner was committed (typed and confirmed, or stepped).
 */
@FunctionalInterface
public interface SpinnerChangeListener extends SpinnerListener {
}
