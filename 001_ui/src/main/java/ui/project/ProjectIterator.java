/*
 * Wraps a native project iterator. nextProject returns the Project2 that PlanAhead already holds
 * for the native pointer when it finds one, and otherwise wraps the pointer in a new Project2;
 * next delegates to it.
 */
package ui.project;

import java.util.Iterator;

import ui.PlanAhead;
import ui.data.common.NativeHandle;

public class ProjectIterator extends NativeHandle implements Iterator {
    public ProjectIterator(long cptr) {
        super(cptr, null);
    }

    @Override
    public void deleteNative() {
        projecti.delete_ProjectIter(this.nativePtr);
    }

    @Override
    public boolean hasNext() {
        return projecti.DesignIter_hasNext(this.nativePtr);
    }

    public Project2 nextProject() {
        long cPtr = projecti.ProjectIter_next(this.nativePtr);
        Project2 plainObj = PlanAhead.getInstance().findProjectById(cPtr);

        // Reusing the found object keeps one Java object per known project, while an unknown
        // pointer gets a fresh wrapper on each call.
        if (plainObj == null) {
            plainObj = new Project2(cPtr, false);
        }
        return plainObj;
    }

    @Override
    public void remove() {
        // not implemented.
    }

    @Override
    public Object next() {
        return nextProject();
    }


}
