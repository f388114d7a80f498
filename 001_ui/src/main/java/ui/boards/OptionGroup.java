/*
 * Wraps an option group name as a Resource whose key and enum name are both "pa.OptGroup_" plus
 * the name with each ':' made '_'; ResourceHelper supplies its description.
 */
package ui.boards;

import ui.frmwork.resources.Resource;
import ui.resources.ResourceHelper;

class OptionGroup implements Resource {
	private String groupKey;
	public OptionGroup(String groupName) {
		// For example, "net:opts" gives the key "pa.OptGroup_net_opts".
		groupKey = "pa.OptGroup_"+groupName.replace(':', '_');		
	}
	@Override
	public String getKey() {
		return groupKey;
	}
	@Override
	public String getDescription() {
		return ResourceHelper.getResourceDescription(this);
	}
	@Override
	public String getEnumName() {
		return groupKey;
	}
}
