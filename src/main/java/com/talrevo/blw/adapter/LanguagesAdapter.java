/*
 * Lists Languages entries by name, drawing any entry whose is_default is "1" in the accent colour
 * and all others in black. onCreateViewHolder inflates item_language, the ViewHolder binds the
 * name view and makes the row clickable, and bindViews sets text and colour by position. Taps
 * reach an optional ClickListener, set through setClickListner, with the adapter position.
 */
package com.talrevo.blw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrevo.blw.R;
import com.talrevo.blw.model.Languages;

import java.util.ArrayList;

public class LanguagesAdapter extends RecyclerView.Adapter<LanguagesAdapter.ViewHolder>
{
    private ClickListener clickListner;
    private Context context;

    /**
     * The caller's list, read directly by position and not copied.
     */
    private ArrayList<Languages> language;

    public LanguagesAdapter(Context context, ArrayList<Languages> language)
    {
        this.context = context;
        this.language = language;
    }

    @Override
    public int getItemCount()
    {
        return this.language.size();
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        return new ViewHolder(view);
    }

    private void bindViews(ViewHolder viewHolder, int position)
    {
        // Each row is checked on its own, so if several entries have is_default "1", all of them
        // are highlighted.
        viewHolder.tvName.setText(this.language.get(position).getName());
        // Highlight the default language
        if (this.language.get(position).getIs_default().equals("1"))
        {
            viewHolder.tvName.setTextColor(ContextCompat.getColor(this.context, R.color.colorAccent));
            // Returning here keeps the black reset below from overriding the accent colour.
            return;
        }
        // Every non-default row is set back to black, which clears an accent colour left on a
        // recycled holder.
        viewHolder.tvName.setTextColor(ContextCompat.getColor(this.context, android.R.color.black));
    }

    public interface ClickListener
    {
        void onClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        @BindView(R.id.tvLanguageName)
        TextView tvName;

        public ViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            // With no listener set, taps are ignored. The position passed on can be NO_POSITION
            // (-1) if the row was removed before the click was handled.
            if (LanguagesAdapter.this.clickListner != null) {
                LanguagesAdapter.this.clickListner.onClick(view, getAdapterPosition());
            }
        }
    }
}
