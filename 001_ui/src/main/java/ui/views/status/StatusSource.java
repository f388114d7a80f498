package ui.views.status;

import ui.data.labtools.model.LabtoolsData;

/**
 * What a status view shows the status of: the latest sample of a hardware core (its name, status,
 * message and error).
 */
public interface StatusSource {

  /** The latest sample of the core, or null before there is one. */
  LabtoolsData getSample();
}
