/*
 * Wraps a result tree handle, created with true as the second constructor argument. Hands out the
 * header root and root node as new wrappers, and releases the handle through ssni in deleteNative.
 */
package ui.data.ssn;

import ui.data.common.NativeHandle;

public class Tree extends NativeHandle {

    public Tree(long l) {
        super(l, true );

    }

    @Override
    public void deleteNative() {
        ssni.delete_SSNTree( nativePtr );

    }

    public Header getHeader() {
        return new Header(ssni.SSNTree_getHeader(nativePtr));
    }


    public Node2 getRoot() {
        return new Node2( ssni.SSNTree_getRoot(nativePtr));
    }


}
