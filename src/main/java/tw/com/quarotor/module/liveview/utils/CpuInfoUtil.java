/*
 * Counts CPU cores from the kernel's sysfs folders and falls back to the count the VM reports.
 */
package tw.com.quarotor.module.liveview.utils;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * CPU information shown on the About screen.
 */
public class CpuInfoUtil {

    /**
     * Counts the cpuN folders under /sys/devices/system/cpu; when they cannot be read, the number
     * of processors the VM sees is returned.
     */
    public static int getNumCores() {
        File[] cpus = new File("/sys/devices/system/cpu/").listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                // matches needs the whole name to fit, so cpu0 and cpu12 count but cpufreq and
                // cpuidle do not.
                return Pattern.matches("cpu[0-9]+", file.getName());
            }
        });
        // listFiles gives null when the folder is missing or unreadable.
        if (cpus == null || cpus.length == 0) {
            return Runtime.getRuntime().availableProcessors();
        }
        return cpus.length;
    }
}
