/*
 * Binds DirectionsFragment's rvIngredients field to the view with that id in the given root,
 * failing if the view is missing or of another type. unbind clears the field and may run only
 * once, throwing on a second call.
 */
package com.talrevo.blw.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrevo.blw.R;

public class DirectionsFragment_ViewBinding implements Unbinder {
  private DirectionsFragment target;

  public DirectionsFragment_ViewBinding(DirectionsFragment target, View source) {
    this.target = target;

    target.rvIngredients = Utils.findRequiredViewAsType(source, R.id.rvIngredients, "field 'rvIngredients'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DirectionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvIngredients = null;
  }
}
