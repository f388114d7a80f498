/*
 * Runnable that hands one slice of the collected object list to the scratch pad view;
 * AddUnconnectedTask queues one per batch through EventDispatcher.invokeLater.
 */
package ui.views.scratchpad;

import java.util.List;

// Add a batch of objects
class AddUnconnectedBatch implements Runnable {
	final List items;
	final int start;
	final int last;
	
	final AddUnconnectedTask owner;
	
	AddUnconnectedBatch(AddUnconnectedTask aut, List list, int st, int lst) {
		owner = aut;
		items = list;
		start = st;
		last = lst;
	}


	@Override
	public void run() {
		owner.parent.owner.addObjects(items.subList(start, last + 1)); // inclusive of last
	}

}
