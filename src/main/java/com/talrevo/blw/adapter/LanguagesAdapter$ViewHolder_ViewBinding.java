/*
 * Binds a LanguagesAdapter.ViewHolder's tvName field to the view with id tvLanguageName, so the
 * field name and layout id differ here. It clears the field on unbind. A missing view fails at
 * bind time, and a second unbind throws IllegalStateException.
 */
package com.talrevo.blw.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrevo.blw.R;

public class LanguagesAdapter$ViewHolder_ViewBinding
        implements Unbinder
{
    private LanguagesAdapter.ViewHolder target;

    public LanguagesAdapter$ViewHolder_ViewBinding(LanguagesAdapter.ViewHolder target, View view)
    {
        this.target = target;
        target.tvName = Utils.findRequiredViewAsType(view, R.id.tvLanguageName, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind()
    {
        LanguagesAdapter.ViewHolder target = this.target;

        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else
        {
            // Nulling target first marks the binding as cleared.
            this.target = null;
            target.tvName = null;
        }
    }
}
