package app.aie.buffer.tree;

import app.connection.ArrayModel;
import app.waveform.ReportBase;
import ui.aie.model.connection.AieDesign;
import ui.project.Project;
import ui.report.kind.DocType;

/**
 * The report tab that an AieFunctionsView shows the tables of: a container of the buffer tables
 * whose design is an array model, with the project whose selection the view follows and the kind
 * of the report.
 */
public abstract class Design extends BufferTableContainer {

    public Design(ReportBase report, AieDesign design) {
        super(report, design);
    }

    /** The array model of the design of the report; null when the design is of another kind. */
    @Override
    public ArrayModel getDesign() {
        // A covariant override, so callers typed on Design get an ArrayModel without a cast; what
        // the container holds decides whether it is null.
        return getArrayModel();
    }

    /** The project whose selection the view follows. */
    public abstract Project getContext();

    /** The kind of the report (the array report, or that of the graph). */
    public abstract DocType getDocType();
}
