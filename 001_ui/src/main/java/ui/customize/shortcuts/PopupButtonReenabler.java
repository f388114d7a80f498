package ui.customize.shortcuts;

import com.jidesoft.popup.JidePopup;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;

import javax.swing.JButton;

/**
 * Re-enables the button associated with a Popup when it is closed.
 */
public class PopupButtonReenabler implements PropertyChangeListener {

    /**
     * Weak references let the popup and button be collected while this listener is still
     * registered.
     */
    WeakReference<JidePopup> popupRef;

    WeakReference<JButton> buttonRef;

    PopupButtonReenabler(final JButton button, final JidePopup popup) {
        this.buttonRef = new WeakReference<>(button);
        this.popupRef = new WeakReference<>(popup);
    }

    /**
     * Re-enables the button after the popup is closed.
     */
    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        // Only a change of "visible" to false counts as a close; other property changes are
        // ignored.
        if ("visible".equals(evt.getPropertyName())) {
            if (evt.getNewValue().equals(Boolean.FALSE)) {
                // when popup is closed, re-enable the button
                final JButton button = this.buttonRef.get();

                if (button != null) {
                    button.setEnabled(true);
                }

                // The listener removes itself after the first close, so reopening the popup needs
                // it registered again.
                final JidePopup popup = this.popupRef.get();

                if (popup != null) {
                    popup.removePropertyChangeListener(this);
                }
            }
        }
    }
}
