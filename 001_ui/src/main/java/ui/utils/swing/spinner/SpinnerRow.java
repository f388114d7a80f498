package ui.utils.swing.spinner;

import java.awt.Dimension;

import javax.swing.JComponent;

import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;
import ui.utils.swing.label.ResourceLabel;

/**
 * One row of a settings form for a number: the spinner, the units after it and the allowed range
 * (or only the minimum) last. The three columns can be given fixed widths so the rows of a form
 * line up.
 */
public class SpinnerRow extends FormBuilder {

	private static final long serialVersionUID = 1L;

	private final SpinnerField spinner;
	private final ResourceLabel unitsLabel;
	private final ResourceLabel rangeLabel;

	/**
	 * @param value the value the spinner starts at (clamped to the range)
	 * @param step the step of the spinner's arrows
	 * @param units the units shown after the spinner; none for null
	 */
	public SpinnerRow(float value, float min, float max, float step, String units, Resource resource) {
		super(false);
		spinner = new SpinnerField(value, min, max, step, resource);
		// The leading space keeps the units apart from the spinner. Null units leave an empty
		// label, so the row still has three columns.
		unitsLabel = new ResourceLabel(units == null ? "" : " " + units, resource);
		// Stays empty until setRange or setMinimumText is called.
		rangeLabel = new ResourceLabel("", resource);
		addComponent(0, 0, spinner, false);
		addComponent(1, 0, unitsLabel, false);
		addComponent(2, 0, rangeLabel, false);
	}

	public SpinnerField getSpinner() {
		return spinner;
	}

	public ResourceLabel getUnitsLabel() {
		return unitsLabel;
	}

	/** The label of the last column: the range, or the minimum. */
	public ResourceLabel getRangeLabel() {
		return rangeLabel;
	}

	/** Shows the allowed range, as "(min - max)". */
	public void setRange(String min, String max) {
		// For example, setRange("0", "10") shows "(0 - 10)".
		rangeLabel.setText("(" + min + " - " + max + ")");
	}

	/** Shows only the lower bound, as "(min minimum)". */
	public void setMinimumText(String min) {
		rangeLabel.setText("(" + min + " minimum)");
	}

	/** Fixes the widths of the spinner, units and range columns. */
	public void setColumnWidths(int valueWidth, int unitsWidth, int rangeWidth) {
		// A width of 0 or less leaves that column at its natural width.
		fixWidth(spinner, valueWidth);
		fixWidth(unitsLabel, unitsWidth);
		fixWidth(rangeLabel, rangeWidth);
		revalidate();
	}

	private static void fixWidth(JComponent component, int width) {
		if (width <= 0) {
			return;
		}
		// The height stays the preferred one. Fixing both preferred and minimum keeps the layout
		// from shrinking the column; the maximum is left alone.
		Dimension size = new Dimension(width, component.getPreferredSize().height);
		component.setPreferredSize(size);
		component.setMinimumSize(size);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Container.setEnabled does not reach children, so the spinner is set here too.
		spinner.setEnabled(enabled);
	}
}
