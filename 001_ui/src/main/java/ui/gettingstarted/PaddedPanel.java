/*
 * A panel whose insets always come from SwingUtils.getPageInsets, so its layout keeps the page
 * content that far from its edges.
 */
package ui.gettingstarted;

import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import ui.utils.swing.SwingUtils;

/**
 * Provides the insets around the page content
 */
class PaddedPanel extends JPanel {
	final GettingStartedPage page;
	PaddedPanel(GettingStartedPage page, LayoutManager layout) {
		super(layout);
		this.page = page;
	}
	
    @Override
    public Insets getInsets() {
    	return SwingUtils.getPageInsets();
    }		
}
