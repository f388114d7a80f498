/*
 * Java handle over a native vector of nets that forwards indexing, insertion, erasure, range moves
 * and sorting to netlisti calls on nativePtr. get wraps each native element in a new Net, and
 * iteration goes through NetVectorIterator, which walks indexes from 0 up to size(). erase, insert
 * and insertVector log their arguments in debug mode and assert index bounds before the native
 * call.
 */
package ui.data.vectors;

import java.util.Iterator;

import ui.data.prefs.Netlist;
import ui.data.common.NativeHandle;
import ui.data.netlist.Net;
import ui.data.netlist.netlisti;
import ui.utils.AppEnvironment;

public class NetVector extends NativeHandle implements Iterable<Net> {
	
	public NetVector() {
		// Allocates a new native vector through netlisti for this handle.
		super(netlisti.new_NetVector());
	}

	@Override
	public void deleteNative() {
		netlisti.delete_NetVector(nativePtr);

	}
	
	public Net get(int i) {
		// Builds a new Net wrapper on every call, so two calls for the same index return different
		// Java objects.
		return new Net(netlisti.NetVector_get(nativePtr, i));
	}

	
	public void set(int index, Net n) {
		netlisti.NetVector_set(nativePtr, index, n.getNativePtr());
	}

	public boolean empty() {
		return netlisti.NetVector_empty(nativePtr);
	}

	public int size() {
		return netlisti.NetVector_size(nativePtr);
	}

	public void reserve(int n) {
		netlisti.NetVector_reserve(nativePtr, n);
	}
	
	public void clear() {
		netlisti.NetVector_clear(nativePtr);
	}
	
	public void erase(int i) {
		AppEnvironment.logIfDebug("** erasing **");
		AppEnvironment.logIfDebug("   size=" + this.size());
		AppEnvironment.logIfDebug("   index=" + i);
		AppEnvironment.logIfDebug("** done **");
		AppEnvironment.logIfDebug("");
		// Erasing needs an existing element, so i must be below size().
		assert (i >= 0 && i < this.size());
		netlisti.NetVector_erase(nativePtr, i);
	}
	
	public void eraseRange(int start, int end) {
		netlisti.NetVector_eraseRange(nativePtr, start, end);
	}
	
	public void insert(int i, Net n) {
		AppEnvironment.logIfDebug("** inserting **");
		AppEnvironment.logIfDebug("   size=" + this.size());
		AppEnvironment.logIfDebug("   index=" + i);
		AppEnvironment.logIfDebug("   net=" + n.getName());
		AppEnvironment.logIfDebug("** done **");
		AppEnvironment.logIfDebug("");
		// Unlike erase, i may equal size(), one past the last element.
		assert (i >= 0 && i <= this.size());
		netlisti.NetVector_insertNet(nativePtr, i, n.getNativePtr());
	}
	
	public void insertVector(int i, NetVector insideVector) {
		AppEnvironment.logIfDebug("** inserting **");
		AppEnvironment.logIfDebug("   size=" + this.size());
		AppEnvironment.logIfDebug("   index=" + i);
		AppEnvironment.logIfDebug("   net count=" + insideVector.size());
		AppEnvironment.logIfDebug("** done **");
		AppEnvironment.logIfDebug("");
		assert (i >= 0 && i <= this.size());
		netlisti.NetVector_insertVec(nativePtr, i, insideVector.getNativePtr());
	}

	public void insertRange(int i, NetVector insideVector, int start, int end) {
		netlisti.NetVector_insertRange(nativePtr, i, insideVector.getNativePtr(), start, end);
	}

	public void moveRange(int i, NetVector insideVector, int start, int end) {
		netlisti.NetVector_moveRange(nativePtr, i, insideVector.getNativePtr(), start, end);
	}

	public void appendVector(NetVector insideVec) {
		// Takes from insideVec starting at index 0 and passes its last index, insideVec.size()-1,
		// as end; that value is -1 when insideVec is empty.
		this.moveRange(this.size(), insideVec, 0, insideVec.size()-1);
	}
	
	public boolean moveRangeWithin(int i, int start, int end) {
		return netlisti.NetVector_moveRangeWithin(nativePtr, i, start, end);
	}

	public void pushBack(Net n) {
		netlisti.NetVector_push_back(nativePtr, n.getNativePtr());
	}
	
	public void add(Net n) {
		pushBack(n);
	}

	public void addAll(Iterable<Net> newCollection) {
		// a NetVector is inserted natively in one call
		if (newCollection instanceof NetVector) {
			NetVector vector = (NetVector) newCollection;
			this.insertVector(this.size(), vector);
		}
		else {
			for (Net n : newCollection) {
				this.add(n);
			}
		}
	}


	public void sort(Netlist design) {
		// Sorting runs natively and needs the netlist's native pointer.
		netlisti.NetVector_sortVector(nativePtr, design.getNativePtr());
		
	}

	@Override
	public Iterator<Net> iterator() {
		// Each call returns a new iterator that starts at index 0.
		return new NetVectorIterator(this);
	}


	
	
}
