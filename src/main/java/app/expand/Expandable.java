/*
 * Declares one query that reports whether the implementing object is expanded.
 */
package app.expand;

public interface Expandable {
  boolean isExpanded();
}
