/*
 * Shows a swipeable series of images, one page per drawable resource id in the list passed in.
 * Each page view is built on demand, added to the container and returned as its own page key, so
 * isViewFromObject is a plain identity test and destroyItem simply removes that view.
 */
package com.velroria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.velroria.R;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {
    Context mContext;
    LayoutInflater mLayoutInflater;
    ArrayList<Integer> pages;
    public ViewPagerAdapter(Context context, ArrayList<Integer> pages) {
        this.mContext = context;
        this.pages = pages;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false because the view is added to the container two lines
        // below; attaching here too would give it a parent twice.
        View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);
        ImageView imageView = itemView.findViewById(R.id.imgPager);
        // Each list entry is a drawable resource id, so a list of three ids gives three pages.
        imageView.setImageResource(pages.get(position));
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned by instantiateItem, so the cast always holds.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
