package ui.views.waveform.shared;

/**
 * The modifier keys of a mouse or key event as the waveform executive takes them: one bit for
 * each key, ORed together (see WaveformHelper.combineModifiers).
 */
public enum KeyModifiers {
    KeyModifiedNone(0),
    KeyModifiedShift(1),
    KeyModifiedCtrl(2),
    KeyModifiedAlt(4);

    /**
     * Each key is its own bit, so ORed values keep every key apart; None is 0 and adds nothing.
     */
    public final int value;

    KeyModifiers(int value) {
        this.value = value;
    }
}
