package ui.d.n;

/**
 * What a report view model builds its options command for (see
 * ui.d.j.c.contract.ReportViewModel.buildOptions): the view whose options the report's settings
 * dialog edits, as ReportBase.buildOptions takes the workspace view.
 */
public interface OptionSet {
}
