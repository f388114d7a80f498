/*
 * Resource-backed editor pane for HtmlPanel that never stretches to the viewport, so wide or long
 * HTML keeps its preferred size and scrolls both ways instead of wrapping.
 */
package ui.utils.swing.html.view;

import ui.frmwork.resources.Resource;
import ui.utils.swing.fields.ResourceEditorPane;

class ResourceHtmlPane extends ResourceEditorPane {
	final HtmlPanel owner;

	ResourceHtmlPane(final HtmlPanel owner, Resource r) {
		super(r);
		this.owner = owner;
	}
	
	public boolean getScrollableTracksViewportWidth()
	  {
		return false;
	  }
	
	public boolean getScrollableTracksViewportHeight()
	  {
		return false;
	  }
	
}
