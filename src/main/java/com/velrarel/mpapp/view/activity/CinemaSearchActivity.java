/*
 * Filters a cinema list handed in through the intent by name as the user types, and acts on the
 * cinema the user taps. loadArguments reads the list and a type value, and updateAdapter shows the
 * full list. onTextChanged rebuilds filteredCinemas on every change and swaps the adapter's data
 * between the filtered and full lists. A row tap with type 2 returns that cinema's index in the
 * full list as the result; any other type opens MovieListActivity for the cinema and closes this
 * screen.
 */
package com.velrarel.mpapp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.velrarel.mpapp.R;
import com.velrarel.mpapp.base.BaseActivity;
import com.velrarel.mpapp.bean.CinemaListCompareBean;
import com.velrarel.mpapp.bean.MovieInfoListBean;
import com.velrarel.mpapp.view.adapter.CinemaListAdapter;
import com.velrarel.mpapp.view.viewutils.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CinemaSearchActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.edt_search_cinema_search_activity)
    EditText mEdtSearch;
    @BindView(R.id.recycler_all_cinema_search_activity)
    RecyclerView mRvAllCinema;
    @BindView(R.id.ll_no_search_content)
    RelativeLayout mRlNoContent;
    @BindView(R.id.iv_back_cinema_search_activity)
    ImageView ivBack;
    @BindView(R.id.rl_cancel_cinema_search_activity)
    RelativeLayout rlBack;

    /**
     * Replaced by the list from the extras; it stays empty only when the intent has no extras at
     * all.
     */
    private List<CinemaListCompareBean> cinemas = new ArrayList<>();
    /**
     * Holds the current matches; when it is empty the click handler treats the full list as the
     * one on screen.
     */
    private List<CinemaListCompareBean> filteredCinemas = new ArrayList<>();

    private MovieInfoListBean movieBean;
    private int searchType;

    private CinemaListAdapter cinemaAdapter;


    private void loadArguments(){
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            // The caller must put a list under "cinema_list", since the adapter and the filter use
            // it without a null check.
            cinemas = bundle.getParcelableArrayList("cinema_list");
            // The type defaults to 0, and only type 0 also carries a movie bean to forward.
            searchType = bundle.getInt("type", 0);
            if(searchType == 0){
                movieBean = bundle.getParcelable("movie_bean");
            }
        }
    }

    private void updateAdapter(){
        if(cinemaAdapter == null){
            cinemaAdapter = new CinemaListAdapter(this, cinemas);
            mRvAllCinema.setAdapter(cinemaAdapter);
        }else {
            cinemaAdapter.setNewData(cinemas);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cinema_search;
    }

    /**
     * Matching is a case-sensitive substring test that appends hits in full-list order; for
     * example key "Mall" picks "City Mall" but not "city mall". Callers clear filteredCinemas
     * first, or earlier hits would repeat.
     */
    private void filterCinemas(String key){
        for (int i = 0; i < cinemas.size(); i++) {
            if(cinemas.get(i).getCinemaListBean().getName().contains(key)){
                filteredCinemas.add(cinemas.get(i));
            }
        }
    }

    @Override
    public void initData() {
        ivBack.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        mEdtSearch.addTextChangedListener(this);

    }

    @Override
    public void initView2() {
        loadArguments();
        updateAdapter();

        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvAllCinema.setLayoutManager(manager);
        mRvAllCinema.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rl_item_cinema_list) {
                    if(searchType == 2){
                        List<CinemaListCompareBean> cinemaBeans = new ArrayList<>();
                        // The tap position refers to whatever the adapter shows: the filtered list
                        // when it has entries, otherwise the full list.
                        if(filteredCinemas.size()>0)
                        cinemaBeans.addAll(filteredCinemas);
                        else
                        cinemaBeans.addAll(cinemas);

                        long id = cinemaBeans.get(position).getCinemaListBean().getId();

                        // If the id is not found the index stays 0; if it appears more than once
                        // the last match wins.
                        int index = 0;

                        // return the position of the chosen cinema in the full list
                        for (int i = 0; i < cinemas.size(); i++) {
                            if(id == cinemas.get(i).getCinemaListBean().getId()){
                                index = i;
                            }
                        }

                        Intent intent = new Intent();
                        intent.putExtra("selectPosition", index);
                        // The caller receives result code 1 with the full-list position under
                        // "selectPosition".
                        setResult(1, intent);
                        finish();
                    }else {

                        Bundle bundle = new Bundle();
                        bundle.putInt("type", searchType);
                        if(searchType == 0)
                            bundle.putParcelable("movie_bean", movieBean);

                        // Same choice of list as in the type 2 branch, so the position picks the
                        // row the user tapped.
                        List<CinemaListCompareBean> cinemaBeans = new ArrayList<>();
                        if(filteredCinemas.size()>0)
                            cinemaBeans.addAll(filteredCinemas);
                        else
                            cinemaBeans.addAll(cinemas);

                        bundle.putLong("cinema_id", cinemaBeans.get(position).getCinemaListBean().getId());
                        bundle.putString("cinema_name", cinemaBeans.get(position).getCinemaListBean().getName());
                        bundle.putString("cinema_addr", cinemaBeans.get(position).getCinemaListBean().getAddress());
                        bundle.putDouble("cinameLat", Double.parseDouble(cinemaBeans.get(position).getCinemaListBean().getLatitude()));
                        bundle.putDouble("cinameLon", Double.parseDouble(cinemaBeans.get(position).getCinemaListBean().getLongitude()));
                        openActivity(MovieListActivity.class, bundle);
                        // Finishing after opening the movie list means Back from there skips this
                        // search screen.
                        finish();
                    }
                }
            }
        });
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        // Cleared first so each change filters the full list from scratch instead of narrowing
        // stale results.
        filteredCinemas.clear();

        // Empty text restores the full list; non-empty text with no matches hides the list and
        // shows the no-content panel.
        if(!TextUtils.isEmpty(charSequence.toString())){
            filterCinemas(charSequence.toString());
            if (filteredCinemas.size() > 0) {
                // The list is shown again only if an earlier search with no matches hid it.
                if(mRvAllCinema.getVisibility() == View.GONE){
                    mRvAllCinema.setVisibility(View.VISIBLE);
                    mRlNoContent.setVisibility(View.GONE);
                }
                cinemaAdapter.setNewData(filteredCinemas);
            } else {
                mRlNoContent.setVisibility(View.VISIBLE);
                mRvAllCinema.setVisibility(View.GONE);
            }
        }else {
            if(mRvAllCinema.getVisibility() == View.GONE){
                mRvAllCinema.setVisibility(View.VISIBLE);
                mRlNoContent.setVisibility(View.GONE);
            }
            cinemaAdapter.setNewData(cinemas);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_cancel_cinema_search_activity:
            case R.id.iv_back_cinema_search_activity:
                finish();
                break;
        }

    }
}
