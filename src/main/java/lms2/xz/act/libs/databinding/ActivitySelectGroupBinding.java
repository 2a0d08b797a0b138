/*
 * Wraps the activity_select_group layout so callers get typed references to its two RecyclerViews,
 * its side bar view and its nested search bar without repeating lookups. Either inflate overload
 * builds the view tree and passes it to bind. bind resolves every required child and throws if one
 * is absent, so callers only ever hold a complete binding.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;
import lms2.xz.act.view.CheckableWaveSideBarView;

public final class ActivitySelectGroupBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final RecyclerView recycler;

    /**
     * Holds the object returned by SearchBarBinding.bind for the included search view, not the
     * view itself, so the search bar's children are reached through it.
     */
    public final SearchBarBinding search;

    public final RecyclerView searchResult;

    public final CheckableWaveSideBarView slideBar;

    private ActivitySelectGroupBinding(LinearLayout rootView, RecyclerView recycler, SearchBarBinding search, RecyclerView searchResult, CheckableWaveSideBarView slideBar) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.search = search;
        this.searchResult = searchResult;
        this.slideBar = slideBar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySelectGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySelectGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent supply layout parameters
        // while attachment stays under this method's control; a true flag with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.activity_select_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySelectGroupBinding bind(View rootView) {
        // id is overwritten before each lookup, so when a check fails it still holds the id that
        // was missing; if recycler is found but search is not, for example, the message names
        // search.
        int id;
        id = R.id.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler != null) {
            id = R.id.search;
            View search = ViewBindings.findChildViewById(rootView, id);
            if (search != null) {
                SearchBarBinding viewSearch = SearchBarBinding.bind(search);
                id = R.id.search_result;
                RecyclerView searchResult = ViewBindings.findChildViewById(rootView, id);
                if (searchResult != null) {
                    id = R.id.slide_bar;
                    CheckableWaveSideBarView slideBar = ViewBindings.findChildViewById(rootView, id);
                    if (slideBar != null) {
                        return new ActivitySelectGroupBinding((LinearLayout) rootView, recycler, viewSearch, searchResult, slideBar);
                    }
                }

            }

        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
