package cn.pelvimex.kjyj.net.Rxjavanet;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Small Rx helpers.
 */
public class RxHelper {

    /**
     * Counts down from time to 0, one value a second starting at once, then completes; values
     * arrive on the main thread. countdown(2) gives 2, 1, 0.
     */
    public static Observable<Integer> countdown(final int time) {
        final int seconds = Math.max(time, 0);
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long tick) {
                        return seconds - tick.intValue();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
