/*
 * Supplies a popup's title and body: the title has its surrounding whitespace and trailing colon
 * removed through LabeledPanel.pure, and the body is a scrolling view of the content text built by
 * AttachedPopup.
 */
package ui.utils.swing;

import java.awt.Component;

import ui.frmwork.resources.Resource;
import ui.utils.alertpopup.AttachedPopup;
import ui.utils.alertpopup.PopupOwner;

class TitledComponentSource implements PopupOwner {

	final String title;

	final String content;

	final Resource resource;

	TitledComponentSource(String title, String content, Resource resource) {
		this.title = title;
		this.content = content;
		this.resource = resource;
	}

	@Override
	public String getTitle() {
		return LabeledPanel.pure(title);
	}

	@Override
	public Component getComponent() {
		return AttachedPopup.createScrollContent(content, resource);
	}
}
