package realname.policy;

import android.app.Activity;
import android.os.Process;

import com.ss.fire.utils.StoreInfo;
import com.ss.fire.utils.Utils;

public class AntiAddictionController {

    /**
     * The stored real-name switch.
     */
    public static boolean isRealNameRequired() {
        return StoreInfo.IsRealName();
    }

    /**
     * Ends the game: finishes the game's activity and kills the process.
     */
    public static void exitGame() {
        Activity activity = Utils.getUnityActivity();
        // With no game activity only the process is ended.
        if (activity != null) {
            activity.finish();
        }
        // Ends this process, so code after exitGame is not relied on to run.
        Process.killProcess(Process.myPid());
    }
}
