/*
 * Wraps a native design iterator and turns each native design pointer into a Project bound to the
 * stored Project2. The raw Iterator's next delegates to nextDesign, and deleteNative frees the
 * native iterator.
 */
package ui.project;

import java.util.Iterator;

import ui.data.common.NativeHandle;

/**
 * Iterates the designs of one project; every design returned is tied to that project.
 */
public class DesignIterator extends NativeHandle implements Iterator {
    private Project2 project;

    public DesignIterator(long cptr, Project2 project) {
        super(cptr, null);
        this.project = project;
    }

    @Override
    public void deleteNative() {
        projecti.delete_DesignIter(this.nativePtr);
    }

    @Override
    public boolean hasNext() {
        return projecti.DesignIter_hasNext(this.nativePtr);
    }

    public Project nextDesign() {
        // Each call builds a new Project wrapper; no existing object is looked up.
        long x = projecti.DesignIter_next(this.nativePtr);
        Project design = new Project(this.project, x);
        return design;
    }

    @Override
    public void remove() {
        // not implemented.
    }

    @Override
    public Object next() {
        return nextDesign();
    }
}
