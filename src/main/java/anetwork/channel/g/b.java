/*
 * Builds a name from an optional prefix and an optional suffix, tagging the suffix with a number
 * from one counter shared by the whole process.
 */
package anetwork.channel.g;

import java.util.concurrent.atomic.AtomicInteger;

public class b {

    private static AtomicInteger a = new AtomicInteger(0);

    // Builds "prefix.suffixN" where N is a process-wide increasing, non-negative sequence number
    public static String a(String prefix, String suffix) {
        StringBuilder builder = new StringBuilder(16);
        if (prefix != null) {
            builder.append(prefix).append('.');
        }
        if (suffix != null) {
            // The mask clears the sign bit after the counter wraps: Integer.MAX_VALUE plus one
            // wraps to MIN_VALUE, which masks to 0. A null suffix leaves the counter unchanged,
            // and a null prefix drops the dot.
            builder.append(suffix).append(a.incrementAndGet() & 0x7FFFFFFF);
        }

        return builder.toString();
    }
}
