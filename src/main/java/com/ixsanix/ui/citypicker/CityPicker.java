/*
 * Shows a bottom-sheet dialog in which the user drills down through four nested levels of places
 * (province, city, area, town) in one list whose adapter is swapped at each step. A tap in a list
 * stores that choice, clears any deeper choices, loads the child list and adds a tab for the new
 * level. Tapping an upper tab goes back to that level with the earlier choice highlighted. When
 * the tapped level equals mLevel, the dialog closes and AddressListener receives the chosen
 * entities, with null for levels below it. Views and adapters exist only after onCreate, so the
 * setters must run before the dialog is first shown.
 */
package com.ixsanix.ui.citypicker;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixsanix.ui.R;
import com.ixsanix.ui.citypicker.adpater.AreaAdapter;
import com.ixsanix.ui.citypicker.adpater.CityAdapter;
import com.ixsanix.ui.citypicker.adpater.ProvincesAdapter;
import com.ixsanix.ui.citypicker.adpater.TownAdapter;
import com.ixsanix.ui.citypicker.entity.AreaEntity;
import com.ixsanix.ui.citypicker.entity.CityEntity;
import com.ixsanix.ui.citypicker.entity.ProvinceEntity;
import com.ixsanix.ui.citypicker.entity.TownEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择
 */

public class CityPicker extends BottomSheetDialog implements View.OnClickListener {

    /**
     * 选择到城市
     */
    public static final int CITY_PICKER_LEVEL2 = 2;
    /**
     * 选择到省
     */
    public static final int CITY_PICKER_LEVEL1 = 1;
    /**
     * 选择到区
     */
    public static final int CITY_PICKER_LEVEL3 = 3;

    /**
     * No branch compares against this value: at level 4, and at any level other than 1 to 3,
     * picking continues down to the town list and ends only on a town tap.
     */
    public static final int CITY_PICKER_LEVEL4 = 4;

    /**
     * 选择类型
     */
    private int mLevel = CITY_PICKER_LEVEL3;

    /**
     * 标题
     */
    private String mTitle = "";
    /**
     * 标题颜色
     */
    private int mTitleColor = R.color.city_picker_text_999;
    /**
     * 选中时颜色
     */
    private int mSelectColor = R.color.city_picker_primary;
    /**
     * 默认颜色
     */
    private int mDefaultColor = R.color.city_picker_text_color;
    /**
     * 颜色
     */
    private int mLineColor = R.color.city_picker_primary;
    /**
     * 城市数据
     */
    private List<ProvinceEntity> mProvincesData = new ArrayList<>();

    /**
     * 回调监听
     */
    private AddressListener mAddressListener;
    /**
     * 省级
     */
    private ProvinceEntity provincesVo;
    /**
     * 市级
     */
    private CityEntity cityVo;
    /**
     * 县、区级
     */
    private AreaEntity areasVo;
    /**
     * 乡镇级
     */
    private TownEntity townsVo;
    /**
     * 界面item index
     */
    private int index = 0;
    /**
     * 上下文
     */
    private Context mContext;
    // 适配器
    private AreaAdapter mAreaAdapter;
    private CityAdapter mCityAdapter;
    private ProvincesAdapter mProvincesAdapter;
    private TownAdapter mTownAdapter;
    // 集合数据
    private List<AreaEntity> mAreaData;
    /**
     * With mAreaData and mTownData, this holds the child list of the last tapped parent; the next
     * level's listener reads it by tapped position, so its order must match what that adapter
     * shows.
     */
    private List<CityEntity> mCityData;
    private List<TownEntity> mTownData;
    /**
     * The only list view: each level replaces its adapter rather than adding a page.
     */
    private RecyclerView mRv;
    // 控件
    private View mLine;
    private ImageView mCloseIv;
    private TextView mTitleTv;
    /**
     * Tabs appear left to right as the path grows; each shows a chosen name or the choose prompt.
     */
    private TextView mAreaTv;
    private TextView mCityTv;
    private TextView mProvinceTv;
    private TextView mTownTv;

    /**
     * Only stores the context; views, adapters and listeners are created later in onCreate.
     */
    public CityPicker(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Static factory for chained setup, since every setter returns this.
     */
    public static CityPicker Build(Context context) {
        return new CityPicker(context);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Runs once from onCreate after initView, so the title, line and adapter colors are read
        // here and later color setters reach only the tab text.
        mProvinceTv.setText(R.string.string_choose);
        // Context.getColor(int) needs API 23; older devices use Resources.getColor, and both take
        // a color resource id, not an ARGB value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mLine.setBackgroundColor(mContext.getColor(mLineColor));
        } else {
            mLine.setBackgroundColor(mContext.getResources().getColor(mLineColor));
        }
        // Each adapter gets the color resource ids at construction, so they keep the values set
        // before the dialog was created.
        mProvincesAdapter = new ProvincesAdapter(mContext, mSelectColor, mDefaultColor);
        mCityAdapter = new CityAdapter(mContext, mSelectColor, mDefaultColor);
        mAreaAdapter = new AreaAdapter(mContext, mSelectColor, mDefaultColor);
        mTownAdapter=new TownAdapter(mContext, mSelectColor, mDefaultColor);
        mTitleTv.setText(mTitle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mTitleTv.setTextColor(mContext.getColor(mTitleColor));
        } else {
            mTitleTv.setTextColor(mContext.getResources().getColor(mTitleColor));
        }
        // The picker always opens at the province level with only the province tab visible.
        index = 0;
        mProvincesAdapter.setData(mProvincesData);
        mRv.setAdapter(mProvincesAdapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mProvinceTv.setTextColor(mContext.getColor(mSelectColor));
            mCityTv.setTextColor(mContext.getColor(mDefaultColor));
            mAreaTv.setTextColor(mContext.getColor(mDefaultColor));
            mTownTv.setTextColor(mContext.getColor(mDefaultColor));
        } else {
            mProvinceTv.setTextColor(mContext.getResources().getColor(mSelectColor));
            mCityTv.setTextColor(mContext.getResources().getColor(mDefaultColor));
            mAreaTv.setTextColor(mContext.getResources().getColor(mDefaultColor));
            mTownTv.setTextColor(mContext.getResources().getColor(mDefaultColor));
        }
        mProvinceTv.setVisibility(View.VISIBLE);
        mCityTv.setVisibility(View.GONE);
        mAreaTv.setVisibility(View.GONE);
        mTownTv.setVisibility(View.GONE);
        // Moves the indicator line under the province tab once layout is done.
        tabSelectedIndicatorAnimation(mProvinceTv);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        mCloseIv.setOnClickListener(this);
        mProvinceTv.setOnClickListener(this);
        mCityTv.setOnClickListener(this);
        mAreaTv.setOnClickListener(this);
        // The tapped province becomes the first element of the path.
        mProvincesAdapter.setListener((position, item) -> {
            provincesVo = (ProvinceEntity) item;
            // At level 1 the province is the final answer: the dialog is dismissed before the
            // callback, and the lower levels are passed as null.
            if(mLevel == CITY_PICKER_LEVEL1){
                dismiss();
                if (mAddressListener != null) {
                    mAddressListener.callBack(mLevel, provincesVo, null, null, null);
                }
                return;
            }
            // Earlier city, area and town choices are cleared so a callback can never mix a new
            // province with children of an old one.
            index = 1;
            cityVo = null;
            areasVo = null;
            townsVo = null;
            // The position indexes mProvincesData, so the province adapter must list the same
            // items in the same order.
            mCityData = mProvincesData.get(position).getCityList();
            // A null or empty city list ends the handler here; the list and the tabs stay as they
            // were.
            if (null == mCityData || mCityData.isEmpty()) {
                return;
            }
            mCityAdapter.setDatas(mCityData);
            // Clears any highlight left from an earlier pass, since this is a new city list.
            mCityAdapter.setSelector(null);
            mRv.setAdapter(mCityAdapter);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mProvinceTv.setTextColor(mContext.getColor(mDefaultColor));
                mCityTv.setTextColor(mContext.getColor(mSelectColor));
                mAreaTv.setTextColor(mContext.getColor(mDefaultColor));
                mTownTv.setTextColor(mContext.getColor(mDefaultColor));
            } else {
                mProvinceTv.setTextColor(mContext.getResources().getColor(mDefaultColor));
                mCityTv.setTextColor(mContext.getResources().getColor(mSelectColor));
                mAreaTv.setTextColor(mContext.getResources().getColor(mDefaultColor));
                mTownTv.setTextColor(mContext.getResources().getColor(mDefaultColor));
            }
            mProvinceTv.setVisibility(View.VISIBLE);
            mCityTv.setVisibility(View.VISIBLE);
            mAreaTv.setVisibility(View.GONE);
            mTownTv.setVisibility(View.GONE);
            // The province tab now shows the chosen name, and the new city tab shows the choose
            // prompt.
            mProvinceTv.setText(provincesVo.getProvinceName());
            mCityTv.setText(R.string.string_choose);
            tabSelectedIndicatorAnimation(mCityTv);
        });
        // Same pattern one level down: at level 2, picking a province and then a city calls
        // callBack(2, province, city, null, null).
        mCityAdapter.setListener((position, item) -> {
            cityVo=(CityEntity) item;
            if(mLevel == CITY_PICKER_LEVEL2){
                dismiss();
                if (mAddressListener != null) {
                    mAddressListener.callBack(mLevel, provincesVo, cityVo, null, null);
                }
                return;
            }
            index = 2;
            areasVo = null;
            townsVo = null;
            // Reads the tapped city from mCityData by position, which must match the list the city
            // adapter was given.
            mAreaData =mCityData.get(position).getAreaList();
            if (null == mAreaData || mAreaData.isEmpty()) {
                return;
            }
            mAreaAdapter.setDatas(mAreaData);
            mAreaAdapter.setSelector(null);
            mRv.setAdapter(mAreaAdapter);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mProvinceTv.setTextColor(mContext.getColor(mDefaultColor));
                mCityTv.setTextColor(mContext.getColor(mDefaultColor));
                mAreaTv.setTextColor(mContext.getColor(mSelectColor));
                mTownTv.setTextColor(mContext.getColor(mDefaultColor));
            } else {
                mProvinceTv.setTextColor(mContext.getResources().getColor(mDefaultColor));
                mCityTv.setTextColor(mContext.getResources().getColor(mDefaultColor));
                mAreaTv.setTextColor(mContext.getResources().getColor(mSelectColor));
                mTownTv.setTextColor(mContext.getResources().getColor(mDefaultColor));
            }
            mProvinceTv.setVisibility(View.VISIBLE);
            mCityTv.setVisibility(View.VISIBLE);
            mAreaTv.setVisibility(View.VISIBLE);
            mTownTv.setVisibility(View.GONE);
            mProvinceTv.setText(provincesVo.getProvinceName());
            mCityTv.setText(cityVo.getCityName());
            mAreaTv.setText(R.string.string_choose);
            tabSelectedIndicatorAnimation(mAreaTv);
        });
        // At level 3 an area tap finishes; otherwise the area's town list is loaded and a fourth
        // tab appears.
        mAreaAdapter.setListener((position, item) -> {
            areasVo = (AreaEntity) item;
            if(mLevel == CITY_PICKER_LEVEL3){
                dismiss();
                if (mAddressListener != null) {
                    mAddressListener.callBack(mLevel, provincesVo, cityVo, areasVo, null);
                }
                return;
            }
            index = 3;
            townsVo = null;
            // A null or empty town list stops the handler before the adapter is swapped.
            mTownData =mAreaData.get(position).getTownList();
            if (null == mTownData || mTownData.isEmpty()) {
                return;
            }
            mTownAdapter.setDatas(mTownData);
            mTownAdapter.setSelector(null);
            mRv.setAdapter(mTownAdapter);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mProvinceTv.setTextColor(mContext.getColor(mDefaultColor));
                mCityTv.setTextColor(mContext.getColor(mDefaultColor));
                mAreaTv.setTextColor(mContext.getColor(mDefaultColor));
                mTownTv.setTextColor(mContext.getColor(mSelectColor));
            } else {
                mProvinceTv.setTextColor(mContext.getResources().getColor(mDefaultColor));
                mCityTv.setTextColor(mContext.getResources().getColor(mDefaultColor));
                mAreaTv.setTextColor(mContext.getResources().getColor(mDefaultColor));
                mTownTv.setTextColor(mContext.getResources().getColor(mSelectColor));
            }
            mProvinceTv.setVisibility(View.VISIBLE);
            mCityTv.setVisibility(View.VISIBLE);
            mAreaTv.setVisibility(View.VISIBLE);
            mTownTv.setVisibility(View.VISIBLE);
            mProvinceTv.setText(provincesVo.getProvinceName());
            mCityTv.setText(cityVo.getCityName());
            mAreaTv.setText(areasVo.getAreaName());
            mTownTv.setText(R.string.string_choose);
            tabSelectedIndicatorAnimation(mTownTv);
        });
        // A town tap has no level check: reaching this list means mLevel is not 1 to 3, so the
        // full path is always returned.
        mTownAdapter.setListener((position, item) -> {
            townsVo = (TownEntity) item;
            dismiss();
            if (mAddressListener != null) {
                mAddressListener.callBack(mLevel, provincesVo, cityVo, areasVo, townsVo);
            }
        });
    }

    /**
     * 初始化窗口位置和大小
     */
    private void initParas() {
        // Anchors the dialog window to the bottom and sets its width to the screen width in
        // pixels.
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = width;
        getWindow().setAttributes(params);
    }

    /**
     * Looks up views from city_picker_dialog, so it must run after setContentView and before
     * initData uses them.
     */
    private void initView() {
        mTitleTv = findViewById(R.id.title_tv);
        mCloseIv = findViewById(R.id.close_iv);
        mProvinceTv = findViewById(R.id.province_tv);
        mCityTv = findViewById(R.id.city_tv);
        mAreaTv = findViewById(R.id.area_tv);
        mTownTv=findViewById(R.id.town_tv);
        mLine = findViewById(R.id.line);
        mRv = findViewById(R.id.rv);
        // A vertical linear layout manager is shared by all four adapters.
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * 选择县级
     */
    private void selectArea() {
        // Going back to the area level: the early return keeps a tap on the already active tab
        // from redoing the change.
        if (index == 2) {
            return;
        }
        index = 2;
        townsVo = null;
        // Re-highlights the earlier area choice; the adapter keeps the list the city listener last
        // gave it.
        mAreaAdapter.setSelector(areasVo);
        mRv.setAdapter(mAreaAdapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mProvinceTv.setTextColor(mContext.getColor(mDefaultColor));
            mCityTv.setTextColor(mContext.getColor(mDefaultColor));
            mAreaTv.setTextColor(mContext.getColor(mSelectColor));
            mTownTv.setTextColor(mContext.getColor(mDefaultColor));
        } else {
            mProvinceTv.setTextColor(mContext.getResources().getColor(mDefaultColor));
            mCityTv.setTextColor(mContext.getResources().getColor(mDefaultColor));
            mAreaTv.setTextColor(mContext.getResources().getColor(mSelectColor));
            mTownTv.setTextColor(mContext.getResources().getColor(mDefaultColor));
        }
        mProvinceTv.setVisibility(View.VISIBLE);
        mCityTv.setVisibility(View.VISIBLE);
        mAreaTv.setVisibility(View.VISIBLE);
        mTownTv.setVisibility(View.GONE);
        tabSelectedIndicatorAnimation(mAreaTv);
    }

    /**
     * 选择地级市
     */
    private void selectCity() {
        // Going back to the city level clears the area and town choices and hides their tabs.
        if (index == 1) {
            return;
        }
        index = 1;
        areasVo = null;
        townsVo = null;
        // The city adapter still holds the list of the chosen province, so only its highlight is
        // reset.
        mCityAdapter.setSelector(cityVo);
        mRv.setAdapter(mCityAdapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mProvinceTv.setTextColor(mContext.getColor(mDefaultColor));
            mCityTv.setTextColor(mContext.getColor(mSelectColor));
            mAreaTv.setTextColor(mContext.getColor(mDefaultColor));
            mTownTv.setTextColor(mContext.getColor(mDefaultColor));
        } else {
            mProvinceTv.setTextColor(mContext.getResources().getColor(mDefaultColor));
            mCityTv.setTextColor(mContext.getResources().getColor(mSelectColor));
            mAreaTv.setTextColor(mContext.getResources().getColor(mDefaultColor));
            mTownTv.setTextColor(mContext.getResources().getColor(mDefaultColor));
        }
        mProvinceTv.setVisibility(View.VISIBLE);
        mCityTv.setVisibility(View.VISIBLE);
        mAreaTv.setVisibility(View.GONE);
        mTownTv.setVisibility(View.GONE);
        tabSelectedIndicatorAnimation(mCityTv);
    }

    /**
     * 选择省级
     */
    private void selectProvince() {
        // Going back to the top level clears every choice except the province, which stays
        // highlighted in the list.
        if (index == 0) {
            return;
        }
        index = 0;
        cityVo = null;
        areasVo = null;
        townsVo = null;
        mProvincesAdapter.setSelector(provincesVo);
        mRv.setAdapter(mProvincesAdapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mProvinceTv.setTextColor(mContext.getColor(mSelectColor));
            mCityTv.setTextColor(mContext.getColor(mDefaultColor));
            mAreaTv.setTextColor(mContext.getColor(mDefaultColor));
            mTownTv.setTextColor(mContext.getColor(mDefaultColor));
        } else {
            mProvinceTv.setTextColor(mContext.getResources().getColor(mSelectColor));
            mCityTv.setTextColor(mContext.getResources().getColor(mDefaultColor));
            mAreaTv.setTextColor(mContext.getResources().getColor(mDefaultColor));
            mTownTv.setTextColor(mContext.getResources().getColor(mDefaultColor));
        }
        mProvinceTv.setVisibility(View.VISIBLE);
        mCityTv.setVisibility(View.GONE);
        mAreaTv.setVisibility(View.GONE);
        mTownTv.setVisibility(View.GONE);
        // provincesVo is null when setData calls this, so the tab text is then left for the caller
        // to set.
        if (provincesVo != null) {
            mProvinceTv.setText(provincesVo.getProvinceName());
        }
        tabSelectedIndicatorAnimation(mProvinceTv);
    }

    /**
     * 切换选择时动画
     * @param textView 当前选择
     */
    private void tabSelectedIndicatorAnimation(TextView textView) {
        // Posting defers the measuring until after the visibility and text changes made just
        // before have been laid out, so the tab's position and width are current.
        textView.post(() -> {

            // The line slides from its current X to the tab's left edge.
            float targetX = textView.getX();
            ObjectAnimator translate = ObjectAnimator.ofFloat(mLine, "X", mLine.getX(), targetX);

            int targetWidth = textView.getMeasuredWidth();
            ViewGroup.LayoutParams layoutParams = mLine.getLayoutParams();

            // Width runs from the line's current layout width to the tab's measured width, applied
            // by resetting the layout params on each frame.
            ValueAnimator widthAnimator = ValueAnimator.ofInt(layoutParams.width, targetWidth);
            widthAnimator.addUpdateListener(animation -> {
                layoutParams.width = (int) animation.getAnimatedValue();
                mLine.setLayoutParams(layoutParams);
            });
            // Both animations share one interpolator; for example, a line at x 0 and width 100
            // moving to a tab at x 120 and width 80 slides and shrinks in step.
            AnimatorSet set = new AnimatorSet();
            set.setInterpolator(new FastOutSlowInInterpolator());
            set.playTogether(translate, widthAnimator);
            set.start();
        });
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Only drops the stored context; the color lookups in the handlers read mContext, so it
        // belongs after the dialog is no longer used.
        mContext = null;
    }

    @Override
    public void onClick(View v) {
        // Sends the close button and the province, city and area tabs to their handlers by view
        // id.
        int id = v.getId();
        if (id == R.id.close_iv) {
            dismiss();
        } else if (id == R.id.province_tv) {
            selectProvince();
        } else if (id == R.id.city_tv) {
            selectCity();
        } else if (id == R.id.area_tv) {
            selectArea();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must exist before initData, adapters before initListener, and the
        // window is sized after the content is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_picker_dialog);
        initView();
        initData();
        initListener();
        initParas();
    }

    /**
     * The listener is optional; with none, a final tap only dismisses.
     */
    public CityPicker setAddressListener(AddressListener addressListener) {
        this.mAddressListener = addressListener;
        return this;
    }

    /**
     * 设置数据
     * @param data 省市级数据
     */
    public CityPicker setData(List<ProvinceEntity> data) {
        // A null list leaves the stored data unchanged.
        if (data != null) {
            mProvincesData = data;
        }
        // Before onCreate the adapter is null, so the data is only stored and loaded by initData.
        if (mProvincesAdapter != null) {
            mProvincesAdapter.setData(data);
            provincesVo = null;
            // After creation, the old choice is dropped and the view returns to the province list,
            // which is skipped if already there; the tab then shows the choose prompt.
            selectProvince();
            mProvinceTv.setText(R.string.string_choose);
        }
        return this;
    }

    /**
     * 设置未选中时文字颜色
     * @param defaultColor int
     */
    public CityPicker setDefaultColor(int defaultColor) {
        // Expects a color resource id, because the value is later passed to getColor.
        this.mDefaultColor = defaultColor;
        return this;
    }

    /**
     * 设置选择位级别
     * @param level 1:省，2:城市，3:县区,4:街道
     */
    public CityPicker setLevel(int level) {
        // 1 stops at province, 2 at city, 3 at area (the default); any other value runs to town.
        this.mLevel = level;
        return this;
    }

    /**
     * 设置下标颜色
     * @param lineColor input
     */
    public CityPicker setLineColor(int lineColor) {
        // A color resource id, read once in initData.
        this.mLineColor = lineColor;
        return this;
    }

    /**
     * 设置选中字体颜色
     * @param defaultAreaSelectColor input
     */
    public CityPicker setSelectColor(int defaultAreaSelectColor) {
        // A color resource id, used for the active tab and passed to the adapters at creation.
        this.mSelectColor = defaultAreaSelectColor;
        return this;
    }

    /**
     * 设置标题文字
     * @param mTitle input
     */
    public CityPicker setTitle(String mTitle) {
        // Read in initData, so it takes effect only if set before the dialog is created.
        this.mTitle = mTitle;
        return this;
    }



    /**
     * 设置标题字体颜色
     * @param mTitleColor input
     */
    public CityPicker setTitleColor(int mTitleColor) {
        // A color resource id, read once in initData.
        this.mTitleColor = mTitleColor;
        return this;
    }

    /**
     * 设置标题文字
     * @param mTitle input
     */
    public CityPicker setTitleSize(String mTitle) {
        // Writes the same mTitle field as setTitle, so it replaces the title text.
        this.mTitle = mTitle;
        return this;
    }

    /**
     * 地址选择回调
     */
    public interface AddressListener {
        /**
         * 回调
         * @param level int
         * @param provinces 省
         * @param city 市
         * @param area 区、县
         * @param town 乡镇
         */
        void callBack(int level, ProvinceEntity provinces, CityEntity city, AreaEntity area,TownEntity town);
    }
}
