/*
 * Screen listing VIP features with an upgrade button. initViews sets up a toolbar with up
 * navigation and a two-column grid with 10dp spacing. It calls initFeatures to fill the grid,
 * wires the button to the upgrade dialog and logs that the screen was shown. Subclasses override
 * initFeatures to change the entries before the list is built.
 */
package com.simple.payment.pro;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.ui.spacing.SpacingItemDecoration;
import app.resource.ViewIds;
import lib.modules.payment.LayoutIds;
import lib.modules.payment.ColorIds;
import app.util.DeviceInfo;
import app.analytics.AnalyticsLogger;
import app.payment.vip.ShowUpgradeDialogClickListener;
import app.payment.vip.VipFeatureViewHolder;
import app.vip.model.product.VipFeature;

import app.adapter.ItemRegistryAdapter;

import com.brivotec.ui.activity.BaseAppCompatActivity;
import com.brivotec.ui.widgets.recycler.FixedGridLayoutManager;

import java.util.Arrays;

public class VipFeaturesActivity extends BaseAppCompatActivity {

	public Toolbar toolbar;
	public RecyclerView recyclerView;

	/**
	 * 界面以及布局
	 */
	@Override
	public void initViews() {
		toolbar = findViewById(ViewIds.toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();

		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
		}

		recyclerView = findViewById(ViewIds.recyclerView);
		recyclerView.setLayoutManager(new FixedGridLayoutManager(this, 2));
		recyclerView.addItemDecoration(new SpacingItemDecoration(2, DeviceInfo.dp2px(10f), true));
		// Must follow the layout manager setup, since initFeatures only attaches an adapter to the
		// grid set up above.
		initFeatures();
		findViewById(ViewIds.upgrade_vip_btn).setOnClickListener(new ShowUpgradeDialogClickListener(this));
		AnalyticsLogger.getInstance().logEvent("show_vip_upgrade_activity",Bundle.EMPTY);
	}

	@Override
	public int getLayoutId() {
		return LayoutIds.vip_features_activity_layout;
	}

	@Override
	public void setupStatusBar() {
		AppUtils.setStatusBarColor(this, getResources().getColor(ColorIds.colorAccent_red));
	}

	/**
	 * Registers one view type, 0, with the feature item layout and its holder. The rows are every
	 * feature entry in declaration order.
	 */
	public void initFeatures() {
		ItemRegistryAdapter registryAdapter = new ItemRegistryAdapter();
		registryAdapter.register(0, LayoutIds.vip_item_layout, VipFeatureViewHolder.class);
		registryAdapter.setData(Arrays.asList(VipFeature.values()));
		recyclerView.setAdapter(registryAdapter);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The toolbar's up arrow closes the screen; the item is still passed to the base class
		// afterwards.
		if (id == android.R.id.home) {
			finish();
		}

		return super.onOptionsItemSelected(item);
	}

}
