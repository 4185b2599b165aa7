package realname.policy;

import java.util.Calendar;

/**
 * The play-time rule of the real-name notice: minors may play on Friday, Saturday and Sunday from
 * 20:00 to 21:00, local time. The notice is needed outside that window.
 */
public class ShowDialogPolicy {

    public static boolean isNeedShow() {
        return isNeedShow(System.currentTimeMillis());
    }

    /**
     * Takes the time as an argument so a fixed instant can be checked.
     */
    static boolean isNeedShow(long timeMillis) {
        // Uses the device's default time zone, so the window follows the local clock.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        boolean playDay = day == Calendar.FRIDAY || day == Calendar.SATURDAY || day == Calendar.SUNDAY;
        // Hour 20 covers 20:00:00 to 20:59:59; 21:00 needs the notice. Friday 20:30 gives false,
        // Thursday 20:30 gives true.
        return !(playDay && calendar.get(Calendar.HOUR_OF_DAY) == 20);
    }
}
