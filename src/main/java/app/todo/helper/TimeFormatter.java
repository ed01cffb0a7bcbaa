/*
 * Formats a millisecond count as minutes and zero-padded seconds, such as "m:ss". Neither the
 * stored duration nor the static instance affects the output.
 */
package app.todo.helper;

public class TimeFormatter {
    public static TimeFormatter instance;
    public long durationMs;

    public TimeFormatter(long durationMs) {
        this.durationMs = durationMs;
    }

    public String format(long remainingMillis) {
        long remainingSeconds = remainingMillis / 1000;
        // The int cast applies before the division. Example: 125000 ms becomes 125 s and then
        // "2:05". Minutes do not roll over into hours, so 3600000 ms gives "60:00".
        int minutes = (int) remainingSeconds / 60;
        int seconds = (int) remainingSeconds % 60;
        String timeText;
        if (seconds < 10) timeText = minutes + ":0" + seconds;
        else timeText = minutes + ":" + seconds;
        return timeText;
    }


}
