package ui.docking;

import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;

import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;

/**
 * A panel holding a single vertical docking button.
 */

public class DockContainer extends JPanel {
	
	// locally mirrored
	final boolean mirrored;
	
	// the button to represent this item
	private final DockContainerButton button;
	
	/**
	 * Creates a dock-container holding a single button.
	 *
	 * @param caption - caption for the button and this container
	 * @param targetAction - target action of the button
	 * @param mirrored - whether the button is drawn mirrored (rounded on the right, text rotated to the left)
	 */
	public DockContainer(final String caption, final Action targetAction, final boolean mirrored, final Resource resource) {
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		
		// set the mirror
		this.mirrored = mirrored;
		
		// Falls back to a 1 pixel top offset when the look and feel supplies no container border.
		int borderTopWidth = 1;
		final Border border = UIManager.getBorder("HDockingContainer.border");
		if (border != null) {
			// Only the top inset of that border is kept, and it is reapplied as empty space.
			borderTopWidth = border.getBorderInsets(this).top;
		}
		
		// whichever border, it must have zero bottom and top-adjust from the minimal particular border
		// offset (top)
		setBorder(SwingUtils.createEmptyBorder(borderTopWidth, 0, 0, 0));
		setOpaque(true);
		setBackground(UIManager.getColor("HDockingContainer.background"));

		this.button = createButton(caption, targetAction, resource);
		add(this.button);
		
		// init invisibility on startup
		setVisible(false);
	}
	
  /**
   * The caption is applied only when StringUtils2 accepts it; otherwise the button keeps whatever
   * text the action gives it.
   */
  private DockContainerButton createButton(final String caption, final Action targetAction, final Resource resource) {
    DockContainerButton button = new DockContainerButton(this, targetAction, resource);
    if (StringUtils2.isValid(caption)) {
      button.setText(caption);
    }
    return button;
  }
	
	/**
	 * @return the button
	 */
	public DockContainerButton getButton() {
		return this.button;
	}

}
