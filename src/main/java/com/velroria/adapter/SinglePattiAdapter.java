/*
 * Supplies the pages of a tabbed ViewPager, building a fragment for each tab position from a fixed
 * mapping of positions 0 to 9 onto fragment classes. The page count comes from the tab total
 * passed to the constructor, not from the mapping, so the caller's count decides how many of these
 * pages appear.
 */
package com.velroria.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velroria.fragments.EightFragment;
import com.velroria.fragments.FiveFragment;
import com.velroria.fragments.FourFragment;
import com.velroria.fragments.NineFragment;
import com.velroria.fragments.OneFragment;
import com.velroria.fragments.SevenFragment;
import com.velroria.fragments.SixFragment;
import com.velroria.fragments.ThreeFragment;
import com.velroria.fragments.TwoFragment;
import com.velroria.fragments.ZeroFragment;

public class SinglePattiAdapter extends FragmentPagerAdapter
{
    private Context myContext;
    int totalTabs;

    public SinglePattiAdapter(Context context, FragmentManager fm, int totalTabs)
    {
        super(fm);
        myContext = context;
        this.totalTabs = totalTabs;
    }

    // this is for fragment tabs
    @Override
    public Fragment getItem(int position)
    {

        // FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for the
        // position yet, so each call must return a new instance rather than a shared one.
        if (position == 0) {
            return new ZeroFragment();
        } else if (position == 1) {
            return new OneFragment();
        } else if (position == 2) {
            return new TwoFragment();
        } else if (position == 3) {
            return new ThreeFragment();
        } else if (position == 4) {
            return new FourFragment();
        } else if (position == 5) {
            return new FiveFragment();
        } else if (position == 6) {
            return new SixFragment();
        } else if (position == 7) {
            return new SevenFragment();
        } else if (position == 8) {
            return new EightFragment();
        } else
        {
            // Every position outside 0 to 8 lands here, so with totalTabs of 10 the tabs map one
            // to one, while a larger count would repeat this page for positions 10 and up.
            return new NineFragment();
        }
    }
    @Override
    public int getCount()
    {
        // The pager asks for positions 0 to totalTabs minus 1.
        return totalTabs;
    }
}
