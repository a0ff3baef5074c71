/*
 * Lets a user edit a company's whitelist of login names and save it back through the presenter.
 * The company comes from the "companyInfo" intent extra, and onResume calls requestWhitelist.
 * onWhitelistLoaded turns the response into editable items plus one trailing blank row in edit
 * mode, and keeps a copy of the server list to detect changes. The back icon compares the items
 * with that copy and asks before discarding edits. The save button sends the input name of every
 * item except the trailing row, and a successful save requests the list again, which rebuilds the
 * items and resets the comparison.
 */
package com.ixsanix.mobile.activity.company;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.activity.company.adapter.WhitelistAdapter;
import com.ixsanix.mobile.base.BaseActivity;
import com.ixsanix.mobile.bean.company.CompanyRequest;
import com.ixsanix.mobile.bean.company.CompanyResponseBean;
import com.ixsanix.mobile.bean.company.WhitelistItemBean;
import com.ixsanix.mobile.bean.company.WhitelistResponseBean;
import com.ixsanix.mobile.util.StringUtils;
import com.ixsanix.mobile.view.DiallogView;

import i0.WhitelistActionListener;

import java.util.ArrayList;
import java.util.List;

import o0.ApiClient;

import p0.DismissDialogListener;

import q0.WhitelistView;

import x0.WhitelistLoadCallback;
import x0.WhitelistSaveCallback;
import x0.WhitelistPresenter;

public class WhitelistModifyActivity extends BaseActivity<WhitelistPresenter> implements View.OnClickListener, WhitelistView, WhitelistActionListener {
    public ImageView backIcon;

    /**
     * Static, so the 500 ms debounce window is shared across instances of this activity; a dropped
     * click does not move it.
     */
    public static long lastClickTime;

    public TextView companyNameText;
    public TextView socialCreditCodeText;
    public RecyclerView whitelistView;

    public CompanyResponseBean company;
    /**
     * Copy of the last loaded list, used only as the baseline for detecting unsaved edits.
     */
    public List<WhitelistResponseBean> originalWhitelist;
    /**
     * After a load, holds one item per whitelist entry followed by a single blank edit-mode row,
     * so its size is the baseline size plus one.
     */
    public List<WhitelistItemBean> items;

    public WhitelistAdapter adapter;

    public TextView titleText;

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        //避免重复点击
        if (0 == lastClickTime) {
            lastClickTime = System.currentTimeMillis();
        } else {
            long clickTime = System.currentTimeMillis();
            long timeInterval = clickTime - lastClickTime;
            if (500 > timeInterval) {
                return;
            } else {
                lastClickTime = clickTime;
            }
        }

        switch (view.getId()) {
            case R.id.iv_bar_icon:
                //判断是否有未保存的修改项
                boolean needModifyWhitelist = null != items && null != originalWhitelist && items.size() - 1 != originalWhitelist.size();
                // When the sizes match, an item still counts as changed if its input name is
                // non-empty and differs from its login name; an item whose input was emptied is
                // not caught by this check.
                if (! needModifyWhitelist && null != items) {
                    for (WhitelistItemBean itemBean : items) {
                        if (! StringUtils.isEmpty(itemBean.getInputName()) && ! itemBean.getInputName().equals(itemBean.getLoginName())) {
                            needModifyWhitelist = true;
                            break;
                        }
                    }
                }

                if (needModifyWhitelist) {
                    DiallogView.DialogDiaListener dialogDiaListener = new DiallogView.DialogDiaListener() {
                        @Override
                        public void setOnClickListener(int btnId, String tag) {
                            // Only the confirm button leaves; any other tag keeps the screen open
                            // with its edits.
                            if (tag.equals("confirm")) {
                                finish();
                            }
                        }
                    };

                    this.showDialog(
                            this,
                            "白名单内容已修改但尚未保存，是否放弃修改并退出？",
                            false,
                            dialogDiaListener
                    );
                } else {
                    finish();
                }

                break;
            case R.id.bt_whitelist_save:
                // Nothing to save before the first load has built the items.
                if (null == items) {
                    break;
                }
                showProgress(this);

                CompanyRequest request = new CompanyRequest();
                request.setCompanyId(company.getId());

                List<String> newWhiteListArray = new ArrayList<>();

                for (WhitelistItemBean item : items) {
                    newWhiteListArray.add(item.getInputName());
                }

                // Drops the input name of the trailing edit row, which must be last. Example:
                // items [a, c, edit] send ["a", "c"].
                newWhiteListArray.remove(newWhiteListArray.size() - 1);

                String[] newWhiteList = newWhiteListArray.toArray(new String[newWhiteListArray.size()]);

                request.setLoginName(newWhiteList);

                presenter.execute(
                        ApiClient.getInstance().saveWhitelist(request, presenter.requestContext.getToken()),
                        new WhitelistSaveCallback(presenter),
                        null
                );
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //验证登录状态
        this.checkLoginState();
        setContentView(R.layout.activity_whitelist_modify);

        presenter = new WhitelistPresenter();
        presenter.view = this;

        //状态栏返回
        backIcon = findViewById(R.id.iv_bar_icon);
        backIcon.setOnClickListener(this);

        //顶部标题
        titleText = findViewById(R.id.tv_bar_title);

        ImageView pictureIcon = findViewById(R.id.iv_bar_picture);
        pictureIcon.setVisibility(View.GONE);

        titleText.setTextColor(this.getResources().getColor(R.color.black));
        backIcon.setImageResource(R.mipmap.ico_arrow_hd);
        titleText.setText("企业白名单");

        //企业名称和信用代码
        companyNameText = findViewById(R.id.tv_whitelist_company_name);
        socialCreditCodeText = findViewById(R.id.tv_whitelist_social_credit_code);

        //白名单数据列表
        whitelistView = findViewById(R.id.rv_whitelist_data);

        //保存按钮
        Button saveButton = findViewById(R.id.bt_whitelist_save);
        saveButton.setOnClickListener(this);

        this.getUsername();

        //控制填写公司数据
        company = this.getIntent().getParcelableExtra("companyInfo");

        if (null != company) {
            companyNameText.setText(StringUtils.isEmpty(company.getName()) ? "" : company.getName());
            socialCreditCodeText.setText(StringUtils.isEmpty(company.getSocialCreditCode()) ? "" : company.getSocialCreditCode());
        }

        setupStatusBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, and a load rebuilds the items, so edits not yet saved are
        // replaced by the server list on return to the screen.
        this.requestWhitelist();
    }

    @Override
    public void onWhitelistLoaded(List<WhitelistResponseBean> whitelist) {
        // Copied into a new list so that later changes to the response list do not move the
        // baseline.
        originalWhitelist = new ArrayList<>(whitelist);

        items = new ArrayList<>();

        for (WhitelistResponseBean whitelistItem : whitelist) {
            WhitelistItemBean item = new WhitelistItemBean();
            item.setLoginName(whitelistItem.getLoginName());
            // Login, input and temporary names all start equal to the saved name, so a freshly
            // loaded list shows no unsaved change.
            item.setInputName(whitelistItem.getLoginName());
            item.setTmpName(whitelistItem.getLoginName());
            items.add(item);
        }

        // Blank row for entering a new name; it must stay last because save and findItemIndex
        // treat the last item as this row.
        WhitelistItemBean editItem = new WhitelistItemBean();
        editItem.setInEditMode(true);
        items.add(editItem);

        whitelistView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WhitelistAdapter(this, items, this);
        whitelistView.setAdapter(adapter);
    }

    @Override
    public void onSaveSuccess() {
        DismissDialogListener dismissDialogListener = new DismissDialogListener(this);
        this.showDialog(this, "白名单信息保存成功", true, dismissDialogListener);
        // Reloading rebuilds the items and the baseline from the server, so the saved state
        // becomes the new point of comparison.
        this.requestWhitelist();
    }

    //请求白名单列表
    public final void requestWhitelist() {
        this.showProgress(this);

        CompanyRequest request = new CompanyRequest();
        // Requires company to have been set from the intent extra.
        request.setCompanyId(company.getId());

        presenter.execute(
                ApiClient.getInstance().getWhitelist(request, presenter.requestContext.getToken()),
                new WhitelistLoadCallback(presenter),
                null
        );
    }

    //查询某项的index
    public final int findItemIndex(String name) {
        int itemIndex = -1;

        // An empty or null name maps to the last index, the blank edit row.
        if (StringUtils.isEmpty(name)) {
            itemIndex = items.size() - 1;
        } else {
            for (int index = 0; index < items.size(); index ++) {
                WhitelistItemBean itemBean = items.get(index);
                // There is no break, so with duplicates the last match wins: items [a, b, a, edit]
                // with name "a" give 2, and no match leaves -1.
                if (! StringUtils.isEmpty(itemBean.getInputName()) && itemBean.getInputName().equals(name)) {
                    itemIndex = index;
                }
            }
        }

        return itemIndex;
    }
}
