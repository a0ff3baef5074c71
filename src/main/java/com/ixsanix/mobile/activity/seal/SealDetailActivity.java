/*
 * Shows the detail screen for one seal and offers a menu of actions on it. onCreate reads the user
 * name, the seal and the certificate group from the launching Intent and shows the seal name. It
 * then builds a one-section menu whose item ids are routed by onItemClick. Both click handlers
 * share one static timestamp, so a second tap within 500 ms of the last accepted one is dropped.
 * The update, extend and certificate-info actions start another screen, forward the Intent data
 * and finish this one.
 */
package com.ixsanix.mobile.activity.seal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.activity.certificate.CertificateDetailActivity;
import com.ixsanix.mobile.activity.certificate.CertificateOperateActivity;
import com.ixsanix.mobile.base.BaseActivity;
import com.ixsanix.mobile.bean.certificate.CertificateGroup;
import com.ixsanix.mobile.bean.seal.SealBean;
import com.ixsanix.mobile.fragment.more.MenuSectionAdapter;
import com.ixsanix.mobile.view.DiallogView;

import java.util.ArrayList;
import java.util.Objects;

import menu.MenuClickListener;
import menu.MenuItem2;
import menu.MenuSection;

import presenters.SealDetailPresenter;

public class SealDetailActivity extends BaseActivity<SealDetailPresenter> implements View.OnClickListener, MenuClickListener {

    public TextView sealNameView;
    public RecyclerView recyclerView;

    /**
     * Static, so it is shared by every instance of this class and by both click handlers: a back
     * tap followed within 500 ms by a menu tap loses the menu tap. Zero means no tap has been
     * accepted yet, and the value changes only when a tap is accepted.
     */
    public static long lastClickTime = 0L;
    public static final int defaultValue = 0;
    public String userName;
    public SealBean seal;
    public CertificateGroup certGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkLoginState();
        setContentView(R.layout.activity_seal_detail);
        setupStatusBar();
        presenter = new SealDetailPresenter();
        // The presenter gets a reference to this activity so it can call back into it.
        presenter.view = this;
        ImageView imageViewBackBtn = findViewById(R.id.iv_bar_icon);
        imageViewBackBtn.setOnClickListener(this);
        TextView tvTitle = findViewById(R.id.tv_bar_title);
        ImageView imageViewRightBnt = findViewById(R.id.iv_bar_picture);
        imageViewBackBtn.setImageResource(R.mipmap.ico_arrow_hdw);
        tvTitle.setText("签章管理");
        imageViewRightBnt.setVisibility(View.GONE);
        sealNameView = findViewById(R.id.tv_seal_name);
        TextView sealCertSnView = findViewById(R.id.tv_seal_cert_sn);
        TextView sealTimeView = findViewById(R.id.tv_seal_time);
        ImageView sealPicView = findViewById(R.id.iv_seal_pic);
        recyclerView = findViewById(R.id.rv_seal_function);
        Intent intent = getIntent();
        userName = intent.getStringExtra("GMCusername");
        // The seal must be present, because the seal name is read from it below with no null
        // check.
        seal = intent.getParcelableExtra("sealData");
        // certGroup is only read when a menu item is tapped; items 2 and 3 take its signing
        // certificate and item 19 forwards the whole group.
        certGroup = intent.getParcelableExtra("certGroup");
        sealNameView.setText(seal.getSealName());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<MenuSection> sections = new ArrayList<>();
        MenuSection signSection = new MenuSection();
        signSection.title = "签章业务";
        ArrayList<MenuItem2> signItems = new ArrayList<>();
        // The first argument of each MenuItem2 is the id that onItemClick switches on, so these
        // numbers must match the cases there.
        signItems.add(new MenuItem2(2, "签章更新", R.mipmap.ico_gl_04));
        signItems.add(new MenuItem2(3, "签章延期", R.mipmap.ico_gl_05));
        signItems.add(new MenuItem2(19, "证书信息", R.mipmap.ico_zsjs));
        signItems.add(new MenuItem2(4, "签章废除", R.mipmap.ico_gl_fc));
        signSection.items = signItems;
        sections.add(signSection);
        // Passing this as the listener sends menu taps to onItemClick.
        MenuSectionAdapter adapter = new MenuSectionAdapter(this, sections, this);
        this.recyclerView.setAdapter(adapter);
        addActivity(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Debounce example: a first tap at t=1000 stores 1000 and goes on; a tap at 1300 gives 300
        // < 500 and returns without storing; a tap at 1600 gives 600, is accepted and stores 1600.
        if (0L == lastClickTime) {
            lastClickTime = System.currentTimeMillis();
        } else {
            long times = System.currentTimeMillis();
            if (500 > (times - lastClickTime)) {
                return;
            }
            lastClickTime = times;
        }
        if (v.getId() == R.id.iv_bar_icon) {
            finish();
        }
    }

    @Override
    public void onItemClick(int id, View view) {
        if (0L == lastClickTime) {
            lastClickTime = System.currentTimeMillis();
        } else {
            long times = System.currentTimeMillis();
            if (500 > (times - lastClickTime)) {
                return;
            }
            lastClickTime = times;
        }
        switch (id) {
            case 2:
                // The editor gets the signing certificate under "cer", along with the user name
                // and the seal. This screen then finishes, so going back from the editor does not
                // return here.
                Intent updateSealIntent = new Intent(this, StampEditorActivity.class);
                updateSealIntent.putExtra("cer", certGroup.getSignCertificate());
                updateSealIntent.putExtra("GMCusername", userName);
                updateSealIntent.putExtra("sealData", seal);
                startActivity(updateSealIntent);
                finish();
                break;
            case 3:
                Intent updateCertIntent = new Intent(this, CertificateOperateActivity.class);
                // Operation code 2 is passed under "certOperate", together with the signing
                // certificate.
                updateCertIntent.putExtra("certOperate", 2);
                updateCertIntent.putExtra("GMCusername", userName);
                updateCertIntent.putExtra("cer", certGroup.getSignCertificate());
                startActivity(updateCertIntent);
                finish();
                break;
            case 4:
                // Asks for confirmation first; the listener acts only when the dialog reports the
                // name "confirm".
                showDialog(this, "是否确定废除当前签章？", false, new DiallogView.DialogDiaListener() {
                    @Override
                    public void setOnClickListener(int position, String name) {
                        if (name.equals("confirm")) {
                            Objects.requireNonNull(presenter);
                        }
                    }
                });
                break;
            case 19:
                Intent certDetailIntent = new Intent(this, CertificateDetailActivity.class);
                certDetailIntent.putExtra("GMCusername", userName);
                // Unlike the other actions, this one forwards the whole certificate group rather
                // than only the signing certificate.
                certDetailIntent.putExtra("certGroup", certGroup);
                startActivity(certDetailIntent);
                finish();
                break;
        }
    }

}
