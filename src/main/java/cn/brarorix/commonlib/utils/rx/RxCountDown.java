/*
 * Builds a countdown from Rx interval ticks, which are mapped to the seconds remaining and then
 * capped in count.
 */
package cn.brarorix.commonlib.utils.rx;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 倒计时
 */
public class RxCountDown {

    /**
     * 立即发出 seconds，之后每秒减一，发出 0 后结束；在主线程计时和回调
     *
     * @param seconds 倒计时的秒数
     */
    public static Observable<Integer> countdown(final int seconds) {
        // take limits the stream to seconds + 1 values. A negative seconds is clamped to 0, so the
        // stream emits exactly one value, the negative input itself.
        return Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long tick) {
                        // Tick n, counted from 0, maps to seconds - n. For example, seconds 3
                        // emits 3, 2, 1 and 0.
                        return seconds - tick.intValue();
                    }
                })
                .take(Math.max(seconds, 0) + 1);
    }
}
