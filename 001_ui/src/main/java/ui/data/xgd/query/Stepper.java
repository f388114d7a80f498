package ui.data.xgd.query;

import ui.data.xgd.render.Region;
import ui.data.xgd.WaveformData;

/** Steps forward/backward to the next transition point on a REFGD canvas. */
public final class Stepper
{
    public final WaveformData document;
    
    /*
     * Constructor
     */
    public Stepper(WaveformData document)
    {
        this.document = document;
    }
    
    /** Graphics hit test (step forward). */
    public final void stepForward()
    {
        // The direction is set on the renderer, and the same traversal runs for both directions.
        // begin and endStep must bracket step.
        document.resetState();
        document.renderer.beginStepForward();
        document.tableLoader.step(document, 0, 0);
        document.renderer.endStep();
    }
    
    /** Graphics hit test (step backward). */
    public final void stepBackward()
    {
        document.resetState();
        document.renderer.beginStepBackward();
        document.tableLoader.step(document, 0, 0);
        document.renderer.endStep();
    }
    
    /**
     * Determines if the specified region is in a signal with movable edges.
     * @param region the region to examine
     * @return <code>true</code> if the selected location contains a movable signal
     */
    public final boolean isMovable(Region region)
    {
        document.resetState();
        // An empty region returns false without traversing the tables.
        return !region.isEmpty() && document.tableLoader.isMovable(document, document.tableLoader, region, 0, 0, 0);
    }
}
