package com.ellarel.frank.frameworks;

/**
 * What Archiver puts in an archive beside the summary itself and the configuration files that its
 * steps read. Children are the kernels of a link summary, archived with their compile summaries
 * under the child options.
 */
public class ArchiveOptions {
  /**
   * Which reports to archive; with none set, no report is.
   */
  public enum ReportInclusion {
    /**
     * ALL is the only value. Archiver archives reports only for ALL, so null means no report.
     */
    ALL
  }

  /**
   * Null until set, which archives no report.
   */
  private ReportInclusion reportInclusion;
  private boolean includeLogs;
  private boolean includeInputs;
  private boolean includeOutputs;
  private boolean includeDirectories;
  /**
   * Null means children are not archived.
   */
  private ArchiveOptions childOptions;

  /**
   * The child options are made without children of their own and with every inclusion off until
   * set.
   */
  public ArchiveOptions(boolean includeChildren) {
    childOptions = includeChildren ? new ArchiveOptions(false) : null;
  }

  public boolean includeChildren() {
    return childOptions != null;
  }

  /**
   * The options of the children, or null when children are not archived.
   */
  public ArchiveOptions getChildOptions() {
    return childOptions;
  }

  /**
   * Setting null turns includeChildren off.
   */
  public void setChildOptions(ArchiveOptions childOptions) {
    this.childOptions = childOptions;
  }

  ReportInclusion getReportInclusion() {
    return reportInclusion;
  }

  public void setReportInclusion(ReportInclusion reportInclusion) {
    this.reportInclusion = reportInclusion;
  }

  boolean includeLogs() {
    return includeLogs;
  }

  public void setIncludeLogs(boolean includeLogs) {
    this.includeLogs = includeLogs;
  }

  /**
   * Inputs are the kernels (.xo) of a link, the sources of a compile.
   */
  public boolean includeInputs() {
    return includeInputs;
  }

  public void setIncludeInputs(boolean includeInputs) {
    this.includeInputs = includeInputs;
  }

  /**
   * Outputs are the binary container (.tordenex) of a link, the kernel (.xo) of a compile.
   */
  public boolean includeOutputs() {
    return includeOutputs;
  }

  public void setIncludeOutputs(boolean includeOutputs) {
    this.includeOutputs = includeOutputs;
  }

  /**
   * Whether reports that are directories are archived, with all their files.
   */
  public boolean includeDirectories() {
    return includeDirectories;
  }

  public void setIncludeDirectories(boolean includeDirectories) {
    this.includeDirectories = includeDirectories;
  }
}
