/*
 * Holds one category of a tree: its depth, a dotted key built from its parent's key, and a count
 * of the children constructed beneath it.
 */
package ui.filter.editor;

import javax.swing.tree.DefaultMutableTreeNode;

public class CategoryNode {
	private int level;
	private String parentName;
	private String key;
	private String m_name;
	private int childCount;
	final CategoryTree tree;
	protected static final String ALL_TYPES = "All Types";
 
	public CategoryNode(CategoryTree tree, int level, String parentName, String name) {
		this.tree = tree;
		childCount = 0;
		this.level = level;
		this.parentName = parentName;
		m_name = name;
		// parentName is both the key prefix and the lookup key, so it must be the parent's full
		// key and that parent must already be in tree.nodesByKey; e.g. parent "A.B" with name "C"
		// gives key "A.B.C".
		if(level > 0) {
			key = parentName + "." + m_name;
			CategoryNode node = (CategoryNode) tree.nodesByKey.get(this.parentName).getUserObject();
			node.incrementChildCount();
		}
		else
			key = m_name;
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
