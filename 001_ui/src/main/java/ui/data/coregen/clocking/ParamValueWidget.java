package ui.data.coregen.clocking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import ui.frmwork.resources.Resource;
import ui.utils.swing.fields.ResourceTextField;

/**
 * Text field of one valued attribute of a sysmon measurement (its mode or an alarm limit). The
 * value typed is written through the ParamManager on Enter or when the field loses the focus; the
 * field is enabled while the measurement is.
 */
public class ParamValueWidget extends ResourceTextField implements ActionListener, ParamWidget2 {

	private final String attributeName;
	private final ParamEntry param;
	private final ParamManager registry;

	public ParamValueWidget(String attributeName, ParamEntry param, ParamManager registry,
			Resource resource) {
		super(resource);
		this.attributeName = attributeName;
		this.param = param;
		this.registry = registry;
		setColumns(8);
		addActionListener(this);
		addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Leaving the field also writes the typed value, so it is not lost without Enter.
				commit();
			}
		});
		// The field shows the entry's value and enabled state as soon as it is made.
		update();
	}

	private void commit() {
		String text = getText().trim();
		// Text equal to the stored value, after trimming, is not written again.
		if (!text.equals(getValue())) {
			setValue(text);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		commit();
	}

	@Override
	public void setValue(String value) {
		registry.setParamValue(param, attributeName, value);
	}

	@Override
	public String getValue() {
		return param.getAttribute(attributeName);
	}

	@Override
	public void update() {
		// The text is replaced only when it differs from the entry's value.
		if (!getText().equals(getValue())) {
			setText(getValue());
		}
		String enabled = param.getAttribute(ParamKeys.ENABLE_ATTR);
		// The field is enabled only for "true" in any case or exactly "1". A missing ENABLE
		// attribute gives "" and leaves the field disabled.
		setEnabled(enabled.equalsIgnoreCase("true") || enabled.equals("1")); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
