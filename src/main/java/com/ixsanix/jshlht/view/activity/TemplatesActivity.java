/*
 * Lists a company's templates with pull-to-refresh, local keyword filtering and single selection.
 * initData shows loading and asks TemplatePresenter for the templates of the companyId extra.
 * getTemplatesResult then switches between the list and the empty view, or falls back to re-login
 * or an error toast. Search filters the presenter's cached list with getTemplates instead of
 * making a new request. Confirm posts the chosen Template on the default EventBus and finishes,
 * and the overridden finish cancels the template request.
 */
package com.ixsanix.jshlht.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.adapter.TemplatesAdapter;
import com.ixsanix.jshlht.databinding.ActivityTemplatesBinding;
import com.ixsanix.jshlht.entity.Template;
import com.app.presenter.cert.CertTemplateView;
import com.app.presenter.cert.TemplatePresenter;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TemplatesActivity extends AppBaseActivity<TemplatePresenter, ActivityTemplatesBinding>
        implements CertTemplateView, OnRefreshListener, TemplatesAdapter.TemplateSelectListener,
        View.OnClickListener {


    /**
     * Intent extra key shared by start() and initData.
     */
    private static final String COMPANY_ID = "companyId";
    private String companyId;
    private TemplatesAdapter adapter;
    /**
     * Set by the adapter through onSelect. It stays null until a row is chosen, and confirm
     * refuses to proceed while it is null.
     */
    private Template template;


    @Override
    public void bindPresenter() {
        presenter = new TemplatePresenter();
        presenter.attachView(this);
    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }

    /**
     * Every finish, including the one after confirm, calls presenter.cancelTemplates first.
     */
    @Override
    public void finish() {
        presenter.cancelTemplates();
        super.finish();
    }

    /**
     * Only an active pull-to-refresh is ended, because the same result callback also serves the
     * first load, which has no refresh running.
     */
    public void finishRefresh() {
        if (mVBinding.smartRefreshLayout.isRefreshing()) mVBinding.smartRefreshLayout.finishRefresh();
    }

    @Override
    public String getName() {
        return getString(R.string.templates);
    }

    @Override
    public void getTemplatesResult(boolean result, boolean login, String message, List<Template> templates) {
        // Loading and refresh both end before the outcome is checked, so a failure does not leave
        // a spinner running.
        hideLoading();
        finishRefresh();
        if (result) {
            // A null or empty list shows the empty view and hides both the list and the confirm
            // button. A non-empty list shows both and replaces the adapter data.
            if (!(templates == null || templates.isEmpty())) {
                mVBinding.noDataLayout.noDataView.setVisibility(View.GONE);
                mVBinding.rvData.setVisibility(View.VISIBLE);
                mVBinding.btnConfirm.setVisibility(View.VISIBLE);
                adapter.updateTemplates(templates);
            } else {
                mVBinding.noDataLayout.noDataView.setVisibility(View.VISIBLE);
                mVBinding.rvData.setVisibility(View.GONE);
                mVBinding.btnConfirm.setVisibility(View.GONE);
            }
        } else {
            // The login flag routes failures to the session dialog; any other failure is only
            // toasted.
            if (login) {
                reLogin(message);
            } else {
                toastError(message);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        showLoading(null);
        companyId = getIntent().getStringExtra(COMPANY_ID);
        presenter.requestTemplates(companyId);
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityTemplatesBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        // Everything starts hidden until the first result arrives. The empty view's submit button
        // is never used here.
        mVBinding.noDataLayout.noDataView.setVisibility(View.GONE);
        mVBinding.rvData.setVisibility(View.GONE);
        mVBinding.btnConfirm.setVisibility(View.GONE);
        mVBinding.noDataLayout.btnSubmit.setVisibility(View.GONE);
        mVBinding.noDataLayout.ivIcon.setImageResource(R.mipmap.tips_template_icon);
        initRefreshLayout();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mVBinding.rvData.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_line_theme));
        mVBinding.rvData.addItemDecoration(itemDecoration);
        adapter = new TemplatesAdapter(this);
        mVBinding.rvData.setAdapter(adapter);
        // With no item animator, list updates from search redraw rows without change animations.
        mVBinding.rvData.setItemAnimator(null);
    }

    private void initRefreshLayout() {
        // Only pull-down refresh is enabled. Load-more and over-scroll are off, and the content
        // ignores touches while a refresh runs.
        mVBinding.smartRefreshLayout.setEnableRefresh(true);
        mVBinding.smartRefreshLayout.setEnableLoadMore(false);
        mVBinding.smartRefreshLayout.setOnRefreshListener(this);
        mVBinding.smartRefreshLayout.setEnableOverScrollDrag(false);
        mVBinding.smartRefreshLayout.setDisableContentWhenRefresh(true);
    }

    @Override
    public void onClick(View v) {
        if (R.id.btnConfirm == v.getId()) {
            if (template == null) {
                toastError(getString(R.string.tips_choose_one_template));
                return;
            }
            // The template is posted before finishing, and the finish override then cancels the
            // template request.
            EventBus.getDefault().post(template);
            this.finish();
        } else if (R.id.tv_search == v.getId()) {
            // The search button runs the same filter as the text watcher, on the trimmed field
            // text.
            String keyword = mVBinding.etSearch.getText().toString().trim();
            search(keyword);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDone() {
        hideLoading();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh repeats the original request with the same companyId and does not show the
        // loading dialog.
        presenter.requestTemplates(companyId);
    }

    @Override
    public void onSelect(Template template) {
        // Filtering does not reset this, so a template hidden by a later search can still be
        // confirmed.
        this.template = template;
    }

    @Override
    protected void onStop() {
        // The refresh indicator and the loading dialog stop when the screen leaves the foreground.
        finishRefresh();
        hideLoading();
        super.onStop();
    }

    @Override
    public void setListeners() {
        mVBinding.btnConfirm.setOnClickListener(this);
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
                // Each edit filters again. An empty keyword matches every template, because
                // contains("") is always true, so clearing the field restores the full list.
                search(s.toString().trim());
            }
        });
    }

    private void search(String keyword) {
        try {
            // Until the presenter holds a list, nothing changes. Any exception, such as a template
            // with a null project name, is swallowed and leaves the adapter as it was.
            List<Template> templates = presenter.getTemplates();
            if (templates != null) {
                List<Template> searchTemplates = new ArrayList<>();
                for (Template template : templates) {
                    // The match is case-sensitive. For example, the keyword "lease" matches
                    // "Sublease" but not "Lease".
                    if (template.getProjectName().contains(keyword)) {
                        searchTemplates.add(template);
                    }
                }
                adapter.updateTemplates(searchTemplates);
            }
        } catch (Exception ignored) {}
    }

    /**
     * A null activity is ignored. The screen is opened without a request code because the result
     * travels over EventBus.
     */
    public static void start(Activity activity, String companyId) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, TemplatesActivity.class);
        intent.putExtra(COMPANY_ID, companyId);
        activity.startActivity(intent);
    }

}
