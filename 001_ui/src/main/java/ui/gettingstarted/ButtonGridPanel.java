package ui.gettingstarted;

import java.awt.Insets;

import ui.boards.widgets.FormBuilder;

/**
 * The grid of the button side of the page: the header above the open and resources groups. Its
 * insets are those of the page content, so it lines up with the recents side.
 */
class ButtonGridPanel extends FormBuilder {
	final GettingStartedPage page;

	ButtonGridPanel(GettingStartedPage page, boolean bordered, Insets insets) {
		super(bordered, insets);
		this.page = page;
	}

	@Override
	public Insets getInsets() {
		// The insets passed to the constructor are ignored: top and right use the content inset,
		// left and bottom are 0.
		int inset = page.getContentInset();
		return new Insets(inset, 0, 0, inset);
	}
}
