package ui.utils.setup;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JPanel;

import com.jidesoft.status.LabelStatusBarItem;
import com.jidesoft.status.ProgressStatusBarItem;

import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.utils.StringUtils2;

/**
 * The status bar of the project window: the status message with the progress of the running
 * task, the simulation time of the simulation view, and the name of the project's flow at the
 * right end.
 */
public class StatusLine extends PanelState implements ResourceHolder {

	private static final long serialVersionUID = 1L;

	/** The message shown when no other is, and a message that falls back to the default is empty. */
	public static final String DEFAULT_STATUS = "Ready";

	private final Resource resource;
	private final ProgressStatusBarItem statusItem = new ProgressStatusBarItem("Status");
	private final LabelStatusBarItem simulationTimeItem = new LabelStatusBarItem("Simulation Time");
	private final LabelStatusBarItem flowItem = new LabelStatusBarItem("Flow");

	/**
	 * @param resource
	 *            the resource of the bar, which gives its tooltip; may be null
	 * @param statusConstraint
	 *            how the status item takes the width of the bar: "flexible" (or null) lets it take
	 *            all that the other items leave, "fix" keeps it at its preferred width
	 */
	public StatusLine(Resource resource, String statusConstraint) {
		this.resource = resource;
		// With a null resource the bar has no tooltip.
		if (resource != null) {
			setToolTipText(resource.getDescription());
		}
		JPanel items = getItemPanel();
		// With zero gaps, the time and flow items sit flush at the right end, in that order.
		JPanel right = new JPanel(new FlowLayout(FlowLayout.TRAILING, 0, 0));
		right.setOpaque(false);
		// The time item is hidden at first, so the right panel shows only the flow name.
		simulationTimeItem.setVisible(false);
		right.add(simulationTimeItem);
		right.add(flowItem);
		// Any constraint other than null or "flexible" counts as "fix". CENTER takes all the width
		// that is left; WEST takes only the preferred width.
		if (statusConstraint == null || "flexible".equals(statusConstraint)) {
			items.add(statusItem, BorderLayout.CENTER);
		} else {
			items.add(statusItem, BorderLayout.WEST);
		}
		items.add(right, BorderLayout.EAST);
		statusItem.setStatus(DEFAULT_STATUS);
	}

	@Override
	public Resource getResource() {
		return resource;
	}

	/** Shows the name of the project's flow ("RTL Flow", "No Project", ...). */
	public void setFlowName(String flowName) {
		flowItem.setText(flowName);
	}

	/**
	 * Shows a message. An empty message shows the default status when {@code showDefault} is true,
	 * and an empty line when it is false.
	 */
	public void setStatus(String message, boolean showDefault) {
		if (StringUtils2.isEmpty(message)) {
			statusItem.setStatus(showDefault ? DEFAULT_STATUS : "");
		} else {
			statusItem.setStatus(message);
		}
	}

	public String getStatus() {
		return statusItem.getStatus();
	}

	/** Shows the default status again, and hides the progress. */
	public void clearStatus() {
		statusItem.setStatus(DEFAULT_STATUS);
		statusItem.progressComplete();
	}

	/**
	 * Shows the progress of a task that has done {@code done} of {@code total}: a total that is not
	 * above zero means that the task does not know how far it is, and a task that has done all
	 * hides the bar.
	 */
	public void setProgress(double done, double total) {
		// A total of zero or below shows an indeterminate bar, which also keeps the division below
		// from dividing by zero.
		if (total <= 0) {
			statusItem.setIndeterminate(true);
		} else if (done >= total) {
			statusItem.progressComplete();
		} else {
			// The value is a percentage, with a negative done counted as 0. For example, 3 of 8
			// gives round(37.5) = 38.
			statusItem.setProgress((int) Math.round(Math.max(0, done) * 100 / total));
		}
	}

	/** The item that the simulation view shows its latest time in. */
	public LabelStatusBarItem getSimulationTimeItem() {
		return simulationTimeItem;
	}
}
