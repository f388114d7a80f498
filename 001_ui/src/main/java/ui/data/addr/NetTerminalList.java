package ui.data.addr;

import ui.data.model.PathIterator;

import java.util.ArrayList;

import ui.data.prefs.rsbi;
import ui.data.common.ElementIterable;
import ui.data.common.vector.NativeVector;

/**
 * The NetTerminalList class holds a list of NetTerminal, it is used as 
 * a vector of NetTerminal in native code.
 *
 */
public class NetTerminalList extends NativeVector<NetTerminal> {
	/**
	 * Instantiate a NetTerminalList class. 
	 * 
	 * @param pData
	 *        Pointer to the backend native object
	 * @param owner
	 *        If the ownership of this Java instance, true if this Java 
	 *        class instance owns the pointed native object, false otherwise.
	 */	
	public NetTerminalList(long pData, boolean owner) {
		
		super(pData, owner);
	}

	/**
	 * Instantiate a NetTerminalList class. 
	 */
	public NetTerminalList() {
		// The no-argument form allocates a new native vector and takes ownership of it, so
		// nativeDestroy frees it with this wrapper.
		super(rsbi.new_RSBBasePortVector(), true);
		
	}

	/*
	 * Destructor for the native object
	 */
	@Override
	public void nativeDestroy() {
		rsbi.delete_RSBBasePortVector(nativePtr);
		
	}

	/**
	 * Return the number of element in the vector.
	 * 
	 */
	public int size() {
		return rsbi.RSBBasePortVector_size(nativePtr);
		
	}
	
	/**
	 * Create a iterator of the vector. The client must manage the lifetime on
	 * an iterator.
	 * 
	 */
	public PathIterator createIter() {
		// We make the current object the owner of it, so that this NetTerminalList
		// must stay alive while the iterator exists.
		long pIter = rsbi.RSBBasePortVector_createIter(nativePtr);
		// A zero handle means no native iterator was created, so callers get null rather than a
		// wrapper around pointer 0.
		if (pIter==0) 
			return null;
		// Passing this as owner keeps the vector reachable for as long as the iterator is in use.
		return new PathIterator(pIter,this);		
	}
	
	/**
	 * Return the elements of this vector as a list.
	 * 
	 * @return A list of the elements of this vector.
	 */
	public ArrayList<NetTerminal> toList() {
		ArrayList list = new ArrayList<NetTerminal>();
		PathIterator iter = createIter();
		while (iter.hasNext())
			list.add(iter.nextTerminal());
		return list;
	}
	
	/**
	 * Add a NetTerminal to the vector.
	 * 
	 * @param port The object to add to the vector 
	 */
	public void addPort(NetTerminal port) {
		// The vector receives the terminal's native object pointer, not the Java wrapper itself.
		rsbi.RSBBasePortVector_push_back(nativePtr, port.getObjectPtr());		
	}
	
	/**
	 * Clear the vector
	 */
	public void clear() {
		rsbi.RSBBasePortVector_clear(nativePtr);
	}

	/*
	 * Create a Iterable of this list.
	 */
	@Override
	public ElementIterable createIterable() {
		return createIter();
	}
	

	/**
	 * Add a port to the vector (see addPort); every Instance of a block design is a NetTerminal.
	 */
	public void add(Instance port) {
		addPort((NetTerminal) port);
	}

	/**
	 * The ports of the vector (see toList).
	 */
	public ArrayList<Instance> getPinList() {
		return new ArrayList<Instance>(toList());
	}

	/**
	 * An iterator over the ports of the vector (see createIter).
	 */
	public PathIterator paths() {
		return createIter();
	}
}
