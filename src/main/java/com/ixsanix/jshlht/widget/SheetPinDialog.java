/*
 * Runs a bottom-sheet dialog for entering a PIN once, or twice for confirmation, with the same
 * shuffled keypad and focus routing as the PIN change dialog. With singlePin the confirmation
 * field is hidden and onComplete validates only the first field; otherwise both need 6 characters
 * and must match. On success PinListener.onConfirm receives both field texts. focusPinOnShow
 * decides whether the first field takes focus when the dialog opens.
 */
package com.ixsanix.jshlht.widget;

import util.ClickUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.adapter.KeyAdapter;
import com.ixsanix.jshlht.databinding.PinSheetDialogBinding;
import com.ixsanix.jshlht.recycler.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SheetPinDialog extends BottomSheetDialog implements View.OnClickListener, KeyAdapter.OnKeyActionListener {
    private PinSheetDialogBinding binding;
    private String title;
    private PinListener listener;
    /**
     * When false, no field has focus after onCreate, so key presses are dropped until a field is
     * tapped.
     */
    private boolean focusPinOnShow;
    /**
     * Hides the confirmation field and skips its checks in onComplete.
     */
    private boolean singlePin;
    private KeyAdapter keyAdapter;

    public SheetPinDialog(@NonNull Context context, String title, PinListener listener, boolean singlePin, boolean focusPinOnShow) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.listener = listener;
        this.title = title;
        this.singlePin = singlePin;
        this.focusPinOnShow = focusPinOnShow;
    }

    /**
     * Same 12-key layout as the other dialog: nine shuffled digits, delete, the tenth digit,
     * complete, so delete and complete flank the last digit in the bottom row.
     */
    private List<String> generateKeys() {
        List<String> keys = new ArrayList<>(12);
        // 添加数字键0-9
        for (int i = 0; i < 10; i++) {
            keys.add(String.valueOf(i));
        }
        // 打乱数字键顺序
        Collections.shuffle(keys);
        // 取出最后一个数字键
        int deleteKeyIndex = keys.size() - 1;
        String deleteKey = keys.get(deleteKeyIndex);
        keys.remove(deleteKey);
        // 确保delete键在第十个位置
        keys.add("delete");
        // 将取出的数字键放在delete键之后
        keys.add(deleteKey);
        // 添加完成键
        keys.add("complete");
        return keys;
    }

    /**
     * Called last in onCreate because it reads binding.
     */
    private void setupKeyboard() {
        // 生成键盘布局
        List<String> keys = generateKeys();
        // 创建适配器并设置OnKeyActionListener
        keyAdapter = new KeyAdapter(keys, this);
        // 设置RecyclerView的布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        binding.keyboardRv.setLayoutManager(layoutManager);

        int spacing = getContext().getResources().getDimensionPixelSize(R.dimen.dp_8);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, spacing, false);

        binding.keyboardRv.addItemDecoration(itemDecoration);

        binding.keyboardRv.setAdapter(keyAdapter);
    }

    /**
     * Checked shows both fields as plain text, including the hidden confirmation field in single
     * mode.
     */
    private void togglePlainText(CompoundButton buttonView, boolean isChecked) {
        binding.etPin.setCiphertext(!isChecked);
        binding.etConfirmPin.setCiphertext(!isChecked);
    }

    /**
     * Stops at the first failure, with a tip under that field and the dialog left open; pin 123456
     * and confirm 123465 pass both length checks and fail on the match. With no listener, it
     * closes without checking.
     */
    @Override
    public void onComplete() {
        if (null != listener) {
            String pin = binding.etPin.getText().toString();
            String confirmPin = binding.etConfirmPin.getText().toString();
            if (singlePin){
                if (TextUtils.isEmpty(pin) || pin.length() != 6) {
                    binding.tvPinTip.setVisibility(View.VISIBLE);
                    binding.tvPinTip.setText(R.string.input_6_pin);
                    return;
                }
            }else {
                if (TextUtils.isEmpty(pin) || pin.length() != 6) {
                    binding.tvPinTip.setVisibility(View.VISIBLE);
                    binding.tvPinTip.setText(R.string.input_6_pin);
                    return;
                }
                if (TextUtils.isEmpty(confirmPin) || confirmPin.length() != 6) {
                    binding.tvPinTip2.setVisibility(View.VISIBLE);
                    binding.tvPinTip2.setText(R.string.input_6_confirm_pin);
                    return;
                }
                if (!(pin.equals(confirmPin))) {
                    binding.tvPinTip2.setVisibility(View.VISIBLE);
                    binding.tvPinTip2.setText(R.string.two_pin_not_equal);
                    return;
                }
            }

            // In single mode, confirmPin is the hidden field's text rather than a second entry.
            listener.onConfirm(pin, confirmPin);
        }
        this.cancel();
    }

    /**
     * Hides both tips, then routes the digit to the focused field, with the first field taking
     * precedence; with neither focused, the key is ignored.
     */
    @Override
    public void onKeyPress(String key) {
        binding.tvPinTip.setVisibility(View.INVISIBLE);
        binding.tvPinTip2.setVisibility(View.INVISIBLE);
        if (binding.etPin.isFocus()) {
            binding.etPin.onNum(key);
        } else if (binding.etConfirmPin.isFocus()) {
            binding.etConfirmPin.onNum(key);
        }
    }

    @Override
    public void onDelete() {
        if (binding.etPin.isFocus()) {
            binding.tvPinTip.setVisibility(View.INVISIBLE);
            binding.etPin.onDelete();
        } else if (binding.etConfirmPin.isFocus()) {
            binding.tvPinTip2.setVisibility(View.INVISIBLE);
            binding.etConfirmPin.onDelete();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    //重置键盘状态，取消其他事件，键盘置为初始状态
    public void reset() {
        //有必要的话将键盘随机顺序
        if (null != keyAdapter) {
            // Reshuffles the keys and, once the view exists, clears both fields and tips and
            // returns focus to the first field.
            List<String> keys = generateKeys();
            keyAdapter.updateKeys(keys);
        }
        //将键盘状态恢复初始
        if (null != binding) {
            binding.etPin.clearText();
            binding.etConfirmPin.clearText();
            binding.tvPinTip.setVisibility(View.INVISIBLE);
            binding.tvPinTip2.setVisibility(View.INVISIBLE);

            if (binding.etConfirmPin.isFocus()) binding.etConfirmPin.onDialogDismiss();
            if (!binding.etPin.isFocus()) binding.etPin.onDialogShow();
        }
    }

    /**
     * Ignores fast repeat taps. A field tap moves focus and keeps the dialog open; for the confirm
     * field the new focus is shown before the first field's is dismissed, the reverse of the
     * et_pin case. The close icon calls onCancel, then cancels.
     */
    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_close:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.et_confirm_pin:
                if (!binding.etConfirmPin.isFocus()) binding.etConfirmPin.onDialogShow();
                if (binding.etPin.isFocus()) binding.etPin.onDialogDismiss();
                return;
            case R.id.et_pin:
                if (binding.etConfirmPin.isFocus()) binding.etConfirmPin.onDialogDismiss();
                if (!binding.etPin.isFocus()) binding.etPin.onDialogShow();
                return;
            default:
                break;
        }
        this.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The secure flag keeps the PIN entry out of screenshots and recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        binding = PinSheetDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // GONE removes the confirmation field from the layout in single mode.
        if (singlePin){
            binding.etConfirmPin.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(title)) {
            binding.titleTv.setText(title);
        }
        if (focusPinOnShow) {
            binding.etPin.onDialogShow();
        }

        // Back presses and taps outside the sheet do not close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        binding.ivClose.setOnClickListener(this);
        binding.etPin.setOnClickListener(this);
        binding.etConfirmPin.setOnClickListener(this);
        binding.rbPin.setOnCheckedChangeListener((buttonView, isChecked) -> {
            togglePlainText(buttonView, isChecked);
        });

        setupKeyboard();
    }

    @Override
    protected void onStart() {
        // Forces the fully expanded state, so the keypad is not left partly hidden.
        super.onStart();
        BottomSheetBehavior behavior = getBehavior();
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * onConfirm gets the texts of both fields; onCancel fires from the close icon.
     */
    public interface PinListener {
        void onConfirm(String pin, String confirmPin);

        void onCancel();
    }

}
