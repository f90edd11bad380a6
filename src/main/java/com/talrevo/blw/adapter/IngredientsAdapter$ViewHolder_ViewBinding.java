/*
 * Binds the tvName text field of an IngredientsAdapter.ViewHolder from its item view, failing if
 * the id is missing, and clears it on unbind. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.talrevo.blw.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrevo.blw.R;

public class IngredientsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private IngredientsAdapter.ViewHolder target;

    public IngredientsAdapter$ViewHolder_ViewBinding(IngredientsAdapter.ViewHolder target, View view) {
        this.target = target;
        target.tvName = Utils.findRequiredViewAsType(view, R.id.tvName, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        IngredientsAdapter.ViewHolder target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first flags the binding as done.
            this.target = null;
            target.tvName = null;
        }
    }
}
