package ui.utils.swing.options;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * A view's content with an options panel beside it that can be opened and closed. Subclasses give
 * the content and make the options panel (made when first opened).
 */
public abstract class OptionsHolder extends JPanel {

	private Component options;
	private boolean open;

	protected OptionsHolder() {
		super(new BorderLayout());
	}

	/** The content shown at all times. */
	protected abstract Component getContentComponent();

	/** Makes the options panel. */
	protected abstract Component createOptionsComponent();

	@Override
	public void addNotify() {
		super.addNotify();
		Component content = getContentComponent();
		if (content != null && content.getParent() != this) {
			add(content, BorderLayout.CENTER);
		}
	}

	public boolean isOpen() {
		return open;
	}

	/** Shows or hides the options panel beside the content. */
	public void setOpen(boolean open) {
		if (this.open == open) {
			return;
		}
		this.open = open;
		if (open) {
			if (options == null) {
				options = createOptionsComponent();
			}
			add(options, BorderLayout.EAST);
		} else if (options != null) {
			remove(options);
		}
		revalidate();
		repaint();
	}
}
