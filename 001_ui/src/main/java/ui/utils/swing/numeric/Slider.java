package ui.utils.swing.numeric;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeListener;

import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.resources.Resource;

/**
 * A slider over a range of decimal values (kept to hundredths), with the value and its suffix
 * shown beside it. Known by a resource, which gives its tooltip.
 */
public class Slider extends JPanel implements ResourceHolder {

	/** The slider steps in hundredths of the value. */
	private static final int STEPS_PER_UNIT = 100;

	private final JSlider slider;
	private final JLabel valueLabel = new JLabel();
	private final String suffix;
	private final Resource resource;

	public Slider(float value, float min, float max, String suffix, Resource resource) {
		super(new BorderLayout());
		this.suffix = suffix == null ? "" : suffix;
		this.resource = resource;
		slider = new JSlider(toSteps(min), toSteps(max), toSteps(Math.max(min, Math.min(max, value))));
		slider.addChangeListener(e -> showValue());
		add(slider, BorderLayout.CENTER);
		add(valueLabel, BorderLayout.EAST);
		setOpaque(false);
		showValue();
		if (resource != null) {
			slider.setToolTipText(resource.getDescription());
		}
	}

	private static int toSteps(float value) {
		double steps = (double) value * STEPS_PER_UNIT;
		return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, Math.round(steps)));
	}

	private void showValue() {
		valueLabel.setText(" " + getValue() + (suffix.isEmpty() ? "" : " " + suffix));
	}

	public float getValue() {
		return slider.getValue() / (float) STEPS_PER_UNIT;
	}

	public void setValue(float value) {
		slider.setValue(toSteps(value));
	}

	public void addChangeListener(ChangeListener listener) {
		slider.addChangeListener(listener);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		slider.setEnabled(enabled);
	}

	@Override
	public Resource getResource() {
		return resource;
	}
}
