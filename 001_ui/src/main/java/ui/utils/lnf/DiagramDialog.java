package ui.utils.lnf;

import java.awt.Font;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;

import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.FontUIResource;

/**
 * The settings of the Synthetica look: installs it, and sets the font of all its components and
 * whether their text is smoothed.
 */
public class DiagramDialog {

	private static Font font;

	private DiagramDialog() {
	}

	/** Installs the look and feel of the class name given, with the font set before, if any. */
	public static void setLookAndFeel(String className) throws ClassNotFoundException, InstantiationException,
			IllegalAccessException, UnsupportedLookAndFeelException {
		UIManager.setLookAndFeel(className);
		// Installing a look replaces its defaults, which would drop a font set earlier, so the
		// font is put back.
		if (font != null) {
			applyFont();
		}
	}

	/** The font of the components; the default font of labels until one is set. */
	public static Font getFont() {
		if (font != null) {
			return font;
		}
		Font labelFont = UIManager.getFont("Label.font");
		// With neither a font set nor a label font in the look, plain Dialog at 12 points is used.
		return labelFont != null ? labelFont : new Font(Font.DIALOG, Font.PLAIN, 12);
	}

	/** Gives all the components this font family and size (in points). */
	public static void setFont(String family, int size) {
		// A FontUIResource counts as a value of the look's defaults, so components take it when
		// their UI is installed.
		font = new FontUIResource(family, Font.PLAIN, size);
		applyFont();
	}

	/** Smooths the text of the components (true), or not. */
	public static void setAntiAliasEnabled(boolean enabled) {
		// The "lcd" setting smooths text with sub-pixel rendering; "off" turns smoothing off.
		System.setProperty("awt.useSystemAAFontSettings", enabled ? "lcd" : "off");
		System.setProperty("swing.aatext", Boolean.toString(enabled));
		UIManager.getDefaults().put(RenderingHints.KEY_TEXT_ANTIALIASING,
				enabled ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
	}

	/** Puts the font under every ".font" key of the look's defaults. */
	private static void applyFont() {
		UIDefaults defaults = UIManager.getLookAndFeelDefaults();
		// The keys are copied first, because the set must not be iterated while the loop puts
		// values into the defaults.
		List<Object> keys = new ArrayList<Object>(defaults.keySet());
		for (Object key : keys) {
			if (key instanceof String && ((String) key).endsWith(".font")) {
				defaults.put(key, font);
			}
		}
		// "defaultFont" is set too, for components that read that key instead of their own ".font"
		// key.
		UIManager.put("defaultFont", font);
	}
}
