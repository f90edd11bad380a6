/*
 * Shows a list of DashboardMenu entries as tiles, each with a title and a remote image that
 * Picasso loads while a progress spinner is visible. onCreateViewHolder inflates
 * item_dashboard_menu, and the ViewHolder binds its views and makes the whole item clickable.
 * onBindViewHolder then fills a holder from the list by position. Taps go through the holder to an
 * optional ClickListener set with setClickListener, along with the adapter position of the tapped
 * row.
 */
package com.talrevo.blw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrevo.blw.R;
import com.talrevo.blw.model.DashboardMenu;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DashboardMenuAdapter extends RecyclerView.Adapter<DashboardMenuAdapter.ViewHolder>
{
    private ClickListener clickListener;
    private Context context;
    /**
     * This is the caller's list itself, not a copy; getItemCount and binding read it directly.
     */
    ArrayList<DashboardMenu> mListItem;

    public DashboardMenuAdapter(Context context, ArrayList<DashboardMenu> listItem)
    {
        this.mListItem = listItem;
        this.context = context;
    }

    @Override
    public int getItemCount()
    {
        return this.mListItem.size();
    }

    public void setClickListener(ClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

//loading image from url through picasso library
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position)
    {
        viewHolder.tvItemTitle.setText(this.mListItem.get(position).getTitle());
        viewHolder.progress.setVisibility(View.VISIBLE);/*Visibility of progress bar*/

        // fit() scales the image to ivItem's measured size, so Picasso waits until the view has
        // been laid out. Success and error both hide the spinner, so it does not stay visible over
        // a failed image.
        Picasso.with(this.context).load(this.mListItem.get(position).getImage()).fit().into(viewHolder.ivItem, new Callback()
        {

            @Override
            public void onSuccess() {
                viewHolder.progress.setVisibility(View.GONE);/*Visibility of progress bar*/
            }

            @Override
            public void onError() {
                viewHolder.progress.setVisibility(View.GONE);/*Visibility of progress bar*/
            }
        });
    }

//Inflates the item view layout
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dashboard_menu, parent, false);

        return new ViewHolder(view);
    }

    public interface ClickListener {
        public void onClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        @BindView(R.id.ivItem)
        ImageView ivItem;
        @BindView(R.id.progress)
        ProgressBar progress;
        @BindView(R.id.tvItemTitle)
        TextView tvItemTitle;

        public ViewHolder(View view)
        {
            super(view);
            // The whole item view is the click target, not just the image or the title.
            view.setOnClickListener(this);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClick(View view)
        {
            // With no listener set, taps are ignored. getAdapterPosition can return NO_POSITION
            // (-1) if the item was removed before the click was handled.
            if (DashboardMenuAdapter.this.clickListener != null) {
                DashboardMenuAdapter.this.clickListener.onClick(view, getAdapterPosition());
            }
        }
    }
}
