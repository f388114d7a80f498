/*
 * Banner entry for the locked reason; it keeps its owning dialog and passes its label, action and
 * tooltip to BannerItem.
 */
package ui.compatibility.popup;

import ui.frmwork.resources.Resource;
import ui.views.BannerAction;
import ui.views.BannerItem;

class LockedReasonMenuItem extends BannerItem {

    final CustomizeIpDialog owner;

    LockedReasonMenuItem(CustomizeIpDialog owner, String label,
                         BannerAction action, Resource tooltip) {
        super(label, action, tooltip);
        this.owner = owner;
    }

    /**
     * @return always false
     */
    @Override
    public boolean isEnabled2() { return false; }
}
