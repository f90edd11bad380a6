/*
 * Lists Directions entries as numbered rows. onCreateViewHolder inflates item_directions, and
 * bindViews writes a 1-based step number and the entry's description into the holder. Each row
 * forwards taps to an optional ClickListener registered through setClickListner, passing the row's
 * adapter position.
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
import com.talrevo.blw.model.Detail.Directions;

import java.util.ArrayList;

public class DirectionsAdapter extends RecyclerView.Adapter<DirectionsAdapter.ViewHolder>
{
    private ClickListener clickListner;
    private Context context;
    /**
     * The initial empty list is always replaced by the constructor's argument, so getItemCount
     * reads whatever list the caller passed.
     */
    private ArrayList<Directions> mDirections = new ArrayList<>();

    public DirectionsAdapter(Context context, ArrayList<Directions> directions)
    {
        this.context = context;
        this.mDirections = directions;
    }

    @Override
    public int getItemCount()
    {
        return this.mDirections.size();
    }

    public void setClickListner(ClickListener clickListner)
    {
        this.clickListner = clickListner;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position)
    {
        bindViews(viewHolder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_directions, parent, false);

        return new ViewHolder(view);
    }

    private void bindViews(ViewHolder viewHolder, int position)
    {
        // The number comes from the position, not from the data: position 0 shows "1" and position
        // 4 shows "5".
        viewHolder.tvCounter.setText(String.valueOf(position + 1));
        viewHolder.tvName.setText(this.mDirections.get(position).getDescription());
    }

    public interface ClickListener
    {
        void onClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        @BindView(R.id.tvCounter)
        TextView tvCounter;
        @BindView(R.id.tvName)
        TextView tvName;

        public ViewHolder(View view)
        {
            super(view);
            // Views are found once per holder here, so every later bindViews call reuses them
            // without another lookup.
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            // Taps are dropped when no listener is set, and the position passed on can be
            // NO_POSITION (-1) if the row was removed before the click was handled.
            if (DirectionsAdapter.this.clickListner != null) {
                DirectionsAdapter.this.clickListner.onClick(view, getAdapterPosition());
            }
        }
    }
}
