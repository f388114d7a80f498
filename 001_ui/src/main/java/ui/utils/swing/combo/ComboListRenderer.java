package ui.utils.swing.combo;

import javax.swing.JComboBox;

/**
 * Renderer of the rows of a combo box, to which a wrapping renderer adds icons: a styled label in the list's selection colours, greyed in the closed box while
 * the box is disabled (see {@link ListRendererWrapper2}).
 */
public class ComboListRenderer extends ListRendererWrapper2 {

	private static final long serialVersionUID = 1L;

	/**
	 * All drawing is inherited; this class only names the renderer.
	 */
	public ComboListRenderer(JComboBox owner) {
		super(owner);
	}
}
