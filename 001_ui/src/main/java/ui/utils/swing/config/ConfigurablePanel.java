package ui.utils.swing.config;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.utils.swing.toolbar.Toolbar;
import ui.views.ContentView;

/**
 * An options panel shown as the side component of a ComponentHost: a header with the title and the
 * buttons that reset the options and close the panel, above the content a subclass sets. The
 * view's handlers, in actionSource, run the commands the options offer.
 */
public class ConfigurablePanel extends JPanel {

	private static final long serialVersionUID = 1L;

	protected final ComponentHost host;
	protected final ContentView actionSource;
	private final String title;
	private final JPanel header = new JPanel(new BorderLayout());
	private Component content;
	private boolean decorated = true;

	public ConfigurablePanel(ComponentHost host, ContentView view, String title) {
		super(new BorderLayout());
		this.host = host;
		this.actionSource = view;
		this.title = title;
		// The name is the title, which gives scripts a handle on the panel.
		setName(title);
		JLabel titleLabel = new JLabel(title);
		titleLabel.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
		header.add(titleLabel, BorderLayout.CENTER);
		add(header, BorderLayout.NORTH);
		// Decorated by default, which draws the border line.
		setDecorated(true);
	}

	public String getTitle() {
		return title;
	}

	public ComponentHost getHost() {
		return host;
	}

	/** Shows the component below the header, in place of the one shown. */
	public void setContent(Component component) {
		// The previous content is removed first, so only one component sits in the centre.
		if (content != null) {
			remove(content);
		}
		content = component;
		// Null leaves the area below the header empty.
		if (component != null) {
			add(component, BorderLayout.CENTER);
		}
		revalidate();
		repaint();
	}

	public Component getContent() {
		return content;
	}

	public void setHeaderVisible(boolean visible) {
		header.setVisible(visible);
	}

	/** A decorated panel has a line on its side towards the main component. */
	public void setDecorated(boolean decorated) {
		this.decorated = decorated;
		// A 1-pixel line on the left, the side facing the main component when the host puts the
		// panel east. Its colour is taken from the background now; a later background change does
		// not update it.
		setBorder(decorated ? BorderFactory.createMatteBorder(0, 1, 0, 0, getBackground().darker()) : null);
	}

	public boolean isDecorated() {
		return decorated;
	}

	/** Puts the options back as they are by default; subclasses that have options do it. */
	public void reset() {
	}

	// Buttons

	/** A button of the action. */
	protected JButton createButton(Action action) {
		JButton button = new JButton(action);
		// Not focusable, so a click leaves the keyboard focus where it was.
		button.setFocusable(false);
		return button;
	}

	/** The button that restores the defaults, or null when the panel offers none. */
	protected JButton createDefaultButton() {
		// No default button unless a subclass gives one.
		return null;
	}

	/** The button that resets the options; by default the one that restores the defaults. */
	protected JButton createResetButton() {
		// Null by default, since the default button is null.
		return createDefaultButton();
	}

	/** The button that hides the panel in its host. */
	protected JButton createCloseButton() {
		return createButton(new AbstractAction("Close") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				// Without a host the button does nothing. It only hides the panel; the panel stays
				// in the host.
				if (host != null) {
					host.setSideBarVisible(false);
				}
			}
		});
	}

	/** The reset and close buttons in a row; in a column when vertical. */
	protected JPanel createOptionsPanel(boolean vertical) {
		// Vertical gives one column with 2-pixel gaps and as many rows as buttons; otherwise a
		// right-aligned row.
		JPanel panel = new JPanel(vertical ? new java.awt.GridLayout(0, 1, 0, 2) : new FlowLayout(FlowLayout.RIGHT, 2, 0));
		panel.setOpaque(false);
		JButton reset = createResetButton();
		// A panel without a reset button shows only Close.
		if (reset != null) {
			panel.add(reset);
		}
		panel.add(createCloseButton());
		return panel;
	}

	/** The buttons to put beside tabs of the panel. */
	protected JComponent getTrailingComponent() {
		// A new panel with new buttons on each call.
		return createOptionsPanel(false);
	}

	/** A toolbar of the panel, running its commands through the view's handlers. */
	protected Toolbar createToolbar() {
		// The toolbar's commands run through the view's handlers, not the panel's.
		return new Toolbar(title, this, actionSource);
	}
}
