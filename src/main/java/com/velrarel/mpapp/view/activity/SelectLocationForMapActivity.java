/*
 * Lets the user choose an activity location. initView2 shows a waiting hint and asks
 * LocationHelper for a fix, onLocated starts a POI search around that fix, and onPoiSearched fills
 * the list and sets the hint. The confirm text in the title bar returns the row the adapter
 * reports as selected. The search link opens SearchLocationForMapActivity, whose answer
 * onActivityResult passes straight on to this screen's caller. Both routes go through returnPlace,
 * so the result extras are the same either way.
 */
package com.velrarel.mpapp.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.base.BaseActivity;
import com.velrarel.mpapp.presenter.LocationHelper;
import com.velrarel.mpapp.view.adapter.AddressAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择活动地点
 * Lists the places around the user's location to choose one from; the search box opens
 * SearchLocationForMapActivity instead. The chosen place is returned with RESULT_OK: its address
 * under "activity_addr" and its LatLonPoint under "lat_lon_point".
 */
public class SelectLocationForMapActivity extends BaseActivity implements LocationHelper.LocationCallback, PoiSearch.OnPoiSearchListener {

    /**
     * Any value works as long as onActivityResult checks the same one; it marks the search
     * screen's answer among other results.
     */
    private static final int REQUEST_SEARCH_LOCATION = 164;

    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;
    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;
    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;
    @BindView(R.id.tv_search_select_location)
    TextView mTvSearch;
    @BindView(R.id.rv_address_select_location)
    RecyclerView mRvAddress;
    @BindView(R.id.tv_hint_select_location)
    TextView mTvHint;

    /**
     * Replaced on each search answer; the confirm button indexes this field with the adapter's
     * selected position.
     */
    private List<PoiItem> poiItems = new ArrayList<>();
    private AddressAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_location_for_map;
    }

    @Override
    public void initView2() {
        textView_title.setText("选择地点");
        textView_content.setText("确定");
        textView_content.setVisibility(View.VISIBLE);
        mRvAddress.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new AddressAdapter(this, poiItems);
        mRvAddress.setAdapter(adapter);
        // The hint stays visible until the search answers, when onPoiSearched either changes its
        // text or hides it.
        mTvHint.setText("正在获取附近地点···");
        mTvHint.setVisibility(View.VISIBLE);
        // The fix comes back through onLocated, since this screen is passed as the callback.
        LocationHelper.getInstance(this).requestLocation(this, false);
    }

    @Override
    public void initData() {
        imageView.setOnClickListener(this);
        // Clicks on the back arrow, the confirm text and the search link all go to onClick, which
        // tells them apart by id.
        textView_content.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
    }

    @Override
    public void onLocated(AMapLocation location) {
        // The fix can come after the screen was left.
        if (isFinishing()) {
            return;
        }
        // Places within one kilometre, nearest first.
        PoiSearch.Query query = new PoiSearch.Query("", "体育休闲服务|餐饮服务|购物服务|商务住宅", location.getCity());
        query.setPageSize(20);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        // LatLonPoint takes latitude first, the reverse of DistanceUtil's argument order, and 1000
        // is the radius in metres.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(location.getLatitude(), location.getLongitude()), 1000));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        // The answer can come after the screen was closed and its views unbound.
        if (mTvHint == null) {
            return;
        }
        // A failed search leaves an empty list, which shows the "nothing found nearby, please
        // search" hint.
        poiItems = new ArrayList<>();
        if (code == 1000 && poiResult != null && poiResult.getPois() != null) {
            poiItems.addAll(poiResult.getPois());
        }
        // poiItems is the list just handed to setData, so the confirm button looks up positions in
        // the same rows the adapter was given.
        adapter.setData(poiItems);
        if (poiItems.isEmpty()) {
            mTvHint.setText("附近没有找到地点，请搜索");
            mTvHint.setVisibility(View.VISIBLE);
        } else {
            mTvHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {

    }

    /**
     * Returns the place to the caller and closes.
     */
    private void returnPlace(PoiItem poiItem) {
        Intent intent = new Intent();
        // City, snippet and title are joined with no separator, e.g. city "A", snippet "B" and
        // title "C" give "ABC".
        intent.putExtra("activity_addr", poiItem.getCityName() + poiItem.getSnippet() + poiItem.getTitle());
        // The coordinates go back as the LatLonPoint object itself, latitude and longitude
        // together.
        intent.putExtra("lat_lon_point", poiItem.getLatLonPoint());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A place picked on the search screen is returned at once.
        if (requestCode == REQUEST_SEARCH_LOCATION && resultCode == RESULT_OK && data != null) {
            // Reads the same "poi_item" key that SearchLocationForMapActivity writes.
            PoiItem poiItem = data.getParcelableExtra("poi_item");
            returnPlace(poiItem);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.tv_content_title_layout:
                int position = adapter.getSelectedPosition();
                // NO_POSITION (-1) means no row is selected yet, so the user is asked to pick one
                // instead of returning nothing.
                if (position == RecyclerView.NO_POSITION) {
                    showToast(this, "请选择地点");
                } else {
                    returnPlace(poiItems.get(position));
                }
                break;
            case R.id.tv_search_select_location:
                // Started for a result, so the place picked there comes back through
                // onActivityResult with this request code.
                openActivityForResult(SearchLocationForMapActivity.class, REQUEST_SEARCH_LOCATION);
                break;
        }
    }
}
