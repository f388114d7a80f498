package ui.d.j.c.contract;

/**
 * A report as the workspace events about an opened report carry it (event type 517): the path of
 * the file it shows, which the summary opener follows to open the next file.
 */
public interface ReportView {

  String getPath();

}
