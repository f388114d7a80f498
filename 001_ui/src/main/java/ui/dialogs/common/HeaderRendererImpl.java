package ui.dialogs.common;

import java.awt.Color;
import java.util.ArrayList;

import ui.icons.IconSet;
import ui.views.BannerItem;
import ui.views.StaleBanner;

/**
 * A banner at the head or foot of a dialog: notes with an icon, on the dialog's background.
 */
public class HeaderRendererImpl extends StaleBanner {

	private static final long serialVersionUID = 1L;

	public HeaderRendererImpl(boolean closable, Color background) {
		super(closable);
		// The background is set after the banner is built, so it replaces any background the
		// banner chose.
		setBackground(background);
	}

	public void setBannerIcon(IconSet icon) {
		setLevelIcon(icon);
	}

	public void setBannerItems(ArrayList<BannerItem> items) {
		setItems(items);
	}
}
