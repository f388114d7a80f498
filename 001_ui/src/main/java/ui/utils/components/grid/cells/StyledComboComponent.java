package ui.utils.components.grid.cells;

import javax.swing.JComponent;

/**
 * A drop-down of a table cell that shows its value in a component of its own, so that the value
 * can be styled (colored, say) apart from the rest of the drop-down.
 */
public interface StyledComboComponent {

	/** The component that shows the value; null before it is made. */
	JComponent getDisplayComponent();
}
