package ui.views.packager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.boards.packaging.checks.core.IpChecker;
import ui.boards.widgets.FormBuilder;
import ui.data.coregen.IpComponent;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.icons.IconSet;
import ui.project.Project2;
import ui.utils.swing.SwingUtils;
import ui.views.busdef.PackagerView;
import ui.views.busdef.steps.PackagerStep;
import ui.views.ip.PackagerContainer;

/**
 * A step of the IP packager shown in its container: a warnings bar on top, shown while the IP
 * has packaging issues, and the content of the step below it, which subclasses build in
 * {@link #rebuild()}. The panel hears the project's events and the packager's messages while it
 * lives; {@link #cleanup()} stops that.
 */
@SuppressWarnings("serial")
public abstract class PackagerPanel extends JPanel implements ClusterEventListener, FrameworkListener, PackagerStep {

	protected final PackagerContainer host;
	protected final PackagerView step;
	/** What the step shows; subclasses fill it in rebuild(). */
	protected final JPanel contentPanel = new JPanel(new BorderLayout());
	/** The bar that tells of packaging issues of the IP. */
	protected final WarningsPanel warningsPanel = new WarningsPanel();

	private Project2 project;

	protected PackagerPanel(PackagerContainer host, PackagerView step) {
		super(new BorderLayout());
		this.host = host;
		this.step = step;
		// init comes first, so the content panel is laid out before rebuild fills it.
		init();
		// rebuild runs from this constructor, before a subclass's own field initializers, so a
		// subclass's rebuild may use only the fields declared here.
		rebuild();
		// The warnings are set after the content, from the same IP.
		updateWarnings(getCurrentIp());
	}

	/** Lays out the warnings bar and the content and starts hearing events. */
	protected void init() {
		add(warningsPanel, BorderLayout.NORTH);
		add(contentPanel, BorderLayout.CENTER);
		// The bar stays hidden until updateWarnings finds issues.
		warningsPanel.setVisible(false);

		// The project is kept so cleanup removes the listener from the same project it was added
		// to.
		project = host.getProjectView() != null ? host.getProjectView().getProject() : null;
		if (project != null) {
			project.addListener(this);
		}
		ConfigRegistry registry = ConfigRegistry.getInstance();
		registry.addConfigListener(ConfigEventType.PACKAGER_MESSAGE_UPDATE, null, this);
		registry.addConfigListener(ConfigEventType.PACKAGER_MESSAGE_RESET, null, this);
		registry.addConfigListener(ConfigEventType.PACKAGER_OBJECT_CHANGE, null, this);
	}

	/** Builds the content of the step again from the IP. */
	public abstract void rebuild();

	public PackagerView getStep() {
		return step;
	}

	/** The step of the packager view's step list that the panel is. */
	@Override
	public PackagerView getPackagerView() {
		return step;
	}

	@Override
	public void cleanupStep() {
		cleanup();
	}

	public PackagerContainer getHost() {
		return host;
	}

	/** The IP being packaged. */
	public IpComponent getCurrentIp() {
		return host.getCurrentIp();
	}

	/** Shows the warnings bar while the IP has packaging issues. */
	protected void updateWarnings(IpComponent ip) {
		// The compact mode is read from the host each time, so it follows changes in the host.
		warningsPanel.setCompact(host.isCompact());
		// A null IP hides the bar.
		warningsPanel.setVisible(ip != null && IpChecker.hasIssues(ip));
	}

	/** Shows the content again after the IP's messages changed. */
	public void refreshContent() {
		updateWarnings(getCurrentIp());
		contentPanel.removeAll();
		rebuild();
		// The components changed after the panel was shown, so it must lay out and paint again.
		contentPanel.revalidate();
		contentPanel.repaint();
	}

	/** A titled section of the step holding the form; a collapsed section shows its title only. */
	protected JComponent buildSection(String title, FormBuilder form, boolean collapsed) {
		JPanel section = new JPanel(new BorderLayout());
		section.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(5, 0, 5, 0),
				SwingUtils.createTitledBorder(title)));
		// A collapsed section hides only the form; the titled border stays.
		form.setVisible(!collapsed);
		section.add(form, BorderLayout.CENTER);
		// Aligns the section with its siblings when the parent uses a BoxLayout.
		section.setAlignmentX(Component.LEFT_ALIGNMENT);
		return section;
	}

	/** An event of the project; subclasses act on those they show. */
	public void onEvent(FrameworkEvent event) {
	}

	/** A message of the packager; the warnings follow the IP's messages. */
	public void onMessage(ConfigNotification message) {
		// Object changes do not touch the warnings here; only message updates and resets do.
		if (message.getEventType() == ConfigEventType.PACKAGER_MESSAGE_UPDATE
				|| message.getEventType() == ConfigEventType.PACKAGER_MESSAGE_RESET) {
			updateWarnings(getCurrentIp());
		}
	}

	@Override
	public void accepts(FrameworkEvent event) {
		onEvent(event);
	}

	/** Packager messages come from the Tcl engine; they are handled on the event thread. */
	@Override
	public void onEvent(final ConfigNotification message) {
		// Runs at once on the event thread; from any other thread it is queued there, since the
		// handler touches Swing components.
		if (SwingUtilities.isEventDispatchThread()) {
			onMessage(message);
		} else {
			SwingUtilities.invokeLater(() -> onMessage(message));
		}
	}

	/** Stops hearing the project and the packager. */
	public void cleanup() {
		// Must run when the step goes away (cleanupStep calls it), or the panel keeps receiving
		// events.
		if (project != null) {
			project.removeListener(this);
		}
		ConfigRegistry.getInstance().removeConfigListener(this);
	}

	/**
	 * The bar over the step: a warning that the IP has packaging issues, which are listed in the
	 * packaging messages. In compact mode it takes one short line.
	 */
	protected static class WarningsPanel extends JPanel {

		private final JLabel label = new JLabel();
		private boolean compact;

		WarningsPanel() {
			super(new FlowLayout(FlowLayout.LEFT, 6, 4));
			label.setIcon(IconSet.WARNING.getIcon());
			add(label);
			// Sets the initial full-length text.
			setCompact(false);
		}

		public void setCompact(boolean compact) {
			this.compact = compact;
			label.setText(compact ? "Packaging issues found"
					: "The IP has packaging issues; see the packaging messages for details.");
		}

		public boolean isCompact() {
			return compact;
		}
	}
}
