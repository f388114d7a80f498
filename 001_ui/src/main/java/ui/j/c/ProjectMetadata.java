package ui.j.c;

import com.sigasi.hdt.project.schema.Metadata;

import java.nio.file.Path;

/**
 * Project metadata that also keeps the path of the project file
 */
class ProjectMetadata extends Metadata {

    /**
     * Location of the project file, which ProjectInitializer passes to the server's initialize
     * call.
     */
    private Path path;

    ProjectMetadata(Path path) {
        this.path = path;
    }

    Path getPath() {
        return path;
    }
}
