/*
 * Adapter that shows each PoiItem in a listitem_location row, with the title on one line and the
 * area name plus snippet, joined by a space, on the second.
 */
package com.milatec.ceramshop.ui.location.adt;

import androidx.annotation.Nullable;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;

import java.util.List;

public class LocationSearchAdt extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

	/**
	 * data may be null; LocationSearchAty passes null and fills the adapter from search results
	 * later.
	 */
	public LocationSearchAdt(@Nullable List<PoiItem> data) {
		super(R.layout.listitem_location, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, PoiItem item) {
		helper.setText(R.id.location_map_tv_title, item.getTitle())
				.setText(R.id.location_map_tv_details, item.getAdName() + " " + item.getSnippet());
	}
}
