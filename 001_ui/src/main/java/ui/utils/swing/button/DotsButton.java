/*
 * Provides a resource-bound button whose built-in visual is the three-dots icon from the shared
 * icon set; all painting is left to the ResourceButton superclass.
 */
package ui.utils.swing.button;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import javax.swing.Icon;

import ui.icons.IconSet;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;

/**
 * button showing the three dots icon
 */
@SuppressWarnings("serial")
public class DotsButton extends ResourceButton{

	/**
	 * Hands the superclass the default dots icon, a null second argument and the resource, so text
	 * and tooltip handling stay in ResourceButton.
	 */
	public DotsButton(Resource m_resource) {
		super( getDefaultIcon(), null, m_resource);
	}

	/**
	 * Static so the constructor can call it before the instance exists, and so other code can get
	 * the same icon without making a button.
	 */
	public static Icon getDefaultIcon(){
		return IconSet.DOT_DOT_DOT.getIcon();
	}
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
	}

	private void drawUnderline( Graphics2D g) {
		String text="...";
		FontMetrics fontMetrics = getFontMetrics(getFont());
		Rectangle2D stringBounds = fontMetrics.getStringBounds(text, 0, 1, g);
		double wholeWidth = fontMetrics.getStringBounds(text, 0, 1, g).getWidth();
		double state = 0;
		double charWidth = stringBounds.getWidth() - wholeWidth + state;
		// Places the line one pixel below the text baseline for the current font.
		int lineHeight = StringUtils2.textBaseline( fontMetrics) + 1;
		Line2D line = new Line2D.Double();
		line.setLine(stringBounds.getWidth() - charWidth + 0.5, lineHeight , stringBounds.getWidth() - 0.5, lineHeight);

	}
}
