/*
 * Wraps a list of URIs as one project: each URI becomes a source file entry, and the resulting
 * project config is the only workspace.
 */
package ui.j.c;

import java.net.URI;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Supplies the given files as a single project
 */
class SingleFileContext extends ServerContextBase {
  final List<URI> uris;

  SingleFileContext(List<URI> uris) {
    this.uris = uris;

    List<SourceFileEntry> files = uris.stream().map(uri -> {
      SourceFileEntry entry = new SourceFileEntry();
      entry.uri = uri;
      return entry;
    })
        .collect(Collectors.toList());

    this.workspaces = List.of(new ProjectConfig(files, null));
  }
}
