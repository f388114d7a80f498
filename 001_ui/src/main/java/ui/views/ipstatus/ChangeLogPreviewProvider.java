/*
 * Supplies the title and scrolling text body of the change-log preview popup, both read from the
 * renderer's current inst when requested, so inst must be non-null at that point.
 */
package ui.views.ipstatus;

import java.awt.Component;

import ui.resources.MainMenuMgr;
import ui.utils.alertpopup.AttachedPopup;
import ui.utils.alertpopup.PopupOwner;

class ChangeLogPreviewProvider implements PopupOwner {

	final ChangeLogLinkRenderer renderer;
	ChangeLogPreviewProvider(ChangeLogLinkRenderer renderer){
		this.renderer = renderer;
	}
	@Override
	public String getTitle() {
		return String.format("Change Log for %s", renderer.inst.getIdentifier());
	}

	@Override
	public Component getComponent() {
		String name = "IP Change Log Preview";
		return AttachedPopup.createScrollContent(renderer.inst.getChangeLogText(), MainMenuMgr.IPStatusTablePanel_IP_CHANGE_LOG_PREVIEW);
	}
}
