package ui.b.appdetail;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

import ui.PlanAheadBaseTab;
import ui.boards.info.AppInfoPanel;
import ui.data.tclapp.TclAppRegistry;
import ui.utils.StringUtils2;
import ui.utils.alertpopup.AttachedPopup;
import ui.utils.alertpopup.PopupOwner;

/**
 * The panel of one app in the apps list: its display name in bold, its revision and its summary.
 * One panel serves every cell of the list; setContent fills it for the cell being painted.
 */
public class AppItemPanel extends JPanel {

	final PlanAheadBaseTab host;

	/** The app shown */
	String appName;

	private final JLabel nameLabel = new JLabel();
	private final JLabel revisionLabel = new JLabel();
	private final JLabel summaryLabel = new JLabel();

	private boolean selected;
	private boolean rollover;

	public AppItemPanel(PlanAheadBaseTab host, String appName) {
		this.host = host;
		setLayout(new BorderLayout(8, 2));
		setOpaque(false);
		setBorder(BorderFactory.createEmptyBorder(4, 6, 4, 6));
		nameLabel.setFont(nameLabel.getFont().deriveFont(Font.BOLD));
		JPanel title = new JPanel(new BorderLayout(8, 0));
		title.setOpaque(false);
		title.add(nameLabel, BorderLayout.CENTER);
		title.add(revisionLabel, BorderLayout.EAST);
		add(title, BorderLayout.NORTH);
		add(summaryLabel, BorderLayout.CENTER);
		// Fills the labels at once; with no list yet, the colors stay the labels' defaults.
		setContent(appName, null, false);
	}

	/**
	 * Shows the app in the panel, in the colors of the list for a selected or plain cell.
	 */
	public void setContent(String appName, JList<?> list, boolean isSelected) {
		this.appName = appName;
		nameLabel.setText(TclAppRegistry.getDisplayName(appName));
		String revision = TclAppRegistry.getAppRevision(appName);
		// A revision that is not valid leaves the label empty rather than showing the registry's
		// value.
		revisionLabel.setText(StringUtils2.isValid(revision) ? revision : "");
		summaryLabel.setText(TclAppRegistry.getAppSummary(appName));
		// Colors and font follow the list only when one is passed, so the constructor's call keeps
		// the defaults.
		if (list != null) {
			Color foreground = isSelected ? list.getSelectionForeground() : list.getForeground();
			nameLabel.setForeground(foreground);
			summaryLabel.setForeground(foreground);
			// The revision stays gray whether the cell is selected or not.
			revisionLabel.setForeground(Color.GRAY);
			setFont(list.getFont());
		}
		this.selected = isSelected;
	}

	/** @return the app shown */
	public String getAppName() {
		return appName;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	/** Rollover cells underline the app name. */
	public void setRolloverState(boolean rollover) {
		this.rollover = rollover;
		// Taken from the registry again, since the label text may already hold the underline
		// markup.
		String name = TclAppRegistry.getDisplayName(appName);
		nameLabel.setText(rollover ? "<html><u>" + name + "</u></html>" : name);
	}

	public boolean isRollover() {
		return rollover;
	}

	/**
	 * A popup, anchored at the given component, with the revision history of the app: the revision
	 * installed and the newest one in the repository.
	 */
	public static AttachedPopup createPopup(Component anchor, final String appName) {
		PopupOwner content = new PopupOwner() {
			@Override
			public String getTitle() {
				return "Revision History";
			}

			@Override
			public Component getComponent() {
				// Read from the registry on each call, so the text shows the revisions as they are
				// at that moment.
				StringBuilder history = new StringBuilder();
				history.append("Installed revision: ").append(TclAppRegistry.getAppRevision(appName));
				String repoRevision = TclAppRegistry.getRepoAppRevision(appName);
				// The repository line is left out when there is no valid repository revision.
				if (StringUtils2.isValid(repoRevision)) {
					history.append("\nRepository revision: ").append(repoRevision);
				}
				return AppInfoPanel.buildScrollableText(history.toString());
			}
		};
		AttachedPopup popup = new AttachedPopup(content, anchor);
		popup.setFocusable(true);
		popup.setDefaultFocusComponent(popup.getContent());
		return popup;
	}
}
