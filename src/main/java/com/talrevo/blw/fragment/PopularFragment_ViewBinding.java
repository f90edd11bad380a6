/*
 * Connects PopularFragment's annotated fields to the views with the matching ids in the inflated
 * layout, and sets a debounced click listener on the retry view that calls onViewClicked. unbind
 * undoes this by clearing the fields and the listener, and it can run only once per binding.
 */
package com.talrevo.blw.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrevo.blw.R;

public class PopularFragment_ViewBinding implements Unbinder {
  private PopularFragment target;

  private View view7f0a00c2;

  public PopularFragment_ViewBinding(final PopularFragment target, View source) {
    this.target = target;

    View view;
    target.rvPopular = Utils.findRequiredViewAsType(source, R.id.rvPopular, "field 'rvPopular'", RecyclerView.class);
    target.llRetryLayout = Utils.findRequiredViewAsType(source, R.id.llRetryLayout, "field 'llRetryLayout'", LinearLayout.class);
    // A required lookup, so a layout lacking this id fails at bind time instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.llRetry, "field 'llRetry' and method 'onViewClicked'");
    target.llRetry = Utils.castView(view, R.id.llRetry, "field 'llRetry'", LinearLayout.class);
    // The retry view is kept so unbind can remove its click listener.
    view7f0a00c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llConnectionErrorLayout = Utils.findRequiredViewAsType(source, R.id.llConnectionErrorLayout, "field 'llConnectionErrorLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PopularFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPopular = null;
    target.llRetryLayout = null;
    target.llRetry = null;
    target.llConnectionErrorLayout = null;

    view7f0a00c2.setOnClickListener(null);
    view7f0a00c2 = null;
  }
}
