/*
 * Banner action that opens a popup showing the reason an IP is locked, using the reason text held
 * here.
 */
package ui.compatibility.popup;

import java.awt.Component;
import java.awt.event.ActionEvent;

import ui.utils.alertpopup.AttachedPopup;
import ui.views.BannerAction;

class LockedReasonAction extends BannerAction {

    final Component component;
    final String reason;
    final CustomizeIpDialog owner;

    LockedReasonAction(CustomizeIpDialog owner, String reason, Component component) {
        this.owner = owner;
        this.reason = reason;
        this.component = component;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        LockedReasonContent content = new LockedReasonContent(this);

        // The popup anchors to the component that fired the event when there is one, and otherwise
        // to the component given at construction.
        Component deflectedTo = component;
        if (e.getSource() instanceof Component) {
            deflectedTo = (Component)e.getSource();
        }

        final AttachedPopup menu = new AttachedPopup(content, deflectedTo);
        // A new popup is made on each call, and the listener cleans it up once it is hidden or
        // cancelled.
        menu.addPopupMenuListener(new LockedReasonPopupListener(this, menu));
        menu.show();
    }
}
