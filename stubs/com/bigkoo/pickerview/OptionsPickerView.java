/*
 * Stand-in for the options picker (com.bigkoo.pickerview, not served): a dialog with one
 * NumberPicker per level, the second level following the first; "确定" reports the chosen
 * indexes to OnOptionsSelectListener (-1 for a level that has no options).
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(context, listener);
        }
    }

    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<?> options1Items;
    private List<? extends List<?>> options2Items;

    private OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }

    public void show() {
        LinearLayout levels = new LinearLayout(context);
        final NumberPicker first = new NumberPicker(context);
        final NumberPicker second = new NumberPicker(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        levels.addView(first, lp);
        levels.addView(second, new LinearLayout.LayoutParams(lp));
        fill(first, options1Items);
        fill(second, secondLevel(0));
        first.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(second, secondLevel(newVal));
            }
        });
        // Shown as an AlertDialog of NumberPickers with 取消 and 确定 buttons, unlike the library,
        // which shows its own wheel views.
        new AlertDialog.Builder(context)
                .setView(levels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOptionsSelect(chosen(first), chosen(second), -1,
                                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
                    }
                })
                .show();
    }

    private List<?> secondLevel(int index) {
        return options2Items != null && index < options2Items.size() ? options2Items.get(index) : null;
    }

    private static void fill(NumberPicker picker, List<?> items) {
        picker.setDisplayedValues(null);
        if (items == null || items.isEmpty()) {
            picker.setVisibility(View.GONE);
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
        picker.setVisibility(View.VISIBLE);
    }

    private static int chosen(NumberPicker picker) {
        return picker.getVisibility() == View.VISIBLE ? picker.getValue() : -1;
    }
}
