/*
 * Shows a confirm-style dialog in the CustomDialog theme using the dialog_common layout, and
 * passes taps on its positive and negative text views to one caller-supplied listener. onCreate
 * builds the views and wires the clicks, and each click reads the listener field at tap time, so
 * the listener may be set before or after show. Taps never dismiss the dialog here; the listener
 * decides what happens.
 */
package com.lanrarex.learndriver.learndriver.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanrarex.learndriver.R;

public class CancelOrderDialog extends Dialog {
    private boolean isSingle = false;  //是否只有一个按钮
    public OnClickBottomListener onClickBottomListener;
    private TextView positive;
    private TextView negative;


    public CancelOrderDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        // Only a touch outside the window is stopped from closing it; the back key can still
        // cancel the dialog.
        setCanceledOnTouchOutside(false);
        // initView must run first: initEvent attaches listeners to the views it looks up, and
        // would fail on null fields otherwise.
        initView();
        initEvent();
    }

    private void initEvent() {
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegativeClick();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    private void initView() {
        positive = findViewById(R.id.positive);
        negative = findViewById(R.id.negative);
    }

    /**
     * Returns the dialog itself so setup can chain, as in new
     * CancelOrderDialog(context).setOnClickBottomListener(listener).show().
     */
    public CancelOrderDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }


    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegativeClick();
    }
}
