/*
 * Keeps an expanded flag and an integer id hint for a view. It writes both into a Bundle on save
 * and reads them back on restore. When a restore finds the flag set, the view's parent is told
 * that views depending on it must update, but only if that parent is a CoordinatorLayout.
 */
package app.expand;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * A helper object for a layout's save and restore instance state.
 */
public final class ExpandableHelper {

  private boolean expanded = false;
  private int expandedComponentIdHint = 0;
  private final View view;

  /**
   * The Expandable passed in must itself be a View, or this cast throws ClassCastException.
   */
  public ExpandableHelper(Expandable expandable) {
    this.view = (View) expandable;
  }

  private void notifyParentLayout() {
    final ViewParent parent = view.getParent();
    if (parent instanceof CoordinatorLayout) {
      final CoordinatorLayout parentLayout = (CoordinatorLayout) parent;
      parentLayout.dispatchDependentViewsChanged(view);
    }
  }

  public int getExpandedComponentIdHint() {
    return this.expandedComponentIdHint;
  }

  public boolean isExpanded() {
    return this.expanded;
  }

  public void onRestoreInstanceState(Bundle state) {
    // The keys match onSaveInstanceState, and a Bundle without them yields false and 0.
    this.expanded = state.getBoolean("expanded", false);
    this.expandedComponentIdHint = state.getInt("expandedComponentIdHint", 0);
    if (this.expanded) {
      notifyParentLayout();
    }
  }

  public Bundle onSaveInstanceState() {
    final Bundle state = new Bundle();
    state.putBoolean("expanded", this.expanded);
    state.putInt("expandedComponentIdHint", this.expandedComponentIdHint);
    return state;
  }

  public void setExpandedComponentIdHint(int expandedComponentIdHint) {
    this.expandedComponentIdHint = expandedComponentIdHint;
  }

}
