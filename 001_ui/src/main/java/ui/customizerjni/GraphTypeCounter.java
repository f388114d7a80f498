/*
 * Counter that GraphType's constructors read and advance while its constants initialize.
 */
package ui.customizerjni;

class GraphTypeCounter {

	private GraphTypeCounter() {
	}

	static int next = 0;

}
