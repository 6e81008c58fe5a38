/*
 * Holds one CountDownTimer per string key in a single shared instance. Registering a timer under a
 * key that is already in use cancels the earlier timer first. cancelAll stops every timer held and
 * removes them from the map.
 */
package app.zalletix.shop.utils;

import android.os.CountDownTimer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CountDownTimerManager {

    /**
     * Caller-chosen key to timer. A new put under the same key replaces the entry.
     */
    private HashMap<String, CountDownTimer> timers = new HashMap<>();

    // 静态内部类持有单例
    private static class InstanceHolder {

        /**
         * Created when InstanceHolder is first loaded, which is on the first getInstance call; JVM
         * class initialisation makes that creation happen once.
         */
        private static CountDownTimerManager instance = new CountDownTimerManager();
    }

    private CountDownTimerManager() {
    }

    public static CountDownTimerManager getInstance() {
        return CountDownTimerManager.InstanceHolder.instance;
    }

    /**
     * Cancels any earlier timer under the key before replacing it, so a replaced timer does not
     * keep ticking. It does not start the new one.
     */
    public void putTimer(String key, CountDownTimer timer) {
        CountDownTimer oldTimer = getTimer(key);
        if (oldTimer != null) {
            oldTimer.cancel();
        }
        timers.put(key, timer);
    }

    private CountDownTimer getTimer(String key) {
        return timers.get(key);
    }

    public void cancelAll() {
        if (timers != null && timers.size() > 0){
            // Removes through the iterator so the map can shrink during the loop without a
            // ConcurrentModificationException. Null entries are skipped and stay in the map.
            for (Iterator<Map.Entry<String, CountDownTimer>> it = timers.entrySet().iterator(); it.hasNext();){
                Map.Entry<String, CountDownTimer> entry = it.next();
                CountDownTimer timer = entry.getValue();
                if (timer != null){
                    timer.cancel();
                    it.remove();
                }
            }
        }
    }
}
