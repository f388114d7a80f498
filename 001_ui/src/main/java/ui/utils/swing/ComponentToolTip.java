package ui.utils.swing;

import javax.swing.JComponent;
import javax.swing.JToolTip;

/**
 * The tooltip of a component, shown in the component's own font so that a tip that repeats a
 * clipped row reads as the row does.
 */
public class ComponentToolTip extends JToolTip {

	private static final long serialVersionUID = 1L;

	@Override
	public void setComponent(JComponent component) {
		super.setComponent(component);
		// With no component or no font, the tooltip keeps its default font.
		if (component != null && component.getFont() != null) {
			setFont(component.getFont());
		}
	}
}
