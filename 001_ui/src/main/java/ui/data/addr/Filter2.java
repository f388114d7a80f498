package ui.data.addr;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.prefs.DataObject;
import ui.data.prefs.rsbi;
import ui.data.common.ElementIterable;
import ui.data.common.NativeIterator;
import ui.data.common.vector.NativeVector;

/**
 * List of design items
 * 
 *
 */
public class Filter2 extends NativeVector<DesignItem> {
	
	/**
	 * Instantiate a Filter2 class. 
	 * 
	 * @param pData
	 *        Pointer to the backend native object
	 * @param owner
	 *        If the ownership of this Java instance, true if this Java 
	 *        class instance owns the pointed native object, false otherwise.
	 */	
	public Filter2(long pData, boolean owner) {
		super(pData, owner);
	}

	/**
	 * Instantiate a Filter2 class. 
	 */
	public Filter2() {
		super(rsbi.new_RSBBaseVector(), true);
	}

	/**
	 * Objects that are not DesignItem are skipped silently. The rest are appended in the
	 * collection's iteration order.
	 */
	public void addAllUnits(Collection<DataObject> units) {
		for (DataObject object : units ) {
			if (object instanceof DesignItem) {
				addUnit((DesignItem) object);
			}
		}
	}
	
	@Override
	public void nativeDestroy() {
		rsbi.delete_RSBBaseVector(nativePtr);
		
	}

	/**
	 * Return the number of element in the vector.
	 * 
	 */
	public int size() {
		return rsbi.RSBBaseVector_size(nativePtr);
		
	}
	
	/**
	 * Create a iterator of the vector. The client must manage the lifetime on
	 * an iterator.
	 * 
	 */
	public NativeIterator<DesignItem> createIter() {
		// We make the current object the owner of it, so that this
		// vector must stay alive while the iterator exists.
		long pIter = rsbi.RSBBaseVector_createIter(nativePtr);
		if (pIter==0) 
			return null;
		// The iterator is given this vector as owner, so the vector stays reachable while it is
		// iterated.
		return new BaseObjectIter(pIter, this);		
	}
	
	/**
	 * Add a design item to the vector.
	 * 
	 * @param subcell The object to add to the vector 
	 */
	public void addUnit(DesignItem subcell) {
		// Items are stored by their base pointer. For a BlockObject this is the upcast block
		// pointer from getBasePtr.
		rsbi.RSBBaseVector_push_back(nativePtr, subcell.getBasePtr());		
	}

	/**
	 * Return a ArrayList<> interface on this vector.
	 * 
	 * @return A ArrayList<> interface on this vector.
	 */
	public ArrayList<DesignItem> toList() {
		// Conversion is left to the native iterator's own toList.
		return createIter().toList();
	}
	
	@Override
	public ElementIterable createIterable() {
		return createIter();
	}


	/**
	 * Add an item to the vector (see addUnit).
	 */
	public void add(DesignItem item) {
		addUnit(item);
	}

	/**
	 * Add the design items of the collection (see addAllUnits).
	 */
	public void addAll(Collection<DataObject> items) {
		addAllUnits(items);
	}

	/**
	 * The items of the vector (see toList).
	 */
	public ArrayList<DesignItem> getItems() {
		return toList();
	}
}
