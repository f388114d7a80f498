package ui.data.prefs;

import ui.views.ObjectFilter;

/**
 * Accepts the runs and the results shown of them (experiment runs and nodes, run results), so the views drop those of a deleted run.
 */
class RunDeleteFilter implements ObjectFilter
{
    @Override
    public boolean accept(DataObject d)
    {
        BlockKind kind = d.getDataType();
        // Matches by kind alone, so runs and results of every run pass, not only the deleted
        // run's.
        return kind == DataType.EXP_RUN || kind == DataType.EXP_NODE || kind == DataType.FRANK_RUN_RESULTS
                || kind == DataType.FRANK_RUN_SUMMARY_REPORT;
    }
}
