/*
 * Sets up an opaque warning banner whose border is a thin left rule plus side padding, or an empty
 * outer border under Synthetica; setBottomBorder swaps in a variant that adds a bottom rule. Each
 * border goes through StaleBanner.setBorder, which wraps it again with extra left padding.
 */
package ui.views;

import javax.swing.BorderFactory;
import javax.swing.border.CompoundBorder;

import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;

/**
 *  Provides a panel with a warning label.
 */
public class WarningBanner extends StaleBanner {
    /** Default Constructor */
    public WarningBanner() {
        setOpaque(true);
        setDefaultBorder();
        // Applies the warning colors; on this path the icon label is null, so no icon is set.
        setLevel(BannerLevel.WARNING);
    }

    /**
     * Construct warning label banner.
     * @param closable True if the panel can be closed; otherwise false.
     */
    public WarningBanner(boolean closable) {
        super(closable);
        setOpaque(true);
        setDefaultBorder();
    }

    public void setDefaultBorder() {
        setBorder(createDefaultBorder());
    }

    private CompoundBorder createDefaultBorder() {
        return BorderFactory.createCompoundBorder(
                LookAndFeelManager.isSynthetica() ? SwingUtils.createEmptyBorder() : SwingUtils.createMatteBorder(0, 1, 0, 0, Colors.borderColor),
                SwingUtils.createEmptyBorder(0, 3, 0, 3));
    }

    public void setBottomBorder() {
        setBorder(createBottomBorder());
    }

    private CompoundBorder createBottomBorder() {
        return BorderFactory.createCompoundBorder(
                SwingUtils.createMatteBorder(0, 1, 1, 0, Colors.borderColor),
                SwingUtils.createEmptyBorder(0, 3, 0, 3));
    }

}
