package ui.utils.swing.controls;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Controls of a toolbar that belong together (the buttons of one kind of commands): they are
 * shown, hidden, enabled and disabled as one.
 */
public class ToolbarGroup {

	/**
	 * Members keep the order they were added in; every group-wide call visits them in that order.
	 */
	private final String name;
	private final List<Component> members = new ArrayList<Component>();

	public ToolbarGroup(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void add(Component component) {
		// Null and repeated components are ignored, so each member is set once per call.
		if (component != null && !members.contains(component)) {
			members.add(component);
		}
	}

	public void remove(Component component) {
		members.remove(component);
	}

	public List<Component> getMembers() {
		// A read-only view that still shows later adds and removes; changes go through this group.
		return Collections.unmodifiableList(members);
	}

	public void setVisible(boolean visible) {
		for (Component member : members) {
			member.setVisible(visible);
		}
	}

	public void setEnabled(boolean enabled) {
		for (Component member : members) {
			member.setEnabled(enabled);
		}
	}
}
