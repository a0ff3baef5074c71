/*
 * First step of the scan screen. It reads the user name and certificate list from the navigation
 * graph. It then either warns that no certificate is usable, or asks MShield for the certificate
 * list of each normal signing certificate's container. The result goes to ScanResultListener. The
 * dialog listeners and the result listener each receive this fragment, so they can act on it after
 * the user responds or the fetch finishes.
 */
package com.ixsanix.mobile.fragment.scan;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavArgument;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.base.BaseFragment;
import com.ixsanix.mobile.bean.certificate.CertificateBean;
import com.ixsanix.mobile.util.filter.CertificateFilter;
import com.ixsanix.mobile.util.mshield.MShield;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import scan.NoUnlockDialogListener;
import scan.ScanResultListener;
import scan.NoNormalCertDialogListener;

public class ScanFragment extends BaseFragment {

    public static final int DEFAULT_OPERATE = 0;

    public String username;
    public ArrayList<CertificateBean> certificates;
    public boolean needUnlock;
    /**
     * initViews clears this flag at its start; onResume shows a message only while the flag is
     * true.
     */
    public boolean pendingRefresh = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scan;
    }

    @Override
    public void initViews(View view) {
        pendingRefresh = false;
        showProgressDialog(activity);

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
            // Stays false when the cerlist argument is absent, so in that case the fetch branch
            // below is taken.
            this.needUnlock = bundle.getBoolean("cerNeedUnlock");
        }

        if (this.needUnlock) {
            showDialog(getContext(), "本设备上没有正常状态的证书", new NoUnlockDialogListener(this));
        } else {
            // Each certificate kept by the SIGN_NORMAL filter adds its container name, duplicates
            // included; for example, two kept certificates give two names, in the filter's order.
            ArrayList<String> containers = new ArrayList<>();
            List<CertificateBean> signCertificateList = CertificateFilter.filterCertificates(
                    this.certificates,
                    CertificateFilter.Filter.SIGN_NORMAL,
                    null);
            for (CertificateBean certificate : signCertificateList) {
                containers.add(certificate.getContainerName());
            }

            // The user name, the container names, the true flag and the listener go straight to
            // MShield; with no container names, no request is made and a dialog is shown instead.
            if (containers.size() > 0) {
                showProgressDialog(getContext());
                MShield.getInstance().fetchCertificateList(
                        getContext(),
                        this.username,
                        containers,
                        true,
                        new ScanResultListener(this)
                );
            } else {
                showDialog(getContext(), "本地没有正常状态的证书，请先进行证书的相关操作！", new NoNormalCertDialogListener(this));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.pendingRefresh) {
            showMessageRes(0);
        }
    }
}
