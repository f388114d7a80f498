/*
 * Counter that Side's constructors read and advance while its constants initialize.
 */
package ui.customizerjni;

class SideCounter {

	private SideCounter() {
	}

	static int next = 0;

}
