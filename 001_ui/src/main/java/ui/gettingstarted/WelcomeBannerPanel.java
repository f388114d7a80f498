/*
 * Paints a white fill and the welcome banner image at the top of the recents sidebar. Its
 * preferred size is 150 by 180, scaled by SwingUtils.
 */
package ui.gettingstarted;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.LayoutManager;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import ui.icons.IconSet;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.graphics.AntialiasingHelper;

/**
 * Paints the welcome banner at the top of the recents sidebar
 */
class WelcomeBannerPanel extends JPanel {
	final GettingStartedPage page;
	WelcomeBannerPanel(GettingStartedPage page, LayoutManager layout) {
		super(layout);
		this.page = page;
	}

	@Override
	public void paintComponent(Graphics g) 
	{
		super.paintComponent(g);      			
		Graphics2D g2d = (Graphics2D) g;			
		g2d.setColor(Color.white);			
		AntialiasingHelper.fillArea(g2d, this.getBounds());

		// The icon is requested at 221 by 103. If no scaled icon comes back the unscaled image is
		// used, and with no image at all only the white fill is painted.
		ImageIcon imageIcon = IconSet.WELCOME_BANNER_ELLAREL.getScaledIcon(221, 103);
		Image image = null;
		if(imageIcon == null)
		{
			image = IconSet.WELCOME_BANNER_ELLAREL.getImage();
		}
		else
		{
			image = imageIcon.getImage();
		}

		if(image == null)
		{
			return;
		}
		
		int x = 0;
		// The image is drawn 23 pixels below the top edge, with no scaling applied when it is
		// drawn.
		int y = 23;			
		g2d.drawImage(image, x, y, null);	
	}

	@Override
	public Dimension getPreferredSize() {
		return SwingUtils.scaledDimension(new Dimension(150, 180));
	}
	
}
