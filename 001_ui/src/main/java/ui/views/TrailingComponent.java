package ui.views;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.UIManager;

/**
 * A small flat button at the trailing end of a title bar or tab area (float, maximize, pin, ...).
 * After its icon changes, updateIcon derives the disabled and rollover looks from the new icon.
 */
public class TrailingComponent extends JButton {

    public TrailingComponent(Icon icon) {
        super(icon);
        setBorderPainted(false);
        setContentAreaFilled(false);
        setFocusable(false);
        setRolloverEnabled(true);
        // Calling updateIcon here sets the derived icons from the start; call it again after each
        // setIcon.
        updateIcon();
    }

    /**
     * Derives the disabled and rollover icons from the current icon, and lays the button out
     * again for the size of the new icon.
     */
    public void updateIcon() {
        Icon icon = getIcon();
        // The disabled look comes from the current look and feel; a null icon leaves no disabled
        // icon.
        setDisabledIcon(icon == null ? null : UIManager.getLookAndFeel().getDisabledIcon(this, icon));
        // Rollover shows the same icon, so hovering changes nothing while the content area stays
        // unfilled.
        setRolloverIcon(icon);
        revalidate();
        repaint();
    }
}
