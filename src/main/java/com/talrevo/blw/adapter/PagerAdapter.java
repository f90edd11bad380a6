package com.talrevo.blw.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talrevo.blw.model.PagerFragments;

import java.util.ArrayList;

/**
 * Pages appear in the order they were added. Each page's title is stored in the same entry as its
 * fragment.
 */
public class PagerAdapter extends FragmentStatePagerAdapter {

    ArrayList<PagerFragments> mFragments = new ArrayList<>();

    //Constructor to the class
    public PagerAdapter(FragmentManager fm) {
        super(fm);
    }

    //Adds a fragment together with its page title
    public void addFragment(Fragment fragment, String title){
        PagerFragments pagerFragments = new PagerFragments();
        pagerFragments.setTitle(title);
        pagerFragments.setFragment(fragment);

        mFragments.add(pagerFragments);
        // Tells the pager that the count changed, so a page added after the adapter is attached
        // still shows up.
        notifyDataSetChanged();
    }

    // Returns total number of pages
    @Override
    public int getCount() {
        return mFragments.size();
    }

    // Returns the  pages

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position).getFragment();
    }

    //Returns title of page

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragments.get(position).getTitle();
    }
}
