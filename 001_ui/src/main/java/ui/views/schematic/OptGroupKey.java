/*
 * Resource key for a rule's option group, built as "pa.OptGroup_" plus the rule name with colons
 * turned into underscores, so "a:b" gives "pa.OptGroup_a_b".
 */
package ui.views.schematic;

import ui.frmwork.resources.Resource;
import ui.resources.ResourceHelper;

class OptGroupKey implements Resource {
	private String key;

	public OptGroupKey(String ruleName) {
		this.key = "pa" + ".OptGroup_" + ruleName.replace(':', '_');
	}

	public String getKey() {
		return key;
	}

	public String getDescription() {
		return ResourceHelper.getResourceDescription(this);
	}

	public String getEnumName() {
		return key;
	}
}
