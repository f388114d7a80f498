/*
 * The underline is computed on the first paint that finds the owner's mnemonic in the text and is
 * cached after that. Later paints reuse it even if the text, font or mnemonic changes. While no
 * mnemonic matches, each paint tries again.
 */
package ui.utils.radio;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.swing.label.MultilineResourceLabel;

// Specialization of MultilineResourceLabel that draws a horizontal
// line under the mnemonic letter, if there is one.
class MnemonicUnderlineLabel extends MultilineResourceLabel
{
	private Line2D.Double underline;
	final LabeledRadioButton owner;

	public MnemonicUnderlineLabel(LabeledRadioButton labeledRadioButton, String text, Resource key)
	{
		super(text, key);
		this.owner = labeledRadioButton;
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);

		if (underline == null)
		{
			underline = computeUnderline((Graphics2D) g);
		}
		if (underline != null)
		{
			((Graphics2D) g).draw(underline);
		}
	}
	
	private Line2D.Double computeUnderline(Graphics2D g)
	{
		// The search is case-sensitive and uses only the first occurrence of the character.
		if (owner.mnemonic == null || getText().indexOf(owner.mnemonic.charValue()) == -1) return null;
		
		FontMetrics metrics = getFontMetrics(getFont());
		// Because pos is one past the mnemonic, the two prefixes below differ by exactly that
		// character. For "Open" with 'p', pos is 2: width("Op") minus width("O") gives the width
		// of 'p'.
		int pos = getText().indexOf(owner.mnemonic.charValue()) + 1;
		Rectangle2D partialBounds1 = metrics.getStringBounds(getText(), 0, pos, g);
		Rectangle2D partialBounds2 = metrics.getStringBounds(getText(), 0, pos - 1, g);
		double underlineWidth = partialBounds1.getWidth() - partialBounds2.getWidth();
		// Places the line one pixel below the ascent, just under the baseline.
		int offset = StringUtils2.fontAscent(metrics) + 1;
		
		Line2D.Double line = new Line2D.Double();
		// The line runs from the end of the text before the mnemonic to the end of the mnemonic,
		// both shifted right by 2.5 pixels.
		line.setLine(partialBounds1.getWidth() - underlineWidth + 2.5, offset, partialBounds1.getWidth() + 2.5, offset);
		return line;
	}
}
