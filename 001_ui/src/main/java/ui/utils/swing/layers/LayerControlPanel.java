package ui.utils.swing.layers;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * The panel beside a device view that holds the controls of its layers (what is drawn). The
 * panel stays in the layout; hiding it hides its content so the view takes the room.
 */
public class LayerControlPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JPanel content = new JPanel(new BorderLayout());
	private boolean panelVisible = true;

	public LayerControlPanel() {
		super(new BorderLayout());
		add(content, BorderLayout.CENTER);
	}

	/** Puts the controls in the panel, in place of the ones it had. */
	public void setControls(Component controls) {
		content.removeAll();
		if (controls != null) {
			content.add(controls, BorderLayout.CENTER);
		}
		content.revalidate();
		content.repaint();
	}

	public boolean isPanelVisible() {
		return panelVisible;
	}

	public void setPanelVisible(boolean visible) {
		// Setting the same value again does nothing, so listeners hear only real changes.
		if (panelVisible == visible) {
			return;
		}
		panelVisible = visible;
		// Only the inner content hides; the outer panel stays in the layout, so it shows again in
		// the same place.
		content.setVisible(visible);
		revalidate();
		repaint();
		firePropertyChange("panelVisible", !visible, visible);
	}
}
