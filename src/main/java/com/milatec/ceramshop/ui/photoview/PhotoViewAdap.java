/*
 * Pages a fixed list of PhotoView objects in a ViewPager, with each view serving as its own page
 * key. instantiateItem adds the view for a position to the container and returns it, destroyItem
 * removes it, and isViewFromObject matches by identity.
 */
package com.milatec.ceramshop.ui.photoview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.milatec.ceramshop.view.photoview.PhotoView;

import java.util.List;

public class PhotoViewAdap extends PagerAdapter {

    public List<PhotoView> views;

    public PhotoViewAdap(List<PhotoView> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        if (views != null) {
            return views.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // The view must have no parent when it is added, and the same object is returned so the
        // identity check in isViewFromObject matches it.
        container.addView(views.get(position));
        return views.get(position);
    }
}
