/*
 * Renders each font family entry with the wrapped renderer, then scales the component's font by
 * the UI scale factor through an affine transform. When the scale is above 1, the row height is
 * fixed at 22 pixels times the scale.
 */
package ui.settings.pages;

import com.jidesoft.combobox.FontListCellRenderer;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.geom.AffineTransform;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

@SuppressWarnings("rawtypes")
class FontFamilyRenderer extends FontListCellRenderer {

	final float scale;
	final FontSelectionPanel owner;
	
	FontFamilyRenderer(FontSelectionPanel owner, ListCellRenderer rdr, float scale) {
		super(rdr);
		this.owner = owner;
		this.scale = scale;
	}

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		Font f = c.getFont();
		f = f.deriveFont(AffineTransform.getScaleInstance(scale, scale));
		c.setFont(f);
		// For example, a scale of 1.5 gives rows (int)(22 × 1.5) = 33 pixels high. At a scale of 1
		// or below, the wrapped renderer's preferred size is kept.
		if (scale > 1) {
			Dimension d = c.getPreferredSize();
			c.setPreferredSize(new Dimension(d.width, (int) (22 * scale)));
		}
		return c;
	}

}
