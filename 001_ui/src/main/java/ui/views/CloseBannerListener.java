package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *  Listens for an action to close the panel.
 */
class CloseBannerListener implements ActionListener {
    final StaleBanner banner;

    CloseBannerListener(StaleBanner banner) {
        this.banner = banner;
    }

    /**
     * @param e The user action which triggered the action performed.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Hiding also clears the banner's items.
        banner.setVisible(false);
    }
}
