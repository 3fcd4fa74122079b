/*
 * Runs a place search each time the search box changes and shows the hits. afterTextChanged starts
 * an asynchronous AMap POI search, onPoiSearched checks that the answer still belongs to the text
 * in the box before replacing the list, and a tap on a row sends the place back and finishes.
 * poiItems is swapped for a new list on each answer, and the tap callback reads the field at tap
 * time, so a tapped position indexes the list the adapter last received.
 */
package com.velrarel.mpapp.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseActivity;
import com.velrarel.mpapp.bean.CityBean;
import com.velrarel.mpapp.view.adapter.SearchAddressAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索地点
 * Searches places by the typed keyword in the current city and lists them with the keyword
 * highlighted. A tapped place is returned with RESULT_OK under "poi_item".
 */
public class SearchLocationForMapActivity extends BaseActivity implements TextWatcher, PoiSearch.OnPoiSearchListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private List<PoiItem> poiItems = new ArrayList<>();
    private SearchAddressAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_location_for_map;
    }

    @Override
    public void initView2() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SearchAddressAdapter(this, poiItems);
        // Reads the poiItems field when tapped, not the list passed to the constructor, so it
        // follows each replacement made by onPoiSearched and afterTextChanged.
        adapter.setAddressSelectListener(position -> {
            Intent intent = new Intent();
            // PoiItem is Parcelable, so it travels in the result Intent as it is.
            intent.putExtra("poi_item", poiItems.get(position));
            setResult(RESULT_OK, intent);
            finish();
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        mIvBack.setOnClickListener(this);
        mEtSearch.addTextChangedListener(this);
    }

    /**
     * Asks for the first 20 places matching keyword, in the current city when one is known.
     */
    private void searchPlaces(String keyword) {
        CityBean city = MPApplication.getInstance().getCurrentCity();
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", city == null ? "" : city.getName());
        query.setPageSize(20);
        // Page 0 with size 20 asks only for the first page, and this screen never requests further
        // pages.
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // The call returns at once and the answer arrives in onPoiSearched. Every keystroke starts
        // a new search, so several can be in flight together.
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        // The answer can come after the screen was closed and its views unbound.
        if (mEtSearch == null) {
            return;
        }
        // Trimmed the same way as in afterTextChanged, so it compares equal to the keyword that
        // was sent.
        String keyword = mEtSearch.getText().toString().trim();
        // An answer to an older keyword, or one that comes after the box was cleared, is dropped.
        if (TextUtils.isEmpty(keyword) || (poiResult != null && !keyword.equals(poiResult.getQuery().getQueryString()))) {
            // For example, typing "cafe" and then "cafes" sends two searches; a late "cafe" answer
            // fails the check and ends here.
            return;
        }
        poiItems = new ArrayList<>();
        // A null result passes the keyword check above, and a failed or empty answer still falls
        // through with an empty list, so old rows are cleared and the toast shows.
        if (code == 1000 && poiResult != null && poiResult.getPois() != null) {
            poiItems.addAll(poiResult.getPois());
        }
        // The keyword goes to the adapter as well, which highlights it in each row.
        adapter.updateData(poiItems, keyword);
        if (poiItems.isEmpty()) {
            showToast(this, "未搜索到相关地点");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            // Clearing the box empties the list at once without a search; any answer still on its
            // way is dropped by the empty-keyword check in onPoiSearched.
            poiItems = new ArrayList<>();
            adapter.updateData(poiItems, "");
        } else {
            searchPlaces(keyword);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
