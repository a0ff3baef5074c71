/*
 * Implements the screen where a signed-in user edits their name, certificate type, certificate
 * number and email, and attaches up to six material files. onCreate binds the views, pre-fills six
 * empty material slots and asks the presenter to query the current profile; showUserInfo then
 * fills the form. Tapping a material image records it in currentMaterialView and opens a shared
 * picker dialog. That dialog either starts a file or gallery picker, whose result onActivityResult
 * stores in the matching slot of materialPaths, or clears the slot. The submit button validates
 * the fields and the first four slots in a fixed order before a confirmation dialog hands the
 * values to ModifyInfoDialogListener; onModifySuccess raises a global refresh flag.
 */
package com.ixsanix.mobile.activity.user;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.base.BaseActivity;
import com.ixsanix.mobile.bean.material.FileEntity;
import com.ixsanix.mobile.bean.user.BisUserInfo;
import com.ixsanix.mobile.view.DiallogView;

import d1.ApiConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import o.CornerRadiusTransform;

import p0.DialogDismissListener;
import p0.DismissDialogListener;
import p0.RequestContext;

import q0.UserInfoView;

import w.GlideRequestOptions;

import w0.HttpClient;

import x0.UserInfoCallback2;
import x0.UserModifyPresenter;

import com.renlelio.mshield.sof.ui.InputTextHelper;
import f0.ApplyTipFormatter;
import h.CacheStrategy;
import m0.ModifyInfoDialogListener;
import o0.ApiClient;
import y0.AppLog;
import z0.AppUtils;

/**
 * Acts as its own click listener for the back icon, the certificate-type controls, the submit
 * button and the six material images, and as the UserInfoView that receives the profile query
 * result and the modify-success signal.
 */
public class UserModifyInformationActivity extends BaseActivity<UserModifyPresenter> implements View.OnClickListener, UserInfoView {

    /** 标准标题栏的返回图片 */
    public ImageView iv_bar_back;
    /** 标准标题栏的标题 */
    public TextView tv_bar_title;
    /** 标准标题栏右边图标 */
    public ImageView iv_bar_picture;
    /** 姓名 */
    public EditText et_usermodify_username;
    /** 证件类型 */
    public TextView tv_usermodify_certsype;
    /** 证件号码 */
    public EditText ed_usermodify_ceridcode;
    /** 邮箱 */
    public EditText et_usermodify_email;
    /** 证件类型选择 */
    public ImageView iv_usermodify_certsypechoose;
    /**
     * Created lazily on the first call to showPickerDialog and reused afterwards, so its callback
     * always acts on whatever currentMaterialView holds when an option is chosen.
     */
    public DiallogView pickerDialog;
    /** 证件类型编码 */
    public String identityType;
    /**
     * Each image is tied to one slot of materialPaths by its number: iv_mater_1 is slot 0, and so
     * on up to iv_mater_6 at slot 5.
     */
    public ImageView iv_mater_5, iv_mater_6, iv_mater_1, iv_mater_2, iv_mater_3, iv_mater_4;
    /**
     * Static, so the 500 ms click debounce in onClick is shared by every instance of this
     * activity, not kept per screen.
     */
    public static long lastClickTime = 0;
    /**
     * The material image tapped most recently; the picker dialog and onActivityResult both read
     * its id to choose the slot to fill or clear, so it must be set before the picker dialog is
     * shown.
     */
    public View currentMaterialView;
    /**
     * Always holds exactly six entries, with null or empty meaning no file; entries are replaced
     * with set() and never added or removed after onCreate.
     */
    public ArrayList<String> materialPaths;

    /**
     * Only these four labels are kept as fields, because the submit check builds its
     * missing-material message from the labels of the first four slots.
     */
    public TextView tv_mater_1, tv_mater_2, tv_mater_3, tv_mater_4;
    public String loginName;
    /**
     * Copied from the queried profile in showUserInfo and not otherwise read in this class.
     */
    public Integer version;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is inflated, so the login check comes before any view is bound or
        // any request is made.
        checkLoginState();
        this.setContentView(R.layout.activity_user_modify_information);
        // The view reference is set by hand right after creating the presenter, before any request
        // is subscribed, so that callbacks have a view to report to.
        this.presenter = new UserModifyPresenter();
        this.presenter.view = this;
        this.iv_bar_back = (ImageView) findViewById(R.id.iv_bar_icon);
        this.iv_bar_back.setOnClickListener(this);
        this.tv_bar_title = (TextView) findViewById(R.id.tv_bar_title);
        this.iv_bar_picture = (ImageView) findViewById(R.id.iv_bar_picture);
        RelativeLayout rl_bar = (RelativeLayout) findViewById(R.id.rl_bar);
        TextView tv_usermodify_titleid = (TextView) findViewById(R.id.tv_usermodify_titleid);
        TextView tv_usermodify_usernameid = (TextView) findViewById(R.id.tv_usermodify_usernameid);
        this.et_usermodify_username = (EditText) findViewById(R.id.et_usermodify_username);
        RelativeLayout rl_usermodify_usernameid = (RelativeLayout) findViewById(R.id.rl_usermodify_usernameid);
        TextView tv_usermodify_certsypeid = (TextView) findViewById(R.id.tv_usermodify_certsypeid);
        this.tv_usermodify_certsype = (TextView) findViewById(R.id.tv_usermodify_certsype);
        this.iv_usermodify_certsypechoose = (ImageView) findViewById(R.id.iv_usermodify_certsypechoose);
        RelativeLayout rl_usermodify_certsypeid = (RelativeLayout) findViewById(R.id.rl_usermodify_certsypeid);
        TextView tv_usermodify_cerid = (TextView) findViewById(R.id.tv_usermodify_cerid);
        this.ed_usermodify_ceridcode = (EditText) findViewById(R.id.ed_usermodify_ceridcode);
        RelativeLayout rl_usermodify_cerid = (RelativeLayout) findViewById(R.id.rl_usermodify_cerid);
        TextView tv_usermodify_email = (TextView) findViewById(R.id.tv_usermodify_email);
        this.et_usermodify_email = (EditText) findViewById(R.id.et_usermodify_email);
        RelativeLayout rl_usermodify_email = (RelativeLayout) findViewById(R.id.rl_usermodify_email);
        Button bt_usermodify = (Button) findViewById(R.id.bt_usermodify);
        bt_usermodify.setOnClickListener(this);
        this.tv_usermodify_certsype.setOnClickListener(this);
        this.iv_usermodify_certsypechoose.setOnClickListener(this);
        TextView tv_usermodify_attachment = (TextView) findViewById(R.id.tv_usermodify_attachment);
        TextView tv_usermodify_context = (TextView) findViewById(R.id.tv_usermodify_context);
        this.iv_mater_5 = (ImageView) findViewById(R.id.iv_mater_5);
        this.iv_mater_5.setOnClickListener(this);
        TextView tv_mater_5 = (TextView) findViewById(R.id.tv_mater_5);
        TextView tv_mater_6 = (TextView) findViewById(R.id.tv_mater_6);
        this.iv_mater_6 = (ImageView) findViewById(R.id.iv_mater_6);
        this.iv_mater_6.setOnClickListener(this);
        LinearLayout ll_mater_other = (LinearLayout) findViewById(R.id.ll_mater_other);
        this.iv_mater_1 = (ImageView) findViewById(R.id.iv_mater_1);
        this.iv_mater_1.setOnClickListener(this);
        this.tv_mater_1 = (TextView) findViewById(R.id.tv_mater_1);
        this.tv_mater_2 = (TextView) findViewById(R.id.tv_mater_2);
        this.iv_mater_2 = (ImageView) findViewById(R.id.iv_mater_2);
        this.iv_mater_2.setOnClickListener(this);
        LinearLayout ll_mater_invoicedetails = (LinearLayout) findViewById(R.id.ll_mater_invoicedetails);
        this.iv_mater_3 = (ImageView) findViewById(R.id.iv_mater_3);
        this.iv_mater_3.setOnClickListener(this);
        this.tv_mater_3 = (TextView) findViewById(R.id.tv_mater_3);
        this.tv_mater_4 = (TextView) findViewById(R.id.tv_mater_4);
        this.iv_mater_4 = (ImageView) findViewById(R.id.iv_mater_4);
        this.iv_mater_4.setOnClickListener(this);
        LinearLayout ll_mater_invoicedetai = (LinearLayout) findViewById(R.id.ll_mater_invoicedetai);
        ScrollView sv_usermodify = (ScrollView) findViewById(R.id.sv_usermodify);
        this.iv_bar_picture.setVisibility(View.GONE);
        this.tv_bar_title.setTextColor(UserModifyInformationActivity.this.getResources().getColor(R.color.black));
        this.iv_bar_back.setImageResource(R.mipmap.ico_arrow_hd);
        this.tv_bar_title.setText("修改信息");
        this.loginName = getUsername();
        // Six null placeholders are added because the rest of the class only calls set(index, …);
        // on an empty list set(0, …) would throw IndexOutOfBoundsException.
        this.materialPaths = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            materialPaths.add(null);
        }
        // The query carries only the login name taken from getUsername(); the presenter's model is
        // cast to HttpClient to obtain the token that goes along with the request.
        BisUserInfo bisUserInfo = new BisUserInfo();
        bisUserInfo.setLoginName(this.loginName);
        UserModifyPresenter userModifyPresenter = this.presenter;
        RequestContext model = (HttpClient) userModifyPresenter.model;
        Objects.requireNonNull(model);
        // The profile request is subscribed with a UserInfoCallback2 built on the presenter, and
        // the activity itself does not wait for it.
        userModifyPresenter.subscribe(ApiClient.getInstance().queryUserInfo(bisUserInfo, model.getToken()), new UserInfoCallback2(userModifyPresenter), null);
        setupStatusBar();
    }

    /**
     * 保存图片到本地
     */
    public File saveBitmapToFile(Bitmap bitmap, String name) {

        // Compresses the bitmap to JPEG at quality 50 in memory first, then copies the bytes in
        // 100 KB chunks into the app's external "pic" folder as name + "temp.jpg". For example,
        // slot 1 is written to ".../pic/1temp.jpg". Reusing a name overwrites the earlier file,
        // because FileOutputStream truncates an existing file.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        File directory = getExternalFilesDir("pic");
        File file = new File(directory.getAbsolutePath() + "/" + name + "temp.jpg");
        try {
            // 在指定目录下创建文件
            file.createNewFile();
            // 写入到指定文件
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // The in-memory JPEG is streamed back out in 100 KB pieces; read returns -1 once
                // all of the compressed bytes have been copied.
                ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
                byte[] b = new byte[1024 * 100];
                int len;
                while ((len = bais.read(b)) != -1) {
                    fos.write(b, 0, len);
                }
            } finally {
                // Closing in finally releases the file handle even when a write throws, and the
                // outer catch then turns the failure into a null result.
                fos.close();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The File is returned only when the write succeeded; on an exception the stack trace is
        // printed and null is returned.
        return null;
    }

    /**
     * 显示选择材料的对话框
     */
    public final void showPickerDialog() {

        // The dialog reports its choices as integer codes: 1 opens the material file picker
        // (request 140), 2 opens the system image gallery (request 130), 3 just dismisses, and 4
        // clears the slot of currentMaterialView.
        if (null == pickerDialog) {
            pickerDialog = new DiallogView(UserModifyInformationActivity.this, new DiallogView.DialogDiaListener() {
                @Override
                public void setOnClickListener(int what, String sb) {
                    if (what == 3) {
                        UserModifyInformationActivity.this.pickerDialog.dismiss();
                    } else if (what == 1) {
                        // Both pickers are gated on the all-files storage permission. When it is
                        // already granted the picker opens at once; otherwise XXPermissions
                        // requests it first.
                        if (XXPermissions.isGranted(UserModifyInformationActivity.this, Permission.MANAGE_EXTERNAL_STORAGE)) {
                            Intent intent = new Intent(UserModifyInformationActivity.this, UserMaterialActivity.class);
                            startActivityForResult(intent, 140);
                        } else {
                            //申请所有文件访问权限
                            XXPermissions.with(UserModifyInformationActivity.this).permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            // The picker opens only when every requested
                                            // permission was granted; a partial grant does
                                            // nothing.
                                            if (all) {
                                                Intent intent = new Intent(UserModifyInformationActivity.this, UserMaterialActivity.class);
                                                startActivityForResult(intent, 140);
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            // Only a permanent denial ("never") triggers the
                                            // explanation dialog. An ordinary denial leaves the
                                            // user on this screen without further prompts.
                                            if (never) {
                                                DiallogView DiallogView1 = new DiallogView(UserModifyInformationActivity.this, "请打开系统设置中”隐私->存储“，允许”苏e通“访问您的存储权限", false, new DiallogView.DialogDiaListener() {
                                                    @Override
                                                    public void setOnClickListener(int what, String sb) {
                                                        // The explanation dialog reports its button as a
                                                        // string, and only "confirm" opens the system
                                                        // permission settings for the denied permissions.
                                                        if (sb.equals("confirm")) {
                                                            XXPermissions.startPermissionActivity(UserModifyInformationActivity.this, permissions);
                                                        }
                                                    }
                                                });
                                                DiallogView1.show();
                                            }
                                        }
                                    });
                        }
                    } else if (what == 2) {
                        if (XXPermissions.isGranted(UserModifyInformationActivity.this, Permission.MANAGE_EXTERNAL_STORAGE)) {
                            // ACTION_PICK on the external images collection limits the gallery to
                            // images; the chosen Uri comes back through onActivityResult with
                            // request code 130.
                            Intent intent = new Intent(Intent.ACTION_PICK, null);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(intent, 130);
                        } else {
                            //申请所有文件访问权限
                            XXPermissions.with(UserModifyInformationActivity.this).permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            if (all) {
                                                Intent intent = new Intent(Intent.ACTION_PICK, null);
                                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                                startActivityForResult(intent, 130);
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            if (never) {
                                                DiallogView DiallogView1 = new DiallogView(UserModifyInformationActivity.this, "请打开系统设置中”隐私->存储“，允许”苏e通“访问您的存储权限", false, new DiallogView.DialogDiaListener() {
                                                    @Override
                                                    public void setOnClickListener(int what, String sb) {
                                                        if (sb.equals("confirm")) {
                                                            XXPermissions.startPermissionActivity(UserModifyInformationActivity.this, permissions);
                                                        }
                                                    }
                                                });
                                                DiallogView1.show();
                                            }
                                        }
                                    });
                        }
                    } else if (what == 4) {
                        // Clearing resets both the stored path and the placeholder icon for the
                        // tapped slot, so the submit check later treats that slot as empty again.
                        if (UserModifyInformationActivity.this.currentMaterialView.getId() == R.id.iv_mater_1) {
                            UserModifyInformationActivity.this.materialPaths.set(0, null);
                            UserModifyInformationActivity.this.iv_mater_1.setImageResource(R.mipmap.ico_phone);
                        } else if (UserModifyInformationActivity.this.currentMaterialView.getId() == R.id.iv_mater_2) {
                            UserModifyInformationActivity.this.materialPaths.set(1, null);
                            UserModifyInformationActivity.this.iv_mater_2.setImageResource(R.mipmap.ico_phone);
                        } else if (UserModifyInformationActivity.this.currentMaterialView.getId() == R.id.iv_mater_3) {
                            UserModifyInformationActivity.this.materialPaths.set(2, null);
                            UserModifyInformationActivity.this.iv_mater_3.setImageResource(R.mipmap.ico_phone);
                        } else if (UserModifyInformationActivity.this.currentMaterialView.getId() == R.id.iv_mater_4) {
                            UserModifyInformationActivity.this.materialPaths.set(3, null);
                            UserModifyInformationActivity.this.iv_mater_4.setImageResource(R.mipmap.ico_phone);
                        } else if (UserModifyInformationActivity.this.currentMaterialView.getId() == R.id.iv_mater_5) {
                            UserModifyInformationActivity.this.materialPaths.set(4, null);
                            UserModifyInformationActivity.this.iv_mater_5.setImageResource(R.mipmap.ico_phone);
                        } else if (UserModifyInformationActivity.this.currentMaterialView.getId() == R.id.iv_mater_6) {
                            UserModifyInformationActivity.this.materialPaths.set(5, null);
                            UserModifyInformationActivity.this.iv_mater_6.setImageResource(R.mipmap.ico_phone);
                        } else {
                            // Reached only if currentMaterialView is not one of the six material
                            // images.
                            UserModifyInformationActivity.this.showToast("系统错误");
                        }
                    }
                }
            });
        }

        // The same dialog instance is shown again on each tap; only the slot it acts on changes,
        // through currentMaterialView.
        pickerDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 130 is the gallery pick from option 2 and request 140 is the material file
        // picker from option 1. Any result other than RESULT_OK is ignored in both branches.
        if (requestCode == 130) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    showToast("获取文件图片失败");
                } else {
                    Uri uri = data.getData();
                    File localTempImageFile = null;
                    // 获取到这个图片的路径
                    if (uri != null) {
                        // The Uri is turned into a readable file path. A "content" Uri is resolved
                        // through the MediaStore DATA column, a "file" Uri uses its own path, and
                        // any other scheme leaves the file null so the failure toast below is
                        // shown.
                        switch (uri.getScheme()) {
                            case "content":
                                String[] proj = {
                                        MediaStore.Images.Media.DATA
                                };
                                ContentResolver cr = getContentResolver();
                                Cursor cursor = cr.query(uri, proj, null, null, null);
                                if (cursor != null) {
                                    int columnIndex = cursor.getColumnIndex(proj[0]);
                                    // An empty cursor or an empty DATA value leaves the file null
                                    // rather than building a File from a blank path.
                                    String path = cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
                                    cursor.close();
                                    if (!TextUtils.isEmpty(path)) {
                                        localTempImageFile = new File(path);
                                    }
                                }
                                break;
                            case "file":
                                String path = uri.getPath();
                                localTempImageFile = new File(path);
                                break;
                            default:
                                break;
                        }
                    }
                    // Both an unresolved Uri and a missing result end here with the same failure
                    // toast, and the chosen slot keeps its previous value.
                    if (localTempImageFile == null) {
                        showToast("获取文件图片失败");
                        return;
                    }
                    // The image is decoded through AppUtils with the bounds 1000 and 1200 before
                    // it is re-saved, so the stored JPEG comes from this decoded bitmap, not from
                    // the original file.
                    Bitmap bitmap = AppUtils.decodeSampledBitmap(localTempImageFile.getPath(), 1000, 1200);
                    AppLog.log("onActivityResult", "onActivityResult: " + localTempImageFile.getPath());
                    // Each slot saves under its own number, so re-picking for the same slot
                    // overwrites that slot's temp file. When saving fails, the slot is set back to
                    // null and the method returns before the thumbnail is updated.
                    if (this.currentMaterialView.getId() == R.id.iv_mater_1) {
                        File file = saveBitmapToFile(bitmap, "1");
                        this.materialPaths.set(0, file == null ? null : file.getPath());
                        if (file == null) { showToast("获取文件图片失败"); return; }
                    } else if (this.currentMaterialView.getId() == R.id.iv_mater_2) {
                        File file = saveBitmapToFile(bitmap, "2");
                        this.materialPaths.set(1, file == null ? null : file.getPath());
                        if (file == null) { showToast("获取文件图片失败"); return; }
                    } else if (this.currentMaterialView.getId() == R.id.iv_mater_3) {
                        File file = saveBitmapToFile(bitmap, "3");
                        this.materialPaths.set(2, file == null ? null : file.getPath());
                        if (file == null) { showToast("获取文件图片失败"); return; }
                    } else if (this.currentMaterialView.getId() == R.id.iv_mater_4) {
                        File file = saveBitmapToFile(bitmap, "4");
                        this.materialPaths.set(3, file == null ? null : file.getPath());
                        if (file == null) { showToast("获取文件图片失败"); return; }
                    } else if (this.currentMaterialView.getId() == R.id.iv_mater_5) {
                        File file = saveBitmapToFile(bitmap, "5");
                        this.materialPaths.set(4, file == null ? null : file.getPath());
                        if (file == null) { showToast("获取文件图片失败"); return; }
                    } else if (this.currentMaterialView.getId() == R.id.iv_mater_6) {
                        File file = saveBitmapToFile(bitmap, "6");
                        this.materialPaths.set(5, file == null ? null : file.getPath());
                        if (file == null) { showToast("获取文件图片失败"); return; }
                    } else {
                        showToast("系统错误");
                        return;
                    }
                    // Thumbnail options: 5 px rounded corners, center crop and a placeholder. The
                    // memory cache is skipped, so a slot re-picked under the same file name shows
                    // the new image.
                    GlideRequestOptions requestOptions = (GlideRequestOptions) GlideRequestOptions
                            .transformOf(new CornerRadiusTransform(5))
                            .centerCrop().placeholder(R.mipmap.ico_lb).dontAnimate().diskCacheStrategy(CacheStrategy.ALL).skipMemoryCache(true);
                    // The decoded bitmap, not the saved file, is displayed in the tapped image
                    // view.
                    Glide.with(UserModifyInformationActivity.this).load(bitmap).apply(requestOptions).into((ImageView) this.currentMaterialView);
                }
            }

        } else if (requestCode == 140) {
            if (resultCode == RESULT_OK) {
                // The picker returns its selection as a parcelable list under the key "file", and
                // only the first entry's path is kept for the slot.
                List<FileEntity> fileEntities = data.getParcelableArrayListExtra("file");
                if (fileEntities != null && fileEntities.size() > 0) {
                    if (this.currentMaterialView.getId() == R.id.iv_mater_1) {
                        // The slot stores the picked file's own path, and no copy is made here.
                        this.materialPaths.set(0, fileEntities.get(0).getPath());
                        Drawable.ConstantState constantState = this.iv_mater_1.getDrawable().getCurrent().getConstantState();
                        Drawable drawable = this.getResources().getDrawable(R.mipmap.ico_phone);
                        Drawable.ConstantState constantStatemr = drawable.getConstantState();

                    } else if (this.currentMaterialView.getId() == R.id.iv_mater_2) {
                        this.materialPaths.set(1, fileEntities.get(0).getPath());
                    } else if (this.currentMaterialView.getId() == R.id.iv_mater_3) {
                        this.materialPaths.set(2, fileEntities.get(0).getPath());
                    } else if (this.currentMaterialView.getId() == R.id.iv_mater_4) {
                        this.materialPaths.set(3, fileEntities.get(0).getPath());
                    } else if (this.currentMaterialView.getId() == R.id.iv_mater_5) {
                        this.materialPaths.set(4, fileEntities.get(0).getPath());
                    } else if (this.currentMaterialView.getId() == R.id.iv_mater_6) {
                        this.materialPaths.set(5, fileEntities.get(0).getPath());
                    } else {
                        showToast("系统错误");
                        return;
                    }
                    // Unlike the gallery branch, these options set no placeholder and do not load
                    // the file itself.
                    GlideRequestOptions requestOptions = (GlideRequestOptions) GlideRequestOptions
                            .transformOf(new CornerRadiusTransform(5))
                            .centerCrop().diskCacheStrategy(CacheStrategy.ALL).skipMemoryCache(true);
                    // Every file picked this way is shown with the same fixed PDF icon resource,
                    // whatever the file actually contains.
                    Glide.with(UserModifyInformationActivity.this).load(R.mipmap.file_picker_pdf).apply(requestOptions).into((ImageView) this.currentMaterialView);
                } else {
                    // Shown when the picker returns OK with no entries.
                    showToast("没有选择");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Debounce: the first click ever only records its time. Later clicks within 500 ms of the
        // recorded time are dropped without updating it. For example, with a stored time of 1000,
        // a click at 1300 (300 ms later) is ignored, and a click at 1600 (600 ms later) goes
        // through and stores 1600.
        if (0 == lastClickTime) {
            lastClickTime = System.currentTimeMillis();
        } else {
            long currentTime = System.currentTimeMillis();
            boolean isActivitied = (500 > (currentTime - lastClickTime));
            if (isActivitied) {
                return;
            }
            lastClickTime = currentTime;
        }
        // The certificate-type text and its arrow icon share one case, so both open the same
        // picker.
        switch (v.getId()) {
            case R.id.iv_bar_icon:
                this.finish();
                break;
            case R.id.tv_usermodify_certsype:
            case R.id.iv_usermodify_certsypechoose:
                //无论如何都先隐藏软键盘
                AppUtils.hideKeyboard(UserModifyInformationActivity.this);
                //选择证件类型
                this.provinceNames = new ArrayList<>();
                // The option list is rebuilt with a single entry on each open, so the picker can
                // only return index 0.
                this.provinceNames.add("身份证");
                this.showOptionsPicker(UserModifyInformationActivity.this, "证件类型", "1", new OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(
                            int options1, int option2, int options3, View v) {
                        // Index-to-code mapping: 2 gives "7" and 1 gives "3"; any other index
                        // gives index + 1, so index 0 gives "1". These are the same codes
                        // showUserInfo maps to its three labels.
                        if (options1 == 2) {
                            UserModifyInformationActivity.this.identityType = "7";
                        } else if (options1 == 1) {
                            UserModifyInformationActivity.this.identityType = "3";
                        } else {
                            UserModifyInformationActivity.this.identityType = options1 + 1 + "";
                        }

                        // The label shown is read from the same list, at the selected index.
                        UserModifyInformationActivity.this.tv_usermodify_certsype.setText(UserModifyInformationActivity.this.provinceNames.get(options1));
                    }
                });
                break;
            case R.id.bt_usermodify:
                // Validation runs in a fixed order: name, certificate type, certificate number,
                // email, then materials. The first failure shows its message and leaves the
                // switch, so only one problem is reported per tap.
                String usernameText = InputTextHelper.getText(this.et_usermodify_username);
                String ceridcodeText = InputTextHelper.getText(this.ed_usermodify_ceridcode);
                String emailText = InputTextHelper.getText(this.et_usermodify_email);
                //判断非空
                boolean nameEmpty = AppUtils.isEmpty(usernameText);
                // Name rules, checked in order: not empty, length 2 to 32 inclusive, not all
                // digits, and accepted by AppUtils.isValidName. A 1-character name fails the
                // length rule before the other rules are tried.
                String nameTips = "";
                boolean nameLegit = false;
                if (nameEmpty) {
                    nameTips = "请输入姓名";
                } else if (usernameText.length() < 2 || usernameText.length() > 32) {
                    nameTips = "请输入2-32位长度的姓名";
                } else if (AppUtils.isNumeric(usernameText)) {
                    nameTips = "姓名不能为纯数字";
                } else if (!AppUtils.isValidName(usernameText)) {
                    nameTips = "姓名不能含有特殊字符";
                } else {
                    nameLegit = true;
                }
                if (!nameLegit) {
                    showToast(nameTips);
                    break;
                }
                //判断证件类型
                if (AppUtils.isEmpty(this.identityType)) {
                    showToast("请选择证件类型");
                    break;
                }
                // The number is checked against the selected type code, so the same text can pass
                // for one certificate type and fail for another.
                boolean ceridcodeLegit = false;
                String ceridcodeTips = "";
                String identityType = this.identityType;
                if (AppUtils.isEmpty(ceridcodeText)) {
                    ceridcodeTips = "请输入证件号码";
                } else if (!AppUtils.isValidIdentityNum(identityType, ceridcodeText)) {
                    ceridcodeTips = "请输入正确格式的证件号码";
                } else {
                    ceridcodeLegit = true;
                }
                if (!ceridcodeLegit) {
                    showToast(ceridcodeTips);
                    break;
                }
                // Email must be present and accepted by AppUtils.isEmail.
                boolean emailLegit = false;
                String emailTips = "";
                if (AppUtils.isEmpty(emailText)) {
                    emailTips = "请输入邮箱";
                } else if (!AppUtils.isEmail(emailText)) {
                    emailTips = "请输入正确格式的邮箱";
                } else {
                    emailLegit = true;
                }
                if (!emailLegit) {
                    showToast(emailTips);
                    break;
                }
                // Only slots 0 to 3 are required, and slots 4 and 5 are never checked. The loop
                // stops at the first empty slot. For example, with slots 0 and 1 filled and slot 2
                // null, matCount is 2 and matNo is 2, so the message is built from the tv_mater_3
                // label.
                int matCount = 0;
                int matNo = -1;
                for (int i = 0; i < 4; i++) {
                    if (materialPaths.get(i) == null || materialPaths.get(i).equals("")) {
                        matNo = i;
                        break;
                    } else {
                        matCount++;
                    }
                }
                if (matCount != 4) {
                    // The message is formed by ApplyTipFormatter from the missing slot's label and
                    // the prefix "请添加".
                    if (matNo == 0) {
                        showDialog(this, ApplyTipFormatter.format(this.tv_mater_1, new StringBuilder("请添加")), true, new DismissDialogListener(UserModifyInformationActivity.this));
                    } else if (matNo == 1) {
                        showDialog(this, ApplyTipFormatter.format(this.tv_mater_2, new StringBuilder("请添加")), true, new DismissDialogListener(UserModifyInformationActivity.this));
                    } else if (matNo == 2) {
                        showDialog(this, ApplyTipFormatter.format(this.tv_mater_3, new StringBuilder("请添加")), true, new DismissDialogListener(UserModifyInformationActivity.this));
                    } else if (matNo == 3) {
                        showDialog(this, ApplyTipFormatter.format(this.tv_mater_4, new StringBuilder("请添加")), true, new DismissDialogListener(UserModifyInformationActivity.this));
                    }
                    break;
                }
                // A fresh BisUserInfo goes to the confirmation listener together with the three
                // validated values; the actual submission runs from ModifyInfoDialogListener once
                // the user continues.
                BisUserInfo bisUserInfo = new BisUserInfo();
                new DiallogView(UserModifyInformationActivity.this, "修改信息后需要审核通过才能对证书进行操作，是否继续修改",
                        new ModifyInfoDialogListener(UserModifyInformationActivity.this, bisUserInfo, usernameText, ceridcodeText, emailText)).show();
                break;
            // Each material image records itself as the current slot before the shared picker
            // dialog opens; the dialog and the activity result then act on that slot.
            case R.id.iv_mater_1:
                this.currentMaterialView = v;
                this.showPickerDialog();
                break;
            case R.id.iv_mater_2:
                this.currentMaterialView = v;
                this.showPickerDialog();
                break;
            case R.id.iv_mater_3:
                this.currentMaterialView = v;
                this.showPickerDialog();
                break;
            case R.id.iv_mater_4:
                this.currentMaterialView = v;
                this.showPickerDialog();
                break;
            case R.id.iv_mater_5:
                this.currentMaterialView = v;
                this.showPickerDialog();
                break;
            case R.id.iv_mater_6:
                this.currentMaterialView = v;
                this.showPickerDialog();
                break;
        }
    }

    @Override
    public void showUserInfo(BisUserInfo bisUserInfo) {
        // A null profile shows a service-error dialog and leaves the form blank.
        if (bisUserInfo == null) {
            showDialog(this, "服务异常", true, new DismissDialogListener(UserModifyInformationActivity.this));
        } else {
            this.version = bisUserInfo.getVersion();
            this.et_usermodify_username.setText(bisUserInfo.getUserName());
            // A null email becomes an empty field rather than the text "null".
            this.et_usermodify_email.setText(bisUserInfo.getEmail() == null ? "" : "" + bisUserInfo.getEmail());
            String identityType = bisUserInfo.getIdentityType();
            // The type code is stored even when it is null, so the submit check then demands a
            // type selection.
            this.identityType = identityType;
            // Only the codes "1", "3" and "7" set the type label and certificate number. Any other
            // code is stored but leaves both fields as they were.
            if (identityType == null) return;
            if (this.identityType.equals("1")) {
                this.tv_usermodify_certsype.setText("身份证");
                this.ed_usermodify_ceridcode.setText(bisUserInfo.getIdentityNum() == null ? "" : "" + bisUserInfo.getIdentityNum());
            } else if (this.identityType.equals("3")) {
                this.tv_usermodify_certsype.setText("护照");
                this.ed_usermodify_ceridcode.setText(bisUserInfo.getIdentityNum() == null ? "" : "" + bisUserInfo.getIdentityNum());
            } else if (this.identityType.equals("7")) {
                this.tv_usermodify_certsype.setText("其他");
                this.ed_usermodify_ceridcode.setText(bisUserInfo.getIdentityNum() == null ? "" : "" + bisUserInfo.getIdentityNum());
            }

        }
    }

    @Override
    public void onModifySuccess() {
        // 标记需要刷新
        ApiConfig.refreshFlag = "refresh";
        // The success dialog is built with DialogDismissListener and -1, after the global refresh
        // flag has been set.
        showDialog(this, "修改信息成功", true, new DialogDismissListener(UserModifyInformationActivity.this, -1));
    }
}
