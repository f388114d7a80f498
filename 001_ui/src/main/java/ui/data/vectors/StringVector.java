/*
 * The no-argument constructor allocates a new native string vector, and the other wraps an
 * existing pointer. get, size and the index-based iterator all read through archutilsi.
 */
package ui.data.vectors;

import java.util.Iterator;

import ui.data.common.NativeObject;
import ui.data.floorplan.archutilsi;

/**
 * Vector of strings backed by a native StringVector.
 */
public class StringVector extends NativeObject implements Iterable<String> {


	
	public StringVector() {
		this(archutilsi.new_StringVector__SWIG_0());
	}

	public StringVector(long swigCPtr) {
		super(swigCPtr);
	}
	
	public String get(int i) {
		return archutilsi.StringVector_get(nativePtr, i);
	}

	public int size() {
		return archutilsi.StringVector_size(nativePtr);
	}
	
	@Override
	public Iterator<String> iterator() {
		return new StringVectorIterator(this);
	}

}
