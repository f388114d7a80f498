package ui.utils.swing.borders;

/**
 * The titled border that SwingUtils gives panels (createTitledBorder): a title border whose title
 * can be changed later, for one when what the panel shows changes.
 */
public class PanelBorder extends TitleBorder {

	private static final long serialVersionUID = 1L;

	public PanelBorder(String title) {
		super(title);
	}

	/**
	 * With framed false only a line under the title is drawn; padded adds room inside the line.
	 */
	public PanelBorder(String title, boolean framed, boolean padded) {
		super(title, framed, padded);
	}
}
