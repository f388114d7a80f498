/*
 * Read-only view of a native design spec: each getter passes the stored native pointer to
 * projecti, then wraps or converts the result. Numeric kinds go through ResultType.fromId and
 * DisplayType.fromId, so an unrecognized id comes back as UNKNOWN rather than null. getDesignKind,
 * getRun and getSourcePath are plain aliases of getDisplayType, getImplRun and getDcpFile.
 */
package ui.project;

import ui.data.common.NativeObject;
import ui.data.design.FileSet;
import ui.data.device.part.Part;
import ui.data.experiment.ParentRunInfo;
import ui.data.experiment.Run;

public class DesignSpec extends NativeObject {
    private Project2 project;

    public DesignSpec(long dptr, Project2 project) {
        super(dptr);
        this.project = project;
    }

    public Part getPart() {
        // Wrapped exactly as returned; of these getters, only getImplRun treats a zero pointer
        // specially.
        long x = projecti.HAPRDesignSpec_getPart(this.nativePtr);
        Part prot = new Part(x);
        return prot;
    }

    public ResultType getType() {
        return ResultType.fromId(projecti.HAPRDesignSpec_getType(this.nativePtr));
    }

    public DisplayType getDisplayType() {
        return DisplayType.fromId(projecti.HAPRDesignSpec_getDisplayType(this.nativePtr));
    }

    public FileSet getSrcSet() {
        long x = projecti.HAPRDesignSpec_getSrcSet(this.nativePtr);
        FileSet prot = new FileSet(x);
        return prot;
    }
    public FileSet getConstrsSet() {
        long x = projecti.HAPRDesignSpec_getConstrsSet(this.nativePtr);
        FileSet prot = new FileSet(x);
        return prot;
    }

    public ParentRunInfo getSynthNetlistSpec() {
        long x = projecti.HAPRDesignSpec_getSynthNetlistSpec(this.nativePtr);
        ParentRunInfo designFileSet = new ParentRunInfo(x, false);
        return designFileSet;
    }

    public Run getImplRun() {
        long y = projecti.HAPRDesignSpec_getImplRun(this.nativePtr);
        // A zero native pointer yields null instead of a Run, so callers of getImplRun and getRun
        // must handle null.
        if (y != 0) {
            Run obj = new Run(y);
            return obj;
        }
        return null;
    }

    public String getDcpFile() {
        return projecti.HAPRDesignSpec_getDcpFile(this.nativePtr);
    }

    public String getConfiguration() {
        return projecti.HAPRDesignSpec_getConfiguration(this.nativePtr);
    }

    /** The kind of design that the spec describes. */
    public DisplayType getDesignKind() {
        return getDisplayType();
    }

    /** The run whose results the design shows: the implementation run. */
    public Run getRun() {
        return getImplRun();
    }

    /** The design file (checkpoint) that the design was opened from. */
    public String getSourcePath() {
        return getDcpFile();
    }
}
