/*
 * Walks a header hierarchy through parent and child lookups, and reads each header's text, leaf
 * and visibility flags. Every lookup wraps whatever handle ssni returns in a new Header, without a
 * zero check.
 */
package ui.data.ssn;

import ui.data.common.NativeObject;

public class Header
        extends NativeObject {

    public Header(long l) {
        super(l);
    }

    public String getText() {
        return ssni.SSNHeader_getText(nativePtr);
    }

    public boolean isLeaf() {
        return ssni.SSNHeader_isLeaf(nativePtr);
    }

    public boolean isVisible() {
        return ssni.SSNHeader_isVisible(nativePtr);
    }

    public Header getParent() {
        return new Header(ssni.SSNHeader_getParent(nativePtr));
    }

    /**
     * The index is expected to lie between 0 and getChildCount() minus 1.
     */
    public Header getChild(int index) {
        return new Header(ssni.SSNHeader_getChild(nativePtr, index));
    }

    public int getChildCount() {
        return ssni.SSNHeader_getChildCount(nativePtr);
    }
}
