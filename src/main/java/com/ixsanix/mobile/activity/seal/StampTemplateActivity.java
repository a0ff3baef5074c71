/*
 * Lets the user pick a square or circle stamp template, type its text and render it into a
 * StampGeneratorView. onCreate binds every view and then calls showSquareTemplate or
 * showCircleTemplate according to the "SealTemplateStyle" intent extra. Those two methods swap
 * which input panel and tab highlight are visible, and they record the current choice in
 * stampType. onClick passes every button through a shared 500 ms debounce. For the create button
 * it validates the inputs of whichever template stampType names, and only when they pass does it
 * push the text into the stamp view and call generate. The tab methods use the bound views, so
 * they must not run before onCreate has assigned them.
 */
package com.ixsanix.mobile.activity.seal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlelio.mshield.sof.ui.InputTextHelper;
import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.base.BaseActivity;
import com.ixsanix.mobile.util.StringUtils;
import com.ixsanix.mobile.view.StampGeneratorView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import l0.CertificateSelectorView;

import z0.ImageCompressor;

public class StampTemplateActivity extends BaseActivity implements View.OnClickListener{

    /**
     * 最近一次点击的时间
     */
    public static long lastClickTime = 0L;

    /**
     * Sentinel compared with lastClickTime: while lastClickTime still equals 0, no click has been
     * accepted yet, so the first click is never throttled. lastClickTime is static, so this
     * debounce state is shared by every instance of the activity within the process.
     */
    public static final int initialValue = 0;

    /**
     * 模板样式
     */
    public String templateStyle;

    /**
     * 印章模板选择
     */
    public RelativeLayout templateSelectLayout;

    /**
     * 正方形或长方形的内容
     */
    public View squareContent;

    /**
     * 圆形的内容
     */
    public View circleContent;

    /**
     * 正方形或者长方形模板的下划线
     */
    public View squareUnderline;

    /**
     * 圆形模版的下划线
     */
    public View circleUnderline;

    /**
     * 正方形
     */
    public TextView squareTab;

    /**
     * 圆形
     */
    public TextView circleTab;



    /**
     * 正方形输入练
     */
    public EditText squareEditText;

    /**
     * 圆章中的主标题输入栏
     */
    public EditText circleMainEditText;

    /**
     * 圆章的子标题输入栏
     */
    public EditText circleSubEditText;

    /**
     * 圆章的底部自定义文本输入
     */
    public EditText circleBottomEditText;



    /**
     *印章视图
     */
    public StampGeneratorView stampView;

    /**
     * 印章模板类型
     */
    public StampGeneratorView.StampType stampType;

    /**
     * Debounce first, then dispatch on the view id. The back icon finishes, the two tabs switch
     * template, the signature button starts a background task, and the create button validates and
     * renders the stamp for the current stampType.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        // 禁止快速点击
        if(initialValue == lastClickTime) {
            // The first click only records its time and falls through to the switch, so it is
            // always handled.
            lastClickTime = System.currentTimeMillis();
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            // Example: a click accepted at 10000 ms followed by one at 10300 ms gives a gap of
            // 300, which is below 500, so the second click is rejected. A click at 10500 ms or
            // later is accepted.
            if(500L > (currentTimeMillis - lastClickTime)) {
                showToast("\u8bf7\u4e0d\u8981\u8fc7\u5feb\u70b9\u51fb");
                // A rejected click returns without updating lastClickTime, so the 500 ms window is
                // always measured from the last accepted click, not from the last tap.
                return;
            }
            lastClickTime = currentTimeMillis;
        }

        switch (v.getId()) {
            case R.id.iv_bar_icon:
                this.finish();
                break;
            case R.id.tv_template_square: //正方形/长方形
                showSquareTemplate();
                break;
            case R.id.tv_template_circle: //圆形
                showCircleTemplate();
                break;
            case R.id.bt_signature_template:
                // Shows progress, then runs CertificateSelectorView once on a fresh single-thread
                // executor. shutdown() stops new submissions but lets the already queued task
                // finish, after which the thread ends.
                showProgress(this);
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new CertificateSelectorView(StampTemplateActivity.this, 0));
                executor.shutdown();
                break;
            case R.id.bt_create_stamp: //制作印章
                //针对当前印章类型的数据校验
                switch (stampType) {

                    // The square stamp needs one name. The checks run in order (empty, length,
                    // numeric, text validity), and only the first failing one shows its toast, so
                    // the user sees one message per click.
                    case SQUARE:
                        String chapterName = InputTextHelper.getText(squareEditText);
                        boolean isVerified = false; //是否校验通过

                        if(ImageCompressor.isEmpty(chapterName)) {
                            showToast("\u8bf7\u8f93\u5165\u5370\u7ae0\u540d\u79f0");
                        } else if(chapterName.length() < 2 || chapterName.length() > 32) {
                            // Length bounds are inclusive: 2 and 32 characters pass, while 1 or 33
                            // fail. String.length counts UTF-16 units.
                            showToast("\u8bf7\u8f93\u51652-32\u4f4d\u957f\u5ea6\u7684\u5370\u7ae0\u540d\u79f0");
                        } else if(ImageCompressor.isNumeric(chapterName)) {
                            showToast("\u5370\u7ae0\u540d\u79f0\u4e0d\u80fd\u4e3a\u7eaf\u6570\u5b57");
                        } else if(!ImageCompressor.isValidText(chapterName)) {
                            showToast("\u5370\u7ae0\u540d\u79f0\u4e0d\u80fd\u542b\u6709\u7279\u6b8a\u5b57\u7b26");
                        } else {
                            isVerified = true;
                        }

                        if(isVerified) {
                            // The fixed suffix is appended only after validation, so the 2–32
                            // limit applies to the typed text without it.
                            chapterName += "\u5370";
                            stampView.setMainText(chapterName);
                            stampView.generate(stampType);
                        }

                        break;
                    case CIRCLE:

                        // The circle stamp requires the main text under the same four rules as the
                        // square name, while the sub text and bottom text are optional.
                        String companyName = InputTextHelper.getText(circleMainEditText);
                        String subTitle = InputTextHelper.getText(circleSubEditText);
                        String bottomText = InputTextHelper.getText(circleBottomEditText);
                        boolean isCompanyVerified = false; //公司名称是否校验通过
                        boolean isOtherTextVerified = false; //其他文本输入（名称与序列号）是否校验通过


                        if(ImageCompressor.isEmpty(companyName)) {
                            showToast("\u8bf7\u8f93\u5165\u516c\u53f8\u540d\u79f0");
                        } else if (companyName.length() < 2 || companyName.length() > 32) {
                            showToast("\u8bf7\u8f93\u51652-32\u4f4d\u957f\u5ea6\u7684\u516c\u53f8\u540d\u79f0");
                        } else if(ImageCompressor.isNumeric(companyName)) {
                            showToast("\u516c\u53f8\u540d\u79f0\u4e0d\u80fd\u4e3a\u7eaf\u6570\u5b57");
                        } else if (!ImageCompressor.isValidText(companyName)) {
                            showToast("\u516c\u53f8\u540d\u79f0\u4e0d\u80fd\u542b\u6709\u7279\u6b8a\u5b57\u7b26");
                        } else {
                            isCompanyVerified = true;
                        }

                        if(isCompanyVerified) {

                            // Sub text is checked only once the company name has passed, and
                            // bottom text only once the sub text has passed, so at most one toast
                            // appears per click.
                            boolean isSubTitleVerified = false;

                            // An empty sub text is accepted as is; a non-empty one must pass
                            // isValidText.
                            if(ImageCompressor.isEmpty(subTitle) || ImageCompressor.isValidText(subTitle)) {
                                isSubTitleVerified = true;
                            } else {
                                showToast("\u5370\u7ae0\u540d\u79f0\u4e0d\u80fd\u542b\u6709\u7279\u6b8a\u5b57\u7b26");
                            }

                            if(isSubTitleVerified) {

                                if(ImageCompressor.isEmpty(bottomText) || ImageCompressor.isValidText(bottomText)) {
                                    isOtherTextVerified = true;
                                } else {
                                    showToast("\u5e8f\u5217\u53f7\u4e0d\u80fd\u542b\u6709\u7279\u6b8a\u5b57\u7b26");
                                }
                            }
                        }

                        // isOtherTextVerified can only become true when the company name, sub text
                        // and bottom text have all passed, so any single failure blocks
                        // generation.
                        if(isCompanyVerified && isOtherTextVerified) {
                            stampView.setMainText(companyName);
                            // Sub and bottom text are passed through even when empty, so an
                            // optional field left blank replaces whatever the stamp view held
                            // before.
                            stampView.setSubText(subTitle);
                            stampView.setBottomText(bottomText);
                            stampView.generate(stampType);
                        }
                        break;
                }
                break;
            default:
                break;

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The login check runs before any layout is inflated.
        checkLoginState();
        setContentView(R.layout.activity_stamp_template);
        setupStatusBar();

        //印章选择样式
        templateSelectLayout = findViewById(R.id.rl_seal_template_select);
        //按钮
        Button selectSignature = findViewById(R.id.bt_signature_template);
        Button createStamp = findViewById(R.id.bt_create_stamp);
        //正方形或者长方形下划线
        squareUnderline = findViewById(R.id.rv_underline_square);
        //圆形下划线
        circleUnderline = findViewById(R.id.rv_underline_circle);
        //正方形或者长方形内容部分
        squareContent = findViewById(R.id.rl_template_content_square);
        //圆形内容部分
        circleContent = findViewById(R.id.ll_template_content_circle);
        //正方形Tab文本
        squareTab = findViewById(R.id.tv_template_square);
        //圆形Tab文本
        circleTab = findViewById(R.id.tv_template_circle);
        //模板Tab点击监听
        squareTab.setOnClickListener(this);
        // Only the two tabs get their listener here. The selector and create buttons are wired
        // further down, after the intent extra has been read.
        circleTab.setOnClickListener(this);

        //正方形文本输入栏
        squareEditText = findViewById(R.id.et_template_content_square);
        //圆章中的主标题输入栏
        circleMainEditText = findViewById(R.id.et_template_content_circle_main);
        //圆章的子标题输入栏
        circleSubEditText = findViewById(R.id.et_template_content_circle_sub);
        //圆章的底部自定义文本输入
        circleBottomEditText = findViewById(R.id.et_template_content_circle_bottom);

        //印章视图
        stampView = findViewById(R.id.stamp_signature_template);

        //返回按钮
        ImageView backIcon = findViewById(R.id.iv_bar_icon);
        backIcon.setOnClickListener(this);
        //印章标题
        TextView title = findViewById(R.id.tv_bar_title);
        //最右侧图标
        ImageView rightIcon = findViewById(R.id.iv_bar_picture);

        //返回图标样式
        backIcon.setImageResource(R.mipmap.ico_arrow_hdw);
        //设置标题文本
        title.setText("\u5370\u7ae0\u5236\u4f5c");
        //隐藏图标
        rightIcon.setVisibility(View.GONE);

        //获取印章模板类型
        Intent intent = getIntent();
        // The extra may be absent. A null value reaches neither "1" nor "2" below and so falls
        // into the default branch.
        templateStyle = intent.getStringExtra("SealTemplateStyle");
        selectSignature.setOnClickListener(this);
        //点击制作印章监听
        createStamp.setOnClickListener(this);

        //如果是圆形
        if("2".equals(templateStyle)) {
            // "2" opens the circle template, "1" the square one, and anything else, including a
            // missing extra, falls back to circle.
            showCircleTemplate();
        //长方形或者正方形
        } else if("1".equals(templateStyle)){
            showSquareTemplate();
        //其他
        } else {
            showCircleTemplate();
        }

    }

    /**
     * 显示正方形或者长方形模板
     */
    public final void showSquareTemplate() {

        // stampType is null until the first call, so the first call always runs. Re-tapping the
        // tab that is already active does nothing, leaving the inputs and stamp untouched. After
        // switching, generate(null) is sent to the stamp view.
        if(!StampGeneratorView.StampType.SQUARE.equals(stampType)) {

            stampType = StampGeneratorView.StampType.SQUARE;

            squareContent.setVisibility(View.VISIBLE);
            circleContent.setVisibility(View.GONE);

            //Tab栏文字颜色
            squareTab.setTextColor(getResources().getColor(R.color.ui_006cc7));
            //底部下划线可见性
            squareUnderline.setVisibility(View.VISIBLE);
            circleUnderline.setVisibility(View.GONE);
            //Tab栏文字颜色
            circleTab.setTextColor(getResources().getColor(R.color.ui_9096a3));

            //重新生成印章
            stampView.generate(null);
        }

    }

    /**
     * 显示圆形模板
     */
    public final void showCircleTemplate() {

        // Same guard as the square method: only a change of template updates the panels and
        // regenerates the stamp.
        if(!StampGeneratorView.StampType.CIRCLE.equals(stampType)) {

            stampType = StampGeneratorView.StampType.CIRCLE;

            squareContent.setVisibility(View.GONE);
            circleContent.setVisibility(View.VISIBLE);

            //Tab栏文字颜色
            if(!StringUtils.isEmpty(templateStyle)) {
                // A "2" style hides the template selector, so the user cannot switch to square,
                // and the tab colours and underlines are left unchanged. Any other non-empty style
                // keeps the selector visible and highlights the circle tab.
                if("2".equals(templateStyle)) {
                    templateSelectLayout.setVisibility(View.GONE);
                } else {
                    templateSelectLayout.setVisibility(View.VISIBLE);
                    squareTab.setTextColor(getResources().getColor(R.color.ui_9096a3));
                    //底部下划线可见性
                    squareUnderline.setVisibility(View.GONE);
                    circleUnderline.setVisibility(View.VISIBLE);
                    //Tab栏文字颜色
                    circleTab.setTextColor(getResources().getColor(R.color.ui_006cc7));
                }
            } else {
                // An empty or missing style behaves like a non-"2" style: the selector stays
                // visible and the circle tab is highlighted.
                templateSelectLayout.setVisibility(View.VISIBLE);
                squareTab.setTextColor(getResources().getColor(R.color.ui_9096a3));
                //底部下划线可见性
                squareUnderline.setVisibility(View.GONE);
                circleUnderline.setVisibility(View.VISIBLE);
                //Tab栏文字颜色
                circleTab.setTextColor(getResources().getColor(R.color.ui_006cc7));
            }

            //重新生成印章
            stampView.generate(null);
        }

    }

}
