/*
 * Runnable that passes one slice of AddUnplacedTask's object list to the scratch pad view; the
 * task queues one per batch on the event dispatcher.
 */
package ui.views.scratchpad;

import java.util.List;

//Add a batch of objects
class AddUnplacedBatch implements Runnable {
	final List items;
	final int start;
	final int last;

	final AddUnplacedTask owner;

	AddUnplacedBatch(AddUnplacedTask aut, List list, int st, int lst) {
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
