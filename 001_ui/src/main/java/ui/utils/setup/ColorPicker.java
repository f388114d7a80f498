package ui.utils.setup;

import java.awt.Color;

import com.jidesoft.combobox.ColorComboBox;

import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.resources.Resource;

/**
 * A drop-down that picks a color, known by a resource (its tooltip and the name that scripts find
 * it by), showing a given color at first.
 */
public class ColorPicker extends ColorComboBox implements ResourceHolder {

	private static final long serialVersionUID = 1L;

	private final Resource resource;

	public ColorPicker(Color color, Resource resource) {
		super(color);
		this.resource = resource;
		// Without a resource the picker gets no name and no tooltip, so scripts cannot find it by
		// name.
		if (resource != null) {
			setName(resource.getEnumName());
			setToolTipText(resource.getDescription());
		}
	}

	@Override
	public Resource getResource() {
		return resource;
	}
}
