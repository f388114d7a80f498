/*
 * Guava predicate that keeps nets whose role is POWER or GROUND, the exact complement of
 * NonPowerNetFilter, so the two together split any net list in two.
 */
package ui.cellcreate;

import com.google.common.base.Predicate;

import ui.data.ahier.NetRole;
import ui.data.netlist.Net;

class PowerNetFilter implements Predicate<Net> {
	final RouteDesignDialog dialog;

	PowerNetFilter(RouteDesignDialog dialog) {
		this.dialog = dialog;
	}

	public boolean isPowerOrGround(Net net) {
		NetRole role = net.getRole();
		return role == NetRole.POWER || role == NetRole.GROUND;
	}

	@Override
	public boolean apply(Net input) {
		return isPowerOrGround(input);
	}
}
