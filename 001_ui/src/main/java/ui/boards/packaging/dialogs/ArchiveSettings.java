package ui.boards.packaging.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ui.boards.widgets.BaseDialog;
import ui.data.coregen.IpComponent;
import ui.data.coregen.Vlnv;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.project.Project2;
import ui.views.ip.PackagerContainer;

/**
 * Where the archive of the IP being packaged is written: by default a zip file named after the
 * IP's VLNV in the IP's folder; the dialog chooses another, which is kept (by the IP's VLNV) in the
 * preferences. A change is announced to the project (event 287), so the review is built again.
 */
public class ArchiveSettings extends BaseDialog {

	private static final long serialVersionUID = 1L;

	/** The preference key prefix of the chosen archive paths, followed by the IP's VLNV. */
	public static final String PATH_KEY = "PACKAGER_ARCHIVE_PATH_";

	private final PackagerContainer host;
	private JTextField pathField;
	private String path;

	public ArchiveSettings(PackagerContainer host) {
		super(host != null ? host.getDialogParent() : null, "Archive IP");
		this.host = host;
		// The path is read here so that it exists before the panel is built from it.
		refresh();
	}

	private IpComponent ip() {
		return host != null ? host.getCurrentIp() : null;
	}

	/** The zip file named after the IP's VLNV, in the IP's folder. */
	private String computeDefault() {
		IpComponent ip = ip();
		if (ip == null) {
			return "";
		}
		Vlnv vlnv = ip.getVlnv();
		String name = vlnv != null
				? (vlnv.getVendor() + "_" + vlnv.getLibrary() + "_" + vlnv.getName() + "_" + vlnv.getVersion()).replace('.', '_')
				: ip.getName();
		// Without a root folder, the path is relative.
		String folder = ip.getRootDir() != null ? ip.getRootDir() : "";
		return new File(folder, name + ".zip").getPath();
	}

	private String preferenceKey() {
		IpComponent ip = ip();
		// Without an IP or its VLNV there is no key, so no choice is kept and the default is
		// always used.
		return ip != null && ip.getVlnv() != null ? PATH_KEY + ip.getVlnv().getKey() : null;
	}

	/** Reads the archive path again: the one chosen for the IP, else the default. */
	public void refresh() {
		String key = preferenceKey();
		String chosen = key != null ? Preferences.getInstance().getPreference(key, "") : "";
		// An empty stored path means the default.
		path = chosen != null && !chosen.isEmpty() ? chosen : computeDefault();
	}

	/** The path of the archive. */
	public String getDefaultPath() {
		return path;
	}

	/**
	 * The path shortened to at most maxChars characters (the middle left out), as HTML when asked.
	 */
	public String formatPath(int maxChars, boolean html) {
		String text = path != null ? path : "";
		if (text.length() > maxChars && maxChars > 3) {
			// The head keeps half of what remains after the dots, and the tail takes the rest:
			// maxChars 11 keeps 4 + 3 + 4 characters, and maxChars 12 keeps 4 + 3 + 5. When
			// maxChars is 3 or less the path is not shortened.
			int keep = (maxChars - 3) / 2;
			text = text.substring(0, keep) + "..." + text.substring(text.length() - (maxChars - 3 - keep));
		}
		// The & is escaped first, so the & of "&lt;" stays as it is.
		return html ? "<html>" + text.replace("&", "&amp;").replace("<", "&lt;") + "</html>" : text;
	}

	@Override
	protected Component createMainPanel() {
		JPanel panel = new JPanel(new BorderLayout(6, 0));
		panel.add(new JLabel("Archive file:"), BorderLayout.WEST);
		pathField = new JTextField(path, 40);
		panel.add(pathField, BorderLayout.CENTER);
		JButton browse = new JButton("...");
		browse.addActionListener(e -> {
			JFileChooser chooser = new JFileChooser();
			chooser.setSelectedFile(new File(pathField.getText().trim()));
			if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
				String chosen = chooser.getSelectedFile().getPath();
				// ".zip" is added unless the name already ends with it, in any case.
				pathField.setText(chosen.toLowerCase().endsWith(".zip") ? chosen : chosen + ".zip");
			}
		});
		panel.add(browse, BorderLayout.EAST);
		return panel;
	}

	@Override
	public void showDialog() {
		refresh();
		// The field exists only once the panel is built. Showing the dialog again resets its text
		// from the preferences, dropping any text that was not kept.
		if (pathField != null) {
			pathField.setText(path);
		}
		super.showDialog();
	}

	/** Keeps the path chosen and announces the change. */
	@Override
	protected void onOk() {
		String chosen = pathField.getText().trim();
		if (chosen.isEmpty()) {
			JOptionPane.showMessageDialog(this, "Please enter the file of the archive.", getTitle(), JOptionPane.ERROR_MESSAGE);
			return;
		}
		// The dialog closes only after the path was checked, and the path is kept after that.
		super.onOk();
		path = chosen;
		String key = preferenceKey();
		if (key != null) {
			// A path equal to the default is stored as empty, so the archive follows the default
			// if the IP's folder or name changes later.
			Preferences.getInstance().setPreference(key, chosen.equals(computeDefault()) ? "" : chosen);
		}
		Project2 project = host != null && host.getProjectView() != null ? host.getProjectView().getProject() : null;
		if (project != null) {
			// The event is fired after the path is stored, so listeners read the new path.
			project.fireEvent(new FrameworkEvent(287, this, ip()));
		}
	}
}
