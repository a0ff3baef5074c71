/*
 * Shows the user's certificates as a swipeable pager with one card page per certificate group and
 * a tab strip above it, or an empty layout when there are no certificates. The certificate list,
 * username and seal bound arrive first from default values of navigation graph arguments read in
 * initViews, and later from a callback registered on HomeActivity. Both routes group the list,
 * decide whether cards should offer an unlock dialog, and rebuild the pages through refreshCards.
 * Card fragments report changes back through cardChangeListener, and handleUserInfo turns a
 * fetched user's registration status into either a message or the agreement screen.
 */
package com.ixsanix.mobile.fragment.certificate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.navigation.NavArgument;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.activity.agreement.CertificateAgreementActivity;
import com.ixsanix.mobile.activity.home.HomeActivity;
import com.ixsanix.mobile.activity.user.UserLoginActivity;
import com.ixsanix.mobile.base.BaseFragment;
import com.ixsanix.mobile.bean.certificate.CertificateBean;
import com.ixsanix.mobile.bean.certificate.CertificateGroup;
import com.ixsanix.mobile.bean.user.BisUserInfo;
import com.ixsanix.mobile.constant.ApplyStatusEnum;
import com.ixsanix.mobile.constant.CertBeanType;
import com.ixsanix.mobile.constant.CertStatusEnum;
import com.ixsanix.mobile.util.StringUtils;
import com.ixsanix.mobile.util.filter.CertificateFilter;
import com.ixsanix.mobile.util.mshield.MShield;

import config.ApiConfig;

import callback.CertListCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import contract.UserInfoCallback;

import presentation.CertificatePresenter;
import presentation.CertificateRequestCallback;

import logging.AppLog;

public class CertificateFragment extends BaseFragment<CertificatePresenter> implements View.OnClickListener, UserInfoCallback {

    //证书列表显示的首页
    public static final int initialPosition = 0;
    /**
     * Time of the last handled click. Because the field is static, every instance shares it; zero
     * means no click has been handled yet, and onClick uses it to drop repeat clicks that arrive
     * within 500 ms.
     */
    public static long lastClickTime = 0L;
    public FragmentManager childFragmentManager;
    /**
     * Holds one CertificateCardFragment per entry of certGroups, in the same order; refreshCards
     * rebuilds it wholesale, and the listener casts its entries back to that type.
     */
    public List<Fragment> cardFragments;
    /**
     * Index of the page on screen; page selection and tab taps update it, and refreshCards clamps
     * it so it stays valid after a rebuild with fewer pages.
     */
    public int currentPosition = initialPosition;
    public List<CertificateGroup> certGroups;
    public ViewPager cardPager;
    public String username;
    public TabLayout tabLayout;
    /**
     * Passed to every card as shouldShowUnlockDialog; it is recomputed each time a non-empty
     * certificate list arrives.
     */
    public boolean needUnlockDialog;
    public View homeLayout;
    public View emptyLayout;
    public ImageView addIcon;
    public ImageView refreshIcon;
    public TextView titleText;

    /**
     * Read from the navigation arguments or from the list callback, and handed unchanged to each
     * card under the same key.
     */
    public int sealBound;
    /**
     * Receives card events. A refresh request goes to the activity as message 1; otherwise a
     * single card reloads its certificate state, unless ApiConfig.refreshState is "refreshing", in
     * which case the event is dropped.
     */
    public BaseFragment.ActionCallback cardChangeListener = new BaseFragment.ActionCallback() {
        @Override
        public void onCardChanged(boolean refresh, int pos) {
            if (refresh) {
                //主页刷新
                activity.onMessage(1);
            } else {
                //当前页卡片状态改变
                if ("refreshing".equals(ApiConfig.refreshState)) {

                } else if (pos == -1) {
                    ((CertificateCardFragment) cardFragments.get(currentPosition)).refreshCertState();
                } else {
                    AppLog.log("homeactivityFragment", pos + "    " + currentPosition);
                    // Off the first page, only the visible card's event counts: with
                    // currentPosition 2, pos 1 is ignored and pos 2 reloads card 2. On page 0, the
                    // card at pos reloads whatever pos is.
                    if (currentPosition != 0) {

                        if (pos == currentPosition) {
                            ((CertificateCardFragment) cardFragments.get(pos)).refreshCertState();

                        }
                    } else {
                        ((CertificateCardFragment) cardFragments.get(pos)).refreshCertState();
                    }
                }
            }
        }
    };

    @Override
    public void initViews(View view) {
        // The presenter is created here and pointed back at this fragment before any click can
        // reach it.
        presenter = new CertificatePresenter();
        presenter.view = this;

        addIcon = (ImageView) view.findViewById(R.id.iv_bar_icon);
        titleText = (TextView) view.findViewById(R.id.tv_bar_title);
        refreshIcon = (ImageView) view.findViewById(R.id.iv_bar_picture);

        // The bar's left icon becomes the add-certificate button and its right icon the refresh
        // button; both are routed into onClick.
        addIcon.setImageResource(R.mipmap.add_cert);
        refreshIcon.setImageResource(R.mipmap.refresh);
        titleText.setText("");

        addIcon.setOnClickListener(this);
        refreshIcon.setOnClickListener(this);

        // These two layouts are toggled so that exactly one is visible, depending on whether the
        // certificate list is empty.
        homeLayout = view.findViewById(R.id.rl_home);
        emptyLayout = view.findViewById(R.id.ll_no_cert);
        Button addNewCertButton = (Button) view.findViewById(R.id.bt_add_new_cert);
        addNewCertButton.setOnClickListener(this);

        cardPager = view.findViewById(R.id.vp_card_fragment);
        tabLayout = view.findViewById(R.id.tbl_switchvp);
        // The tab strip and pager also report to onClick; their clicks pass through the debounce
        // and then match no case.
        tabLayout.setOnClickListener(this);
        cardPager.setOnClickListener(this);
        childFragmentManager = getChildFragmentManager();

        // Only page selection is handled, to keep currentPosition in step with swipes.
        cardPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Initial data travels as default values of graph-level navigation arguments, each holding
        // a Bundle. A missing argument leaves the field untouched; for example, username then
        // stays null.
        NavController navController = NavHostFragment.findNavController(this);
        Map<String, NavArgument> arguments = navController.getGraph().getArguments();
        NavArgument navArgument = arguments.get("GMCusername");
        if (navArgument != null) {
            Bundle bundle = (Bundle) navArgument.getDefaultValue();
            username = bundle.getString("GMCusername");
        }
        NavArgument certListNavArgument = arguments.get("cerlist");
        if (certListNavArgument != null) {
            Bundle bundle = (Bundle) certListNavArgument.getDefaultValue();
            List<CertificateBean> certList = bundle.getParcelableArrayList("cerlist");
            boolean hasNewCert = bundle.getBoolean("cerNeedUnlock");
            sealBound = bundle.getInt("sealBound");
            // A null or empty list shows the empty layout and skips refreshCards, so cardFragments
            // and sealBound keep their earlier values.
            if (certList == null || certList.size() == 0) {
                homeLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                homeLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                // certGroups must be set before refreshCards, which iterates it. A newly flagged
                // certificate forces the unlock dialog through short-circuiting, so the list is
                // not scanned and MShield is not queried.
                certGroups = CertificateFilter.groupByContainer(certList);
                needUnlockDialog = hasNewCert || this.needsUnlockDialog(certList);
                refreshCards();
            }
        }
        // Without a host activity, the user is sent to login and the current activity, if there is
        // one, finishes; returning here means no list callback is registered.
        if (activity == null) {
            startActivity(new Intent(getContext(), UserLoginActivity.class));
            Activity ac = getActivity();
            if (ac != null) {
                ac.finish();
            }
            return;
        }
        ((HomeActivity) activity).certListCallbacks.put(CertificateFragment.class.getName(), new CertListCallback() {
            @Override
            public void onCertListLoaded(List<CertificateBean> certList, int sealBound, boolean hasNewCert) {
                // username is re-read from the navigation arguments only while it is still empty,
                // so a name that is already known is kept.
                if (StringUtils.isEmpty(username)) {
                    NavController navController = NavHostFragment.findNavController(CertificateFragment.this);
                    Map<String, NavArgument> arguments1 = navController.getGraph().getArguments();
                    NavArgument navArgument1 = arguments1.get("GMCusername");
                    if (navArgument1 != null) {
                        Bundle bundle = (Bundle) navArgument1.getDefaultValue();
                        username = bundle.getString("GMCusername");
                    }
                }
                if (certList == null || certList.size() == 0) {
                    homeLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    homeLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    certGroups = CertificateFilter.groupByContainer(certList);
                    needUnlockDialog = hasNewCert || needsUnlockDialog(certList);
                    // Unlike the navigation path, sealBound is taken here only when the list is
                    // non-empty.
                    CertificateFragment.this.sealBound = sealBound;
                    refreshCards();
                }
            }
        });
    }

    /**
     * Returns true when some certificate is still usable or some application is waiting for
     * download, and the mobile shield holds no application for username. The scan stops at the
     * first match; an empty list yields false, though MShield is still queried.
     */
    public final boolean needsUnlockDialog(List<CertificateBean> certList) {
        boolean existDownloadWaitingCert = false;
        for (int i = 0; i < certList.size(); i++) {
            CertificateBean certificateBean = certList.get(i);
            // A certificate-type entry matches unless its status is apply-recover, wait-recover,
            // revoke, frozen or expire.
            if (CertBeanType.CERT_INFORMATION.getCode().equals(certificateBean.getType())) {
                if (!CertStatusEnum.APPLY_RECOVER.getCode().equals(certificateBean.getCertStatus()) && !CertStatusEnum.WAIT_RECOVER.getCode().equals(certificateBean.getCertStatus()) && !CertStatusEnum.REVOKE.getCode().equals(certificateBean.getCertStatus())
                        && !CertStatusEnum.FROZEN.getCode().equals(certificateBean.getCertStatus()) && !CertStatusEnum.EXPIRE.getCode().equals(certificateBean.getCertStatus())
                ) {
                    existDownloadWaitingCert = true;
                    break;
                }
            }
            // An application-type entry matches only when it has no attached id yet and its apply
            // status is wait-download.
            if (CertBeanType.APPLY_INFORMATION.getCode().equals(certificateBean.getType())) {
                if (StringUtils.isEmpty(certificateBean.getAttachedId()) && ApplyStatusEnum.WAIT_DOWNLOAD.getCode().equals(certificateBean.getApplyStatus())) {
                    existDownloadWaitingCert = true;
                    break;
                }
            }
        }
        boolean hasMobileShield = MShield.getInstance().hasApplication(getContext(), username);
        return existDownloadWaitingCert && !hasMobileShield;
    }

    /**
     * Rebuilds the pager from certGroups: old cards are removed, a fresh card is made per group,
     * the tabs are re-created with custom views, and the earlier page is reselected if it still
     * exists.
     */
    public final void refreshCards() {
        showProgressDialog(activity);
        if (this.cardFragments != null && this.cardFragments.size() > 0) {
            for (int i = 0; i < this.cardFragments.size(); i++) {
                Fragment fragment = this.cardFragments.get(i);
                // commitAllowingStateLoss lets the removal go through even after state is saved,
                // for example when the list callback fires while the fragment is stopped.
                childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }

        this.cardFragments = null;
        this.cardFragments = new ArrayList<>();
        CertificateCardFragment fragment;
        for (int i = 0; i < this.certGroups.size(); i++) {
            // Each card receives its group and index plus the shared seal bound, username and
            // unlock flag, and gets cardChangeListener attached directly so its events come back
            // here.
            fragment = new CertificateCardFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("certGroup", this.certGroups.get(i));
            bundle.putInt("fragmentpos", i);
            bundle.putInt("sealBound", sealBound);
            bundle.putString("GMCusername", username);
            fragment.setArguments(bundle);
            bundle.putBoolean("shouldShowUnlockDialog", needUnlockDialog);
            this.cardFragments.add(fragment);
            fragment.listener = cardChangeListener;
        }
        // More than 14 cards switch the tabs to a scrollable, filled strip: 15 groups scroll,
        // while 14 stay fixed and centered.
        if (this.cardFragments.size() > 14) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        }
        // A new adapter is set on every rebuild, with only the current page resumed;
        // setupWithViewPager then creates one tab per page.
        CertificateViewPagerAdapter pagerAdapter = new CertificateViewPagerAdapter(childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, this.cardFragments);
        cardPager.setAdapter(pagerAdapter);
        this.tabLayout.setupWithViewPager(this.cardPager);
        for (int i = 0; i < this.cardFragments.size(); i++) {
            TabLayout.Tab tabAt = this.tabLayout.getTabAt(i);
            if (tabAt != null) {
                // Each tab gets the homefragtab layout. The parent of the custom view is the tab's
                // own view, which is tagged with its index so that a tap jumps straight to that
                // page.
                View inflate = LayoutInflater.from(this.getContext()).inflate(R.layout.homefragtab, null);
                ImageView iv_tabpic = inflate.findViewById(R.id.iv_tabpic);
                tabAt.setCustomView(inflate);
                if (tabAt.getCustomView() != null) {
                    View tabView = (View) tabAt.getCustomView().getParent();
                    tabView.setTag(i);
                    tabView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            currentPosition = (int) v.getTag();
                            cardPager.setCurrentItem(((int) v.getTag()));

                        }
                    });
                }
            }
        }

        // Clamp after a shrink: if page 4 was shown and only 3 cards remain, page 2 is selected.
        if (currentPosition >= cardFragments.size()) {
            currentPosition = cardFragments.size() - 1;
        }
        cardPager.setCurrentItem(currentPosition);
        hideProgress();
    }

    /**
     * Every branch hides the progress dialog first. Only an approved status opens the agreement
     * screen, passing the username. A rejection shows the reject reason, while a pending, unknown
     * or missing status shows a message.
     */
    @Override
    public void handleUserInfo(BisUserInfo bisUserInfo) {
        //注册状态：3 审核拒绝，2 审核中，1 审核通过
        if (bisUserInfo.getRegisterStatus() != null) {
            if (bisUserInfo.getRegisterStatus().equals("3")) {
                hideProgress();
                this.showMessage(getContext(), "审核拒绝，未通过审核原因：" + bisUserInfo.getRejectReason());
            } else if (bisUserInfo.getRegisterStatus().equals("2")) {
                hideProgress();
                this.showMessage(getContext(), "用户审核中，请稍后操作");
            } else if (bisUserInfo.getRegisterStatus().equals("1")) {
                hideProgress();
                Intent intent2 = new Intent(getContext(), CertificateAgreementActivity.class);
                intent2.putExtra("GMCusername", username);
                startActivity(intent2);
            } else {
                hideProgress();
                this.showMessage(getContext(), "服务异常");
            }
        } else {
            hideProgress();
            this.showMessage(getContext(), "服务异常");
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        //500毫秒内的重复点击不处理
        if (CertificateFragment.lastClickTime == 0L) {
            // The very first click is always handled and starts the window.
            CertificateFragment.lastClickTime = System.currentTimeMillis();
        } else {
            long currentClickTime = System.currentTimeMillis();
            // Ignored clicks do not move lastClickTime: with a click handled at 1000 ms, one at
            // 1300 ms is dropped and one at 1600 ms is handled.
            if (500L > currentClickTime - CertificateFragment.lastClickTime) {
                return;
            }

            CertificateFragment.lastClickTime = currentClickTime;
        }
        switch (view.getId()) {
            case R.id.bt_add_new_cert:
            case R.id.iv_bar_icon:
                // Both add buttons first fetch the user info for username, and the response goes
                // to a CertificateRequestCallback built on the presenter.
                BisUserInfo bisUserInfo = new BisUserInfo();
                bisUserInfo.setLoginName(username);
                presenter.subscribe(presenter.api.queryUserInfo(bisUserInfo), new CertificateRequestCallback(presenter), null);
                break;
            case R.id.iv_bar_picture:
                // Refresh maps to showMessageRes(1), the same call onResume makes when a refresh
                // is pending.
                showMessageRes(1);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_certificate;
    }

    @Override
    public void onDestroy() {
        // HomeActivity.onDestroy clears its map before super.onDestroy dispatches here.
        if (activity instanceof HomeActivity && ((HomeActivity) activity).listeners != null) {
            ((HomeActivity) activity).listeners.remove(CertificateFragment.class.getName());
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A refresh flagged in ApiConfig.refreshState is acted on each time the fragment resumes.
        if ("refresh".equals(ApiConfig.refreshState)) {
            showMessageRes(1);
        }
    }

}
