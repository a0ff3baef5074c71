/*
 * Runs a bottom-sheet dialog for changing a PIN, with fields for the current, new and confirmation
 * PIN. The fields are filled from an on-screen keypad in a three-column RecyclerView whose digits
 * are reshuffled each time the keys are generated. KeyAdapter calls onKeyPress, onDelete and
 * onComplete, and key input goes to whichever field reports focus; tapping a field moves focus
 * through onDialogDismiss and onDialogShow. onComplete validates the entries and hands the current
 * and new PIN to ModifyPinListener.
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
import com.ixsanix.jshlht.databinding.PinModifySheetDialogBinding;
import com.ixsanix.jshlht.recycler.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SheetModifyPinDialog extends BottomSheetDialog implements View.OnClickListener, KeyAdapter.OnKeyActionListener {

    private PinModifySheetDialogBinding binding;
    private String title;
    private ModifyPinListener listener;
    /**
     * Never reassigned, so onCreate gives the current-PIN field focus on every show.
     */
    private boolean focusPinOnShow = true;
    private KeyAdapter keyAdapter;

    public SheetModifyPinDialog(@NonNull Context context, String title, ModifyPinListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.listener = listener;
        this.title = title;
    }

    /**
     * Builds 12 keys for a three-column grid. The ten digits are shuffled, the last digit is
     * removed and re-added after "delete", then "complete" closes the list. A shuffle ending in 5
     * gives nine digits, then delete, 5, complete, so the bottom row reads delete, digit,
     * complete. remove matches the String, and each digit is unique.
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
     * Reads binding, so it runs at the end of onCreate.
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
     * Checking the toggle shows all three fields as plain text; unchecking masks them again.
     */
    private void togglePlainText(CompoundButton buttonView, boolean isChecked) {
        binding.etPin.setCiphertext(!isChecked);
        binding.etNewPin.setCiphertext(!isChecked);
        binding.etConfirmPin.setCiphertext(!isChecked);
    }

    /**
     * Checks the current, new and confirm fields for exactly 6 characters, then compares new with
     * confirm. The first failure shows a tip under its field and returns with the dialog open; a
     * 5-digit current PIN stops at the first check. With no listener, nothing is validated and the
     * dialog just cancels.
     */
    @Override
    public void onComplete() {
        if (null != listener) {
            String pin = binding.etPin.getText().toString();
            String newPin = binding.etNewPin.getText().toString();
            String confirmPin = binding.etConfirmPin.getText().toString();
            if (TextUtils.isEmpty(pin) || pin.length() != 6) {
                binding.tvPinTip.setVisibility(View.VISIBLE);
                binding.tvPinTip.setText(R.string.input_6_pin);
                return;
            }
            if (TextUtils.isEmpty(newPin) || newPin.length() != 6) {
                binding.tvPinTip2.setVisibility(View.VISIBLE);
                binding.tvPinTip2.setText(R.string.input_6_newpin);
                return;
            }
            if (TextUtils.isEmpty(confirmPin) || confirmPin.length() != 6) {
                binding.tvPinTip3.setVisibility(View.VISIBLE);
                binding.tvPinTip3.setText(R.string.input_6_confirm_pin);
                return;
            }
            // Only the new and confirmation PINs are compared; the current PIN is not checked
            // against them.
            if (!(newPin.equals(confirmPin))) {
                binding.tvPinTip3.setVisibility(View.VISIBLE);
                binding.tvPinTip3.setText(R.string.two_pin_not_equal);
                return;
            }
            listener.onConfirm(pin, newPin);
        }
        this.cancel();
    }

    @Override
    public void onKeyPress(String key) {
        binding.tvPinTip.setVisibility(View.INVISIBLE);
        binding.tvPinTip2.setVisibility(View.INVISIBLE);
        binding.tvPinTip3.setVisibility(View.INVISIBLE);
        if (binding.etPin.isFocus()) {
            binding.etPin.onNum(key);
        } else if (binding.etNewPin.isFocus()) {
            binding.etNewPin.onNum(key);
        } else if (binding.etConfirmPin.isFocus()) {
            binding.etConfirmPin.onNum(key);
        }
    }

    /**
     * Deletes from the focused field and hides only that field's tip.
     */
    @Override
    public void onDelete() {
        if (binding.etPin.isFocus()) {
            binding.tvPinTip.setVisibility(View.INVISIBLE);
            binding.etPin.onDelete();
        } else if (binding.etNewPin.isFocus()) {
            binding.tvPinTip2.setVisibility(View.INVISIBLE);
            binding.etNewPin.onDelete();
        } else if (binding.etConfirmPin.isFocus()) {
            binding.tvPinTip3.setVisibility(View.INVISIBLE);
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
            // Swaps in a freshly shuffled layout; the null checks let reset run before onCreate
            // without effect.
            List<String> keys = generateKeys();
            keyAdapter.updateKeys(keys);
        }
        //将键盘状态恢复初始
        if (null != binding) {
            binding.etPin.clearText();
            binding.etNewPin.clearText();
            binding.etConfirmPin.clearText();
            binding.tvPinTip.setVisibility(View.INVISIBLE);
            binding.tvPinTip2.setVisibility(View.INVISIBLE);
            binding.tvPinTip3.setVisibility(View.INVISIBLE);

            // Returns focus to the current-PIN field, dismissing the others first, as on first
            // show.
            if (binding.etNewPin.isFocus()) binding.etNewPin.onDialogDismiss();
            if (binding.etConfirmPin.isFocus()) binding.etConfirmPin.onDialogDismiss();
            if (!binding.etPin.isFocus()) binding.etPin.onDialogShow();
        }
    }

    /**
     * Taps inside the ClickUtils fast-click window are ignored. Tapping a field hands focus to it
     * and returns without closing; the close icon notifies onCancel and then, like any unmatched
     * view, falls through to cancel.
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
            case R.id.et_pin:
                if (binding.etNewPin.isFocus()) binding.etNewPin.onDialogDismiss();
                if (binding.etConfirmPin.isFocus()) binding.etConfirmPin.onDialogDismiss();
                if (!binding.etPin.isFocus()) binding.etPin.onDialogShow();
                return;
            case R.id.et_new_pin:
                if (binding.etPin.isFocus()) binding.etPin.onDialogDismiss();
                if (binding.etConfirmPin.isFocus()) binding.etConfirmPin.onDialogDismiss();
                if (!binding.etNewPin.isFocus()) binding.etNewPin.onDialogShow();
                return;
            case R.id.et_confirm_pin:
                if (binding.etPin.isFocus()) binding.etPin.onDialogDismiss();
                if (binding.etNewPin.isFocus()) binding.etNewPin.onDialogDismiss();
                if (!binding.etConfirmPin.isFocus()) binding.etConfirmPin.onDialogShow();
                return;
            default:
                break;
        }
        this.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        binding = PinModifySheetDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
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
        binding.etNewPin.setOnClickListener(this);
        binding.etConfirmPin.setOnClickListener(this);
        binding.rbPin.setOnCheckedChangeListener((buttonView, isChecked) -> {
            togglePlainText(buttonView, isChecked);
        });

        setupKeyboard();
    }

    /**
     * Opens the sheet fully expanded, so the whole keypad is visible at once.
     */
    @Override
    protected void onStart() {
        super.onStart();
        BottomSheetBehavior behavior = getBehavior();
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * onConfirm receives the current PIN and the new PIN, which has already been matched against
     * its confirmation.
     */
    public interface ModifyPinListener {
        void onConfirm(String pin, String newPin);

        void onCancel();
    }

}
