package ui.project;

import ui.data.Design;

/**
 * What a view's data container is shown in: the design and its native design object, and whether
 * block design (RSB) and hardware events concern it. The design (Project) is one.
 */
public interface ProjectContext {

    /** The native design object; null while the design is not loaded. */
    Design getDesign();

    /** The design itself. */
    Project getProject2();

    /** Whether the container shows a block design, whose RSB object events it must follow. */
    boolean isRsbEnabled();

    /** The block design object whose events the container follows. */
    Object getRsbObject();

    /** Whether the container shows hardware objects, whose server and target events it follows. */
    boolean isHwEnabled();
}
