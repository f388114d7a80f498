/*
 * Font picker panel. After its superclass installs the components, it finds the first combo box
 * inside the panel, gives it a wide prototype value and a scaling FontFamilyRenderer, and freezes
 * the resulting preferred size as both its minimum and preferred size.
 */
package ui.settings.pages;

import com.google.common.base.Strings;
import com.jidesoft.editor.settings.FontPanel;

import java.util.Enumeration;

import javax.swing.JComboBox;

import ui.utils.swing.SwingUtils;

@SuppressWarnings("serial")
class FontSelectionPanel extends FontPanel {

	final FontsAndColorsPage page;
	
	FontSelectionPanel(FontsAndColorsPage page) {
		super();
		this.page = page;
	}

	@Override
	@SuppressWarnings("rawtypes")
    protected void installComponents() {
		super.installComponents();
		JComboBox fontCombo = findFontComboBox();
		assert fontCombo != null;
		float scale = SwingUtils.scale(1);
		// The 35-character pattern is repeated once per whole unit of scale, with the fraction
		// dropped. For example, a scale of 2.5 gives two repetitions, or 70 characters.
		fontCombo.setPrototypeDisplayValue(Strings.repeat("AAAA AAAA AAAA AAAA AAAA AAAA AAAA ", (int) scale));
		fontCombo.setRenderer(new FontFamilyRenderer(this, fontCombo.getRenderer(), scale));
		// The sizes are taken after the prototype and renderer are set, so they include both.
		fontCombo.setMinimumSize(fontCombo.getPreferredSize());
		fontCombo.setPreferredSize(fontCombo.getPreferredSize());
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
    private JComboBox findFontComboBox() {
		// Returns the first combo box found, or null when the panel contains none.
		Enumeration<JComboBox> enumeration = SwingUtils.findComponents(JComboBox.class, this);
		return enumeration.hasMoreElements() ? enumeration.nextElement() : null;
	}
}
