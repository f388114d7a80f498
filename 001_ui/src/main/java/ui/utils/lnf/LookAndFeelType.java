package ui.utils.lnf;

/**
 * The looks the program can take: the Swing look and feel of each, by the name of its class, and
 * the JIDE style layered over it.
 */
public enum LookAndFeelType {
	ALLOY("com.incors.plaf.alloy.AlloyLookAndFeel"),
	/**
	 * Class names repeat (ECLIPSE and METAL both name Metal; OFFICE_2003, VSNET and WINDOWS the
	 * Windows look), so getName alone does not tell these types apart.
	 */
	ECLIPSE("javax.swing.plaf.metal.MetalLookAndFeel"),
	METAL("javax.swing.plaf.metal.MetalLookAndFeel"),
	OFFICE_2003("com.sun.java.swing.plaf.windows.WindowsLookAndFeel"),
	SYNTHETICA("de.javasoft.plaf.synthetica.SyntheticaLookAndFeel"),
	VSNET("com.sun.java.swing.plaf.windows.WindowsLookAndFeel"),
	WINDOWS("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");

	private final String className;

	LookAndFeelType(String className) {
		this.className = className;
	}

	/** The name of the class of the Swing look and feel. */
	public String getName() {
		return className;
	}
}
