package ui.utils.swing.options;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.utils.lnf.BorderProvider;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.buttons.ActionButton;

/**
 * The options panel that an {@link OptionsHolder} shows beside a view's content. It has a title,
 * a Reset button that subclasses make and a Close button that closes the holder's panel.
 */
public abstract class OptionsView extends JPanel {

	private final String title;
	/**
	 * Not final: cleanup sets it to null, and getHolder then returns null.
	 */
	private OptionsHolder holder;

	protected OptionsView(String title, OptionsHolder holder) {
		super(new BorderLayout());
		this.title = title;
		this.holder = holder;
		// The title is also the component name.
		setName(title);
	}

	public String getTitle() {
		return title;
	}

	public OptionsHolder getHolder() {
		return holder;
	}

	/** The container that subclasses fill. */
	public Container getContentPane() {
		// The panel itself, with its BorderLayout; subclasses add straight to it.
		return this;
	}

	/** The size that the buttons at the foot of the panel share. */
	protected Dimension getButtonSize() {
		return BorderProvider.getButtonSize();
	}

	/** A button for the action, at the shared button size. */
	protected ActionButton createButton(Action action) {
		ActionButton button = new ActionButton(action, null);
		// Every button gets the same preferred size, so Reset and Close line up.
		button.setPreferredSize(getButtonSize());
		return button;
	}

	/** The button that puts the options back to their defaults. */
	protected abstract ActionButton createResetButton();

	/** The button that closes the options panel. */
	protected ActionButton createCloseButton() {
		return createButton(new CloseAction(this));
	}

	/** The Reset and Close buttons in one row, to sit beside the tabs of the panel. */
	protected JComponent createTrailingComponent() {
		// No gaps, so the buttons sit flush at the right edge.
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		panel.setBorder(SwingUtils.createEmptyBorder());
		panel.setOpaque(false);
		panel.add(createResetButton());
		panel.add(createCloseButton());
		return panel;
	}

	/** Empties the panel and lets go of the holder. */
	public void cleanup() {
		removeAll();
		holder = null;
	}

	/** Closes the holder's options panel. */
	private static final class CloseAction extends AbstractAction {
		final OptionsView view;

		CloseAction(OptionsView view) {
			super("Close");
			this.view = view;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// After cleanup the holder is null and Close does nothing.
			if (view.getHolder() != null) {
				view.getHolder().setOpen(false);
			}
		}
	}
}
