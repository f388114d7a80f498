package ui.analyzer.binarycontainer.builds;

/**
 * A build whose reports come from a build directory of the compiler (a kernel or a binary
 * container): its reports are captioned with the path of its sources, which tells builds of the
 * same name apart.
 */
public interface SourcedBuildSelectable {

  /** The path of the build's sources (its build directory). */
  String getSourcePath();
}
