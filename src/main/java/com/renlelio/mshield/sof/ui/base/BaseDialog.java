/*
 * Provides the shared base for code-built PIN dialogs. onCreate removes the title and dimming,
 * marks the window secure, calls the subclass's setLayout and then initView, and finally creates a
 * custom keyboard popup. Fields passed to setEditListener make themselves the current target,
 * publicEdit, when focused or tapped, and the popup's callbacks append or delete characters in
 * that target. show() stretches the window over the screen with a translucent backdrop. If showing
 * fails, it sends empty results to whichever listener the constructor stored.
 */
package com.renlelio.mshield.sof.ui.base;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.renlelio.mshield.sof.ui.keyboard.KeyBoard;
import com.renlelio.mshield.sof.ui.keyboard.KeyBoardPopupWindow;

import java.lang.reflect.Method;

public abstract class BaseDialog extends AlertDialog implements View.OnClickListener {
    public Context mContext;
    private KeyBoardPopupWindow keyBoardPopupWindow;
    /**
     * Target of the popup keyboard; it stays null until a field registered through setEditListener
     * is focused or tapped.
     */
    private EditText publicEdit;
    /**
     * Each constructor sets only one of the two listener fields and leaves the other null, which
     * is why show() checks both.
     */
    public AgreeListener mAgreeListener;
    public AgreeChangeListener mAgreeChangeListener;
    public String MAKE_TIPS="用户PIN";
    public BaseDialog(Context context, AgreeListener mAgreeListener) {
        super(context);
        this.mContext=context;
        this.mAgreeListener=mAgreeListener;
    }
    public BaseDialog(Context context, AgreeChangeListener mAgreeChangeListener) {
        super(context);
        this.mContext=context;
        this.mAgreeChangeListener=mAgreeChangeListener;
    }
    public abstract void setLayout();
    public void initView(){

    }
    @Override
    public void onClick(View v) {
        // Forwards the view id to the subclass's onClick(int).
        onClick(v.getId());
    }

    public abstract void onClick(int id);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window=getWindow();
        // Window features must be requested before content is set, and setLayout sets the content,
        // so this call has to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题窗
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//取消背景变暗
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the dialog's contents out of screenshots and non-secure displays.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);//去除截屏
        setLayout();
        initView();
        keyBoardPopupWindow = new KeyBoardPopupWindow(mContext, new KeyBoard.AgreeListener() {
            @Override
            public void dissKeyBoard() {
            }
            @Override
            public void addText(String number) {
                // Appends the key to the trimmed current text and writes it back; for example,
                // "12" plus "3" gives "123". Filters on the field, such as a length limit, still
                // apply to setText.
                String str=publicEdit.getText().toString().trim();
                str=str+number;
                publicEdit.setText(str);
                // setText moves the cursor, so it is put back at the end after each change.
                setIndex(publicEdit);
            }
            @Override
            public void removeText() {
                String str=publicEdit.getText().toString().trim();
                // With empty text nothing is deleted, but the cursor is still moved to the end.
                if(str.length()>0) {
                    str=str.substring(0,str.length()-1);
                    publicEdit.setText(str);
                }
                setIndex(publicEdit);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports Back as consumed and every other key as not consumed; subclasses may override
        // this.
        return event.getKeyCode() == KeyEvent.KEYCODE_BACK;
    }
    public void setEditListener(final EditText editText){
        // A tap on a field that already has focus causes no focus change, so the click listener
        // below is what reopens the popup in that case.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    publicEdit=editText;
                    keyBoardPopupWindow.showKeyBoard(publicEdit);
                }
            }
        });

        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publicEdit=editText;
                keyBoardPopupWindow.showKeyBoard(publicEdit);
            }
        });
    }
    public void setIndex(final EditText mEditText){
        Editable editable = mEditText.getText();
        Selection.setSelection(editable, editable.length());
    }
    /**
     * Stretches the window to full screen with its content at the bottom. Because dimming is off,
     * the decor view's translucent black background acts as the backdrop. The offset becomes
     * bottom padding; show passes 0.
     */
    private void setPDBack(int offset) {
        //手机界面完全展开视图
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.dimAmount = 0f;//背景昏暗度
        getWindow().getDecorView().setPadding(0, 0, 0, offset);
        getWindow().getDecorView().setBackgroundColor(Color.parseColor("#8F000000"));
        getWindow().setAttributes(wlp);
    }

    @Override
    public void show() {
        try {
            super.show();
            // Runs after super.show so the window and decor view have been created.
            setPDBack(0);
        } catch (Exception e) {
            e.printStackTrace();
            if(mAgreeListener!=null){
                mAgreeListener.onResult("");
            }
            if(mAgreeChangeListener!=null){
                mAgreeChangeListener.onResult("","");
            }
        }
    }
    /**
     * 取消键盘
     */
    public void cancelKeyBord(EditText v){
        // Hides the soft keyboard window-wide, then calls setShowSoftInputOnFocus(false) on the
        // field by reflection; any exception is printed and ignored.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus"
                    , boolean.class);
            setShowSoftInputOnFocus.setAccessible(false);
            setShowSoftInputOnFocus.invoke(v, false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 实现回调
     */
    public interface AgreeListener{
        public void onResult(String result);
    }
    public interface AgreeChangeListener{
        public void onResult(String newPin,String oldPin);
    }
}
