/*
 * Seal list screen. It builds a presenter wired back to this fragment, reads the user and
 * certificates from the navigation graph, and keeps only normal signing certificates.
 * selectCertificates checks the device state; if usable certificates exist, it sends their serial
 * numbers to the seal query through the presenter. The result returns in onSealsLoaded or onError,
 * which switch between the nested section list and an empty view. Taps either re-run the query or
 * open the certificate selector with the current seals and certificates, and each resume re-runs
 * the query unless the global refresh flag is set.
 */
package com.ixsanix.mobile.fragment.seal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavArgument;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.activity.certificate.CertificateSelectorActivity;
import com.ixsanix.mobile.base.BaseFragment;
import com.ixsanix.mobile.bean.certificate.CertificateBean;
import com.ixsanix.mobile.bean.seal.CertSealBean;
import com.ixsanix.mobile.bean.seal.SelectRequest;
import com.ixsanix.mobile.util.filter.CertificateFilter;
import com.ixsanix.mobile.util.mshield.MShield;
import com.ixsanix.mobile.view.DiallogView;

import java.util.ArrayList;
import java.util.Map;

import network.ApiClient2;

import contract.SealView;

import listeners.SealActionListener;

import presenters.SealSelectCallback;
import presenters.SealPresenter;

import config.ApiConfig;

public class SealFragment extends BaseFragment<SealPresenter> implements SealView, View.OnClickListener, SealActionListener {

    public static final int NO_OPERATE = 0;

    // 上次点击时间
    public static long lastClickTime;

    public ImageView barIcon;
    public TextView barTitle;
    public ImageView barPicture;
    public RecyclerView sealRecycler;
    public View emptyView;

    /**
     * Holds every section from the last non-empty load, including sections with no items; null
     * before any load and after an empty load; passed to the selector as sealList.
     */
    public ArrayList<CertSealBean> sealSections;

    public String username;
    public ArrayList<CertificateBean> certificates;
    public boolean needUnlock;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_seal;
    }

    @Override
    public void initViews(View view) {
        // The presenter is created here and pointed at this fragment, so selectCertificates relies
        // on initViews having run first.
        presenter = new SealPresenter();
        presenter.view = this;

        barIcon = view.findViewById(R.id.iv_bar_icon);
        barTitle = view.findViewById(R.id.tv_bar_title);
        barPicture = view.findViewById(R.id.iv_bar_picture);

        barIcon.setImageResource(R.mipmap.add_seal);
        barPicture.setImageResource(R.mipmap.refresh);
        barTitle.setText("");

        barIcon.setOnClickListener(this);
        barPicture.setOnClickListener(this);

        sealRecycler = view.findViewById(R.id.rv_seal_list);
        emptyView = view.findViewById(R.id.rl_no_seal);
        view.findViewById(R.id.bt_add_new_seal).setOnClickListener(this);

        NavController navController = NavHostFragment.findNavController(this);
        NavGraph navGraph = navController.getGraph();
        Map<String, NavArgument> argumentsMap = navGraph.getArguments();
        NavArgument userArg = argumentsMap.get("GMCusername");
        if (userArg != null) {
            Bundle bundle = (Bundle) userArg.getDefaultValue();
            this.username = bundle.getString("GMCusername");
        }

        NavArgument certArg = argumentsMap.get("cerlist");
        if (certArg != null) {
            Bundle bundle = (Bundle) certArg.getDefaultValue();
            this.certificates = bundle.getParcelableArrayList("cerlist");
            this.needUnlock = bundle.getBoolean("cerNeedUnlock");
        }
        // Called on the list as read; the filter below then replaces this.certificates with only
        // SIGN_NORMAL entries, so getCertificates, the query and the selector all see the filtered
        // list.
        CertificateFilter.groupByContainer(this.certificates);
        this.certificates = CertificateFilter.filterCertificates(
                this.certificates,
                CertificateFilter.Filter.SIGN_NORMAL,
                null);

        adjustBottomMargin(sealRecycler, true);
    }

    @Override
    public void onSealsLoaded(ArrayList<CertSealBean> sealSections) {
        hideProgress();
        if (sealSections.size() == 0) {
            sealRecycler.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            this.sealSections = null;
        } else {
            // Sections with null or empty item lists are dropped from display; for example,
            // sections with 2, 0 and 1 items show two groups, while all three stay in
            // this.sealSections.
            ArrayList<CertSealBean> newItems = new ArrayList<>();
            for (CertSealBean item : sealSections) {
                if (item.getItems() != null && item.getItems().size() > 0) {
                    newItems.add(item);
                }
            }

            this.sealSections = new ArrayList<>(sealSections);

            if (newItems.size() > 0) {
                sealRecycler.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                sealRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                // Every section is bound with the first filtered certificate.
                SealSectionAdapter adapter = new SealSectionAdapter(
                        getContext(), this.certificates.get(0), newItems, this);
                sealRecycler.setAdapter(adapter);
            } else {
                sealRecycler.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public ArrayList<CertificateBean> getCertificates() {
        return certificates;
    }

    /**
     * Three outcomes: no application for this user gives one dialog; needUnlock or an empty
     * filtered list gives another; otherwise a seal query is sent. Each dialog's buttons only
     * report NO_OPERATE to the host activity.
     */
    public final void selectCertificates() {
        if (!MShield.getInstance().hasApplication(getContext(), this.username)) {
            showDialog(getContext(), "本设备上没有证书", new DiallogView.DialogDiaListener() {
                @Override
                public void setOnClickListener(int which, String content) {
                    activity.onMessage(NO_OPERATE);
                }
            });
            return;
        }
        if (this.needUnlock || this.certificates.size() == 0) {
            showDialog(getContext(), "本设备上没有正常状态的证书", new DiallogView.DialogDiaListener() {
                @Override
                public void setOnClickListener(int which, String content) {
                    activity.onMessage(NO_OPERATE);
                }
            });
        } else {
            if (this.certificates.size() > 0) {
                // One serial number per filtered certificate, in list order, is sent as an array
                // with the presenter's token, and SealSelectCallback receives the response.
                ArrayList<String> certSns = new ArrayList<>();
                for (CertificateBean certificate : this.certificates) {
                    certSns.add(certificate.getCertSN());
                }
                showProgressDialog(activity);
                SelectRequest request = new SelectRequest();
                request.setCertSNs(certSns.toArray(new String[0]));
                presenter.execute(ApiClient2.getInstance().selectSeals(request, presenter.requestContext.getToken()),
                        new SealSelectCallback(presenter), null);
            } else {
                showDialog(getContext(), "本设备上没有可用证书", new DiallogView.DialogDiaListener() {
                    @Override
                    public void setOnClickListener(int which, String content) {
                        activity.onMessage(NO_OPERATE);
                    }
                });
            }
        }
    }

    @Override
    public void refresh() {
        selectCertificates();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // lastClickTime is static, so this 500 ms throttle is shared by every instance, and zero
        // means no tap yet. Example: a tap accepted at 1000 ms sets the time; a tap at 1300 ms is
        // dropped since 300 < 500 and leaves the time unchanged; a tap at 1600 ms passes and
        // becomes the new reference.
        if (0 == lastClickTime) {
            lastClickTime = System.currentTimeMillis();
        } else {
            long currTime = System.currentTimeMillis();
            long check = currTime - lastClickTime;
            // 是否太过频繁
            if (500L > check) {
                return;
            }
            lastClickTime = currTime;
        }

        switch (view.getId()) {
            case R.id.iv_bar_picture: {
                // 刷新列表
                selectCertificates();
                break;
            }
            case R.id.iv_bar_icon:
            case R.id.bt_add_new_seal: {
                // 申办印章
                Intent intent = new Intent(getContext(), CertificateSelectorActivity.class);
                // The selector receives the user, the operation code, all loaded sections (null if
                // none were loaded) and the filtered certificates.
                intent.putExtra("GMCusername", this.username);
                // 选择证书
                intent.putExtra("certOperate", 21);
                intent.putParcelableArrayListExtra("sealList", this.sealSections);
                intent.putParcelableArrayListExtra("certList", this.certificates);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void onError(String error) {
        // Any error hides the list even if an earlier load filled it, while sealSections keeps its
        // previous value.
        hideProgress();
        showMessage(getContext(), error);

        sealRecycler.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The constant-first equals tolerates a null flag; only the exact value "refresh" skips
        // the query and shows a coded message instead.
        if ("refresh".equals(ApiConfig.refreshFlag)) {
            showMessageRes(4);
        } else {
            // 刷新列表
            selectCertificates();
        }
    }
}
