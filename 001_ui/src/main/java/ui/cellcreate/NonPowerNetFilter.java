/*
 * Guava predicate that keeps nets whose role is neither POWER nor GROUND, so any other role,
 * including null, passes.
 */
package ui.cellcreate;

import com.google.common.base.Predicate;

import ui.data.ahier.NetRole;
import ui.data.netlist.Net;

class NonPowerNetFilter implements Predicate<Net> {
	final RouteDesignDialog dialog;

	NonPowerNetFilter(RouteDesignDialog dialog) {
		this.dialog = dialog;
	}

	public boolean isNotPowerOrGround(Net net) {
		NetRole role = net.getRole();
		return role != NetRole.POWER && role != NetRole.GROUND;
	}

	@Override
	public boolean apply(Net input) {
		return isNotPowerOrGround(input);
	}
}
