/*
 * Shows categories as coloured cards. Position 0 is a fixed favourites tile, and every later
 * position shows a Categories entry's title and a Picasso-loaded image on a colour taken in turn
 * from a six-colour list. The constructor inserts an empty placeholder into the caller's list, so
 * list positions and adapter positions line up and the list grows by one. When the IS_SUBSCRIBE
 * preference is false, entries whose is_free value is not "1" are dimmed and show a lock. Taps
 * reach an optional ClickListener with the adapter position, where 0 means the favourites tile.
 */
package com.talrevo.blw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrevo.blw.R;
import com.talrevo.blw.model.Categories;
import com.talrevo.blw.utils.Preferences;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ExploreCategoriesAdapter extends RecyclerView.Adapter<ExploreCategoriesAdapter.ViewHolder> {
    private ClickListener clickListener;
    private Context context;
    /**
     * After the constructor runs, this holds the caller's list with the placeholder at index 0.
     */
    ArrayList<Categories> mListItem = new ArrayList<>();

    public ExploreCategoriesAdapter(Context context, ArrayList<Categories> listItem) {
        // Placeholder entry at position 0 for the favourites tile
        listItem.add(0, new Categories());
        // The insert changes the caller's own list, since listItem is the same object stored here;
        // building this adapter twice on one list adds two placeholders.
        this.mListItem = listItem;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.mListItem.size();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Colour resource ids, rebuilt on every bind. The six entries set the length of the colour
        // cycle used below.
        int[] colors = {R.color.emerald, R.color.peter_river,
                R.color.amethyst, R.color.sun_flower,
                R.color.carrot, R.color.alizarin};
        // Position 0 is the favourites tile. It gets a fixed colour, text and icon, with no image
        // load and no lock; a recycled holder's pending load, spinner, lock and dimming are
        // cleared.
        if (position == 0) {
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.carrot));
            holder.tvCategoryName.setText(this.context.getString(R.string.favourite));
            Picasso.with(this.context).cancelRequest(holder.ivCategory);
            holder.progress.setVisibility(View.GONE);
            holder.ivLock.setVisibility(View.GONE);
            holder.llRoot.setAlpha(1.0f);
            holder.ivCategory.setImageResource(R.drawable.ic_blank_white);
            return;
        }
        // Colours cycle starting after the placeholder: position 1 gets colors[0], position 6 gets
        // colors[5], and position 7 gets colors[0] again.
        int color = ContextCompat.getColor(this.context, colors[(position - 1) % colors.length]);
        holder.cardView.setCardBackgroundColor(color);
        holder.tvCategoryName.setText(this.mListItem.get(position).getTitle());
        holder.progress.setVisibility(View.VISIBLE);/*Visibility of progress bar*/
        // No fit() is used here, so Picasso loads the image at its own size. Both outcomes hide
        // the spinner shown just above.
        Picasso.with(this.context).load(this.mListItem.get(position).getImage_path()).into(holder.ivCategory, new Callback() {
            @Override
            public void onError() {
                holder.progress.setVisibility(View.GONE);/*Visibility of progress bar*/
            }

            @Override
            public void onSuccess() {
                holder.progress.setVisibility(View.GONE);/*Visibility of progress bar*/
            }
        });
        // Lock and dimming are only decided when IS_SUBSCRIBE is false. The preference defaults to
        // false when unset, so an unknown state counts as unsubscribed.
        if (!Preferences.getPreferenceBoolean(this.context, "IS_SUBSCRIBE", false)) {
            // is_free is compared as the string "1"; any other value, such as "0", locks the card
            // and sets it to half opacity. The return skips the unlock lines below.
            if (!this.mListItem.get(position).getIs_free().equals("1")) {
                holder.ivLock.setVisibility(View.VISIBLE);
                holder.llRoot.setAlpha(0.5f);
                return;
            }
            // Free entries are reset to unlocked, which undoes a lock left on a recycled holder.
            holder.ivLock.setVisibility(View.GONE);
            holder.llRoot.setAlpha(1.0f);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_explore, parent, false);

        return new ViewHolder(view);
    }

    public interface ClickListener {
        public void onClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.cardView)
        CardView cardView;
        @BindView(R.id.ivCategory)
        CircleImageView ivCategory;
        @BindView(R.id.ivLock)
        CircleImageView ivLock;
        @BindView(R.id.llRoot)
        LinearLayout llRoot;
        @BindView(R.id.progress)
        ProgressBar progress;
        @BindView(R.id.tvCategoryName)
        TextView tvCategoryName;

        public ViewHolder(View view) {
            super(view);
            // Locked cards are not disabled; taps on them still reach the listener.
            view.setOnClickListener(this);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClick(View view) {
            // The positions passed on include 0 for the favourites tile, and getAdapterPosition
            // may return NO_POSITION (-1) while a removal is pending.
            if (ExploreCategoriesAdapter.this.clickListener != null) {
                ExploreCategoriesAdapter.this.clickListener.onClick(view, getAdapterPosition());
            }
        }
    }
}
