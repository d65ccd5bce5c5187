/*
 * Supplies ViewPager pages from ten fragment classes chosen by position: 0 to 8 get ZeroFragment2
 * through EightFragment2, and any other position gets NineFragment2. The page count is the
 * totalTabs passed in, so with 10 each fragment appears once, and a larger count shows
 * NineFragment2 on every extra page.
 */
package com.velroria.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velroria.fragments.EightFragment2;
import com.velroria.fragments.FiveFragment2;
import com.velroria.fragments.FourFragment2;
import com.velroria.fragments.NineFragment2;
import com.velroria.fragments.OneFragment2;
import com.velroria.fragments.SevenFragment2;
import com.velroria.fragments.SixFragment2;
import com.velroria.fragments.ThreeFragment2;
import com.velroria.fragments.TwoFragment2;
import com.velroria.fragments.ZeroFragment2;

public class DoublePattiAdapter extends FragmentPagerAdapter {
    private Context myContext;
    int totalTabs;

    public DoublePattiAdapter(Context context, FragmentManager fm, int totalTabs) {
        super(fm);
        myContext = context;
        this.totalTabs = totalTabs;
    }

    /**
     * Creates a new fragment on each call. FragmentPagerAdapter asks for one only when the
     * FragmentManager does not already hold a fragment for that position.
     */
    @Override
    public Fragment getItem(int position) {

        if(position == 0)
        {
            return new ZeroFragment2();
        }
        else if(position == 1)
        {
            return new OneFragment2();
        }
        else if(position == 2)
        {
            return new TwoFragment2();
        }
        else if(position == 3)
        {
            return new ThreeFragment2();
        }
        else if(position == 4)
        {
            return new FourFragment2();
        }
        else if(position == 5)
        {

            return new FiveFragment2();
        }
        else if(position == 6)
        {

            return new SixFragment2();
        }
        else if(position == 7)
        {

            return new SevenFragment2();
        }
        else if(position == 8)
        {

            return new EightFragment2();
        }
        else
        {

            // Position 9 and anything past it land here.
            return new NineFragment2();
        }


    }
    @Override
    public int getCount() {
        return totalTabs;
    }
}
