package tv.evdavo.bodyinbalance.upload;

import java.io.Serializable;
import java.util.Locale;

/**
 * A video picked from the gallery or recorded with the camera: a local file with its size in
 * bytes and its duration in milliseconds (0 when unknown), handed from the picker to
 * VideoEditActivity as an Intent extra.
 */
public class ChosenVideo implements Serializable {

    private final String originalPath;
    private final long size;
    private final long duration;

    public ChosenVideo(String originalPath, long size, long duration) {
        this.originalPath = originalPath;
        this.size = size;
        this.duration = duration;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * The given milliseconds as h:mm:ss, or m:ss under an hour.
     */
    public String getHumanReadableDuration(long duration) {
        long seconds = duration / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.ENGLISH, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.ENGLISH, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The size with a unit: powers of 1000 (kB, MB) when si is true, else of 1024 (KiB, MiB).
     */
    public String getHumanReadableSize(boolean si) {
        int unit = si ? 1000 : 1024;
        if (size < unit) {
            return size + " B";
        }
        int exp = (int) (Math.log(size) / Math.log(unit));
        String prefix = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.ENGLISH, "%.1f %sB", size / Math.pow(unit, exp), prefix);
    }
}
