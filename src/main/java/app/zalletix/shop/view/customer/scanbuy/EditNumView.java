/*
 * A quantity stepper with minus and plus icons around a number label. It does not change the
 * number itself: each click is passed to OnNumChangeListener together with the label, and the
 * listener reads and updates the label. setText lets callers show a value directly.
 */
package app.zalletix.shop.view.customer.scanbuy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * @desc 数量加减控件
 */

public class EditNumView extends FrameLayout {
    private TextView numTextView;
    public OnNumChangeListener numChangeListener;

    public EditNumView(@NonNull Context context) {
        this(context, null);
    }

    public EditNumView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditNumView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated without a parent and then added as this layout's only child.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_edit_num, null);
        numTextView = ButterKnife.findById(view, R.id.num_tv);

        // throttleFirst passes the first click in each one-second window and drops the rest, so a
        // rapid double tap counts once; with no listener, the click is ignored.
        RxView.clicks(ButterKnife.findById(view, R.id.reduce_iv))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if(numChangeListener!=null){
                            numChangeListener.onReduce(numTextView);
                        }
                    }
                });

        RxView.clicks(ButterKnife.findById(view, R.id.increase_iv))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if(numChangeListener!=null){
                            numChangeListener.onIncrease(numTextView);
                        }
                    }
                });

        addView(view);
    }

    public void setText(String textResId) {
        // Text that StringUtil.isNotEmpty rejects is shown as 0.
        if(!StringUtil.isNotEmpty(textResId)){
            textResId = "0";
        }
        numTextView.setText(textResId);
    }

    public void setOnNumChangeListener(OnNumChangeListener listener){
        this.numChangeListener = listener;
    }

    /**
     * Each callback receives the number label, so the listener can read the current value and
     * write the new one.
     */
    public interface OnNumChangeListener {
        void onIncrease(TextView numTextView);

        void onReduce(TextView numTextView);
    }
}
