/*
 * Runs one of four certificate operations on the certificates passed in the launching Intent,
 * chosen by the integer extra "certOperate": 1 update, 2 extend, 3 revoke, 4 restore. onCreate
 * builds the certificate list, shows or hides the extension-year row and the material grid for the
 * chosen type, and fills a selector list whose first entry is the default selection. Material
 * images chosen through a picker dialog come back in onActivityResult and go to setMaterialImage,
 * which shows them in the tapped view and stores a file path in a six-slot list. On confirm,
 * restore checks the first four slots and uploads them through the presenter, while every other
 * type goes through MShield.downloadCertificate with a callback. Extension limits are fetched per
 * serial number, cached in a map, and turned into a year picker.
 */
package com.ixsanix.mobile.activity.certificate;

import a.AutoDisposeEndConsumerHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.media.e_2;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.activity.certificate.adapter.CertificateSelectorAdapter;
import com.ixsanix.mobile.base.BaseActivity;
import com.ixsanix.mobile.bean.certificate.CertificateBean;
import com.ixsanix.mobile.bean.certificate.CertificateInfoRequest;
import com.ixsanix.mobile.bean.certificate.CertificateResponse;
import com.ixsanix.mobile.bean.certificate.CertificateUpdateRequest;
import com.ixsanix.mobile.bean.material.FileEntity;
import com.ixsanix.mobile.constant.CertificateSourceType;
import com.ixsanix.mobile.util.filter.CertificateFilter;
import com.ixsanix.mobile.util.mshield.MShield;
import com.ixsanix.mobile.view.DiallogView;

import config.ApiConfig;

import helper.ApplyTipFormatter;
import helper.MShieldCallback;
import helper.OnCertificateItemClickListener;
import helper.PhotoPickerListener;

import cache.CacheStrategy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import transform.CornerRadiusTransform;

import network.ApiClient;

import okhttp3.l_2;
import okhttp3.p_2;

import common.DialogDismissListener;
import common.DismissDialogListener;

import contract.CertificateOperateView;

import display.GlideRequestOptions;

import data.CertificateDataSource;

import mvp.CertificateInfoCallback2;
import mvp.CertificateOperatePresenter;
import mvp.CertificateUpdateCallback;

import image.ImageCompressor;

/**
 * The activity is its own click and long-click listener for every control wired in onCreate, so
 * onClick and onLongClick both dispatch on the view id.
 */
public class CertificateOperateActivity
        extends BaseActivity<CertificateOperatePresenter>
        implements CertificateOperateView, View.OnClickListener, View.OnLongClickListener
{
    /** 上次点击的时间，用于防止重复点击 */
    public static long lastClickTime;

    /** UI组件 */
    public RecyclerView certRecyclerView;
    public TextView bizTypeText;
    public TextView expireYearText;
    public ImageView material1Image;
    public TextView material1Text;
    public TextView material1RequiredText;
    public ImageView material2Image;
    public TextView material2Text;
    public TextView material2RequiredText;
    public ImageView material3Image;
    public TextView material3Text;
    public TextView material3RequiredText;
    public ImageView material4Image;
    public TextView material4Text;
    public TextView material4RequiredText;
    public ImageView material5Image;
    public ImageView material6Image;
    public RelativeLayout materialLayout;
    /**
     * The material image view last tapped or long-pressed. setMaterialImage reads it to choose
     * both the view to draw into and the slot in materialPaths, so it must be set before that
     * method runs.
     */
    public View clickedView;

    /** dialog的显示类 */
    public DiallogView dialog;

    /** 证书列表 */
    public ArrayList<CertificateBean> certificateList;
    /** 基本资料的路径 */
    public ArrayList<String> materialPaths;
    /** 当前选中的证书，默认为第一张证书 */
    public CertificateBean selectedCertificate;
    /** 验证码图片 */
    public String verificationImage;
    /** 证书操作的类型，默认0 */
    public int operateType = DEFAULT_VALUE;
    /**
     * Filled from getUsername() in onCreate and passed to MShield.downloadCertificate for the
     * update, extend and revoke paths.
     */
    public String deviceCode;
    /** 延期年份 */
    public int expireYears;

    /** 每张证书的延期时限 */
    public HashMap<String, Integer> expireYearsBySn;
    /** 标记在加载证书延期时限后，是否弹出延期时限选择框 */
    public boolean expireOnLoad;
    /** 最近一次请求延期时限的证书序列号 */
    private String expireRequestSn;

    /**
     * No case of the operation switch matches 0, so an Intent without "certOperate" ends in the
     * default branch and its error dialog.
     */
    public static final int DEFAULT_VALUE = 0;

    public CertificateOperateActivity()
    {
        // Starts empty; entries are added only in onExpireYearsResult, keyed by certificate serial
        // number.
        this.expireYearsBySn = new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.checkLoginState();
        this.setupStatusBar();
        this.setContentView(R.layout.activity_certificate_operate);
        // The presenter and its view link are set up before any request, because
        // requestCertificateInfo later in this method uses presenter.model and
        // presenter.subscribe.
        this.presenter = new CertificateOperatePresenter();
        this.presenter.view = this;

        // 初始化标题栏
        ImageView back = this.findViewById(R.id.iv_bar_icon);
        back.setOnClickListener(this);
        TextView title = this.findViewById(R.id.tv_bar_title);
        ImageView picture = this.findViewById(R.id.iv_bar_picture);
        picture.setVisibility(View.GONE);
        title.setTextColor(this.getResources().getColor(R.color.black));
        back.setImageResource(R.mipmap.ico_arrow_hd);
        title.setText("证书操作");

        // 获取可见的控件
        this.bizTypeText = this.findViewById(R.id.tv_biz_type);
        this.expireYearText = this.findViewById(R.id.tv_expire_year);
        this.expireYearText.setOnClickListener(this);
        this.certRecyclerView = this.findViewById(R.id.rv_cert_list);
        this.material1Image = this.findViewById(R.id.iv_cert_material_1);
        this.material1Image.setOnClickListener(this);
        this.material1Image.setOnLongClickListener(this);
        this.material1Text = this.findViewById(R.id.tv_cert_material_1);
        this.material1RequiredText = this.findViewById(R.id.tv_cert_material_1_required);
        this.material2RequiredText = this.findViewById(R.id.tv_cert_material_2_required);
        this.material3RequiredText = this.findViewById(R.id.tv_cert_material_3_required);
        this.material4RequiredText = this.findViewById(R.id.tv_cert_material_4_required);
        this.material2Text = this.findViewById(R.id.tv_cert_material_2);
        this.material2Image = this.findViewById(R.id.iv_cert_material_2);
        this.material2Image.setOnClickListener(this);
        this.material2Image.setOnLongClickListener(this);
        this.material3Image = this.findViewById(R.id.iv_cert_material_3);
        this.material3Image.setOnClickListener(this);
        this.material3Image.setOnLongClickListener(this);
        this.material3Text = this.findViewById(R.id.tv_cert_material_3);
        this.material4Text = this.findViewById(R.id.tv_cert_material_4);
        this.material4Image = this.findViewById(R.id.iv_cert_material_4);
        this.material4Image.setOnClickListener(this);
        this.material4Image.setOnLongClickListener(this);
        this.material5Image = this.findViewById(R.id.iv_cert_material_5);
        this.material5Image.setOnClickListener(this);
        this.material5Image.setOnLongClickListener(this);
        this.material6Image = this.findViewById(R.id.iv_cert_material_6);
        this.material6Image.setOnClickListener(this);
        this.material6Image.setOnLongClickListener(this);
        this.materialLayout = this.findViewById(R.id.rv_cert_material);
        Button confirm = this.findViewById(R.id.bt_confirm);
        confirm.setOnClickListener(this);

        this.deviceCode = this.getUsername();

        // 读取参数
        Intent intent = this.getIntent();
        // Reads the operation type, a certificate list, a single certificate and a verification
        // image string from the Intent extras.
        this.operateType = intent.getIntExtra("certOperate", DEFAULT_VALUE);
        ArrayList<CertificateBean> tempCertificateList = intent.getParcelableArrayListExtra("certList");
        CertificateBean certificate = intent.getParcelableExtra("cer");
        this.verificationImage = intent.getStringExtra("VerificationImage");

        // A single "cer" certificate takes precedence over "certList" and is used without
        // filtering. The list is passed through CertificateFilter with NORMAL_SYMBOL.
        if (certificate != null)
        {
            this.certificateList = new ArrayList<>();
            this.certificateList.add(certificate);
        }
        else if (tempCertificateList != null)
        {
            CertificateFilter.Filter temp = CertificateFilter.Filter.NORMAL_SYMBOL;
            this.certificateList = CertificateFilter.filter(tempCertificateList, temp, null);
        }
        else
        {
            this.showDialog(this, "本设备上没有可用证书,请申请证书", true,
                    new DialogDismissListener(this, -1));
            // Returning here skips the rest of setup, so materialPaths, selectedCertificate and
            // the adapter stay unset behind the dialog.
            return;
        }

        // The filter can leave no certificates, which gets the same dialog and early return as
        // having none at all.
        if (this.certificateList == null || this.certificateList.size() == 0)
        {
            this.showDialog(this, "本设备上没有可用证书,请申请证书", true,
                    new DialogDismissListener(this, -1));
            return;
        }

        // 根据操作类型设置标题和控件
        switch (this.operateType)
        {
            case 1:
                this.bizTypeText.setText("证书更新");
                this.materialLayout.setVisibility(View.GONE);
                this.expireYearText.setVisibility(View.GONE);
                break;
            case 2:
                this.bizTypeText.setText("证书延期");
                this.materialLayout.setVisibility(View.GONE);
                this.expireYearText.setVisibility(View.VISIBLE);
                // Extend fetches the first certificate's info with isExpire false, so the year
                // limit is cached without opening the picker; a later tap on the year text then
                // finds it in expireYearsBySn.
                this.requestCertificateInfo(this.certificateList.get(0), false);
                break;
            case 3:
                this.bizTypeText.setText("证书废除");
                this.materialLayout.setVisibility(View.VISIBLE);
                this.expireYearText.setVisibility(View.GONE);
                // Material labels follow the user type of the first certificate, which is also the
                // default selection.
                this.setMaterialLabels(this.certificateList.get(0));
                break;
            case 4:
                this.bizTypeText.setText("证书恢复");
                this.materialLayout.setVisibility(View.VISIBLE);
                this.expireYearText.setVisibility(View.GONE);
                this.setMaterialLabels(this.certificateList.get(0));
                break;
            default:
                // Execution continues after this dialog, so the slots and the certificate list
                // below are still set up.
                this.showDialog(this, "系统异常", true,
                        new DialogDismissListener(this, -1));
                break;
        }

        // 初始化材料列表
        this.materialPaths = new ArrayList<>();
        // Six null slots; index i holds the file path for iv_cert_material_(i+1).
        for (int i=0; i<6; i++)
            this.materialPaths.add(null);

        // 设置默认选择
        this.selectedCertificate = this.certificateList.get(0);

        // 填充RecyclerView
        ArrayList<CertificateBean> temp0 = this.certificateList;
        this.certRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        CertificateSourceType temp2 = CertificateSourceType.LOCAL;
        CertificateSelectorAdapter adapter = new CertificateSelectorAdapter(this, temp0, temp2, null);
        this.certRecyclerView.setAdapter(adapter);
        // The listener is built with this activity and assigned after the adapter is attached.
        adapter.itemClickListener = new OnCertificateItemClickListener(this);
    }

    /**
     * 设置每项材料的文本标签
     *
     * @param certificate 证书
     */
    public final void setMaterialLabels(CertificateBean certificate)
    {
        // User type "1" and "2" get different label sets. Any other value leaves the layout's own
        // labels in place.
        if ("1".equals(certificate.getUserType()))
        {
            this.material1Text.setText("申请人身份证\n原件正面照片");
            this.material2Text.setText("申请人身份证\n原件背面照片");
            this.material3Text.setText("经办人身份证\n正反面复印件");
            this.material4Text.setText("个人申请表\n（个人签名，并加盖单位公章）");

            // Revoke for user type "1" hides the four required markers. Nothing in this class
            // makes them visible again.
            if (this.operateType == 3)
            {
                this.material1RequiredText.setVisibility(View.GONE);
                this.material2RequiredText.setVisibility(View.GONE);
                this.material3RequiredText.setVisibility(View.GONE);
                this.material4RequiredText.setVisibility(View.GONE);
            }
        }
        else if ("2".equals(certificate.getUserType()))
        {
            this.material1Text.setText("企业营业执照原件");
            this.material2Text.setText("企业证书办理授权书\n（加盖公章）");
            this.material3Text.setText("经办人身份证正面");
            this.material4Text.setText("经办人身份证反面");
        }
    }

    /**
     * 网络请求证书详情
     *
     * @param certificate 证书类
     * @param isExpire 是否为了获取延期时限
     */
    public final void requestCertificateInfo(CertificateBean certificate, boolean isExpire)
    {
        // 标记在加载证书延期时限后，是否弹出延期时限选择框
        this.expireOnLoad = isExpire;

        CertificateOperatePresenter presenter = this.presenter;
        String certSN = certificate.getCertSN();
        // The serial is recorded so onExpireYearsResult stores the result under the certificate
        // that was asked about. A second request sent before the first answers overwrites it.
        this.expireRequestSn = certSN;
        CertificateInfoRequest request = new CertificateInfoRequest();
        request.setCertSN(certSN);
        CertificateDataSource model = (CertificateDataSource) presenter.model;
        // The info call is sent with the model's token, and CertificateInfoCallback2 handles the
        // response through the presenter.
        presenter.subscribe(ApiClient.getInstance().getCertificateInfo(request, model.getToken()),
                new CertificateInfoCallback2(presenter), null);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // 选择图片的结果
        if (requestCode == 130 && resultCode == Activity.RESULT_OK)
        {
            if (data == null)
            {
                this.showToast("获取文件图片失败");
                return;
            }
            Uri uri = data.getData();
            File file = null;
            String text;

            if (uri != null)
            {
                text = uri.getScheme();
                // A "file" URI gives its path directly. A "content" URI is resolved through the
                // MediaStore DATA column. Any other scheme leaves file null and ends in the
                // failure toast.
                switch (text)
                {
                    case "file":
                        file = new File(uri.getPath());
                        break;
                    case "content":
                        String[] proj = new String[] { MediaStore.Images.Media.DATA };
                        String selection = null;
                        String[] args = null;
                        Cursor cursor = this.getContentResolver().query(uri, proj, selection, args, null);
                        if (cursor != null)
                        {
                            text = MediaStore.Images.Media.DATA;
                            int columnIndex = cursor.getColumnIndex(text);
                            // If the DATA column is not in the cursor, the first column is read
                            // instead.
                            if (columnIndex < 0)
                            {
                                columnIndex = 0;
                            }
                            // Only the first row is read, and an empty cursor yields no path.
                            String thePath = cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
                            cursor.close();
                            if (!TextUtils.isEmpty(thePath))
                            {
                                file = new File(thePath);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            if (file == null)
            {
                this.showToast("获取文件图片失败");
                return;
            }

            // The chosen image is passed to ImageCompressor with a target of 1000 by 1200 before
            // it is shown and stored.
            int w = 1000;
            int h = 1200;
            String url = file.getPath();
            Bitmap bitmap = ImageCompressor.compress(url, w, h);
            this.setMaterialImage(bitmap);
        }
        else if (requestCode == 140 && resultCode == Activity.RESULT_OK)
        {
            if (data == null)
            {
                this.showToast("获取文件失败");
                return;
            }

            // Only the first FileEntity of the returned list is used. An empty or missing list
            // shows a toast and changes no slot.
            ArrayList<FileEntity> list = data.getParcelableArrayListExtra("file");
            if (list != null && list.size() > 0)
            {
                this.setMaterialImage(list.get(0));
            }
            else
            {
                this.showToast("没有选择");
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v)
    {
        // Debounce shared by every instance through the static field: a click less than 500 ms
        // after the last accepted one is dropped. Example: accepted at 1000, a click at 1300 (300
        // < 500) is ignored, and a click at 1600 (600) is handled and becomes the new reference.
        if (lastClickTime == 0L)
        {
            lastClickTime = System.currentTimeMillis();
        }
        else
        {
            long now = System.currentTimeMillis();
            long interval = 500L;
            if (interval > now - lastClickTime)
            {
                return;
            }
            lastClickTime = now;
        }

        int id = v.getId();
        switch (id)
        {
            case R.id.bt_confirm:
                CertificateBean certificate = this.selectedCertificate;
                int type = this.operateType;
                // Restore is the only type that sends the material files. It does nothing unless
                // isMaterialsComplete passes, and that check shows its own prompt when it fails.
                if (type == 4)
                {
                    // 恢复证书
                    if (this.isMaterialsComplete(certificate))
                    {
                        this.showProgress(this);
                        CertificateUpdateRequest request = new CertificateUpdateRequest();
                        request.setCertSN(certificate.getCertSN());
                        request.setApplyId(certificate.getApplyId());
                        CertificateOperatePresenter temp1 = this.presenter;
                        ArrayList<String> temp4 = this.materialPaths;
                        CertificateDataSource model = (CertificateDataSource) temp1.model;
                        // The apply-cert model is cleared before the request is converted. The
                        // whole six-slot list, null slots included, is handed to the model's
                        // toFileParts.
                        request.setApplyCertModel(null);
                        l_2.c_2[] parts = model.toFileParts(temp4);
                        Map<String, p_2> map = AutoDisposeEndConsumerHelper.f(request);
                        // The update call carries the request map, the file parts and the model's
                        // token, and CertificateUpdateCallback handles the result.
                        temp1.subscribe(ApiClient.getInstance().updateCertificate(map, parts, model.getToken()),
                                new CertificateUpdateCallback(temp1), null);
                    }
                }
                else // 废除、更新、延期
                {
                    // Update, extend and revoke start from MShield.downloadCertificate with the
                    // device code and the certificate's container name. The callback receives the
                    // operation type and the certificate.
                    MShield.getInstance().downloadCertificate(this, this.deviceCode,
                            certificate.getContainerName(), new MShieldCallback(this, type, certificate));
                }
                break;
            case R.id.iv_bar_icon:
                this.finish();
                break;
            case R.id.tv_expire_year:
                // The cached limit is looked up by the selected certificate's serial. On a miss it
                // is fetched with isExpire true, so the picker opens once the result arrives.
                Integer year = this.expireYearsBySn.get(this.selectedCertificate.getCertSN());
                if (year == null)
                {
                    this.requestCertificateInfo(this.selectedCertificate,true);
                }
                else
                {
                    this.showExpireYearPicker(year);
                }
                break;
            case R.id.iv_cert_material_1:
            case R.id.iv_cert_material_2:
            case R.id.iv_cert_material_3:
            case R.id.iv_cert_material_4:
            case R.id.iv_cert_material_5:
            case R.id.iv_cert_material_6:
                // The tapped view is remembered for setMaterialImage. The picker dialog is created
                // on first use and reused afterwards.
                this.clickedView = v;
                if (this.dialog == null)
                    this.dialog = new DiallogView(this, new PhotoPickerListener(this));
                this.dialog.show();
                break;
            default:
                break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onLongClick(View v)
    {
        // The placeholder's constant state is compared with each view's current drawable. A match
        // means no material has been set, so the long press is consumed without offering deletion.
        Drawable.ConstantState placeholderState = getResources().getDrawable(R.mipmap.ico_phone).getConstantState();
        switch (v.getId())
        {
            case R.id.iv_cert_material_1:
                this.clickedView = v;
                if (this.material1Image.getDrawable().getCurrent().getConstantState().equals(placeholderState))
                    return true;
                break;
            case R.id.iv_cert_material_2:
                this.clickedView = v;
                if (this.material2Image.getDrawable().getCurrent().getConstantState().equals(placeholderState))
                    return true;
                break;
            case R.id.iv_cert_material_3:
                this.clickedView = v;
                if (this.material3Image.getDrawable().getCurrent().getConstantState().equals(placeholderState))
                    return true;
                break;
            case R.id.iv_cert_material_4:
                this.clickedView = v;
                if (this.material4Image.getDrawable().getCurrent().getConstantState().equals(placeholderState))
                    return true;
                break;
            case R.id.iv_cert_material_5:
                this.clickedView = v;
                if (this.material5Image.getDrawable().getCurrent().getConstantState().equals(placeholderState))
                    return true;
                break;
            case R.id.iv_cert_material_6:
                this.clickedView = v;
                if (this.material6Image.getDrawable().getCurrent().getConstantState().equals(placeholderState))
                    return true;
                break;
            default:
                break;
        }

        // Confirming calls setMaterialImage(null), which restores the placeholder and sets the
        // slot of clickedView back to null.
        this.showDialog(this, "是否删除这张照片", false, new DiallogView.DialogDiaListener() {
            @Override
            public void setOnClickListener(int size, String count) {
                if (count.equals("confirm")) {
                    CertificateOperateActivity.this.setMaterialImage(null);
                }
            }
        });
        return true;
    }

    /**
     * 将bitmap转存为文件
     *
     * @param mBitmap 位图图片
     * @param fileName 位图图片名称
     * @return 返回存储的File
     */
    public File saveBitmapToFile(Bitmap mBitmap, String fileName)
    {
        File file = null;
        String relativePath = "pic";
        // Files go in the app's external files directory under "pic", named by slot. Slot "1"
        // gives ".../pic/1temp.jpg", so picking again for the same slot overwrites the earlier
        // file.
        File appDir = this.getExternalFilesDir(relativePath);
        String temp = appDir.getAbsolutePath() + "/" + fileName + "temp.jpg";
        file = new File(temp);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // JPEG at quality 50. A write failure is printed and gives null.
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 50, os);

        try
        {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            InputStream is = new ByteArrayInputStream(os.toByteArray());
            // The encoded bytes are copied to the file in chunks of 102400 bytes.
            byte[] buffer = new byte[102400];
            int count;
            while ((count = is.read(buffer)) != -1)
            {
                fos.write(buffer, 0, count);
            }
            fos.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }

        return file;
    }

    private String savedPath(Bitmap bitmap, String fileName)
    {
        // Returns null when saving fails, so that slot is stored as null and isMaterialsComplete
        // treats it as missing.
        File saved = saveBitmapToFile(bitmap, fileName);
        return saved == null ? null : saved.getPath();
    }

    /**
     * 设置选中的材料图片
     *
     * @param file 图片对象（Bitmap, FileEntity, null）
     */
    public final void setMaterialImage(Object file)
    {
        Bitmap bitmap = null;
        String path = null;
        // A null argument restores the placeholder. A Bitmap is shown with a 5-pixel corner
        // transform, center crop and disk caching. A FileEntity shows the PDF icon rather than its
        // content, and only its path is kept.
        if (file == null)
        {
            ((ImageView)this.clickedView).setImageResource(R.mipmap.ico_phone);
        }
        else if (file instanceof Bitmap)
        {
            bitmap = (Bitmap)file;
            GlideRequestOptions options = GlideRequestOptions.bitmapTransform(new CornerRadiusTransform(5))
                    .centerCrop()
                    .placeholder(R.mipmap.ico_lb)
                    .dontAnimate()
                    .diskCacheStrategy(CacheStrategy.DISK)
                    .skipMemoryCache(true);
            ImageView temp = (ImageView) this.clickedView;
            com.bumptech.glide.b_2.e(this)
                    .c(bitmap)
                    .a(options)
                    .A(temp);
        }
        else if (file instanceof FileEntity)
        {
            FileEntity entity = (FileEntity)file;
            path = entity.getPath();
            GlideRequestOptions options = GlideRequestOptions.bitmapTransform(new CornerRadiusTransform(5))
                    .centerCrop()
                    .diskCacheStrategy(CacheStrategy.DISK)
                    .skipMemoryCache(true);
            int theID = R.mipmap.file_picker_pdf;
            ImageView temp = (ImageView) this.clickedView;
            com.bumptech.glide.b_2.e(this)
                    .d(theID)
                    .a(options)
                    .A(temp);
        }
        else
        {
            // Unsupported types stop here, before any slot in materialPaths is changed.
            this.showToast("系统错误");
            return;
        }

        // The slot index is the material view number minus one. A bitmap is saved to a file and
        // its path stored, a FileEntity stores its own path, and null clears the slot.
        if (this.clickedView.getId() == R.id.iv_cert_material_1)
        {
            String temp1 = bitmap != null ? this.savedPath(bitmap, "1") : path;
            this.materialPaths.set(0, temp1);
        }
        else if (this.clickedView.getId() == R.id.iv_cert_material_2)
        {
            String temp1 = bitmap != null ? this.savedPath(bitmap, "2") : path;
            this.materialPaths.set(1, temp1);
        }
        else if (this.clickedView.getId() == R.id.iv_cert_material_3)
        {
            String temp1 = bitmap != null ? this.savedPath(bitmap, "3") : path;
            this.materialPaths.set(2, temp1);
        }
        else if (this.clickedView.getId() == R.id.iv_cert_material_4)
        {
            String temp1 = bitmap != null ? this.savedPath(bitmap, "4") : path;
            this.materialPaths.set(3, temp1);
        }
        else if (this.clickedView.getId() == R.id.iv_cert_material_5)
        {
            String temp1 = bitmap != null ? this.savedPath(bitmap, "5") : path;
            this.materialPaths.set(4, temp1);
        }
        else if (this.clickedView.getId() == R.id.iv_cert_material_6)
        {
            String temp1 = bitmap != null ? this.savedPath(bitmap, "6") : path;
            this.materialPaths.set(5, temp1);
        }
        else
        {
            this.showToast("系统错误");
        }
    }

    /**
     * 废除证书成功
     */
    @Override
    public void onRevokeSuccess(CertificateResponse certificateResponse)
    {
        // Each success handler sets the static ApiConfig.refreshFlag to "refresh" and shows a
        // dialog with a DialogDismissListener built from this activity and -1, the same listener
        // used for the no-certificate and error dialogs.
        ApiConfig.refreshFlag = "refresh";

        String msg = "密钥已生成，废除证书只能在当前环境中进行，请勿卸载或更换设备";
        this.showDialog(this, msg, true, new DialogDismissListener(this, -1));
    }

    /**
     * 恢复证书成功
     */
    @Override
    public void onRestoreSuccess(CertificateResponse certificateResponse)
    {
        ApiConfig.refreshFlag = "refresh";

        String msg = "密钥已生成，恢复证书只能在当前环境中进行，请勿卸载或更换设备";
        this.showDialog(this, msg, true, new DialogDismissListener(this, -1));
    }

    /**
     * 延期证书成功
     */
    @Override
    public void onExtendSuccess(CertificateResponse certificateResponse)
    {
        ApiConfig.refreshFlag = "refresh";

        String msg = "密钥已生成，延期证书只能在当前环境中进行，请勿卸载或更换设备";
        this.showDialog(this, msg, true, new DialogDismissListener(this, -1));
    }

    @Override
    public void onExpireYearsResult(int year)
    {
        // Stored under the certificate the info request was made for.
        this.expireYearsBySn.put(this.expireRequestSn, year);

        // 弹出延期时限选择框
        if (this.expireOnLoad)
        {
            // expireOnLoad is true only when the request came from tapping the year text, not from
            // the fetch made in onCreate.
            this.showExpireYearPicker(year);
        }
    }

    /**
     * 延期时限选择
     */
    public final void showExpireYearPicker(int year)
    {
        // The flag is reset so a later info result does not reopen the picker unless another tap
        // asks for it.
        this.expireOnLoad = false;

        this.provinceNames = null;
        this.provinceNames = new ArrayList<>();
        // A limit of N gives the options "1年" to "N年". For example, 3 gives three entries, and 0
        // gives an empty list.
        for (int i=0; i<year; i++)
        {
            this.provinceNames.add((i+1) + "年");
        }

        String title = "延期时限";
        String def = "1";
        OnOptionsSelectListener listener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3, View view) {
                // options1 is a zero-based index, so choosing "2年" at index 1 sets expireYears to
                // 2 and shows that label in the year text.
                CertificateOperateActivity.this.expireYears = options1 + 1;
                CertificateOperateActivity.this.expireYearText.setText(CertificateOperateActivity.this.provinceNames.get(options1));
            }
        };
        // The picker opens with title "延期时限" and default "1", and the listener above receives the
        // choice.
        this.showOptionsPicker(this, title, def, listener);
    }

    /**
     * 检查证书基本资料是否输入完整
     *
     * @param cer 证书
     * @return (boolean) true：完整，false：不完整
     */
    public final boolean isMaterialsComplete(CertificateBean cer)
    {
        // A user type "1" certificate whose isAnnex is "0" needs no materials and passes without
        // checking any slot.
        if (cer.getIsAnnex() != null && cer.getIsAnnex().equals("0") && "1".equals(cer.getUserType()))
            return true;

        int count = 0;
        int index = -1;
        // 判断基本资料是否填写完全
        for (int i=0; i<4; i++)
        {
            // Slots 0 to 3 are checked in order, stopping at the first null or empty one. Slots 4
            // and 5 are never checked. Example: slots 0 and 1 filled and slot 2 null give count 2
            // and index 2, which prompts for material3Text.
            if (this.materialPaths.get(i) == null || this.materialPaths.get(i).equals(""))
            {
                index = i;
                break;
            }
            else
            {
                count += 1;
            }
        }

        if (count == 4)
            return true;

        if (index == 0)
        {
            // The prompt is built by passing the "请添加" prefix and the missing material's label
            // view to ApplyTipFormatter.appendText, and it is shown with a DismissDialogListener.
            StringBuilder temp = e_2.a("请添加");
            String text = ApplyTipFormatter.appendText(this.material1Text, temp);
            this.showDialog(this, text, true, new DismissDialogListener(this));
        }
        else if (index == 1)
        {
            StringBuilder temp = e_2.a("请添加");
            String text = ApplyTipFormatter.appendText(this.material2Text, temp);
            this.showDialog(this, text, true, new DismissDialogListener(this));
        }
        else if (index == 2)
        {
            StringBuilder temp = e_2.a("请添加");
            String text = ApplyTipFormatter.appendText(this.material3Text, temp);
            this.showDialog(this, text, true, new DismissDialogListener(this));
        }
        else if (index == 3)
        {
            StringBuilder temp = e_2.a("请添加");
            String text = ApplyTipFormatter.appendText(this.material4Text, temp);
            this.showDialog(this, text, true, new DismissDialogListener(this));
        }

        return false;
    }
}
