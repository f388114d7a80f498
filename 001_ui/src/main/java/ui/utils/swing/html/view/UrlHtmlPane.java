/*
 * Editor pane for HtmlPanel that loads its content from a URL. Its constructor passes any
 * IOException on, so HtmlPanel can fall back to a resource pane. It never tracks the viewport's
 * width or height, so content scrolls instead of wrapping.
 */
package ui.utils.swing.html.view;

import java.io.IOException;

import ui.frmwork.resources.Resource;
import ui.utils.swing.fields.ResourceEditorPane;

class UrlHtmlPane extends ResourceEditorPane {
	final HtmlPanel owner;

	UrlHtmlPane(final HtmlPanel owner, String url, Resource r) throws IOException {
		super(url, r);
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
