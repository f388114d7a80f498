/*
 * Holds the include paths and the define pairs used when compiling a project's sources.
 */
package ui.j.c;

import java.util.List;

import ui.utils.collections.tuples.Pair;

public class CompileSettings {

    public List<String> includePaths;

    public List<Pair<String, String>> defines;

}
