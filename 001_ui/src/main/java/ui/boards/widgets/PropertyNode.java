/*
 * Holds one tree node's segment name, level, parent key and full key, and counts its children. A
 * node above level 0 looks up its parent in the chooser's nodesByKey and increments that parent's
 * count, so the parent must already be registered. toString shows the name in upper case.
 */
package ui.boards.widgets;

public class PropertyNode {

	private int level;
	private String parentKey;
	String key;
	private String m_name;
	private int childCount;

	final PropertyNameChooser owner;

	public PropertyNode(PropertyNameChooser nameChooser, int node, String parent, String name) {
		this.owner = nameChooser;
		childCount = 0;
		childCount = 0;
		level = node;
		parentKey = parent;
		m_name = name;
		// Example: parent "A" and name "b" give the key "A.b"; a level 0 node's key is its name as
		// given.
		if (node > 0) {
			key = parent + "." + name; //$NON-NLS-1$
			((PropertyNode) owner.nodesByKey.get(parentKey).getUserObject()).incrementChildCount();
		} else
			key = name;
	}

	public int getLevel() {
		return level;
	}

	public String toString() {
		return m_name.toUpperCase();
	}

	public void incrementChildCount() {
		childCount++;
	}

	public int getChildCount() {
		return childCount;
	}

	public String getKey() {
		return key;
	}
}
