/*
 * Walks the DataModel's items in turn and yields each item's objects, moving past items that have
 * none.
 */
package ui.data.prefs;

import java.util.Iterator;

/**
 * Iterates over the objects of all items of a model, one item after another.
 */
class FlatteningIterator implements Iterator {
    private Iterator<UpdateItemTask> outerIter;
    private Iterator<DataObject>     innerIter;
    final DataModel                  owner;

    public FlatteningIterator(DataModel model) {
        this.owner = model;
        this.outerIter = owner.items.iterator();
        // With no items, innerIter stays null, and hasNext then always gives false.
        if (this.outerIter.hasNext()) {
            this.innerIter = this.outerIter.next().iterator();
        }
    }

    @Override
    public boolean hasNext() {
        if (this.innerIter == null) {
            return false;
        } else if (this.innerIter.hasNext()) {
            return true;
        } else {
            // Moves on to the next non-empty item. Because hasNext advances the state itself,
            // calling it several times before next is harmless.
            while (this.outerIter.hasNext()) {
                this.innerIter =
                    this.outerIter.next().iterator();
                if (this.innerIter.hasNext()) {
                    return true;
                }
            }

            return false;
        }
    }

    public DataObject nextItem() {
        // Gives null once the objects run out, rather than throwing NoSuchElementException.
        return !this.hasNext() ? null : this.innerIter.next();
    }

    @Override
    public void remove() {
    }

    @Override
    public Object next() {
        return this.nextItem();
    }
}
