/*
 * Front for a native project manager that works in one of two modes fixed at construction. With
 * iProjectMode set, iteration, counting and the current project go through projectbasei's IMgr
 * calls; otherwise they go through projecti's ProjectMgr calls. getProjects walks a fresh
 * ProjectIterator into a list.
 */
package ui.project;

import java.util.ArrayList;
import java.util.List;

import ui.data.common.NativeObject;
import ui.projectbase.projectbasei;

public class ProjectManager extends NativeObject {
    private boolean iProjectMode = false;

    public ProjectManager(long dptr, boolean iProjectMode) {
        super(dptr);
        this.iProjectMode = iProjectMode;
    }

    public ProjectIterator createProjectIterator() {
        long proj_iter_obj = iProjectMode ? projectbasei.IMgr_createIProjectIter(this.nativePtr) : projecti.ProjectMgr_createProjectIter(this.nativePtr);
        ProjectIterator proxy = new ProjectIterator(proj_iter_obj);
        return proxy;
    }

    public int getProjectCount() {
        return iProjectMode ? projectbasei.IMgr_projectCount(this.nativePtr) : projecti.ProjectMgr_projectCount(this.nativePtr);
    }

    public void setCurrentProject(Project2 proj) {
        // Ignored in iProject mode; removeProject likewise does nothing in that mode.
        if (!iProjectMode)
            projecti.ProjectMgr_setCurrProject(this.nativePtr, proj.getNativePtr());
    }

    public void removeProject(Project2 proj) {
        if (!iProjectMode)
            projecti.ProjectMgr_removeProject(this.nativePtr, proj.getNativePtr());
    }

    /**
     * Returns the raw native pointer rather than a Project2 wrapper.
     */
    public long getCurrentProject() {
        return iProjectMode ? projectbasei.IMgr_getCurrentIProject(this.nativePtr) : projecti.ProjectMgr_getCurrProject(this.nativePtr);
    }

    /** The id (native pointer) of the current project; same as getCurrentProject. */
    public long getCurrentProjectId() {
        return getCurrentProject();
    }

    public List<Project2> getProjects() {
        int count = getProjectCount();
        // The count only sizes the list; the list's length comes from how many items the iterator
        // yields.
        List<Project2> projects = new ArrayList<>(count);

        final ProjectIterator projectIter = createProjectIterator();
        while (projectIter.hasNext()) {
            final Project2 curentProject = projectIter.nextProject();
            projects.add(curentProject);
        }
        return projects;
    }

    public boolean hasProjects() {
        return getProjectCount() > 0;
    }
}
