/*
 * Supplies a fixed two-tab pager: position 0 shows ExploreFragment and position 1 shows
 * PopularFragment. Each tab title is a spanned string with an icon drawn over its leading space
 * and a text size taken from resources.
 */
package com.talrevo.blw.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talrevo.blw.R;
import com.talrevo.blw.fragment.ExploreFragment;
import com.talrevo.blw.fragment.PopularFragment;

public class ViewPageAdapter extends FragmentPagerAdapter {

    Context ctx;
    private int[] icons = {R.drawable.ic_search, R.drawable.ic_star};
    private final String[] ICONS = new String[]{"Popular", "Explore"};

    public ViewPageAdapter(FragmentManager fm, Context context) {
        super(fm);
        ctx = context;
    }

    @Override
    public Fragment getItem(int position) {

       // Any position other than 1 yields ExploreFragment, matching the explore title that
       // getPageTitle gives position 0.
       return position == 1 ? new PopularFragment() : new ExploreFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // icons uses the same position, so position 0 pairs the explore title with ic_search and
        // position 1 pairs popular_tab with ic_star.
        String title = position == 0 ? ctx.getString(R.string.explore) : ctx.getString(R.string.popular_tab);
        Drawable image = ctx.getResources().getDrawable(icons[position]);
        int imageSize = (int) ctx.getResources().getDimension(R.dimen.tab_image);
        int textSize = ctx.getResources().getDimensionPixelSize(R.dimen.tab_text);
        image.setBounds(0, 0, imageSize, imageSize);
        // The ImageSpan covers only character 0, so the icon replaces the first space and the
        // other two spaces separate it from the text.
        title = "   " + title;

        SpannableString sb = new SpannableString(title);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize);
        sb.setSpan(ass, 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ImageSpan imageSpan = new ImageSpan(image, DynamicDrawableSpan.ALIGN_BOTTOM);

        sb.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    @Override
    public int getCount() {
        // The count is the length of ICONS, which is 2; its strings are not used as titles.
        return ICONS.length;
    }
}
