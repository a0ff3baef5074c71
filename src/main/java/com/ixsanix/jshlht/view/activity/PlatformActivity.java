/*
 * Lists the platforms passed in the Intent and either shows them read-only, shows only granted
 * ones, or lets the user select, search and confirm. initData picks the mode from the grant-only,
 * filter and selector extras, builds the PlatformAdapter and collapses the screen to a no-data
 * view when the list is missing or empty. In selection mode, nextStep switches to a review of the
 * granted platforms, reSelectPlatform restores the full selectable list, and commit returns the
 * list under "platform_key". Search narrows what the adapter shows without changing platformList.
 */
package com.ixsanix.jshlht.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.adapter.PlatformAdapter;
import com.ixsanix.jshlht.databinding.ActivityPlatformBinding;
import com.ixsanix.jshlht.entity.CompanyUserAuthModelPlatform;
import com.ixsanix.jshlht.recycler.SpacesItemDecoration;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.mvp.mvp.base.IMvpView;

import app.company.EmptyCompanyPresenter;

import java.util.ArrayList;
import java.util.List;

import util.ClickUtils;

public class PlatformActivity extends AppBaseActivity<EmptyCompanyPresenter, ActivityPlatformBinding> implements IMvpView, View.OnClickListener {
    /**
     * These keys are shared by start and initData; start never writes SELECTOR, so it stays false
     * unless a caller adds it to the Intent.
     */
    public static final String PLATFORM_LIST = "platformList";
    public static final String SELECTOR = "selector";
    public static final String JUST_SHOW_GRANT_PLATFORM = "just_show_grant_platform";
    public static final String COMPANY_NAME = "company_name";
    public static final String FILTER = "filter";

    /**
     * Created in initData; selection state and the granted subset are read back from it in
     * nextStep.
     */
    private PlatformAdapter adapter;

    /**
     * The full list from the Intent, replaced by the granted-only copy when filtering applies;
     * search and reselect both work from it.
     */
    private ArrayList<CompanyUserAuthModelPlatform> platformList;

    /**
     * Returns the whole platformList rather than only the adapter's granted subset, then closes
     * the screen.
     */
    private void commit() {
        Intent intent = new Intent();
        intent.putExtra("platform_key", platformList);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @NonNull
    private ArrayList<CompanyUserAuthModelPlatform> filterGrantPlatforms(List<CompanyUserAuthModelPlatform> platformList) {
        ArrayList<CompanyUserAuthModelPlatform> list = new ArrayList<>();

        if (platformList != null) {
            for (CompanyUserAuthModelPlatform p : platformList) {
                if ("1".equals(p.getIsGranted())) {
                    list.add(p);
                }
            }
        }
        return list;
    }

    /**
     * Requires at least one granted platform in the adapter. It then hides the search and
     * selection controls, shows the confirm and reselect layout, and loads the granted items in
     * non-selectable mode.
     */
    private void nextStep() {
        if (!adapter.hasGrantedPlatforms()) {
            showToast(getString(R.string.please_choose_platform));
            return;
        }

        mVBinding.btnNext.setVisibility(View.GONE);
        mVBinding.optLayout.setVisibility(View.VISIBLE);
        mVBinding.searchLayout.setVisibility(View.GONE);
        mVBinding.chooseLayout.setVisibility(View.GONE);
        mVBinding.tvPlatform.setText(R.string.choosed_platform);
        adapter.setData(adapter.getGrantedPlatforms(), false);
    }

    /**
     * Reverses nextStep's view changes and reloads the full platformList as selectable, so any
     * earlier search narrowing is no longer applied to the list.
     */
    private void reSelectPlatform() {
        mVBinding.btnNext.setVisibility(View.VISIBLE);
        mVBinding.optLayout.setVisibility(View.GONE);
        mVBinding.searchLayout.setVisibility(View.VISIBLE);
        mVBinding.chooseLayout.setVisibility(View.VISIBLE);
        mVBinding.tvPlatform.setText(R.string.choose_app_platform);

        adapter.setData(platformList, true);
    }

    /**
     * A null key or an empty list leaves the view unchanged. Matching uses case-sensitive
     * String.contains, so an empty key matches every item and clearing the field restores the full
     * list. An empty result swaps the choose controls for the no-data view.
     */
    private void search(String key) {
        if (key == null) {
            return;
        }
        if (platformList == null || platformList.isEmpty()) {
            return;
        }
        List<CompanyUserAuthModelPlatform> list = new ArrayList<>();
        for (CompanyUserAuthModelPlatform p : platformList) {
            if (p.getPlatformName().contains(key)) {
                list.add(p);
            }
        }
        if (list.isEmpty()) {
            mVBinding.chooseLayout.setVisibility(View.GONE);
            mVBinding.noDataLayout.noDataView.setVisibility(View.VISIBLE);
        } else {
            mVBinding.chooseLayout.setVisibility(View.VISIBLE);
            mVBinding.noDataLayout.noDataView.setVisibility(View.GONE);
        }
        adapter.updateData(list);
    }

    /**
     * A null activity is ignored; the list travels as a Serializable or Parcelable extra under
     * PLATFORM_LIST.
     */
    public static void start(Activity activity, String companyName, ArrayList<CompanyUserAuthModelPlatform> platformList, boolean justShowGrant, boolean filter) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, PlatformActivity.class);
        intent.putExtra(COMPANY_NAME, companyName);
        intent.putExtra(FILTER, filter);
        intent.putExtra(PLATFORM_LIST, platformList);
        intent.putExtra(JUST_SHOW_GRANT_PLATFORM, justShowGrant);
        activity.startActivity(intent);
    }

    @Override
    public void bindPresenter() {
        presenter = new EmptyCompanyPresenter();
        presenter.attachView(this);
    }

    @Override
    public String getName() {
        return getString(R.string.platform_title);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            platformList = getIntent().getParcelableArrayListExtra(PLATFORM_LIST, CompanyUserAuthModelPlatform.class);
        } else {
            platformList = getIntent().getParcelableArrayListExtra(PLATFORM_LIST);
        }

        boolean selector = getIntent().getBooleanExtra(SELECTOR, false);
        boolean justShowGrant = getIntent().getBooleanExtra(JUST_SHOW_GRANT_PLATFORM, false);
        boolean filter = getIntent().getBooleanExtra(FILTER, false);
        String companyName = getIntent().getStringExtra(COMPANY_NAME);
        if (!TextUtils.isEmpty(companyName)) {
            titleBar.setTitle(companyName);
        }

        // Grant-only mode is read-only and optionally filtered to granted items; it hides all
        // selection, search and next controls.
        if (justShowGrant) {
            mVBinding.tvPlatform.setText(R.string.grant_platform);
            if (filter) {
                platformList = filterGrantPlatforms(platformList);
            }
            adapter = new PlatformAdapter(platformList, false);
            mVBinding.btnNext.setVisibility(View.GONE);
            mVBinding.chooseLayout.setVisibility(View.GONE);
            mVBinding.noDataLayout.noDataView.setVisibility(View.GONE);
            mVBinding.rvPlatform.setVisibility(View.VISIBLE);
            mVBinding.searchLayout.setVisibility(View.GONE);
        } else {
            // The selector flag decides both the header text and whether the adapter allows
            // selection.
            if (selector) {
                mVBinding.tvPlatform.setText(R.string.choose_app_platform);
            } else {
                mVBinding.tvPlatform.setText(R.string.platform_title);
            }
            adapter = new PlatformAdapter(platformList, selector);
            // Select-all and unselect are hidden when the adapter has nothing to act on.
            if (adapter.getPlatforms() == null || adapter.getPlatforms().isEmpty()) {
                mVBinding.tvSelectAll.setVisibility(View.GONE);
                mVBinding.tvUnselect.setVisibility(View.GONE);
            }
        }

        // Runs after both branches, so a grant filter that leaves zero items also ends in the
        // no-data view.
        if (platformList == null || platformList.isEmpty()) {
            mVBinding.btnNext.setVisibility(View.GONE);
            mVBinding.chooseLayout.setVisibility(View.GONE);
            mVBinding.noDataLayout.noDataView.setVisibility(View.VISIBLE);
            mVBinding.rvPlatform.setVisibility(View.GONE);
            mVBinding.searchLayout.setVisibility(View.GONE);
            mVBinding.tvPlatform.setVisibility(View.GONE);
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mVBinding.rvPlatform.setLayoutManager(manager);
        // Adds about 1dp of space above and below each item: density times 1, cast to int, so a
        // density of 2.75 gives 2 px.
        mVBinding.rvPlatform.addItemDecoration(new SpacesItemDecoration(0, (int) (getResources().getDisplayMetrics().density * 1.0f), 0, (int) (getResources().getDisplayMetrics().density * 1.0f)));
        mVBinding.rvPlatform.setAdapter(adapter);
        // Removing the item animator makes selection updates redraw at once instead of animating
        // the changed rows.
        mVBinding.rvPlatform.setItemAnimator(null);
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityPlatformBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }

    @Override
    public void initViews() {
        mVBinding.optLayout.setVisibility(View.GONE);
        mVBinding.noDataLayout.noDataView.setVisibility(View.GONE);
        mVBinding.noDataLayout.tvErrorTitle.setText(R.string.no_data);
        mVBinding.noDataLayout.tvErrorDesc.setVisibility(View.GONE);
        mVBinding.noDataLayout.btnSubmit.setVisibility(View.GONE);
        mVBinding.noDataLayout.ivIcon.setImageResource(R.mipmap.no_data);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        // The fast-click guard above applies to every button here, including confirm, so commit
        // runs once per tap burst.
        switch (v.getId()) {
            case R.id.btn_next:
                nextStep();
                break;
            case R.id.btn_confirm:
                commit();
                break;
            case R.id.btn_re_select:
                reSelectPlatform();
                break;
            case R.id.tv_select_all:
                adapter.selectAll();
                break;
            case R.id.tv_unselect:
                adapter.deselectAll();
                break;
            case R.id.tv_search:
                search(mVBinding.etSearch.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    public void setListeners() {
        mVBinding.btnNext.setOnClickListener(this);
        mVBinding.btnReSelect.setOnClickListener(this);
        mVBinding.btnConfirm.setOnClickListener(this);
        mVBinding.tvSelectAll.setOnClickListener(this);
        mVBinding.tvUnselect.setOnClickListener(this);
        mVBinding.tvSearch.setOnClickListener(this);
        mVBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Search reruns after every edit; a null Editable counts as an empty key, which
                // shows the full list again.
                search(s != null ? s.toString().trim() : "");
            }
        });
    }
}
