/*
 * Counter that ViewMode's constructors read and advance while its constants initialize.
 */
package ui.customizerjni;

class ViewModeCounter {

	private ViewModeCounter() {
	}

	static int next = 0;

}
