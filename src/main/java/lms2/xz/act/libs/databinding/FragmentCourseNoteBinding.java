/*
 * Binds the fragment_course_note layout, a LinearLayout root holding a submit Button, an open
 * CheckBox, a note EditText, a RecyclerView, a SwipeRefreshLayout, two TextViews and an
 * empty-state LinearLayout. The inflate overloads inflate and then delegate to bind. bind resolves
 * the eight children in declaration order and builds the binding only when every one exists; the
 * first absent id is reported through a NullPointerException.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class FragmentCourseNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final CheckBox cbOpen;

  /**
   * The EditText for note input; the binding only holds the reference, and reading or clearing its
   * text is up to the caller.
   */
  @NonNull
  public final EditText etNote;

  @NonNull
  public final RecyclerView recycler;

  /**
   * The SwipeRefreshLayout found by the swiper id; the binding only exposes it, and refresh
   * listeners are wired by the caller.
   */
  @NonNull
  public final SwipeRefreshLayout swiper;

  @NonNull
  public final TextView tvAllNote;

  @NonNull
  public final TextView tvMineNote;

  /**
   * Despite the tv prefix this field is typed and looked up as a LinearLayout, so the view with
   * that id must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout tvNoteEmpty;

  private FragmentCourseNoteBinding(@NonNull LinearLayout rootView, @NonNull Button btSubmit,
      @NonNull CheckBox cbOpen, @NonNull EditText etNote, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout swiper, @NonNull TextView tvAllNote,
      @NonNull TextView tvMineNote, @NonNull LinearLayout tvNoteEmpty) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.cbOpen = cbOpen;
    this.etNote = etNote;
    this.recycler = recycler;
    this.swiper = swiper;
    this.tvAllNote = tvAllNote;
    this.tvMineNote = tvMineNote;
    this.tvNoteEmpty = tvNoteEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false and a parent given, the parent only provides layout params; with
    // it true, the view is attached right after inflation.
    View root = inflater.inflate(R.layout.fragment_course_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseNoteBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // Eight lookups follow, each setting id first; if, for example, et_note is absent, the loop
      // of checks stops there with id equal to R.id.et_note, and recycler through tv_note_empty
      // are not searched.
      id = R.id.bt_submit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.cb_open;
      CheckBox cbOpen = ViewBindings.findChildViewById(rootView, id);
      if (cbOpen == null) {
        break missingId;
      }

      id = R.id.et_note;
      EditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.swiper;
      SwipeRefreshLayout swiper = ViewBindings.findChildViewById(rootView, id);
      if (swiper == null) {
        break missingId;
      }

      id = R.id.tv_all_note;
      TextView tvAllNote = ViewBindings.findChildViewById(rootView, id);
      if (tvAllNote == null) {
        break missingId;
      }

      id = R.id.tv_mine_note;
      TextView tvMineNote = ViewBindings.findChildViewById(rootView, id);
      if (tvMineNote == null) {
        break missingId;
      }

      id = R.id.tv_note_empty;
      // findChildViewById returns the view at the requested type, so an id that resolves to a view
      // of another class would fail with ClassCastException rather than break.
      LinearLayout tvNoteEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteEmpty == null) {
        break missingId;
      }

      // Construction happens only after all eight children are found, and the root must be a
      // LinearLayout for the cast.
      return new FragmentCourseNoteBinding((LinearLayout) rootView, btSubmit, cbOpen, etNote,
          recycler, swiper, tvAllNote, tvMineNote, tvNoteEmpty);
    }
    // Reached only through a break; id names the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
