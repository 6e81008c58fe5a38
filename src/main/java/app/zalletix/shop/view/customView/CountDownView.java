/*
 * Layout meant to show a countdown as hours, minutes and seconds. setTime inflates the timer
 * layout and starts an RxJava interval that ticks once a second on the computation scheduler. Each
 * tick is turned into the seconds left, and the three text views are updated on the main thread.
 * The three helpers split a second count into its parts.
 */
package app.zalletix.shop.view.customView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 功能描述：普通的倒计时view
 */
public class CountDownView extends LinearLayout {

    private Context context;
    private LayoutInflater inflater;

    public CountDownView(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    private void setTime(final int seconds) {
        // Inflated with a null parent; the ticks below write only to its three text views.
        View view = inflater.inflate(R.layout.layout_count_down_time_by_limit_time_buy, null);
        final TextView hourText = ButterKnife.findById(view, R.id.hour_tv);
        final TextView minuteText = ButterKnife.findById(view, R.id.minute_tv);
        final TextView secondText = ButterKnife.findById(view, R.id.second_tv);
        // A first tick at delay 0 plus take(seconds + 1) emits seconds, seconds - 1, ..., 0, e.g.
        // 3 gives 3, 2, 1, 0 and then completes.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return seconds - aLong;
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        hourText.setText("" + String.valueOf(getHours(aLong)));
                        minuteText.setText("" + String.valueOf(getMinutes(aLong)));
                        secondText.setText("" + String.valueOf(getSeconds(aLong)));
                    }
                });
    }


    private Long getHours(Long seconds) {
        return seconds / 3600;
    }

    private Long getMinutes(Long seconds) {
        // Example 3725 seconds: hours 1, minutes (3725 - 3600) / 60 = 2, seconds 3725 - 3600 - 120
        // = 5.
        return (seconds - getHours(seconds) * 3600) / 60;
    }

    private Long getSeconds(Long seconds) {
        return seconds - getHours(seconds) * 3600 - getMinutes(seconds) * 60;
    }
}
