// Stand-in for the XPopup library (renamed package): only the members this app calls.
package com.ixsanix.ui.xpopup.impl;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.ixsanix.ui.xpopup.interfaces.OnInputConfirmListener;

/**
 * A confirm popup with a text field; confirm hands the typed text to an
 * {@link OnInputConfirmListener}. The field is the layout's {@code et_input} (or its first
 * EditText); a layout without one gets the code-built panel.
 */
public class InputConfirmPopupView extends ConfirmPopupView {

    protected CharSequence inputContent;
    protected OnInputConfirmListener inputConfirmListener;
    protected EditText etInput;

    public InputConfirmPopupView(@NonNull Context context, int bindLayoutId) {
        super(context, bindLayoutId);
    }

    public InputConfirmPopupView setInputContent(CharSequence inputContent) {
        this.inputContent = inputContent;
        return this;
    }

    public InputConfirmPopupView setInputConfirmListener(OnInputConfirmListener listener) {
        this.inputConfirmListener = listener;
        return this;
    }

    @Override
    protected View createPopupImplView() {
        View impl = super.createPopupImplView();
        if (findInput(impl) == null) {
            impl = buildPanel();
        }
        return impl;
    }

    private EditText findInput(View root) {
        EditText input = findViewByIdName(root, "et_input");
        if (input == null) {
            input = findFirst(root, EditText.class);
        }
        return input;
    }

    /**
     * The code-built field hides what is typed: the app's input popup asks for a password.
     */
    @Override
    protected EditText createInputView(Context context) {
        EditText input = new EditText(context);
        input.setSingleLine(true);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        return input;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        etInput = findInput(getPopupImplView());
        if (etInput != null) {
            if (!TextUtils.isEmpty(hint)) {
                etInput.setHint(hint);
            }
            if (!TextUtils.isEmpty(inputContent)) {
                etInput.setText(inputContent);
                etInput.setSelection(inputContent.length());
            }
        }
    }

    @Override
    protected void onConfirmClicked() {
        if (inputConfirmListener != null) {
            inputConfirmListener.onConfirm(etInput == null ? "" : etInput.getText().toString());
        }
    }
}
