package ui.utils.svg;

import org.apache.batik.swing.JSVGCanvas;

import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.resources.Resource;

/**
 * A canvas that shows an SVG document (a diagram of clocks, say), known by a resource: the
 * resource gives the canvas its tooltip and the name that scripts find it by.
 */
public class SvgCanvas extends JSVGCanvas implements ResourceHolder {

	private static final long serialVersionUID = 1L;

	private final Resource resource;

	public SvgCanvas(Resource resource) {
		this.resource = resource;
		// A null resource leaves the canvas with no name and no tooltip.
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
