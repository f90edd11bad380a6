/*
 * Lists Ingredients entries as single-line rows showing each entry's name. onCreateViewHolder
 * inflates item_ingredients, the ViewHolder binds tvName and makes the row clickable, and
 * bindViews sets the text by position. If a ClickListener has been set through setClickListner,
 * taps are passed to it with the adapter position.
 */
package com.talrevo.blw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrevo.blw.R;
import com.talrevo.blw.model.Detail.Ingredients;

import java.util.ArrayList;

public class IngredientsAdapter extends RecyclerView.Adapter<IngredientsAdapter.ViewHolder> {

    private ClickListener clickListner;
    private Context context;
    private ArrayList<Ingredients> mIngredients = new ArrayList<>();

    public IngredientsAdapter(Context context, ArrayList<Ingredients> mIngredients) {
        this.context = context;
        this.mIngredients = mIngredients;
    }

    @Override
    public int getItemCount() {
        return this.mIngredients.size();
    }

    public void setClickListner(ClickListener clickListner) {
        this.clickListner = clickListner;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        bindViews(viewHolder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ingredients, viewGroup, false);

        return new ViewHolder(view);
    }

    private void bindViews(ViewHolder viewHolder, int position) {
        // The name is shown as is, with no trimming or formatting.
        viewHolder.tvName.setText(this.mIngredients.get(position).getName());
    }

    public interface ClickListener {
        public void onClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tvName)
        TextView tvName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener set, taps do nothing. Otherwise the listener gets the row's current
            // adapter position, which may be -1 during a pending removal.
            if (IngredientsAdapter.this.clickListner != null) {
                IngredientsAdapter.this.clickListner.onClick(view, getAdapterPosition());
            }
        }
    }
}
