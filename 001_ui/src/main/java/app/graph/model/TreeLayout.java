package app.graph.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * A route of the AIE array: its segments, each a pair of the names of the switches it joins.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TreeLayout {
	/**
	 * Elements are whatever Jackson binds to Object, such as nested lists or strings; callers must
	 * check types.
	 */
	private List<Object> tree;

	public List<Object> getTree() {
		return tree;
	}

	public void setTree(List<Object> tree) {
		this.tree = tree;
	}
}
