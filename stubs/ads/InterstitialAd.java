package ads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for an interstitial ad service, which is not rebuilt here: it shows no ad and only logs
 * each turn that would show one.
 */
public class InterstitialAd {

    public static void show(Activity activity) {
        Log.i("InterstitialAd", "stand-in: no ad over " + activity.getLocalClassName());
    }
}
