package ui.data.coregen.clocking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.resources.Resource;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * The Class ParamCheckBox.
 */
public class ParamCheckBox extends ResourceCheckBox implements ActionListener, ParamWidget2 
{

	/** The param. */
	ParamEntry param = null;
	
	/** The param name. */
	String paramName = null;
	
	/** The registry. */
	ParamManager registry;

	/**
	 * Instantiates a new param check box.
	 *
	 * @param name the name
	 * @param param the param
	 * @param registry the registry
	 */
	public ParamCheckBox(String name, ParamEntry param, ParamManager registry) 
	{
		super((Resource) null);
		paramName = name;
		this.param = param;
		this.registry = registry;
		addActionListener(this);
		update();
		// The label text comes from the entry's name, since no resource is given.
		setText(param.getName());
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent arg0) 
	{
		// A click stores "1" or "0" through the manager, which rewrites the model list and
		// refreshes all widgets of this entry.
		setValue(Integer.toString(isSelected() ? 1 : 0));
	}

	/* (non-Javadoc)
	 * @see ui.data.coregen.clocking.ParamWidget2#setValue(java.lang.String)
	 */
	public void setValue(String value) 
	{
		registry.setParamValue(param, paramName, value);

	}

	/* (non-Javadoc)
	 * @see ui.data.coregen.clocking.ParamWidget2#getValue()
	 */
	public String getValue()
	{
		return param.getAttribute(paramName);
	}

	/* (non-Javadoc)
	 * @see ui.data.coregen.clocking.ParamWidget2#update()
	 */
	public void update() {
		String status = param.getAttribute(paramName);
		boolean selected = false;
		// Only "true" or "1", in any case, select the box. Any other value clears it.
		if (status.equalsIgnoreCase("true") || status.equalsIgnoreCase("1")) {
			selected = true;
		}
		setSelected(selected);
		updateState();
	}

	/**
	 * Checks if is parent enabled.
	 *
	 * @return true, if is parent enabled
	 */
	private boolean isParentEnabled() {
		// checkbox is enabled if enabled checkbox is on
		String status = param.getAttribute(ParamKeys.ENABLE_ATTR);
		if (status.equalsIgnoreCase("true") || status.equalsIgnoreCase("1")) {
			return true;
		}
		return false;
	}

	/**
	 * Updates state (enabled/disabled).
	 */
	private void updateState() {
		// The enable box itself stays usable. Every other box is enabled only while this entry's
		// enable attribute is set.
		if (!paramName.equalsIgnoreCase(ParamKeys.ENABLE_ATTR)) {
			setEnabled(isParentEnabled());
		}
	}
}
