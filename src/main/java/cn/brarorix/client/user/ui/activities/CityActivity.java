/*
 * Locates the user's current city and returns it as a Region under "data" when the location text
 * is tapped. Each onStart begins a request and each onStop removes the listener. isCurrentLocate
 * blocks taps while a request is pending, and a tap after a failure starts a new request.
 */
package cn.brarorix.client.user.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.location.Region;
import cn.brarorix.client.user.toolwrap.HuntingJobLocationListener;
import cn.brarorix.client.user.ui.activities.base.BaseActivity;
import cn.brarorix.sdk.engine.LocationManager;

import com.tencent.map.geolocation.TencentLocation;

@Deprecated
public class CityActivity extends BaseActivity {

	@Bind(R.id.tv_dynamic_location)
	TextView tv_dynamic_location;

	@OnClick(R.id.tv_dynamic_location)
	public void onUserEvent(View view) {
		// Taps are ignored while locating; after a failure mRegion is null, so a tap retries
		// instead of returning.
		if (!isCurrentLocate) {
			if (mRegion == null) {
				startLocate();
			} else {
				Intent intent = new Intent();
				intent.putExtra("data", mRegion);
				setResult(RESULT_OK, intent);
				finish();
			}

		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		startLocate();
	}

	private void startLocate() {
		isCurrentLocate = true;
		tv_dynamic_location.setText("定位中...");
		LocationManager.newInstance().startRequestLocation(CityActivity.this, mLocationListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hj_item_locate_header);
	}

	@Override
	protected int getToolbarTitle() {
		return R.string.has_open_city;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}


	/**
	 * Starts true, so taps do nothing until the first callback; startLocate sets it and both
	 * callbacks clear it.
	 */
	private boolean isCurrentLocate = true;
	private Region mRegion;
	private HuntingJobLocationListener mLocationListener = new HuntingJobLocationListener() {
		@Override
		protected void onLocationSuccessed(TencentLocation location) {
			// Success unregisters the listener first, then keeps the city name and code in mRegion
			// for the next tap.
			LocationManager.newInstance().removeLocationCallback(CityActivity.this, this);
			isCurrentLocate = false;
			mRegion = new Region();
			mRegion.setFullname(location.getCity());
			mRegion.setName(location.getCity());
			mRegion.setId(location.getCityCode());
			tv_dynamic_location.setText(location.getCity());
		}

		@Override
		protected void onLocationFailure(String info) {
			isCurrentLocate = false;
			mRegion = null;
			tv_dynamic_location.setText("定位失败，点击重新定位");

		}
	};

	@Override
	protected void onStop() {
		super.onStop();
		// Removes the listener even when a callback already did, so a request still pending when
		// the screen stops cannot update it afterwards.
		LocationManager.newInstance().removeLocationCallback(this, mLocationListener);
	}
}
