/*
 * Binds ExploreFragment's six view fields to their ids in the given root, each lookup failing if
 * the view is missing or of the wrong type, and wires a debounced click on llRetry to
 * onViewClicked. unbind clears the fields and the click listener, and can run only once.
 */
package com.talrevo.blw.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrevo.blw.R;

public class ExploreFragment_ViewBinding implements Unbinder {
  private ExploreFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View llRetryView;

  public ExploreFragment_ViewBinding(final ExploreFragment target, View source) {
    this.target = target;

    View view;
    target.rvCategoriesList = Utils.findRequiredViewAsType(source, R.id.rvCategoriesList, "field 'rvCategoriesList'", RecyclerView.class);
    target.tvStaticMsg = Utils.findRequiredViewAsType(source, R.id.tvStaticMsg, "field 'tvStaticMsg'", TextView.class);
    target.llRetryLayout = Utils.findRequiredViewAsType(source, R.id.llRetryLayout, "field 'llRetryLayout'", LinearLayout.class);
    // Found as a plain View first because both the field and the click handler need it; castView
    // then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.llRetry, "field 'llRetry' and method 'onViewClicked'");
    target.llRetry = Utils.castView(view, R.id.llRetry, "field 'llRetry'", LinearLayout.class);
    llRetryView = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // double tap starts only one load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llConnectionErrorLayout = Utils.findRequiredViewAsType(source, R.id.llConnectionErrorLayout, "field 'llConnectionErrorLayout'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExploreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategoriesList = null;
    target.tvStaticMsg = null;
    target.llRetryLayout = null;
    target.llRetry = null;
    target.llConnectionErrorLayout = null;
    target.llMain = null;

    // Removing the listener drops its reference to the fragment.
    llRetryView.setOnClickListener(null);
    llRetryView = null;
  }
}
