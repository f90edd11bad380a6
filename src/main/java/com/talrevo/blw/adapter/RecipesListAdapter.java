/*
 * Shows recipes as cards in a RecyclerView, one CategoryDetail per row. onCreateViewHolder
 * inflates a row whose views ButterKnife binds into ViewHolder. onBindViewHolder fills them
 * through bindViews with text, a position-based card colour, an image loaded by Picasso with a
 * spinner, three flag badges and a favourite marker read from DatabaseManager. Taps on a row go to
 * the ClickListener set with setClickListener, together with the row's position.
 */
package com.talrevo.blw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrevo.blw.R;
import com.talrevo.blw.database.DatabaseManager;
import com.talrevo.blw.model.Detail.CategoryDetail;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class RecipesListAdapter extends RecyclerView.Adapter<RecipesListAdapter.ViewHolder> {

    private Context context;

    /**
     * Null until setClickListener is called; taps before then are ignored.
     */
    private ClickListener clickListner;

    private ArrayList<CategoryDetail> mCategoryDetail=new ArrayList<>();

    /**
     * Stores the caller's list reference in place of the empty default, so getItemCount and
     * binding read that list directly.
     */
    public RecipesListAdapter(Context context, ArrayList<CategoryDetail> mCategoryDetail) {
        this.context = context;
        this.mCategoryDetail = mCategoryDetail;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_popular, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        bindViews(viewHolder, i);
    }

    private void bindViews(final ViewHolder holder, final int i) {
        final int[] colors = new int[]{R.color.emerald,R.color.peter_river, R.color.amethyst, R.color.sun_flower, R.color.carrot, R.color.alizarin};
        // Colours cycle through the six entries by position: row 7 gives 7 % 6 = 1, which is
        // peter_river, and row 12 wraps back to emerald.
        int color = ContextCompat.getColor(context, colors[i % colors.length]);
        holder.cardView.setCardBackgroundColor(color);

        holder.tvRecipesName.setText(mCategoryDetail.get(i).getTitle());
        holder.tvTime.setText(mCategoryDetail.get(i).getTime());
        holder.tvDetail.setText(mCategoryDetail.get(i).getSummery());

        //IMAGE LOAD WITH PROGRESSBAR

        holder.progress.setVisibility(View.VISIBLE);

        // The spinner is shown before the request and hidden in both callbacks, so a failed load
        // still clears it; holder is final so the callbacks can reach it.
        Picasso.with(context)
                .load(mCategoryDetail.get(i).getImage_path())
                .into(holder.ivRecipes, new Callback() {
                    @Override
                    public void onSuccess() {
                        holder.progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        holder.progress.setVisibility(View.GONE);
                    }
                });


        // A badge is hidden only when its flag is exactly the string "0"; any other value, such as
        // "1", shows it. GONE removes the badge's space.
        if (mCategoryDetail.get(i).getIs_popular().equals("0")){
            holder.llPopular.setVisibility(View.GONE);
        }else
        {
            holder.llPopular.setVisibility(View.VISIBLE);
        }

        if (mCategoryDetail.get(i).getIs_easy().equals("0")){
            holder.llEasy.setVisibility(View.GONE);
        }else
        {
            holder.llEasy.setVisibility(View.VISIBLE);
        }

        if (mCategoryDetail.get(i).getIs_veg().equals("0")){
            holder.llVeg.setVisibility(View.GONE);
        }else
        {
            holder.llVeg.setVisibility(View.VISIBLE);
        }

        // The favourite marker uses INVISIBLE rather than GONE, so the card keeps the same layout
        // either way. This check queries the database on every bind.
        if (isFavouriteCheck(mCategoryDetail.get(i).getId())) {
            holder.ivFavorite.setVisibility(View.VISIBLE);
        } else {
            holder.ivFavorite.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return mCategoryDetail.size();
    }

    /**
     * Inner (non-static) so onClick can read the adapter's clickListner field.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.ivRecipes)
        CircleImageView ivRecipes;

        @BindView(R.id.tvRecipesName)
        TextView tvRecipesName;

        @BindView(R.id.tvTime)
        TextView tvTime;

        @BindView(R.id.tvDetail)
        TextView tvDetail;

        @BindView(R.id.tvEasy)
        TextView tvEasy;

        @BindView(R.id.tvPopular)
        TextView tvPopular;

        @BindView(R.id.tvVegetarian)
        TextView tvVegetarian;

        @BindView(R.id.cardView)
        CardView cardView;

        @BindView(R.id.progress)
        ProgressBar progress;

        @BindView(R.id.llEasy)
        LinearLayout llEasy;

        @BindView(R.id.llPopular)
        LinearLayout llPopular;

        @BindView(R.id.llVeg)
        LinearLayout llVeg;

        @BindView(R.id.ivFavorite)
        ImageView ivFavorite;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Fills the @BindView fields before the holder registers itself as the row's click
            // listener.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's position at tap time, not the one it was bound
            // with.
            if (clickListner != null) {
                clickListner.onClick(v, getAdapterPosition());
            }
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListner = clickListener;
    }

    public interface ClickListener {
        void onClick(View view, int position);
    }

    /**
     * A recipe counts as a favourite when the database returns a non-null, non-empty list for its
     * id; a null or empty result gives false.
     */
    public boolean isFavouriteCheck(String id) {
        boolean isFavourite = false;
        ArrayList<CategoryDetail> categoryDetails = DatabaseManager.getInstance().getAllFavouriteById(id);
        if (categoryDetails != null && categoryDetails.size() > 0) {
            isFavourite = true;
        }
        return isFavourite;
    }
}
