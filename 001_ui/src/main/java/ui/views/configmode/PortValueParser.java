package ui.views.configmode;

import java.awt.Component;

import ui.data.Design;
import ui.data.prefs.DataObject;

/**
 * Reads the value typed or picked in the ports cell of a package pin: a signal name becomes the
 * signal, and the user confirms that the ports in the way are unplaced (see
 * SignalPlacement.placeSignal).
 */
final class PortValueParser {

    private PortValueParser() {
    }

    /**
     * @return the signal to place on the pin, or null to unplace its ports
     * @throws IllegalStateException when nothing is to be done, the name is no signal's, or the
     *         user cancels; the message (if any) says why
     */
    static Object parse(Component editor, Design design, Object value, DataObject pin) {
        // Only forwards; placing, asking the user and throwing for the cases with nothing to do
        // all happen in placeSignal.
        return SignalPlacement.placeSignal(editor, design, value, pin);
    }
}
