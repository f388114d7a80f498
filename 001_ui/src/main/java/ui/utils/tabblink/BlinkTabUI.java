/*
 * Supplies tab colors in which an unselected, blinking Blinkable tab takes its background from a
 * 40-step color cycle, indexed by the BlinkManager count. Painting the selected tab stops its
 * blinking. On the Windows platform the default background and foreground are returned as null and
 * the gradient ratio is 1.
 */
package ui.utils.tabblink;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;

import ui.utils.lnf.LookAndFeelManager;
import ui.utils.setup.TabColorProvider;

public class BlinkTabUI extends TabColorProvider{
	/**
	 * Must match the wrap in BlinkManager.advanceCount so every count from 0 to 39 is a valid
	 * index into colors.
	 */
	public static final int STEP_COUNT = 40;
	private ArrayList<Color> colors = new ArrayList<Color>(STEP_COUNT);
	
	
	public BlinkTabUI(JideTabbedPane pane) {
		super(pane);
		initColors();
	}
	
	// fades from white to the highlight color and back
	private void initColors(){
		boolean windows = LookAndFeelManager.usesWindowsPlatform();
		int minR = windows ? 250 : 255;
		int minG = windows ? 150 : 208;
		int minB = windows ? 48 : 145;
		// The first half fades from white to the minimum color, the second back again. On
		// non-Windows, i=0 gives (255,255,255), i=19 gives (255,210,150), and the second half
		// starts at (255,208,145).
		int count = STEP_COUNT/2;
		for(int i=0;i<count;i++){
			float bri = 1.0F - i * 0.05F;
			int red = (int)((255-minR)*bri + minR);
			int green = (int)((255-minG)*bri + minG);
			int blue = (int)((255-minB)*bri + minB);
			colors.add(new Color(red,green,blue));
		}
		for(int i=0;i<count;i++){
			float bri = 0.0F + i * 0.05F;
			int red = (int)((255-minR)*bri + minR);
			int green = (int)((255-minG)*bri + minG);
			int blue = (int)((255-minB)*bri + minB);
			colors.add(new Color(red,green,blue));
		}
	}

	
	@Override
	public Color getBackgroundAt(int tabIndex) {
		Component comp = tabbedPane.getComponentAt(tabIndex);
		if (tabbedPane.getSelectedIndex() == tabIndex) {
			// Selecting a tab stops its blinking here, as a side effect of painting it.
			if(comp instanceof Blinkable) BlinkManager.getInstance().setBlinking((Blinkable) comp, false);
		} else {
			if(comp instanceof Blinkable)
				if(((Blinkable)comp).isBlinking()){
							int count = BlinkManager.getInstance().getCount((Blinkable) comp);
							return colors.get(count);
				}
		}
		return (LookAndFeelManager.usesWindowsPlatform() ? null : super.getBackgroundAt(tabIndex));
	}
	
	@Override
	public Color getForegroundAt(int tabIndex) {
		return (LookAndFeelManager.usesWindowsPlatform() ? null : super.getForegroundAt(tabIndex));
	}
	
	@Override
	public float getGradientRatio(int tabIndex) {
		return (LookAndFeelManager.usesWindowsPlatform() ? 1f : super.getGradientRatio(tabIndex));
	}
}
