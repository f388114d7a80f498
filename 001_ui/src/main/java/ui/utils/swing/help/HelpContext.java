package ui.utils.swing.help;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.help.QuickHelp;

/**
 * The body of a titled part of a window that has a help topic of its own: while it is shown, the
 * help key (F1) pressed inside it opens the topic named by its resource.
 */
public class HelpContext extends JPanel implements ResourceHolder {

	private final Resource resource;

	public HelpContext(Resource resource) {
		super(new BorderLayout());
		this.resource = resource;
		setOpaque(false);
		if (resource != null) {
			setName(resource.getEnumName());
			setToolTipText(resource.getDescription());
		}
	}

	@Override
	public Resource getResource() {
		return resource;
	}

	@Override
	public void addNotify() {
		// The help key is enabled here and removed in removeNotify, so it holds only while the
		// panel is in a displayed window.
		super.addNotify();
		if (resource != null) {
			// The id is built as QuickHelp builds the ids of windows: "<name>_window".
			String helpId = StringUtils2.normalize(resource.getEnumName()).toLowerCase().replace("/", "").replace(" ", "_")
					+ "_window";
			QuickHelp.getInstance().enableHelpKey(this, helpId);
		}
	}

	@Override
	public void removeNotify() {
		// The keys are removed before the panel leaves its parent.
		QuickHelp.removeHelpKeys(this);
		super.removeNotify();
	}
}
