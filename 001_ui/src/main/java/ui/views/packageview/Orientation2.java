package ui.views.packageview;

import java.awt.geom.AffineTransform;

/**
 * The side from which the package view shows the package: from the top as the package is laid
 * out, or from the bottom, mirrored about the grid's vertical centre. The package view sets the
 * mirror of the bottom side from its grid.
 */
public enum Orientation2 {
  Top,
  Bottom;

  /**
   * Each constant is a single instance, so its transform is shared by every user of the side; it
   * starts as the identity.
   */
  private AffineTransform transform = new AffineTransform();

  /** The transform from package coordinates to the coordinates seen from this side. */
  public AffineTransform getTransform() {
    // A copy, so callers cannot change the side's transform.
    return new AffineTransform(transform);
  }

  void setTransform(AffineTransform transform) {
    // Copied, so later changes to the caller's transform do not reach the side.
    this.transform = new AffineTransform(transform);
  }
}
