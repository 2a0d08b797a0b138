/*
 * Gives typed access to the hor_recycler layout, whose root element is itself a RecyclerView. bind
 * does no child lookups; it only checks for null and casts the root.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lms2.xz.act.libs.R;

public final class HorRecyclerBinding implements ViewBinding {
  /**
   * Same object as the public recycler field.
   */
  private final androidx.recyclerview.widget.RecyclerView rootView;

  public final androidx.recyclerview.widget.RecyclerView recycler;

  private HorRecyclerBinding(androidx.recyclerview.widget.RecyclerView rootView,
      androidx.recyclerview.widget.RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  public androidx.recyclerview.widget.RecyclerView getRoot() {
    return rootView;
  }

  public static HorRecyclerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HorRecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards if requested, so bind receives the RecyclerView
    // root itself rather than the parent.
    View root = inflater.inflate(R.layout.hor_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HorRecyclerBinding bind(View rootView) {
    // Casting null would succeed in Java, so without this check a binding holding null references
    // could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // recycler and rootView refer to one view. A root of any other type throws ClassCastException
    // here.
    androidx.recyclerview.widget.RecyclerView recycler = (androidx.recyclerview.widget.RecyclerView) rootView;

    return new HorRecyclerBinding((androidx.recyclerview.widget.RecyclerView) rootView, recycler);
  }
}
