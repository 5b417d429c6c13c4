/*
 * Binds LocationMapAty's search label, map view and nearby list by id into the activity's fields,
 * and sends clicks on the label to its no-argument onViewClicked; unbind reverses this and throws
 * if called twice.
 */
package com.milatec.ceramshop.ui.location;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.milatec.ceramshop.R;

public class LocationMapAty_ViewBinding implements Unbinder {
  private LocationMapAty target;

  private View searchView;

  public LocationMapAty_ViewBinding(LocationMapAty target) {
    // The activity window's decor view is the root searched for ids.
    this(target, target.getWindow().getDecorView());
  }

  public LocationMapAty_ViewBinding(final LocationMapAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.location_map_tv_search, "field 'locationMapTvSearch' and method 'onViewClicked'");
    target.locationMapTvSearch = Utils.castView(view, R.id.location_map_tv_search, "field 'locationMapTvSearch'", TextView.class);
    searchView = view;
    // Debounced, so a quick double tap doesn't start the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Only the search label gets a listener; the map and the list are just assigned.
    target.locationMapMvMap = Utils.findRequiredViewAsType(source, R.id.location_map_mv_map, "field 'locationMapMvMap'", MapView.class);
    target.locationMapRvNearby = Utils.findRequiredViewAsType(source, R.id.location_map_rv_nearby, "field 'locationMapRvNearby'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocationMapAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationMapTvSearch = null;
    target.locationMapMvMap = null;
    target.locationMapRvNearby = null;

    // The label's listener is removed so it no longer references the activity.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
