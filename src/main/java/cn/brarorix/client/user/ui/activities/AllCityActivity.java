/*
 * Shows the sorted city list with an alphabet side bar and returns the chosen city to the caller.
 * onCreate reads and parses the bundled city file on an IO thread and builds a letter-to-row map
 * from it. Back on the main thread it fills CityAdapter, wires item clicks and starts a location
 * request whose result updates the adapter's locate entry. Picking a region finishes with
 * RESULT_OK and the region under "data", while picking the entry with no region restarts locating.
 */
package cn.brarorix.client.user.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.CityFileJsonModel;
import cn.brarorix.client.user.bean.location.Region;
import cn.brarorix.client.user.toolwrap.HuntingJobLocationListener;
import cn.brarorix.client.user.toolwrap.ParseLocalFileUtil;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.client.user.ui.activities.base.BaseActivity;
import cn.brarorix.client.user.ui.adapter.CityAdapter;
import cn.brarorix.commonlib.utils.GsonUtil;
import cn.brarorix.commonlib.widget.SideLetterBar;
import cn.brarorix.sdk.engine.LocationManager;

import com.tencent.map.geolocation.TencentLocation;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AllCityActivity extends BaseActivity {

	@Bind(R.id.listview_all_city)
	ListView mListviewAllCity;

	@Bind(R.id.tv_letter_overlay)
	TextView mTvLetterOverlay;

	@Bind(R.id.side_letter_bar)
	SideLetterBar mSideLetterBar;

	/**
	 * Maps each first letter to a list row; it is filled on the worker thread before the list is
	 * shown and read later by the side bar listener.
	 */
	private final ArrayMap<String, Integer> mLetterIndex = new ArrayMap<>();
	private CityAdapter mAdapter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hj_activty_allcity);

		// The dialog cannot be cancelled; both onNext and onError close it, so a parse failure
		// still removes it.
		PromptManager.getInstance().showLoaddingDialog(this, "加载中", false);
		Observable.create(new Observable.OnSubscribe<Object>() {
			@Override
			public void call(Subscriber<? super Object> subscriber) {
				try {
					String json = ParseLocalFileUtil.parseAssetCityFile(AllCityActivity.this);
					CityFileJsonModel model = GsonUtil.fromJsonString(json, CityFileJsonModel.class);
					List<Region> sortCity = model.getAllSortCity();
					getLetterIndex(sortCity);
					subscriber.onNext(sortCity);
					subscriber.onCompleted();

				} catch (Exception e) {
					subscriber.onError(e);
				}
			}
		}).observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new Subscriber<Object>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// On failure only the dialog is closed; no adapter is set and no location
						// request starts.
						PromptManager.getInstance().closeLoaddingDialog();
					}

					@Override
					public void onNext(Object object) {
						List<Region> sortCity = (List<Region>) object;
						mAdapter = new CityAdapter(AllCityActivity.this);
						mAdapter.refreshData(sortCity);
						mListviewAllCity.setAdapter(mAdapter);
						// Both item callbacks and locating use mAdapter, so they can only start
						// after it is created here.
						setItemCallback();
						startLocate();
						PromptManager.getInstance().closeLoaddingDialog();
					}
				});

		mSideLetterBar.setOverlay(mTvLetterOverlay);
		mSideLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
			@Override
			public void onLetterChanged(String letter) {
				try {
					// The "定位" entry jumps to row 0, the same row that getLetterIndex leaves free
					// by storing every letter's position plus one.
					if (letter.contains("定位")) {
						mListviewAllCity.setSelection(0);
					} else {
						// For a letter with no entry, unboxing null throws; the empty catch
						// swallows it, so the list stays where it was.
						int position = mLetterIndex.get(letter);
						mListviewAllCity.setSelection(position);
					}
				} catch (Exception e) {
				}
			}
		});
	}

	private void setItemCallback() {
		mAdapter.setOnItemCallback(new CityAdapter.OnItemRegionCallback() {
			@Override
			public void onItemRegion(Region region) {
				if (region != null) {
					onRetrunResult(region);
				} else {
					startLocate();
				}
			}
		});
	}


	/**
	 * Records, for the first letter of each city's first pinyin string, the position where that
	 * letter's run begins, plus one. For example, cities A, A, B give A->1 and B->3. If a letter
	 * shows up again after a different one, the later run overwrites the earlier position.
	 */
	private void getLetterIndex(List<Region> sortCity) {
		for (int i = 0; i < sortCity.size(); i++) {
			int lastPos = i - 1;
			if (lastPos >= 0) {
				Region lastRegion = sortCity.get(lastPos);
				Region currentRegion = sortCity.get(i);
				String lastLetter = lastRegion.getPinyin().get(0).substring(0, 1).toUpperCase();
				String currentLatter = currentRegion.getPinyin().get(0).substring(0, 1).toUpperCase();
				if (!lastLetter.equals(currentLatter)) {
					mLetterIndex.put(currentLatter, i + 1);
				}
			} else {
				Region region = sortCity.get(i);
				mLetterIndex.put(region.getPinyin().get(0).substring(0, 1).toUpperCase(), i + 1);
			}
		}
	}

	private void onRetrunResult(Region region) {
		Intent intent = new Intent();
		intent.putExtra("data", region);
		setResult(RESULT_OK, intent);
		finish();
	}

	private void startLocate() {
		// Puts the adapter's locate entry into the locating state before the request, so it
		// reports locating until a callback changes it.
		mAdapter.setLocateStatu(CityAdapter.LocateStatu.locating, null);
		LocationManager.newInstance().startRequestLocation(this, mLocationListener);
	}

	@Override
	protected int getToolbarTitle() {
		return R.string.choose_city_title;
	}

	/**
	 * Builds a Region from the located city code and name for the adapter's locate entry. On
	 * either outcome the listener removes itself, so each startLocate yields one update.
	 */
	private HuntingJobLocationListener mLocationListener = new HuntingJobLocationListener() {
		@Override
		protected void onLocationSuccessed(TencentLocation location) {
			Region region = new Region();
			region.setId(location.getCityCode());
			region.setName(location.getCity());
			mAdapter.setLocateStatu(CityAdapter.LocateStatu.locate_suc, region);
			LocationManager.newInstance().removeLocationCallback(AllCityActivity.this, this);
		}

		@Override
		protected void onLocationFailure(String info) {
			LocationManager.newInstance().removeLocationCallback(AllCityActivity.this, this);
			mAdapter.setLocateStatu(CityAdapter.LocateStatu.locate_error, null);
		}
	};
}
