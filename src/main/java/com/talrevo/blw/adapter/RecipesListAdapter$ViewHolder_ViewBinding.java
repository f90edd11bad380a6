/*
 * Wires a RecipesListAdapter.ViewHolder to the views of one inflated row, and later releases them.
 * The constructor looks up every annotated view by id inside the given row and writes it into the
 * holder's package-private fields. unbind sets those same fields back to null. The holder is kept
 * in target between the two calls, and unbind may run only once.
 */
package com.talrevo.blw.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrevo.blw.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecipesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecipesListAdapter.ViewHolder target;

  /**
   * ButterKnife.bind in the ViewHolder constructor creates this object; source is the row root, so
   * ids are searched only within that row.
   */
  public RecipesListAdapter$ViewHolder_ViewBinding(RecipesListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, makes
    // findRequiredViewAsType throw, naming the field given as the third argument.
    target.ivRecipes = Utils.findRequiredViewAsType(source, R.id.ivRecipes, "field 'ivRecipes'", CircleImageView.class);
    target.tvRecipesName = Utils.findRequiredViewAsType(source, R.id.tvRecipesName, "field 'tvRecipesName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.tvEasy = Utils.findRequiredViewAsType(source, R.id.tvEasy, "field 'tvEasy'", TextView.class);
    target.tvPopular = Utils.findRequiredViewAsType(source, R.id.tvPopular, "field 'tvPopular'", TextView.class);
    target.tvVegetarian = Utils.findRequiredViewAsType(source, R.id.tvVegetarian, "field 'tvVegetarian'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.llEasy = Utils.findRequiredViewAsType(source, R.id.llEasy, "field 'llEasy'", LinearLayout.class);
    target.llPopular = Utils.findRequiredViewAsType(source, R.id.llPopular, "field 'llPopular'", LinearLayout.class);
    target.llVeg = Utils.findRequiredViewAsType(source, R.id.llVeg, "field 'llVeg'", LinearLayout.class);
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.ivFavorite, "field 'ivFavorite'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecipesListAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws rather than
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRecipes = null;
    target.tvRecipesName = null;
    target.tvTime = null;
    target.tvDetail = null;
    target.tvEasy = null;
    target.tvPopular = null;
    target.tvVegetarian = null;
    target.cardView = null;
    target.progress = null;
    target.llEasy = null;
    target.llPopular = null;
    target.llVeg = null;
    target.ivFavorite = null;
  }
}
