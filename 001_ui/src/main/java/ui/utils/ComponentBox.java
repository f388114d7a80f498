package ui.utils;

import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * A transparent row of components, left to right with a small gap, as the controls that a view
 * puts after the buttons of its toolbar. A whole box may be put into the box of another toolbar.
 */
public class ComponentBox extends JPanel {

	public ComponentBox() {
		// Two pixels between components and none above or below, keeping the box as low as its
		// controls.
		super(new FlowLayout(FlowLayout.LEADING, 2, 0));
		setOpaque(false);
	}
}
